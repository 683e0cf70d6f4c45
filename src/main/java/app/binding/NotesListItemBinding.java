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

/**
 * Handles for one row of the notes list, rooted at a CardView. Every field is non-null once bind
 * returns, so the layout must contain all of these views even for notes without checklist items or
 * media.
 */
public final class NotesListItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout cardinalLayout;

  @NonNull
  public final ConstraintLayout attachmentsLayout;

  @NonNull
  public final ConstraintLayout descriptionLayout;

  @NonNull
  public final Guideline guidelineVertical1;

  @NonNull
  public final ImageView categoryImage;

  @NonNull
  public final ImageView categoryCheckedImage;

  @NonNull
  public final Group checklist0Group;

  @NonNull
  public final ImageView checklist0Image;

  @NonNull
  public final TextView checklist0Text;

  @NonNull
  public final Group checklist1Group;

  @NonNull
  public final ImageView checklist1Image;

  @NonNull
  public final TextView checklist1Text;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final ImageView lockImage;

  @NonNull
  public final ImageView media0Image;

  @NonNull
  public final ImageView media1Image;

  @NonNull
  public final ImageView media2Image;

  @NonNull
  public final ImageView media3Image;

  @NonNull
  public final ImageView pinnedImage;

  @NonNull
  public final ImageView reminderImage;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final TextView titleText;

  /**
   * All 22 views are passed by position, and eleven of them are ImageViews. A reordered argument
   * in bind would compile and bind the wrong image, so this order and the call must change
   * together.
   */
  private NotesListItemBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout cardinalLayout, @NonNull ConstraintLayout attachmentsLayout,
      @NonNull ConstraintLayout descriptionLayout, @NonNull Guideline guidelineVertical1,
      @NonNull ImageView categoryImage, @NonNull ImageView categoryCheckedImage,
      @NonNull Group checklist0Group, @NonNull ImageView checklist0Image,
      @NonNull TextView checklist0Text, @NonNull Group checklist1Group,
      @NonNull ImageView checklist1Image, @NonNull TextView checklist1Text,
      @NonNull TextView dateText, @NonNull ImageView lockImage, @NonNull ImageView media0Image,
      @NonNull ImageView media1Image, @NonNull ImageView media2Image,
      @NonNull ImageView media3Image, @NonNull ImageView pinnedImage,
      @NonNull ImageView reminderImage, @NonNull TextView bodyText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.cardinalLayout = cardinalLayout;
    this.attachmentsLayout = attachmentsLayout;
    this.descriptionLayout = descriptionLayout;
    this.guidelineVertical1 = guidelineVertical1;
    this.categoryImage = categoryImage;
    this.categoryCheckedImage = categoryCheckedImage;
    this.checklist0Group = checklist0Group;
    this.checklist0Image = checklist0Image;
    this.checklist0Text = checklist0Text;
    this.checklist1Group = checklist1Group;
    this.checklist1Image = checklist1Image;
    this.checklist1Text = checklist1Text;
    this.dateText = dateText;
    this.lockImage = lockImage;
    this.media0Image = media0Image;
    this.media1Image = media1Image;
    this.media2Image = media2Image;
    this.media3Image = media3Image;
    this.pinnedImage = pinnedImage;
    this.reminderImage = reminderImage;
    this.bodyText = bodyText;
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
    // Inflated unattached so that bind receives the item root, not the parent. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_notes_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotesListItemBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up, so the exception names the first missing view in lookup
    // order.
    int id;
    // Lookups run in a fixed order. When several IDs are missing, only the first one in this order
    // is reported.
    missingId: {
      // cardinal is a child found under the root. It is a separate view from the root CardView.
      id = R.id.cardinal;
      ConstraintLayout cardinalLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (cardinalLayout == null) {
        break missingId;
      }

      id = R.id.clAttachments;
      ConstraintLayout attachmentsLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (attachmentsLayout == null) {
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
      ImageView categoryCheckedImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (categoryCheckedImage == null) {
        break missingId;
      }

      // Each checklist line uses three independent IDs: group, image and text. All six must exist,
      // whatever the group is later used for.
      id = R.id.note_item_checklist0;
      Group checklist0Group = (Group) ViewBindings.findChildViewById(rootView, id);
      if (checklist0Group == null) {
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
      Group checklist1Group = (Group) ViewBindings.findChildViewById(rootView, id);
      if (checklist1Group == null) {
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
      TextView dateText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.note_item_lock;
      ImageView lockImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (lockImage == null) {
        break missingId;
      }

      // The media slots are four fixed views, media_0 to media_3. A layout with fewer slots fails
      // at the first one that is missing.
      id = R.id.note_item_media_0;
      ImageView media0Image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (media0Image == null) {
        break missingId;
      }

      id = R.id.note_item_media_1;
      ImageView media1Image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (media1Image == null) {
        break missingId;
      }

      id = R.id.note_item_media_2;
      ImageView media2Image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (media2Image == null) {
        break missingId;
      }

      id = R.id.note_item_media_3;
      ImageView media3Image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (media3Image == null) {
        break missingId;
      }

      id = R.id.note_item_pinned;
      ImageView pinnedImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (pinnedImage == null) {
        break missingId;
      }

      id = R.id.note_item_reminder;
      ImageView reminderImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (reminderImage == null) {
        break missingId;
      }

      id = R.id.note_item_text;
      TextView bodyText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.note_item_title;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root must be a CardView. Any other root type throws ClassCastException here, after all
      // child lookups have passed.
      return new NotesListItemBinding((CardView) rootView, cardinalLayout, attachmentsLayout,
          descriptionLayout, guidelineVertical1, categoryImage, categoryCheckedImage,
          checklist0Group, checklist0Image, checklist0Text, checklist1Group, checklist1Image,
          checklist1Text, dateText, lockImage, media0Image, media1Image, media2Image, media3Image,
          pinnedImage, reminderImage, bodyText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
