/*
 * Wraps an inflated settings-row layout so callers reach its views through typed fields instead of
 * repeated id lookups. A caller either uses one of the two inflate methods, which both end in
 * bind, or passes an already inflated root straight to bind. bind resolves every required child
 * once, in a fixed order, and fails with the resource name of the first child it cannot find. On
 * success the returned object only holds the resolved references and never looks them up again.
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

public final class LayoutSettingsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayoutHolderSettingsItem;

  /**
   * Refers to the same ConstraintLayout object as rootView, because bind fills it from a cast of
   * the root rather than from a child lookup.
   */
  @NonNull
  public final ConstraintLayout constraintParentLayoutSettingsItem;

  @NonNull
  public final ImageView imageViewIconSettingsItem;

  @NonNull
  public final ImageView settingsItemPremium;

  @NonNull
  public final ImageView somethingNew;

  @NonNull
  public final AutofitTextView textViewNameSettingsItem;

  /**
   * Private, so instances only come from bind, which has already checked that none of these
   * arguments is null.
   */
  private LayoutSettingsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayoutHolderSettingsItem,
      @NonNull ConstraintLayout constraintParentLayoutSettingsItem,
      @NonNull ImageView imageViewIconSettingsItem, @NonNull ImageView settingsItemPremium,
      @NonNull ImageView somethingNew, @NonNull AutofitTextView textViewNameSettingsItem) {
    this.rootView = rootView;
    this.constraintLayoutHolderSettingsItem = constraintLayoutHolderSettingsItem;
    this.constraintParentLayoutSettingsItem = constraintParentLayoutSettingsItem;
    this.imageViewIconSettingsItem = imageViewIconSettingsItem;
    this.settingsItemPremium = settingsItemPremium;
    this.somethingNew = somethingNew;
    this.textViewNameSettingsItem = textViewNameSettingsItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSettingsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSettingsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that its layout params apply to the root. attachToRoot stays
    // false so that inflate returns the layout root itself and not the parent, which is what bind
    // expects.
    View root = inflater.inflate(R.layout.layout_settings_item, parent, false);
    // When this is true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSettingsItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each lookup stores its id in id first, so a break leaves the id of the lookup that failed.
    // The order of the checks decides which id is reported when several views are missing.
    missingId: {
      id = R.id.constraint_layout_holder_settings_item;
      ConstraintLayout constraintLayoutHolderSettingsItem = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutHolderSettingsItem == null) {
        break missingId;
      }

      // No lookup happens here because the root itself plays this role. id keeps its previous
      // value, and a root that is not a ConstraintLayout fails with ClassCastException rather than
      // with the missing-view error.
      ConstraintLayout constraintParentLayoutSettingsItem = (ConstraintLayout) rootView;

      id = R.id.image_view_icon_settings_item;
      ImageView imageViewIconSettingsItem = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIconSettingsItem == null) {
        break missingId;
      }

      id = R.id.settings_item_premium;
      ImageView settingsItemPremium = ViewBindings.findChildViewById(rootView, id);
      if (settingsItemPremium == null) {
        break missingId;
      }

      id = R.id.something_new;
      ImageView somethingNew = ViewBindings.findChildViewById(rootView, id);
      if (somethingNew == null) {
        break missingId;
      }

      id = R.id.text_view_name_settings_item;
      AutofitTextView textViewNameSettingsItem = ViewBindings.findChildViewById(rootView, id);
      if (textViewNameSettingsItem == null) {
        break missingId;
      }

      return new LayoutSettingsItemBinding((ConstraintLayout) rootView,
          constraintLayoutHolderSettingsItem, constraintParentLayoutSettingsItem,
          imageViewIconSettingsItem, settingsItemPremium, somethingNew, textViewNameSettingsItem);
    }
    // getResourceName turns the numeric id into its full name. For example, it gives
    // com.alvilio.note:id/something_new when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
