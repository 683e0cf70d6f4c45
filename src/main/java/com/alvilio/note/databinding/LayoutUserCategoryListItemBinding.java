/*
 * Binds a category list row under a RelativeLayout root and exposes its background, icon,
 * check-mark icon and label. Both inflate methods hand the new root to bind. bind takes the
 * background from the root itself and finds the other three views by id; the first one missing
 * aborts with its resource name.
 */
package com.alvilio.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvilio.note.R;

public final class LayoutUserCategoryListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, because bind assigns it from the root instead of from a child lookup.
   */
  @NonNull
  public final RelativeLayout categoryListBackground;

  @NonNull
  public final ImageView categoryListImage;

  @NonNull
  public final ImageView categoryListImageChecked;

  @NonNull
  public final TextView categoryListText;

  private LayoutUserCategoryListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout categoryListBackground, @NonNull ImageView categoryListImage,
      @NonNull ImageView categoryListImageChecked, @NonNull TextView categoryListText) {
    this.rootView = rootView;
    this.categoryListBackground = categoryListBackground;
    this.categoryListImage = categoryListImage;
    this.categoryListImageChecked = categoryListImageChecked;
    this.categoryListText = categoryListText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUserCategoryListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the row gets no container layout params and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserCategoryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the row root and not the parent. Attaching
    // happens below only if asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.layout_user_category_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUserCategoryListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException at once, before any id is checked.
      RelativeLayout categoryListBackground = (RelativeLayout) rootView;

      id = R.id.category_list_image;
      ImageView categoryListImage = ViewBindings.findChildViewById(rootView, id);
      if (categoryListImage == null) {
        break missingId;
      }

      id = R.id.category_list_image_checked;
      ImageView categoryListImageChecked = ViewBindings.findChildViewById(rootView, id);
      if (categoryListImageChecked == null) {
        break missingId;
      }

      // Checked last, so the label's id is reported only when both images were found.
      id = R.id.category_list_text;
      TextView categoryListText = ViewBindings.findChildViewById(rootView, id);
      if (categoryListText == null) {
        break missingId;
      }

      return new LayoutUserCategoryListItemBinding((RelativeLayout) rootView,
          categoryListBackground, categoryListImage, categoryListImageChecked, categoryListText);
    }
    // Reached only by a break, with id set by the failed lookup. For example, it holds
    // category_list_image_checked when the icon is present but the check mark is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
