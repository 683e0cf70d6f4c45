/*
 * Holds typed references to the views of the activity_calendar_day_new layout, so callers reach
 * them through fields instead of repeated id lookups. Both inflate overloads build the view tree
 * from that layout resource and pass its root to bind. bind looks up twelve child views by id in a
 * fixed order and calls the private constructor only when every one is found. The root fills two
 * slots, rootView and backgroundHolder, so both are the same ConstraintLayout. A missing view
 * stops binding with a NullPointerException naming its resource id, so no instance ever holds a
 * null field.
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
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.alvilio.note.R;
import com.alvilio.note.custom.views.ViewDeleteEntry;

public final class ActivityCalendarDayNewBinding implements ViewBinding {
  /**
   * The view given to bind; getRoot returns it, and it is the same object as backgroundHolder.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a child lookup: bind casts the root to ConstraintLayout and stores it here, so changes
   * made through this field also change getRoot().
   */
  @NonNull
  public final ConstraintLayout backgroundHolder;

  @NonNull
  public final AdManagerBanner bannerContainer;

  @NonNull
  public final TextView calendarDayText;

  @NonNull
  public final ViewDeleteEntry deleteFooter;

  @NonNull
  public final TextView emptyFilteredListTextView;

  @NonNull
  public final View emptySquare;

  @NonNull
  public final ExtendedFloatingActionButton fabAddNew;

  @NonNull
  public final RecyclerView filteredNotesRecycler;

  /**
   * Typed only as View, so the layout may use any view class for this id, but callers get only
   * View methods without a cast.
   */
  @NonNull
  public final View header;

  @NonNull
  public final ImageView headerBackButton;

  @NonNull
  public final ImageView imageViewBackground;

  @NonNull
  public final View newNoteDim;

  @NonNull
  public final RelativeLayout rlBannerHolder;

  /**
   * Private, so bind is the only way to create an instance, and every argument has already passed
   * its null check.
   */
  private ActivityCalendarDayNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout backgroundHolder, @NonNull AdManagerBanner bannerContainer,
      @NonNull TextView calendarDayText, @NonNull ViewDeleteEntry deleteFooter,
      @NonNull TextView emptyFilteredListTextView, @NonNull View emptySquare,
      @NonNull ExtendedFloatingActionButton fabAddNew, @NonNull RecyclerView filteredNotesRecycler,
      @NonNull View header, @NonNull ImageView headerBackButton,
      @NonNull ImageView imageViewBackground, @NonNull View newNoteDim,
      @NonNull RelativeLayout rlBannerHolder) {
    this.rootView = rootView;
    this.backgroundHolder = backgroundHolder;
    this.bannerContainer = bannerContainer;
    this.calendarDayText = calendarDayText;
    this.deleteFooter = deleteFooter;
    this.emptyFilteredListTextView = emptyFilteredListTextView;
    this.emptySquare = emptySquare;
    this.fabAddNew = fabAddNew;
    this.filteredNotesRecycler = filteredNotesRecycler;
    this.header = header;
    this.headerBackButton = headerBackButton;
    this.imageViewBackground = imageViewBackground;
    this.newNoteDim = newNoteDim;
    this.rlBannerHolder = rlBannerHolder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Calls the three-argument overload with no parent and attachToParent false, so the root is not
   * added to any ViewGroup and no parent is used to build its layout params.
   */
  @NonNull
  public static ActivityCalendarDayNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCalendarDayNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater never adds the view itself. parent is
    // still passed so that the inflater can build layout params from the root's XML attributes for
    // that parent.
    View root = inflater.inflate(R.layout.activity_calendar_day_new, parent, false);
    // The view is added by hand only on request; passing true with a null parent throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookups run only after inflation has finished, so every child declared in the layout
    // already exists.
    return bind(root);
  }

  @NonNull
  public static ActivityCalendarDayNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Running off the end of this labeled block by break skips the return, so control reaches the
    // exception code below only when a view is missing.
    missingId: {
      // Cast before any lookup: a root that is not a ConstraintLayout throws ClassCastException
      // here, before any id is checked.
      ConstraintLayout backgroundHolder = (ConstraintLayout) rootView;

      // id is set before each lookup, so after a break it still holds the failing lookup's id. For
      // example, if bannerContainer is found but calendar_day_text is not, id equals
      // R.id.calendar_day_text.
      id = R.id.bannerContainer;
      // findChildViewById searches the root's children and their descendants, not the root itself.
      // Its generic result is cast at this assignment, so a view of the wrong class throws
      // ClassCastException instead of returning null.
      AdManagerBanner bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.calendar_day_text;
      TextView calendarDayText = ViewBindings.findChildViewById(rootView, id);
      if (calendarDayText == null) {
        break missingId;
      }

      id = R.id.delete_footer;
      ViewDeleteEntry deleteFooter = ViewBindings.findChildViewById(rootView, id);
      if (deleteFooter == null) {
        break missingId;
      }

      id = R.id.empty_filtered_list_text_view;
      TextView emptyFilteredListTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptyFilteredListTextView == null) {
        break missingId;
      }

      id = R.id.empty_square;
      View emptySquare = ViewBindings.findChildViewById(rootView, id);
      if (emptySquare == null) {
        break missingId;
      }

      id = R.id.fabAddNew;
      ExtendedFloatingActionButton fabAddNew = ViewBindings.findChildViewById(rootView, id);
      if (fabAddNew == null) {
        break missingId;
      }

      id = R.id.filtered_notes_recycler;
      RecyclerView filteredNotesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (filteredNotesRecycler == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.header_back_button;
      ImageView headerBackButton = ViewBindings.findChildViewById(rootView, id);
      if (headerBackButton == null) {
        break missingId;
      }

      id = R.id.image_view_background;
      ImageView imageViewBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBackground == null) {
        break missingId;
      }

      id = R.id.new_note_dim;
      View newNoteDim = ViewBindings.findChildViewById(rootView, id);
      if (newNoteDim == null) {
        break missingId;
      }

      id = R.id.rlBannerHolder;
      RelativeLayout rlBannerHolder = ViewBindings.findChildViewById(rootView, id);
      if (rlBannerHolder == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed. The root is passed twice, once as rootView
      // and once as backgroundHolder.
      return new ActivityCalendarDayNewBinding((ConstraintLayout) rootView, backgroundHolder,
          bannerContainer, calendarDayText, deleteFooter, emptyFilteredListTextView, emptySquare,
          fabAddNew, filteredNotesRecycler, header, headerBackButton, imageViewBackground,
          newNoteDim, rlBannerHolder);
    }
    // Turns the numeric id into its full resource name, in package:type/entry form, so the message
    // names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
