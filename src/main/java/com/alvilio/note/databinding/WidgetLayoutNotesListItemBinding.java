/*
 * Holds typed references to the views of one notes-list item layout rooted at a RelativeLayout.
 * These are the title, text and date fields, the category, lock and reminder images, and a
 * checklist block with two fixed rows, each made of a holder, an image and a text. The inflate
 * overloads build R.layout.widget_layout_notes_list_item and pass its root to bind. bind finds
 * each child by ID in a fixed order and either returns a binding whose fields are all non-null or
 * throws, naming the first missing ID. The fields are final, so a binding stays tied to the one
 * view tree it was made from.
 */
package com.alvilio.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvilio.note.R;

public final class WidgetLayoutNotesListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView noteItemCategory;

  /**
   * Checklist views come as one LinearLayout plus two numbered rows, 0 and 1; there are exactly
   * two row slots, each with its own holder, image and text.
   */
  @NonNull
  public final LinearLayout noteItemChecklist;

  @NonNull
  public final RelativeLayout noteItemChecklist0;

  @NonNull
  public final ImageView noteItemChecklist0Image;

  @NonNull
  public final TextView noteItemChecklist0Text;

  @NonNull
  public final RelativeLayout noteItemChecklist1;

  @NonNull
  public final ImageView noteItemChecklist1Image;

  @NonNull
  public final TextView noteItemChecklist1Text;

  @NonNull
  public final TextView noteItemDate;

  /**
   * The same object as rootView, not a separate child.
   */
  @NonNull
  public final RelativeLayout noteItemHolder;

  @NonNull
  public final ImageView noteItemLock;

  @NonNull
  public final ImageView noteItemReminder;

  @NonNull
  public final TextView noteItemText;

  @NonNull
  public final TextView noteItemTitle;

  /**
   * Private, so instances come only from bind, after each of the thirteen looked-up views has been
   * found.
   */
  private WidgetLayoutNotesListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView noteItemCategory, @NonNull LinearLayout noteItemChecklist,
      @NonNull RelativeLayout noteItemChecklist0, @NonNull ImageView noteItemChecklist0Image,
      @NonNull TextView noteItemChecklist0Text, @NonNull RelativeLayout noteItemChecklist1,
      @NonNull ImageView noteItemChecklist1Image, @NonNull TextView noteItemChecklist1Text,
      @NonNull TextView noteItemDate, @NonNull RelativeLayout noteItemHolder,
      @NonNull ImageView noteItemLock, @NonNull ImageView noteItemReminder,
      @NonNull TextView noteItemText, @NonNull TextView noteItemTitle) {
    this.rootView = rootView;
    this.noteItemCategory = noteItemCategory;
    this.noteItemChecklist = noteItemChecklist;
    this.noteItemChecklist0 = noteItemChecklist0;
    this.noteItemChecklist0Image = noteItemChecklist0Image;
    this.noteItemChecklist0Text = noteItemChecklist0Text;
    this.noteItemChecklist1 = noteItemChecklist1;
    this.noteItemChecklist1Image = noteItemChecklist1Image;
    this.noteItemChecklist1Text = noteItemChecklist1Text;
    this.noteItemDate = noteItemDate;
    this.noteItemHolder = noteItemHolder;
    this.noteItemLock = noteItemLock;
    this.noteItemReminder = noteItemReminder;
    this.noteItemText = noteItemText;
    this.noteItemTitle = noteItemTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetLayoutNotesListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: with no parent, the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetLayoutNotesListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating with attach false, so bind always receives the
    // item root; when attachToParent is true the parent must not be null.
    View root = inflater.inflate(R.layout.widget_layout_notes_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetLayoutNotesListItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single failure exit: each step stores its ID in id, then breaks
    // out if the view is missing, leaving that ID for the message. Order matters only for which ID
    // is reported; if note_item_date and note_item_title are both absent, the error names
    // note_item_date.
    missingId: {
      id = R.id.note_item_category;
      ImageView noteItemCategory = ViewBindings.findChildViewById(rootView, id);
      if (noteItemCategory == null) {
        break missingId;
      }

      id = R.id.note_item_checklist;
      LinearLayout noteItemChecklist = ViewBindings.findChildViewById(rootView, id);
      if (noteItemChecklist == null) {
        break missingId;
      }

      id = R.id.note_item_checklist_0;
      RelativeLayout noteItemChecklist0 = ViewBindings.findChildViewById(rootView, id);
      if (noteItemChecklist0 == null) {
        break missingId;
      }

      id = R.id.note_item_checklist_0_image;
      ImageView noteItemChecklist0Image = ViewBindings.findChildViewById(rootView, id);
      if (noteItemChecklist0Image == null) {
        break missingId;
      }

      id = R.id.note_item_checklist_0_text;
      TextView noteItemChecklist0Text = ViewBindings.findChildViewById(rootView, id);
      if (noteItemChecklist0Text == null) {
        break missingId;
      }

      id = R.id.note_item_checklist_1;
      RelativeLayout noteItemChecklist1 = ViewBindings.findChildViewById(rootView, id);
      if (noteItemChecklist1 == null) {
        break missingId;
      }

      id = R.id.note_item_checklist_1_image;
      ImageView noteItemChecklist1Image = ViewBindings.findChildViewById(rootView, id);
      if (noteItemChecklist1Image == null) {
        break missingId;
      }

      id = R.id.note_item_checklist_1_text;
      TextView noteItemChecklist1Text = ViewBindings.findChildViewById(rootView, id);
      if (noteItemChecklist1Text == null) {
        break missingId;
      }

      id = R.id.note_item_date;
      TextView noteItemDate = ViewBindings.findChildViewById(rootView, id);
      if (noteItemDate == null) {
        break missingId;
      }

      // Taken from the root between the date and lock lookups, with no lookup and no null check;
      // the cast throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout noteItemHolder = (RelativeLayout) rootView;

      id = R.id.note_item_lock;
      ImageView noteItemLock = ViewBindings.findChildViewById(rootView, id);
      if (noteItemLock == null) {
        break missingId;
      }

      id = R.id.note_item_reminder;
      ImageView noteItemReminder = ViewBindings.findChildViewById(rootView, id);
      if (noteItemReminder == null) {
        break missingId;
      }

      id = R.id.note_item_text;
      TextView noteItemText = ViewBindings.findChildViewById(rootView, id);
      if (noteItemText == null) {
        break missingId;
      }

      id = R.id.note_item_title;
      TextView noteItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (noteItemTitle == null) {
        break missingId;
      }

      // The root is cast a second time here for rootView, so rootView and noteItemHolder refer to
      // the same view.
      return new WidgetLayoutNotesListItemBinding((RelativeLayout) rootView, noteItemCategory,
          noteItemChecklist, noteItemChecklist0, noteItemChecklist0Image, noteItemChecklist0Text,
          noteItemChecklist1, noteItemChecklist1Image, noteItemChecklist1Text, noteItemDate,
          noteItemHolder, noteItemLock, noteItemReminder, noteItemText, noteItemTitle);
    }
    // Only the first missing ID is reported; getResourceName turns it into a package:type/name
    // string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
