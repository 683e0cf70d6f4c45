/*
 * Shows a full-screen menu of actions for one NoteRecord, reports the chosen action as an integer
 * code to a NoteSettingsDismissListener, then closes. onCreate inflates the binding, makes the
 * window transparent and full size, and calls setupButtons. setupButtons wires each row and picks
 * the pin and lock labels from the note's current state. It also runs applyTheme before any row is
 * disabled. The codes are 1 reminder, 2 lock, 3 category, 4 share, 5 shortcut, 6 PDF and 7 pin;
 * tapping the outer layout closes without a code.
 */
package app.dialog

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
import androidx.core.content.ContextCompat
import app.binding.NoteSettingsBinding
import app.notes.storage.AppSettings
import app.notes.storage.PinnedNotes
import com.tormevel.my.color.note.notepad.R
import com.alvilio.note.helpers.ScreenMetrics
import icons.IconLoader
import listeners.NoteSettingsDismissListener
import notes.model.NoteRecord

class NoteSettingsDialog(private val context: Context, private val onNoteSettingsOptionDialogDismiss: NoteSettingsDismissListener, private val noteObject: NoteRecord) : Dialog(context), View.OnClickListener {
    /**
     * Set in onCreate; the binding getter throws before that.
     */
    private var _binding: NoteSettingsBinding? = null
    private val binding: NoteSettingsBinding
        get() = _binding!!
    lateinit var preferences: SharedPreferences
    private val theme = AppSettings.getInstance()
    /**
     * Screen metrics supply paddingTop, used for the title's bottom margin.
     */
    private val settingsHelper = ScreenMetrics.getInstance()
    /**
     * Loaded in setupButtons. A locked note shows the unlock icon and text, and an unlocked note
     * the lock ones, so the row names the action it offers.
     */
    private var lockDrawable: Drawable? = null
    private var unlockDrawable: Drawable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = NoteSettingsBinding.inflate(layoutInflater)
        preferences = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // A failure while setting the content view, including running out of memory, dismisses the
        // dialog.
        try {
            setContentView(binding.root)
        } catch (e: Exception) {
            dismiss()
        } catch (oomException: OutOfMemoryError) {
            dismiss()
        }
        try {
            // A null window here is caught and its stack trace printed.
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        } catch (exception: NullPointerException) {
            exception.printStackTrace()
        }

        setCancelable(true)
        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        setupButtons()
    }

    private fun setupButtons() {
        binding.dialogLayout.setOnClickListener(this)
        var params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.setMargins(0, 0, 0,
                Math.floor((settingsHelper.paddingTop * 0.4f).toDouble()).toInt())
        binding.settingsTitle.layoutParams = params
        binding.pinToTopButton.setOnClickListener(this)
        // Pin state is looked up through PinnedNotes by the note's category: a pinned note offers
        // unpin, any other offers pin.
        if (PinnedNotes.isPinned(context, noteObject.category)) {
            binding.pinToTopButton.setIconAndText(ContextCompat.getDrawable(context, R.drawable.icon_unpin), context.getString(R.string.unpin_from_top))
        } else {
            binding.pinToTopButton.setIconAndText(ContextCompat.getDrawable(context, R.drawable.icon_pin), context.getString(R.string.pin_to_top))
        }

        binding.dateReminderButton.setOnClickListener(this)
        binding.lockHolder.setOnClickListener(this)
        lockDrawable = IconLoader.load(context, R.drawable.icon_settings_password)
        unlockDrawable = IconLoader.load(context, R.drawable.icon_settings_unlocked)
        if (noteObject.isLocked) {
            binding.lockHolder.setIconAndText(unlockDrawable, getContext().getString(R.string.note_settings_unlock))
        } else {
            binding.lockHolder.setIconAndText(lockDrawable, getContext().getString(R.string.note_settings_lock))
        }
        binding.categoryHolder.setOnClickListener(this)
        binding.pdfHolder.setOnClickListener(this)
        binding.shareHolder.setOnClickListener(this)
        binding.shortcutHolder.setOnClickListener(this)
        // The premium badge is hidden on these four rows.
        binding.dateReminderButton.setPremiumIconVisible(false)
        binding.shortcutHolder.setPremiumIconVisible(false)
        binding.lockHolder.setPremiumIconVisible(false)
        binding.pdfHolder.setPremiumIconVisible(false)

        applyTheme()
        // PDF export is not offered for notes of type 2
        if (noteObject.noteType == 2) {
            // This runs after the row's listener was set above, so clearing it here is what leaves
            // the row dimmed and without any action.
            binding.pdfHolder.alpha = 0.5f
            binding.pdfHolder.setOnClickListener(null)
        }
    }

    private fun applyTheme() {
        val uiTypeface = theme.uiTypeface
        val themeColor = theme.themeColor
        val selectedTheme = theme.selectedTheme
        // The background drawable name is pop_up_ plus the selected theme, e.g. theme 2 gives
        // pop_up_2.
        binding.settingsBackground.setBackgroundResource(context.resources
                .getIdentifier("pop_up_" + selectedTheme, "drawable", context.packageName))
        binding.settingsTitle.typeface = uiTypeface
        // Each row styles itself from the same typeface, theme color and theme.
        binding.pinToTopButton.applyStyle(uiTypeface, themeColor, selectedTheme)
        binding.dateReminderButton.applyStyle(uiTypeface, themeColor, selectedTheme)
        binding.lockHolder.applyStyle(uiTypeface, themeColor, selectedTheme)
        binding.categoryHolder.applyStyle(uiTypeface, themeColor, selectedTheme)
        binding.pdfHolder.applyStyle(uiTypeface, themeColor, selectedTheme)
        binding.shareHolder.applyStyle(uiTypeface, themeColor, selectedTheme)
        binding.shortcutHolder.applyStyle(uiTypeface, themeColor, selectedTheme)
    }

    override fun onClick(v: View?) {
        Log.v("SHORTCUT_ERROR", "onClick: $v")
        // dialogLayout is the outer area; a tap there closes without reporting an option.
        if (v == binding.dialogLayout) {
            dismiss()
        } else if (v == binding.pinToTopButton) {
            // Each branch reports its code first and then dismisses.
            onNoteSettingsOptionDialogDismiss.onOptionSelected(7)
            dismiss()
        } else if (v == binding.dateReminderButton) {
            onNoteSettingsOptionDialogDismiss.onOptionSelected(1)
            dismiss()
        } else if (v == binding.lockHolder) {
            onNoteSettingsOptionDialogDismiss.onOptionSelected(2)
            dismiss()
        } else if (v == binding.shareHolder) {
            onNoteSettingsOptionDialogDismiss.onOptionSelected(4)
            dismiss()
        } else if (v == binding.shortcutHolder) {
            Log.v("SHORTCUT_ERROR", "binding.shortcutHolder")
            onNoteSettingsOptionDialogDismiss.onOptionSelected(5)
            dismiss()
        } else if (v == binding.categoryHolder) {
            onNoteSettingsOptionDialogDismiss.onOptionSelected(3)
            dismiss()
        } else if (v == binding.pdfHolder) {
            // The PDF row dismisses before reporting 6, the reverse order of the other rows.
            dismiss()
            onNoteSettingsOptionDialogDismiss.onOptionSelected(6)
        }
    }
}
