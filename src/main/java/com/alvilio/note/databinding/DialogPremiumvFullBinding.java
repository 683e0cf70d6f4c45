/*
 * Holds typed references to every view of the dialog_premiumv_full layout: a ConstraintLayout root
 * with text views, image views, a ViewPager2 and a TabLayout. Callers get an instance from
 * inflate, which builds the view tree and hands it to bind, or from bind directly on a tree they
 * already have. bind looks up the fourteen child ids in a fixed order and builds the object only
 * after every lookup succeeds, so each public field is non-null for the life of the instance.
 * getRoot returns the same ConstraintLayout that bind received.
 */
package com.alvilio.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.alvilio.note.R;

public final class DialogPremiumvFullBinding implements ViewBinding {
  /**
   * Root of the view tree this binding was built over. getRoot returns it, and it is the very view
   * that was passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnRemoveAds;

  @NonNull
  public final ImageView btnSkip;

  @NonNull
  public final ImageView imgViewRemoveAdsIcon;

  @NonNull
  public final ImageView offerBackground;

  @NonNull
  public final TextView offerText;

  @NonNull
  public final ImageView premiumBackground;

  @NonNull
  public final TextView premiumPrice;

  @NonNull
  public final TextView premiumText;

  @NonNull
  public final TextView premiumTitle;

  @NonNull
  public final ImageView priceBackground;

  @NonNull
  public final ImageView removeAdsBg;

  /**
   * Typed as ViewPager2 even though the id reads as a recycler. Whatever view carries
   * shop_recycler is assigned to this type in bind, so a view of another class fails there with
   * ClassCastException.
   */
  @NonNull
  public final ViewPager2 shopRecycler;

  @NonNull
  public final TabLayout shopTabLayout;

  @NonNull
  public final TextView viewPagerTitle;

  /**
   * Private, so instances come only from bind, which has already rejected any null argument.
   */
  private DialogPremiumvFullBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnRemoveAds, @NonNull ImageView btnSkip,
      @NonNull ImageView imgViewRemoveAdsIcon, @NonNull ImageView offerBackground,
      @NonNull TextView offerText, @NonNull ImageView premiumBackground,
      @NonNull TextView premiumPrice, @NonNull TextView premiumText,
      @NonNull TextView premiumTitle, @NonNull ImageView priceBackground,
      @NonNull ImageView removeAdsBg, @NonNull ViewPager2 shopRecycler,
      @NonNull TabLayout shopTabLayout, @NonNull TextView viewPagerTitle) {
    this.rootView = rootView;
    this.btnRemoveAds = btnRemoveAds;
    this.btnSkip = btnSkip;
    this.imgViewRemoveAdsIcon = imgViewRemoveAdsIcon;
    this.offerBackground = offerBackground;
    this.offerText = offerText;
    this.premiumBackground = premiumBackground;
    this.premiumPrice = premiumPrice;
    this.premiumText = premiumText;
    this.premiumTitle = premiumTitle;
    this.priceBackground = priceBackground;
    this.removeAdsBg = removeAdsBg;
    this.shopRecycler = shopRecycler;
    this.shopTabLayout = shopTabLayout;
    this.viewPagerTitle = viewPagerTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPremiumvFullBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is attached nowhere; the
    // caller must add getRoot() to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPremiumvFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here means parent only supplies layout params, and attaching is done by hand
    // below. If attachToParent is true while parent is null, addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_premiumv_full, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the required ids in order and throws rather than returning a partial binding. Casting
   * rootView to ConstraintLayout means a root of any other type fails with ClassCastException even
   * when every child exists.
   */
  @NonNull
  public static DialogPremiumvFullBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is assigned before each lookup so that, on a break, it still holds the id that failed.
      // For example, if btnSkip is absent the walk stops with id equal to R.id.btnSkip, and the
      // later views are never searched.
      id = R.id.btnRemoveAds;
      TextView btnRemoveAds = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveAds == null) {
        break missingId;
      }

      id = R.id.btnSkip;
      ImageView btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.imgViewRemoveAdsIcon;
      ImageView imgViewRemoveAdsIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgViewRemoveAdsIcon == null) {
        break missingId;
      }

      id = R.id.offer_background;
      ImageView offerBackground = ViewBindings.findChildViewById(rootView, id);
      if (offerBackground == null) {
        break missingId;
      }

      id = R.id.offer_text;
      TextView offerText = ViewBindings.findChildViewById(rootView, id);
      if (offerText == null) {
        break missingId;
      }

      id = R.id.premium_background;
      ImageView premiumBackground = ViewBindings.findChildViewById(rootView, id);
      if (premiumBackground == null) {
        break missingId;
      }

      id = R.id.premium_price;
      TextView premiumPrice = ViewBindings.findChildViewById(rootView, id);
      if (premiumPrice == null) {
        break missingId;
      }

      id = R.id.premium_text;
      TextView premiumText = ViewBindings.findChildViewById(rootView, id);
      if (premiumText == null) {
        break missingId;
      }

      id = R.id.premium_title;
      TextView premiumTitle = ViewBindings.findChildViewById(rootView, id);
      if (premiumTitle == null) {
        break missingId;
      }

      id = R.id.price_background;
      ImageView priceBackground = ViewBindings.findChildViewById(rootView, id);
      if (priceBackground == null) {
        break missingId;
      }

      id = R.id.remove_ads_bg;
      ImageView removeAdsBg = ViewBindings.findChildViewById(rootView, id);
      if (removeAdsBg == null) {
        break missingId;
      }

      id = R.id.shop_recycler;
      // A view with this id that is not a ViewPager2 throws ClassCastException at this assignment
      // and never reaches the null check.
      ViewPager2 shopRecycler = ViewBindings.findChildViewById(rootView, id);
      if (shopRecycler == null) {
        break missingId;
      }

      id = R.id.shop_tab_layout;
      TabLayout shopTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (shopTabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager_title;
      TextView viewPagerTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerTitle == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null views.
      return new DialogPremiumvFullBinding((ConstraintLayout) rootView, btnRemoveAds, btnSkip,
          imgViewRemoveAdsIcon, offerBackground, offerText, premiumBackground, premiumPrice,
          premiumText, premiumTitle, priceBackground, removeAdsBg, shopRecycler, shopTabLayout,
          viewPagerTitle);
    }
    // Turns the numeric id back into its resource name, so the message names the view, e.g.
    // <package>:id/btnSkip, instead of printing an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown whichever view was missing. The view's name is available
    // only through getMessage.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
