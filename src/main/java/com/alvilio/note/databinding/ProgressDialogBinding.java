/*
 * Binds the progress_dialog layout to typed fields for a ProgressBar and two TextViews under a
 * RelativeLayout root. inflate builds the tree and passes it to bind. bind looks each child up by
 * ID in field order and throws on the first one missing, so callers get either a full binding or
 * an exception.
 */
package com.alvilio.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvilio.note.R;

public final class ProgressDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView txtDialogPopupMessage;

  @NonNull
  public final TextView txtTittle;

  private ProgressDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull TextView txtDialogPopupMessage,
      @NonNull TextView txtTittle) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.txtDialogPopupMessage = txtDialogPopupMessage;
    this.txtTittle = txtTittle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root stays detached with no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the root. addView attaches it only when asked and
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.progress_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressDialogBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id set to that child's ID, and later children are not checked.
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.txtDialogPopupMessage;
      TextView txtDialogPopupMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtDialogPopupMessage == null) {
        break missingId;
      }

      id = R.id.txtTittle;
      TextView txtTittle = ViewBindings.findChildViewById(rootView, id);
      if (txtTittle == null) {
        break missingId;
      }

      return new ProgressDialogBinding((RelativeLayout) rootView, progressBar, txtDialogPopupMessage,
          txtTittle);
    }
    // The resource name of the first missing ID goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
