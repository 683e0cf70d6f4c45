/*
 * Gives typed, non-null fields for the views of the activity_recovery layout, so callers need no
 * lookups of their own. An instance comes from inflate, which builds R.layout.activity_recovery
 * and hands its root to bind, or from bind alone when the tree already exists. bind resolves every
 * child id in turn and calls the private constructor only after all of them are found. If any id
 * is missing, the lookups stop and an exception names that id, so a returned binding never holds a
 * null field.
 */
package com.alvilio.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ads.admanager.AdManagerBanner;
import com.alvilio.note.R;

import me.grantland.widget.AutofitTextView;

/**
 * Implements ViewBinding, so code that accepts any binding can reach the top view through getRoot.
 */
public final class ActivityRecoveryBinding implements ViewBinding {
  /**
   * Top view of the inflated layout; bind also passes this same object as backgroundHolder.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not a separate child: bind passes the cast root for both this and rootView, so both fields
   * refer to one RelativeLayout and a change made through one shows through the other.
   */
  @NonNull
  public final RelativeLayout backgroundHolder;

  @NonNull
  public final AdManagerBanner bannerContainer;

  @NonNull
  public final RelativeLayout consentBg;

  @NonNull
  public final EditText enterRecoveryEdit;

  @NonNull
  public final TextView enterRecoveryText;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ImageView headerBackButton;

  @NonNull
  public final AutofitTextView headerTitle;

  @NonNull
  public final ImageView imageViewBackground;

  @NonNull
  public final LinearLayout recoveryButtonHolder;

  @NonNull
  public final TextView recoveryCancelButton;

  @NonNull
  public final TextView recoveryMailConsentAccept;

  @NonNull
  public final TextView recoveryMailConsentFullAccept;

  @NonNull
  public final ImageView recoveryMailConsentFullClose;

  @NonNull
  public final RelativeLayout recoveryMailConsentFullHolder;

  @NonNull
  public final RelativeLayout recoveryMailConsentShortHolder;

  @NonNull
  public final TextView recoveryMailConsentText;

  @NonNull
  public final TextView recoveryMailConsentTextLong;

  @NonNull
  public final TextView recoveryMailLabel;

  @NonNull
  public final TextView recoveryRemoveButton;

  @NonNull
  public final TextView recoverySaveButton;

  @NonNull
  public final EditText reenterRecoveryEdit;

  @NonNull
  public final TextView reenterRecoveryText;

  @NonNull
  public final RelativeLayout rlBannerHolder;

