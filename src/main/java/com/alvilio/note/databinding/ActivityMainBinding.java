/*
 * Binds the views of the main activity layout to typed fields so callers can reach them without
 * their own id lookups. A caller either inflates the layout through one of the two inflate methods
 * or hands an already inflated root to bind. Both inflate methods end in bind, which resolves each
 * of the eighteen required child views by id in a fixed order. bind fails on the first one that is
 * absent, and otherwise builds an immutable holder whose getRoot returns the layout's top-level
 * RelativeLayout.
 */
package com.alvilio.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ads.admanager.AdManagerBanner;
import com.alvilio.note.R;

import me.grantland.widget.AutofitTextView;

/**
 * Holds final references to one inflated layout; an instance is only created by bind, after every
 * required child has been found, so no field is ever null.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AdManagerBanner bannerContainer;

  @NonNull
  public final ConstraintLayout clCustomizationButtonHolder;

  @NonNull
  public final ConstraintLayout clHolderRemoveAds;

  @NonNull
  public final ConstraintLayout clStartButtonHolder;

  @NonNull
  public final ConstraintLayout clTutorialButtonHolder;

  @NonNull
  public final AutofitTextView customizationButton;

  @NonNull
  public final Guideline glRightOfIcon;

  @NonNull
  public final ImageView headerSettingsImg;

  @NonNull
  public final ImageView imageViewBackground;

  @NonNull
  public final ImageView imageViewRemoveAdsIcon;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final RelativeLayout nativeHolder;

  @NonNull
  public final AutofitTextView privacyPolicyText;

  @NonNull
  public final RelativeLayout rlBannerHolder;

  @NonNull
  public final AutofitTextView startButton;

  @NonNull
  public final AutofitTextView textViewRemoveAds;

  @NonNull
  public final AutofitTextView tutorialButton;

  @NonNull
  public final Button userTypeBtn;

  /**
   * Private so that every instance passes through bind's lookups first; it only stores the
   * arguments and performs no checks of its own.
   */
  private ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull AdManagerBanner bannerContainer,
      @NonNull ConstraintLayout clCustomizationButtonHolder,
      @NonNull ConstraintLayout clHolderRemoveAds, @NonNull ConstraintLayout clStartButtonHolder,
      @NonNull ConstraintLayout clTutorialButtonHolder,
      @NonNull AutofitTextView customizationButton, @NonNull Guideline glRightOfIcon,
      @NonNull ImageView headerSettingsImg, @NonNull ImageView imageViewBackground,
      @NonNull ImageView imageViewRemoveAdsIcon, @NonNull ImageView logo,
      @NonNull RelativeLayout nativeHolder, @NonNull AutofitTextView privacyPolicyText,
      @NonNull RelativeLayout rlBannerHolder, @NonNull AutofitTextView startButton,
      @NonNull AutofitTextView textViewRemoveAds, @NonNull AutofitTextView tutorialButton,
      @NonNull Button userTypeBtn) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.clCustomizationButtonHolder = clCustomizationButtonHolder;
    this.clHolderRemoveAds = clHolderRemoveAds;
    this.clStartButtonHolder = clStartButtonHolder;
    this.clTutorialButtonHolder = clTutorialButtonHolder;
    this.customizationButton = customizationButton;
    this.glRightOfIcon = glRightOfIcon;
    this.headerSettingsImg = headerSettingsImg;
    this.imageViewBackground = imageViewBackground;
    this.imageViewRemoveAdsIcon = imageViewRemoveAdsIcon;
    this.logo = logo;
    this.nativeHolder = nativeHolder;
    this.privacyPolicyText = privacyPolicyText;
    this.rlBannerHolder = rlBannerHolder;
    this.startButton = startButton;
    this.textViewRemoveAds = textViewRemoveAds;
    this.tutorialButton = tutorialButton;
    this.userTypeBtn = userTypeBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same root that was passed to bind, so adding it to a window or parent is the
    // caller's job unless inflate attached it.
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so the root gets no parent-derived layout
    // params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here even when attaching; when parent is non-null the inflater still
    // uses it to build the root's layout params, and the actual attach happens in the next step.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs the same lookups as a direct bind call, so a layout missing any required id fails here
    // with the same exception.
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bannerContainer;
      // ViewBindings.findChildViewById returns null when no view with that id is found under
      // rootView; each null check below sends control out of the labelled block with id still
      // holding the failing lookup's id.
      AdManagerBanner bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.cl_customization_button_holder;
      ConstraintLayout clCustomizationButtonHolder = ViewBindings.findChildViewById(rootView, id);
      if (clCustomizationButtonHolder == null) {
        break missingId;
      }

      id = R.id.cl_holder_remove_ads;
      ConstraintLayout clHolderRemoveAds = ViewBindings.findChildViewById(rootView, id);
      if (clHolderRemoveAds == null) {
        break missingId;
      }

      id = R.id.cl_start_button_holder;
      ConstraintLayout clStartButtonHolder = ViewBindings.findChildViewById(rootView, id);
      if (clStartButtonHolder == null) {
        break missingId;
      }

      id = R.id.cl_tutorial_button_holder;
      ConstraintLayout clTutorialButtonHolder = ViewBindings.findChildViewById(rootView, id);
      if (clTutorialButtonHolder == null) {
        break missingId;
      }

      id = R.id.customization_button;
      AutofitTextView customizationButton = ViewBindings.findChildViewById(rootView, id);
      if (customizationButton == null) {
        break missingId;
      }

      // The Guideline is looked up and required like any other view, so removing it from the
      // layout makes bind throw as well.
      id = R.id.gl_right_of_icon;
      Guideline glRightOfIcon = ViewBindings.findChildViewById(rootView, id);
      if (glRightOfIcon == null) {
        break missingId;
      }

      id = R.id.header_settings_img;
      ImageView headerSettingsImg = ViewBindings.findChildViewById(rootView, id);
      if (headerSettingsImg == null) {
        break missingId;
      }

      id = R.id.image_view_background;
      ImageView imageViewBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBackground == null) {
        break missingId;
      }

      id = R.id.imageView_remove_ads_icon;
      ImageView imageViewRemoveAdsIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewRemoveAdsIcon == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.native_holder;
      RelativeLayout nativeHolder = ViewBindings.findChildViewById(rootView, id);
      if (nativeHolder == null) {
        break missingId;
      }

      id = R.id.privacy_policy_text;
      AutofitTextView privacyPolicyText = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyText == null) {
        break missingId;
      }

      id = R.id.rlBannerHolder;
      RelativeLayout rlBannerHolder = ViewBindings.findChildViewById(rootView, id);
      if (rlBannerHolder == null) {
        break missingId;
      }

      id = R.id.start_button;
      AutofitTextView startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      id = R.id.textView_remove_ads;
      AutofitTextView textViewRemoveAds = ViewBindings.findChildViewById(rootView, id);
      if (textViewRemoveAds == null) {
        break missingId;
      }

      id = R.id.tutorial_button;
      AutofitTextView tutorialButton = ViewBindings.findChildViewById(rootView, id);
      if (tutorialButton == null) {
        break missingId;
      }

      // This is the last of eighteen lookups; their order only decides which id is reported when
      // several are missing, not which views are required.
      id = R.id.user_type_btn;
      Button userTypeBtn = ViewBindings.findChildViewById(rootView, id);
      if (userTypeBtn == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the cast requires the layout's root element to be
      // a RelativeLayout, otherwise a ClassCastException is thrown instead of the missing-view
      // error.
      return new ActivityMainBinding((RelativeLayout) rootView, bannerContainer,
          clCustomizationButtonHolder, clHolderRemoveAds, clStartButtonHolder,
          clTutorialButtonHolder, customizationButton, glRightOfIcon, headerSettingsImg,
          imageViewBackground, imageViewRemoveAdsIcon, logo, nativeHolder, privacyPolicyText,
          rlBannerHolder, startButton, textViewRemoveAds, tutorialButton, userTypeBtn);
    }
    // Turns the numeric id into its full resource name so the message is readable. For example, if
    // the first ten lookups succeed and logo is absent, id equals R.id.logo, and the message ends
    // with that name in package:type/entry form, such as "com.alvilio.note:id/logo".
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is used because a missing view would otherwise be a null field;
    // callers of inflate and bind see this exception rather than a null result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
