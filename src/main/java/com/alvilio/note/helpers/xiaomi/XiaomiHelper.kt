/*
 * Decides whether to ask Xiaomi users about autostart and shows the question. The answer is
 * remembered in the package-named preferences whichever button is pressed. "Yes" also tries to
 * open the MIUI autostart settings, and the registered listener then hears the choice.
 */
package com.alvilio.note.helpers.xiaomi

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import app.dialog.YesNoDialog
import com.alvilio.note.interfaces.YesNoInterfaceListener
import com.tormevel.my.color.note.notepad.R

/**
 * Reminders on Xiaomi phones need the MIUI autostart permission, which no API reports. Other
 * phones never ask; on a Xiaomi phone the user is asked once to allow it in the MIUI settings.
 */
object XiaomiHelper {

    interface XiaomiHelperListener {
        fun onAutostartPopupButtonClick(isPositiveBtnClick: Boolean)
    }

    private const val KEY_AUTOSTART_ASKED = "KEY_XIAOMI_AUTOSTART_ASKED"
    /**
     * Only one listener is kept; setListener replaces it and removeListener clears it.
     */
    private var listener: XiaomiHelperListener? = null

    fun setListener(listener: XiaomiHelperListener) {
        this.listener = listener
    }

    fun removeListener() {
        listener = null
    }

    fun isAutoStartPermissionEnabled(context: Context): Boolean {
        // Build.MANUFACTURER is compared without regard to case, so "Xiaomi" and "XIAOMI" both
        // match.
        if (!Build.MANUFACTURER.equals("xiaomi", ignoreCase = true)) return true
        // Returns true once the popup has been answered, whether the user said yes or no.
        return context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
            .getBoolean(KEY_AUTOSTART_ASKED, false)
    }

    fun showPopupForAutostartPermission(context: Context) {
        YesNoDialog(context, YesNoInterfaceListener { clickedYes, _ ->
            context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE).edit()
                .putBoolean(KEY_AUTOSTART_ASKED, true).apply()
            if (clickedYes) {
                try {
                    // If that settings screen is missing, ActivityNotFoundException is caught and
                    // the listener is still told.
                    context.startActivity(Intent().setComponent(ComponentName("com.miui.securitycenter",
                        "com.miui.permcenter.autostart.AutoStartManagementActivity")))
                } catch (e: ActivityNotFoundException) {
                }
            }
            listener?.onAutostartPopupButtonClick(clickedYes)
        }, 0, context.getString(R.string.autostart_permission_message), context.getString(R.string.text_no),
            context.getString(R.string.go_to_settings_text)).show()
    }
}
