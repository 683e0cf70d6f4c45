/*
 * Builds and runs the settings screen: a themed list of entries, each with a numeric id that is
 * dispatched to a screen, dialog or helper call, plus a premium banner. onCreate inflates the
 * binding, applies the theme and then collects the premium status flow. Each emission redraws the
 * banner and rebuilds the list. onResume repeats the theme, list and banner work and prepares the
 * biometric prompt. The lock and recovery entries are guarded: when a lock or password exists, the
 * target is stored in pendingUnlockAction, launchLockScreen asks for a password or biometrics, and
 * onUnlock opens the stored screen.
 */
package com.alvilio.note.activities

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.RippleDrawable
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapters.SettingsAdapter
import app.binding.SettingsBinding
import app.dialog.PasswordDialog
import com.alvilio.note.dialog.DialogResetData
import app.dialog.YesNoDialog
import app.notes.storage.AppSettings
import callbacks.BaseActivity
import com.tormevel.my.color.note.notepad.R
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.alvilio.note.activities.lockActivity.LockActivity
import com.alvilio.note.activities.paperStyleActivity.PaperStyleActivity
import com.alvilio.note.activities.themeSelectionActivity.ThemeSelectionActivity
import com.alvilio.note.helpers.HelperManager
import com.alvilio.note.helpers.ScreenMetrics
import com.alvilio.note.helpers.reportBug
import com.alvilio.note.interfaces.YesNoInterfaceListener
import com.alvilio.note.models.SettingsItem as SettingItem
import note.alvilio.com.shared.lock.getLockType
import note.alvilio.com.shared.lock.LockType
import note.alvilio.com.shared.lock.ILockListener
import ui.PremiumHelperFacade
import ui.applyWindowInsets
import com.alvilio.note.viewmodels.SettingsViewModel
import toast.ToastUtils
import kotlinx.coroutines.launch

/**
 * The activity is its own listener for the yes/no dialog, the reset dialog, adapter clicks and
 * unlock results, so every dialog and the adapter receive this instance both as context and as
 * callback target.
 */
