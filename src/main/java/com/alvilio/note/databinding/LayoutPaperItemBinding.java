/*
 * Binds a paper item: a ConstraintLayout root with two Guideline helpers and three ImageViews,
 * paperItemImage, paperItemSelector and paperRewardImage. inflate reads the layout and passes the
 * root to bind, which finds the five children in a fixed order. Only when all five are present
 * does it build the binding; otherwise it throws a NullPointerException naming the first missing
 * id.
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

public final class LayoutPaperItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guidelines are invisible ConstraintLayout helpers that serve as anchors for constraints. They
   * are still required here, so a layout without them makes bind throw.
   */
  @NonNull
  public final Guideline guideHorizontal;

  @NonNull
  public final Guideline guideVertical;

  @NonNull
  public final ImageView paperItemImage;

  @NonNull
  public final ImageView paperItemSelector;

  @NonNull
  public final ImageView paperRewardImage;

  private LayoutPaperItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideHorizontal, @NonNull Guideline guideVertical,
      @NonNull ImageView paperItemImage, @NonNull ImageView paperItemSelector,
      @NonNull ImageView paperRewardImage) {
    this.rootView = rootView;
    this.guideHorizontal = guideHorizontal;
    this.guideVertical = guideVertical;
    this.paperItemImage = paperItemImage;
    this.paperItemSelector = paperItemSelector;
    this.paperRewardImage = paperRewardImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPaperItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPaperItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only determines the root's layout parameter type here. Attaching is a separate
    // addView call, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_paper_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPaperItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // The guidelines are looked up first, so a layout missing guide_horizontal reports that id
      // even if images are missing too.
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

      id = R.id.paper_item_image;
      ImageView paperItemImage = ViewBindings.findChildViewById(rootView, id);
      if (paperItemImage == null) {
        break missingId;
      }

      id = R.id.paper_item_selector;
      ImageView paperItemSelector = ViewBindings.findChildViewById(rootView, id);
      if (paperItemSelector == null) {
        break missingId;
      }

      id = R.id.paper_reward_image;
      ImageView paperRewardImage = ViewBindings.findChildViewById(rootView, id);
      if (paperRewardImage == null) {
        break missingId;
      }

      // The root cast happens only after all five lookups succeed. If the root is not a
      // ConstraintLayout, this throws ClassCastException rather than the missing-view exception.
      return new LayoutPaperItemBinding((ConstraintLayout) rootView, guideHorizontal, guideVertical,
          paperItemImage, paperItemSelector, paperRewardImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
