/*
 * Delivers one runtime permission answer to a listener as a PermissionResult pairing the
 * permission string with its granted flag.
 */
package permissions

/**
 * A screen told when runtime permissions were answered (MainActivity2 re-checks the notification
 * permission).
 */
interface PermissionsListener {
    fun onPermissionsUpdated(permissionResult: PermissionResult)
}

/** The permission asked for and whether it was granted. */
class PermissionResult(val permission: String, val isGranted: Boolean)
