/*
 * Shows a full-screen dialog for picking a day and, when the reminder is on, a time. It reports
 * the combined result to a DateTimeDismissListener. onCreate inflates the binding, copies the
 * starting reminder flag into reminderOn, wires the pickers and buttons, and applies the theme
 * drawables; the binding and both checkbox drawables exist only after that. Switching the reminder
 * goes through NotificationPermission, whose callback keeps the user's answer in pendingPositive
 * until onPermissionReturn re-runs the toggle. OK passes a Date plus the reminder flag, Remove
 * passes null and false, and Cancel reports nothing.
 */
package app.dialog

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.content.ContextCompat
import app.binding.DateTimePickerBinding
import app.notes.storage.AppSettings
import listeners.DateTimeDismissListener
import permission.NotificationPermission
import java.util.Calendar
import java.util.Date

class DateTimeDialog(
        private val activity: Activity,
        private val date: Date,
        private val isReminderOn: Boolean,
        private val onDateTimeDismiss: DateTimeDismissListener
) : Dialog(activity), View.OnClickListener, NotificationPermission.PermissionCallback {

    /**
     * Filled in onCreate; the binding getter throws until then, so no view can be touched before
     * the dialog is created.
     */
    private var _binding: DateTimePickerBinding? = null
    val binding: DateTimePickerBinding
        get() = _binding!!

    lateinit var checkboxNormal: Drawable
    lateinit var checkboxChecked: Drawable

    /**
     * Live reminder state, seeded from isReminderOn in onCreate and flipped only by
     * toggleCheckbox; OK reads it to decide whether the time picker counts.
     */
    private var reminderOn: Boolean = false

    /**
     * Holds the latest answer from the permission prompt; handleReminderToggle resets it to false
     * on every call, so a stored answer is used at most once.
     */
    private var pendingPositive = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window feature requests must come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        _binding = DateTimePickerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val window = window
        if (window != null) {
            // The window is full size with a transparent background, so only the layout's own
            // themed popup background shows.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            val colorDrawable = ColorDrawable(Color.TRANSPARENT)
            window.setBackgroundDrawable(colorDrawable)
        }
        reminderOn = isReminderOn
        // setupListeners runs before applyTheme: it sets the picker state from reminderOn, while
        // applyTheme loads the checkbox drawables that toggleCheckbox later relies on.
        setupListeners()
        applyTheme()
    }

    private fun setupListeners() {
        binding.datePicker.setDate(date)
        binding.reminderCheckbox.setOnClickListener(this)
        binding.timePicker.setGravity(Gravity.CENTER_HORIZONTAL)
        // With the reminder off, the time picker stays disabled and is not seeded with date; OK
        // then ignores it.
        if (reminderOn) {
            binding.timePicker.enablePicker()
            binding.timePicker.setTime(date)
        } else {
            binding.timePicker.disablePicker()
        }
        binding.cancelButton.setOnClickListener(this)
        binding.removeButton.setOnClickListener(this)
        binding.okButton.setOnClickListener(this)
    }

    // The reminder can only be switched once notification permission is granted
    private fun handleReminderToggle() {
        if (NotificationPermission.isGranted(context)) {
            toggleCheckbox()
        } else if (!pendingPositive) {
            NotificationPermission.setCallback(this)
            NotificationPermission.requestPermission(context)
        }

        // Cleared after either branch, so a returning positive answer leads to one retry. For
        // example, grant then return toggles once, while deny then return does nothing.
        pendingPositive = false
    }

    /**
     * Flips reminderOn and keeps the time picker and the checkbox image in step with it; it needs
     * the drawables set by applyTheme.
     */
    private fun toggleCheckbox() {
        val wasActive = reminderOn
        val isActive = wasActive
        reminderOn = !isActive
        if (!isActive) {
            binding.timePicker.enablePicker()
            binding.reminderCheckbox.setImageDrawable(checkboxChecked)
        } else {
            binding.timePicker.disablePicker()
            binding.reminderCheckbox.setImageDrawable(checkboxNormal)
        }
    }

    private fun applyTheme() {
        val theme = AppSettings.getInstance()

        // Drawable names are built from the theme setting, e.g. selectedCheckbox 3 gives
        // checkbox_3 and checkbox_sel_3; a name with no matching drawable makes this lookup fail.
        checkboxNormal = ContextCompat.getDrawable(context,
                context.resources.getIdentifier("checkbox_" + theme.selectedCheckbox,
                        "drawable", context.packageName))!!
        checkboxChecked = ContextCompat.getDrawable(context,
                context.resources.getIdentifier("checkbox_sel_" + theme.selectedCheckbox,
                        "drawable", context.packageName))!!
        binding.popupBackground.setBackgroundResource(
                context.resources.getIdentifier("pop_up_" + theme.selectedTheme,
                        "drawable", context.packageName))

        val reminderText = binding.reminderText
        reminderText.typeface = theme.uiTypeface
        reminderText.setTextColor(Color.WHITE)

        val reminderCheckbox = binding.reminderCheckbox

        // The first image mirrors reminderOn, which onCreate set before this runs.
        if (reminderOn) {
            reminderCheckbox.setImageDrawable(checkboxChecked)
        } else {
            reminderCheckbox.setImageDrawable(checkboxNormal)
        }

        reminderCheckbox.setColorFilter(Color.WHITE)

        val cancelButton = binding.cancelButton
        // All three buttons use the btn_normal_ background of the selected theme, the UI typeface
        // and the theme color for their text.
        cancelButton.setBackgroundResource(cancelButton.context.resources
                .getIdentifier("btn_normal_" + theme.selectedTheme,
                        "drawable", cancelButton.context.packageName))
        cancelButton.typeface = theme.uiTypeface
        cancelButton.setTextColor(theme.themeColor)

        val okButton = binding.okButton
        okButton.setBackgroundResource(okButton.context.resources
                .getIdentifier("btn_normal_" + theme.selectedTheme,
                        "drawable", okButton.context.packageName))
        okButton.typeface = theme.uiTypeface
        okButton.setTextColor(theme.themeColor)

        val removeButton = binding.removeButton
        removeButton.setBackgroundResource(removeButton.context.resources
                .getIdentifier("btn_normal_" + theme.selectedTheme,
                        "drawable", removeButton.context.packageName))
        removeButton.typeface = theme.uiTypeface
        removeButton.setTextColor(theme.themeColor)
    }

    /**
     * Clears the NotificationPermission callback each time a dismiss listener is set, then hands
     * the listener to Dialog as usual.
     */
    override fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        NotificationPermission.clearCallback()
        super.setOnDismissListener(listener)
    }

    /**
     * Only records the answer; the toggle is retried later through onPermissionReturn.
     */
    override fun onPermissionResult(isPositiveBtnClick: Boolean) {
        pendingPositive = isPositiveBtnClick
    }

    /**
     * Called from outside once the permission flow returns; only a stored positive answer re-runs
     * the toggle.
     */
    fun onPermissionReturn() {
        if (pendingPositive) {
            handleReminderToggle()
        }
    }

    override fun onClick(v: View?) {
        if (v == binding.reminderCheckbox) {
            handleReminderToggle()
        } else if (v == binding.okButton) {
            // Combine the picked day with the picked time (or the current time without reminder)
            val cal2 = Calendar.getInstance()
            // Example: the date picker on the 12th and the time picker at 14:30 on another day
            // give the 12th at 14:30. With the reminder off, the current time of day is used
            // instead.
            cal2.time = binding.datePicker.getDate()
            val selectedTime =
                    if (reminderOn) binding.timePicker.getDate()!! else Date()
            val instance = Calendar.getInstance()
            instance.time = selectedTime
            instance[Calendar.YEAR] =
                    cal2[Calendar.YEAR]
            instance[Calendar.MONTH] = cal2[Calendar.MONTH]
            instance[Calendar.DAY_OF_MONTH] = cal2[Calendar.DAY_OF_MONTH]
            cal2.clear()
            // The listener gets the merged time and the reminder flag before the dialog closes.
            onDateTimeDismiss.onDismiss(instance.time, reminderOn)
            dismiss()
        } else if (v == binding.cancelButton) {
            dismiss()
        } else if (v == binding.removeButton) {
            // Remove reports a null date and no reminder.
            onDateTimeDismiss.onDismiss(null, false)
            dismiss()
        }
    }
}
