/*
 * Shows a full-screen, non-cancelable update prompt, themed from the GlobalThemeVariables
 * singleton. Button presses go to the InAppDialogButtonClickedCallback given at construction.
 * onCreate does all the setup: it inflates the binding, makes the window transparent and full
 * size, and applies the theme drawables and typeface. It also sets the cancel button's text from
 * the update type that RemoteConfigHelper returns. onClick checks the pressed view against the two
 * bound buttons, calls the matching callback and dismisses.
 */
package com.alvilio.note.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.alvilio.note.R
import com.alvilio.note.databinding.DialogInappUpdateBinding
import com.alvilio.note.helpers.RemoteConfigHelper
import note.alvilio.com.shared.GlobalThemeVariables

open class InAppUpdateDialog(context: Context, val inAppDialogButtonClickedCallback: InAppDialogButtonClickedCallback) : Dialog(context), View.OnClickListener {

    private var _binding: DialogInappUpdateBinding? = null
    /**
     * Uses !!, so reading it before onCreate throws. onClick can only fire after onCreate has
     * attached the listeners, and by then _binding is set.
     */
    private val binding get() = _binding!!
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This must happen before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val mGlobalThemeVariables = GlobalThemeVariables.getInstance()
        _binding = DialogInappUpdateBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Sizing the window to match its parent makes the transparent dialog cover the whole
        // screen.
        if (window != null) {
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        // With the Dialog default handling, Back and outside touches no longer close it, so the
        // two buttons are the only way out.
        setCancelable(false)

        // theme dialog background
        binding.updateDialogBackground.setBackgroundResource(
            context.resources.getIdentifier(
                "pop_up_" + mGlobalThemeVariables.globalThemeIndex,
                "drawable",
                context.packageName
            )
        )

        // theme dialog text
        val dialogText = binding.btnDialogText
        dialogText.typeface = mGlobalThemeVariables.globalInterfaceTypeface
        // The text color is fixed here and does not follow the theme.
        dialogText.setTextColor(-0x1)

        // theme dialog cancel btn
        val btnDialogCancel = binding.btnDialogCancel
        btnDialogCancel.setOnClickListener(this)
        btnDialogCancel.typeface = mGlobalThemeVariables.globalInterfaceTypeface
        btnDialogCancel.setBackgroundResource(
            btnDialogCancel.context.resources.getIdentifier(
                "btn_normal_" + mGlobalThemeVariables.globalThemeIndex,
                "drawable",
                btnDialogCancel.context.packageName
            )
        )
        // "flexible" gives the cancel text and "immediate_force" gives the close-app text. Any
        // other value leaves whatever text the layout defines.
        if (RemoteConfigHelper.getUpdateTypeConfig() == "flexible") {
            btnDialogCancel.text = btnDialogCancel.context.getString(R.string.cancel_text)
        } else if (RemoteConfigHelper.getUpdateTypeConfig() == "immediate_force") {
            btnDialogCancel.text = btnDialogCancel.context.getString(R.string.text_inapp_update_close_app)
        }

        // theme dialog update btn
        val btnDialogUpdate = binding.btnDialogUpdate
        btnDialogUpdate.text = btnDialogUpdate.context.getString(R.string.text_inapp_update_update)
        btnDialogUpdate.typeface = mGlobalThemeVariables.globalInterfaceTypeface
        btnDialogUpdate.setOnClickListener(this)
        btnDialogUpdate.setBackgroundResource(
            btnDialogUpdate.context.resources.getIdentifier(
                "btn_normal_" + mGlobalThemeVariables.globalThemeIndex,
                "drawable",
                btnDialogUpdate.context.packageName
            )
        )
    }

    interface InAppDialogButtonClickedCallback {
        fun inAppDialogCancelClicked()
        fun inAppDialogUpdateClicked()
    }

    override fun onClick(view: View) {
        // Compares by identity against the bound buttons. The callback runs before dismiss, and
        // any other view is ignored.
        if (view === binding.btnDialogCancel) {
            inAppDialogButtonClickedCallback.inAppDialogCancelClicked()
            dismiss()
        } else if (view === binding.btnDialogUpdate) {
            inAppDialogButtonClickedCallback.inAppDialogUpdateClicked()
            dismiss()
        }
    }
}
