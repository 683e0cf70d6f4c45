/*
 * Builds a typed view holder for R.layout.dialog_layout_note_media. inflate parses the layout and
 * passes the root to bind. bind collects five ViewDialogItem entries, a LinearLayout background
 * and a title TextView from under the ConstraintLayout root. The root itself is stored twice, as
 * the private rootView and as the public holder, so getRoot() and holder return the same object.
 * If any of the seven child lookups fails, no instance is created and a NullPointerException names
 * the id that failed.
 */
package com.alvilio.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvilio.note.R;
import com.alvilio.note.custom.views.ViewDialogItem;

public final class DialogLayoutNoteMediaBinding implements ViewBinding {
  /**
   * Same object as holder; both come from one cast of the view passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewDialogItem attachmentBtn;

  @NonNull
  public final ViewDialogItem audioBtn;

  @NonNull
  public final ViewDialogItem cameraBtn;

  @NonNull
  public final ViewDialogItem drawBtn;

  @NonNull
  public final ViewDialogItem galleryBtn;

  /**
   * Not a separate child: bind assigns the root itself here, so this field can never be the cause
   * of a missing-id failure.
   */
  @NonNull
  public final ConstraintLayout holder;

  @NonNull
  public final LinearLayout noteMediaBg;

  @NonNull
  public final TextView noteMediaTitle;

  private DialogLayoutNoteMediaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewDialogItem attachmentBtn, @NonNull ViewDialogItem audioBtn,
      @NonNull ViewDialogItem cameraBtn, @NonNull ViewDialogItem drawBtn,
      @NonNull ViewDialogItem galleryBtn, @NonNull ConstraintLayout holder,
      @NonNull LinearLayout noteMediaBg, @NonNull TextView noteMediaTitle) {
    this.rootView = rootView;
    this.attachmentBtn = attachmentBtn;
    this.audioBtn = audioBtn;
    this.cameraBtn = cameraBtn;
    this.drawBtn = drawBtn;
    this.galleryBtn = galleryBtn;
    this.holder = holder;
    this.noteMediaBg = noteMediaBg;
    this.noteMediaTitle = noteMediaTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLayoutNoteMediaBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root, which a dialog can then adopt as its content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLayoutNoteMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root from parent's layout
    // params without adding it. The addView below does the attaching only on request, so a null
    // parent combined with true throws there.
    View root = inflater.inflate(R.layout.dialog_layout_note_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLayoutNoteMediaBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The lookups run in the listed order and stop at the first absent id. If audio_btn and
    // camera_btn are both absent, only audio_btn is reported, because the break happens before
    // camera_btn is searched.
    missingId: {
      id = R.id.attachment_btn;
      ViewDialogItem attachmentBtn = ViewBindings.findChildViewById(rootView, id);
      if (attachmentBtn == null) {
        break missingId;
      }

      id = R.id.audio_btn;
      ViewDialogItem audioBtn = ViewBindings.findChildViewById(rootView, id);
      if (audioBtn == null) {
        break missingId;
      }

      id = R.id.camera_btn;
      ViewDialogItem cameraBtn = ViewBindings.findChildViewById(rootView, id);
      if (cameraBtn == null) {
        break missingId;
      }

      id = R.id.draw_btn;
      ViewDialogItem drawBtn = ViewBindings.findChildViewById(rootView, id);
      if (drawBtn == null) {
        break missingId;
      }

      id = R.id.gallery_btn;
      ViewDialogItem galleryBtn = ViewBindings.findChildViewById(rootView, id);
      if (galleryBtn == null) {
        break missingId;
      }

      // Taken from the root rather than searched for; a non-ConstraintLayout root throws
      // ClassCastException here, once all five item lookups have succeeded.
      ConstraintLayout holder = (ConstraintLayout) rootView;

      id = R.id.note_media_bg;
      LinearLayout noteMediaBg = ViewBindings.findChildViewById(rootView, id);
      if (noteMediaBg == null) {
        break missingId;
      }

      id = R.id.note_media_title;
      TextView noteMediaTitle = ViewBindings.findChildViewById(rootView, id);
      if (noteMediaTitle == null) {
        break missingId;
      }

      return new DialogLayoutNoteMediaBinding((ConstraintLayout) rootView, attachmentBtn, audioBtn,
          cameraBtn, drawBtn, galleryBtn, holder, noteMediaBg, noteMediaTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, such as one ending in id/audio_btn, and not the
    // raw integer.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
