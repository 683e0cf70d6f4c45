/*
 * Typed holder for the views of the activity_calendar layout, built the same way as the other
 * bindings. inflate creates the tree and passes it to bind. bind finds each required child by id
 * and stores it in a final field, or throws a NullPointerException naming the first missing id.
 * The root must be a RelativeLayout, and it also serves as backgroundHolder.
 */
package com.alvilio.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ads.admanager.AdManagerBanner;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.alvilio.note.R;
import com.alvilio.note.calendar.CalendarCustomView;
import com.alvilio.note.custom.views.ViewHeaderAction;
import com.alvilio.note.custom.views.ViewNewNoteMenu;

public final class ActivityCalendarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout backgroundHolder;

  @NonNull
  public final AdManagerBanner bannerContainer;

  /**
   * A view class of this app; the layout entry with this id must be of this class for the typed
   * assignment in bind to work.
   */
  @NonNull
  public final CalendarCustomView calendar;

  @NonNull
  public final RelativeLayout calendarHolder;

  @NonNull
  public final ExtendedFloatingActionButton fabAddNew;

  @NonNull
  public final ViewHeaderAction header;

  @NonNull
  public final ImageView imageViewBackground;

  @NonNull
  public final ViewNewNoteMenu newNoteMenu;

  @NonNull
  public final RelativeLayout rlBannerHolder;

  private ActivityCalendarBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout backgroundHolder, @NonNull AdManagerBanner bannerContainer,
      @NonNull CalendarCustomView calendar, @NonNull RelativeLayout calendarHolder,
      @NonNull ExtendedFloatingActionButton fabAddNew, @NonNull ViewHeaderAction header,
      @NonNull ImageView imageViewBackground, @NonNull ViewNewNoteMenu newNoteMenu,
      @NonNull RelativeLayout rlBannerHolder) {
    this.rootView = rootView;
    this.backgroundHolder = backgroundHolder;
    this.bannerContainer = bannerContainer;
    this.calendar = calendar;
    this.calendarHolder = calendarHolder;
    this.fabAddNew = fabAddNew;
    this.header = header;
    this.imageViewBackground = imageViewBackground;
    this.newNoteMenu = newNoteMenu;
    this.rlBannerHolder = rlBannerHolder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, since addView is then called on it. The
    // root is always inflated unattached and added by hand.
    View root = inflater.inflate(R.layout.activity_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCalendarBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // A break out of this labeled block skips the return and reaches the exception below, with id
    // still holding the id that failed.
    missingId: {
      // Cast first, so a root of any other class fails before any child lookup.
      RelativeLayout rootView1 = (RelativeLayout) rootView;
      id = R.id.bannerContainer;
      AdManagerBanner bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.calendar;
      CalendarCustomView calendar = ViewBindings.findChildViewById(rootView, id);
      if (calendar == null) {
        break missingId;
      }

      id = R.id.calendar_holder;
      RelativeLayout calendarHolder = ViewBindings.findChildViewById(rootView, id);
      if (calendarHolder == null) {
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

      id = R.id.rlBannerHolder;
      RelativeLayout rlBannerHolder = ViewBindings.findChildViewById(rootView, id);
      if (rlBannerHolder == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; the root is passed twice, as
      // rootView and as backgroundHolder.
      return new ActivityCalendarBinding((RelativeLayout) rootView, rootView1, bannerContainer,
          calendar, calendarHolder, fabAddNew, header, imageViewBackground, newNoteMenu,
          rlBannerHolder);
    }
    // The full resource name makes the message readable, for example one ending in
    // id/calendar_holder when that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
