/*
 * Binds the checklist's final-row layout, a RelativeLayout root with one required TextView,
 * checklist_item_add_new. Both inflate overloads end in bind, which finds that TextView or throws
 * NullPointerException naming its id.
 */
package com.alvilio.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvilio.note.R;

public final class LayoutChecklistLastItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView checklistItemAddNew;

  private LayoutChecklistLastItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView checklistItemAddNew) {
    this.rootView = rootView;
    this.checklistItemAddNew = checklistItemAddNew;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChecklistLastItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChecklistLastItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout root, not the parent, comes back; a parent passed here
    // still shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.layout_checklist_last_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChecklistLastItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.checklist_item_add_new;
      // A view with this id that is not a TextView fails with ClassCastException on this
      // assignment instead of reaching the missing-view branch.
      TextView checklistItemAddNew = ViewBindings.findChildViewById(rootView, id);
      if (checklistItemAddNew == null) {
        break missingId;
      }

      // Cast to RelativeLayout; a root of a different type fails here.
      return new LayoutChecklistLastItemBinding((RelativeLayout) rootView, checklistItemAddNew);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
