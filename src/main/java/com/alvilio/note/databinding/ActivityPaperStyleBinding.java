/*
 * Gives callers typed, final references to the views of the activity_paper_style layout, so they
 * do not have to look each view up again. An instance comes from inflate, which inflates the
 * layout and hands its root to bind, or from calling bind directly on a root that is already
 * inflated. bind casts the root, finds the other views by id one after another, and then either
 * calls the private constructor or throws with the name of the first id it could not find.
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

public final class ActivityPaperStyleBinding implements ViewBinding {
  /**
   * The inflated root that getRoot returns; bind passes the same cast object for backgroundHolder,
   * so both fields point at one view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout backgroundHolder;

  @NonNull
  public final AdManagerBanner bannerContainer;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ImageView headerBackButton;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final ImageView imageViewBackground;

  @NonNull
  public final RecyclerView paperRecycler;

  @NonNull
  public final RelativeLayout rlBannerHolder;

  private ActivityPaperStyleBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout backgroundHolder, @NonNull AdManagerBanner bannerContainer,
      @NonNull RelativeLayout header, @NonNull ImageView headerBackButton,
      @NonNull TextView headerTitle, @NonNull ImageView imageViewBackground,
      @NonNull RecyclerView paperRecycler, @NonNull RelativeLayout rlBannerHolder) {
    this.rootView = rootView;
    this.backgroundHolder = backgroundHolder;
    this.bannerContainer = bannerContainer;
    this.header = header;
    this.headerBackButton = headerBackButton;
    this.headerTitle = headerTitle;
    this.imageViewBackground = imageViewBackground;
    this.paperRecycler = paperRecycler;
    this.rlBannerHolder = rlBannerHolder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaperStyleBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout_ attributes on the root element get no parent-specific
    // LayoutParams, and the view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaperStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false only so the inflater can build matching
    // LayoutParams; attaching is done by the explicit addView below, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_paper_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaperStyleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block, skipping the return and reaching the throw with
    // id still set to the failed id; for example, if bannerContainer is found but header is not,
    // id equals R.id.header and the message names header.
    missingId: {
      // This cast runs before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException rather than with the missing-view message.
      RelativeLayout backgroundHolder = (RelativeLayout) rootView;

      id = R.id.bannerContainer;
      AdManagerBanner bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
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

      id = R.id.paper_recycler;
      RecyclerView paperRecycler = ViewBindings.findChildViewById(rootView, id);
      if (paperRecycler == null) {
        break missingId;
      }

      id = R.id.rlBannerHolder;
      RelativeLayout rlBannerHolder = ViewBindings.findChildViewById(rootView, id);
      if (rlBannerHolder == null) {
        break missingId;
      }

      return new ActivityPaperStyleBinding((RelativeLayout) rootView, backgroundHolder,
          bannerContainer, header, headerBackButton, headerTitle, imageViewBackground,
          paperRecycler, rlBannerHolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means a caller never receives a binding whose fields might be null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
