/*
 * Binds the dialog_premiumv_full1 layout, whose root is a ScrollView, and exposes thirteen
 * children: text views, image views, three ShopItemView instances, a nested ScrollView, a
 * ViewPager2 and a Material TabLayout. inflate builds the view tree and hands the root to bind.
 * bind checks each child by id in a fixed order and builds the binding only if all of them are
 * present. A missing child ends the lookup with a NullPointerException naming it, so every field
 * of a returned binding refers to a view in the same tree.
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

public final class DialogPremiumvFull1Binding implements ViewBinding {
  /**
   * This is the outer ScrollView returned by getRoot; it is a different object from
   * itemDescriptionScroll, which is found by id beneath it.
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
   * This is a nested ScrollView, looked up by id inside the root ScrollView, so scrolling here is
   * separate from scrolling of the whole dialog.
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

  /**
   * The field is typed as ViewPager2; a view under this id of another class makes bind throw
   * ClassCastException at the assignment instead of returning null.
   */
  @NonNull
  public final ViewPager2 shopRecycler;

  @NonNull
  public final TabLayout shopTabLayout;

  @NonNull
  public final TextView viewPagerTitle;

  private DialogPremiumvFull1Binding(@NonNull ScrollView rootView, @NonNull TextView btnRemoveAds,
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
  public static DialogPremiumvFull1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPremiumvFull1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view here; a non-null parent only shapes the layout
    // parameters, and addView on the next lines needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dialog_premiumv_full1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPremiumvFull1Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is assigned just before its lookup, so after a break id refers to the first missing
    // child in this order; if shop_recycler and shop_tab_layout were both missing, shop_recycler
    // is reported.
    missingId: {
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
      // findChildViewById has a generic return type, so the ShopItemView type is checked only by
      // the cast at this assignment, and the same holds for the two item lookups that follow.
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

      // Casting to ScrollView ties this binding to a layout whose root is a ScrollView. The
      // argument order must match the constructor, where many parameters share a type and a
      // swapped pair would still compile.
      return new DialogPremiumvFull1Binding((ScrollView) rootView, btnRemoveAds, btnSkip,
          choosePlanText, imgViewRemoveAdsIcon, itemDescription, itemDescriptionScroll, itemMonthly,
          itemPremium, itemYearly, removeAdsBg, shopRecycler, shopTabLayout, viewPagerTitle);
    }
    // The message carries the full resource name, such as "com.alvilio.note:id/shop_tab_layout",
    // rather than the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
