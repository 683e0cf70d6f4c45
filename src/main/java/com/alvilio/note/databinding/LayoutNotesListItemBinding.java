/*
 * Binds a note list row: a ConstraintLayout root, also exposed as noteItemHolder, with 19 child
 * views. The children are a background image, category and state icons, two checklist rows each
 * made of a Group plus an image and a text, four media image slots, and date, text and title.
 * inflate reads the layout and delegates to bind, which resolves the children one by one in a
 * fixed order and constructs the binding only when every one is present. At the first absent child
 * the search stops and a NullPointerException names that id, so callers never receive a binding
 * with a null field.
 */
package com.alvilio.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvilio.note.R;

/**
 * rootView and noteItemHolder reference the same ConstraintLayout, so a change made through either
 * affects the one row view that getRoot returns.
 */
public final class LayoutNotesListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final ImageView noteItemCategory;

  @NonNull
  public final ImageView noteItemCategoryChecked;

  /**
   * noteItemChecklist0 is a ConstraintLayout Group, a helper that applies its visibility to the
   * views it references. It is held separately from the image and text fields of the same
   * checklist row.
   */
  @NonNull
  public final Group noteItemChecklist0;

  @NonNull
  public final ImageView noteItemChecklist0Image;

  @NonNull
  public final TextView noteItemChecklist0Text;

  @NonNull
  public final Group noteItemChecklist1;

  @NonNull
  public final ImageView noteItemChecklist1Image;

  @NonNull
  public final TextView noteItemChecklist1Text;

  @NonNull
  public final TextView noteItemDate;

  @NonNull
  public final ConstraintLayout noteItemHolder;

  @NonNull
  public final ImageView noteItemLock;

  /**
   * The four media slots are separate ImageView fields rather than an array, so code filling them
   * must address each slot by name.
   */
  @NonNull
  public final ImageView noteItemMedia0;

  @NonNull
  public final ImageView noteItemMedia1;

  @NonNull
  public final ImageView noteItemMedia2;

  @NonNull
  public final ImageView noteItemMedia3;

  @NonNull
  public final ImageView noteItemPinned;

  @NonNull
  public final ImageView noteItemReminder;

  @NonNull
  public final TextView noteItemText;

  @NonNull
  public final TextView noteItemTitle;

  /**
   * Parameters are positional and many share a type, so the argument list in bind must keep this
   * exact order. Swapping two ImageViews would still compile but would bind the wrong views.
   */
  private LayoutNotesListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView background, @NonNull ImageView noteItemCategory,
      @NonNull ImageView noteItemCategoryChecked, @NonNull Group noteItemChecklist0,
      @NonNull ImageView noteItemChecklist0Image, @NonNull TextView noteItemChecklist0Text,
      @NonNull Group noteItemChecklist1, @NonNull ImageView noteItemChecklist1Image,
      @NonNull TextView noteItemChecklist1Text, @NonNull TextView noteItemDate,
      @NonNull ConstraintLayout noteItemHolder, @NonNull ImageView noteItemLock,
      @NonNull ImageView noteItemMedia0, @NonNull ImageView noteItemMedia1,
      @NonNull ImageView noteItemMedia2, @NonNull ImageView noteItemMedia3,
      @NonNull ImageView noteItemPinned, @NonNull ImageView noteItemReminder,
      @NonNull TextView noteItemText, @NonNull TextView noteItemTitle) {
    this.rootView = rootView;
    this.background = background;
    this.noteItemCategory = noteItemCategory;
    this.noteItemCategoryChecked = noteItemCategoryChecked;
    this.noteItemChecklist0 = noteItemChecklist0;
    this.noteItemChecklist0Image = noteItemChecklist0Image;
    this.noteItemChecklist0Text = noteItemChecklist0Text;
    this.noteItemChecklist1 = noteItemChecklist1;
    this.noteItemChecklist1Image = noteItemChecklist1Image;
    this.noteItemChecklist1Text = noteItemChecklist1Text;
    this.noteItemDate = noteItemDate;
    this.noteItemHolder = noteItemHolder;
    this.noteItemLock = noteItemLock;
    this.noteItemMedia0 = noteItemMedia0;
    this.noteItemMedia1 = noteItemMedia1;
    this.noteItemMedia2 = noteItemMedia2;
    this.noteItemMedia3 = noteItemMedia3;
    this.noteItemPinned = noteItemPinned;
    this.noteItemReminder = noteItemReminder;
    this.noteItemText = noteItemText;
    this.noteItemTitle = noteItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotesListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotesListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent calls addView on parent, so parent must then be non-null. Otherwise
    // parent only shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.layout_notes_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotesListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookups follow field order, except that noteItemHolder is taken from the root between date
      // and lock. Example: with note_item_date present and note_item_lock missing, id is
      // R.id.note_item_lock when the break happens, so that name appears in the message.
      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.note_item_category;
      ImageView noteItemCategory = ViewBindings.findChildViewById(rootView, id);
      if (noteItemCategory == null) {
        break missingId;
      }

      id = R.id.note_item_category_checked;
      ImageView noteItemCategoryChecked = ViewBindings.findChildViewById(rootView, id);
      if (noteItemCategoryChecked == null) {
        break missingId;
      }

      // The Group ids are note_item_checklist0 and note_item_checklist1, while their image and
      // text ids use note_item_checklist_0_ and note_item_checklist_1_. Each lookup must use the
      // id exactly as it appears in R.
      id = R.id.note_item_checklist0;
      Group noteItemChecklist0 = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.note_item_checklist1;
      Group noteItemChecklist1 = ViewBindings.findChildViewById(rootView, id);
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

      // The holder needs no lookup or null check because it is the root itself. The cast throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      ConstraintLayout noteItemHolder = (ConstraintLayout) rootView;

      id = R.id.note_item_lock;
      ImageView noteItemLock = ViewBindings.findChildViewById(rootView, id);
      if (noteItemLock == null) {
        break missingId;
      }

      id = R.id.note_item_media_0;
      ImageView noteItemMedia0 = ViewBindings.findChildViewById(rootView, id);
      if (noteItemMedia0 == null) {
        break missingId;
      }

      id = R.id.note_item_media_1;
      ImageView noteItemMedia1 = ViewBindings.findChildViewById(rootView, id);
      if (noteItemMedia1 == null) {
        break missingId;
      }

      id = R.id.note_item_media_2;
      ImageView noteItemMedia2 = ViewBindings.findChildViewById(rootView, id);
      if (noteItemMedia2 == null) {
        break missingId;
      }

      id = R.id.note_item_media_3;
      ImageView noteItemMedia3 = ViewBindings.findChildViewById(rootView, id);
      if (noteItemMedia3 == null) {
        break missingId;
      }

      id = R.id.note_item_pinned;
      ImageView noteItemPinned = ViewBindings.findChildViewById(rootView, id);
      if (noteItemPinned == null) {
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

      // Title is the last lookup. If only the title is absent, the eighteen earlier views were all
      // found, but no binding is built and the exception is still thrown.
      id = R.id.note_item_title;
      TextView noteItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (noteItemTitle == null) {
        break missingId;
      }

      // Every local passed here is non-null, since each null check above breaks out before this
      // return is reached.
      return new LayoutNotesListItemBinding((ConstraintLayout) rootView, background,
          noteItemCategory, noteItemCategoryChecked, noteItemChecklist0, noteItemChecklist0Image,
          noteItemChecklist0Text, noteItemChecklist1, noteItemChecklist1Image,
          noteItemChecklist1Text, noteItemDate, noteItemHolder, noteItemLock, noteItemMedia0,
          noteItemMedia1, noteItemMedia2, noteItemMedia3, noteItemPinned, noteItemReminder,
          noteItemText, noteItemTitle);
    }
    // Reached only via a break, so id holds the first missing view's id. getResourceName turns it
    // into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
