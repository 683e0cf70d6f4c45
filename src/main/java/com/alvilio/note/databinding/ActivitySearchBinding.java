/*
 * Gives typed, non-null fields for the views of the activity_search layout, including its two
 * RecyclerViews and several views of the app's own custom classes. inflate builds
 * R.layout.activity_search and passes the root to bind. bind resolves each child id in
 * alphabetical order of the id names and builds the binding only when all of them are found. The
 * first missing id ends the lookups with an exception naming it.
 */
package com.alvilio.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ads.admanager.AdManagerBanner;
import com.alvilio.note.R;
import com.alvilio.note.custom.views.ViewDatePicker;
import com.alvilio.note.custom.views.ViewDeleteEntry;
import com.alvilio.note.custom.views.ViewHeaderAction;
import com.alvilio.note.custom.views.ViewNewNoteMenu;

import me.grantland.widget.AutofitTextView;

public final class ActivitySearchBinding implements ViewBinding {
  /**
   * Top view of the layout, the same object bind also stores in backgroundHolder.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the root itself, not a child view: bind passes the cast root for both this and
   * rootView.
   */
  @NonNull
  public final RelativeLayout backgroundHolder;

  @NonNull
  public final AdManagerBanner bannerContainer;

  @NonNull
  public final RecyclerView categoriesForSearchRecycler;

  @NonNull
  public final ViewDatePicker datePicker;

  @NonNull
  public final ViewDeleteEntry deleteFooter;

  @NonNull
  public final AutofitTextView emptyFilteredListTextView;

  @NonNull
  public final RecyclerView filteredNotesRecycler;

  @NonNull
  public final ViewHeaderAction header;

  @NonNull
  public final ImageView imageViewBackground;

  @NonNull
  public final EditText keywordEdittext;

  @NonNull
  public final ViewNewNoteMenu newNoteMenu;

  @NonNull
  public final RelativeLayout rlBannerHolder;

  @NonNull
  public final ImageView searchButton;

  @NonNull
  public final AutofitTextView searchOptionCategory;

  @NonNull
  public final AutofitTextView searchOptionDate;

  @NonNull
  public final AutofitTextView searchOptionKeyword;

  @NonNull
  public final LinearLayout searchOptionsHolder;

  @NonNull
  public final RelativeLayout searchParamHolder;

