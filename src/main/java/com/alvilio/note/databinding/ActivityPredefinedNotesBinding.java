/*
 * Gives callers typed, final references to the views of the activity_predefined_notes layout,
 * among them a RecyclerView, an empty-list TextView and a ViewDeleteEntry footer. inflate produces
 * the root and hands it to bind, which callers may also use directly on a root they have already
 * inflated. bind walks the child ids in a fixed order, returns a filled instance only if every one
 * is found, and otherwise throws with the first missing id's name. No field changes after
 * construction.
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

import me.grantland.widget.AutofitTextView;

public final class ActivityPredefinedNotesBinding implements ViewBinding {
  /**
   * The root returned by getRoot; backgroundHolder refers to this same RelativeLayout instance.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout backgroundHolder;

  @NonNull
  public final AdManagerBanner bannerContainer;

  /**
   * Typed as the app's own ViewDeleteEntry, so the view with id delete_footer in the layout has to
   * be that class for the lookup's assignment to succeed.
   */
  @NonNull
  public final ViewDeleteEntry deleteFooter;

  @NonNull
  public final TextView emptyListTextView;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ImageView headerBackButton;

  /**
   * Declared as AutofitTextView, not TextView; the generic lookup result is cast at the
   * assignment, so a header_title view of any other class raises ClassCastException rather than
   * the missing-view error.
   */
  @NonNull
  public final AutofitTextView headerTitle;

  @NonNull
  public final ImageView imageViewBackground;

  @NonNull
  public final TextView newPredefinedCheckButton;

  @NonNull
  public final LinearLayout newPredefinedHolder;

  @NonNull
  public final TextView newPredefinedTextButton;

  @NonNull
  public final RecyclerView predefinedRecyler;

  @NonNull
  public final RelativeLayout rlBannerHolder;

  /**
   * Private; bind is the only caller and passes each view in declaration order, so adding a view
   * means changing the fields, this constructor and bind together.
   */
  private ActivityPredefinedNotesBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout backgroundHolder, @NonNull AdManagerBanner bannerContainer,
      @NonNull ViewDeleteEntry deleteFooter, @NonNull TextView emptyListTextView,
      @NonNull RelativeLayout header, @NonNull ImageView headerBackButton,
      @NonNull AutofitTextView headerTitle, @NonNull ImageView imageViewBackground,
      @NonNull TextView newPredefinedCheckButton, @NonNull LinearLayout newPredefinedHolder,
      @NonNull TextView newPredefinedTextButton, @NonNull RecyclerView predefinedRecyler,
      @NonNull RelativeLayout rlBannerHolder) {
    this.rootView = rootView;
    this.backgroundHolder = backgroundHolder;
    this.bannerContainer = bannerContainer;
    this.deleteFooter = deleteFooter;
    this.emptyListTextView = emptyListTextView;
    this.header = header;
    this.headerBackButton = headerBackButton;
    this.headerTitle = headerTitle;
    this.imageViewBackground = imageViewBackground;
    this.newPredefinedCheckButton = newPredefinedCheckButton;
    this.newPredefinedHolder = newPredefinedHolder;
    this.newPredefinedTextButton = newPredefinedTextButton;
    this.predefinedRecyler = predefinedRecyler;
    this.rlBannerHolder = rlBannerHolder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPredefinedNotesBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment; the caller must attach the returned root,
    // for example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPredefinedNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only to generate LayoutParams; attachment happens separately
    // below and needs that parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_predefined_notes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPredefinedNotesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every null result breaks out of this label to the code after it, so the return is reached
    // only if all checks pass; id always holds the most recent id that was looked up.
    missingId: {
      RelativeLayout backgroundHolder = (RelativeLayout) rootView;

      id = R.id.bannerContainer;
      AdManagerBanner bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.delete_footer;
      ViewDeleteEntry deleteFooter = ViewBindings.findChildViewById(rootView, id);
      if (deleteFooter == null) {
        break missingId;
      }

      id = R.id.empty_list_text_view;
      TextView emptyListTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptyListTextView == null) {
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
      // As with the other lookups, findChildViewById searches beneath rootView by id, and a null
      // result means the layout has no view with header_title.
      AutofitTextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.image_view_background;
      ImageView imageViewBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBackground == null) {
        break missingId;
      }

      id = R.id.new_predefined_check_button;
      TextView newPredefinedCheckButton = ViewBindings.findChildViewById(rootView, id);
      if (newPredefinedCheckButton == null) {
        break missingId;
      }

      id = R.id.new_predefined_holder;
      LinearLayout newPredefinedHolder = ViewBindings.findChildViewById(rootView, id);
      if (newPredefinedHolder == null) {
        break missingId;
      }

      id = R.id.new_predefined_text_button;
      TextView newPredefinedTextButton = ViewBindings.findChildViewById(rootView, id);
      if (newPredefinedTextButton == null) {
        break missingId;
      }

      id = R.id.predefined_recyler;
      RecyclerView predefinedRecyler = ViewBindings.findChildViewById(rootView, id);
      if (predefinedRecyler == null) {
        break missingId;
      }

      id = R.id.rlBannerHolder;
      RelativeLayout rlBannerHolder = ViewBindings.findChildViewById(rootView, id);
      if (rlBannerHolder == null) {
        break missingId;
      }

      // Passes the root twice, once as rootView and once as backgroundHolder, which makes the two
      // fields aliases of one view.
      return new ActivityPredefinedNotesBinding((RelativeLayout) rootView, backgroundHolder,
          bannerContainer, deleteFooter, emptyListTextView, header, headerBackButton, headerTitle,
          imageViewBackground, newPredefinedCheckButton, newPredefinedHolder,
          newPredefinedTextButton, predefinedRecyler, rlBannerHolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name of the first id that failed, in the order the lookups
    // run above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
