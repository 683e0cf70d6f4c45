/*
 * Holds typed references to the date picker row: a LinearLayout root, three EditText fields for
 * day, month and year, and a minus and a plus ImageView for each field. Callers get an instance
 * from inflate, which inflates R.layout.view_date_picker_layout and passes the result to bind, or
 * they call bind directly on a view that is already inflated. bind looks up each child by id in a
 * fixed order and throws as soon as one is missing, so a constructed binding never holds a null
 * view. The instance keeps no state beyond these final references.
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

public final class ViewDatePickerLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView, because bind casts the root view once for this field and
   * again for rootView.
   */
  @NonNull
  public final LinearLayout dateHolder;

  @NonNull
  public final EditText editDay;

  @NonNull
  public final EditText editMonth;

  @NonNull
  public final EditText editYear;

  @NonNull
  public final ImageView minusDay;

  @NonNull
  public final ImageView minusMonth;

  @NonNull
  public final ImageView minusYear;

  @NonNull
  public final ImageView plusDay;

  @NonNull
  public final ImageView plusMonth;

  @NonNull
  public final ImageView plusYear;

  private ViewDatePickerLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dateHolder, @NonNull EditText editDay, @NonNull EditText editMonth,
      @NonNull EditText editYear, @NonNull ImageView minusDay, @NonNull ImageView minusMonth,
      @NonNull ImageView minusYear, @NonNull ImageView plusDay, @NonNull ImageView plusMonth,
      @NonNull ImageView plusYear) {
    this.rootView = rootView;
    this.dateHolder = dateHolder;
    this.editDay = editDay;
    this.editMonth = editMonth;
    this.editYear = editYear;
    this.minusDay = minusDay;
    this.minusMonth = minusMonth;
    this.minusYear = minusYear;
    this.plusDay = plusDay;
    this.plusMonth = plusMonth;
    this.plusYear = plusYear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDatePickerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout attributes are not turned into layout params, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDatePickerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false. The inflater can then build layout params for
    // the root from parent, while the returned view stays the inflated root rather than parent.
    // Attaching is done by hand below.
    View root = inflater.inflate(R.layout.view_date_picker_layout, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDatePickerLayoutBinding bind(@NonNull View rootView) {
    // A root that is not a LinearLayout fails here with a ClassCastException, before any lookup
    // runs.
    LinearLayout dateHolder = (LinearLayout) rootView;

    // id always holds the most recent id looked up, so after a break it names the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.edit_day;
      // Each lookup that returns null leaves the labeled block early. For example, if edit_day and
      // edit_month are found but edit_year is not, id is R.id.edit_year when the break runs.
      EditText editDay = ViewBindings.findChildViewById(rootView, id);
      if (editDay == null) {
        break missingId;
      }

      id = R.id.edit_month;
      EditText editMonth = ViewBindings.findChildViewById(rootView, id);
      if (editMonth == null) {
        break missingId;
      }

      id = R.id.edit_year;
      EditText editYear = ViewBindings.findChildViewById(rootView, id);
      if (editYear == null) {
        break missingId;
      }

      id = R.id.minus_day;
      ImageView minusDay = ViewBindings.findChildViewById(rootView, id);
      if (minusDay == null) {
        break missingId;
      }

      id = R.id.minus_month;
      ImageView minusMonth = ViewBindings.findChildViewById(rootView, id);
      if (minusMonth == null) {
        break missingId;
      }

      id = R.id.minus_year;
      ImageView minusYear = ViewBindings.findChildViewById(rootView, id);
      if (minusYear == null) {
        break missingId;
      }

      id = R.id.plus_day;
      ImageView plusDay = ViewBindings.findChildViewById(rootView, id);
      if (plusDay == null) {
        break missingId;
      }

      id = R.id.plus_month;
      ImageView plusMonth = ViewBindings.findChildViewById(rootView, id);
      if (plusMonth == null) {
        break missingId;
      }

      id = R.id.plus_year;
      ImageView plusYear = ViewBindings.findChildViewById(rootView, id);
      if (plusYear == null) {
        break missingId;
      }

      // This is reached only when all nine lookups succeeded.
      return new ViewDatePickerLayoutBinding((LinearLayout) rootView, dateHolder, editDay,
          editMonth, editYear, minusDay, minusMonth, minusYear, plusDay, plusMonth, plusYear);
    }
    // Converts the numeric id left from the failed lookup into its resource name, so the exception
    // message shows a readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
