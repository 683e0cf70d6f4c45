/*
 * Hosts the main screen: a navigation host whose fragments are switched by a bottom bar, and a
 * toolbar that flips between a settings/premium row and a selection row of pin, unpin, category,
 * delete and cancel buttons. onCreate sets up navHostFragment and navController first, because
 * bottom bar setup, setupListeners, back handling and the toolbar actions all read them later.
 * Fragments switch the toolbar by calling showSelectionMode, and toolbar clicks are forwarded to
 * whichever NoteListFragment or SearchFragment is the primary navigation fragment. Selection state
 * is kept in MainViewModel.isSelectionMode, which handleBackPress reads to choose between leaving
 * selection and finishing. Background and colors are re-read from AppSettings on every resume.
 */
package com.alvilio.note.activities.mainActivity

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import com.tormevel.my.color.note.notepad.R
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.alvilio.note.activities.SettingsActivity
import com.alvilio.note.activities.TutorialActivity
import com.alvilio.note.fragments.calendarFragment.CalendarFragment
import com.alvilio.note.fragments.noteListFragment.NoteListFragment
import com.alvilio.note.fragments.searchFragment.SearchFragment
import com.alvilio.note.helpers.HelperManager
import com.alvilio.note.databinding.ActivityMain2Binding
import app.dialog.PermissionDialog
import callbacks.BaseActivity
import permissions.PermissionResult
import permissions.PermissionsListener
import app.notes.storage.AppSettings
import ui.PremiumHelperFacade
import ui.applyWindowInsets
import ui.makeGone
import ui.makeVisible
import ui.shouldShowRationale
import viewmodel.MainViewModel

class MainActivity2 : BaseActivity(), View.OnClickListener, PermissionsListener {

    private lateinit var binding: ActivityMain2Binding

    private lateinit var navController: NavController

    private lateinit var navHostFragment: NavHostFragment

    private val mainViewModel: MainViewModel by viewModels()

    /**
     * Cleared by the first destination callback, which fires for the destination already shown
     * when the listener is added, so only later destination changes reach the interstitial call.
     */
    private var skipFirstNavCallback = true

