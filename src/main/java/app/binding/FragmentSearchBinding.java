/*
 * Binds the views of the search fragment's layout to typed final fields, so callers reach each
 * view without repeated lookups. inflate builds the view tree from the layout resource, optionally
 * adds it to a parent, and hands the root to bind. bind looks up each required child by id in a
 * fixed order. It either constructs the binding or throws on the first child that is absent. The
 * fields are set once in the private constructor and never reassigned, so a binding stays tied to
 * the one view tree it was built from.
 */
package app.binding;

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

import com.tormevel.my.color.note.notepad.R;
import com.alvilio.note.custom.views.ViewDatePicker;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentSearchBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the return type to ConstraintLayout.
   * bind casts the root, so a layout whose root is another class fails with ClassCastException
   * when the binding is built.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView categoriesForSearchRecycler;

  /**
   * Holds the custom ViewDatePicker. The cast in bind throws ClassCastException if the view under
   * that id is of a different class.
   */
  @NonNull
  public final ViewDatePicker datePicker;

  @NonNull
  public final TextView emptyFilteredListTextView;

  @NonNull
  public final RecyclerView filteredNotesRecycler;

  @NonNull
  public final Guideline guideVertical08;

  @NonNull
  public final EditText keywordEditText;

  @NonNull
  public final ImageView searchButton;

  @NonNull
  public final TextView searchOptionCategory;

  @NonNull
  public final TextView searchOptionDate;

  @NonNull
  public final TextView searchOptionKeyword;

  /**
   * Typed as plain View, so bind applies no cast and any view class under that id is accepted.
   */
  @NonNull
  public final View searchParamHolder;

  /**
   * Arguments are assigned by position, and several share a type (two RecyclerViews, three option
   * TextViews). Swapping two of them at the call in bind would still compile, yet wire fields to
   * the wrong views.
   */
  private FragmentSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView categoriesForSearchRecycler, @NonNull ViewDatePicker datePicker,
      @NonNull TextView emptyFilteredListTextView, @NonNull RecyclerView filteredNotesRecycler,
      @NonNull Guideline guideVertical08, @NonNull EditText keywordEditText,
      @NonNull ImageView searchButton, @NonNull TextView searchOptionCategory,
      @NonNull TextView searchOptionDate, @NonNull TextView searchOptionKeyword,
      @NonNull View searchParamHolder) {
    this.rootView = rootView;
    this.categoriesForSearchRecycler = categoriesForSearchRecycler;
    this.datePicker = datePicker;
    this.emptyFilteredListTextView = emptyFilteredListTextView;
    this.filteredNotesRecycler = filteredNotesRecycler;
    this.guideVertical08 = guideVertical08;
    this.keywordEditText = keywordEditText;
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
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view and makes it return the inflated
    // root rather than the parent, which is what bind needs. The parent still supplies the root's
    // layout parameters.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    // With attachToParent true the parent must be non-null, because addView is called on it
    // directly and a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so after a break it still holds the id whose lookup returned
    // null.
    int id;
    // The labelled block lets each failed lookup jump straight to the error path. The block ends
    // in a return, so control leaves it any other way only through a break.
    missingId: {
      id = R.id.categories_for_search_recycler;
      RecyclerView categoriesForSearchRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (categoriesForSearchRecycler == null) {
        break missingId;
      }

      id = R.id.date_picker;
      ViewDatePicker datePicker = (ViewDatePicker) ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.empty_filtered_list_text_view;
      TextView emptyFilteredListTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyFilteredListTextView == null) {
        break missingId;
      }

      id = R.id.filtered_notes_recycler;
      RecyclerView filteredNotesRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (filteredNotesRecycler == null) {
        break missingId;
      }

      id = R.id.guide_vertical_08;
      Guideline guideVertical08 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideVertical08 == null) {
        break missingId;
      }

      id = R.id.keyword_edittext;
      EditText keywordEditText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (keywordEditText == null) {
        break missingId;
      }

      id = R.id.search_button;
      ImageView searchButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.search_option_category;
      TextView searchOptionCategory = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (searchOptionCategory == null) {
        break missingId;
      }

      id = R.id.search_option_date;
      TextView searchOptionDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (searchOptionDate == null) {
        break missingId;
      }

      id = R.id.search_option_keyword;
      TextView searchOptionKeyword = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (searchOptionKeyword == null) {
        break missingId;
      }

      id = R.id.search_param_holder;
      View searchParamHolder = ViewBindings.findChildViewById(rootView, id);
      if (searchParamHolder == null) {
        break missingId;
      }

      return new FragmentSearchBinding((ConstraintLayout) rootView, categoriesForSearchRecycler,
          datePicker, emptyFilteredListTextView, filteredNotesRecycler, guideVertical08,
          keywordEditText, searchButton, searchOptionCategory, searchOptionDate,
          searchOptionKeyword, searchParamHolder);
    }
    // Turns the failing id into its full resource name. For example, a missing date picker reports
    // a name ending in id/date_picker, so the message names the exact view absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups stop at the first missing view, so if several are absent only the earliest one in
    // lookup order is reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
