/*
 * Binds one settings row: a ConstraintLayout root with an icon, an AutofitTextView label and three
 * further ImageViews. inflate inflates R.layout.view_settings_item and passes the root to bind.
 * bind casts the root, then looks up the five children by id in a fixed order. A missing child
 * stops construction with a NullPointerException whose message names its id, so a returned binding
 * always has every view.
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

import me.grantland.widget.AutofitTextView;

public final class ViewSettingsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, obtained by casting the root in bind.
   */
  @NonNull
  public final ConstraintLayout settingsItemHolder;

  @NonNull
  public final ImageView settingsItemIcon;

  @NonNull
  public final ImageView settingsItemPremium;

  @NonNull
  public final AutofitTextView settingsItemText;

  @NonNull
  public final ImageView settingsItemVideoReward;

  @NonNull
  public final ImageView somethingNew;

  private ViewSettingsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout settingsItemHolder, @NonNull ImageView settingsItemIcon,
      @NonNull ImageView settingsItemPremium, @NonNull AutofitTextView settingsItemText,
      @NonNull ImageView settingsItemVideoReward, @NonNull ImageView somethingNew) {
    this.rootView = rootView;
    this.settingsItemHolder = settingsItemHolder;
    this.settingsItemIcon = settingsItemIcon;
    this.settingsItemPremium = settingsItemPremium;
    this.settingsItemText = settingsItemText;
    this.settingsItemVideoReward = settingsItemVideoReward;
    this.somethingNew = somethingNew;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSettingsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent, so the row is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSettingsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach set to false keeps the returned view as the row root. The explicit addView below
    // needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_settings_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSettingsItemBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root of another type fails with a ClassCastException
    // before any children are checked.
    ConstraintLayout settingsItemHolder = (ConstraintLayout) rootView;

    // id is updated before each lookup, so after a break it holds the id that was not found. For
    // example, if icon, premium and text are present but video_reward is missing, it is
    // R.id.settings_item_video_reward.
    int id;
    missingId: {
      id = R.id.settings_item_icon;
      ImageView settingsItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingsItemIcon == null) {
        break missingId;
      }

      id = R.id.settings_item_premium;
      ImageView settingsItemPremium = ViewBindings.findChildViewById(rootView, id);
      if (settingsItemPremium == null) {
        break missingId;
      }

      id = R.id.settings_item_text;
      AutofitTextView settingsItemText = ViewBindings.findChildViewById(rootView, id);
      if (settingsItemText == null) {
        break missingId;
      }

      id = R.id.settings_item_video_reward;
      ImageView settingsItemVideoReward = ViewBindings.findChildViewById(rootView, id);
      if (settingsItemVideoReward == null) {
        break missingId;
      }

      id = R.id.something_new;
      ImageView somethingNew = ViewBindings.findChildViewById(rootView, id);
      if (somethingNew == null) {
        break missingId;
      }

      // All five lookups have succeeded at this point.
      return new ViewSettingsItemBinding((ConstraintLayout) rootView, settingsItemHolder,
          settingsItemIcon, settingsItemPremium, settingsItemText, settingsItemVideoReward,
          somethingNew);
    }
    // Resolves the id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
