/*
 * Binds the tutorial screen layout: a ViewPager2, a close ImageView, a banner view and ten
 * ImageViews numbered zero to nine. bind looks them up by ID in a fixed order and either builds an
 * instance with every field set or throws, naming the first ID it could not find. inflate creates
 * the tree from activity_tutorial and delegates to bind. The constructor takes its arguments in
 * lookup order, which differs from field declaration order, so both orders need care when views
 * are added or reordered.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.tormevel.my.color.note.notepad.R;
import com.telriro.ads.banner.PhShimmerBannerAdView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TutorialBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared first among the fields but passed to the constructor after pagerItem9. It is bound
   * from R.id.phShimmerBannerAdView.
   */
  @NonNull
  public final PhShimmerBannerAdView bannerAdView;

  /**
   * pagerItem0 to pagerItem9 are ten separate fields bound from pager_item_0 to pager_item_9. They
   * are not an array, so code that walks them has to name each one.
   */
  @NonNull
  public final ImageView pagerItem0;

  @NonNull
  public final ImageView pagerItem1;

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
   * Parameter order follows the lookup order in bind, not the field order. All ten pager items
   * share one type, so swapping two of them would still compile but bind the wrong views.
   */
  private TutorialBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView pagerItem0,
      @NonNull ImageView pagerItem1, @NonNull ImageView pagerItem2, @NonNull ImageView pagerItem3,
      @NonNull ImageView pagerItem4, @NonNull ImageView pagerItem5, @NonNull ImageView pagerItem6,
      @NonNull ImageView pagerItem7, @NonNull ImageView pagerItem8, @NonNull ImageView pagerItem9,
      @NonNull PhShimmerBannerAdView bannerAdView, @NonNull ImageView tutorialClose,
      @NonNull ViewPager2 tutorialPager) {
    this.rootView = rootView;
    this.bannerAdView = bannerAdView;
    this.pagerItem0 = pagerItem0;
    this.pagerItem1 = pagerItem1;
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
  public static TutorialBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree with no parent and leaves it detached. The root's layout_ attributes only
    // take effect once a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only provides layout params. Attaching is done below when asked for, and in that
    // case parent must be non-null.
    View root = inflater.inflate(R.layout.activity_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID before searching, and a null result leaves the block so the code
    // after it can name that ID. If, say, pager_item_3 is missing, items 0 to 2 were found, id
    // holds R.id.pager_item_3, and nothing after it is looked up.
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

      id = R.id.phShimmerBannerAdView;
      PhShimmerBannerAdView bannerAdView = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdView == null) {
        break missingId;
      }

      id = R.id.tutorial_close;
      ImageView tutorialClose = ViewBindings.findChildViewById(rootView, id);
      if (tutorialClose == null) {
        break missingId;
      }

      id = R.id.tutorial_pager;
      ViewPager2 tutorialPager = ViewBindings.findChildViewById(rootView, id);
      if (tutorialPager == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, with bannerAdView after the ten pager
      // items. The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new TutorialBinding((ConstraintLayout) rootView, pagerItem0, pagerItem1, pagerItem2,
          pagerItem3, pagerItem4, pagerItem5, pagerItem6, pagerItem7, pagerItem8, pagerItem9,
          bannerAdView, tutorialClose, tutorialPager);
    }
    // Reached only through a break. The recorded id is converted to its full resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
