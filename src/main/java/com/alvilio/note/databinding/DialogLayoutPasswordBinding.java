/*
 * Builds a typed view holder for R.layout.dialog_layout_password, whose root is a RelativeLayout.
 * inflate parses the layout and passes the root to bind. bind finds ten children in a fixed order:
 * a LinearLayout background, two AutofitTextViews from me.grantland.widget, an EditText, an
 * ImageView, three TextViews and a Space. bind either returns an instance with all ten set or
 * throws, reporting the first child it could not find. The class only keeps references and does
 * not read or alter the views' contents.
 */
package com.alvilio.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvilio.note.R;

import me.grantland.widget.AutofitTextView;

public final class DialogLayoutPasswordBinding implements ViewBinding {
  /**
   * A RelativeLayout here, unlike the ConstraintLayout roots of the other dialogs in this package.
   * bind casts to this class, so the layout root must match it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout dialogBackground;

  @NonNull
  public final AutofitTextView passwordDialogCancel;

  /**
   * The only editable view in this layout; the holder exposes it but never reads its text.
   */
  @NonNull
  public final EditText passwordDialogEnter;

  @NonNull
  public final ImageView passwordDialogShow;

  @NonNull
  public final TextView passwordDialogTitle;

  @NonNull
  public final AutofitTextView passwordDialogUnlock;

  @NonNull
  public final TextView recoveryMailTimer;

  @NonNull
  public final TextView setRecoveryMail;

  /**
   * Even this Space is a required lookup, so removing it from the layout makes bind throw.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final TextView wrongPassword;

  /**
   * Private, so bind is the only path to an instance; the eleven arguments arrive in field order.
   */
  private DialogLayoutPasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout dialogBackground, @NonNull AutofitTextView passwordDialogCancel,
      @NonNull EditText passwordDialogEnter, @NonNull ImageView passwordDialogShow,
      @NonNull TextView passwordDialogTitle, @NonNull AutofitTextView passwordDialogUnlock,
      @NonNull TextView recoveryMailTimer, @NonNull TextView setRecoveryMail, @NonNull Space space,
      @NonNull TextView wrongPassword) {
    this.rootView = rootView;
    this.dialogBackground = dialogBackground;
    this.passwordDialogCancel = passwordDialogCancel;
    this.passwordDialogEnter = passwordDialogEnter;
    this.passwordDialogShow = passwordDialogShow;
    this.passwordDialogTitle = passwordDialogTitle;
    this.passwordDialogUnlock = passwordDialogUnlock;
    this.recoveryMailTimer = recoveryMailTimer;
    this.setRecoveryMail = setRecoveryMail;
    this.space = space;
    this.wrongPassword = wrongPassword;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLayoutPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root with no parent layout params, ready to be used as a dialog's content
    // view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLayoutPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so parent only supplies layout params during inflation. Attaching
    // is done by addView below, and only when attachToParent is true; a null parent then throws.
    View root = inflater.inflate(R.layout.dialog_layout_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLayoutPasswordBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The ten children are searched under the root in the order of the fields. For example, if
    // password_dialog_show and wrong_password are both absent, the block breaks at
    // password_dialog_show, so only that id is reported.
    missingId: {
      id = R.id.dialog_background;
      LinearLayout dialogBackground = ViewBindings.findChildViewById(rootView, id);
      if (dialogBackground == null) {
        break missingId;
      }

      id = R.id.password_dialog_cancel;
      AutofitTextView passwordDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (passwordDialogCancel == null) {
        break missingId;
      }

      id = R.id.password_dialog_enter;
      EditText passwordDialogEnter = ViewBindings.findChildViewById(rootView, id);
      if (passwordDialogEnter == null) {
        break missingId;
      }

      id = R.id.password_dialog_show;
      ImageView passwordDialogShow = ViewBindings.findChildViewById(rootView, id);
      if (passwordDialogShow == null) {
        break missingId;
      }

      id = R.id.password_dialog_title;
      TextView passwordDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (passwordDialogTitle == null) {
        break missingId;
      }

      id = R.id.password_dialog_unlock;
      AutofitTextView passwordDialogUnlock = ViewBindings.findChildViewById(rootView, id);
      if (passwordDialogUnlock == null) {
        break missingId;
      }

      id = R.id.recovery_mail_timer;
      TextView recoveryMailTimer = ViewBindings.findChildViewById(rootView, id);
      if (recoveryMailTimer == null) {
        break missingId;
      }

      id = R.id.set_recovery_mail;
      TextView setRecoveryMail = ViewBindings.findChildViewById(rootView, id);
      if (setRecoveryMail == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.wrong_password;
      TextView wrongPassword = ViewBindings.findChildViewById(rootView, id);
      if (wrongPassword == null) {
        break missingId;
      }

      // The RelativeLayout cast comes only after every lookup has succeeded. A root of another
      // class therefore throws ClassCastException rather than the missing-id message.
      return new DialogLayoutPasswordBinding((RelativeLayout) rootView, dialogBackground,
          passwordDialogCancel, passwordDialogEnter, passwordDialogShow, passwordDialogTitle,
          passwordDialogUnlock, recoveryMailTimer, setRecoveryMail, space, wrongPassword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the integer id back into its full package:type/entry name, so the
    // message ends in, for example, id/password_dialog_show.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