  /**
   * Reachable only through bind, after every argument has been found non-null; it stores
   * references and checks nothing.
   */
  private ActivitySearchBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout backgroundHolder, @NonNull AdManagerBanner bannerContainer,
      @NonNull RecyclerView categoriesForSearchRecycler, @NonNull ViewDatePicker datePicker,
      @NonNull ViewDeleteEntry deleteFooter, @NonNull AutofitTextView emptyFilteredListTextView,
      @NonNull RecyclerView filteredNotesRecycler, @NonNull ViewHeaderAction header,
      @NonNull ImageView imageViewBackground, @NonNull EditText keywordEdittext,
      @NonNull ViewNewNoteMenu newNoteMenu, @NonNull RelativeLayout rlBannerHolder,
      @NonNull ImageView searchButton, @NonNull AutofitTextView searchOptionCategory,
      @NonNull AutofitTextView searchOptionDate, @NonNull AutofitTextView searchOptionKeyword,
      @NonNull LinearLayout searchOptionsHolder, @NonNull RelativeLayout searchParamHolder) {
    this.rootView = rootView;
    this.backgroundHolder = backgroundHolder;
    this.bannerContainer = bannerContainer;
    this.categoriesForSearchRecycler = categoriesForSearchRecycler;
    this.datePicker = datePicker;
    this.deleteFooter = deleteFooter;
    this.emptyFilteredListTextView = emptyFilteredListTextView;
    this.filteredNotesRecycler = filteredNotesRecycler;
    this.header = header;
    this.imageViewBackground = imageViewBackground;
    this.keywordEdittext = keywordEdittext;
    this.newNoteMenu = newNoteMenu;
    this.rlBannerHolder = rlBannerHolder;
    this.searchButton = searchButton;
    this.searchOptionCategory = searchOptionCategory;
    this.searchOptionDate = searchOptionDate;
    this.searchOptionKeyword = searchOptionKeyword;
    this.searchOptionsHolder = searchOptionsHolder;
    this.searchParamHolder = searchParamHolder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, leaving placement to the caller.
   */
  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below, so the returned View is always the layout root. Letting
    // the inflater attach would make it return the parent instead.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    // addView runs on parent directly, so attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout; the cast below throws ClassCastException before any lookup
   * if it is not.
   */
  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Every found view falls through to the next check. A break leaves id set to the one that
    // failed, which the code after the block reports.
    missingId: {
      RelativeLayout backgroundHolder = (RelativeLayout) rootView;

      id = R.id.bannerContainer;
      // findChildViewById returns null when nothing under rootView has the id. The unchecked
      // result is then cast to the declared type on assignment.
      AdManagerBanner bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.categories_for_search_recycler;
      RecyclerView categoriesForSearchRecycler = ViewBindings.findChildViewById(rootView, id);
      if (categoriesForSearchRecycler == null) {
        break missingId;
      }

      id = R.id.date_picker;
      // For custom classes such as ViewDatePicker, the view in the layout with this id must be of
      // that class, or the assignment throws ClassCastException instead of reaching the null test.
      ViewDatePicker datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.delete_footer;
      ViewDeleteEntry deleteFooter = ViewBindings.findChildViewById(rootView, id);
      if (deleteFooter == null) {
        break missingId;
      }

      id = R.id.empty_filtered_list_text_view;
      AutofitTextView emptyFilteredListTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptyFilteredListTextView == null) {
        break missingId;
      }

      id = R.id.filtered_notes_recycler;
      RecyclerView filteredNotesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (filteredNotesRecycler == null) {
        break missingId;
      }

      id = R.id.header;
      // Here header is a ViewHeaderAction, while in the recovery binding the same id name is a
      // RelativeLayout; each binding only fits its own layout.
      ViewHeaderAction header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.image_view_background;
      ImageView imageViewBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBackground == null) {
        break missingId;
      }

      id = R.id.keyword_edittext;
      EditText keywordEdittext = ViewBindings.findChildViewById(rootView, id);
      if (keywordEdittext == null) {
        break missingId;
      }

      id = R.id.new_note_menu;
      ViewNewNoteMenu newNoteMenu = ViewBindings.findChildViewById(rootView, id);
      if (newNoteMenu == null) {
        break missingId;
      }

      id = R.id.rlBannerHolder;
      RelativeLayout rlBannerHolder = ViewBindings.findChildViewById(rootView, id);
      if (rlBannerHolder == null) {
        break missingId;
      }

      id = R.id.search_button;
      ImageView searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.search_option_category;
      AutofitTextView searchOptionCategory = ViewBindings.findChildViewById(rootView, id);
      if (searchOptionCategory == null) {
        break missingId;
      }

      id = R.id.search_option_date;
      AutofitTextView searchOptionDate = ViewBindings.findChildViewById(rootView, id);
      if (searchOptionDate == null) {
        break missingId;
      }

      id = R.id.search_option_keyword;
      AutofitTextView searchOptionKeyword = ViewBindings.findChildViewById(rootView, id);
      if (searchOptionKeyword == null) {
        break missingId;
      }

      id = R.id.search_options_holder;
      LinearLayout searchOptionsHolder = ViewBindings.findChildViewById(rootView, id);
      if (searchOptionsHolder == null) {
        break missingId;
      }

      id = R.id.search_param_holder;
      RelativeLayout searchParamHolder = ViewBindings.findChildViewById(rootView, id);
      if (searchParamHolder == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Several neighbours share a type, such
      // as the three AutofitTextView options, so a swap would compile but misassign fields.
      return new ActivitySearchBinding((RelativeLayout) rootView, backgroundHolder, bannerContainer,
          categoriesForSearchRecycler, datePicker, deleteFooter, emptyFilteredListTextView,
          filteredNotesRecycler, header, imageViewBackground, keywordEdittext, newNoteMenu,
          rlBannerHolder, searchButton, searchOptionCategory, searchOptionDate, searchOptionKeyword,
          searchOptionsHolder, searchParamHolder);
    }
    // Example: if date_picker is missing, bannerContainer and categories_for_search_recycler pass,
    // id becomes R.id.date_picker, and getResourceName turns it into a package:id/date_picker name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Ends bind with an exception, so no partial binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
