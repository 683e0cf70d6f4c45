/*
 * Binds the checklist row layout: the checklistItemCheckbox and checklistItemDelete ImageViews and
 * the checklistItemEdittext EditText, found by id, plus the RelativeLayout root itself. inflate
 * defers to bind, which checks the three children in order and throws NullPointerException naming
 * the first missing id before building the binding.
 */
package com.alvilio.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvilio.note.R;

public final class LayoutChecklistItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView checklistItemCheckbox;

  @NonNull
  public final ImageView checklistItemDelete;

  @NonNull
  public final EditText checklistItemEdittext;

  /**
   * Holds the same object as rootView, so getRoot() and this field are interchangeable.
   */
  @NonNull
  public final RelativeLayout checklistItemHolder;

  private LayoutChecklistItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView checklistItemCheckbox, @NonNull ImageView checklistItemDelete,
      @NonNull EditText checklistItemEdittext, @NonNull RelativeLayout checklistItemHolder) {
    this.rootView = rootView;
    this.checklistItemCheckbox = checklistItemCheckbox;
    this.checklistItemDelete = checklistItemDelete;
    this.checklistItemEdittext = checklistItemEdittext;
    this.checklistItemHolder = checklistItemHolder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChecklistItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChecklistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is done by addView below, which
    // needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.layout_checklist_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChecklistItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.checklist_item_checkbox;
      ImageView checklistItemCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (checklistItemCheckbox == null) {
        break missingId;
      }

      id = R.id.checklist_item_delete;
      ImageView checklistItemDelete = ViewBindings.findChildViewById(rootView, id);
      if (checklistItemDelete == null) {
        break missingId;
      }

      id = R.id.checklist_item_edittext;
      EditText checklistItemEdittext = ViewBindings.findChildViewById(rootView, id);
      if (checklistItemEdittext == null) {
        break missingId;
      }

      // Not looked up by id: the holder is the root view itself, so it is taken by casting
      // rootView and can never be reported missing.
      RelativeLayout checklistItemHolder = (RelativeLayout) rootView;

      // rootView is cast to the same type a second time; this cast cannot fail, since the one just
      // above would already have thrown ClassCastException.
      return new LayoutChecklistItemBinding((RelativeLayout) rootView, checklistItemCheckbox,
          checklistItemDelete, checklistItemEdittext, checklistItemHolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
