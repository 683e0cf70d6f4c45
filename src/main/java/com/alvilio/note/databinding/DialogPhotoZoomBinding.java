/*
 * Binds the dialog_photo_zoom layout: a RelativeLayout root holding seven ImageViews, two nested
 * RelativeLayouts, two TextViews and one CircleProgressView, each exposed as a final public field.
 * inflate turns the layout into views and passes the root to bind. bind looks up every required
 * child by id in a fixed order before building the binding through the private constructor. An
 * absent child stops the lookup and raises NullPointerException naming that view, so a binding
 * exists only when all twelve looked-up children are present.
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

import at.grabner.circleprogress.CircleProgressView;

import com.alvilio.note.R;

public final class DialogPhotoZoomBinding implements ViewBinding {
  /**
   * This is the same object as mediaZoomDialogHolder, because both are set from the view passed to
   * bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView entryItemPhotoNext;

  @NonNull
  public final ImageView entryItemPhotoPrevious;

  @NonNull
  public final ImageView entryItemPhotoShowClose;

  @NonNull
  public final ImageView entryItemPhotoShowDelete;

  @NonNull
  public final ImageView entryItemPhotoShowSave;

  @NonNull
  public final ImageView mediaZoomAudioButton;

  @NonNull
  public final RelativeLayout mediaZoomAudioHolder;

  @NonNull
  public final CircleProgressView mediaZoomAudioIndicator;

  /**
   * This view is not looked up by id: it is the root view itself, so it can never be the one
   * reported missing.
   */
  @NonNull
  public final RelativeLayout mediaZoomDialogHolder;

  @NonNull
  public final RelativeLayout mediaZoomFileHolder;

  @NonNull
  public final TextView mediaZoomFileName;

  @NonNull
  public final TextView mediaZoomFileOpenButton;

  @NonNull
  public final ImageView mediaZoomPhoto;

  private DialogPhotoZoomBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView entryItemPhotoNext, @NonNull ImageView entryItemPhotoPrevious,
      @NonNull ImageView entryItemPhotoShowClose, @NonNull ImageView entryItemPhotoShowDelete,
      @NonNull ImageView entryItemPhotoShowSave, @NonNull ImageView mediaZoomAudioButton,
      @NonNull RelativeLayout mediaZoomAudioHolder,
      @NonNull CircleProgressView mediaZoomAudioIndicator,
      @NonNull RelativeLayout mediaZoomDialogHolder, @NonNull RelativeLayout mediaZoomFileHolder,
      @NonNull TextView mediaZoomFileName, @NonNull TextView mediaZoomFileOpenButton,
      @NonNull ImageView mediaZoomPhoto) {
    this.rootView = rootView;
    this.entryItemPhotoNext = entryItemPhotoNext;
    this.entryItemPhotoPrevious = entryItemPhotoPrevious;
    this.entryItemPhotoShowClose = entryItemPhotoShowClose;
    this.entryItemPhotoShowDelete = entryItemPhotoShowDelete;
    this.entryItemPhotoShowSave = entryItemPhotoShowSave;
    this.mediaZoomAudioButton = mediaZoomAudioButton;
    this.mediaZoomAudioHolder = mediaZoomAudioHolder;
    this.mediaZoomAudioIndicator = mediaZoomAudioIndicator;
    this.mediaZoomDialogHolder = mediaZoomDialogHolder;
    this.mediaZoomFileHolder = mediaZoomFileHolder;
    this.mediaZoomFileName = mediaZoomFileName;
    this.mediaZoomFileOpenButton = mediaZoomFileOpenButton;
    this.mediaZoomPhoto = mediaZoomPhoto;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPhotoZoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPhotoZoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view, while a non-null parent still
    // supplies the root's layout parameters; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.dialog_photo_zoom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPhotoZoomBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so after a break the exception names the first absent
    // view in this order; if media_zoom_file_name and media_zoom_photo were both missing, only
    // media_zoom_file_name would be named.
    missingId: {
      id = R.id.entry_item_photo_next;
      ImageView entryItemPhotoNext = ViewBindings.findChildViewById(rootView, id);
      if (entryItemPhotoNext == null) {
        break missingId;
      }

      id = R.id.entry_item_photo_previous;
      ImageView entryItemPhotoPrevious = ViewBindings.findChildViewById(rootView, id);
      if (entryItemPhotoPrevious == null) {
        break missingId;
      }

      id = R.id.entry_item_photo_show_close;
      ImageView entryItemPhotoShowClose = ViewBindings.findChildViewById(rootView, id);
      if (entryItemPhotoShowClose == null) {
        break missingId;
      }

      id = R.id.entry_item_photo_show_delete;
      ImageView entryItemPhotoShowDelete = ViewBindings.findChildViewById(rootView, id);
      if (entryItemPhotoShowDelete == null) {
        break missingId;
      }

      id = R.id.entry_item_photo_show_save;
      ImageView entryItemPhotoShowSave = ViewBindings.findChildViewById(rootView, id);
      if (entryItemPhotoShowSave == null) {
        break missingId;
      }

      id = R.id.media_zoom_audio_button;
      ImageView mediaZoomAudioButton = ViewBindings.findChildViewById(rootView, id);
      if (mediaZoomAudioButton == null) {
        break missingId;
      }

      id = R.id.media_zoom_audio_holder;
      RelativeLayout mediaZoomAudioHolder = ViewBindings.findChildViewById(rootView, id);
      if (mediaZoomAudioHolder == null) {
        break missingId;
      }

      id = R.id.media_zoom_audio_indicator;
      // findChildViewById has a generic return type, so the CircleProgressView type is enforced
      // only by the cast at this assignment; a view with this id of another class throws
      // ClassCastException instead of giving null.
      CircleProgressView mediaZoomAudioIndicator = ViewBindings.findChildViewById(rootView, id);
      if (mediaZoomAudioIndicator == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches only below the view it is given, so the root's own
      // id cannot be found that way and the root is taken directly; the cast throws
      // ClassCastException if the layout root is not a RelativeLayout.
      RelativeLayout mediaZoomDialogHolder = (RelativeLayout) rootView;

      id = R.id.media_zoom_file_holder;
      RelativeLayout mediaZoomFileHolder = ViewBindings.findChildViewById(rootView, id);
      if (mediaZoomFileHolder == null) {
        break missingId;
      }

      id = R.id.media_zoom_file_name;
      TextView mediaZoomFileName = ViewBindings.findChildViewById(rootView, id);
      if (mediaZoomFileName == null) {
        break missingId;
      }

      id = R.id.media_zoom_file_open_button;
      TextView mediaZoomFileOpenButton = ViewBindings.findChildViewById(rootView, id);
      if (mediaZoomFileOpenButton == null) {
        break missingId;
      }

      id = R.id.media_zoom_photo;
      ImageView mediaZoomPhoto = ViewBindings.findChildViewById(rootView, id);
      if (mediaZoomPhoto == null) {
        break missingId;
      }

      // The argument order must match the private constructor's parameter list; several parameters
      // share a type, so a swapped pair would still compile.
      return new DialogPhotoZoomBinding((RelativeLayout) rootView, entryItemPhotoNext,
          entryItemPhotoPrevious, entryItemPhotoShowClose, entryItemPhotoShowDelete,
          entryItemPhotoShowSave, mediaZoomAudioButton, mediaZoomAudioHolder,
          mediaZoomAudioIndicator, mediaZoomDialogHolder, mediaZoomFileHolder, mediaZoomFileName,
          mediaZoomFileOpenButton, mediaZoomPhoto);
    }
    // The message carries the full resource name, such as "com.alvilio.note:id/media_zoom_photo",
    // rather than the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
