/*
 * Shows a full-screen dialog that offers one promoted look and applies it when the user taps the
 * try-now button. onCreate sets the full-screen style and gets the shared GlobalThemeVariables
 * instance, and it must run before onViewCreated reads that instance to set the typefaces.
 * onCreateDialog sends the Back key to onBackPressedDialog, which only dismisses. A tap writes
 * four fixed indexes into the shared instance, then closes the dialog.
 */
package com.alvilio.note.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.alvilio.note.R
import com.alvilio.note.databinding.DialogTryNewThemeBinding
import com.alvilio.note.helpers.HelperManager
import note.alvilio.com.shared.GlobalThemeVariables

class DialogTryNewTheme() : DialogFragment() {

    companion object {
        private val TAG: String = DialogTryNewTheme::class.java.simpleName
    }

    private var _binding: DialogTryNewThemeBinding? = null
    /**
     * Returns the nullable backing field, so every use goes through safe calls and does nothing
     * while no view is inflated.
     */
    private val binding get() = _binding

    private lateinit var mGlobalThemeVariables: GlobalThemeVariables

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.full_screen_dialog)
        // Assigned here because the fragment lifecycle runs onCreate before onViewCreated, where
        // setThemeOptions dereferences this lateinit field.
        mGlobalThemeVariables = GlobalThemeVariables.getInstance()
        mGlobalThemeVariables.initializeThemes(requireContext())
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // An anonymous Dialog built with the style set in onCreate, so the Back key runs this
        // fragment's dismiss path.
        return object : Dialog(requireActivity(), theme) {
            override fun onBackPressed() {
                this@DialogTryNewTheme.onBackPressedDialog()
            }
        }
    }
    fun onBackPressedDialog() {
        dismiss()
    }

    override fun onStart() {
        super.onStart()
        // The window only exists once the dialog is shown, so the full-size layout is set here
        // rather than in onCreate.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = DialogTryNewThemeBinding.inflate(inflater, container, false)
        return binding?.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setThemeOptions()
        setOnClickListeners()
    }
    private fun setThemeOptions() {
        binding?.textViewNewThemeMsg?.typeface = mGlobalThemeVariables.globalInterfaceTypeface
        binding?.textViewTryNowButton?.typeface = mGlobalThemeVariables.globalInterfaceTypeface
    }

    private fun setOnClickListeners() {

        binding?.textViewTryNowButton?.setOnClickListener { view: View ->
            if (!HelperManager.isCrazyTesterClickDetected()) {
                onTryNowClick()
            }
        }
    }
    private fun onTryNowClick() {
        // Apply the promoted theme, paper, checkbox and font
        mGlobalThemeVariables.globalThemeIndex = 16
        // These writes go straight into the shared singleton, and the dialog closes right after.
        mGlobalThemeVariables.globalPaperStyleIndex = 16
        mGlobalThemeVariables.globalCheckboxIndex = 6
        mGlobalThemeVariables.globalTypefaceIndex = 14
        onBackPressedDialog()
    }
}
