/*
 * Typed holder for the views of the activity_backup_restore layout. inflate builds the view tree,
 * and bind looks up each required child by id and stores it in a final field the caller can read.
 * Callers either call inflate, which calls bind on the new root, or call bind on a root they
 * already have. bind fails fast with a NullPointerException naming the first id it cannot find, so
 * a layout change that drops or renames a child shows up at bind time rather than as a null later.
 * bind casts the root, so the root must be a RelativeLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ads.admanager.AdManagerBanner;
import com.alvilio.note.R;

import me.grantland.widget.AutofitTextView;

/**
 * Holds no state beyond the references set once in the constructor, and every field points into
 * the same tree that getRoot returns.
 */
public final class ActivityBackupRestoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout backgroundHolder;

  @NonNull
  public final ImageView backupDrive;

  @NonNull
  public final AdManagerBanner bannerContainer;

  @NonNull
  public final ConstraintLayout btnsHolder;

  @NonNull
  public final RelativeLayout consentBg;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ImageView headerBackButton;

  @NonNull
  public final AutofitTextView headerTitle;

  @NonNull
  public final ImageView imageViewBackground;

  @NonNull
  public final TextView loginBackup;

  @NonNull
  public final TextView loginLogin;

  @NonNull
  public final TextView loginLogout;

  @NonNull
  public final TextView loginRestore;

  @NonNull
  public final TextView loginWelcome;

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
  public final RelativeLayout rlBannerHolder;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ActivityBackupRestoreBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout backgroundHolder, @NonNull ImageView backupDrive,
      @NonNull AdManagerBanner bannerContainer, @NonNull ConstraintLayout btnsHolder,
      @NonNull RelativeLayout consentBg, @NonNull RelativeLayout header,
      @NonNull ImageView headerBackButton, @NonNull AutofitTextView headerTitle,
      @NonNull ImageView imageViewBackground, @NonNull TextView loginBackup,
      @NonNull TextView loginLogin, @NonNull TextView loginLogout, @NonNull TextView loginRestore,
      @NonNull TextView loginWelcome, @NonNull TextView recoveryMailConsentAccept,
      @NonNull TextView recoveryMailConsentFullAccept,
      @NonNull ImageView recoveryMailConsentFullClose,
      @NonNull RelativeLayout recoveryMailConsentFullHolder,
      @NonNull RelativeLayout recoveryMailConsentShortHolder,
      @NonNull TextView recoveryMailConsentText, @NonNull TextView recoveryMailConsentTextLong,
      @NonNull RelativeLayout rlBannerHolder) {
    this.rootView = rootView;
    this.backgroundHolder = backgroundHolder;
    this.backupDrive = backupDrive;
    this.bannerContainer = bannerContainer;
    this.btnsHolder = btnsHolder;
    this.consentBg = consentBg;
    this.header = header;
    this.headerBackButton = headerBackButton;
    this.headerTitle = headerTitle;
    this.imageViewBackground = imageViewBackground;
    this.loginBackup = loginBackup;
    this.loginLogin = loginLogin;
    this.loginLogout = loginLogout;
    this.loginRestore = loginRestore;
    this.loginWelcome = loginWelcome;
    this.recoveryMailConsentAccept = recoveryMailConsentAccept;
    this.recoveryMailConsentFullAccept = recoveryMailConsentFullAccept;
    this.recoveryMailConsentFullClose = recoveryMailConsentFullClose;
    this.recoveryMailConsentFullHolder = recoveryMailConsentFullHolder;
    this.recoveryMailConsentShortHolder = recoveryMailConsentShortHolder;
    this.recoveryMailConsentText = recoveryMailConsentText;
    this.recoveryMailConsentTextLong = recoveryMailConsentTextLong;
    this.rlBannerHolder = rlBannerHolder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // The top of the inflated tree, for the caller to display or add to a parent.
    return rootView;
  }

  @NonNull
  public static ActivityBackupRestoreBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, inflation gives the root no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBackupRestoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the root by hand afterwards. parent must be
    // non-null when attachToParent is true, since addView is then called on it.
    View root = inflater.inflate(R.layout.activity_backup_restore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so a missing child is reported even though the root
    // has already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityBackupRestoreBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // A labeled block used as a forward jump: a break skips the return at its end and lands on the
    // error code below. Reaching that code any other way is impossible, because the block ends in
    // a return.
    missingId: {
      // Cast before any lookup, so a root that is not a RelativeLayout throws ClassCastException
      // before any child is checked.
      RelativeLayout rootView1 = (RelativeLayout) rootView;
      id = R.id.backup_drive;
      ImageView backupDrive = ViewBindings.findChildViewById(rootView, id);
      if (backupDrive == null) {
        break missingId;
      }

      id = R.id.bannerContainer;
      AdManagerBanner bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.btns_holder;
      ConstraintLayout btnsHolder = ViewBindings.findChildViewById(rootView, id);
      if (btnsHolder == null) {
        break missingId;
      }

      id = R.id.consent_bg;
      RelativeLayout consentBg = ViewBindings.findChildViewById(rootView, id);
      if (consentBg == null) {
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

      id = R.id.login_backup;
      TextView loginBackup = ViewBindings.findChildViewById(rootView, id);
      if (loginBackup == null) {
        break missingId;
      }

      id = R.id.login_login;
      TextView loginLogin = ViewBindings.findChildViewById(rootView, id);
      if (loginLogin == null) {
        break missingId;
      }

      id = R.id.login_logout;
      TextView loginLogout = ViewBindings.findChildViewById(rootView, id);
      if (loginLogout == null) {
        break missingId;
      }

      id = R.id.login_restore;
      TextView loginRestore = ViewBindings.findChildViewById(rootView, id);
      if (loginRestore == null) {
        break missingId;
      }

      id = R.id.login_welcome;
      TextView loginWelcome = ViewBindings.findChildViewById(rootView, id);
      if (loginWelcome == null) {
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

      id = R.id.rlBannerHolder;
      RelativeLayout rlBannerHolder = ViewBindings.findChildViewById(rootView, id);
      if (rlBannerHolder == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded. The argument order must match the
      // constructor's parameter list, since many neighbours share a type and a swap would still
      // compile.
      return new ActivityBackupRestoreBinding((RelativeLayout) rootView, rootView1, backupDrive,
          bannerContainer, btnsHolder, consentBg, header, headerBackButton, headerTitle,
          imageViewBackground, loginBackup, loginLogin, loginLogout, loginRestore, loginWelcome,
          recoveryMailConsentAccept, recoveryMailConsentFullAccept, recoveryMailConsentFullClose,
          recoveryMailConsentFullHolder, recoveryMailConsentShortHolder, recoveryMailConsentText,
          recoveryMailConsentTextLong, rlBannerHolder);
    }
    // getResourceName turns the numeric id into its full package:type/name form, so the message
    // ends in something like id/login_backup.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never get a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
