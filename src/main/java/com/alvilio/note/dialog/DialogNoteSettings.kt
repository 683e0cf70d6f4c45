/*
 * Shows a full-screen, cancelable menu of actions for one note and reports the chosen action to
 * the caller through a callback. onCreate inflates the view binding, sets up the window, then
 * initViews makes this dialog the click listener of every option, labels the pin and lock buttons
 * from the note's current state and applies the global theme. onClick matches the tapped view
 * against the binding, logs an analytics event and passes one NoteSettingsDialogOptions code to
 * onSettingsOptionDismiss, dismissing the dialog in the same step. The binding can only be used
 * after onCreate has assigned it.
 */
package com.alvilio.note.dialog

import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import com.example.noteanalytics.NoteAnalytics
import com.example.noteanalytics.NoteOptions
import com.alvilio.note.R
import com.alvilio.note.databinding.DialogLayoutNoteSettingsBinding
import com.alvilio.note.helpers.LayoutParamsGlobal
import com.alvilio.note.interfaces.OnNoteSettingsOptionDialogDismiss
import note.alvilio.com.shared.GlobalThemeVariables
import note.alvilio.com.shared.checkIfNoteIsPinned
import note.alvilio.com.shared.models.NoteTypes
import notes.model.NoteRecord
import kotlin.math.floor

class DialogNoteSettings : Dialog, View.OnClickListener {
    val globalThemeVariables: GlobalThemeVariables = GlobalThemeVariables.getInstance()
    val layoutParamsGlobal: LayoutParamsGlobal = LayoutParamsGlobal.getInstance()
    lateinit var sharedPreferences: SharedPreferences

    private var _binding: DialogLayoutNoteSettingsBinding? = null
    /**
     * Reading this before onCreate assigns _binding throws a NullPointerException because of the
     * non-null assertion.
     */
    private val binding get() = _binding!!
    private val localContext: Context
    val onNoteSettingsOptionDialogDismiss: OnNoteSettingsOptionDialogDismiss
    var noteObject: NoteRecord

    constructor(context: Context, onNoteSettingsOptionDialogDismiss: OnNoteSettingsOptionDialogDismiss, noteObject: NoteRecord) : super(context) {
        this.localContext = context
        this.onNoteSettingsOptionDialogDismiss = onNoteSettingsOptionDialogDismiss
        this.noteObject = noteObject
    }

    private var locked: Drawable? = null
    private var unlocked: Drawable? = null

    /**
     * Codes handed to onSettingsOptionDismiss; each identifies one menu entry, so the values must
     * stay distinct and receivers compare against these constants.
     */
    object NoteSettingsDialogOptions {
        const val SETTINGS_DATE_TIME_CLICKED = 1
        const val SETTINGS_LOCK_CLICKED = 2
        const val SETTINGS_CATEGORY_CLICKED = 3
        const val SETTINGS_SHARE_CLICKED = 4
        const val SETTINGS_SHORTCUT_CLICKED = 5
        const val SETTINGS_PDF_CLICKED = 6
        const val SETTINGS_PIN_TO_TOP_CLICKED = 7
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = DialogLayoutNoteSettingsBinding.inflate(layoutInflater)

        // Opens the private preferences file named after the app's package name.
        sharedPreferences = localContext.getSharedPreferences(localContext.packageName, Context.MODE_PRIVATE)

        // Android requires window features to be requested before content is set, so this call has
        // to stay ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // If inflating or attaching the content throws, including running out of memory, the
        // dialog dismisses itself instead of crashing the caller.
        try {
            setContentView(binding.root)
        } catch (e: Exception) {
            dismiss()
        } catch (e: OutOfMemoryError) {
            dismiss()
        }
        try {
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
        setCancelable(true)
        // Full width and height, so with the transparent background only what the layout draws is
        // visible, and taps on binding.holder reach onClick and close the menu.
        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        initViews()
    }

    private fun initViews() {
        binding.holder.setOnClickListener(this)

        var params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The title's bottom margin is 40% of one item's height, rounded down; an item height of
        // 101 px gives floor(40.4) = 40 px.
        params.setMargins(0, 0, 0, floor(layoutParamsGlobal.noteSettingsItemHeight * .40f).toInt())
        binding.noteSettingsTitle.layoutParams = params

        //Pin to top button
        binding.pinToTopBtn.setOnClickListener(this)

        // Pin state is looked up by note id rather than read from the record; the button then
        // offers the opposite action, but both cases send the same SETTINGS_PIN_TO_TOP_CLICKED
        // code and the receiver decides which to perform.
        val isPinnedBoolean = checkIfNoteIsPinned(localContext, this.noteObject.getId())
        if (isPinnedBoolean) {
            binding.pinToTopBtn.setContent(
                ContextCompat.getDrawable(
                    localContext,
                    R.drawable.icon_unpin
                ),
                localContext.getString(R.string.unpin_from_top)
            )
        } else {
            binding.pinToTopBtn.setContent(
                ContextCompat.getDrawable(
                    localContext,
                    R.drawable.icon_pin
                ),
                localContext.getString(R.string.pin_to_top)
            )
        }

        //Date time button
        binding.dateReminderBtn.setOnClickListener(this)
        binding.lockHolder.setOnClickListener(this)


        locked = AppCompatResources.getDrawable(localContext, R.drawable.icon_settings_password)
        unlocked =
            AppCompatResources.getDrawable(localContext, R.drawable.icon_settings_unlocked)

        // The lock button offers the opposite of the current state: a locked note gets the
        // unlocked icon and the unlock label, an unlocked note the lock icon and lock label.
        if (noteObject.isLocked)
            binding.lockHolder.setContent(unlocked, context.getString(R.string.note_settings_unlock))
        else
            binding.lockHolder.setContent(
                locked,
                context.getString(R.string.note_settings_lock)
            )

        binding.categoryHolder.setOnClickListener(this)
        binding.pdfHolder.setOnClickListener(this)
        binding.shareHolder.setOnClickListener(this)
        binding.shortcutHolder.setOnClickListener(this)
        binding.dateReminderBtn.setPremiumIconVisible(false)
        binding.shortcutHolder.setPremiumIconVisible(false)
        binding.lockHolder.setPremiumIconVisible(false)
        binding.pdfHolder.setPremiumIconVisible(false)
        // Theming runs before the voice-note check, so the dimming set below is not overwritten by
        // applyStyle.
        setThemeOptions()
        /* The pdf button is dimmed and disabled for voice notes */
        if (noteObject.noteType == NoteTypes.NOTE_VOICE) {
            binding.pdfHolder.alpha = 0.5f
            // Clearing the listener set above is what stops SETTINGS_PDF_CLICKED from being sent
            // for voice notes; the alpha alone only changes the look.
            binding.pdfHolder.setOnClickListener(null)
        }
    }

