/*
 * Builds a typed view holder for R.layout.dialog_inapp_update. Both inflate overloads end in bind,
 * which looks up three TextViews and one plain View under the ConstraintLayout root and stores
 * them in final public fields. Since bind either returns a fully filled instance or throws,
 * callers never see a null field. An instance only holds references; it keeps no other state, and
 * the views stay owned by their layout tree.
 */
package com.alvilio.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvilio.note.R;

public final class DialogInappUpdateBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot(). bind casts the root to ConstraintLayout, so
   * binding a root of any other class throws ClassCastException before any field is set.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnDialogCancel;

  @NonNull
  public final TextView btnDialogText;

  @NonNull
  public final TextView btnDialogUpdate;

  /**
   * Typed as plain View, so bind accepts any view class under update_dialog_background.
   */
  @NonNull
  public final View updateDialogBackground;

  private DialogInappUpdateBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnDialogCancel, @NonNull TextView btnDialogText,
      @NonNull TextView btnDialogUpdate, @NonNull View updateDialogBackground) {
    this.rootView = rootView;
    this.btnDialogCancel = btnDialogCancel;
    this.btnDialogText = btnDialogText;
    this.btnDialogUpdate = btnDialogUpdate;
    this.updateDialogBackground = updateDialogBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInappUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInappUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater only uses parent to create layout params,
    // and attaching is left to the explicit addView below. When attachToParent is true, parent
    // must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.dialog_inapp_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInappUpdateBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each lookup writes id before searching, so a break leaves id naming the view that failed.
    // For example, if btnDialogText is absent, the block exits with id equal to R.id.btnDialogText
    // and skips the return.
    missingId: {
      id = R.id.btnDialogCancel;
      TextView btnDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogCancel == null) {
        break missingId;
      }

      id = R.id.btnDialogText;
      TextView btnDialogText = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogText == null) {
        break missingId;
      }

      id = R.id.btnDialogUpdate;
      TextView btnDialogUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogUpdate == null) {
        break missingId;
      }

      id = R.id.update_dialog_background;
      View updateDialogBackground = ViewBindings.findChildViewById(rootView, id);
      if (updateDialogBackground == null) {
        break missingId;
      }

      return new DialogInappUpdateBinding((ConstraintLayout) rootView, btnDialogCancel,
          btnDialogText, btnDialogUpdate, updateDialogBackground);
    }
    // getResourceName gives the full package:type/entry name, so the message ends in
    // id/btnDialogText for the example above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
