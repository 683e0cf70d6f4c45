package com.alvilio.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ads.admanager.AdManagerBanner;
import com.alvilio.note.R;

/**
 * Holds the 25 views of the activity_lock layout plus its root. All of them are non-null once bind
 * returns, since any missing id throws first.
 */
public final class ActivityLockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout backgroundHolder;

  @NonNull
  public final AdManagerBanner bannerContainer;

  /**
   * Typed as plain View, so the XML may use any view class for biometric_bg without breaking bind.
   */
  @NonNull
  public final View biometricBg;

  @NonNull
  public final ImageView biometricIcon;

  @NonNull
  public final TextView biometricText;

  @NonNull
  public final ImageView biometricToggle;

  @NonNull
  public final ImageView emptyHolder;

  @NonNull
  public final EditText enterPasswordEdit;

  @NonNull
  public final TextView enterPasswordText;

  /**
   * Group is a ConstraintLayout helper, yet it is found by id like any other child. It must sit
   * under this root for bind to succeed.
   */
  @NonNull
  public final Group groupBiometric;

  @NonNull
  public final Group groupPassword;

  @NonNull
  public final ImageView headerBackButton;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final ImageView imageViewBackground;

  /**
   * Typed as plain View, like biometricBg, so any view class in the XML is accepted.
   */
  @NonNull
  public final View passwordBg;

  @NonNull
  public final TextView passwordCancelButton;

  @NonNull
  public final ImageView passwordIcon;

  @NonNull
  public final TextView passwordSaveButton;

  @NonNull
  public final ImageView passwordShowButton;

  @NonNull
  public final TextView passwordText;

  @NonNull
  public final ImageView passwordToggle;

  @NonNull
  public final EditText reenterPasswordEdit;

  @NonNull
  public final TextView reenterPasswordText;

  @NonNull
  public final TextView removePasswordButton;

  @NonNull
  public final RelativeLayout rlBannerHolder;

  /**
   * Arguments are matched by position only. Many neighbours share a type (TextView, ImageView,
   * EditText), so swapping two in the call below still compiles but wires the wrong view to a
   * field.
   */
  private ActivityLockBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout backgroundHolder, @NonNull AdManagerBanner bannerContainer,
      @NonNull View biometricBg, @NonNull ImageView biometricIcon, @NonNull TextView biometricText,
      @NonNull ImageView biometricToggle, @NonNull ImageView emptyHolder,
      @NonNull EditText enterPasswordEdit, @NonNull TextView enterPasswordText,
      @NonNull Group groupBiometric, @NonNull Group groupPassword,
      @NonNull ImageView headerBackButton, @NonNull TextView headerTitle,
      @NonNull ImageView imageViewBackground, @NonNull View passwordBg,
      @NonNull TextView passwordCancelButton, @NonNull ImageView passwordIcon,
      @NonNull TextView passwordSaveButton, @NonNull ImageView passwordShowButton,
      @NonNull TextView passwordText, @NonNull ImageView passwordToggle,
      @NonNull EditText reenterPasswordEdit, @NonNull TextView reenterPasswordText,
      @NonNull TextView removePasswordButton, @NonNull RelativeLayout rlBannerHolder) {
    this.rootView = rootView;
    this.backgroundHolder = backgroundHolder;
    this.bannerContainer = bannerContainer;
    this.biometricBg = biometricBg;
    this.biometricIcon = biometricIcon;
    this.biometricText = biometricText;
    this.biometricToggle = biometricToggle;
    this.emptyHolder = emptyHolder;
    this.enterPasswordEdit = enterPasswordEdit;
    this.enterPasswordText = enterPasswordText;
    this.groupBiometric = groupBiometric;
    this.groupPassword = groupPassword;
    this.headerBackButton = headerBackButton;
    this.headerTitle = headerTitle;
    this.imageViewBackground = imageViewBackground;
    this.passwordBg = passwordBg;
    this.passwordCancelButton = passwordCancelButton;
    this.passwordIcon = passwordIcon;
    this.passwordSaveButton = passwordSaveButton;
    this.passwordShowButton = passwordShowButton;
    this.passwordText = passwordText;
    this.passwordToggle = passwordToggle;
    this.reenterPasswordEdit = reenterPasswordEdit;
    this.reenterPasswordText = reenterPasswordText;
    this.removePasswordButton = removePasswordButton;
    this.rlBannerHolder = rlBannerHolder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so parent only supplies layout params. Passing true would
    // return the parent, and bind would search from the wrong root.
    View root = inflater.inflate(R.layout.activity_lock, parent, false);
    // Requires a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLockBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // findChildViewById searches only below the root, so backgroundHolder is the root itself,
      // taken by cast. A root that is not a ConstraintLayout throws ClassCastException before any
      // lookup.
      ConstraintLayout backgroundHolder = (ConstraintLayout) rootView;

      id = R.id.bannerContainer;
      AdManagerBanner bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.biometric_bg;
      View biometricBg = ViewBindings.findChildViewById(rootView, id);
      if (biometricBg == null) {
        break missingId;
      }

      id = R.id.biometric_icon;
      ImageView biometricIcon = ViewBindings.findChildViewById(rootView, id);
      if (biometricIcon == null) {
        break missingId;
      }

      id = R.id.biometric_text;
      TextView biometricText = ViewBindings.findChildViewById(rootView, id);
      if (biometricText == null) {
        break missingId;
      }

      id = R.id.biometric_toggle;
      ImageView biometricToggle = ViewBindings.findChildViewById(rootView, id);
      if (biometricToggle == null) {
        break missingId;
      }

      id = R.id.empty_holder;
      ImageView emptyHolder = ViewBindings.findChildViewById(rootView, id);
      if (emptyHolder == null) {
        break missingId;
      }

      id = R.id.enter_password_edit;
      // The type is checked on assignment. A plain TextView in the XML under this id throws
      // ClassCastException, because EditText is the narrower type.
      EditText enterPasswordEdit = ViewBindings.findChildViewById(rootView, id);
      if (enterPasswordEdit == null) {
        break missingId;
      }

      id = R.id.enter_password_text;
      TextView enterPasswordText = ViewBindings.findChildViewById(rootView, id);
      if (enterPasswordText == null) {
        break missingId;
      }

      id = R.id.group_biometric;
      // A Group of another class, or a plain View under this id, fails the assignment with
      // ClassCastException rather than the missing-view exception.
      Group groupBiometric = ViewBindings.findChildViewById(rootView, id);
      if (groupBiometric == null) {
        break missingId;
      }

      id = R.id.group_password;
      Group groupPassword = ViewBindings.findChildViewById(rootView, id);
      if (groupPassword == null) {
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

      id = R.id.password_bg;
      View passwordBg = ViewBindings.findChildViewById(rootView, id);
      if (passwordBg == null) {
        break missingId;
      }

      id = R.id.password_cancel_button;
      TextView passwordCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (passwordCancelButton == null) {
        break missingId;
      }

      id = R.id.password_icon;
      ImageView passwordIcon = ViewBindings.findChildViewById(rootView, id);
      if (passwordIcon == null) {
        break missingId;
      }

      id = R.id.password_save_button;
      TextView passwordSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (passwordSaveButton == null) {
        break missingId;
      }

      id = R.id.password_show_button;
      ImageView passwordShowButton = ViewBindings.findChildViewById(rootView, id);
      if (passwordShowButton == null) {
        break missingId;
      }

      id = R.id.password_text;
      TextView passwordText = ViewBindings.findChildViewById(rootView, id);
      if (passwordText == null) {
        break missingId;
      }

      id = R.id.password_toggle;
      ImageView passwordToggle = ViewBindings.findChildViewById(rootView, id);
      if (passwordToggle == null) {
        break missingId;
      }

      id = R.id.reenter_password_edit;
      EditText reenterPasswordEdit = ViewBindings.findChildViewById(rootView, id);
      if (reenterPasswordEdit == null) {
        break missingId;
      }

      id = R.id.reenter_password_text;
      TextView reenterPasswordText = ViewBindings.findChildViewById(rootView, id);
      if (reenterPasswordText == null) {
        break missingId;
      }

      id = R.id.remove_password_button;
      TextView removePasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (removePasswordButton == null) {
        break missingId;
      }

      id = R.id.rlBannerHolder;
      RelativeLayout rlBannerHolder = ViewBindings.findChildViewById(rootView, id);
      if (rlBannerHolder == null) {
        break missingId;
      }

      // The order here must follow the constructor's parameter list exactly. The compiler only
      // catches a swap between views of different types.
      return new ActivityLockBinding((ConstraintLayout) rootView, backgroundHolder, bannerContainer,
          biometricBg, biometricIcon, biometricText, biometricToggle, emptyHolder, enterPasswordEdit,
          enterPasswordText, groupBiometric, groupPassword, headerBackButton, headerTitle,
          imageViewBackground, passwordBg, passwordCancelButton, passwordIcon, passwordSaveButton,
          passwordShowButton, passwordText, passwordToggle, reenterPasswordEdit, reenterPasswordText,
          removePasswordButton, rlBannerHolder);
    }
    // Only the first missing id is named. For example, if both biometric_icon and password_icon
    // are absent, the message names biometric_icon alone, because lookup stopped there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
