/*
 * Gives typed, final access to the 25 views of the activity_lock layout, exposed as public fields.
 * Several field names differ from their ids, so the lookup lines in bind are the map between them.
 * The inflate overloads build the tree and pass it to bind. bind casts the root into
 * backgroundHolder, then performs 24 lookups in id-name order, and only if all are non-null calls
 * the 26-parameter private constructor. The first null ends the lookups with a
 * NullPointerException naming that id, so a returned instance has no null field.
 */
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

public final class ActivityLockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout backgroundHolder;

  @NonNull
  public final AdManagerBanner bannerContainer;

  /**
   * Filled from R.id.biometric_bg, not from an id matching the field name. Search the layout for
   * biometric_bg when changing this view.
   */
  @NonNull
  public final View biometricOption;

  @NonNull
  public final ImageView biometricIcon;

  @NonNull
  public final TextView biometricText;

  @NonNull
  public final ImageView biometricToggle;

  @NonNull
  public final ImageView emptyHolder;

  /**
   * Filled from R.id.enter_password_edit, and passwordLabel from R.id.enter_password_text.
   */
  @NonNull
  public final EditText passwordInput;

  @NonNull
  public final TextView passwordLabel;

  /**
   * Group and groupPassword are found by id like any other child. The lookup result is cast to
   * Group at the assignment in bind, so a different class at group_biometric or group_password
   * raises a ClassCastException there, not the missing-view error.
   */
  @NonNull
  public final Group groupBiometric;

  @NonNull
  public final Group groupPassword;

  /**
   * backButton, titleText and backgroundImage come from header_back_button, header_title and
   * image_view_background, the same ids that the font and language bindings expose as
   * headerBackButton, headerTitle and imageViewBackground.
   */
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView backgroundImage;

  /**
   * Typed as plain View, like biometricOption, so any view class in the XML is accepted.
   */
  @NonNull
  public final View passwordOption;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final ImageView passwordIcon;

  @NonNull
  public final TextView saveButton;

  @NonNull
  public final ImageView showPasswordButton;

  @NonNull
  public final TextView passwordText;

  @NonNull
  public final ImageView passwordToggle;

  /**
   * Filled from R.id.reenter_password_edit, and confirmPasswordLabel from
   * R.id.reenter_password_text.
   */
  @NonNull
  public final EditText confirmPasswordInput;

  @NonNull
  public final TextView confirmPasswordLabel;

  @NonNull
  public final TextView removePasswordButton;

  @NonNull
  public final RelativeLayout rlBannerHolder;

  /**
   * The arguments are positional, and many share a type: eight are ImageView and eight are
   * TextView. Swapping two of them in the call in bind would still compile and would bind the
   * wrong views, so keep that call's order aligned with this list.
   */
  private ActivityLockBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout backgroundHolder, @NonNull AdManagerBanner bannerContainer,
      @NonNull View biometricOption, @NonNull ImageView biometricIcon, @NonNull TextView biometricText,
      @NonNull ImageView biometricToggle, @NonNull ImageView emptyHolder,
      @NonNull EditText passwordInput, @NonNull TextView passwordLabel,
      @NonNull Group groupBiometric, @NonNull Group groupPassword,
      @NonNull ImageView backButton, @NonNull TextView titleText,
      @NonNull ImageView backgroundImage, @NonNull View passwordOption,
      @NonNull TextView cancelButton, @NonNull ImageView passwordIcon,
      @NonNull TextView saveButton, @NonNull ImageView showPasswordButton,
      @NonNull TextView passwordText, @NonNull ImageView passwordToggle,
      @NonNull EditText confirmPasswordInput, @NonNull TextView confirmPasswordLabel,
      @NonNull TextView removePasswordButton, @NonNull RelativeLayout rlBannerHolder) {
    this.rootView = rootView;
    this.backgroundHolder = backgroundHolder;
    this.bannerContainer = bannerContainer;
    this.biometricOption = biometricOption;
    this.biometricIcon = biometricIcon;
    this.biometricText = biometricText;
    this.biometricToggle = biometricToggle;
    this.emptyHolder = emptyHolder;
    this.passwordInput = passwordInput;
    this.passwordLabel = passwordLabel;
    this.groupBiometric = groupBiometric;
    this.groupPassword = groupPassword;
    this.backButton = backButton;
    this.titleText = titleText;
    this.backgroundImage = backgroundImage;
    this.passwordOption = passwordOption;
    this.cancelButton = cancelButton;
    this.passwordIcon = passwordIcon;
    this.saveButton = saveButton;
    this.showPasswordButton = showPasswordButton;
    this.passwordText = passwordText;
    this.passwordToggle = passwordToggle;
    this.confirmPasswordInput = confirmPasswordInput;
    this.confirmPasswordLabel = confirmPasswordLabel;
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
    // The parent only supplies layout params during inflation, and the view is attached afterwards
    // by addView when asked. A null parent with attachToParent true throws a NullPointerException
    // at addView.
    View root = inflater.inflate(R.layout.activity_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLockBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Each lookup first stores its id and searches the views under the root. The first null breaks
    // straight to the throw. For example, if password_save_button is missing, the seventeenth
    // lookup breaks, the seven after it are never run, and the message's resource name ends in
    // id/password_save_button.
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout fails here with
      // a ClassCastException before any child is searched.
      ConstraintLayout backgroundHolder = (ConstraintLayout) rootView;

      id = R.id.bannerContainer;
      AdManagerBanner bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.biometric_bg;
      View biometricOption = ViewBindings.findChildViewById(rootView, id);
      if (biometricOption == null) {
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
      EditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.enter_password_text;
      TextView passwordLabel = ViewBindings.findChildViewById(rootView, id);
      if (passwordLabel == null) {
        break missingId;
      }

      id = R.id.group_biometric;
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
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.header_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.image_view_background;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.password_bg;
      View passwordOption = ViewBindings.findChildViewById(rootView, id);
      if (passwordOption == null) {
        break missingId;
      }

      id = R.id.password_cancel_button;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.password_icon;
      ImageView passwordIcon = ViewBindings.findChildViewById(rootView, id);
      if (passwordIcon == null) {
        break missingId;
      }

      id = R.id.password_save_button;
      TextView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.password_show_button;
      ImageView showPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (showPasswordButton == null) {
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
      EditText confirmPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordInput == null) {
        break missingId;
      }

      id = R.id.reenter_password_text;
      TextView confirmPasswordLabel = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordLabel == null) {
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

      // Reached only when all 24 lookups returned non-null.
      return new ActivityLockBinding((ConstraintLayout) rootView, backgroundHolder, bannerContainer,
          biometricOption, biometricIcon, biometricText, biometricToggle, emptyHolder, passwordInput,
          passwordLabel, groupBiometric, groupPassword, backButton, titleText,
          backgroundImage, passwordOption, cancelButton, passwordIcon, saveButton,
          showPasswordButton, passwordText, passwordToggle, confirmPasswordInput, confirmPasswordLabel,
          removePasswordButton, rlBannerHolder);
    }
    // getResourceName turns the id left by the failed lookup into its package:type/entry form for
    // the message. The thrown type is NullPointerException even though no null was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
