/*
 * Wraps an inflated font list row, which is a RelativeLayout root holding one TextView, and
 * exposes both as final fields. Either inflate overload reads the layout and hands the root to
 * bind. bind casts the root, finds the text view by id and either returns a binding whose fields
 * are all non-null or throws a NullPointerException naming the absent id.
 */
package com.alvilio.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvilio.note.R;

/**
 * fontListItemHolder and rootView are the same RelativeLayout object, and getRoot returns that
 * object.
 */
public final class LayoutFontListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout fontListItemHolder;

  @NonNull
  public final TextView fontListItemText;

  private LayoutFontListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout fontListItemHolder, @NonNull TextView fontListItemText) {
    this.rootView = rootView;
    this.fontListItemHolder = fontListItemHolder;
    this.fontListItemText = fontListItemText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFontListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFontListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the root's layout parameters be built for that
    // parent's type. When attachToParent is true, parent must be non-null because addView is then
    // called on it.
    View root = inflater.inflate(R.layout.layout_font_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFontListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    RelativeLayout fontListItemHolder = (RelativeLayout) rootView;

    int id;
    missingId: {
      id = R.id.font_list_item_text;
      TextView fontListItemText = ViewBindings.findChildViewById(rootView, id);
      // A null result breaks out of the labeled block, skipping the return and reaching the throw
      // with id still set to font_list_item_text.
      if (fontListItemText == null) {
        break missingId;
      }

      return new LayoutFontListItemBinding((RelativeLayout) rootView, fontListItemHolder,
          fontListItemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
