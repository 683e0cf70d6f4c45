/*
 * Binds the image cropper layout. It has a RelativeLayout root that also serves as cropHolder, a
 * crop button, a CropImageView from the canhub cropper library, and a LinearLayout holding left
 * and right rotate icons. inflate reads the layout and passes the root to bind, which resolves
 * five children in a fixed order and builds the binding only when all are present. The first
 * missing child stops the search, and its resource name goes into a NullPointerException.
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

import com.canhub.cropper.CropImageView;
import com.alvilio.note.R;

public final class LayoutImageCropperBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cropButton;

  @NonNull
  public final RelativeLayout cropHolder;

  @NonNull
  public final CropImageView cropImageView;

  @NonNull
  public final LinearLayout rotateHolder;

  @NonNull
  public final ImageView rotateLeft;

  @NonNull
  public final ImageView rotateRight;

  private LayoutImageCropperBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cropButton, @NonNull RelativeLayout cropHolder,
      @NonNull CropImageView cropImageView, @NonNull LinearLayout rotateHolder,
      @NonNull ImageView rotateLeft, @NonNull ImageView rotateRight) {
    this.rootView = rootView;
    this.cropButton = cropButton;
    this.cropHolder = cropHolder;
    this.cropImageView = cropImageView;
    this.rotateHolder = rotateHolder;
    this.rotateLeft = rotateLeft;
    this.rotateRight = rotateRight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutImageCropperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutImageCropperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only to size the root's layout parameters. Attaching happens separately below
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_image_cropper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutImageCropperBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.crop_button;
      TextView cropButton = ViewBindings.findChildViewById(rootView, id);
      if (cropButton == null) {
        break missingId;
      }

      // cropHolder is not looked up because it is the root itself cast to RelativeLayout, so it
      // cannot be missing. id still holds crop_button at this point.
      RelativeLayout cropHolder = (RelativeLayout) rootView;

      id = R.id.cropImageView;
      CropImageView cropImageView = ViewBindings.findChildViewById(rootView, id);
      if (cropImageView == null) {
        break missingId;
      }

      id = R.id.rotate_holder;
      LinearLayout rotateHolder = ViewBindings.findChildViewById(rootView, id);
      if (rotateHolder == null) {
        break missingId;
      }

      id = R.id.rotate_left;
      ImageView rotateLeft = ViewBindings.findChildViewById(rootView, id);
      if (rotateLeft == null) {
        break missingId;
      }

      // Lookups run in the order crop_button, cropImageView, rotate_holder, rotate_left,
      // rotate_right. If both rotate icons were absent, only rotate_left would be reported,
      // because the block is left at the first null.
      id = R.id.rotate_right;
      ImageView rotateRight = ViewBindings.findChildViewById(rootView, id);
      if (rotateRight == null) {
        break missingId;
      }

      return new LayoutImageCropperBinding((RelativeLayout) rootView, cropButton, cropHolder,
          cropImageView, rotateHolder, rotateLeft, rotateRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
