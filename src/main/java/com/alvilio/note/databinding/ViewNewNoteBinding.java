/*
 * Binds the new-note chooser: a RelativeLayout root holding three option groups, for checklist,
 * predefined and text notes. Each group is a RelativeLayout container with an icon ImageView and a
 * label TextView. inflate inflates R.layout.view_new_note and feeds its root to bind, which
 * performs nine id lookups in a fixed order plus one cast of the root. The first lookup that
 * returns null stops construction with a NullPointerException naming that id. Otherwise the
 * constructor stores all references, and the instance holds no other state.
 */
package com.alvilio.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvilio.note.R;

public final class ViewNewNoteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each option's container, icon and label are separate fields, so callers reach any of the nine
   * views without making their own findViewById calls.
   */
  @NonNull
  public final RelativeLayout newChecklistNoteBtn;

  @NonNull
  public final ImageView newChecklistNoteIcon;

  @NonNull
  public final TextView newChecklistNoteText;

  /**
   * This is the same object as rootView, because bind casts the root view for both.
   */
  @NonNull
  public final RelativeLayout newNoteHolder;

  @NonNull
  public final RelativeLayout newPredefinedNoteBtn;

  @NonNull
  public final ImageView newPredefinedNoteIcon;

  @NonNull
  public final TextView newPredefinedNoteText;

  @NonNull
  public final RelativeLayout newTextNoteBtn;

  @NonNull
  public final ImageView newTextNoteIcon;

  @NonNull
  public final TextView newTextNoteText;

  private ViewNewNoteBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout newChecklistNoteBtn, @NonNull ImageView newChecklistNoteIcon,
      @NonNull TextView newChecklistNoteText, @NonNull RelativeLayout newNoteHolder,
      @NonNull RelativeLayout newPredefinedNoteBtn, @NonNull ImageView newPredefinedNoteIcon,
      @NonNull TextView newPredefinedNoteText, @NonNull RelativeLayout newTextNoteBtn,
      @NonNull ImageView newTextNoteIcon, @NonNull TextView newTextNoteText) {
    this.rootView = rootView;
    this.newChecklistNoteBtn = newChecklistNoteBtn;
    this.newChecklistNoteIcon = newChecklistNoteIcon;
    this.newChecklistNoteText = newChecklistNoteText;
    this.newNoteHolder = newNoteHolder;
    this.newPredefinedNoteBtn = newPredefinedNoteBtn;
    this.newPredefinedNoteIcon = newPredefinedNoteIcon;
    this.newPredefinedNoteText = newPredefinedNoteText;
    this.newTextNoteBtn = newTextNoteBtn;
    this.newTextNoteIcon = newTextNoteIcon;
    this.newTextNoteText = newTextNoteText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNewNoteBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: there is no parent, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNewNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is set to false, so the inflater returns the layout root itself. Adding the root to
    // parent is left to the next step, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_new_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNewNoteBinding bind(@NonNull View rootView) {
    // id holds the id of the latest lookup, so when a break leaves the block it still names the
    // view that was not found.
    int id;
    missingId: {
      id = R.id.new_checklist_note_btn;
      RelativeLayout newChecklistNoteBtn = ViewBindings.findChildViewById(rootView, id);
      if (newChecklistNoteBtn == null) {
        break missingId;
      }

      id = R.id.new_checklist_note_icon;
      ImageView newChecklistNoteIcon = ViewBindings.findChildViewById(rootView, id);
      if (newChecklistNoteIcon == null) {
        break missingId;
      }

      id = R.id.new_checklist_note_text;
      TextView newChecklistNoteText = ViewBindings.findChildViewById(rootView, id);
      if (newChecklistNoteText == null) {
        break missingId;
      }

      // The root is cast only after the three checklist views are found. A root that is not a
      // RelativeLayout throws a ClassCastException here, but a missing checklist view is reported
      // first.
      RelativeLayout newNoteHolder = (RelativeLayout) rootView;

      id = R.id.new_predefined_note_btn;
      RelativeLayout newPredefinedNoteBtn = ViewBindings.findChildViewById(rootView, id);
      if (newPredefinedNoteBtn == null) {
        break missingId;
      }

      id = R.id.new_predefined_note_icon;
      ImageView newPredefinedNoteIcon = ViewBindings.findChildViewById(rootView, id);
      if (newPredefinedNoteIcon == null) {
        break missingId;
      }

      id = R.id.new_predefined_note_text;
      TextView newPredefinedNoteText = ViewBindings.findChildViewById(rootView, id);
      if (newPredefinedNoteText == null) {
        break missingId;
      }

      // Lookups continue in a fixed order. If, say, new_text_note_btn is absent, the six earlier
      // lookups succeeded and the message names new_text_note_btn.
      id = R.id.new_text_note_btn;
      RelativeLayout newTextNoteBtn = ViewBindings.findChildViewById(rootView, id);
      if (newTextNoteBtn == null) {
        break missingId;
      }

      id = R.id.new_text_note_icon;
      ImageView newTextNoteIcon = ViewBindings.findChildViewById(rootView, id);
      if (newTextNoteIcon == null) {
        break missingId;
      }

      id = R.id.new_text_note_text;
      TextView newTextNoteText = ViewBindings.findChildViewById(rootView, id);
      if (newTextNoteText == null) {
        break missingId;
      }

      // Reached only if all nine lookups returned views, so none of the stored fields is null.
      return new ViewNewNoteBinding((RelativeLayout) rootView, newChecklistNoteBtn,
          newChecklistNoteIcon, newChecklistNoteText, newNoteHolder, newPredefinedNoteBtn,
          newPredefinedNoteIcon, newPredefinedNoteText, newTextNoteBtn, newTextNoteIcon,
          newTextNoteText);
    }
    // Turns the id left from the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
