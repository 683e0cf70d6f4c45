/*
 * Binds the pinned-note divider item layout, whose ConstraintLayout root holds one required view.
 * inflate creates the tree and delegates to bind, which looks up that single child and throws if
 * it is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tormevel.my.color.note.notepad.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NoteDividerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so bind applies no cast to it.
   */
  @NonNull
  public final View pinnedNoteDivider;

  private NoteDividerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View pinnedNoteDivider) {
    this.rootView = rootView;
    this.pinnedNoteDivider = pinnedNoteDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoteDividerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the item root instead of the parent. Adding the root to
    // the parent is left to the attachToParent branch, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_item_note_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoteDividerItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pinned_note_divider;
      View pinnedNoteDivider = ViewBindings.findChildViewById(rootView, id);
      if (pinnedNoteDivider == null) {
        break missingId;
      }

      return new NoteDividerItemBinding((ConstraintLayout) rootView, pinnedNoteDivider);
    }
    // Reached only when the divider view is missing. The resource name of its id goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
