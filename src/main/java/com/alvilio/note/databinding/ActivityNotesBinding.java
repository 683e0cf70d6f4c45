/*
 * Wraps the view tree inflated from the activity_notes layout and exposes its root and named
 * descendants as final fields, so callers reach them without repeated lookups. Callers either use
 * inflate, which inflates the layout and passes the new root to bind, or call bind directly on a
 * tree that already exists. bind resolves each child by ID in a fixed order and builds the object
 * only when every child is found; otherwise it throws with the missing ID's resource name. No
 * field changes after construction, so the references stay tied to the one tree they were built
 * from.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ads.admanager.AdManagerBanner;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.alvilio.note.R;
import com.alvilio.note.custom.views.ViewDeleteEntry;
import com.alvilio.note.custom.views.ViewHeaderAction;
import com.alvilio.note.custom.views.ViewNewNoteMenu;

public final class ActivityNotesBinding implements ViewBinding {
  /**
   * This is the same RelativeLayout object as backgroundHolder, because bind passes the root view
   * in for both parameters.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout backgroundHolder;

  @NonNull
  public final AdManagerBanner bannerContainer;

  @NonNull
  public final ViewDeleteEntry deleteFooter;

  @NonNull
  public final TextView emptyListTextView;

  @NonNull
  public final ExtendedFloatingActionButton fabAddNew;

  @NonNull
  public final ViewHeaderAction header;

  @NonNull
  public final ImageView imageViewBackground;

  @NonNull
  public final ViewNewNoteMenu newNoteMenu;

  @NonNull
  public final RecyclerView notesRecycler;

  @NonNull
  public final RelativeLayout rlBannerHolder;

  private ActivityNotesBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout backgroundHolder, @NonNull AdManagerBanner bannerContainer,
      @NonNull ViewDeleteEntry deleteFooter, @NonNull TextView emptyListTextView,
      @NonNull ExtendedFloatingActionButton fabAddNew, @NonNull ViewHeaderAction header,
      @NonNull ImageView imageViewBackground, @NonNull ViewNewNoteMenu newNoteMenu,
      @NonNull RecyclerView notesRecycler, @NonNull RelativeLayout rlBannerHolder) {
    this.rootView = rootView;
    this.backgroundHolder = backgroundHolder;
    this.bannerContainer = bannerContainer;
    this.deleteFooter = deleteFooter;
    this.emptyListTextView = emptyListTextView;
    this.fabAddNew = fabAddNew;
    this.header = header;
    this.imageViewBackground = imageViewBackground;
    this.newNoteMenu = newNoteMenu;
    this.notesRecycler = notesRecycler;
    this.rlBannerHolder = rlBannerHolder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for the root
    // from parent while still returning the layout's own root for bind. A null parent is accepted
    // only when attachToParent is false, because addView is then called on it.
    View root = inflater.inflate(R.layout.activity_notes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotesBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // This field needs no lookup because the root itself is cast. A root that is not a
      // RelativeLayout therefore fails here with ClassCastException before any child is checked.
      RelativeLayout backgroundHolder = (RelativeLayout) rootView;

      id = R.id.bannerContainer;
      // findChildViewById searches beneath rootView, and its generic result is cast to the
      // variable's type on assignment. A view with this ID but of another class therefore fails
      // with ClassCastException instead of taking the missing-ID path.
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

      id = R.id.fabAddNew;
      ExtendedFloatingActionButton fabAddNew = ViewBindings.findChildViewById(rootView, id);
      if (fabAddNew == null) {
        break missingId;
      }

      id = R.id.header;
      ViewHeaderAction header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.image_view_background;
      ImageView imageViewBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBackground == null) {
        break missingId;
      }

      id = R.id.new_note_menu;
      ViewNewNoteMenu newNoteMenu = ViewBindings.findChildViewById(rootView, id);
      if (newNoteMenu == null) {
        break missingId;
      }

      id = R.id.notes_recycler;
      RecyclerView notesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (notesRecycler == null) {
        break missingId;
      }

      id = R.id.rlBannerHolder;
      RelativeLayout rlBannerHolder = ViewBindings.findChildViewById(rootView, id);
      if (rlBannerHolder == null) {
        break missingId;
      }

      return new ActivityNotesBinding((RelativeLayout) rootView, backgroundHolder, bannerContainer,
          deleteFooter, emptyListTextView, fabAddNew, header, imageViewBackground, newNoteMenu,
          notesRecycler, rlBannerHolder);
    }
    // id still holds the ID whose lookup failed. For example, a layout that has every earlier view
    // but lacks notes_recycler gives a message ending in the resource name of R.id.notes_recycler,
    // of the form package:id/notes_recycler.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
