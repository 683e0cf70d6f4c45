/*
 * Binds the tutorial screen layout: a ViewPager2, a close image and eleven pager-item images
 * numbered 0 to 10, all found under a ConstraintLayout root. Both inflate methods end in bind,
 * which resolves the thirteen children one by one and throws on the first one that is absent, so a
 * returned binding always has every field set. The pager-item images are checked, declared and
 * passed in name order, which puts pagerItem10 between pagerItem1 and pagerItem2.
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
import androidx.viewpager2.widget.ViewPager2;

import com.alvilio.note.R;

public final class LayoutTutorialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView pagerItem0;

  @NonNull
  public final ImageView pagerItem1;

  /**
   * Declared third, right after pagerItem1, because the fields follow name order rather than
   * numeric order.
   */
  @NonNull
  public final ImageView pagerItem10;

  @NonNull
  public final ImageView pagerItem2;

  @NonNull
  public final ImageView pagerItem3;

  @NonNull
  public final ImageView pagerItem4;

  @NonNull
  public final ImageView pagerItem5;

  @NonNull
  public final ImageView pagerItem6;

  @NonNull
  public final ImageView pagerItem7;

  @NonNull
  public final ImageView pagerItem8;

  @NonNull
  public final ImageView pagerItem9;

  @NonNull
  public final ImageView tutorialClose;

  @NonNull
  public final ViewPager2 tutorialPager;

  /**
   * Arguments follow the same name order as the fields, with pagerItem10 third. Swapping two
   * ImageView arguments would still compile but would store the wrong view in a field.
   */
  private LayoutTutorialBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView pagerItem0,
      @NonNull ImageView pagerItem1, @NonNull ImageView pagerItem10, @NonNull ImageView pagerItem2,
      @NonNull ImageView pagerItem3, @NonNull ImageView pagerItem4, @NonNull ImageView pagerItem5,
      @NonNull ImageView pagerItem6, @NonNull ImageView pagerItem7, @NonNull ImageView pagerItem8,
      @NonNull ImageView pagerItem9, @NonNull ImageView tutorialClose,
      @NonNull ViewPager2 tutorialPager) {
    this.rootView = rootView;
    this.pagerItem0 = pagerItem0;
    this.pagerItem1 = pagerItem1;
    this.pagerItem10 = pagerItem10;
    this.pagerItem2 = pagerItem2;
    this.pagerItem3 = pagerItem3;
    this.pagerItem4 = pagerItem4;
    this.pagerItem5 = pagerItem5;
    this.pagerItem6 = pagerItem6;
    this.pagerItem7 = pagerItem7;
    this.pagerItem8 = pagerItem8;
    this.pagerItem9 = pagerItem9;
    this.tutorialClose = tutorialClose;
    this.tutorialPager = tutorialPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the tutorial root and not the parent. The
    // parent only lends layout params.
    View root = inflater.inflate(R.layout.layout_tutorial, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTutorialBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Checks run in name order. If pager_item_10 and pager_item_2 are both absent, the
    // pager_item_10 lookup fails first and its id is the one reported.
    missingId: {
      id = R.id.pager_item_0;
      ImageView pagerItem0 = ViewBindings.findChildViewById(rootView, id);
      if (pagerItem0 == null) {
        break missingId;
      }

      id = R.id.pager_item_1;
      ImageView pagerItem1 = ViewBindings.findChildViewById(rootView, id);
      if (pagerItem1 == null) {
        break missingId;
      }

      // Checked before pager_item_2 because the order is by name, not by number.
      id = R.id.pager_item_10;
      ImageView pagerItem10 = ViewBindings.findChildViewById(rootView, id);
      if (pagerItem10 == null) {
        break missingId;
      }

      id = R.id.pager_item_2;
      ImageView pagerItem2 = ViewBindings.findChildViewById(rootView, id);
      if (pagerItem2 == null) {
        break missingId;
      }

      id = R.id.pager_item_3;
      ImageView pagerItem3 = ViewBindings.findChildViewById(rootView, id);
      if (pagerItem3 == null) {
        break missingId;
      }

      id = R.id.pager_item_4;
      ImageView pagerItem4 = ViewBindings.findChildViewById(rootView, id);
      if (pagerItem4 == null) {
        break missingId;
      }

      id = R.id.pager_item_5;
      ImageView pagerItem5 = ViewBindings.findChildViewById(rootView, id);
      if (pagerItem5 == null) {
        break missingId;
      }

      id = R.id.pager_item_6;
      ImageView pagerItem6 = ViewBindings.findChildViewById(rootView, id);
      if (pagerItem6 == null) {
        break missingId;
      }

      id = R.id.pager_item_7;
      ImageView pagerItem7 = ViewBindings.findChildViewById(rootView, id);
      if (pagerItem7 == null) {
        break missingId;
      }

      id = R.id.pager_item_8;
      ImageView pagerItem8 = ViewBindings.findChildViewById(rootView, id);
      if (pagerItem8 == null) {
        break missingId;
      }

      id = R.id.pager_item_9;
      ImageView pagerItem9 = ViewBindings.findChildViewById(rootView, id);
      if (pagerItem9 == null) {
        break missingId;
      }

      // The close image is checked after all eleven pager items.
      id = R.id.tutorial_close;
      ImageView tutorialClose = ViewBindings.findChildViewById(rootView, id);
      if (tutorialClose == null) {
        break missingId;
      }

      // The pager is looked up last, so it is reported only when all twelve image views were
      // found.
      id = R.id.tutorial_pager;
      ViewPager2 tutorialPager = ViewBindings.findChildViewById(rootView, id);
      if (tutorialPager == null) {
        break missingId;
      }

      // The root is cast only after all thirteen lookups succeed. A root of another type throws
      // ClassCastException instead of the missing-view error.
      return new LayoutTutorialBinding((ConstraintLayout) rootView, pagerItem0, pagerItem1,
          pagerItem10, pagerItem2, pagerItem3, pagerItem4, pagerItem5, pagerItem6, pagerItem7,
          pagerItem8, pagerItem9, tutorialClose, tutorialPager);
    }
    // id holds the failing lookup's id. It becomes a name such as
    // com.alvilio.note:id/tutorial_close when the close image is the first view missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
