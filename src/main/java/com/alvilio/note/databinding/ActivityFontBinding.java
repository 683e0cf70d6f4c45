/*
 * Gives typed, final access to the views of the activity_font layout. Either inflate overload
 * builds the view tree and passes its root to bind. bind finds each required child by id, casts it
 * to its field type and passes them all to the private constructor, which is reachable only
 * through bind. If any lookup returns null, bind throws rather than returning a partly filled
 * binding, so every field of a returned instance is non-null. The root must be a RelativeLayout,
 * and it also serves as backgroundHolder.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ads.admanager.AdManagerBanner;
import com.alvilio.note.R;

public final class ActivityFontBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is the same object that getRoot returns: bind casts the root into it instead of searching
   * for it, so it can never cause the missing-view error.
   */
  @NonNull
  public final RelativeLayout backgroundHolder;

  @NonNull
  public final AdManagerBanner bannerContainer;

  @NonNull
  public final RecyclerView fontRecycler;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ImageView headerBackButton;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final ImageView imageViewBackground;

  @NonNull
  public final RelativeLayout rlBannerHolder;

  private ActivityFontBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout backgroundHolder, @NonNull AdManagerBanner bannerContainer,
      @NonNull RecyclerView fontRecycler, @NonNull RelativeLayout header,
      @NonNull ImageView headerBackButton, @NonNull TextView headerTitle,
      @NonNull ImageView imageViewBackground, @NonNull RelativeLayout rlBannerHolder) {
    this.rootView = rootView;
    this.backgroundHolder = backgroundHolder;
    this.bannerContainer = bannerContainer;
    this.fontRecycler = fontRecycler;
    this.header = header;
    this.headerBackButton = headerBackButton;
    this.headerTitle = headerTitle;
    this.imageViewBackground = imageViewBackground;
    this.rlBannerHolder = rlBannerHolder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFontBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params for the root, and
    // attaching is done by hand below. A null parent with attachToParent true fails at addView
    // with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_font, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFontBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A break leaves this labeled block, skips the constructor call and reaches the throw with id
    // still set to the lookup that failed, so checking stops at the first missing view. For
    // example, a missing font_recycler gives a message whose resource name ends in
    // id/font_recycler, and header and the later ids are never searched.
    missingId: {
      RelativeLayout backgroundHolder = (RelativeLayout) rootView;

      id = R.id.bannerContainer;
      AdManagerBanner bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.font_recycler;
      RecyclerView fontRecycler = ViewBindings.findChildViewById(rootView, id);
      if (fontRecycler == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.header_back_button;
      ImageView headerBackButton = ViewBindings.findChildViewById(rootView, id);
      if (headerBackButton == null) {
        break missingId;
      }

      id = R.id.header_title;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.image_view_background;
      ImageView imageViewBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBackground == null) {
        break missingId;
      }

      id = R.id.rlBannerHolder;
      RelativeLayout rlBannerHolder = ViewBindings.findChildViewById(rootView, id);
      if (rlBannerHolder == null) {
        break missingId;
      }

      return new ActivityFontBinding((RelativeLayout) rootView, backgroundHolder, bannerContainer,
          fontRecycler, header, headerBackButton, headerTitle, imageViewBackground, rlBannerHolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