class SettingsActivity : BaseActivity(), YesNoInterfaceListener, DialogResetData.OnResetDataDialogDismissListener,
    SettingsAdapter.OnSettingClickListener, ILockListener {

    /**
     * Assigned in onCreate before initialize, applyTheme or any view access; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: SettingsBinding
    /**
     * Reassigned from the AppSettings singleton in initialize and again in applyTheme, after
     * loadSettings has refreshed it.
     */
    private lateinit var mGlobalThemeVariables: AppSettings
    /**
     * Copied from the selected theme in applyTheme and turned into a drawable name, so index 3
     * looks up "bg3".
     */
    private var backgroundIndex = 0
    private lateinit var helper: ScreenMetrics
    /**
     * The three dialog references are kept only so onDestroy can dismiss whatever is still showing
     * and drop the references.
     */
    private var lockDialog: PasswordDialog? = null
    private var progressDialog: DialogResetData? = null
    private var biometricDialog: YesNoDialog? = null
    /**
     * A single list instance is reused for every rebuild. populateSettings clears and refills it,
     * then hands it to a new adapter.
     */
    private var items: MutableList<Any> = ArrayList()

    /**
     * Obtained through viewModels, so it survives configuration changes. It holds the
     * biometricHelper used in onResume and launchLockScreen.
     */
    private val viewModel: SettingsViewModel by viewModels()

    /**
     * Ties the biometric setup dialog to yesNoClicked; other request codes are ignored there.
     */
    private val biometricRequestCode = 1001

    /**
     * Must run after binding is inflated, because setCurrentActivity and updatePremiumBanner both
     * touch views in the binding.
     */
    private fun initialize() {
        mGlobalThemeVariables = AppSettings.getInstance()
        helper = ScreenMetrics.getInstance()
        binding.header.setCurrentActivity(this)
        updatePremiumBanner()
    }

    /**
     * Like the other open helpers, this requests an interstitial for the next activity before
     * starting the target screen, then applies a fade transition.
     */
    private fun openThemeSelection() {
        PremiumHelperFacade.showInterstitialOnNextActivity(this)
        val intent = Intent(this, ThemeSelectionActivity::class.java)
        startActivity(intent)
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

    private fun openBackupRestore() {
        PremiumHelperFacade.showInterstitialOnNextActivity(this)
        val intent = Intent(this, BackupRestoreActivity::class.java)
        startActivity(intent)
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

    private fun openCheckbox() {
        PremiumHelperFacade.showInterstitialOnNextActivity(this)
        val intent = Intent(this, CheckboxActivity::class.java)
        startActivity(intent)
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

    private fun openFirstDayOfWeek() {
        PremiumHelperFacade.showInterstitialOnNextActivity(this)
        val intent = Intent(this, FirstDayOfWeekActivity::class.java)
        startActivity(intent)
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

    private fun openFont() {
        PremiumHelperFacade.showInterstitialOnNextActivity(this)
        val intent = Intent(this, FontActivity::class.java)
        startActivity(intent)
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

    private fun openLanguage() {
        PremiumHelperFacade.showInterstitialOnNextActivity(this)
        val intent = Intent(this, LanguageActivity::class.java)
        startActivity(intent)
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

    private fun openNoteCategories() {
        PremiumHelperFacade.showInterstitialOnNextActivity(this)
        val intent = Intent(this, NoteCategoriesActivity::class.java)
        startActivity(intent)
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

    private fun openPaperStyle() {
        PremiumHelperFacade.showInterstitialOnNextActivity(this)
        val intent = Intent(this, PaperStyleActivity::class.java)
        startActivity(intent)
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

    /**
     * Reads KEY_LOCK_TYPE directly, while launchLockScreen decides the prompt type through
     * getLockType.
     */
    private fun openLockScreen() {
        // Lock settings live in a preferences file named after the package. The same file is read
        // for KEY_PASSWORD and in onResetDataDialogDismiss.
        val sharedPreferences = getSharedPreferences(packageName, MODE_PRIVATE)

        // LockType.LOCK_NONE means no lock is set, so LockActivity opens directly. Any other value
        // requires an unlock first, and onUnlock then opens LockActivity through
        // pendingUnlockAction 0.
        if (sharedPreferences.getInt("KEY_LOCK_TYPE", LockType.LOCK_NONE) == LockType.LOCK_NONE) {
            PremiumHelperFacade.showInterstitialOnNextActivity(this)
            val intent = Intent(this, LockActivity::class.java)
            startActivity(intent)
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        } else {
            // Must be set before launchLockScreen, because onUnlock reads it only when the unlock
            // callback arrives later.
            pendingUnlockAction = 0
            launchLockScreen()
        }
    }

    private fun openRecoveryOrPassword() {
        val sharedPreferences = getSharedPreferences(packageName, MODE_PRIVATE)

        // An empty or absent password opens RecoveryActivity at once. Otherwise the user must
        // unlock first, and onUnlock then opens RecoveryActivity through pendingUnlockAction
        // 1.
        if (sharedPreferences.getString("KEY_PASSWORD", "") == "") {
            PremiumHelperFacade.showInterstitialOnNextActivity(this)
            val intent = Intent(this, RecoveryActivity::class.java)
            startActivity(intent)
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        } else {
            // Same pattern as the lock entry: the target is stored first, then the prompt is
            // shown.
            pendingUnlockAction = 1
            launchLockScreen()
        }
    }

    private fun openPredefinedNotes() {
        PremiumHelperFacade.showInterstitialOnNextActivity(this)
        val intent = Intent(this, PredefinedNotesActivity::class.java)
        startActivity(intent)
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

    private fun openTimeFormat() {
        PremiumHelperFacade.showInterstitialOnNextActivity(this)
        val intent = Intent(this, TimeFormatActivity::class.java)
        startActivity(intent)
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

    private fun showFragmentDialog() {
        PremiumHelperFacade.showFragmentOffer(supportFragmentManager)
    }

    private fun onPremiumBannerClick(view: View) {}

    /**
     * pendingUnlockAction lives in the companion, so it is shared by every instance. It is set
     * right before launchLockScreen and read later in onUnlock. If the lock type is neither
     * 1 nor 2, nothing is shown and the value just stays until the next set.
     */
    companion object {
        // 0 = Lock, 1 = Recovery
        private var pendingUnlockAction = 0

        /**
         * The companion helpers take the activity as a parameter, so the flow collector in
         * onCreate passes this@SettingsActivity explicitly.
         */
        private fun onPremiumChanged(activity: SettingsActivity) {
            activity.updatePremiumBanner()
        }

        private fun onSettingsChanged(activity: SettingsActivity) {
            activity.populateSettings()
        }
    }

    /**
     * The "settings" string is passed to the offer as its source tag.
     */
    private fun onTrialBannerClick(activity: SettingsActivity, view: View) {
        PremiumHelperFacade.showSourceOffer(activity, "settings")
    }

    /**
     * The !! throws a NullPointerException if the drawable resource cannot be loaded. The ripple
     * colour is always black, layered over the given background.
     */
    private fun applyRippleBackground(view: View, backgroundRes: Int) {
        val drawable = ContextCompat.getDrawable(this, backgroundRes)!!
        val rippleColor = ColorStateList.valueOf(ContextCompat.getColor(this, R.color.black))
        val rippleDrawable = RippleDrawable(rippleColor, drawable, null)
        view.background = rippleDrawable
    }

    /**
     * Ids are independent of list position. onSettingSelected switches on the id, so entries can
     * be reordered freely as long as each id keeps its meaning.
     */
    private fun populateSettings() {
        val settings: MutableList<SettingItem> = ArrayList()
        var name = getString(R.string.predefined_note_title)
        var setting = SettingItem(1, R.drawable.icon_new_predefined, name)
        settings.add(setting)
        name = getString(R.string.categories_title)
        setting = SettingItem(2, R.drawable.icon_color, name)
        settings.add(setting)
        name = getString(R.string.language_title)
        setting = SettingItem(3, R.drawable.icon_settings_language, name)
        settings.add(setting)
        name = getString(R.string.theme_title)
        setting = SettingItem(4, R.drawable.icon_settings_theme, name)
        settings.add(setting)
        name = getString(R.string.paper_style_title)
        setting = SettingItem(5, R.drawable.icon_settings_paper_style, name)
        settings.add(setting)
        name = getString(R.string.checkbox_title)
        setting = SettingItem(6, R.drawable.icon_settings_checkbox, name)
        settings.add(setting)
        name = getString(R.string.font_title)
        setting = SettingItem(7, R.drawable.icon_settings_font, name)
        settings.add(setting)
        name = getString(R.string.time_format_title)
        setting = SettingItem(8, R.drawable.icon_settings_time, name)
        settings.add(setting)
        name = getString(R.string.first_day_of_week_title)
        setting = SettingItem(9, R.drawable.icon_settings_first_day, name)
        settings.add(setting)
        name = getString(R.string.backup_title)
        setting = SettingItem(10, R.drawable.icon_settings_backup, name)
        settings.add(setting)
        name = getString(R.string.note_settings_lock)
        setting = SettingItem(12, R.drawable.icon_settings_password, name)
        settings.add(setting)
        name = getString(R.string.recovery_title)
        setting = SettingItem(13, R.drawable.icon_recovery_mail, name)
        settings.add(setting)
        // The label is chosen from the premium state at call time. It updates because every
        // premium flow emission calls this method again.
        name = if (PremiumHelperFacade.isPremium()) {
            getString(R.string.contact_vip_support_title)
        } else {
            getString(R.string.contact_support_title)
        }
        setting = SettingItem(14, R.drawable.icon_settings_bug, name)
        settings.add(setting)
        name = getString(R.string.rate_title)
        setting = SettingItem(15, R.drawable.icon_settings_rate, name)
        settings.add(setting)

        name = getString(R.string.terms_text)
        setting = SettingItem(17, R.drawable.ic_terms, name)
        settings.add(setting)

        // Entry 18 is added only when interstitials are allowed, so the list holds either 16 or 17
        // entries.
        if (PremiumHelperFacade.isInterstitialAllowed()) {
            name = getString(R.string.personalized_ads)
            setting = SettingItem(18, R.drawable.ic_consent, name)
            settings.add(setting)
        }

        // Privacy policy (id 16) is added after ids 17 and 18, so it is always the last row.
        name = getString(R.string.privacy_policy_text)
        setting = SettingItem(16, R.drawable.icon_privacy_policy, name)
        settings.add(setting)

        val recyclerView = binding.settingsList
        // The layout manager, fixed-size flag and animator are set again on every rebuild, not
        // only on the first one.
        val layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        recyclerView.layoutManager = layoutManager
        recyclerView.setHasFixedSize(true)
        recyclerView.itemAnimator = DefaultItemAnimator()

        // The shared list is refilled before a new adapter is attached. The old adapter is
        // replaced, not notified of changes.
        items.clear()
        items.addAll(settings)
        val adapter = SettingsAdapter(this, items, this)
        binding.settingsList.adapter = adapter
    }

    /**
     * loadSettings runs first, so the singleton values read below reflect what is currently saved.
     */
    private fun applyTheme() {
        AppSettings.getInstance().loadSettings(this)
        mGlobalThemeVariables = AppSettings.getInstance()
        backgroundIndex = mGlobalThemeVariables.selectedTheme
        val themeColor = mGlobalThemeVariables.themeColor

        binding.premiumText.typeface = AppSettings.getInstance().typeface
        binding.premiumText.setTextColor(Color.WHITE)

        // getIdentifier returns 0 when no drawable named bg<index> exists in the package.
        val resourceId: Int = resources.getIdentifier(
            "bg$backgroundIndex", "drawable",
            packageName
        )
        binding.backgroundImage.setImageResource(resourceId)

        // On the first call from onCreate, populateSettings has not attached an adapter yet, so
        // the safe cast on the next statement skips the refresh.
        binding.header.applyTextStyle(AppSettings.getInstance().typeface, themeColor)

        (binding.settingsList.adapter as? SettingsAdapter)?.refreshTheme()
    }

    /**
     * Reuses one dialog instance. It is created on first use and only reshown if it is not already
     * visible.
     */
    private fun showLoadingDialog() {
        if (progressDialog != null) {
            if (!progressDialog!!.isShowing) {
                progressDialog!!.show()
            }
        } else {
            progressDialog = DialogResetData(this, this)
            progressDialog!!.show()
        }
    }

    /**
     * The two guidelines bound the banner text. For premium users they span 0.13 to 0.87 (74% of
     * the width); for others they span 0.13 to 0.69 (56%).
     */
    private fun updatePremiumBanner() {
        if (PremiumHelperFacade.isPremium()) {
            applyRippleBackground(binding.premiumBg, R.drawable.btn_premium_user)
            binding.premiumText.text = getString(R.string.premium_user)
            binding.premiumStart.setGuidelinePercent(0.13f)
            binding.premiumEnd.setGuidelinePercent(0.87f)
            binding.premiumBg.setOnClickListener { view: View ->
                onPremiumBannerClick(
                    view
                )
            }
        } else {
            applyRippleBackground(binding.premiumBg, R.drawable.btn_premium)
            binding.premiumText.text = getString(R.string.ph_start_free_trial)
            binding.premiumStart.setGuidelinePercent(0.13f)
            binding.premiumEnd.setGuidelinePercent(0.69f)
            binding.premiumBg.setOnClickListener { view: View ->
                onTrialBannerClick(
                    this@SettingsActivity,
                    view
                )
            }
        }
    }

    /**
     * enableEdgeToEdge is called before super.onCreate. The binding is inflated and set as content
     * before insets, initialize and applyTheme use it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        binding = SettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applyWindowInsets()

        initialize()
        applyTheme()

        // lifecycleScope cancels this collection when the activity is destroyed. Every emission
        // refreshes the banner and then rebuilds the list.
        lifecycleScope.launch {
            PremiumHelperFacade.getPremiumStatusFlow().collect {
                onPremiumChanged(this@SettingsActivity)
                onSettingsChanged(this@SettingsActivity)
            }
        }
    }

    /**
     * Dialogs are dismissed before super.onDestroy so none outlives the activity window. Each
     * reference is then cleared.
     */
    override fun onDestroy() {
        if (lockDialog != null) {
            if (lockDialog!!.isShowing) lockDialog!!.dismiss()
            lockDialog = null
        }
        if (progressDialog != null) {
            if (progressDialog!!.isShowing) progressDialog!!.dismiss()
            progressDialog = null
        }
        if (biometricDialog != null) {
            if (biometricDialog!!.isShowing) biometricDialog!!.dismiss()
            biometricDialog = null
        }
        super.onDestroy()
    }

    /**
     * Theme, list and banner are refreshed on every resume, so changes made in the opened settings
     * screens show on return.
     */
    override fun onResume() {
        super.onResume()
        applyTheme()
        populateSettings()
        // Re-initialised on each resume, so the biometric branch of launchLockScreen always has a
        // prompt bound to this activity.
        viewModel.biometricHelper.initBiometricDialog(
            this,
            this,
            getString(R.string.app_name),
            getString(R.string.authentication_failed_message)
        )
        updatePremiumBanner()
    }

    override fun onResetDataDialogDismiss(clickedOn: Int) {
        when (clickedOn) {
            // Opens the backup screen the same way openBackupRestore does.
            DialogResetData.RESET_BACKUP -> {
                PremiumHelperFacade.showInterstitialOnNextActivity(this)
                val intent = Intent(this, BackupRestoreActivity::class.java)
                startActivity(intent)
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
            }
            DialogResetData.RESET_RESET -> {
                getSharedPreferences(packageName, MODE_PRIVATE)
                    .getString("KEY_PASSWORD", "")
            }
        }
    }

    /**
     * Only the biometric setup dialog's request code is handled; any other code returns without
     * action.
     */
    override fun yesNoClicked(yesNo: Boolean, requestCode: Int) {
        if (requestCode == biometricRequestCode) {
            try {
                // The settings action is chosen by API level. API 30 and above opens biometric
                // enrollment, API 28–29 opens fingerprint enrollment, and older versions open
                // general settings.
                val intent: Intent = when {
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                        Intent(Settings.ACTION_BIOMETRIC_ENROLL)
                    }

                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> {
                        Intent(Settings.ACTION_FINGERPRINT_ENROLL)
                    }

                    else -> {
                        Intent(Settings.ACTION_SETTINGS)
                    }
                }
                PremiumHelperFacade.showInterstitialOnNextActivity(this)
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // If no activity can handle the intent, the exception is logged, recorded in
                // Crashlytics and reported to the user with a long error toast.
                Log.e("BiometricHelper", e.message, e)
                FirebaseCrashlytics.getInstance().recordException(e)
                ToastUtils.error(
                    this, getString(
                        R.string.open_biometric_settings_error
                    ), Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    /**
     * Each id maps to one action. Ids without a matching branch are ignored.
     */
    override fun onSettingSelected(settingsId: Int) {
        when (settingsId) {
            1 -> openPredefinedNotes()
            2 -> openNoteCategories()
            3 -> openLanguage()
            4 -> openThemeSelection()
            5 -> openPaperStyle()
            6 -> openCheckbox()
            7 -> openFont()
            8 -> openTimeFormat()
            9 -> openFirstDayOfWeek()
            10 -> openBackupRestore()
            11 -> showLoadingDialog()
            12 -> openLockScreen()
            13 -> openRecoveryOrPassword()
            14 -> reportBug(this)
            15 -> showFragmentDialog()
            16 -> HelperManager.openPrivacyPolicyLink(this)
            17 -> PremiumHelperFacade.showSupportDialog(this)
            18 -> PremiumHelperFacade.showRatingDialog(this)
        }
    }

    /**
     * A false result does nothing. pendingUnlockAction is not reset either way, so it keeps its
     * value until the next open call sets it.
     */
    override fun onUnlock(unlock: Boolean) {
        if (unlock) {
            when (pendingUnlockAction) {
                0 -> {
                    PremiumHelperFacade.showInterstitialOnNextActivity(this)
                    startActivity(Intent(this, LockActivity::class.java))
                }
                1 -> {
                    PremiumHelperFacade.showInterstitialOnNextActivity(this)
                    startActivity(Intent(this, RecoveryActivity::class.java))
                }
            }
        }
    }

    /**
     * Builds a new dialog on each call. Its message is the title and the body joined by a blank
     * line, and its request code routes the answer to yesNoClicked.
     */
    private fun showBiometricSetupDialog() {
        val dialog = YesNoDialog(
            this,
            this,
            biometricRequestCode,
            getString(R.string.no_biometric_set_title) + "\n\n" + getString(R.string.no_biometric_set_message),
            getString(R.string.cancel_text),
            getString(R.string.no_biometric_set_btn_text)
        )
        // kept so onDestroy can dismiss it
        biometricDialog = dialog
        if (!dialog.isShowing) dialog.show()
    }

    /**
     * LOCK_PASSWORD shows a fresh PasswordDialog, replacing the earlier reference. LOCK_BIOMETRICS
     * uses the biometric authenticator that onResume set up. Any other type does nothing.
     */
    private fun launchLockScreen() {
        // The lock type comes from getLockType(this), not from the preference read in
        // openLockScreen.
        when (getLockType(this)) {
            LockType.LOCK_PASSWORD -> {
                // A new instance is created on every call, so isShowing is false and the dialog is
                // shown, then reloaded.
                lockDialog = PasswordDialog(this, this)
                if (!lockDialog!!.isShowing) {
                    lockDialog!!.show()
                    lockDialog!!.reload()
                }
            }

            LockType.LOCK_BIOMETRICS -> {
                // Without usable biometrics, a setup dialog is offered instead. A button press
                // there comes back through yesNoClicked with biometricRequestCode.
                if (viewModel.biometricHelper.verifyIfBiometricIsSet(this)) {
                    viewModel.biometricHelper.showBiometricDialog()
                } else {
                    showBiometricSetupDialog()
                }
            }
        }
    }
}
