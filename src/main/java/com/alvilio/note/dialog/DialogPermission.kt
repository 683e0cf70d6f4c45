/*
 * Shows a full-screen permission message with an OK button and an optional Settings button, and
 * reports which one was pressed through YesNoInterfaceListener. The init block stores the
 * constructor arguments; onCreate then sets up the window, initViews finds the views and wires the
 * clicks, and setThemeOptions styles them from the global theme. OK sends true and Settings sends
 * false, each with 0, and both dismiss the dialog.
 */
package com.alvilio.note.dialog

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
import com.alvilio.note.R
import com.alvilio.note.helpers.LayoutParamsGlobal
import com.alvilio.note.interfaces.YesNoInterfaceListener
import note.alvilio.com.shared.GlobalThemeVariables

class DialogPermission(
    context: Context,
    hasSettingsButton: Boolean,
    yesNoInterfaceListener: YesNoInterfaceListener
) : Dialog(context) {
    private var mGlobalThemeVariables: GlobalThemeVariables = GlobalThemeVariables.getInstance()
    private var mLayoutParamsGlobal: LayoutParamsGlobal = LayoutParamsGlobal.getInstance()
    lateinit var background: View
    lateinit var message: TextView
    lateinit var btnSettings: TextView
    lateinit var btnOk: TextView
    val hasSettingsButton: Boolean
    private val yesNoInterfaceListener: YesNoInterfaceListener
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Not cancelable, so back presses and outside taps do not close it, and the listener is
        // reached only through a button.
        setCancelable(false)
        setContentView(R.layout.dialog_permission)

        try {
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window!!.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            window!!.setGravity(Gravity.CENTER)
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
        // initViews must run first because setThemeOptions reads the lateinit views; in the other
        // order the access error would be swallowed by its catch and the theme silently skipped.
        initViews()
        setThemeOptions()
    }

    private fun initViews() {
        background = findViewById(R.id.permission_background)!!
        message = findViewById(R.id.permission_message)!!
        btnSettings = findViewById(R.id.permission_settings)!!
        btnOk = findViewById(R.id.permission_ok)!!

        // GONE hides the Settings button and frees its space when the caller asks for no settings
        // option.
        if (hasSettingsButton) btnSettings.visibility =
            View.VISIBLE else btnSettings.visibility = View.GONE
        // Settings reports false and OK reports true; the second argument is 0 for both, so
        // receivers tell them apart by the boolean alone.
        btnSettings.setOnClickListener {
            yesNoInterfaceListener.yesNoClicked(false, 0)
            dismiss()
        }
        btnOk.setOnClickListener {
            yesNoInterfaceListener.yesNoClicked(true, 0)
            dismiss()
        }
    }

    private fun setThemeOptions() {
        val tf = mGlobalThemeVariables.globalInterfaceTypeface
        val color = mGlobalThemeVariables.globalThemeColor
        val resourceIndex = mGlobalThemeVariables.globalThemeIndex
        // Any exception while styling is swallowed, so a failure leaves the rest of the dialog
        // unstyled rather than crashing.
        try {
            // Drawables are chosen by theme index, so index 3 needs pop_up_3 for the background
            // and btn_normal_3 for the buttons.
            if (background != null) background.setBackgroundResource(
                context.resources.getIdentifier(
                    "pop_up_$resourceIndex",
                    "drawable",
                    context.packageName
                )
            )
            if (message != null) message.typeface = tf
            if (btnSettings != null) {
                btnSettings.setBackgroundResource(
                    btnSettings.context.resources.getIdentifier(
                        "btn_normal_$resourceIndex",
                        "drawable",
                        btnSettings.context.packageName
                    )
                )
                btnSettings.setTextColor(color)
                btnSettings.typeface = tf
            }
            if (btnOk != null) {
                btnOk.setBackgroundResource(
                    btnOk.context.resources.getIdentifier(
                        "btn_normal_$resourceIndex",
                        "drawable",
                        btnOk.context.packageName
                    )
                )
                btnOk.setTextColor(color)
                btnOk.typeface = tf
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Runs during construction, before onCreate, so both fields are set by the time initViews
     * wires the buttons.
     */
    init {
        this.hasSettingsButton = hasSettingsButton
        this.yesNoInterfaceListener = yesNoInterfaceListener
    }
}
