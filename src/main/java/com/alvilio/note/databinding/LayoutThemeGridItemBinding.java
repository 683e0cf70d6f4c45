/*
 * Binds a theme grid cell layout to typed fields: two guidelines and three image views under a
 * ConstraintLayout root. Both inflate methods build the view tree and pass its root to bind. bind
 * looks up the five children in declaration order and either returns a binding holding all of them
 * or throws with the first id it could not resolve.
 */
package com.alvilio.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvilio.note.R;

public final class LayoutThemeGridItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideHorizontal;

  @NonNull
  public final Guideline guideVertical;

  @NonNull
  public final ImageView themeItemImage;

  @NonNull
  public final ImageView themeItemSelector;

  @NonNull
  public final ImageView themeRewardImage;

  /**
   * Only reachable through bind, after every argument has been found non-null.
   */
  private LayoutThemeGridItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideHorizontal, @NonNull Guideline guideVertical,
      @NonNull ImageView themeItemImage, @NonNull ImageView themeItemSelector,
      @NonNull ImageView themeRewardImage) {
    this.rootView = rootView;
    this.guideHorizontal = guideHorizontal;
    this.guideVertical = guideVertical;
    this.themeItemImage = themeItemImage;
    this.themeItemSelector = themeItemSelector;
    this.themeRewardImage = themeRewardImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutThemeGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutThemeGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true, so inflate returns the layout's
    // own root and not the parent. The parent still supplies layout params.
    View root = inflater.inflate(R.layout.layout_theme_grid_item, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutThemeGridItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // If both guide_horizontal and theme_item_image are missing, the break happens at the first
    // check and the error names guide_horizontal, because id is assigned just before each lookup.
    missingId: {
      id = R.id.guide_horizontal;
      Guideline guideHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (guideHorizontal == null) {
        break missingId;
      }

      id = R.id.guide_vertical;
      Guideline guideVertical = ViewBindings.findChildViewById(rootView, id);
      if (guideVertical == null) {
        break missingId;
      }

      id = R.id.theme_item_image;
      ImageView themeItemImage = ViewBindings.findChildViewById(rootView, id);
      if (themeItemImage == null) {
        break missingId;
      }

      id = R.id.theme_item_selector;
      ImageView themeItemSelector = ViewBindings.findChildViewById(rootView, id);
      if (themeItemSelector == null) {
        break missingId;
      }

      id = R.id.theme_reward_image;
      ImageView themeRewardImage = ViewBindings.findChildViewById(rootView, id);
      if (themeRewardImage == null) {
        break missingId;
      }

      // The root is cast, not looked up. A root that is not a ConstraintLayout throws
      // ClassCastException here, after all five children were found.
      return new LayoutThemeGridItemBinding((ConstraintLayout) rootView, guideHorizontal,
          guideVertical, themeItemImage, themeItemSelector, themeRewardImage);
    }
    // Reached only through a break. id then holds the failing lookup's id, which getResourceName
    // expands into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
