/*
 * Acts as the splash screen: it loads notes and settings, prepares the biometric prompt, measures
 * the screen and creates the notification channel, then waits for the view model's
 * remoteConfighFetched value before routing. handleLaunchIntent reads the launching intent. A
 * shortcut opens NoteActivity for an existing or new note, asking for a password or biometrics
 * first when the note is locked. An alarm notification opens the note whose date matches, and a
 * plain launch starts MainActivity2. The prepared shortcut intent is kept in the view model so
 * onUnlock can start it after the lock result arrives.
 */
package com.alvilio.note.activities.loadingActivity

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import note.alvilio.com.shared.lock.getLockType
import note.alvilio.com.shared.lock.LockType
import note.alvilio.com.shared.lock.ILockListener
import com.tormevel.my.color.note.notepad.R
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.alvilio.note.activities.noteActivity.NoteActivity
import com.alvilio.note.helpers.CountdownTimer
import com.alvilio.note.helpers.ScreenMetrics
import com.alvilio.note.services.AlarmService
import com.telriro.premiumhelper.ui.splash.PHSplashActivity
import app.dialog.PasswordDialog
import app.dialog.YesNoDialog
import com.alvilio.note.interfaces.YesNoInterfaceListener
import com.tormevel.my.color.note.notepad.PremiumUserHandler
import com.alvilio.note.activities.mainActivity.MainActivity2
import ui.PremiumHelperFacade
import app.notes.storage.AppSettings
import app.notes.storage.ColorUtils
import app.notes.storage.NoteStorage
import app.notes.storage.NoteStore
import app.notes.storage.NoteUtils
import storage.findNoteById
import toast.ToastUtils
import com.alvilio.note.activities.loadingActivity.LoadingViewModel

class LoadingActivity : PHSplashActivity(), ILockListener, YesNoInterfaceListener {
	/**
	 * Obtained through viewModels so shortcutIntent, the dialog flag and biometricHelper outlive
	 * recreation, such as the one restartActivity triggers.
	 */
	private val viewModel: LoadingViewModel by viewModels()

	private var helperBinding: CountdownTimer? = null
	/**
	 * Set in attachBaseContext before onCreate; each onResume compares it with the saved language
	 * and recreates the activity when they differ.
	 */
	private var currentLanguage: String = ""

	private var isPaused: Boolean = false

	private var shouldAuthenticate = true
	/**
	 * Every emitted value, true or false, runs handleLaunchIntent; the Boolean itself is ignored.
	 */
	private val unlockResultObserver = Observer<Boolean> { onUnlockResultChanged(this, it) }
	private val biometircRequestCode=10001

	private fun handleLaunchIntent() {
		// The when branches are tested in order, so a shortcut flag wins over the alarm flag when
		// both are set.
		val isFromShortcut = intent.getBooleanExtra("INTENT_FROM_SHORTCUT", false)
		val isFromNotification = intent.getBooleanExtra("INTENT_FROM_ALARM", false)

		when {
			//SHORTCUT
			isFromShortcut -> {

				// CLEAR_TOP with SINGLE_TOP delivers the intent to an existing NoteActivity on the
				// stack instead of stacking a new one.
				viewModel.shortcutIntent = Intent(this, NoteActivity::class.java)
				viewModel.shortcutIntent?.setFlags(
					Intent.FLAG_ACTIVITY_CLEAR_TOP
							or Intent.FLAG_ACTIVITY_SINGLE_TOP
				)

				//Nota
				val noteId = intent.getLongExtra("INTENT_NOTE_ID", 0L)
				viewModel.shortcutIntent?.putExtra("INTENT_NOTE_ID", noteId)
				// A zero id means the shortcut asks for a new note, handled in the else branch
				// with the note type extra.
				if (noteId != 0L) {
					// If notes are not loaded or no note has this id, nothing is started and the
					// splash stays on screen.
					if (NoteStore.notes != null){
						if( NoteStore.notes!!.findNoteById(noteId)!=null ){
							val selectedNote = NoteStore.notes!!.findNoteById(noteId)!!
							// Unlocked notes open at once; locked ones open later from onUnlock
							// with the same stored intent.
							if (!selectedNote.isLocked) {
								startActivity(viewModel.shortcutIntent)
								return
							} else {
								shouldAuthenticate = false
								// LOCK_PASSWORD uses the password dialog and LOCK_BIOMETRICS the
								// biometric prompt, falling back to the setup dialog; any other
								// status opens nothing.
								when (getLockType(this)) {
									LockType.LOCK_PASSWORD -> {
										viewModel.passwordDialogopened = true
										PasswordDialog(this, this).show()
									}

									LockType.LOCK_BIOMETRICS -> {
										viewModel.passwordDialogopened = true
										// When no biometric is enrolled, the setup dialog offers
										// the system enrollment settings through yesNoClicked.
										if (viewModel.biometricHelper.verifyIfBiometricIsSet(this)) {
											viewModel.biometricHelper.showBiometricDialog()
										} else {
											showBiometricSetupDialog()
										}
									}
								}
							}
						}
					}
				}else{
					val newNoteType = intent.getIntExtra("NEW_NOTE_TYPE_INTENT_EXTRAS", 0)
					viewModel.shortcutIntent?.putExtra("NEW_NOTE_TYPE_INTENT_EXTRAS", newNoteType)

					startActivity(viewModel.shortcutIntent)
					return
				}
			}


			//--- NOTIFICATIONI ---//
			isFromNotification -> {
				// Clears the shared notificationShown flag now that the app was launched from the
				// alarm notification.
				AlarmService.notificationShown = false

				val intent = Intent(this, NoteActivity::class.java)
				val noteDate = this.intent.getLongExtra("DATE_INTENT", 0L)
				// The alarm identifies its note by date, and that date is then passed as
				// INTENT_NOTE_ID; if no note matches, nothing opens.
				val note = NoteUtils.findNoteByDate(noteDate)
				if (note != null) {
					intent.putExtra("INTENT_NOTE_ID", note.date)
					intent.setFlags(
						Intent.FLAG_ACTIVITY_CLEAR_TOP
								or Intent.FLAG_ACTIVITY_SINGLE_TOP
					)
					startActivity(intent)
				}
			}

			// A plain launch opens the main screen.
			else -> startActivity(Intent(this, MainActivity2::class.java))
		}
	}

