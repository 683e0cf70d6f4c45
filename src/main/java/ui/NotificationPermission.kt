/*
 * Shows a permission dialog whose callback may open the app's settings screen, and paces a
 * rationale prompt with a counter stored in shared preferences named after the package.
 */
package ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import app.dialog.PermissionDialog

fun showPermissionDialog(context: Context, mode: Int) {
    val permissionDialog = PermissionDialog(context, true, mode) { enabled, requestCode -> openAppSettings(context, enabled, requestCode) }
    permissionDialog.show()
}

/**
 * Open app settings screen
 */
private fun openAppSettings(context: Context, enabled: Boolean, requestCode: Int) {
    // Settings open only when the dialog's callback reports enabled as false.
    if (!enabled) {
        val intent = Intent().apply {
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            addCategory(Intent.CATEGORY_DEFAULT)
            data = Uri.parse("package:" + context.packageName)
            // NEW_TASK lets a non-activity context start the screen; the other two flags keep it
            // out of history and recents.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
        }
        context.startActivity(intent)
    }
}

fun shouldShowRationale(context: Context): Boolean {
    val sharedPrefKey = context.packageName
    val sp = context.getSharedPreferences(sharedPrefKey, Context.MODE_PRIVATE)
    val permission = "POST_NOTIFICATIONS"
    val requestCount: Int = sp.getInt(permission, 0)

    // The counter grows on every call, and true comes back at counts 0, 3, 6 and so on, which is
    // the first call and every third one after it.
    if (requestCount % 3 == 0) {
        sp.edit()
            .putInt(permission, requestCount + 1)
            .apply()
        return true
    } else {
        sp.edit()
            .putInt(permission, requestCount + 1)
            .apply()
        return false
    }
}
