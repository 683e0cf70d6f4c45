/*
 * Binds the views of one note list item, whose root is a CardView, to typed final fields. inflate
 * produces the item tree and passes it to bind. bind resolves twenty-two required children in a
 * fixed order and stops at the first missing one, throwing with its resource name. Otherwise it
 * passes all of them to the private constructor. Field names do not always follow the ids:
 * cardinalLayout comes from cardinal, descriptionLayout from clDescription, categoryImage from
 * note_item_category and titleText from note_item_title. A renamed layout id must therefore be
 * matched in the id constant used by bind, not in the field name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import com.tormevel.my.color.note.notepad.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NotesListItemBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to CardView, so a root of another class throws
   * ClassCastException when the binding is built.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout cardinalLayout;

  @NonNull
  public final ConstraintLayout clAttachments;

  @NonNull
  public final ConstraintLayout descriptionLayout;

  @NonNull
  public final Guideline guidelineVertical1;

  @NonNull
  public final ImageView categoryImage;

  @NonNull
  public final ImageView noteItemCategoryChecked;

  /**
   * A ConstraintLayout Group, whose visibility setting is applied to the views it references. The
   * image and text with the same index are bound as separate fields for direct access.
   */
  @NonNull
  public final Group noteItemChecklist0;

  @NonNull
  public final ImageView checklist0Image;

  @NonNull
  public final TextView checklist0Text;

  @NonNull
  public final Group noteItemChecklist1;

  @NonNull
  public final ImageView checklist1Image;

  @NonNull
  public final TextView checklist1Text;

  @NonNull
  public final TextView noteItemDate;

  @NonNull
  public final ImageView noteItemLock;

  /**
   * The four media images are separate fields, not an array. Code that fills them by index has to
   * choose the matching field, from noteItemMedia0 to noteItemMedia3.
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
  public final TextView titleText;

  /**
   * Parameters are assigned by position, and most share a type: eleven ImageViews, five TextViews
   * and three ConstraintLayouts. Swapping two arguments at the call in bind still compiles, but
   * binds a field to the wrong view.
   */
  private NotesListItemBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout cardinalLayout, @NonNull ConstraintLayout clAttachments,
      @NonNull ConstraintLayout descriptionLayout, @NonNull Guideline guidelineVertical1,
      @NonNull ImageView categoryImage, @NonNull ImageView noteItemCategoryChecked,
      @NonNull Group noteItemChecklist0, @NonNull ImageView checklist0Image,
      @NonNull TextView checklist0Text, @NonNull Group noteItemChecklist1,
      @NonNull ImageView checklist1Image, @NonNull TextView checklist1Text,
      @NonNull TextView noteItemDate, @NonNull ImageView noteItemLock, @NonNull ImageView noteItemMedia0,
      @NonNull ImageView noteItemMedia1, @NonNull ImageView noteItemMedia2,
      @NonNull ImageView noteItemMedia3, @NonNull ImageView noteItemPinned,
      @NonNull ImageView noteItemReminder, @NonNull TextView noteItemText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.cardinalLayout = cardinalLayout;
    this.clAttachments = clAttachments;
    this.descriptionLayout = descriptionLayout;
    this.guidelineVertical1 = guidelineVertical1;
    this.categoryImage = categoryImage;
    this.noteItemCategoryChecked = noteItemCategoryChecked;
    this.noteItemChecklist0 = noteItemChecklist0;
    this.checklist0Image = checklist0Image;
    this.checklist0Text = checklist0Text;
    this.noteItemChecklist1 = noteItemChecklist1;
    this.checklist1Image = checklist1Image;
    this.checklist1Text = checklist1Text;
    this.noteItemDate = noteItemDate;
    this.noteItemLock = noteItemLock;
    this.noteItemMedia0 = noteItemMedia0;
    this.noteItemMedia1 = noteItemMedia1;
    this.noteItemMedia2 = noteItemMedia2;
    this.noteItemMedia3 = noteItemMedia3;
    this.noteItemPinned = noteItemPinned;
    this.noteItemReminder = noteItemReminder;
    this.noteItemText = noteItemText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NotesListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the card and makes it return the card
    // itself, which bind needs as its root. The attachToParent branch then adds it explicitly.
    View root = inflater.inflate(R.layout.layout_notes_list_item, parent, false);
    // A null parent with attachToParent true fails here with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotesListItemBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so the error path can name the id whose lookup returned null.
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches the root's descendants, so each id here must
      // belong to a view inside the card, not to the card itself.
      id = R.id.cardinal;
      ConstraintLayout cardinalLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (cardinalLayout == null) {
        break missingId;
      }

      id = R.id.clAttachments;
      ConstraintLayout clAttachments = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clAttachments == null) {
        break missingId;
      }

      id = R.id.clDescription;
      ConstraintLayout descriptionLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (descriptionLayout == null) {
        break missingId;
      }

      id = R.id.guideline_v_1;
      Guideline guidelineVertical1 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineVertical1 == null) {
        break missingId;
      }

      id = R.id.note_item_category;
      ImageView categoryImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (categoryImage == null) {
        break missingId;
      }

      id = R.id.note_item_category_checked;
      ImageView noteItemCategoryChecked = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (noteItemCategoryChecked == null) {
        break missingId;
      }

      // The Group is looked up like any other child view. Its cast throws ClassCastException if
      // the id points at a view of another class.
      id = R.id.note_item_checklist0;
      Group noteItemChecklist0 = (Group) ViewBindings.findChildViewById(rootView, id);
      if (noteItemChecklist0 == null) {
        break missingId;
      }

      id = R.id.note_item_checklist_0_image;
      ImageView checklist0Image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (checklist0Image == null) {
        break missingId;
      }

      id = R.id.note_item_checklist_0_text;
      TextView checklist0Text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (checklist0Text == null) {
        break missingId;
      }

      id = R.id.note_item_checklist1;
      Group noteItemChecklist1 = (Group) ViewBindings.findChildViewById(rootView, id);
      if (noteItemChecklist1 == null) {
        break missingId;
      }

      id = R.id.note_item_checklist_1_image;
      ImageView checklist1Image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (checklist1Image == null) {
        break missingId;
      }

      id = R.id.note_item_checklist_1_text;
      TextView checklist1Text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (checklist1Text == null) {
        break missingId;
      }

      id = R.id.note_item_date;
      TextView noteItemDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noteItemDate == null) {
        break missingId;
      }

      id = R.id.note_item_lock;
      ImageView noteItemLock = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (noteItemLock == null) {
        break missingId;
      }

      id = R.id.note_item_media_0;
      ImageView noteItemMedia0 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (noteItemMedia0 == null) {
        break missingId;
      }

      id = R.id.note_item_media_1;
      ImageView noteItemMedia1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (noteItemMedia1 == null) {
        break missingId;
      }

      id = R.id.note_item_media_2;
      ImageView noteItemMedia2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (noteItemMedia2 == null) {
        break missingId;
      }

      id = R.id.note_item_media_3;
      ImageView noteItemMedia3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (noteItemMedia3 == null) {
        break missingId;
      }

      id = R.id.note_item_pinned;
      ImageView noteItemPinned = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (noteItemPinned == null) {
        break missingId;
      }

      id = R.id.note_item_reminder;
      ImageView noteItemReminder = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (noteItemReminder == null) {
        break missingId;
      }

      id = R.id.note_item_text;
      TextView noteItemText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noteItemText == null) {
        break missingId;
      }

      id = R.id.note_item_title;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The argument order here has to mirror the constructor's parameter list exactly.
      return new NotesListItemBinding((CardView) rootView, cardinalLayout, clAttachments,
          descriptionLayout, guidelineVertical1, categoryImage, noteItemCategoryChecked,
          noteItemChecklist0, checklist0Image, checklist0Text, noteItemChecklist1, checklist1Image,
          checklist1Text, noteItemDate, noteItemLock, noteItemMedia0, noteItemMedia1, noteItemMedia2, noteItemMedia3,
          noteItemPinned, noteItemReminder, noteItemText, titleText);
    }
    // For example, if the layout lacks note_item_lock, the first thirteen lookups succeed and id
    // is left at R.id.note_item_lock. The message then gives the resource name ending in
    // id/note_item_lock.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported. Any further absent views surface one at a time,
    // once each earlier one is present.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
