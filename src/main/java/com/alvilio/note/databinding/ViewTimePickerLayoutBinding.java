/*
 * Holds typed references to the views of the time picker layout: a root LinearLayout holding hour,
 * minute and AM/PM text fields, each with a minus and a plus image. The inflate overloads build
 * the view tree from R.layout.view_time_picker_layout and hand its root to bind. bind looks up
 * each child by ID and either builds the binding or throws, naming the first ID it could not find.
 * Each reference is set once in the constructor and never changes, so callers may read the fields
 * as soon as inflate or bind returns.
 */
package com.alvilio.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvilio.note.R;

public final class ViewTimePickerLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editAmPm;

  @NonNull
  public final EditText editHour;

  @NonNull
  public final EditText editMinute;

  @NonNull
  public final ImageView minusAmPm;

  @NonNull
  public final ImageView minusHour;

  @NonNull
  public final ImageView minusMinute;

  @NonNull
  public final ImageView plusAmPm;

  @NonNull
  public final ImageView plusHour;

  @NonNull
  public final ImageView plusMinute;

  /**
   * The same object as rootView, since bind casts the root itself rather than looking up a child.
   */
  @NonNull
  public final LinearLayout timeHolder;

  /**
   * Private, so instances come only from bind, which has already checked every looked-up view for
   * null.
   */
  private ViewTimePickerLayoutBinding(@NonNull LinearLayout rootView, @NonNull EditText editAmPm,
      @NonNull EditText editHour, @NonNull EditText editMinute, @NonNull ImageView minusAmPm,
      @NonNull ImageView minusHour, @NonNull ImageView minusMinute, @NonNull ImageView plusAmPm,
      @NonNull ImageView plusHour, @NonNull ImageView plusMinute,
      @NonNull LinearLayout timeHolder) {
    this.rootView = rootView;
    this.editAmPm = editAmPm;
    this.editHour = editHour;
    this.editMinute = editMinute;
    this.minusAmPm = minusAmPm;
    this.minusHour = minusHour;
    this.minusMinute = minusMinute;
    this.plusAmPm = plusAmPm;
    this.plusHour = plusHour;
    this.plusMinute = plusMinute;
    this.timeHolder = timeHolder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTimePickerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: with no parent and attachToParent false, the caller must add the returned
    // root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTimePickerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view by hand, so bind receives the
    // inflated root rather than the parent, which inflate would return when attaching; parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_time_picker_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTimePickerLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID to id before searching, so a break leaves id holding the ID that
    // failed; lookups stop at the first failure, so if edit_hour and plus_minute are both absent,
    // only edit_hour is reported.
    missingId: {
      id = R.id.edit_am_pm;
      EditText editAmPm = ViewBindings.findChildViewById(rootView, id);
      if (editAmPm == null) {
        break missingId;
      }

      id = R.id.edit_hour;
      EditText editHour = ViewBindings.findChildViewById(rootView, id);
      if (editHour == null) {
        break missingId;
      }

      id = R.id.edit_minute;
      EditText editMinute = ViewBindings.findChildViewById(rootView, id);
      if (editMinute == null) {
        break missingId;
      }

      id = R.id.minus_am_pm;
      ImageView minusAmPm = ViewBindings.findChildViewById(rootView, id);
      if (minusAmPm == null) {
        break missingId;
      }

      id = R.id.minus_hour;
      ImageView minusHour = ViewBindings.findChildViewById(rootView, id);
      if (minusHour == null) {
        break missingId;
      }

      id = R.id.minus_minute;
      ImageView minusMinute = ViewBindings.findChildViewById(rootView, id);
      if (minusMinute == null) {
        break missingId;
      }

      id = R.id.plus_am_pm;
      ImageView plusAmPm = ViewBindings.findChildViewById(rootView, id);
      if (plusAmPm == null) {
        break missingId;
      }

      id = R.id.plus_hour;
      ImageView plusHour = ViewBindings.findChildViewById(rootView, id);
      if (plusHour == null) {
        break missingId;
      }

      id = R.id.plus_minute;
      ImageView plusMinute = ViewBindings.findChildViewById(rootView, id);
      if (plusMinute == null) {
        break missingId;
      }

      // The holder needs no lookup because it is the root itself; the cast throws
      // ClassCastException if rootView is not a LinearLayout.
      LinearLayout timeHolder = (LinearLayout) rootView;

      return new ViewTimePickerLayoutBinding((LinearLayout) rootView, editAmPm, editHour,
          editMinute, minusAmPm, minusHour, minusMinute, plusAmPm, plusHour, plusMinute, timeHolder
          );
    }
    // Reached only through a break; turns the numeric ID into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
