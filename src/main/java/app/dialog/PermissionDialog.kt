/*
 * Shows a non-cancelable, full-screen notification permission prompt with two buttons. It reports
 * the choice to a YesNoInterfaceListener together with the mode it was built with. onCreate sets
 * the layout and the window, setupViews finds the views, sets the texts and orders the buttons,
 * and applyTheme styles them. hasSettingsButton decides both the button labels and their vertical
 * order; each tap reports once and then dismisses.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.notes.storage.AppSettings
import com.tormevel.my.color.note.notepad.R
import com.alvilio.note.helpers.ScreenMetrics
import com.alvilio.note.interfaces.YesNoInterfaceListener

/**
 * mode is only passed back in each yesNoClicked call.
 */
class PermissionDialog(context: Context, private val hasSettingsButton: Boolean, private val mode: Int, private val yesNoInterfaceListener: YesNoInterfaceListener) : Dialog(context) {
    private var theme = AppSettings.getInstance()
    private var metrics = ScreenMetrics.getInstance()

    /**
     * Assigned in setupViews, which has to run before applyTheme uses these views.
     */
    lateinit var background: View
    lateinit var message: TextView
    lateinit var title: TextView
    lateinit var btnSettings: TextView
    lateinit var btnOk: TextView

    object ConstantValues {
        val zero = 0
        private val one = 1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Not cancelable, so only the two buttons close it.
        setCancelable(false)
        setContentView(R.layout.dialog_notification_permission)
        // A null window is caught and printed; setupViews and applyTheme still run after it.
        try {
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            window!!.setGravity(Gravity.CENTER)
        } catch (exception: NullPointerException) {
            exception.printStackTrace()
        }
        setupViews()
        applyTheme()
    }

    private fun setupViews() {
        background = findViewById(R.id.permission_background)!!
        message = findViewById(R.id.permission_message)!!
        title = findViewById(R.id.permission_title)!!
        btnSettings = findViewById(R.id.permission_settings)!!
        btnOk = findViewById(R.id.permission_ok)!!
        title.text = context.getString(R.string.notification_permission_free_and_pro_title)
        message.text = context.getString(R.string.notification_permission_description)
        // Stack the two buttons below the message in an order that depends on the settings button
        val set = ConstraintSet()
        // The constraints are copied from the root layout, edited, and applied back to the same
        // layout.
        set.clone(findViewById<ConstraintLayout>(R.id.root)!!)
        // With settings, the order is message, then btnSettings labelled go-to-settings, then
        // btnOk labelled deny, and the background ends at btnOk. Without settings, it is message,
        // btnOk labelled ok, then btnSettings labelled deny, with the background ending there.
        if (hasSettingsButton) {
            btnSettings.text = context.getString(R.string.go_to_settings_text)
            btnOk.text = context.getString(R.string.deny_text)
            set.connect(btnSettings.id, ConstraintSet.TOP, message.id, ConstraintSet.BOTTOM)
            set.connect(btnOk.id, ConstraintSet.TOP, btnSettings.id, ConstraintSet.BOTTOM)
            set.connect(background.id, ConstraintSet.BOTTOM, btnOk.id, ConstraintSet.BOTTOM)
        } else {
            btnSettings.text = context.getString(R.string.deny_text)
            btnOk.text = context.getString(R.string.ok_text)
            set.connect(btnOk.id, ConstraintSet.TOP, message.id, ConstraintSet.BOTTOM)
            set.connect(btnSettings.id, ConstraintSet.TOP, btnOk.id, ConstraintSet.BOTTOM)
            set.connect(background.id, ConstraintSet.BOTTOM, btnSettings.id, ConstraintSet.BOTTOM)
        }
        set.applyTo(findViewById<ConstraintLayout>(R.id.root)!!)
        // Answers false whatever label is shown; the second argument is the mode given.
        btnSettings.setOnClickListener { v ->
            yesNoInterfaceListener.yesNoClicked(false, mode)
            dismiss()
        }
        // btnOk reports true with the same mode, whichever of its labels is shown.
        btnOk.setOnClickListener { v ->
            yesNoInterfaceListener.yesNoClicked(true, mode)
            dismiss()
        }
    }

    /**
     * Uses the pop_up_ and btn_normal_ drawables named by the selected theme, e.g. theme 2 gives
     * pop_up_2 and btn_normal_2, and the theme color for both button texts. Any exception here
     * stops the remaining styling and is not reported.
     */
    private fun applyTheme() {
        val typeface = theme.uiTypeface
        val themeColor = theme.themeColor
        val selectedTheme = theme.selectedTheme
        try {
            if (background != null) {
                background.setBackgroundResource(context.resources.getIdentifier("pop_up_" + selectedTheme, "drawable", context.packageName))
            }
            if (message != null) {
                message.typeface = typeface
            }
            if (title != null) {
                title.typeface = typeface
            }
            if (btnSettings != null) {
                btnSettings.setBackgroundResource(btnSettings.context.resources.getIdentifier("btn_normal_" + selectedTheme, "drawable", btnSettings.context.packageName))
                btnSettings.setTextColor(themeColor)
                btnSettings.typeface = typeface
            }
            if (btnOk != null) {
                btnOk.setBackgroundResource(btnOk.context.resources.getIdentifier("btn_normal_" + selectedTheme, "drawable", btnOk.context.packageName))
                btnOk.setTextColor(themeColor)
                btnOk.typeface = typeface
            }
        } catch (exception: Exception) {
        }
    }
}
