/*
 * Runs the settings screen where the user picks the app lock: none, a password, or biometrics.
 * onCreate themes the views, records whether the device has biometric hardware, loads the stored
 * lock type into the view model and observes it. updateToggleState then redraws both toggles and,
 * through setInputsAlpha, turns the password inputs on or off. onResume re-checks biometric
 * enrollment each time the screen returns. Taps go through onClick, and answers from the
 * confirmation dialogs come back through yesNoClicked, keyed by dialog id.
 */
package com.alvilio.note.activities.lockActivity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import callbacks.BaseActivity
import com.tormevel.my.color.note.notepad.R
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.alvilio.note.helpers.HelperManager
import com.alvilio.note.databinding.ActivityLockBinding
import app.dialog.YesNoDialog
import com.alvilio.note.interfaces.YesNoInterfaceListener
import note.alvilio.com.shared.lock.getLockType
import note.alvilio.com.shared.lock.LockType
import note.alvilio.com.shared.lock.removeLock
import note.alvilio.com.shared.lock.savePassword
import note.alvilio.com.shared.lock.setLockType
import app.notes.storage.AppSettings
import app.notes.storage.NoteStorage
import toast.ToastUtils
import ui.PremiumHelperFacade
import ui.applyWindowInsets
import ui.makeGone
import ui.makeVisible

/**
 * activeLockType holds LockType values. Dialog ids must differ, since yesNoClicked routes answers by id.
 */
class LockActivity : BaseActivity(), View.OnClickListener, YesNoInterfaceListener {
    /**
     * Assigned in onCreate before applyTheme or any observer runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityLockBinding
    /**
     * Activity-scoped view model, so lock state held in its LiveData outlives configuration
     * changes while this activity's fields do not.
     */
    private val viewModel: LockViewModel by viewModels()
    private val removePasswordDialogId = 1000
    private val biometricDialogId = 1001
    /**
     * Plain field, not saved in the Bundle, so a recreated activity starts with the text masked
     * and the next tap reveals it.
     */
    private var passwordVisible = false

    /**
     * Kept as a field so the same observer instance is registered each time observe is called.
     */
    private val toggleStateObserver = Observer<Int> { state ->
        updateToggleState(state)
    }

    private val biometricVisibleObserver = Observer<Boolean> { visible ->
        setBiometricGroupVisible(visible)
    }

    // No-op observer
    private val passwordVisibleObserver = Observer<Boolean> { }

