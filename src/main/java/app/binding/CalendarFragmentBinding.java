/*
 * Inflates the calendar fragment layout and resolves its three required child views into final
 * fields, so callers can reach them without repeated lookups. inflate builds the view tree and
 * hands it to bind, which looks up each child by ID and either returns a fully populated instance
 * or throws. bind can also be called on its own with a tree that was inflated elsewhere.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tormevel.my.color.note.notepad.R;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.alvilio.note.calendar.CalendarCustomView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CalendarFragmentBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CalendarCustomView calendar;

  @NonNull
  public final ExtendedFloatingActionButton fabAddNew;

  @NonNull
  public final View newNoteDim;

  private CalendarFragmentBinding(@NonNull ConstraintLayout rootView,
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
  public static CalendarFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params for the root.
    // Attaching happens separately below, so the returned view is always the layout's own root.
    // Passing true for attachToParent with a null parent calls addView on null.
    View root = inflater.inflate(R.layout.fragment_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order. The first one that returns null leaves this block with id
    // still holding that view's ID, so the exception names the first missing view.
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

      // The root must itself be a ConstraintLayout, otherwise this cast throws ClassCastException.
      return new CalendarFragmentBinding((ConstraintLayout) rootView, calendar, fabAddNew,
          newNoteDim);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
