/*
 * Gives typed access to the views of the activity_draw layout: buttons, color picker widgets,
 * thickness controls and holders. Inflating goes through inflate, then bind, which looks up 23
 * child views by id and passes them, along with the root twice, to the private constructor. Unlike
 * the other lookups, back_button is checked before the root is cast to RelativeLayout. Any missing
 * view ends binding with a NullPointerException that names its id. The binding only finds the
 * ColorPicker, OpacityBar and ValueBar; nothing here links them to each other, which is left to
 * the caller.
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

import com.ads.admanager.AdManagerBanner;
import com.larswerkman.holocolorpicker.ColorPicker;
import com.larswerkman.holocolorpicker.OpacityBar;
import com.larswerkman.holocolorpicker.ValueBar;
import com.alvilio.note.R;

public final class ActivityDrawBinding implements ViewBinding {
  /**
   * The root handed to bind; getRoot returns it, and backgroundHolder refers to the same
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backButton;

  /**
   * Not looked up by id: bind stores the cast root here.
   */
  @NonNull
  public final RelativeLayout backgroundHolder;

  @NonNull
  public final AdManagerBanner bannerContainer;

  /**
   * A LinearLayout, unlike the RelativeLayout holders, so the layout must declare this id as a
   * LinearLayout or subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout colorPickerHolder;

  @NonNull
  public final ImageView drawDeleteBtn;

  @NonNull
  public final ImageView drawEreaserBtn;

  @NonNull
  public final ImageView drawPencilBtn;

  @NonNull
  public final ImageView drawRedoBtn;

  @NonNull
  public final ImageView drawThicknessBtn;

  @NonNull
  public final ImageView drawUndoBtn;

  /**
   * These three fields come from the holocolorpicker library and are found independently by id.
   */
  @NonNull
  public final OpacityBar drawingColorOpacityBar;

  @NonNull
  public final ColorPicker drawingColorPicker;

  @NonNull
  public final ValueBar drawingColorValueBar;

  @NonNull
  public final RelativeLayout drawingPaperHolder;

  /**
   * Typed as TextView rather than ImageView like the other button fields, so the layout must give
   * this id a TextView or subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final TextView drawingSetColorBtn;

  /**
   * The footer here is a LinearLayout while header is a RelativeLayout; each type must match the
   * layout's declaration for bind to succeed.
   */
  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ImageView imageViewBackground;

  @NonNull
  public final RelativeLayout rlBannerHolder;

  @NonNull
  public final ImageView saveButton;

  @NonNull
  public final ImageView thicknessBig;

  @NonNull
  public final ImageView thicknessMedium;

  /**
   * The thickness menu holder and its three size images are separate fields; bind does not check
   * that the images sit inside the holder.
   */
  @NonNull
  public final LinearLayout thicknessMenuHolder;

  @NonNull
  public final ImageView thicknessSmall;

  /**
   * Private, so instances come only from bind, with 23 found views plus the root in both of its
   * slots.
   */
  private ActivityDrawBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backButton,
      @NonNull RelativeLayout backgroundHolder, @NonNull AdManagerBanner bannerContainer,
      @NonNull LinearLayout colorPickerHolder, @NonNull ImageView drawDeleteBtn,
      @NonNull ImageView drawEreaserBtn, @NonNull ImageView drawPencilBtn,
      @NonNull ImageView drawRedoBtn, @NonNull ImageView drawThicknessBtn,
      @NonNull ImageView drawUndoBtn, @NonNull OpacityBar drawingColorOpacityBar,
      @NonNull ColorPicker drawingColorPicker, @NonNull ValueBar drawingColorValueBar,
      @NonNull RelativeLayout drawingPaperHolder, @NonNull TextView drawingSetColorBtn,
      @NonNull LinearLayout footer, @NonNull RelativeLayout header,
      @NonNull ImageView imageViewBackground, @NonNull RelativeLayout rlBannerHolder,
      @NonNull ImageView saveButton, @NonNull ImageView thicknessBig,
      @NonNull ImageView thicknessMedium, @NonNull LinearLayout thicknessMenuHolder,
      @NonNull ImageView thicknessSmall) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.backgroundHolder = backgroundHolder;
    this.bannerContainer = bannerContainer;
    this.colorPickerHolder = colorPickerHolder;
    this.drawDeleteBtn = drawDeleteBtn;
    this.drawEreaserBtn = drawEreaserBtn;
    this.drawPencilBtn = drawPencilBtn;
    this.drawRedoBtn = drawRedoBtn;
    this.drawThicknessBtn = drawThicknessBtn;
    this.drawUndoBtn = drawUndoBtn;
    this.drawingColorOpacityBar = drawingColorOpacityBar;
    this.drawingColorPicker = drawingColorPicker;
    this.drawingColorValueBar = drawingColorValueBar;
    this.drawingPaperHolder = drawingPaperHolder;
    this.drawingSetColorBtn = drawingSetColorBtn;
    this.footer = footer;
    this.header = header;
    this.imageViewBackground = imageViewBackground;
    this.rlBannerHolder = rlBannerHolder;
    this.saveButton = saveButton;
    this.thicknessBig = thicknessBig;
    this.thicknessMedium = thicknessMedium;
    this.thicknessMenuHolder = thicknessMenuHolder;
    this.thicknessSmall = thicknessSmall;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attaching, so the returned root is detached and its XML layout
   * params are not applied.
   */
  @NonNull
  public static ActivityDrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's root even when a parent
    // is given; attaching, if wanted, happens in the next step.
    View root = inflater.inflate(R.layout.activity_draw, parent, false);
    // attachToParent true requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the freshly inflated tree, whose children all exist at this point.
    return bind(root);
  }

  @NonNull
  public static ActivityDrawBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // A break out of this labeled block jumps past the return to the exception code, with id still
    // set to the lookup that failed.
    missingId: {
      // This lookup runs before the root cast, so a missing back_button is reported as a
      // NullPointerException even when the root is not a RelativeLayout.
      id = R.id.back_button;
      // findChildViewById searches only below the root, and the result is cast at this assignment,
      // so a view of another class throws ClassCastException.
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // Cast after the first lookup; a root that is not a RelativeLayout throws ClassCastException
      // here, once back_button has been found.
      RelativeLayout backgroundHolder = (RelativeLayout) rootView;

      // Every later lookup follows the same order: set id, look up, break on null. For example, if
      // draw_undo_btn is the first missing id, id equals R.id.draw_undo_btn when the block exits.
      id = R.id.bannerContainer;
      AdManagerBanner bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.color_picker_holder;
      LinearLayout colorPickerHolder = ViewBindings.findChildViewById(rootView, id);
      if (colorPickerHolder == null) {
        break missingId;
      }

      id = R.id.draw_delete_btn;
      ImageView drawDeleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (drawDeleteBtn == null) {
        break missingId;
      }

      id = R.id.draw_ereaser_btn;
      ImageView drawEreaserBtn = ViewBindings.findChildViewById(rootView, id);
      if (drawEreaserBtn == null) {
        break missingId;
      }

      id = R.id.draw_pencil_btn;
      ImageView drawPencilBtn = ViewBindings.findChildViewById(rootView, id);
      if (drawPencilBtn == null) {
        break missingId;
      }

      id = R.id.draw_redo_btn;
      ImageView drawRedoBtn = ViewBindings.findChildViewById(rootView, id);
      if (drawRedoBtn == null) {
        break missingId;
      }

      id = R.id.draw_thickness_btn;
      ImageView drawThicknessBtn = ViewBindings.findChildViewById(rootView, id);
      if (drawThicknessBtn == null) {
        break missingId;
      }

      id = R.id.draw_undo_btn;
      ImageView drawUndoBtn = ViewBindings.findChildViewById(rootView, id);
      if (drawUndoBtn == null) {
        break missingId;
      }

      id = R.id.drawing_color_opacity_bar;
      OpacityBar drawingColorOpacityBar = ViewBindings.findChildViewById(rootView, id);
      if (drawingColorOpacityBar == null) {
        break missingId;
      }

      id = R.id.drawing_color_picker;
      ColorPicker drawingColorPicker = ViewBindings.findChildViewById(rootView, id);
      if (drawingColorPicker == null) {
        break missingId;
      }

      id = R.id.drawing_color_value_bar;
      ValueBar drawingColorValueBar = ViewBindings.findChildViewById(rootView, id);
      if (drawingColorValueBar == null) {
        break missingId;
      }

      id = R.id.drawing_paper_holder;
      RelativeLayout drawingPaperHolder = ViewBindings.findChildViewById(rootView, id);
      if (drawingPaperHolder == null) {
        break missingId;
      }

      id = R.id.drawing_set_color_btn;
      TextView drawingSetColorBtn = ViewBindings.findChildViewById(rootView, id);
      if (drawingSetColorBtn == null) {
        break missingId;
      }

      id = R.id.footer;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.image_view_background;
      ImageView imageViewBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBackground == null) {
        break missingId;
      }

      id = R.id.rlBannerHolder;
      RelativeLayout rlBannerHolder = ViewBindings.findChildViewById(rootView, id);
      if (rlBannerHolder == null) {
        break missingId;
      }

      id = R.id.save_button;
      ImageView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.thickness_big;
      ImageView thicknessBig = ViewBindings.findChildViewById(rootView, id);
      if (thicknessBig == null) {
        break missingId;
      }

      id = R.id.thickness_medium;
      ImageView thicknessMedium = ViewBindings.findChildViewById(rootView, id);
      if (thicknessMedium == null) {
        break missingId;
      }

      id = R.id.thickness_menu_holder;
      LinearLayout thicknessMenuHolder = ViewBindings.findChildViewById(rootView, id);
      if (thicknessMenuHolder == null) {
        break missingId;
      }

      id = R.id.thickness_small;
      ImageView thicknessSmall = ViewBindings.findChildViewById(rootView, id);
      if (thicknessSmall == null) {
        break missingId;
      }

      // Reached only when all 23 lookups returned views; the root is passed twice, as rootView and
      // as backgroundHolder.
      return new ActivityDrawBinding((RelativeLayout) rootView, backButton, backgroundHolder,
          bannerContainer, colorPickerHolder, drawDeleteBtn, drawEreaserBtn, drawPencilBtn,
          drawRedoBtn, drawThicknessBtn, drawUndoBtn, drawingColorOpacityBar, drawingColorPicker,
          drawingColorValueBar, drawingPaperHolder, drawingSetColorBtn, footer, header,
          imageViewBackground, rlBannerHolder, saveButton, thicknessBig, thicknessMedium,
          thicknessMenuHolder, thicknessSmall);
    }
    // getResourceName maps the failing id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, not IllegalStateException, with the
    // resource name appended to the fixed text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
