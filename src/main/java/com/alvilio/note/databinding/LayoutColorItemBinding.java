/*
 * Binds the colour-item layout: a RelativeLayout root with two required ImageViews,
 * colorsItemImage and colorsItemSelected. inflate builds the tree and passes its root to bind,
 * which looks the two up in that order. The first missing one ends the search and is reported by
 * resource name in a NullPointerException; otherwise the private constructor stores both views.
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

public final class LayoutColorItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView colorsItemImage;

  @NonNull
  public final ImageView colorsItemSelected;

  private LayoutColorItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView colorsItemImage, @NonNull ImageView colorsItemSelected) {
    this.rootView = rootView;
    this.colorsItemImage = colorsItemImage;
    this.colorsItemSelected = colorsItemSelected;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutColorItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attachment; the root then has no layout parameters from a
    // container until some parent adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutColorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_color_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutColorItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // If both images are absent, only colors_item_image is reported, because it is checked first.
    missingId: {
      id = R.id.colors_item_image;
      ImageView colorsItemImage = ViewBindings.findChildViewById(rootView, id);
      if (colorsItemImage == null) {
        break missingId;
      }

      id = R.id.colors_item_selected;
      ImageView colorsItemSelected = ViewBindings.findChildViewById(rootView, id);
      if (colorsItemSelected == null) {
        break missingId;
      }

      return new LayoutColorItemBinding((RelativeLayout) rootView, colorsItemImage,
          colorsItemSelected);
    }
    // Only reached through a break, so id always holds the lookup target that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
