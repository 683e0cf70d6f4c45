/*
 * Inflates the dialog_permission layout and gathers its background view and three text views into
 * one holder whose fields are final and set once by the private constructor. Either inflate
 * overload inflates the layout and passes the root to bind, or a caller can run bind on a view
 * already inflated from that layout. bind looks up each required child by id and throws if any is
 * absent, so a returned binding never has a null field.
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

public final class DialogPermissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View permissionBackground;

  @NonNull
  public final TextView permissionMessage;

  @NonNull
  public final TextView permissionOk;

  @NonNull
  public final TextView permissionSettings;

  private DialogPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull View permissionBackground, @NonNull TextView permissionMessage,
      @NonNull TextView permissionOk, @NonNull TextView permissionSettings) {
    this.rootView = rootView;
    this.permissionBackground = permissionBackground;
    this.permissionMessage = permissionMessage;
    this.permissionOk = permissionOk;
    this.permissionSettings = permissionSettings;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attaching, so a parent only supplies layout parameters;
    // the next lines attach the view when asked, which means attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPermissionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before the lookup, so a break out of this labelled block leaves id
    // holding the first missing view in this order; with permission_ok and permission_settings
    // both absent, only permission_ok is reported.
    missingId: {
      id = R.id.permission_background;
      View permissionBackground = ViewBindings.findChildViewById(rootView, id);
      if (permissionBackground == null) {
        break missingId;
      }

      id = R.id.permission_message;
      TextView permissionMessage = ViewBindings.findChildViewById(rootView, id);
      if (permissionMessage == null) {
        break missingId;
      }

      id = R.id.permission_ok;
      TextView permissionOk = ViewBindings.findChildViewById(rootView, id);
      if (permissionOk == null) {
        break missingId;
      }

      id = R.id.permission_settings;
      TextView permissionSettings = ViewBindings.findChildViewById(rootView, id);
      if (permissionSettings == null) {
        break missingId;
      }

      // The cast expects the layout root to be a ConstraintLayout; a root of another type throws
      // ClassCastException here, even when all four children exist.
      return new DialogPermissionBinding((ConstraintLayout) rootView, permissionBackground,
          permissionMessage, permissionOk, permissionSettings);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
