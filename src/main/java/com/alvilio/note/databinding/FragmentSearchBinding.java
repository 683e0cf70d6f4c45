/*
 * Wraps the inflated search-screen layout, exposing its ConstraintLayout root and eleven required
 * child views as final fields so callers avoid repeated lookups. Both inflate overloads funnel
 * into bind, which looks each child up by id in a fixed order and then either builds the instance
 * through the private constructor or throws. Only bind creates instances, so every field is
 * non-null once construction returns. The binding holds no state beyond these view references.
 */
package com.alvilio.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvilio.note.R;
import com.alvilio.note.custom.views.ViewDatePicker;

public final class FragmentSearchBinding implements ViewBinding {
  /**
   * Top view of the layout, kept private and reached through getRoot. bind casts the passed view
   * to ConstraintLayout, so a root of another type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView categoriesForSearchRecycler;

  @NonNull
  public final ViewDatePicker datePicker;

  @NonNull
  public final TextView emptyFilteredListTextView;

  @NonNull
  public final RecyclerView filteredNotesRecycler;

  @NonNull
  public final Guideline guideVertical08;

  @NonNull
  public final EditText keywordEdittext;

  @NonNull
  public final ImageView searchButton;

  @NonNull
  public final TextView searchOptionCategory;

  @NonNull
  public final TextView searchOptionDate;

  @NonNull
  public final TextView searchOptionKeyword;

  @NonNull
  public final View searchParamHolder;

  /**
   * Private, so an instance is only obtained from bind after every lookup has succeeded; it stores
   * the references and does no checking of its own.
   */
  private FragmentSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView categoriesForSearchRecycler, @NonNull ViewDatePicker datePicker,
      @NonNull TextView emptyFilteredListTextView, @NonNull RecyclerView filteredNotesRecycler,
      @NonNull Guideline guideVertical08, @NonNull EditText keywordEdittext,
      @NonNull ImageView searchButton, @NonNull TextView searchOptionCategory,
      @NonNull TextView searchOptionDate, @NonNull TextView searchOptionKeyword,
      @NonNull View searchParamHolder) {
    this.rootView = rootView;
    this.categoriesForSearchRecycler = categoriesForSearchRecycler;
    this.datePicker = datePicker;
    this.emptyFilteredListTextView = emptyFilteredListTextView;
    this.filteredNotesRecycler = filteredNotesRecycler;
    this.guideVertical08 = guideVertical08;
    this.keywordEdittext = keywordEdittext;
    this.searchButton = searchButton;
    this.searchOptionCategory = searchOptionCategory;
    this.searchOptionDate = searchOptionDate;
    this.searchOptionKeyword = searchOptionKeyword;
    this.searchParamHolder = searchParamHolder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and is not
    // attached anywhere until a caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is forced to false so LayoutInflater returns the layout's own root rather
    // than the parent; a parent that is passed still supplies the root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    // Attaching is done by hand afterwards; a true flag with a null parent throws
    // NullPointerException on this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Each id is stored before its lookup, so after a break it names exactly the view that was
    // missing; if several are absent, only the first in this order is reported.
    missingId: {
      id = R.id.categories_for_search_recycler;
      // A view found under this id but of another class fails with ClassCastException at this
      // assignment, rather than taking the missing-view branch.
      RecyclerView categoriesForSearchRecycler = ViewBindings.findChildViewById(rootView, id);
      if (categoriesForSearchRecycler == null) {
        break missingId;
      }

      id = R.id.date_picker;
      ViewDatePicker datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.empty_filtered_list_text_view;
      TextView emptyFilteredListTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptyFilteredListTextView == null) {
        break missingId;
      }

      id = R.id.filtered_notes_recycler;
      RecyclerView filteredNotesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (filteredNotesRecycler == null) {
        break missingId;
      }

      id = R.id.guide_vertical_08;
      Guideline guideVertical08 = ViewBindings.findChildViewById(rootView, id);
      if (guideVertical08 == null) {
        break missingId;
      }

      id = R.id.keyword_edittext;
      EditText keywordEdittext = ViewBindings.findChildViewById(rootView, id);
      if (keywordEdittext == null) {
        break missingId;
      }

      id = R.id.search_button;
      ImageView searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.search_option_category;
      TextView searchOptionCategory = ViewBindings.findChildViewById(rootView, id);
      if (searchOptionCategory == null) {
        break missingId;
      }

      id = R.id.search_option_date;
      TextView searchOptionDate = ViewBindings.findChildViewById(rootView, id);
      if (searchOptionDate == null) {
        break missingId;
      }

      id = R.id.search_option_keyword;
      TextView searchOptionKeyword = ViewBindings.findChildViewById(rootView, id);
      if (searchOptionKeyword == null) {
        break missingId;
      }

      id = R.id.search_param_holder;
      View searchParamHolder = ViewBindings.findChildViewById(rootView, id);
      if (searchParamHolder == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the root cast is the last point where this
      // method can fail before returning.
      return new FragmentSearchBinding((ConstraintLayout) rootView, categoriesForSearchRecycler,
          datePicker, emptyFilteredListTextView, filteredNotesRecycler, guideVertical08,
          keywordEdittext, searchButton, searchOptionCategory, searchOptionDate,
          searchOptionKeyword, searchParamHolder);
    }
    // Turns the numeric id into its "package:id/name" form, e.g.
    // "com.alvilio.note:id/search_button", for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException that carries the resource name, so a
    // layout change that drops or renames one of these ids fails at bind time rather than at first
    // use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
