/*
 * Integer codes for the lock type stored under KEY_LOCK_TYPE.
 */
package note.alvilio.com.shared.lock

object LockType {
    // Types of protection
    const val LOCK_NONE = 0
    const val LOCK_PASSWORD = 1
    const val LOCK_BIOMETRICS = 2
}
