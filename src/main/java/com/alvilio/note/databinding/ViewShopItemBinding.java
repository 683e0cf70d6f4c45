/*
 * Binds one shop entry: a ConstraintLayout root with four ImageViews and five TextViews. inflate
 * inflates R.layout.view_shop_item and delegates to bind, which looks up all nine children by id
 * in a fixed order. The first missing child ends bind with a NullPointerException naming its id.
 * Otherwise every reference is stored in final fields, and no field besides the private rootView
 * refers to the root.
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

import com.alvilio.note.R;

public final class ViewShopItemBinding implements ViewBinding {
  /**
   * The root is exposed only through getRoot; no public field in this binding aliases it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bestPriceImage;

  @NonNull
  public final TextView bestPriceText;

  @NonNull
  public final TextView monthlyPrice;

  @NonNull
  public final ImageView shopBg;

  @NonNull
  public final TextView shopPrice;

  @NonNull
  public final ImageView shopPriceBg;

  @NonNull
  public final ImageView shopRadioBtn;

  @NonNull
  public final TextView shopText;

  @NonNull
  public final TextView shopTitle;

  private ViewShopItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bestPriceImage, @NonNull TextView bestPriceText,
      @NonNull TextView monthlyPrice, @NonNull ImageView shopBg, @NonNull TextView shopPrice,
      @NonNull ImageView shopPriceBg, @NonNull ImageView shopRadioBtn, @NonNull TextView shopText,
      @NonNull TextView shopTitle) {
    this.rootView = rootView;
    this.bestPriceImage = bestPriceImage;
    this.bestPriceText = bestPriceText;
    this.monthlyPrice = monthlyPrice;
    this.shopBg = shopBg;
    this.shopPrice = shopPrice;
    this.shopPriceBg = shopPriceBg;
    this.shopRadioBtn = shopRadioBtn;
    this.shopText = shopText;
    this.shopTitle = shopTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShopItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and returns the detached entry.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false, so the returned view is the entry root rather than
    // parent. When attaching is requested, it is done by hand below and requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_shop_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShopItemBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the exception after the block names the one that
    // failed.
    int id;
    missingId: {
      id = R.id.best_price_image;
      // The lookup returns the view typed to the variable. A child with this id but a different
      // view class fails with a ClassCastException rather than the missing-id error.
      ImageView bestPriceImage = ViewBindings.findChildViewById(rootView, id);
      if (bestPriceImage == null) {
        break missingId;
      }

      id = R.id.best_price_text;
      TextView bestPriceText = ViewBindings.findChildViewById(rootView, id);
      if (bestPriceText == null) {
        break missingId;
      }

      id = R.id.monthly_price;
      TextView monthlyPrice = ViewBindings.findChildViewById(rootView, id);
      if (monthlyPrice == null) {
        break missingId;
      }

      id = R.id.shop_bg;
      ImageView shopBg = ViewBindings.findChildViewById(rootView, id);
      if (shopBg == null) {
        break missingId;
      }

      id = R.id.shop_price;
      TextView shopPrice = ViewBindings.findChildViewById(rootView, id);
      if (shopPrice == null) {
        break missingId;
      }

      id = R.id.shop_price_bg;
      ImageView shopPriceBg = ViewBindings.findChildViewById(rootView, id);
      if (shopPriceBg == null) {
        break missingId;
      }

      // For example, if the first six lookups succeed and shop_radio_btn is absent, id equals
      // R.id.shop_radio_btn when the break runs, and the last two views are never looked up.
      id = R.id.shop_radio_btn;
      ImageView shopRadioBtn = ViewBindings.findChildViewById(rootView, id);
      if (shopRadioBtn == null) {
        break missingId;
      }

      id = R.id.shop_text;
      TextView shopText = ViewBindings.findChildViewById(rootView, id);
      if (shopText == null) {
        break missingId;
      }

      id = R.id.shop_title;
      TextView shopTitle = ViewBindings.findChildViewById(rootView, id);
      if (shopTitle == null) {
        break missingId;
      }

      // The root is cast here, only after all nine children were found.
      return new ViewShopItemBinding((ConstraintLayout) rootView, bestPriceImage, bestPriceText,
          monthlyPrice, shopBg, shopPrice, shopPriceBg, shopRadioBtn, shopText, shopTitle);
    }
    // Maps the remaining id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
