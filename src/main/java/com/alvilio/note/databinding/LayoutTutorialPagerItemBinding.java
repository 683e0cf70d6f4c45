/*
 * Binds a tutorial pager page holding a single image under a ConstraintLayout root. inflate
 * creates the tree, and bind resolves the image or throws with its id.
 */
package com.alvilio.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvilio.note.R;

public final class LayoutTutorialPagerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView tutorialImage;

  private LayoutTutorialPagerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView tutorialImage) {
    this.rootView = rootView;
    this.tutorialImage = tutorialImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTutorialPagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the page root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTutorialPagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The page is inflated against the parent for its layout params but attached only when asked,
    // so bind always gets the page root. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_tutorial_pager_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTutorialPagerItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // There is only one lookup, so a break from this block can only mean that tutorial_image is
    // missing, and the message always names that id.
    missingId: {
      id = R.id.tutorial_image;
      ImageView tutorialImage = ViewBindings.findChildViewById(rootView, id);
      if (tutorialImage == null) {
        break missingId;
      }

      // The root is cast after the lookup. A root of another type throws ClassCastException, not
      // the missing-view error.
      return new LayoutTutorialPagerItemBinding((ConstraintLayout) rootView, tutorialImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