	private fun onUnlockResultChanged(activity: LoadingActivity, result: Boolean) {
		activity.handleLaunchIntent()
	}

	private fun showBiometricSetupDialog() {
		val title = getString(R.string.no_biometric_set_title) + "\n\n" + getString(R.string.no_biometric_set_message)
		val positiveText = getString(R.string.cancel_text)
		val negativeText = getString(R.string.no_biometric_set_btn_text)

		// The request code lets yesNoClicked react only to this dialog.
		YesNoDialog(this, this, biometircRequestCode, title, positiveText, negativeText).apply {
			if (!isShowing) show()
		}
	}

	private fun checkLanguageChange() {
		val newLang = ColorUtils.getSavedLanguage(this)
		if (currentLanguage != newLang) {
			currentLanguage = newLang
			restartActivity()
		}
	}

	private fun createNotificationChannel() {

		val manager = getSystemService(NotificationManager::class.java)
		// The package name is the channel id, so each launch registers the same channel again
		// rather than adding a new one.
		val channelId = packageName
		val channelName = getString(R.string.app_name)
		val channelDescription = getString(R.string.app_name)

		val channel = NotificationChannel(
			channelId,
			channelName,
			NotificationManager.IMPORTANCE_DEFAULT
		).apply {
			description = channelDescription
			enableLights(true)
			enableVibration(true)
			// Pattern in milliseconds: no delay, vibrate for 500, then pause for 1000.
			vibrationPattern = longArrayOf(0, 500, 1000)
			lightColor = Color.BLUE
		}

		try {
			manager?.createNotificationChannel(channel)
		} catch (e: IllegalArgumentException) {
			e.printStackTrace()
		}
	}

	fun restartActivity() {
		recreate() // Riapre l'activity per applicare la nuova lingua
	}

	override fun attachBaseContext(newBase: Context) {
		// Runs before onCreate, so resources already use the saved language and
		// checkLanguageChange has a baseline to compare against.
		currentLanguage = ColorUtils.getSavedLanguage(newBase)
		super.attachBaseContext(ContextWrapper(ColorUtils.applyLanguage(newBase, currentLanguage)))
	}

	override fun yesNoClicked(isSet: Boolean, id: Int) {
		if (isSet && id == biometircRequestCode) {
			try {
				// Picks the most specific screen by API level: biometric enrollment on 30 and up,
				// fingerprint enrollment on 28 and 29, general settings below that.
				val intent = when {
					Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ->
						Intent(Settings.ACTION_BIOMETRIC_ENROLL)

					Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ->
						Intent(Settings.ACTION_FINGERPRINT_ENROLL)

					else ->
						Intent(Settings.ACTION_SETTINGS)
				}
				startActivity(intent)

			} catch (e: ActivityNotFoundException) {
				FirebaseCrashlytics.getInstance().recordException(e)
				ToastUtils.error(this, getString(R.string.open_biometric_settings_error), Toast.LENGTH_LONG)
					.show()
			}
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		//INIZIALIZZAZIONE
		//=====================================================
		PremiumHelperFacade.initialize()
		
		val preferences = getSharedPreferences(packageName, Context.MODE_PRIVATE)
		// A missing KEY_FIRST_TIME_IN_APP defaults to true, so a fresh install is treated as a
		// first launch.
		PremiumUserHandler.determineTypeOfUser(this, preferences.getBoolean("KEY_FIRST_TIME_IN_APP", true))

		// Loaded before routing, which later looks notes up through NoteStore and NoteUtils.
		NoteStorage.loadData(this)

		// The activity is passed as the unlock listener, so biometric results come back through
		// onUnlock.
		viewModel.biometricHelper.initBiometricDialog(
			activity = this,
			unlockListener = this,
			appName = getString(R.string.app_name),
			failedMessage = getString(R.string.authentication_failed_message)
		)

		AppSettings.instance.loadSettings(this)
		// ScreenMetrics is a shared singleton, and TutorialActivity sizes its dots from the
		// screenWidth measured here.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			// API 30+
			ScreenMetrics.getInstance().measure(this.getDisplay())
		} else {
			@Suppress("DEPRECATION") //API 29-
			ScreenMetrics.getInstance().measure(this.windowManager.defaultDisplay)
		}

		//Crea il canale per la notifica
		createNotificationChannel()
		
		// Routing waits on this LiveData; the observer is bound to this lifecycle, and a value
		// already held by the retained view model is delivered again after recreation.
		viewModel.remoteConfighFetched.observe(this, unlockResultObserver)
	}

	override fun onPause() {
		helperBinding?.pause()
		isPaused = true

		super.onPause()
	}

	override fun onResume() {
		super.onResume()

		checkLanguageChange()

		// isPaused skips the resume call on the first start, when no pause has happened yet.
		if (helperBinding != null && isPaused) {
			helperBinding?.resume()
		}
	}

	override fun onUnlock(canContinue: Boolean) {
		// True starts the prepared shortcut intent; false finishes the splash without opening the
		// note.
		if (canContinue) {
			startActivity(viewModel.shortcutIntent)
		} else {
			finish()
		}
	}

}
