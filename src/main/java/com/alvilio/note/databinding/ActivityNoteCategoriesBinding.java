/*
 * Binds the activity_note_categories layout, whose root must be a RelativeLayout. The inflate
 * overloads build the tree and pass its root to bind. bind finds ten child views by id and takes
 * one more reference, backgroundHolder, directly from the root. It returns a binding only when all
 * ten lookups succeed; otherwise it throws with the resource name of the first id that was
 * missing.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ads.admanager.AdManagerBanner;
import com.alvilio.note.R;
import com.alvilio.note.custom.views.ViewDeleteEntry;
import com.alvilio.note.custom.views.ViewDialogItem;

/**
 * Every field is non-null in any instance, since the only constructor call follows the last
 * successful lookup in bind.
 */
public final class ActivityNoteCategoriesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewDialogItem addNewLabelBtn;

  /**
   * Always the same object as rootView, so this field and getRoot give one view under two names.
   */
  @NonNull
  public final RelativeLayout backgroundHolder;

  @NonNull
  public final AdManagerBanner bannerContainer;

  @NonNull
  public final RecyclerView categoryRecycler;

  @NonNull
  public final ViewDeleteEntry deleteFooter;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ImageView headerBackButton;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final ImageView imageViewBackground;

  @NonNull
  public final LinearLayout newCategoryHoler;

  @NonNull
  public final RelativeLayout rlBannerHolder;

  /**
   * Private; only bind calls it, and it stores the references without checks.
   */
  private ActivityNoteCategoriesBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewDialogItem addNewLabelBtn, @NonNull RelativeLayout backgroundHolder,
      @NonNull AdManagerBanner bannerContainer, @NonNull RecyclerView categoryRecycler,
      @NonNull ViewDeleteEntry deleteFooter, @NonNull RelativeLayout header,
      @NonNull ImageView headerBackButton, @NonNull TextView headerTitle,
      @NonNull ImageView imageViewBackground, @NonNull LinearLayout newCategoryHoler,
      @NonNull RelativeLayout rlBannerHolder) {
    this.rootView = rootView;
    this.addNewLabelBtn = addNewLabelBtn;
    this.backgroundHolder = backgroundHolder;
    this.bannerContainer = bannerContainer;
    this.categoryRecycler = categoryRecycler;
    this.deleteFooter = deleteFooter;
    this.header = header;
    this.headerBackButton = headerBackButton;
    this.headerTitle = headerTitle;
    this.imageViewBackground = imageViewBackground;
    this.newCategoryHoler = newCategoryHoler;
    this.rlBannerHolder = rlBannerHolder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand with no parent and no attaching, so the root gets no parent layout params.
   */
  @NonNull
  public static ActivityNoteCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoteCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned root is the layout's own root; passing
    // parent still lets the inflater give that root layout params.
    View root = inflater.inflate(R.layout.activity_note_categories, parent, false);
    // attachToParent set to true with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoteCategoriesBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A break from any check skips the return and reaches the throw, with id holding the lookup
    // that failed.
    missingId: {
      id = R.id.add_new_label_btn;
      ViewDialogItem addNewLabelBtn = ViewBindings.findChildViewById(rootView, id);
      if (addNewLabelBtn == null) {
        break missingId;
      }

      // Taken from the root with no lookup and no null check, because the lookups search only
      // views beneath rootView. The cast fails with ClassCastException if the root is not a
      // RelativeLayout.
      RelativeLayout backgroundHolder = (RelativeLayout) rootView;

      id = R.id.bannerContainer;
      AdManagerBanner bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.category_recycler;
      RecyclerView categoryRecycler = ViewBindings.findChildViewById(rootView, id);
      if (categoryRecycler == null) {
        break missingId;
      }

      id = R.id.delete_footer;
      ViewDeleteEntry deleteFooter = ViewBindings.findChildViewById(rootView, id);
      if (deleteFooter == null) {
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
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.image_view_background;
      ImageView imageViewBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBackground == null) {
        break missingId;
      }

      id = R.id.new_category_holer;
      LinearLayout newCategoryHoler = ViewBindings.findChildViewById(rootView, id);
      if (newCategoryHoler == null) {
        break missingId;
      }

      id = R.id.rlBannerHolder;
      RelativeLayout rlBannerHolder = ViewBindings.findChildViewById(rootView, id);
      if (rlBannerHolder == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; rootView is passed twice, once as the root and
      // once as backgroundHolder.
      return new ActivityNoteCategoriesBinding((RelativeLayout) rootView, addNewLabelBtn,
          backgroundHolder, bannerContainer, categoryRecycler, deleteFooter, header,
          headerBackButton, headerTitle, imageViewBackground, newCategoryHoler, rlBannerHolder);
    }
    // For example, if category_recycler is missing, id holds R.id.category_recycler when the break
    // happens, the later lookups are never tried, and the message ends with that id's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
