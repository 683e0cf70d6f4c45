/*
 * Themed dialog for picking a date and, optionally, a reminder time, reporting the result through
 * OnDateTimeDialogDismiss. The reminder checkbox flips reminderOn, which turns the time picker on
 * or off. OK merges the picked date with the picked time, or with the current time when the
 * reminder is off. Remove reports null and false, and Cancel reports nothing. A toggle first
 * checks autostart permission through XiaomiHelper; without it a popup opens, and the host
 * activity's call to onResumeActivity retries the toggle after the user visits settings. On
 * Android 12 and later, a toggle is forced off when exact alarms cannot be scheduled.
 */
package com.alvilio.note.dialog

import android.app.Activity
import android.app.AlarmManager
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.alvilio.note.databinding.DialogDatetimePickerBinding
import com.alvilio.note.helpers.xiaomi.XiaomiHelper
import com.alvilio.note.interfaces.OnDateTimeDialogDismiss
import note.alvilio.com.shared.GlobalThemeVariables
import java.util.Calendar
import java.util.Date

class DialogDateTimePicker constructor(
    val activity: Activity,
    val date: Date,
    val isReminderOn: Boolean,
    val onDateTimeDismiss: OnDateTimeDialogDismiss
) : Dialog(activity), View.OnClickListener, XiaomiHelper.XiaomiHelperListener {

    /**
     * The binding exists only after onCreate, so reading binding any earlier fails on the !!
     * operator.
     */
    private var _binding: DialogDatetimePickerBinding? = null
    val binding: DialogDatetimePickerBinding
        get() = _binding!!

    /**
     * This is the working reminder flag. onCreate copies it from isReminderOn, and each allowed
     * checkbox toggle flips it.
     */
    var reminderOn: Boolean = false
    /**
     * The autostart popup sets this to true on a positive answer, which marks a retry for
     * onResumeActivity. onSetReminderClick resets it.
     */
    var isGoToSettingsXiaomiAutoStart: Boolean = false

    /**
     * These drawables are loaded in setThemeOptions, which onCreate runs before any click can
     * reach scheduleReminderNotification.
     */
    lateinit var checkboxNormal: Drawable
    lateinit var checkboxChecked: Drawable

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requestWindowFeature has to come before setContentView to take effect.
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        _binding = DialogDatetimePickerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        window?.apply {
            // The window fills the screen and has a transparent background, so the themed popup
            // drawable forms the visible frame.
            setLayout(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT
            )
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        // This copy must happen before initViews, which reads reminderOn.
        reminderOn = isReminderOn

        initViews()

        setThemeOptions()
    }

    private fun initViews() {
        binding.apply {
            datePicker.date = date
            dateTimeReminderCheckbox.setOnClickListener(this@DialogDateTimePicker)
            timePicker.gravity = Gravity.CENTER_HORIZONTAL

            // With the reminder off, the time picker is disabled and the time of the given date is
            // not loaded into it.
            if (reminderOn) {
                timePicker.enableTimePicker()
                timePicker.setTime(date)
            } else {
                timePicker.disableTimePicker()
            }

            dateTimeCancelButton.setOnClickListener(this@DialogDateTimePicker)
            dateTimeRemoveButton.setOnClickListener(this@DialogDateTimePicker)
            dateTimeOkButton.setOnClickListener(this@DialogDateTimePicker)
        }
    }

    private fun setThemeOptions() {
        // Each themed drawable name is a prefix plus a global index, so checkbox index 2 gives
        // checkbox_2 and checkbox_sel_2. The !! operator requires each drawable to exist.
        val mGlobalThemeVariable = GlobalThemeVariables.getInstance()

        // checkbox
        checkboxNormal = ContextCompat.getDrawable(
            context,
            context.resources.getIdentifier(
                StringBuilder("checkbox_")
                    .append(mGlobalThemeVariable.globalCheckboxIndex)
                    .toString(),
                "drawable",
                context.packageName
            )
        )!!
        checkboxChecked = ContextCompat.getDrawable(
            context,
            context.resources.getIdentifier(
                StringBuilder("checkbox_sel_")
                    .append(mGlobalThemeVariable.globalCheckboxIndex)
                    .toString(),
                "drawable",
                context.packageName
            )
        )!!

        binding.apply {
            // background
            popupBg.setBackgroundResource(
                context.resources.getIdentifier(
                    StringBuilder("pop_up_")
                        .append(mGlobalThemeVariable.globalThemeIndex)
                        .toString(),
                    "drawable",
                    context.packageName
                )
            )

            // text
            dateTimeReminderText.apply {
                typeface = mGlobalThemeVariable.globalInterfaceTypeface
                setTextColor(Color.WHITE)
            }

            // checkbox
            dateTimeReminderCheckbox.apply {
                // The checkbox's starting image follows the initial reminder state.
                if (reminderOn) {
                    setImageDrawable(checkboxChecked)
                } else {
                    setImageDrawable(checkboxNormal)
                }
                setColorFilter(Color.WHITE)
            }

            // ok button
            dateTimeOkButton.apply {
                setBackgroundResource(
                    context.resources.getIdentifier(
                        StringBuilder("btn_normal_")
                            .append(mGlobalThemeVariable.globalThemeIndex)
                            .toString(),
                        "drawable",
                        context.packageName
                    )
                )
                typeface = mGlobalThemeVariable.globalInterfaceTypeface
                setTextColor(mGlobalThemeVariable.globalThemeColor)
            }

            // cancel button
            dateTimeCancelButton.apply {
                setBackgroundResource(
                    context.resources.getIdentifier(
                        StringBuilder("btn_normal_")
                            .append(mGlobalThemeVariable.globalThemeIndex)
                            .toString(),
                        "drawable",
                        context.packageName
                    )
                )
                typeface = mGlobalThemeVariable.globalInterfaceTypeface
                setTextColor(mGlobalThemeVariable.globalThemeColor)
            }

            // remove button
            dateTimeRemoveButton.apply {
                setBackgroundResource(
                    context.resources.getIdentifier(
                        StringBuilder("btn_normal_")
                            .append(mGlobalThemeVariable.globalThemeIndex)
                            .toString(),
                        "drawable",
                        context.packageName
                    )
                )
                typeface = mGlobalThemeVariable.globalInterfaceTypeface
                setTextColor(mGlobalThemeVariable.globalThemeColor)
            }
        }
    }

    // handle widgets in the alarm dialog
    override fun onClick(v: View?) {
        when {
            v === binding.dateTimeReminderCheckbox -> {
                onSetReminderClick()
            }

            v === binding.dateTimeOkButton -> {
                // calendarDate only supplies the picked day; its year, month and day are copied
                // onto calendar below.
                val calendarDate = Calendar.getInstance()
                calendarDate.time = binding.datePicker.date

                val calendar = Calendar.getInstance()
                if (reminderOn) {
                    // set time to calendar
                    calendar.time = binding.timePicker.getDate()
                } else {
                    // set current time to calendar
                    calendar.time = Date()
                }

                // Only the day fields are replaced, so the hour and minute come from the time
                // picker, or from the current time when the reminder is off. A picked day with
                // 09:30 on the picker gives that day at 09:30.
                calendar.set(Calendar.YEAR, calendarDate.get(Calendar.YEAR))
                calendar.set(Calendar.MONTH, calendarDate.get(Calendar.MONTH))
                calendar.set(Calendar.DAY_OF_MONTH, calendarDate.get(Calendar.DAY_OF_MONTH))
                calendarDate.clear()

                // The callback runs before dismiss, while the dialog is still showing.
                onDateTimeDismiss.onDateTimeDialogDismiss(calendar.time, reminderOn)
                dismiss()
            }

            v === binding.dateTimeCancelButton -> {
                dismiss()
            }

            v === binding.dateTimeRemoveButton -> {
                // Remove reports no date and the reminder off, so the caller can clear both.
                onDateTimeDismiss.onDateTimeDialogDismiss(null, false)
                dismiss()
            }

        }
    }

    /**
     * Catch onClick checkbox
     */
    private fun onSetReminderClick() {
        // When permission is missing, the popup is shown only if no retry is pending from a
        // positive popup answer.
        if (XiaomiHelper.isAutoStartPermissionEnabled(context)) {
            scheduleReminderNotification()
        } else if (!isGoToSettingsXiaomiAutoStart) {
            XiaomiHelper.setListener(this)
            XiaomiHelper.showPopupForAutostartPermission(context)
        }

        // The flag is reset on every call, so a retry from onResumeActivity happens once. Any new
        // popup answer sets the flag again later through onAutostartPopupButtonClick.
        isGoToSettingsXiaomiAutoStart = false
    }

    /**
     * Save state from checkbox to local variable
     */
    private fun scheduleReminderNotification() {
        // The toggle happens first and may be undone by the exact-alarm check below.
        reminderOn = !reminderOn
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // Without exact-alarm permission, the reminder is forced off and the system screen for
            // granting it is opened. The user must then tap the checkbox again.
            if (!alarmManager.canScheduleExactAlarms()) {
                reminderOn = false
                context.startActivity(Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM))
            }
        }

        // The time picker and the checkbox image follow the final value of reminderOn.
        when (reminderOn) {
            true -> {
                binding.apply {
                    timePicker.enableTimePicker()
                    dateTimeReminderCheckbox.setImageDrawable(checkboxChecked)
                }
            }

            else -> {
                binding.apply {
                    timePicker.disableTimePicker()
                    dateTimeReminderCheckbox.setImageDrawable(checkboxNormal)
                }
            }
        }
    }

    /**
     * Remembers whether the user chose to open the autostart settings
     */
    override fun onAutostartPopupButtonClick(isPositiveBtnClick: Boolean) {
        isGoToSettingsXiaomiAutoStart = isPositiveBtnClick
    }

    override fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        // Setting a dismiss listener also removes the listener registered with XiaomiHelper.
        XiaomiHelper.removeListener()
        super.setOnDismissListener(listener)
    }

    /**
     * The host activity calls this when it resumes. If the user chose to open the autostart
     * settings, the toggle is retried and the permission is checked again.
     */
    fun onResumeActivity() {
        if (isGoToSettingsXiaomiAutoStart) {
            onSetReminderClick()
        }
    }
}
