/*
 * Binds the date-and-time picker dialog layout. inflate creates the view tree and bind resolves
 * eight required child views, returning an instance whose public fields give direct access to each
 * of them. A one-argument inflate builds the tree with no parent and leaves it detached. The root
 * layout is exposed twice, through getRoot and through dateTimeRoot, and both refer to the same
 * object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tormevel.my.color.note.notepad.R;
import com.alvilio.note.custom.views.ViewDatePicker;
import com.alvilio.note.custom.views.ViewTimePicker;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DateTimePickerBinding implements ViewBinding {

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

  /**
   * Not looked up by ID: bind sets this to the root view itself, so it is identical to what
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout dateTimeRoot;

  @NonNull
  public final View popupBg;

  @NonNull
  public final ViewTimePicker timePicker;

  private DateTimePickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewDatePicker datePicker, @NonNull TextView dateTimeCancelButton,
      @NonNull TextView dateTimeOkButton, @NonNull ImageView dateTimeReminderCheckbox,
      @NonNull TextView dateTimeReminderText, @NonNull TextView dateTimeRemoveButton,
      @NonNull ConstraintLayout dateTimeRoot, @NonNull View popupBg,
      @NonNull ViewTimePicker timePicker) {
    this.rootView = rootView;
    this.datePicker = datePicker;
    this.dateTimeCancelButton = dateTimeCancelButton;
    this.dateTimeOkButton = dateTimeOkButton;
    this.dateTimeReminderCheckbox = dateTimeReminderCheckbox;
    this.dateTimeReminderText = dateTimeReminderText;
    this.dateTimeRemoveButton = dateTimeRemoveButton;
    this.dateTimeRoot = dateTimeRoot;
    this.popupBg = popupBg;
    this.timePicker = timePicker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DateTimePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout_ attributes on the root element cannot become layout params.
    // Whoever later adds the root to a container decides its size.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DateTimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only supplies layout params, and attaching happens below when requested.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_datetime_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DateTimePickerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching. When a view is missing, the block exits
    // with id naming that view and the code after it reports it. Views are checked in the order
    // listed, and only the first missing one is reported.
    missingId: {
      id = R.id.date_picker;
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

      // The root is not searched for by ID, because findChildViewById looks only below the root.
      // It is cast directly and becomes dateTimeRoot. A root that is not a ConstraintLayout fails
      // here with ClassCastException, before the remaining lookups run.
      ConstraintLayout root = (ConstraintLayout) rootView;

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

      return new DateTimePickerBinding((ConstraintLayout) rootView, datePicker,
          dateTimeCancelButton, dateTimeOkButton, dateTimeReminderCheckbox, dateTimeReminderText,
          dateTimeRemoveButton, root, popupBg, timePicker);
    }
    // getResourceName turns the numeric ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
