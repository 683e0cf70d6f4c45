/*
 * Binds the custom calendar layout: a LinearLayout root with header, date holder, days holder,
 * grid and recycler views, dayInWeek1 to dayInWeek7 TextViews, displayCurrentDate, and the
 * previousMonth and nextMonth ImageViews. inflate produces the tree and hands its root to bind,
 * which casts the root for activityCustomCalendar and then resolves fifteen children by id,
 * stopping at the first one absent. On success the private constructor stores all seventeen
 * references, with rootView and activityCustomCalendar being the same object. On failure a
 * NullPointerException names the missing id.
 */
package com.alvilio.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvilio.note.R;

public final class LayoutCustomCalendarViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same LinearLayout instance as rootView; it is public, so callers can reach the root through a
   * named field as well as through getRoot().
   */
  @NonNull
  public final LinearLayout activityCustomCalendar;

  @NonNull
  public final RelativeLayout calendarDateHolder;

  @NonNull
  public final LinearLayout calendarDaysHolder;

  /**
   * calendarGrid and calendarRecycler are both required children, so removing either one from the
   * layout makes bind throw.
   */
  @NonNull
  public final GridView calendarGrid;

  @NonNull
  public final LinearLayout calendarHeader;

  @NonNull
  public final RecyclerView calendarRecycler;

  /**
   * The seven dayInWeek views are separate fields numbered 1 to 7, not an array; code that works
   * by index has to map each number to its field itself.
   */
  @NonNull
  public final TextView dayInWeek1;

  @NonNull
  public final TextView dayInWeek2;

  @NonNull
  public final TextView dayInWeek3;

  @NonNull
  public final TextView dayInWeek4;

  @NonNull
  public final TextView dayInWeek5;

  @NonNull
  public final TextView dayInWeek6;

  @NonNull
  public final TextView dayInWeek7;

  @NonNull
  public final TextView displayCurrentDate;

  @NonNull
  public final ImageView nextMonth;

  @NonNull
  public final ImageView previousMonth;

  /**
   * Private and unchecked: bind is its only caller and passes views it has already found, so no
   * argument is null here.
   */
  private LayoutCustomCalendarViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityCustomCalendar, @NonNull RelativeLayout calendarDateHolder,
      @NonNull LinearLayout calendarDaysHolder, @NonNull GridView calendarGrid,
      @NonNull LinearLayout calendarHeader, @NonNull RecyclerView calendarRecycler,
      @NonNull TextView dayInWeek1, @NonNull TextView dayInWeek2, @NonNull TextView dayInWeek3,
      @NonNull TextView dayInWeek4, @NonNull TextView dayInWeek5, @NonNull TextView dayInWeek6,
      @NonNull TextView dayInWeek7, @NonNull TextView displayCurrentDate,
      @NonNull ImageView nextMonth, @NonNull ImageView previousMonth) {
    this.rootView = rootView;
    this.activityCustomCalendar = activityCustomCalendar;
    this.calendarDateHolder = calendarDateHolder;
    this.calendarDaysHolder = calendarDaysHolder;
    this.calendarGrid = calendarGrid;
    this.calendarHeader = calendarHeader;
    this.calendarRecycler = calendarRecycler;
    this.dayInWeek1 = dayInWeek1;
    this.dayInWeek2 = dayInWeek2;
    this.dayInWeek3 = dayInWeek3;
    this.dayInWeek4 = dayInWeek4;
    this.dayInWeek5 = dayInWeek5;
    this.dayInWeek6 = dayInWeek6;
    this.dayInWeek7 = dayInWeek7;
    this.displayCurrentDate = displayCurrentDate;
    this.nextMonth = nextMonth;
    this.previousMonth = previousMonth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomCalendarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomCalendarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag stays false so LayoutInflater returns the layout root; the parent, if given,
    // still provides layout parameters, and attaching happens on the next step with a non-null
    // parent required.
    View root = inflater.inflate(R.layout.layout_custom_calendar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomCalendarViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException even when every child exists. No id is set yet, which is fine because
      // no break can occur before the first lookup assigns one.
      LinearLayout activityCustomCalendar = (LinearLayout) rootView;

      id = R.id.calendar_date_holder;
      RelativeLayout calendarDateHolder = ViewBindings.findChildViewById(rootView, id);
      if (calendarDateHolder == null) {
        break missingId;
      }

      id = R.id.calendar_days_holder;
      LinearLayout calendarDaysHolder = ViewBindings.findChildViewById(rootView, id);
      if (calendarDaysHolder == null) {
        break missingId;
      }

      id = R.id.calendar_grid;
      GridView calendarGrid = ViewBindings.findChildViewById(rootView, id);
      if (calendarGrid == null) {
        break missingId;
      }

      id = R.id.calendar_header;
      LinearLayout calendarHeader = ViewBindings.findChildViewById(rootView, id);
      if (calendarHeader == null) {
        break missingId;
      }

      id = R.id.calendar_recycler;
      RecyclerView calendarRecycler = ViewBindings.findChildViewById(rootView, id);
      if (calendarRecycler == null) {
        break missingId;
      }

      // The day views are checked 1 through 7 in turn; if several are missing, the lowest-numbered
      // one is reported.
      id = R.id.day_in_week_1;
      TextView dayInWeek1 = ViewBindings.findChildViewById(rootView, id);
      if (dayInWeek1 == null) {
        break missingId;
      }

      id = R.id.day_in_week_2;
      TextView dayInWeek2 = ViewBindings.findChildViewById(rootView, id);
      if (dayInWeek2 == null) {
        break missingId;
      }

      id = R.id.day_in_week_3;
      TextView dayInWeek3 = ViewBindings.findChildViewById(rootView, id);
      if (dayInWeek3 == null) {
        break missingId;
      }

      id = R.id.day_in_week_4;
      TextView dayInWeek4 = ViewBindings.findChildViewById(rootView, id);
      if (dayInWeek4 == null) {
        break missingId;
      }

      id = R.id.day_in_week_5;
      TextView dayInWeek5 = ViewBindings.findChildViewById(rootView, id);
      if (dayInWeek5 == null) {
        break missingId;
      }

      id = R.id.day_in_week_6;
      TextView dayInWeek6 = ViewBindings.findChildViewById(rootView, id);
      if (dayInWeek6 == null) {
        break missingId;
      }

      id = R.id.day_in_week_7;
      TextView dayInWeek7 = ViewBindings.findChildViewById(rootView, id);
      if (dayInWeek7 == null) {
        break missingId;
      }

      id = R.id.display_current_date;
      TextView displayCurrentDate = ViewBindings.findChildViewById(rootView, id);
      if (displayCurrentDate == null) {
        break missingId;
      }

      id = R.id.next_month;
      ImageView nextMonth = ViewBindings.findChildViewById(rootView, id);
      if (nextMonth == null) {
        break missingId;
      }

      id = R.id.previous_month;
      ImageView previousMonth = ViewBindings.findChildViewById(rootView, id);
      if (previousMonth == null) {
        break missingId;
      }

      // The root is cast again for rootView; it is the same object as activityCustomCalendar, so
      // this cast cannot fail after the earlier one succeeded.
      return new LayoutCustomCalendarViewBinding((LinearLayout) rootView,
          activityCustomCalendar, calendarDateHolder, calendarDaysHolder, calendarGrid,
          calendarHeader, calendarRecycler, dayInWeek1, dayInWeek2, dayInWeek3, dayInWeek4,
          dayInWeek5, dayInWeek6, dayInWeek7, displayCurrentDate, nextMonth, previousMonth);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name from getResourceName so the failing id is readable;
    // this branch always ends in the throw.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
