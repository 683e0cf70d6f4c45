/*
 * Binds the native_settings_item layout, whose root is a NativeAdView, to typed final fields for
 * its child views. inflate builds the tree and calls bind. bind finds each child by ID, uses the
 * root itself as adContainer, and throws on the first missing child, so a returned binding always
 * has every field set.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.alvilio.note.R;

import me.grantland.widget.AutofitTextView;

public final class NativeSettingsItemBinding implements ViewBinding {
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final TextView adBody;

  @NonNull
  public final AutofitTextView adCallToAction;

  @NonNull
  public final NativeAdView adContainer;

  @NonNull
  public final ImageView adLabel;

  @NonNull
  public final MediaView adMedia;

  @NonNull
  public final TextView adTitle;

  @NonNull
  public final Guideline glRightOfMediaView;

  @NonNull
  public final ConstraintLayout nativeContainerInside;

  private NativeSettingsItemBinding(@NonNull NativeAdView rootView, @NonNull TextView adBody,
      @NonNull AutofitTextView adCallToAction, @NonNull NativeAdView adContainer,
      @NonNull ImageView adLabel, @NonNull MediaView adMedia, @NonNull TextView adTitle,
      @NonNull Guideline glRightOfMediaView, @NonNull ConstraintLayout nativeContainerInside) {
    this.rootView = rootView;
    this.adBody = adBody;
    this.adCallToAction = adCallToAction;
    this.adContainer = adContainer;
    this.adLabel = adLabel;
    this.adMedia = adMedia;
    this.adTitle = adTitle;
    this.glRightOfMediaView = glRightOfMediaView;
    this.nativeContainerInside = nativeContainerInside;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeSettingsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root: there is no parent, so no container layout parameters are
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeSettingsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the NativeAdView root itself. When attachToParent
    // is true, the root is added by hand, so parent must then be non-null.
    View root = inflater.inflate(R.layout.native_settings_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeSettingsItemBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this labeled block with id holding the missing view's ID, so
    // only the first missing child in this order is reported.
    missingId: {
      id = R.id.ad_body;
      TextView adBody = ViewBindings.findChildViewById(rootView, id);
      if (adBody == null) {
        break missingId;
      }

      id = R.id.ad_call_to_action;
      AutofitTextView adCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (adCallToAction == null) {
        break missingId;
      }

      // adContainer needs no lookup because it is the root itself, so it and getRoot() return the
      // same object, and id is not updated here. The cast throws ClassCastException if the root is
      // not a NativeAdView.
      NativeAdView adContainer = (NativeAdView) rootView;

      id = R.id.ad_label;
      ImageView adLabel = ViewBindings.findChildViewById(rootView, id);
      if (adLabel == null) {
        break missingId;
      }

      id = R.id.ad_media;
      MediaView adMedia = ViewBindings.findChildViewById(rootView, id);
      if (adMedia == null) {
        break missingId;
      }

      id = R.id.ad_title;
      TextView adTitle = ViewBindings.findChildViewById(rootView, id);
      if (adTitle == null) {
        break missingId;
      }

      id = R.id.gl_right_of_media_view;
      // A Guideline is a view in the hierarchy, so it is found and checked like the other
      // children.
      Guideline glRightOfMediaView = ViewBindings.findChildViewById(rootView, id);
      if (glRightOfMediaView == null) {
        break missingId;
      }

      id = R.id.native_container_inside;
      ConstraintLayout nativeContainerInside = ViewBindings.findChildViewById(rootView, id);
      if (nativeContainerInside == null) {
        break missingId;
      }

      // Reached only after all six child lookups return non-null views; adContainer and the root
      // argument are the same NativeAdView.
      return new NativeSettingsItemBinding((NativeAdView) rootView, adBody, adCallToAction,
          adContainer, adLabel, adMedia, adTitle, glRightOfMediaView, nativeContainerInside);
    }
    // The numeric ID is converted to its resource name so the exception message identifies the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
