/*
 * Gives typed, non-null access to the views of the activity_main2 layout, whose root must be a
 * ConstraintLayout. Both inflate overloads build the view tree and pass its root to bind. bind
 * looks up fifteen child views by id in a fixed order, then either returns one binding holding
 * them all or throws, naming the first id it could not find. The binding keeps no other state: its
 * fields are set once in the private constructor and never change, so callers read them directly
 * once inflate or bind has returned.
 */
package com.alvilio.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ads.admanager.AdManagerBanner;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.alvilio.note.R;

/**
 * Each public field is non-null in any instance, because bind is the only path to the constructor
 * and it stops before construction if any lookup returns null.
 */
public final class ActivityMain2Binding implements ViewBinding {
  /**
   * Holds the view passed to bind, typed as ConstraintLayout by the cast made there, so getRoot
   * hands it back without a cast by the caller.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View animationFade;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final AdManagerBanner bannerContainer;

  @NonNull
  public final BottomNavigationView bottomNavBar;

  @NonNull
  public final ImageView btnCancel;

  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final ImageView btnPin;

  @NonNull
  public final ImageView btnPremium;

  @NonNull
  public final ImageView btnUnpin;

  @NonNull
  public final ImageView btnChangeCategory;

  @NonNull
  public final ImageView btnSettings;

  @NonNull
  public final View headerHolder;

  @NonNull
  public final FragmentContainerView navHostFragment;

  @NonNull
  public final ImageView newFeature;

  @NonNull
  public final RelativeLayout rlBannerHolder;

  /**
   * Private, so every instance comes from bind after all fifteen lookups have succeeded; it only
   * stores the references and checks nothing itself.
   */
  private ActivityMain2Binding(@NonNull ConstraintLayout rootView, @NonNull View animationFade,
      @NonNull ImageView backgroundImage, @NonNull AdManagerBanner bannerContainer,
      @NonNull BottomNavigationView bottomNavBar, @NonNull ImageView btnCancel,
      @NonNull ImageView btnDelete, @NonNull ImageView btnPin, @NonNull ImageView btnPremium,
      @NonNull ImageView btnUnpin, @NonNull ImageView btnChangeCategory,
      @NonNull ImageView btnSettings, @NonNull View headerHolder,
      @NonNull FragmentContainerView navHostFragment, @NonNull ImageView newFeature,
      @NonNull RelativeLayout rlBannerHolder) {
    this.rootView = rootView;
    this.animationFade = animationFade;
    this.backgroundImage = backgroundImage;
    this.bannerContainer = bannerContainer;
    this.bottomNavBar = bottomNavBar;
    this.btnCancel = btnCancel;
    this.btnDelete = btnDelete;
    this.btnPin = btnPin;
    this.btnPremium = btnPremium;
    this.btnUnpin = btnUnpin;
    this.btnChangeCategory = btnChangeCategory;
    this.btnSettings = btnSettings;
    this.headerHolder = headerHolder;
    this.navHostFragment = navHostFragment;
    this.newFeature = newFeature;
    this.rlBannerHolder = rlBannerHolder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching, so the new root gets no layout params
   * from a parent.
   */
  @NonNull
  public static ActivityMain2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMain2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot always false and attaches by hand below, so the returned root is
    // the layout's own root rather than the parent; passing parent still lets the inflater build
    // the root's layout params from it.
    View root = inflater.inflate(R.layout.activity_main2, parent, false);
    // When attachToParent is true, parent must be non-null, or addView fails with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMain2Binding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A break from any check jumps past the return straight to the throw below, with id left at
    // the value set just before that check; a run with no missing view leaves the block only
    // through the return.
    missingId: {
      id = R.id.animation_fade;
      View animationFade = ViewBindings.findChildViewById(rootView, id);
      if (animationFade == null) {
        break missingId;
      }

      id = R.id.background;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.bannerContainer;
      AdManagerBanner bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.bottom_nav_bar;
      BottomNavigationView bottomNavBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavBar == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      ImageView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      ImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_pin;
      ImageView btnPin = ViewBindings.findChildViewById(rootView, id);
      if (btnPin == null) {
        break missingId;
      }

      id = R.id.btn_premium;
      ImageView btnPremium = ViewBindings.findChildViewById(rootView, id);
      if (btnPremium == null) {
        break missingId;
      }

      id = R.id.btn_unpin;
      ImageView btnUnpin = ViewBindings.findChildViewById(rootView, id);
      if (btnUnpin == null) {
        break missingId;
      }

      id = R.id.btn_change_category;
      ImageView btnChangeCategory = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeCategory == null) {
        break missingId;
      }

      id = R.id.btn_settings;
      ImageView btnSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnSettings == null) {
        break missingId;
      }

      id = R.id.header_holder;
      View headerHolder = ViewBindings.findChildViewById(rootView, id);
      if (headerHolder == null) {
        break missingId;
      }

      id = R.id.nav_host_fragment;
      FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      id = R.id.new_feature;
      ImageView newFeature = ViewBindings.findChildViewById(rootView, id);
      if (newFeature == null) {
        break missingId;
      }

      id = R.id.rlBannerHolder;
      RelativeLayout rlBannerHolder = ViewBindings.findChildViewById(rootView, id);
      if (rlBannerHolder == null) {
        break missingId;
      }

      // Reached only when every lookup found its view; the cast requires the layout's root to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new ActivityMain2Binding((ConstraintLayout) rootView, animationFade, backgroundImage,
          bannerContainer, bottomNavBar, btnCancel, btnDelete, btnPin, btnPremium, btnUnpin,
          btnChangeCategory, btnSettings,
          headerHolder, navHostFragment, newFeature, rlBannerHolder);
    }
    // Checks run in field order, so if both btn_pin and new_feature are missing, id still holds
    // R.id.btn_pin, the checks after it never run, and only that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
