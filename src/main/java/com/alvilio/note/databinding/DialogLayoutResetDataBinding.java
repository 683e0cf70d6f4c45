/*
 * Builds a typed view holder for R.layout.dialog_layout_reset_data under a RelativeLayout root.
 * inflate parses the layout and passes the root to bind. bind resolves a LinearLayout background,
 * three AutofitTextViews and a title TextView in a fixed order. An instance exists only once all
 * five children are found; otherwise a NullPointerException names the first id that is absent.
 */
package com.alvilio.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvilio.note.R;

import me.grantland.widget.AutofitTextView;

public final class DialogLayoutResetDataBinding implements ViewBinding {
  /**
   * getRoot() returns this. It is only set from the cast in bind, so its class must be
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout dialogBackground;

  @NonNull
  public final AutofitTextView dialogResetBackup;

  @NonNull
  public final AutofitTextView dialogResetCancel;

  @NonNull
  public final AutofitTextView dialogResetReset;

  @NonNull
  public final TextView dialogResetTitle;

  /**
   * Private: bind is the only caller, and it passes arguments that have already been checked for
   * null.
   */
  private DialogLayoutResetDataBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout dialogBackground, @NonNull AutofitTextView dialogResetBackup,
      @NonNull AutofitTextView dialogResetCancel, @NonNull AutofitTextView dialogResetReset,
      @NonNull TextView dialogResetTitle) {
    this.rootView = rootView;
    this.dialogBackground = dialogBackground;
    this.dialogResetBackup = dialogResetBackup;
    this.dialogResetCancel = dialogResetCancel;
    this.dialogResetReset = dialogResetReset;
    this.dialogResetTitle = dialogResetTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLayoutResetDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflation with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLayoutResetDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here, since attachToRoot is false. A true
    // attachToParent with a null parent fails at addView below.
    View root = inflater.inflate(R.layout.dialog_layout_reset_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLayoutResetDataBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The five lookups each set id first, so a break carries the failing id out of the block. For
    // example, if dialog_reset_cancel is absent, dialog_background and dialog_reset_backup are
    // found, then the block breaks with id equal to R.id.dialog_reset_cancel.
    missingId: {
      id = R.id.dialog_background;
      LinearLayout dialogBackground = ViewBindings.findChildViewById(rootView, id);
      if (dialogBackground == null) {
        break missingId;
      }

      id = R.id.dialog_reset_backup;
      AutofitTextView dialogResetBackup = ViewBindings.findChildViewById(rootView, id);
      if (dialogResetBackup == null) {
        break missingId;
      }

      id = R.id.dialog_reset_cancel;
      AutofitTextView dialogResetCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogResetCancel == null) {
        break missingId;
      }

      id = R.id.dialog_reset_reset;
      AutofitTextView dialogResetReset = ViewBindings.findChildViewById(rootView, id);
      if (dialogResetReset == null) {
        break missingId;
      }

      id = R.id.dialog_reset_title;
      TextView dialogResetTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogResetTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null; the RelativeLayout cast can still
      // throw ClassCastException for a root of another class.
      return new DialogLayoutResetDataBinding((RelativeLayout) rootView, dialogBackground,
          dialogResetBackup, dialogResetCancel, dialogResetReset, dialogResetTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For the example above, the message ends in id/dialog_reset_cancel.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