    /**
     * Registered as a property initializer so the launcher exists before the activity starts. A
     * denial opens the explanatory dialog, and accepting that dialog launches the request again.
     */
    private val notificationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (!isGranted) showNotificationPermissionDialog()
        }


    override fun onCreate(savedInstanceState: Bundle?) {

        // activity 레벨 Edge-to-Edge 활성화
        enableEdgeToEdge()

        super.onCreate(savedInstanceState)

        binding = ActivityMain2Binding.inflate(layoutInflater)

        setContentView(binding.root)

        applyWindowInsets()


        try {
            // The cast fails if the container is missing or holds another fragment type; the catch
            // reports it to Crashlytics instead of stopping onCreate.
            navHostFragment =
                supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

            navController = navHostFragment.navController

            navController.addOnDestinationChangedListener { _, _, _ ->

                if (skipFirstNavCallback) {
                    skipFirstNavCallback = false
                    return@addOnDestinationChangedListener
                }

                PremiumHelperFacade.showInterstitialAd2(this)

            }
        } catch (e: Exception) {
            // Each catch wraps only the message in a new RuntimeException, prefixed with the step
            // name, so reports show which setup step failed.
            FirebaseCrashlytics.getInstance().recordException(RuntimeException("MainActivity2:findNavController: ${e.message}"))
        }


        try {
            binding.bottomNavBar.setupWithNavController(navController)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(RuntimeException("MainActivity2:setupWithNavController: ${e.message}"))
        }


        try {
            // post defers the read until after layout. Read directly in onCreate, measuredHeight
            // would still be 0 because the bar has not been measured yet.
            binding.bottomNavBar.post {
                mainViewModel.bottomBarHeight.value = binding.bottomNavBar.measuredHeight
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(RuntimeException("MainActivity2:bottomNavBar.measuredHeight: ${e.message}"))
        }

        applyTheme()

        setupListeners()

        PremiumHelperFacade.validateActivity(this)

        PremiumHelperFacade.registerActivity(this)

        mainViewModel.attach(this)

        // Also rerun from onPermissionsUpdated, so the prompt is checked again whenever
        // permissions change.
        checkNotificationPermission()
    }

    override fun onPause() {
        // The overlay is hidden before super.onPause so it is not left on screen while the
        // activity is in the background.
        hideFade()
        super.onPause()
    }


    override fun onResume() {
        super.onResume()

        //fade 화면이 남아있을 수 있으므로 초기화
        if (binding.animationFade.alpha > 0f) {
            binding.animationFade.alpha = 0f
            binding.animationFade.makeGone()
        }


        // Every resume brings back the settings row and hides the selection buttons.
        showDefaultToolbar()

        // The premium button shows only for non-premium users. showSelectionMode hides it and
        // showDefaultToolbar never shows it again, so this call is what restores it.
        updatePremiumVisibility(!PremiumHelperFacade.isPremium())

        applyTheme()

        mainViewModel.refresh()


        // Runs last, after refresh; if HelperManager reports the notes object cleared by the
        // system, the activity finishes instead of continuing.
        if (HelperManager.checkIsNotesObjectClearedBySystem(this)) finish()
    }

    override fun handleBackPress() {
        // In selection mode, back only leaves selection. The flag is cleared here because
        // resetSelectionMode does not touch it.
        if (mainViewModel.isSelectionMode) {
            resetSelectionMode()
            mainViewModel.isSelectionMode = false
        } else {
            // With no primary navigation fragment, the back press does nothing.
            val fragment = navHostFragment.childFragmentManager.primaryNavigationFragment ?: return

            when (fragment) {
                is NoteListFragment -> {
                    // finishAffinity runs only when the fragment method returns true; on false the
                    // press ends here. The calendar and search branches follow the same rule.
                    val handled = fragment.handleBack()
                    if (handled) finishAffinity()
                }

                is CalendarFragment -> {
                    val handled = fragment.dismissPopupIfShowing()
                    if (handled) finishAffinity()
                }

                is SearchFragment -> {
                    val handled = fragment.canGoBack()
                    if (handled) finishAffinity()
                }

                else -> finishAffinity()
            }
        }
    }

    override fun onClick(view: View) {
        // Buttons are matched by comparing view ids with the binding's ids. Each action first
        // restores the default toolbar and then forwards to the current fragment; other fragment
        // types get no call.
        when (view.id) {

            binding.btnCancel.id -> resetSelectionMode()

            binding.btnUnpin.id -> {
                showDefaultToolbar()

                val fragment = navHostFragment.childFragmentManager.primaryNavigationFragment

                when (fragment) {
                    is NoteListFragment -> fragment.unpinSelectedNotes()
                    is SearchFragment -> fragment.unpinSelectedNotes()
                    else -> {}
                }
            }

            binding.btnPin.id -> {
                showDefaultToolbar()

                val fragment = navHostFragment.childFragmentManager.primaryNavigationFragment

                when (fragment) {
                    is NoteListFragment -> fragment.pinSelectedNotes()
                    is SearchFragment -> fragment.pinSelectedNotes()
                    else -> {}
                }
            }

            // Only the confirmation is opened here, so the toolbar is already back to default
            // before the user answers.
            binding.btnDelete.id -> {
                showDefaultToolbar()

                val fragment = navHostFragment.childFragmentManager.primaryNavigationFragment

                when (fragment) {
                    is NoteListFragment -> fragment.showDeleteConfirm()
                    is SearchFragment -> fragment.showDeleteConfirm()
                    else -> {}
                }
            }

            binding.btnChangeCategory.id -> {
                showDefaultToolbar()

                val fragment = navHostFragment.childFragmentManager.primaryNavigationFragment

                when (fragment) {
                    is NoteListFragment -> fragment.showCategoryDialog()
                    is SearchFragment -> fragment.showCategoryDialog()
                    else -> {}
                }
            }
        }
    }

    override fun onPermissionsUpdated(permissionResult: PermissionResult) {
        checkNotificationPermission()
    }

    fun showFade() {
        binding.animationFade.makeVisible()
    }

    fun hideFade() {
        binding.animationFade.makeGone()
    }

    /**
     * Shows settings and hides all five selection buttons. btnPremium is left as it is and is
     * handled by updatePremiumVisibility.
     */
    fun showDefaultToolbar() {
        binding.btnSettings.makeVisible()
        binding.btnDelete.makeGone()
        binding.btnPin.makeGone()
        binding.btnUnpin.makeGone()
        binding.btnChangeCategory.makeGone()
        binding.btnCancel.makeGone()
    }

    /**
     * Clears the toolbar and the fragment's own selection, but leaves
     * mainViewModel.isSelectionMode unchanged.
     */
    fun resetSelectionMode() {
        showDefaultToolbar()

        val fragment = navHostFragment.childFragmentManager.primaryNavigationFragment

        when (fragment) {
            is NoteListFragment -> fragment.clearSelection()
            is SearchFragment -> fragment.clearSelection()
            else -> {}
        }
    }

    /**
     * Both flags default to false: a plain showSelectionMode() shows delete, cancel and category
     * but hides pin and unpin. Setting isSelectionMode here makes the next back press leave
     * selection instead of finishing.
     */
    fun showSelectionMode(showPin: Boolean = false, showUnpin: Boolean = false) {
        mainViewModel.isSelectionMode = true
        binding.btnPremium.makeGone()
        binding.btnSettings.makeGone()
        binding.btnDelete.makeVisible()
        binding.btnCancel.makeVisible()
        binding.btnChangeCategory.makeVisible()
        binding.btnPin.visibility = if (showPin) View.VISIBLE else View.GONE
        binding.btnUnpin.visibility = if (showUnpin) View.VISIBLE else View.GONE
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupListeners() {
        // Runs for touch events on the tutorial item and returns true to consume them. The
        // tutorial activity starts only when isCrazyTesterClickDetected returns false.
        binding.bottomNavBar.setItemOnTouchListener(R.id.tutorial) { view, _ ->
            PremiumHelperFacade.showInterstitialOnNextActivity(this)

            if (!HelperManager.isCrazyTesterClickDetected()) {
                startActivity(Intent(this, TutorialActivity::class.java))
            }

            view.performClick() // 접근성 처리
            true // 이벤트 소비
        }


        binding.btnSettings.setOnClickListener {
            PremiumHelperFacade.showInterstitialOnNextActivity(this)

            startActivity(Intent(this, SettingsActivity::class.java))
        }


        binding.btnPremium.setOnClickListener {
            PremiumHelperFacade.showSourceOffer(this, "main_activity")  // 클릭 시 유도
        }

        // The five selection buttons share this activity's onClick, which tells them apart by id.
        binding.btnCancel.setOnClickListener(this)
        binding.btnPin.setOnClickListener(this)
        binding.btnUnpin.setOnClickListener(this)
        binding.btnChangeCategory.setOnClickListener(this)
        binding.btnDelete.setOnClickListener(this)


        // This is a second listener on the same controller and has no first-call skip, so it also
        // runs for the initial destination.
        navController.addOnDestinationChangedListener { _, _, _ ->

            // Remove the fade overlay if it is still showing
            if (binding.animationFade.alpha > 0f) {
                binding.animationFade.alpha = 0f
                binding.animationFade.makeGone()
            }
        }
    }

    private fun applyTheme() {
        // The drawable is looked up by name: a selectedTheme of 3 resolves the name bg3 among this
        // package's drawable resources.
        binding.backgroundImage.setImageDrawable(
            ContextCompat.getDrawable(
                this,
                resources.getIdentifier(
                    "bg" + AppSettings.getInstance().selectedTheme,
                    "drawable",
                    packageName
                )
            )
        )


        binding.bottomNavBar.apply {
            setBackgroundColor(Color.WHITE)


            // A single state_enabled entry gives text and indicator the theme color whenever the
            // item is enabled, whether or not it is selected.
            val states = arrayOf(
                intArrayOf(android.R.attr.state_enabled)
            )

            // 라인 색상: 아이템 선택 시 라인 특정 색상
            val indicatorColors = intArrayOf(
                AppSettings.getInstance().themeColor
            )

            val itemTextColors = intArrayOf(
                AppSettings.getInstance().themeColor
            )

            // 아이콘 색상: 선택 시 하얀색, 선택 안되었을 때 특정 색상
            val iconStates = arrayOf(
                intArrayOf(android.R.attr.state_checked),
                intArrayOf(android.R.attr.state_enabled)
            )

            // Order matters: ColorStateList uses the first matching state set, so checked icons
            // get white before the enabled entry can match. If the two entries were swapped, every
            // icon would get the theme color.
            val iconColors = intArrayOf(
                Color.WHITE, // 아이콘 선택 시 하얀색
                AppSettings.getInstance().themeColor // 아이템 선택 안되었을 때 아이콘 색상
            )


            itemTextColor = ColorStateList(states, itemTextColors)
            itemActiveIndicatorColor = ColorStateList(states, indicatorColors)
            itemIconTintList = ColorStateList(iconStates, iconColors)
        }


        binding.btnSettings.setColorFilter(AppSettings.getInstance().themeColor)
        // A long press on settings is consumed and does nothing.
        binding.btnSettings.setOnLongClickListener { true }
        binding.btnCancel.setColorFilter(AppSettings.getInstance().themeColor)
        binding.btnPin.setColorFilter(AppSettings.getInstance().themeColor)
        binding.btnUnpin.setColorFilter(AppSettings.getInstance().themeColor)
        binding.btnChangeCategory.setColorFilter(AppSettings.getInstance().themeColor)
        binding.btnDelete.setColorFilter(AppSettings.getInstance().themeColor)

    }

    private fun updatePremiumVisibility(isVisible: Boolean) {
        if (isVisible) binding.btnPremium.makeVisible()
        else binding.btnPremium.makeGone()
    }

    private fun checkNotificationPermission() {
        // POST_NOTIFICATIONS is a runtime permission only from API 33, so on older versions
        // nothing is requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

            val showRationale =
                shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)

            // When the system reports that a rationale applies, the app's own dialog comes first;
            // otherwise the system request is launched directly. Both paths are also gated by
            // shouldShowRationale(this).
            if (showRationale) {
                if (shouldShowRationale(this)) showNotificationPermissionDialog()
            } else {
                if (shouldShowRationale(this)) notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
    }

    private fun showNotificationPermissionDialog() {
        // Only accept launches the permission request; a decline triggers nothing here.
        PermissionDialog(this, false, PermissionDialog.ConstantValues.zero) { accept, _ ->
            if (accept) notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }.show()
    }


}
