/*
 * Binds a native ad layout whose root is a NativeAdView from the Google Mobile Ads library. It
 * exposes the title, body, call-to-action, media view, info and label images, and a background
 * layout. Both inflate methods give the new root to bind, which finds seven children by id, uses
 * the root itself as the ad container, and throws with the first id missing. The views are only
 * collected here; nothing in this class registers them with the NativeAdView.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.alvilio.note.R;

import me.grantland.widget.AutofitTextView;

public final class NativeAdAppInstallBinding implements ViewBinding {
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final TextView adBody;

  @NonNull
  public final AutofitTextView adCallToAction;

  /**
   * Same object as rootView, because bind fills it from a cast of the root.
   */
  @NonNull
  public final NativeAdView adContainer;

  @NonNull
  public final ImageView adInfo;

  @NonNull
  public final ImageView adLabel;

  /**
   * MediaView from the ads library, found under the root like the other children.
   */
  @NonNull
  public final MediaView adMedia;

  @NonNull
  public final TextView adTitle;

  @NonNull
  public final ConstraintLayout nativeBg;

  private NativeAdAppInstallBinding(@NonNull NativeAdView rootView, @NonNull TextView adBody,
      @NonNull AutofitTextView adCallToAction, @NonNull NativeAdView adContainer,
      @NonNull ImageView adInfo, @NonNull ImageView adLabel, @NonNull MediaView adMedia,
      @NonNull TextView adTitle, @NonNull ConstraintLayout nativeBg) {
    this.rootView = rootView;
    this.adBody = adBody;
    this.adCallToAction = adCallToAction;
    this.adContainer = adContainer;
    this.adInfo = adInfo;
    this.adLabel = adLabel;
    this.adMedia = adMedia;
    this.adTitle = adTitle;
    this.nativeBg = nativeBg;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeAdAppInstallBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the ad root is returned unattached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeAdAppInstallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the NativeAdView root and not the parent,
    // which only supplies layout params.
    View root = inflater.inflate(R.layout.native_ad_app_install, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeAdAppInstallBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // ad_body is checked first and native_bg last, so if both are missing the message names
    // ad_body.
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

      // No lookup here; the root is cast instead. A root that is not a NativeAdView throws
      // ClassCastException at this point, after ad_body and ad_call_to_action were found but
      // before the image lookups run.
      NativeAdView adContainer = (NativeAdView) rootView;

      id = R.id.ad_info;
      ImageView adInfo = ViewBindings.findChildViewById(rootView, id);
      if (adInfo == null) {
        break missingId;
      }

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

      id = R.id.native_bg;
      ConstraintLayout nativeBg = ViewBindings.findChildViewById(rootView, id);
      if (nativeBg == null) {
        break missingId;
      }

      // At this point every field comes from a non-null lookup or from the root cast, which is
      // what lets the fields carry @NonNull.
      return new NativeAdAppInstallBinding((NativeAdView) rootView, adBody, adCallToAction,
          adContainer, adInfo, adLabel, adMedia, adTitle, nativeBg);
    }
    // id holds the id from the lookup that broke out of the block, expanded into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
