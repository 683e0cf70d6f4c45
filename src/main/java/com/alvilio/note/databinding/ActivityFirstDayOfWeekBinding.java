/*
 * Gives typed access to the views of the activity_first_day_of_week layout, including the
 * firstDayMonday and firstDaySunday text views. Each inflate overload builds the layout and calls
 * bind, which finds nine child views by id in a fixed order. The root, cast to RelativeLayout,
 * serves both as rootView and as backgroundHolder. The private constructor runs only when every
 * lookup succeeds; otherwise bind throws a NullPointerException naming the first missing id.
 */
package com.alvilio.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ads.admanager.AdManagerBanner;
import com.alvilio.note.R;

import me.grantland.widget.AutofitTextView;

public final class ActivityFirstDayOfWeekBinding implements ViewBinding {
  /**
   * Returned by getRoot and identical to backgroundHolder.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Filled from the root by a cast, not by a child lookup.
   */
  @NonNull
  public final RelativeLayout backgroundHolder;

  @NonNull
  public final AdManagerBanner bannerContainer;

  @NonNull
  public final LinearLayout entryContentHolder;

  /**
   * Both day fields are plain TextViews found by id; bind does not relate them to each other in
   * any way.
   */
  @NonNull
  public final TextView firstDayMonday;

  @NonNull
  public final TextView firstDaySunday;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ImageView headerBackButton;

  @NonNull
  public final AutofitTextView headerTitle;

  @NonNull
  public final ImageView imageViewBackground;

  @NonNull
  public final RelativeLayout rlBannerHolder;

  /**
   * Only bind calls this, so every field is non-null once an instance exists.
   */
  private ActivityFirstDayOfWeekBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout backgroundHolder, @NonNull AdManagerBanner bannerContainer,
      @NonNull LinearLayout entryContentHolder, @NonNull TextView firstDayMonday,
      @NonNull TextView firstDaySunday, @NonNull RelativeLayout header,
      @NonNull ImageView headerBackButton, @NonNull AutofitTextView headerTitle,
      @NonNull ImageView imageViewBackground, @NonNull RelativeLayout rlBannerHolder) {
    this.rootView = rootView;
    this.backgroundHolder = backgroundHolder;
    this.bannerContainer = bannerContainer;
    this.entryContentHolder = entryContentHolder;
    this.firstDayMonday = firstDayMonday;
    this.firstDaySunday = firstDaySunday;
    this.header = header;
    this.headerBackButton = headerBackButton;
    this.headerTitle = headerTitle;
    this.imageViewBackground = imageViewBackground;
    this.rlBannerHolder = rlBannerHolder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, so the root stays detached.
   */
  @NonNull
  public static ActivityFirstDayOfWeekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFirstDayOfWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; a given parent only supplies the layout params type
    // for the root, and attaching happens in the next step.
    View root = inflater.inflate(R.layout.activity_first_day_of_week, parent, false);
    // Passing true with a null parent fails with NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFirstDayOfWeekBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // ClassCastException at this cast if the layout root is not a RelativeLayout, before any id
      // is checked.
      RelativeLayout backgroundHolder = (RelativeLayout) rootView;

      // Assigning id before each lookup keeps it on the failing view after a break. For example,
      // if first_day_sunday is missing but earlier ids are found, id equals R.id.first_day_sunday.
      id = R.id.bannerContainer;
      AdManagerBanner bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.entry_content_holder;
      // findChildViewById searches the root's descendants, and this assignment casts the result,
      // so a wrong view class throws ClassCastException.
      LinearLayout entryContentHolder = ViewBindings.findChildViewById(rootView, id);
      if (entryContentHolder == null) {
        break missingId;
      }

      id = R.id.first_day_monday;
      TextView firstDayMonday = ViewBindings.findChildViewById(rootView, id);
      if (firstDayMonday == null) {
        break missingId;
      }

      id = R.id.first_day_sunday;
      TextView firstDaySunday = ViewBindings.findChildViewById(rootView, id);
      if (firstDaySunday == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.header_back_button;
      ImageView headerBackButton = ViewBindings.findChildViewById(rootView, id);
      if (headerBackButton == null) {
        break missingId;
      }

      id = R.id.header_title;
      AutofitTextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.image_view_background;
      ImageView imageViewBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBackground == null) {
        break missingId;
      }

      id = R.id.rlBannerHolder;
      RelativeLayout rlBannerHolder = ViewBindings.findChildViewById(rootView, id);
      if (rlBannerHolder == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned views; the root fills both rootView and
      // backgroundHolder.
      return new ActivityFirstDayOfWeekBinding((RelativeLayout) rootView, backgroundHolder,
          bannerContainer, entryContentHolder, firstDayMonday, firstDaySunday, header,
          headerBackButton, headerTitle, imageViewBackground, rlBannerHolder);
    }
    // Turns the failing id into its package:type/entry resource name for the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
