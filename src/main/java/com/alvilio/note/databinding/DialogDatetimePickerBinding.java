/*
 * Binds the date-time picker dialog, giving typed access to a custom date picker and a custom time
 * picker, OK, Cancel and Remove texts, a reminder checkbox image with its text, a background view,
 * and holder, which is the root. inflate loads dialog_datetime_picker and passes the root to bind.
 * bind searches for eight children in a fixed order and fails on the first one absent. holder is
 * filled by casting the root rather than by a search.
 */
package com.alvilio.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvilio.note.R;
import com.alvilio.note.custom.views.ViewDatePicker;
import com.alvilio.note.custom.views.ViewTimePicker;

public final class DialogDatetimePickerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ViewDatePicker datePicker;

    @NonNull
    public final TextView dateTimeCancelButton;

    @NonNull
    public final TextView dateTimeOkButton;

    @NonNull
    public final ImageView dateTimeReminderCheckbox;

    @NonNull
    public final TextView dateTimeReminderText;

    @NonNull
    public final TextView dateTimeRemoveButton;

    @NonNull
    public final ConstraintLayout holder;

    @NonNull
    public final View popupBg;

    @NonNull
    public final ViewTimePicker timePicker;

    /**
     * The constructor is private, so instances exist only after bind has found every child.
     */
    private DialogDatetimePickerBinding(@NonNull ConstraintLayout rootView,
            @NonNull ViewDatePicker datePicker, @NonNull TextView dateTimeCancelButton,
            @NonNull TextView dateTimeOkButton, @NonNull ImageView dateTimeReminderCheckbox,
            @NonNull TextView dateTimeReminderText, @NonNull TextView dateTimeRemoveButton,
            @NonNull ConstraintLayout holder, @NonNull View popupBg,
            @NonNull ViewTimePicker timePicker) {
        this.rootView = rootView;
        this.datePicker = datePicker;
        this.dateTimeCancelButton = dateTimeCancelButton;
        this.dateTimeOkButton = dateTimeOkButton;
        this.dateTimeReminderCheckbox = dateTimeReminderCheckbox;
        this.dateTimeReminderText = dateTimeReminderText;
        this.dateTimeRemoveButton = dateTimeRemoveButton;
        this.holder = holder;
        this.popupBg = popupBg;
        this.timePicker = timePicker;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogDatetimePickerBinding inflate(@NonNull LayoutInflater inflater) {
        // This overload passes a null parent and false, so the root is detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogDatetimePickerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated without attaching and attached afterwards only on request. A null
        // parent with attachToParent true fails in addView.
        View root = inflater.inflate(R.layout.dialog_datetime_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogDatetimePickerBinding bind(@NonNull View rootView) {
        int id;
        // Each search sets id first. A break from this labeled block leaves id naming the first
        // view not found, and the views after it are not searched.
        missingId: {
            id = R.id.date_picker;
            // The result is cast to the custom ViewDatePicker type on assignment. A plain view
            // with this id throws ClassCastException rather than being reported as missing.
            ViewDatePicker datePicker = ViewBindings.findChildViewById(rootView, id);
            if (datePicker == null) {
                break missingId;
            }

            id = R.id.date_time_cancel_button;
            TextView dateTimeCancelButton = ViewBindings.findChildViewById(rootView, id);
            if (dateTimeCancelButton == null) {
                break missingId;
            }

            id = R.id.date_time_ok_button;
            TextView dateTimeOkButton = ViewBindings.findChildViewById(rootView, id);
            if (dateTimeOkButton == null) {
                break missingId;
            }

            id = R.id.date_time_reminder_checkbox;
            ImageView dateTimeReminderCheckbox = ViewBindings.findChildViewById(rootView, id);
            if (dateTimeReminderCheckbox == null) {
                break missingId;
            }

            id = R.id.date_time_reminder_text;
            TextView dateTimeReminderText = ViewBindings.findChildViewById(rootView, id);
            if (dateTimeReminderText == null) {
                break missingId;
            }

            id = R.id.date_time_remove_button;
            TextView dateTimeRemoveButton = ViewBindings.findChildViewById(rootView, id);
            if (dateTimeRemoveButton == null) {
                break missingId;
            }

            // This cast does not reset id, so its position among the lookups does not change which
            // id a failure reports.
            ConstraintLayout holder = (ConstraintLayout) rootView;

            id = R.id.popup_bg;
            View popupBg = ViewBindings.findChildViewById(rootView, id);
            if (popupBg == null) {
                break missingId;
            }

            id = R.id.time_picker;
            ViewTimePicker timePicker = ViewBindings.findChildViewById(rootView, id);
            if (timePicker == null) {
                break missingId;
            }

            // The root is cast twice, so rootView and holder are one object.
            return new DialogDatetimePickerBinding((ConstraintLayout) rootView, datePicker,
                    dateTimeCancelButton, dateTimeOkButton, dateTimeReminderCheckbox,
                    dateTimeReminderText, dateTimeRemoveButton, holder, popupBg, timePicker);
        }
        // For example, if time_picker is the only missing child, every earlier lookup succeeds and
        // the message ends in "id/time_picker".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
