/*
 * Binds the fragment_calendar layout: a ConstraintLayout root with a CalendarCustomView, an
 * ExtendedFloatingActionButton and a plain View. inflate produces the tree and calls bind. bind
 * finds the three children in order and throws with the missing id's name if any of them is
 * absent.
 */
package com.alvilio.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.alvilio.note.R;
import com.alvilio.note.calendar.CalendarCustomView;

public final class FragmentCalendarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CalendarCustomView calendar;

  @NonNull
  public final ExtendedFloatingActionButton fabAddNew;

  /**
   * Typed as a plain View, so any view class carrying new_note_dim satisfies the lookup and no
   * cast can fail here.
   */
  @NonNull
  public final View newNoteDim;

  /**
   * Private, so instances exist only after bind has found all three children.
   */
  private FragmentCalendarBinding(@NonNull ConstraintLayout rootView,
      @NonNull CalendarCustomView calendar, @NonNull ExtendedFloatingActionButton fabAddNew,
      @NonNull View newNoteDim) {
    this.rootView = rootView;
    this.calendar = calendar;
    this.fabAddNew = fabAddNew;
    this.newNoteDim = newNoteDim;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params, and attachment happens below.
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first missing id, or ClassCastException if a child or
   * the root has an unexpected type.
   */
  @NonNull
  public static FragmentCalendarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.calendar;
      CalendarCustomView calendar = ViewBindings.findChildViewById(rootView, id);
      if (calendar == null) {
        break missingId;
      }

      id = R.id.fabAddNew;
      ExtendedFloatingActionButton fabAddNew = ViewBindings.findChildViewById(rootView, id);
      if (fabAddNew == null) {
        break missingId;
      }

      id = R.id.new_note_dim;
      View newNoteDim = ViewBindings.findChildViewById(rootView, id);
      if (newNoteDim == null) {
        break missingId;
      }

      // Reached only when calendar, fabAddNew and newNoteDim were all found.
      return new FragmentCalendarBinding((ConstraintLayout) rootView, calendar, fabAddNew,
          newNoteDim);
    }
    // id is left at the value of the lookup that failed, e.g. R.id.fabAddNew when only the button
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
