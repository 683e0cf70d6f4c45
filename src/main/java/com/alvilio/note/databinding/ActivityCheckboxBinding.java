/*
 * Gives typed access to the views of the activity_checkbox layout. Each inflate overload builds
 * the layout and passes the root to bind, which finds seven child views by id in order. The root,
 * cast to RelativeLayout, fills both rootView and backgroundHolder. Binding fails with a
 * NullPointerException naming the first missing id, so a returned instance has every field set.
 */
package com.alvilio.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ads.admanager.AdManagerBanner;
import com.alvilio.note.R;

import me.grantland.widget.AutofitTextView;

public final class ActivityCheckboxBinding implements ViewBinding {
  /**
   * Root passed to bind and returned by getRoot; the same object as backgroundHolder.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Filled by casting the root itself, not by an id lookup.
   */
  @NonNull
  public final RelativeLayout backgroundHolder;

  @NonNull
  public final AdManagerBanner bannerContainer;

  @NonNull
  public final RecyclerView checkboxRecycler;

  /**
   * Typed RelativeLayout, so the layout's header id must be a RelativeLayout or subclass, or bind
   * throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ImageView headerBackButton;

  @NonNull
  public final AutofitTextView headerTitle;

  @NonNull
  public final ImageView imageViewBackground;

  @NonNull
  public final RelativeLayout rlBannerHolder;

  /**
   * Reachable only from bind, after all null checks have passed.
   */
  private ActivityCheckboxBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout backgroundHolder, @NonNull AdManagerBanner bannerContainer,
      @NonNull RecyclerView checkboxRecycler, @NonNull RelativeLayout header,
      @NonNull ImageView headerBackButton, @NonNull AutofitTextView headerTitle,
      @NonNull ImageView imageViewBackground, @NonNull RelativeLayout rlBannerHolder) {
    this.rootView = rootView;
    this.backgroundHolder = backgroundHolder;
    this.bannerContainer = bannerContainer;
    this.checkboxRecycler = checkboxRecycler;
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

  /**
   * Delegates with a null parent and no attaching, leaving the returned root detached.
   */
  @NonNull
  public static ActivityCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, even when a parent is given; the parent only shapes the root's
    // layout params, and attaching is done below with addView.
    View root = inflater.inflate(R.layout.activity_checkbox, parent, false);
    // Requires a non-null parent when true; otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckboxBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Throws ClassCastException at once if the root is not a RelativeLayout.
      RelativeLayout backgroundHolder = (RelativeLayout) rootView;

      // Each id assignment precedes its lookup so that a break leaves id on the view that was not
      // found.
      id = R.id.bannerContainer;
      AdManagerBanner bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.checkbox_recycler;
      RecyclerView checkboxRecycler = ViewBindings.findChildViewById(rootView, id);
      if (checkboxRecycler == null) {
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
      AutofitTextView headerTitle = ViewBindings.findChildViewById(rootView, id);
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

      // Reached only when all seven lookups returned views.
      return new ActivityCheckboxBinding((RelativeLayout) rootView, backgroundHolder,
          bannerContainer, checkboxRecycler, header, headerBackButton, headerTitle,
          imageViewBackground, rlBannerHolder);
    }
    // getResourceName gives the package:type/entry name of the failing id for the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
