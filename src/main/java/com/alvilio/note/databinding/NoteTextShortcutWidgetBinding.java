/*
 * Binds the note_text_shortcut_widget layout, a RelativeLayout root holding one required
 * ImageView, to typed fields. inflate builds the tree and calls bind, which throws if the image
 * cannot be found.
 */
package com.alvilio.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvilio.note.R;

public final class NoteTextShortcutWidgetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView widgetTextShortcutImage;

  private NoteTextShortcutWidgetBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView widgetTextShortcutImage) {
    this.rootView = rootView;
    this.widgetTextShortcutImage = widgetTextShortcutImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoteTextShortcutWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoteTextShortcutWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach, so it returns the root itself. The later addView requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.note_text_shortcut_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoteTextShortcutWidgetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.widget_text_shortcut_image;
      ImageView widgetTextShortcutImage = ViewBindings.findChildViewById(rootView, id);
      if (widgetTextShortcutImage == null) {
        break missingId;
      }

      return new NoteTextShortcutWidgetBinding((RelativeLayout) rootView, widgetTextShortcutImage);
    }
    // Reached only when the image lookup failed; id still holds that image's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