    private fun setThemeOptions() {
        val tf = globalThemeVariables.globalInterfaceTypeface
        val color = globalThemeVariables.globalThemeColor
        val resourceIndex = globalThemeVariables.globalThemeIndex

        // The background is found by name at runtime, so each theme index needs a drawable such as
        // pop_up_2 for index 2; an unknown name gives id 0, which makes setBackgroundResource
        // remove the background.
        binding.noteSettingsBg.setBackgroundResource(localContext.resources.getIdentifier("pop_up_$resourceIndex", "drawable", localContext.packageName))
        binding.noteSettingsTitle.typeface = tf

        binding.pinToTopBtn.applyStyle(tf, color, resourceIndex)
        binding.dateReminderBtn.applyStyle(tf, color, resourceIndex)
        binding.lockHolder.applyStyle(tf, color, resourceIndex)
        binding.categoryHolder.applyStyle(tf, color, resourceIndex)
        binding.pdfHolder.applyStyle(tf, color, resourceIndex)
        binding.shareHolder.applyStyle(tf, color, resourceIndex)
        binding.shortcutHolder.applyStyle(tf, color, resourceIndex)

    }

    /**
     * Views are compared by reference to the bound views, so a click from any other view falls
     * through every branch and does nothing.
     */
    override fun onClick(v: View?) {
        Log.v("SHORTCUT_ERROR", "onClick: $v")

        // Tapping the holder closes the menu without calling the callback.
        if (v == binding.holder)
            dismiss()
        else if (v == binding.pinToTopBtn) {
            NoteAnalytics.logNoteOptionsClick(NoteOptions.param_pin)
            onNoteSettingsOptionDialogDismiss.onSettingsOptionDismiss(NoteSettingsDialogOptions.SETTINGS_PIN_TO_TOP_CLICKED)
            dismiss()
        } else if (v == binding.dateReminderBtn) {
            NoteAnalytics.logNoteOptionsClick(NoteOptions.param_reminder)
            onNoteSettingsOptionDialogDismiss.onSettingsOptionDismiss(NoteSettingsDialogOptions.SETTINGS_DATE_TIME_CLICKED)
            dismiss()
        } else if (v == binding.lockHolder) {
            NoteAnalytics.logNoteOptionsClick(NoteOptions.param_lock)
            onNoteSettingsOptionDialogDismiss.onSettingsOptionDismiss(NoteSettingsDialogOptions.SETTINGS_LOCK_CLICKED)
            dismiss()
        } else if (v == binding.shareHolder) {
            NoteAnalytics.logNoteOptionsClick(NoteOptions.param_share)

            onNoteSettingsOptionDialogDismiss.onSettingsOptionDismiss(NoteSettingsDialogOptions.SETTINGS_SHARE_CLICKED)
            dismiss()
        } else if (v == binding.shortcutHolder) {
            Log.v("SHORTCUT_ERROR", "binding.shortcutHolder")
            NoteAnalytics.logNoteOptionsClick(NoteOptions.param_shortcut)
            onNoteSettingsOptionDialogDismiss.onSettingsOptionDismiss(NoteSettingsDialogOptions.SETTINGS_SHORTCUT_CLICKED)
            dismiss()
        } else if (v == binding.categoryHolder) {
            NoteAnalytics.logNoteOptionsClick(NoteOptions.param_label)
            onNoteSettingsOptionDialogDismiss.onSettingsOptionDismiss(NoteSettingsDialogOptions.SETTINGS_CATEGORY_CLICKED)
            dismiss()
        } else if (v == binding.pdfHolder) {
            NoteAnalytics.logNoteOptionsClick(NoteOptions.param_pdf)
            // Unlike the other options, the PDF option dismisses before notifying the callback.
            dismiss()
            onNoteSettingsOptionDialogDismiss.onSettingsOptionDismiss(NoteSettingsDialogOptions.SETTINGS_PDF_CLICKED)
        }
    }
}
