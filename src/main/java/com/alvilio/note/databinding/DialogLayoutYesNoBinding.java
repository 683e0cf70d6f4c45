/*
 * Builds a typed view holder for R.layout.dialog_layout_yes_no under a RelativeLayout root.
 * inflate parses the layout and hands the root to bind. bind finds two LinearLayouts and three
 * TextViews, checking them in field order. Either every field is filled or a NullPointerException
 * reports the first child that could not be found.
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

public final class DialogLayoutYesNoBinding implements ViewBinding {
  /**
   * Exposed only through getRoot(). It must be a RelativeLayout, because bind casts the root to
   * that class before constructing.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout dialogBackground;

  /**
   * A required lookup like the TextViews, so a layout without dialog_button_holder cannot be
   * bound.
   */
  @NonNull
  public final LinearLayout dialogButtonHolder;

  @NonNull
  public final TextView dialogNegative;

  @NonNull
  public final TextView dialogPositive;

  @NonNull
  public final TextView dialogTitle;

  private DialogLayoutYesNoBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout dialogBackground, @NonNull LinearLayout dialogButtonHolder,
      @NonNull TextView dialogNegative, @NonNull TextView dialogPositive,
      @NonNull TextView dialogTitle) {
    this.rootView = rootView;
    this.dialogBackground = dialogBackground;
    this.dialogButtonHolder = dialogButtonHolder;
    this.dialogNegative = dialogNegative;
    this.dialogPositive = dialogPositive;
    this.dialogTitle = dialogTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLayoutYesNoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLayoutYesNoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, the inflater only borrows parent's layout params. Attaching
    // is left to the addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_layout_yes_no, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLayoutYesNoBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each lookup stores its id before searching, so a break reports the right view. For example,
    // if dialog_positive is missing, the block exits with id equal to R.id.dialog_positive, and
    // dialog_title is never searched.
    missingId: {
      id = R.id.dialog_background;
      LinearLayout dialogBackground = ViewBindings.findChildViewById(rootView, id);
      if (dialogBackground == null) {
        break missingId;
      }

      id = R.id.dialog_button_holder;
      LinearLayout dialogButtonHolder = ViewBindings.findChildViewById(rootView, id);
      if (dialogButtonHolder == null) {
        break missingId;
      }

      id = R.id.dialog_negative;
      TextView dialogNegative = ViewBindings.findChildViewById(rootView, id);
      if (dialogNegative == null) {
        break missingId;
      }

      id = R.id.dialog_positive;
      TextView dialogPositive = ViewBindings.findChildViewById(rootView, id);
      if (dialogPositive == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      // All five lookups succeeded by this point, so only the root cast can still fail, with
      // ClassCastException.
      return new DialogLayoutYesNoBinding((RelativeLayout) rootView, dialogBackground,
          dialogButtonHolder, dialogNegative, dialogPositive, dialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends in the failing entry's name, for example id/dialog_positive.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