  /**
   * Private, so the only way in is bind, which has already checked every view for null; the
   * constructor itself only stores references and checks nothing.
   */
  private ActivityRecoveryBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout backgroundHolder, @NonNull AdManagerBanner bannerContainer,
      @NonNull RelativeLayout consentBg, @NonNull EditText enterRecoveryEdit,
      @NonNull TextView enterRecoveryText, @NonNull RelativeLayout header,
      @NonNull ImageView headerBackButton, @NonNull AutofitTextView headerTitle,
      @NonNull ImageView imageViewBackground, @NonNull LinearLayout recoveryButtonHolder,
      @NonNull TextView recoveryCancelButton, @NonNull TextView recoveryMailConsentAccept,
      @NonNull TextView recoveryMailConsentFullAccept,
      @NonNull ImageView recoveryMailConsentFullClose,
      @NonNull RelativeLayout recoveryMailConsentFullHolder,
      @NonNull RelativeLayout recoveryMailConsentShortHolder,
      @NonNull TextView recoveryMailConsentText, @NonNull TextView recoveryMailConsentTextLong,
      @NonNull TextView recoveryMailLabel, @NonNull TextView recoveryRemoveButton,
      @NonNull TextView recoverySaveButton, @NonNull EditText reenterRecoveryEdit,
      @NonNull TextView reenterRecoveryText, @NonNull RelativeLayout rlBannerHolder) {
    this.rootView = rootView;
    this.backgroundHolder = backgroundHolder;
    this.bannerContainer = bannerContainer;
    this.consentBg = consentBg;
    this.enterRecoveryEdit = enterRecoveryEdit;
    this.enterRecoveryText = enterRecoveryText;
    this.header = header;
    this.headerBackButton = headerBackButton;
    this.headerTitle = headerTitle;
    this.imageViewBackground = imageViewBackground;
    this.recoveryButtonHolder = recoveryButtonHolder;
    this.recoveryCancelButton = recoveryCancelButton;
    this.recoveryMailConsentAccept = recoveryMailConsentAccept;
    this.recoveryMailConsentFullAccept = recoveryMailConsentFullAccept;
    this.recoveryMailConsentFullClose = recoveryMailConsentFullClose;
    this.recoveryMailConsentFullHolder = recoveryMailConsentFullHolder;
    this.recoveryMailConsentShortHolder = recoveryMailConsentShortHolder;
    this.recoveryMailConsentText = recoveryMailConsentText;
    this.recoveryMailConsentTextLong = recoveryMailConsentTextLong;
    this.recoveryMailLabel = recoveryMailLabel;
    this.recoveryRemoveButton = recoveryRemoveButton;
    this.recoverySaveButton = recoverySaveButton;
    this.reenterRecoveryEdit = reenterRecoveryEdit;
    this.reenterRecoveryText = reenterRecoveryText;
    this.rlBannerHolder = rlBannerHolder;
  }

  /**
   * Returns RelativeLayout rather than plain View, so callers can use layout methods on the root
   * without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is attached nowhere and gets no layout params from a
   * container; the caller decides where it goes.
   */
  @NonNull
  public static ActivityRecoveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attaching is
    // held back. With attachment the inflater would return the parent, not the layout root, and
    // bind needs the layout root.
    View root = inflater.inflate(R.layout.activity_recovery, parent, false);
    // A true attachToParent assumes a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a tree inflated elsewhere. rootView must be a RelativeLayout, or the first cast
   * throws ClassCastException before any lookup runs.
   */
  @NonNull
  public static ActivityRecoveryBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Each found view falls through to the next lookup, and only the constructor call at the end
    // returns. Leaving the block by break therefore always means id holds the id that failed to
    // resolve.
    missingId: {
      // The root is the background holder itself, so no lookup is done for it.
      RelativeLayout backgroundHolder = (RelativeLayout) rootView;

      id = R.id.bannerContainer;
      // findChildViewById searches the tree under rootView and yields null when no view has this
      // id. The result is assigned to the declared type unchecked, so a view of another class with
      // this id throws ClassCastException here rather than reaching the null test.
      AdManagerBanner bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.consent_bg;
      RelativeLayout consentBg = ViewBindings.findChildViewById(rootView, id);
      if (consentBg == null) {
        break missingId;
      }

      id = R.id.enter_recovery_edit;
      EditText enterRecoveryEdit = ViewBindings.findChildViewById(rootView, id);
      if (enterRecoveryEdit == null) {
        break missingId;
      }

      id = R.id.enter_recovery_text;
      TextView enterRecoveryText = ViewBindings.findChildViewById(rootView, id);
      if (enterRecoveryText == null) {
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

      id = R.id.recovery_button_holder;
      LinearLayout recoveryButtonHolder = ViewBindings.findChildViewById(rootView, id);
      if (recoveryButtonHolder == null) {
        break missingId;
      }

      id = R.id.recovery_cancel_button;
      TextView recoveryCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (recoveryCancelButton == null) {
        break missingId;
      }

      id = R.id.recovery_mail_consent_accept;
      TextView recoveryMailConsentAccept = ViewBindings.findChildViewById(rootView, id);
      if (recoveryMailConsentAccept == null) {
        break missingId;
      }

      id = R.id.recovery_mail_consent_full_accept;
      TextView recoveryMailConsentFullAccept = ViewBindings.findChildViewById(rootView, id);
      if (recoveryMailConsentFullAccept == null) {
        break missingId;
      }

      id = R.id.recovery_mail_consent_full_close;
      ImageView recoveryMailConsentFullClose = ViewBindings.findChildViewById(rootView, id);
      if (recoveryMailConsentFullClose == null) {
        break missingId;
      }

      id = R.id.recovery_mail_consent_full_holder;
      RelativeLayout recoveryMailConsentFullHolder = ViewBindings.findChildViewById(rootView, id);
      if (recoveryMailConsentFullHolder == null) {
        break missingId;
      }

      id = R.id.recovery_mail_consent_short_holder;
      RelativeLayout recoveryMailConsentShortHolder = ViewBindings.findChildViewById(rootView, id);
      if (recoveryMailConsentShortHolder == null) {
        break missingId;
      }

      id = R.id.recovery_mail_consent_text;
      TextView recoveryMailConsentText = ViewBindings.findChildViewById(rootView, id);
      if (recoveryMailConsentText == null) {
        break missingId;
      }

      id = R.id.recovery_mail_consent_text_long;
      TextView recoveryMailConsentTextLong = ViewBindings.findChildViewById(rootView, id);
      if (recoveryMailConsentTextLong == null) {
        break missingId;
      }

      id = R.id.recovery_mail_label;
      TextView recoveryMailLabel = ViewBindings.findChildViewById(rootView, id);
      if (recoveryMailLabel == null) {
        break missingId;
      }

      id = R.id.recovery_remove_button;
      TextView recoveryRemoveButton = ViewBindings.findChildViewById(rootView, id);
      if (recoveryRemoveButton == null) {
        break missingId;
      }

      id = R.id.recovery_save_button;
      TextView recoverySaveButton = ViewBindings.findChildViewById(rootView, id);
      if (recoverySaveButton == null) {
        break missingId;
      }

      id = R.id.reenter_recovery_edit;
      EditText reenterRecoveryEdit = ViewBindings.findChildViewById(rootView, id);
      if (reenterRecoveryEdit == null) {
        break missingId;
      }

      id = R.id.reenter_recovery_text;
      TextView reenterRecoveryText = ViewBindings.findChildViewById(rootView, id);
      if (reenterRecoveryText == null) {
        break missingId;
      }

      id = R.id.rlBannerHolder;
      RelativeLayout rlBannerHolder = ViewBindings.findChildViewById(rootView, id);
      if (rlBannerHolder == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Many share the type TextView, so
      // swapping two here would still compile but would wire the views to the wrong fields.
      return new ActivityRecoveryBinding((RelativeLayout) rootView, backgroundHolder, bannerContainer,
          consentBg, enterRecoveryEdit, enterRecoveryText, header, headerBackButton, headerTitle,
          imageViewBackground, recoveryButtonHolder, recoveryCancelButton,
          recoveryMailConsentAccept, recoveryMailConsentFullAccept, recoveryMailConsentFullClose,
          recoveryMailConsentFullHolder, recoveryMailConsentShortHolder, recoveryMailConsentText,
          recoveryMailConsentTextLong, recoveryMailLabel, recoveryRemoveButton,
          recoverySaveButton, reenterRecoveryEdit, reenterRecoveryText, rlBannerHolder);
    }
    // getResourceName turns the numeric id back into its package:type/entry form. Ids are checked
    // in alphabetical order of their names, so the first missing one in that order is reported.
    // Example: if header_back_button is absent but the views before it exist, bannerContainer
    // through header pass, id becomes R.id.header_back_button, the lookup returns null, and the
    // message ends in id/header_back_button.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers never null-check the result; nothing in this
    // class catches it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
