/*
 * Binds the single calendar cell layout: a RelativeLayout root holding four category ImageViews
 * numbered 0 to 3, calendarItemText, the colorHolder and colorItemHolder0 LinearLayouts, and the
 * dateImage and dateOutlineImage views. inflate builds the view tree and defers to bind, which
 * resolves all nine children by id in a fixed order before the private constructor stores them. No
 * view is optional, so a cell layout missing any of them cannot be bound at all; bind throws
 * NullPointerException naming the first absent id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvilio.note.R;

public final class LayoutCalendarSingleCellBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The four category images are separate fields with fixed suffixes 0 to 3, not an array, so code
   * that addresses them by index must map each index to its field itself.
   */
  @NonNull
  public final ImageView calendarItemCategory0;

  @NonNull
  public final ImageView calendarItemCategory1;

  @NonNull
  public final ImageView calendarItemCategory2;

  @NonNull
  public final ImageView calendarItemCategory3;

  @NonNull
  public final TextView calendarItemText;

  @NonNull
  public final LinearLayout colorHolder;

  @NonNull
  public final LinearLayout colorItemHolder0;

  @NonNull
  public final ImageView dateImage;

  @NonNull
  public final ImageView dateOutlineImage;

  /**
   * Private and unchecked: bind is its only caller and passes views it has already found, so no
   * argument reaches it as null.
   */
  private LayoutCalendarSingleCellBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView calendarItemCategory0, @NonNull ImageView calendarItemCategory1,
      @NonNull ImageView calendarItemCategory2, @NonNull ImageView calendarItemCategory3,
      @NonNull TextView calendarItemText, @NonNull LinearLayout colorHolder,
      @NonNull LinearLayout colorItemHolder0, @NonNull ImageView dateImage,
      @NonNull ImageView dateOutlineImage) {
    this.rootView = rootView;
    this.calendarItemCategory0 = calendarItemCategory0;
    this.calendarItemCategory1 = calendarItemCategory1;
    this.calendarItemCategory2 = calendarItemCategory2;
    this.calendarItemCategory3 = calendarItemCategory3;
    this.calendarItemText = calendarItemText;
    this.colorHolder = colorHolder;
    this.colorItemHolder0 = colorItemHolder0;
    this.dateImage = dateImage;
    this.dateOutlineImage = dateOutlineImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCalendarSingleCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCalendarSingleCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters while the returned view stays the cell root. When the
    // parent is an AdapterView, attachToParent must be false, because AdapterView.addView throws
    // UnsupportedOperationException.
    View root = inflater.inflate(R.layout.layout_calendar_single_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCalendarSingleCellBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Lookups run category 0 to 3 first, then the text, the two holders and the two date images;
    // the first null stops the search and leaves id pointing at that view.
    missingId: {
      id = R.id.calendar_item_category_0;
      ImageView calendarItemCategory0 = ViewBindings.findChildViewById(rootView, id);
      if (calendarItemCategory0 == null) {
        break missingId;
      }

      id = R.id.calendar_item_category_1;
      ImageView calendarItemCategory1 = ViewBindings.findChildViewById(rootView, id);
      if (calendarItemCategory1 == null) {
        break missingId;
      }

      id = R.id.calendar_item_category_2;
      ImageView calendarItemCategory2 = ViewBindings.findChildViewById(rootView, id);
      if (calendarItemCategory2 == null) {
        break missingId;
      }

      id = R.id.calendar_item_category_3;
      ImageView calendarItemCategory3 = ViewBindings.findChildViewById(rootView, id);
      if (calendarItemCategory3 == null) {
        break missingId;
      }

      id = R.id.calendar_item_text;
      TextView calendarItemText = ViewBindings.findChildViewById(rootView, id);
      if (calendarItemText == null) {
        break missingId;
      }

      id = R.id.color_holder;
      LinearLayout colorHolder = ViewBindings.findChildViewById(rootView, id);
      if (colorHolder == null) {
        break missingId;
      }

      id = R.id.color_item_holder_0;
      LinearLayout colorItemHolder0 = ViewBindings.findChildViewById(rootView, id);
      if (colorItemHolder0 == null) {
        break missingId;
      }

      id = R.id.date_image;
      ImageView dateImage = ViewBindings.findChildViewById(rootView, id);
      if (dateImage == null) {
        break missingId;
      }

      id = R.id.date_outline_image;
      ImageView dateOutlineImage = ViewBindings.findChildViewById(rootView, id);
      if (dateOutlineImage == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; otherwise this cast throws ClassCastException, even
      // though all the children were already found.
      return new LayoutCalendarSingleCellBinding((RelativeLayout) rootView, calendarItemCategory0,
          calendarItemCategory1, calendarItemCategory2, calendarItemCategory3, calendarItemText,
          colorHolder, colorItemHolder0, dateImage, dateOutlineImage);
    }
    // getResourceName turns the numeric id into a readable name for the message; it throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
