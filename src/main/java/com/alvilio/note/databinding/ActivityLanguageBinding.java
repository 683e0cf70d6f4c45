/*
 * Gives typed, final access to the views of the activity_language layout, whose root is a
 * ConstraintLayout. The two inflate overloads build the tree and hand its root to bind. bind
 * resolves seven child views by id in a fixed order and reuses the root itself as
 * backgroundHolder, then calls the private constructor only when every lookup succeeded. A missing
 * view makes bind throw, naming the resource, so a returned binding never holds a null field.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ads.admanager.AdManagerBanner;
import com.alvilio.note.R;

public final class ActivityLanguageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as the root returned by getRoot. It is obtained by casting in bind, so a
   * layout whose root is another class fails there with a ClassCastException, not with the
   * missing-view error.
   */
  @NonNull
  public final ConstraintLayout backgroundHolder;

  @NonNull
  public final AdManagerBanner bannerContainer;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final ImageView headerBackButton;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final ImageView imageViewBackground;

  @NonNull
  public final RecyclerView recycleViewLanguages;

  @NonNull
  public final RelativeLayout rlBannerHolder;

  private ActivityLanguageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout backgroundHolder, @NonNull AdManagerBanner bannerContainer,
      @NonNull ConstraintLayout header, @NonNull ImageView headerBackButton,
      @NonNull TextView headerTitle, @NonNull ImageView imageViewBackground,
      @NonNull RecyclerView recycleViewLanguages, @NonNull RelativeLayout rlBannerHolder) {
    this.rootView = rootView;
    this.backgroundHolder = backgroundHolder;
    this.bannerContainer = bannerContainer;
    this.header = header;
    this.headerBackButton = headerBackButton;
    this.headerTitle = headerTitle;
    this.imageViewBackground = imageViewBackground;
    this.recycleViewLanguages = recycleViewLanguages;
    this.rlBannerHolder = rlBannerHolder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets the parent supply layout params without adding the
    // view, and the manual addView then attaches it. Passing true with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLanguageBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Each lookup searches the views under the root, not the root itself. On the first null it
    // breaks out of this block with id holding the failed id. If recycle_view_languages is absent,
    // the five lookups before it succeed, rlBannerHolder is never searched, and the thrown
    // message's resource name ends in id/recycle_view_languages.
    missingId: {
      ConstraintLayout backgroundHolder = (ConstraintLayout) rootView;

      id = R.id.bannerContainer;
      AdManagerBanner bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.header;
      ConstraintLayout header = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.recycle_view_languages;
      RecyclerView recycleViewLanguages = ViewBindings.findChildViewById(rootView, id);
      if (recycleViewLanguages == null) {
        break missingId;
      }

      id = R.id.rlBannerHolder;
      RelativeLayout rlBannerHolder = ViewBindings.findChildViewById(rootView, id);
      if (rlBannerHolder == null) {
        break missingId;
      }

      return new ActivityLanguageBinding((ConstraintLayout) rootView, backgroundHolder,
          bannerContainer, header, headerBackButton, headerTitle, imageViewBackground,
          recycleViewLanguages, rlBannerHolder);
    }
    // getResourceName turns the numeric id back into its full package:type/entry name so the
    // message is readable. The exception type is NullPointerException even though nothing was
    // dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
