/*
 * Binds a yes/no dialog layout under a RelativeLayout root: a message text, a holder for the
 * buttons and the two button texts. Both inflate methods pass the new root to bind. bind finds
 * four of these views by id, uses the root itself as the popup holder, and throws with the first
 * id it could not resolve.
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

public final class LayoutYesNoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView yesNoDialogBtnNo;

  @NonNull
  public final TextView yesNoDialogBtnYes;

  @NonNull
  public final LinearLayout yesNoDialogButtonHolder;

  /**
   * Same object as rootView, filled by a cast of the root in bind.
   */
  @NonNull
  public final RelativeLayout yesNoDialogPopupHolder;

  @NonNull
  public final TextView yesNoDialogPopupText;

  private LayoutYesNoBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView yesNoDialogBtnNo, @NonNull TextView yesNoDialogBtnYes,
      @NonNull LinearLayout yesNoDialogButtonHolder,
      @NonNull RelativeLayout yesNoDialogPopupHolder,
      @NonNull TextView yesNoDialogPopupText) {
    this.rootView = rootView;
    this.yesNoDialogBtnNo = yesNoDialogBtnNo;
    this.yesNoDialogBtnYes = yesNoDialogBtnYes;
    this.yesNoDialogButtonHolder = yesNoDialogButtonHolder;
    this.yesNoDialogPopupHolder = yesNoDialogPopupHolder;
    this.yesNoDialogPopupText = yesNoDialogPopupText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutYesNoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the dialog root is returned unattached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutYesNoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the returned view is the dialog root. The parent only
    // lends layout params.
    View root = inflater.inflate(R.layout.layout_yes_no, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutYesNoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups go in name order: btn_no, btn_yes, button_holder, then popup_text. The first null
    // among them is the one reported.
    missingId: {
      id = R.id.yes_no_dialog_btn_no;
      TextView yesNoDialogBtnNo = ViewBindings.findChildViewById(rootView, id);
      if (yesNoDialogBtnNo == null) {
        break missingId;
      }

      id = R.id.yes_no_dialog_btn_yes;
      TextView yesNoDialogBtnYes = ViewBindings.findChildViewById(rootView, id);
      if (yesNoDialogBtnYes == null) {
        break missingId;
      }

      id = R.id.yes_no_dialog_button_holder;
      LinearLayout yesNoDialogButtonHolder = ViewBindings.findChildViewById(rootView, id);
      if (yesNoDialogButtonHolder == null) {
        break missingId;
      }

      // Takes the root itself, so id is not changed. A root of another type throws
      // ClassCastException here, before popup_text is looked up.
      RelativeLayout yesNoDialogPopupHolder = (RelativeLayout) rootView;

      id = R.id.yes_no_dialog_popup_text;
      TextView yesNoDialogPopupText = ViewBindings.findChildViewById(rootView, id);
      if (yesNoDialogPopupText == null) {
        break missingId;
      }

      return new LayoutYesNoBinding((RelativeLayout) rootView, yesNoDialogBtnNo, yesNoDialogBtnYes,
          yesNoDialogButtonHolder, yesNoDialogPopupHolder, yesNoDialogPopupText);
    }
    // If only the message text is missing, id still holds yes_no_dialog_popup_text from its
    // lookup, and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
