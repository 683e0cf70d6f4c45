/*
 * Binds the note list fragment layout: a RecyclerView, a ProgressBar, a set of empty-state views,
 * and the add button with its dim overlay. inflate builds the tree from fragment_note_list and
 * passes it to bind. bind resolves all nine children by ID and builds an instance only when every
 * one is present; otherwise it throws, naming the first missing view. The fields are final, so a
 * caller that re-inflates the layout needs a new binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.tormevel.my.color.note.notepad.R;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NoteListFragmentBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView emptyListArrow;

  /**
   * A ConstraintLayout Group holds references to other views rather than drawing anything itself.
   * Changing its visibility applies to the views it references, and it is found by ID like the
   * real views.
   */
  @NonNull
  public final Group emptyListGroup;

  @NonNull
  public final ImageView emptyListIllustration;

  @NonNull
  public final TextView emptyListText;

  @NonNull
  public final ImageView emptyListTextHolder;

  @NonNull
  public final ExtendedFloatingActionButton fabAddNew;

  @NonNull
  public final View newNoteDim;

  @NonNull
  public final RecyclerView notesRecycler;

  @NonNull
  public final ProgressBar progressBar;

  private NoteListFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView emptyListArrow, @NonNull Group emptyListGroup,
      @NonNull ImageView emptyListIllustration, @NonNull TextView emptyListText,
      @NonNull ImageView emptyListTextHolder, @NonNull ExtendedFloatingActionButton fabAddNew,
      @NonNull View newNoteDim, @NonNull RecyclerView notesRecycler,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.emptyListArrow = emptyListArrow;
    this.emptyListGroup = emptyListGroup;
    this.emptyListIllustration = emptyListIllustration;
    this.emptyListText = emptyListText;
    this.emptyListTextHolder = emptyListTextHolder;
    this.fabAddNew = fabAddNew;
    this.newNoteDim = newNoteDim;
    this.notesRecycler = notesRecycler;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoteListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent contributes layout params only. With attachToParent true, parent must be non-null,
    // because addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_note_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoteListFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The order of these lookups decides which ID the exception reports when several views are
    // missing: only the first absent one in the order below is named.
    missingId: {
      id = R.id.empty_list_arrow;
      ImageView emptyListArrow = ViewBindings.findChildViewById(rootView, id);
      if (emptyListArrow == null) {
        break missingId;
      }

      id = R.id.empty_list_group;
      // The Group must sit beneath the root like any other view here, since findChildViewById
      // searches only below the root.
      Group emptyListGroup = ViewBindings.findChildViewById(rootView, id);
      if (emptyListGroup == null) {
        break missingId;
      }

      id = R.id.empty_list_illustration;
      ImageView emptyListIllustration = ViewBindings.findChildViewById(rootView, id);
      if (emptyListIllustration == null) {
        break missingId;
      }

      id = R.id.empty_list_text;
      TextView emptyListText = ViewBindings.findChildViewById(rootView, id);
      if (emptyListText == null) {
        break missingId;
      }

      id = R.id.empty_list_text_holder;
      ImageView emptyListTextHolder = ViewBindings.findChildViewById(rootView, id);
      if (emptyListTextHolder == null) {
        break missingId;
      }

      id = R.id.fabAddNew;
      ExtendedFloatingActionButton fabAddNew = ViewBindings.findChildViewById(rootView, id);
      if (fabAddNew == null) {
        break missingId;
      }

      id = R.id.new_note_dim;
      View newNoteDim = ViewBindings.findChildViewById(rootView, id);
      if (newNoteDim == null) {
        break missingId;
      }

      id = R.id.notes_recycler;
      RecyclerView notesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (notesRecycler == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which matches the field order. The
      // root is cast to ConstraintLayout, and a different root type throws ClassCastException
      // here.
      return new NoteListFragmentBinding((ConstraintLayout) rootView, emptyListArrow,
          emptyListGroup, emptyListIllustration, emptyListText, emptyListTextHolder, fabAddNew,
          newNoteDim, notesRecycler, progressBar);
    }
    // Reached only through a break, with id holding the ID of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
