/*
 * Binds the fragment_note_list layout: a ConstraintLayout root with a RecyclerView, a
 * ConstraintLayout Group, several image and text views, an ExtendedFloatingActionButton, two plain
 * Views and one included layout. inflate produces the tree and hands it to bind, which resolves
 * ten ids in order and throws with the name of the first one missing. The included layout is
 * wrapped in its own LayoutNotesListItemBinding instead of being exposed as a view, so the pinned
 * note's inner views are reached through pinnedNoteHolder.
 */
package com.alvilio.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.alvilio.note.R;

public final class FragmentNoteListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView emptyListArrow;

  /**
   * A ConstraintLayout Group applies its visibility and elevation to the views it references, so
   * changing this one view affects all of them together.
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
  public final View pinnedNoteDivider;

  /**
   * A nested binding rather than a View; its own fields reach the children of the included layout.
   */
  @NonNull
  public final LayoutNotesListItemBinding pinnedNoteHolder;

  /**
   * Private, so instances come only from bind, after all ten lookups and the nested bind have
   * completed.
   */
  private FragmentNoteListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView emptyListArrow, @NonNull Group emptyListGroup,
      @NonNull ImageView emptyListIllustration, @NonNull TextView emptyListText,
      @NonNull ImageView emptyListTextHolder, @NonNull ExtendedFloatingActionButton fabAddNew,
      @NonNull View newNoteDim, @NonNull RecyclerView notesRecycler,
      @NonNull View pinnedNoteDivider, @NonNull LayoutNotesListItemBinding pinnedNoteHolder) {
    this.rootView = rootView;
    this.emptyListArrow = emptyListArrow;
    this.emptyListGroup = emptyListGroup;
    this.emptyListIllustration = emptyListIllustration;
    this.emptyListText = emptyListText;
    this.emptyListTextHolder = emptyListTextHolder;
    this.fabAddNew = fabAddNew;
    this.newNoteDim = newNoteDim;
    this.notesRecycler = notesRecycler;
    this.pinnedNoteDivider = pinnedNoteDivider;
    this.pinnedNoteHolder = pinnedNoteHolder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNoteListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNoteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here, and the view is added by hand below. attachToParent
    // true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_note_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Either returns a complete binding, including the nested one, or throws. A root that is not a
   * ConstraintLayout fails with ClassCastException at the final constructor call.
   */
  @NonNull
  public static FragmentNoteListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup so a break leaves it naming the failed view. For example, a
      // missing notes_recycler stops the walk there, and the divider and pinned holder are never
      // searched.
      id = R.id.empty_list_arrow;
      ImageView emptyListArrow = ViewBindings.findChildViewById(rootView, id);
      if (emptyListArrow == null) {
        break missingId;
      }

      id = R.id.empty_list_group;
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

      id = R.id.pinned_note_divider;
      View pinnedNoteDivider = ViewBindings.findChildViewById(rootView, id);
      if (pinnedNoteDivider == null) {
        break missingId;
      }

      id = R.id.pinned_note_holder;
      // Looked up as a plain View first, so the null check and the missing-id message happen
      // before the nested bind is attempted.
      View pinnedNoteHolder = ViewBindings.findChildViewById(rootView, id);
      if (pinnedNoteHolder == null) {
        break missingId;
      }
      // Runs only after all ten ids were found. Anything that LayoutNotesListItemBinding.bind
      // throws propagates directly instead of going through the missingId path below.
      LayoutNotesListItemBinding binding_pinnedNoteHolder = LayoutNotesListItemBinding.bind(pinnedNoteHolder);

      // The nested binding is stored in place of the raw pinnedNoteHolder view found above.
      return new FragmentNoteListBinding((ConstraintLayout) rootView, emptyListArrow,
          emptyListGroup, emptyListIllustration, emptyListText, emptyListTextHolder, fabAddNew,
          newNoteDim, notesRecycler, pinnedNoteDivider, binding_pinnedNoteHolder);
    }
    // Reports the resource name of the first missing view, e.g. <package>:id/pinned_note_holder,
    // as the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
