/*
 * Binds an inflated grid item whose RelativeLayout root holds two ImageViews, themeItemImage and
 * themeItemSelector. inflate builds the view and delegates to bind. bind looks up both children in
 * order and returns a binding only if both exist; otherwise it throws, naming the first absent id.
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

public final class LayoutGridItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView themeItemImage;

  @NonNull
  public final ImageView themeItemSelector;

  private LayoutGridItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView themeItemImage,
      @NonNull ImageView themeItemSelector) {
    this.rootView = rootView;
    this.themeItemImage = themeItemImage;
    this.themeItemSelector = themeItemSelector;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. A true attachToParent then calls addView on
    // parent, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.layout_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGridItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.theme_item_image;
      ImageView themeItemImage = ViewBindings.findChildViewById(rootView, id);
      if (themeItemImage == null) {
        break missingId;
      }

      // Example: if theme_item_image is found but theme_item_selector is not, id has just been
      // reassigned, so the exception message names theme_item_selector.
      id = R.id.theme_item_selector;
      ImageView themeItemSelector = ViewBindings.findChildViewById(rootView, id);
      if (themeItemSelector == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a RelativeLayout throws
      // ClassCastException instead of the missing-view error.
      return new LayoutGridItemBinding((RelativeLayout) rootView, themeItemImage, themeItemSelector);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