    /**
     * Only LOCK_PASSWORD brings the password inputs to full alpha and makes them usable. Any other value
     * matches no branch and leaves the views unchanged.
     */
    private fun updateToggleState(state: Int) {
        when (state) {
            LockType.LOCK_NONE -> {
                binding.biometricToggle.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icon_toggle_off))
                binding.passwordToggle.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icon_toggle_off))
                // The 0.5f value also disables the password controls, because setInputsAlpha
                // treats any alpha other than 1.0f as "off".
                setInputsAlpha(0.5f)
            }
            LockType.LOCK_PASSWORD -> {
                binding.biometricToggle.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icon_toggle_off))
                binding.passwordToggle.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icon_toggle_on))
                setInputsAlpha(1.0f)
            }
            LockType.LOCK_BIOMETRICS -> {
                binding.biometricToggle.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icon_toggle_on))
                binding.passwordToggle.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icon_toggle_off))
                setInputsAlpha(0.5f)
            }
        }
    }

    /**
     * Driven by biometricAvailable through biometricVisibleObserver, so the whole biometric row
     * follows hardware availability rather than enrollment.
     */
    private fun setBiometricGroupVisible(visible: Boolean) {
        if (visible) {
            binding.groupBiometric.makeVisible()
        } else {
            binding.groupBiometric.makeGone()
        }
    }

    /**
     * The alpha doubles as an enable flag: exactly 1.0f attaches click listeners and makes both
     * inputs focusable, and any other value detaches them and blocks focus. Example: LOCK_NONE
     * passes 0.5f, so Save, Cancel, Remove and the eye button ignore taps.
     */
    private fun setInputsAlpha(alphaValue: Float) {
        for (id in binding.groupPassword.referencedIds) {
            // Each id referenced by groupPassword must exist in this layout, or the !! throws a
            // NullPointerException.
            findViewById<View>(id)!!.alpha = alphaValue
        }
        if (alphaValue == 1.0f) {
            binding.cancelButton.setOnClickListener(this)
            binding.saveButton.setOnClickListener(this)
            binding.removePasswordButton.setOnClickListener(this)
            binding.showPasswordButton.setOnClickListener(this)
            binding.passwordInput.apply {
                isFocusable = true
                isFocusableInTouchMode = true
            }
            binding.confirmPasswordInput.apply {
                isFocusable = true
                isFocusableInTouchMode = true
            }
        } else {
            // These nulls override the listeners applyTheme attached in onCreate, once the
            // lock-type observer first fires.
            binding.cancelButton.setOnClickListener(null)
            binding.saveButton.setOnClickListener(null)
            binding.removePasswordButton.setOnClickListener(null)
            binding.showPasswordButton.setOnClickListener(null)
            binding.passwordInput.apply {
                isFocusable = false
                isFocusableInTouchMode = false
            }
            binding.confirmPasswordInput.apply {
                isFocusable = false
                isFocusableInTouchMode = false
            }
        }
    }

    /**
     * Mismatch is checked first, so a mismatched pair reports the mismatch even when both are too
     * short. Accepted lengths are 4 to 10 characters: "abc" (3) is rejected, "abcdefghij" (10)
     * passes, and 11 characters fail.
     */
    private fun validatePasswords(): Boolean {
        val one = binding.passwordInput.text.toString()
        val two = binding.confirmPasswordInput.text.toString()
        
        if (one != two) {
            ToastUtils.warning(this, getString(R.string.password_dont_match), Toast.LENGTH_SHORT).show()
            return false
        }
        
        if (one.length < 4 || one.length >= 11) {
            ToastUtils.warning(this, getString(R.string.password_length_warning), Toast.LENGTH_SHORT).show()
            return false
        }
        
        return true
    }

    /**
     * Runs once from onCreate and writes the backing LiveData directly; availability is not
     * re-checked in onResume.
     */
    private fun observeState() {
        // biometricAvailable, observed in onResume, shows or hides the biometric row.
        viewModel._biometricAvailable.value = viewModel.biometricHelper.hasBiometrics(this)
    }

    /**
     * Drawable names are built from the selected theme value. For a theme of 3, the background
     * resolves to "bg3" and each button to "btn_normal_3".
     */
    private fun applyTheme() {
        val color = AppSettings.getInstance().themeColor
        val font = AppSettings.getInstance().uiTypeface
        val theme = AppSettings.getInstance().selectedTheme

        // Set background
        binding.backgroundImage.setImageResource(resources.getIdentifier("bg$theme", "drawable", packageName))

        // Header
        binding.backButton.setColorFilter(color)
        // Listeners set here stay active until updateToggleState runs; for the password controls
        // it then keeps or removes them according to the lock type.
        binding.backButton.setOnClickListener(this)

        binding.titleText.apply {
            typeface = font
            setTextColor(color)
        }

        binding.biometricOption.apply {
            // The same theme-based button background is repeated for each option row and action
            // button below.
            val buttonBackground = resources.getIdentifier("btn_normal_$theme", "drawable", packageName)
            setBackgroundResource(buttonBackground)
            setOnClickListener(this@LockActivity)
        }

        binding.biometricIcon.setColorFilter(color)

        // Biometric section
        binding.biometricText.apply {
            setTextColor(color)
            typeface = font
        }

        binding.biometricToggle.setColorFilter(color)

        binding.passwordOption.apply {
            val buttonBackground = resources.getIdentifier("btn_normal_$theme", "drawable", packageName)
            setBackgroundResource(buttonBackground)
            setOnClickListener(this@LockActivity)
        }

        binding.passwordIcon.setColorFilter(color)

        binding.passwordText.apply {
            setTextColor(color)
            typeface = font
        }

        binding.passwordToggle.setColorFilter(color)

        binding.passwordLabel.apply {
            typeface = font
            setTextColor(color)
        }

        binding.confirmPasswordLabel.apply {
            typeface = font
            setTextColor(color)
        }

        binding.passwordInput.apply {
            typeface = font
            setTextColor(color)
        }

        binding.confirmPasswordInput.apply {
            typeface = font
            setTextColor(color)
        }

        binding.cancelButton.apply {
            typeface = font
            setTextColor(color)
            val buttonBackground = resources.getIdentifier("btn_normal_$theme", "drawable", packageName)
            setBackgroundResource(buttonBackground)
            setOnClickListener(this@LockActivity)
        }

        // Save password button
        binding.saveButton.apply {
            typeface = font
            setTextColor(color)
            val buttonBackground = resources.getIdentifier("btn_normal_$theme", "drawable", packageName)
            setBackgroundResource(buttonBackground)
            setOnClickListener(this@LockActivity)
        }

        // Visibility toggle
        binding.showPasswordButton.apply {
            setColorFilter(color)
            setOnClickListener(this@LockActivity)
        }

        // Remove password button
        binding.removePasswordButton.apply {
            typeface = font
            setTextColor(color)
            val buttonBackground = resources.getIdentifier("btn_normal_$theme", "drawable", packageName)
            setBackgroundResource(buttonBackground)
            setOnClickListener(this@LockActivity)
        }
    }

    /**
     * Title and message are joined with a blank line. The answer returns through yesNoClicked
     * under biometricDialogId, where "yes" opens the system enrollment screen.
     */
    private fun showBiometricSetupDialog() {
        YesNoDialog(
            this,
            this,
            biometricDialogId,
            "${getString(R.string.no_biometric_set_title)}\n\n${getString(R.string.no_biometric_set_message)}",
            getString(R.string.cancel_text),
            getString(R.string.no_biometric_set_btn_text)
        ).apply { if (!isShowing) show() }
    }

    /**
     * Shared by both option rows and the remove button, so one "yes" answer clears whichever lock
     * is active.
     */
    private fun showRemovePasswordDialog() {
        YesNoDialog(
            this,
            this,
            removePasswordDialogId,
            getString(R.string.remove_password_question),
            getString(R.string.text_no),
            getString(R.string.text_yes)
        ).apply { if (!isShowing) show() }
    }

    /**
     * A null transformation shows the text as typed, and PasswordTransformationMethod masks it;
     * the eye icon shows the opposite state. Afterwards the whole text of the focused field is
     * selected. If neither field has focus, passwordInput takes focus and its text is selected.
     */
    private fun togglePasswordVisibility(show: Boolean) {
        if (show) {
            binding.passwordInput.transformationMethod = null
            binding.confirmPasswordInput.transformationMethod = null
            binding.showPasswordButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.btn_no_see))
            binding.passwordInput.invalidate()
            binding.confirmPasswordInput.invalidate()
            
            when {
                binding.passwordInput.hasFocus() -> binding.passwordInput.setSelection(0, binding.passwordInput.text.length)
                binding.confirmPasswordInput.hasFocus() -> binding.confirmPasswordInput.setSelection(0, binding.confirmPasswordInput.text.length)
                else -> {
                    binding.passwordInput.requestFocus()
                    binding.passwordInput.setSelection(0, binding.passwordInput.text.length)
                }
            }
        } else {
            binding.passwordInput.transformationMethod = PasswordTransformationMethod()
            binding.confirmPasswordInput.transformationMethod = PasswordTransformationMethod()
            binding.showPasswordButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.btn_see))
            binding.passwordInput.invalidate()
            binding.confirmPasswordInput.invalidate()
            
            when {
                binding.passwordInput.hasFocus() -> binding.passwordInput.setSelection(0, binding.passwordInput.text.length)
                binding.confirmPasswordInput.hasFocus() -> binding.confirmPasswordInput.setSelection(0, binding.confirmPasswordInput.text.length)
                else -> {
                    binding.passwordInput.requestFocus()
                    binding.passwordInput.setSelection(0, binding.passwordInput.text.length)
                }
            }
        }
    }

    /**
     * A "no" answer does nothing for either dialog, and an id not listed here is ignored.
     */
    override fun yesNoClicked(yesNo: Boolean, id: Int) {
        when (id) {
            removePasswordDialogId -> {
                if (yesNo) {
                    // removePassword runs before passwordString is read, so both fields show the value that removePassword
                    // leaves.
                    viewModel.removePassword(this)
    
                    removeLock(this)
                    binding.passwordInput.setText(viewModel.passwordString)
                    binding.confirmPasswordInput.setText(viewModel.passwordString)
                    ToastUtils.info(this, getString(R.string.remove_password_confirmation), Toast.LENGTH_SHORT).show()
                }
            }
            biometricDialogId -> {
                if (yesNo) {
                    try {
                        PremiumHelperFacade.resetSession()
                        
                        // Picks the most specific settings screen the SDK offers. API 30 and up
                        // opens biometric enrollment, API 28 to 29 opens fingerprint enrollment,
                        // and older versions open general settings. For example, an API 29 device
                        // gets ACTION_FINGERPRINT_ENROLL.
                        val intent = when {
                            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> Intent(Settings.ACTION_BIOMETRIC_ENROLL)
                            Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> Intent(Settings.ACTION_FINGERPRINT_ENROLL)
                            else -> Intent(Settings.ACTION_SETTINGS)
                        }
                        startActivity(intent)

                    } catch (e: ActivityNotFoundException) {
                        Log.e("BiometricHelper", e.message, e)
                        FirebaseCrashlytics.getInstance().recordException(e)
                        ToastUtils.error(this, getString(R.string.open_biometric_settings_error), Toast.LENGTH_LONG).show()
                    }
                }
            }
        }
    }

    override fun onClick(view: View) {
        // Matches the tapped view against the bound views; a view not listed here is ignored.
        when (view) {
            binding.backButton -> {
                // While HelperManager.isCrazyTesterClickDetected() is true, the back button does nothing.
                if (!HelperManager.isCrazyTesterClickDetected()) finish()
            }
            binding.biometricOption -> {
                // Tapping the active option offers removal instead of reselecting it. Biometric is
                // selected and persisted at once only when isBiometricEnabled is true; otherwise the
                // enrollment dialog is offered.
                if (viewModel.activeLockType.value != LockType.LOCK_BIOMETRICS) {
                    if (viewModel.isBiometricEnabled.value == true) {
                        // Setting the LiveData makes toggleStateObserver redraw the toggles, and
                        // setLockType stores the choice.
                        viewModel._activeLockType.value = LockType.LOCK_BIOMETRICS
                        setLockType(this, LockType.LOCK_BIOMETRICS)
                    } else {
                        showBiometricSetupDialog()
                    }
                } else {
                    showRemovePasswordDialog()
                }
            }
            // This branch calls no storage function. It only switches the in-memory type, which
            // through the observer enables the password inputs; savePassword and
            // NoteStorage.saveData run only in the save branch.
            binding.passwordOption -> {
                if (viewModel.activeLockType.value != LockType.LOCK_PASSWORD) {
                    viewModel._activeLockType.value = LockType.LOCK_PASSWORD
                } else {
                    showRemovePasswordDialog()
                }
            }
            // Leaves without storing anything typed into the password fields.
            binding.cancelButton -> closeActivity()
            binding.saveButton -> {
                if (validatePasswords()) {
                    // passwordString must be set before savePassword reads it, and NoteStorage.saveData
                    // runs only after a valid password has been stored.
                    viewModel.passwordString = binding.passwordInput.text.toString()

                    savePassword(this, viewModel.passwordString)
                    NoteStorage.saveData(this)
                    ToastUtils.info(this, getString(R.string.password_saved), Toast.LENGTH_SHORT).show()
                    closeActivity()
                }
            }
            binding.showPasswordButton -> {
                // The flag is flipped first, so togglePasswordVisibility receives the new state.
                passwordVisible = !passwordVisible
                togglePasswordVisibility(passwordVisible)
            }
            binding.removePasswordButton -> showRemovePasswordDialog()
        }
    }

    /**
     * The binding must be inflated and set as content before applyTheme, which dereferences its
     * views. The stored lock type is put into the view model before observe, so the first delivery
     * draws the persisted state.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        binding = ActivityLockBinding.inflate(
            /* inflater = */ layoutInflater
        )
        setContentView(binding.root)
        applyWindowInsets()

        applyTheme()
        observeState()
        viewModel._activeLockType.value = getLockType(this)
        viewModel.activeLockType.observe(this, toggleStateObserver)
    }

    /**
     * LiveData ignores a repeat observe call with the same observer and owner, so registering
     * again on each resume adds no duplicates.
     */
    override fun onResume() {
        super.onResume()
        viewModel.biometricAvailable.observe(this, biometricVisibleObserver)
        // The empty observer only registers isBiometricEnabled with this lifecycle; onClick reads its
        // value directly.
        viewModel.isBiometricEnabled.observe(this, passwordVisibleObserver)
        // Re-checked on every resume, so returning from the enrollment screen opened by the
        // biometric dialog updates the value onClick reads.
        viewModel._isBiometricEnabled.value = viewModel.biometricHelper.verifyIfBiometricIsSet(this)
    }
}
