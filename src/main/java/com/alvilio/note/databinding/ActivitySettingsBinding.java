/*
 * Gives typed, non-null fields for the views of the activity_settings layout, whose root and
 * premiumRoot are ConstraintLayouts. inflate builds R.layout.activity_settings and hands the root
 * to bind. bind looks up each child id alphabetically, builds the binding only once all are found,
 * and otherwise throws with the first missing id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ads.admanager.AdManagerBanner;
import com.alvilio.note.R;
import com.alvilio.note.custom.views.ViewHeaderAction;

public final class ActivitySettingsBinding implements ViewBinding {
  /**
   * Same object as backgroundHolder; both come from the one cast of the view given to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout backgroundHolder;

  @NonNull
  public final AdManagerBanner bannerContainer;

  @NonNull
  public final ViewHeaderAction header;

  @NonNull
  public final ImageView imageViewBackground;

  @NonNull
  public final ImageView premiumBg;

  @NonNull
  public final Guideline premiumEnd;

  @NonNull
  public final Group premiumGroup;

  @NonNull
  public final ConstraintLayout premiumRoot;

  @NonNull
  public final Guideline premiumStart;

  @NonNull
  public final TextView premiumText;

  @NonNull
  public final RecyclerView recycleViewSettings;

  @NonNull
  public final RelativeLayout rlBannerHolder;

  private ActivitySettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout backgroundHolder, @NonNull AdManagerBanner bannerContainer,
      @NonNull ViewHeaderAction header, @NonNull ImageView imageViewBackground,
      @NonNull ImageView premiumBg, @NonNull Guideline premiumEnd, @NonNull Group premiumGroup,
      @NonNull ConstraintLayout premiumRoot, @NonNull Guideline premiumStart,
      @NonNull TextView premiumText, @NonNull RecyclerView recycleViewSettings,
      @NonNull RelativeLayout rlBannerHolder) {
    this.rootView = rootView;
    this.backgroundHolder = backgroundHolder;
    this.bannerContainer = bannerContainer;
    this.header = header;
    this.imageViewBackground = imageViewBackground;
    this.premiumBg = premiumBg;
    this.premiumEnd = premiumEnd;
    this.premiumGroup = premiumGroup;
    this.premiumRoot = premiumRoot;
    this.premiumStart = premiumStart;
    this.premiumText = premiumText;
    this.recycleViewSettings = recycleViewSettings;
    this.rlBannerHolder = rlBannerHolder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is held back so bind receives the layout root, not the parent the inflater would
    // return if it attached.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, not a RelativeLayout as in the other screens, or the cast
   * below throws ClassCastException.
   */
  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Only the constructor call returns from this block. Any break leaves id holding the failed
    // lookup for the report after the block.
    missingId: {
      ConstraintLayout backgroundHolder = (ConstraintLayout) rootView;

      id = R.id.bannerContainer;
      AdManagerBanner bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.header;
      ViewHeaderAction header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.image_view_background;
      ImageView imageViewBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBackground == null) {
        break missingId;
      }

      id = R.id.premium_bg;
      ImageView premiumBg = ViewBindings.findChildViewById(rootView, id);
      if (premiumBg == null) {
        break missingId;
      }

      id = R.id.premium_end;
      // Guideline is a View subclass in ConstraintLayout, so it is found and null-checked like any
      // other child, even though it draws nothing.
      Guideline premiumEnd = ViewBindings.findChildViewById(rootView, id);
      if (premiumEnd == null) {
        break missingId;
      }

      id = R.id.premium_group;
      // Group is found as an ordinary view; in ConstraintLayout, a Group's visibility is applied
      // to the views it references.
      Group premiumGroup = ViewBindings.findChildViewById(rootView, id);
      if (premiumGroup == null) {
        break missingId;
      }

      id = R.id.premium_root;
      // premiumRoot is a ConstraintLayout nested under the root, and its children are still found
      // from rootView because the search goes through the whole tree below it.
      ConstraintLayout premiumRoot = ViewBindings.findChildViewById(rootView, id);
      if (premiumRoot == null) {
        break missingId;
      }

      id = R.id.premium_start;
      Guideline premiumStart = ViewBindings.findChildViewById(rootView, id);
      if (premiumStart == null) {
        break missingId;
      }

      id = R.id.premium_text;
      TextView premiumText = ViewBindings.findChildViewById(rootView, id);
      if (premiumText == null) {
        break missingId;
      }

      id = R.id.recycle_view_settings;
      RecyclerView recycleViewSettings = ViewBindings.findChildViewById(rootView, id);
      if (recycleViewSettings == null) {
        break missingId;
      }

      id = R.id.rlBannerHolder;
      RelativeLayout rlBannerHolder = ViewBindings.findChildViewById(rootView, id);
      if (rlBannerHolder == null) {
        break missingId;
      }

      // Argument order must match the constructor, where premiumEnd and premiumStart are both
      // Guideline and would compile if swapped.
      return new ActivitySettingsBinding((ConstraintLayout) rootView, backgroundHolder,
          bannerContainer, header, imageViewBackground, premiumBg, premiumEnd, premiumGroup,
          premiumRoot, premiumStart, premiumText, recycleViewSettings, rlBannerHolder);
    }
    // Example: with premium_group absent, the lookups from bannerContainer to premium_end succeed,
    // and the message then ends in id/premium_group.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
