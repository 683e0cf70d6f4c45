/*
 * Gives callers typed, final references to the views of the activity_premium layout, whose root is
 * a ScrollView. These include three ShopItemView entries, a ViewPager2 with a TabLayout, and a
 * second ScrollView that holds the item description. Either inflate method inflates the layout and
 * passes the root to bind, which looks up thirteen children by id and builds the instance only
 * when all of them exist. Otherwise bind throws with the resource name of the first missing id.
 */
package com.alvilio.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.alvilio.note.R;
import com.alvilio.note.custom.views.ShopItemView;

public final class ActivityPremiumBinding implements ViewBinding {
  /**
   * Root returned by getRoot; unlike the RelativeLayout-based bindings, no public field refers to
   * this root.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView btnRemoveAds;

  @NonNull
  public final ImageView btnSkip;

  @NonNull
  public final TextView choosePlanText;

  @NonNull
  public final ImageView imgViewRemoveAdsIcon;

  @NonNull
  public final TextView itemDescription;

  /**
   * A ScrollView nested inside the root and found by its own id; it is a different object from
   * rootView.
   */
  @NonNull
  public final ScrollView itemDescriptionScroll;

  @NonNull
  public final ShopItemView itemMonthly;

  @NonNull
  public final ShopItemView itemPremium;

  @NonNull
  public final ShopItemView itemYearly;

  @NonNull
  public final ImageView removeAdsBg;

  @NonNull
  public final ViewPager2 shopRecycler;

  @NonNull
  public final TabLayout shopTabLayout;

  @NonNull
  public final TextView viewPagerTitle;

  /**
   * Private, so only bind creates instances, and only after every argument has been checked for
   * null.
   */
  private ActivityPremiumBinding(@NonNull ScrollView rootView, @NonNull TextView btnRemoveAds,
      @NonNull ImageView btnSkip, @NonNull TextView choosePlanText,
      @NonNull ImageView imgViewRemoveAdsIcon, @NonNull TextView itemDescription,
      @NonNull ScrollView itemDescriptionScroll, @NonNull ShopItemView itemMonthly,
      @NonNull ShopItemView itemPremium, @NonNull ShopItemView itemYearly,
      @NonNull ImageView removeAdsBg, @NonNull ViewPager2 shopRecycler,
      @NonNull TabLayout shopTabLayout, @NonNull TextView viewPagerTitle) {
    this.rootView = rootView;
    this.btnRemoveAds = btnRemoveAds;
    this.btnSkip = btnSkip;
    this.choosePlanText = choosePlanText;
    this.imgViewRemoveAdsIcon = imgViewRemoveAdsIcon;
    this.itemDescription = itemDescription;
    this.itemDescriptionScroll = itemDescriptionScroll;
    this.itemMonthly = itemMonthly;
    this.itemPremium = itemPremium;
    this.itemYearly = itemYearly;
    this.removeAdsBg = removeAdsBg;
    this.shopRecycler = shopRecycler;
    this.shopTabLayout = shopTabLayout;
    this.viewPagerTitle = viewPagerTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the root's layout_ attributes therefore produce
    // no parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false so that attaching is left to the addView below; a caller passing
    // true must also pass a non-null parent.
    View root = inflater.inflate(R.layout.activity_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPremiumBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A null lookup breaks to the code after this block, and id then holds the id that could not
    // be found.
    missingId: {
      // Unlike the other bindings, there is no root cast before the first lookup here, so a root
      // of the wrong class is detected only when the return statement casts it.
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

      id = R.id.choose_plan_text;
      TextView choosePlanText = ViewBindings.findChildViewById(rootView, id);
      if (choosePlanText == null) {
        break missingId;
      }

      id = R.id.imgViewRemoveAdsIcon;
      ImageView imgViewRemoveAdsIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgViewRemoveAdsIcon == null) {
        break missingId;
      }

      id = R.id.item_description;
      TextView itemDescription = ViewBindings.findChildViewById(rootView, id);
      if (itemDescription == null) {
        break missingId;
      }

      id = R.id.item_description_scroll;
      ScrollView itemDescriptionScroll = ViewBindings.findChildViewById(rootView, id);
      if (itemDescriptionScroll == null) {
        break missingId;
      }

      id = R.id.item_monthly;
      ShopItemView itemMonthly = ViewBindings.findChildViewById(rootView, id);
      if (itemMonthly == null) {
        break missingId;
      }

      id = R.id.item_premium;
      ShopItemView itemPremium = ViewBindings.findChildViewById(rootView, id);
      if (itemPremium == null) {
        break missingId;
      }

      id = R.id.item_yearly;
      ShopItemView itemYearly = ViewBindings.findChildViewById(rootView, id);
      if (itemYearly == null) {
        break missingId;
      }

      id = R.id.remove_ads_bg;
      ImageView removeAdsBg = ViewBindings.findChildViewById(rootView, id);
      if (removeAdsBg == null) {
        break missingId;
      }

      id = R.id.shop_recycler;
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

      // The ScrollView cast happens only after all thirteen lookups succeed, so a wrongly typed
      // root throws ClassCastException at this point, not before.
      return new ActivityPremiumBinding((ScrollView) rootView, btnRemoveAds, btnSkip, choosePlanText,
          imgViewRemoveAdsIcon, itemDescription, itemDescriptionScroll, itemMonthly, itemPremium,
          itemYearly, removeAdsBg, shopRecycler, shopTabLayout, viewPagerTitle);
    }
    // Converts the failed id to its resource name; for example, if shop_tab_layout is the first
    // view missing, the message names shop_tab_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
