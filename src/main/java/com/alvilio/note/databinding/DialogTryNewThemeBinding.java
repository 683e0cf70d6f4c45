/*
 * Binds the dialog_try_new_theme layout: a ConstraintLayout root with eleven Guideline views, one
 * ImageView and two TextViews. inflate builds the view tree and passes it to bind. bind resolves
 * each id in declaration order and builds the instance only when all fourteen are found.
 * Guidelines are ConstraintLayout positioning helpers that draw nothing, yet each one is required
 * here, so removing one from the layout makes bind throw even though nothing visible disappears.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvilio.note.R;

public final class DialogTryNewThemeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guideline offers setGuidelineBegin, setGuidelineEnd and setGuidelinePercent, so code holding
   * these fields can move the constraints anchored to them at run time without editing the layout.
   */
  @NonNull
  public final Guideline glAnimationBottom;

  @NonNull
  public final Guideline glAnimationLeft;

  @NonNull
  public final Guideline glAnimationRight;

  @NonNull
  public final Guideline glAnimationTop;

  @NonNull
  public final Guideline glBottomOfButtonTryNow;

  @NonNull
  public final Guideline glBottomOfPopup;

  @NonNull
  public final Guideline glLeftOfPopup;

  @NonNull
  public final Guideline glRightOfPopup;

  @NonNull
  public final Guideline glTopOfButtonTryNow;

  @NonNull
  public final Guideline glTopOfImage;

  @NonNull
  public final Guideline glTopOfPopup;

  @NonNull
  public final ImageView imageViewCoverNewTheme;

  @NonNull
  public final TextView textViewNewThemeMsg;

  @NonNull
  public final TextView textViewTryNowButton;

  /**
   * Private, so every instance comes from bind with all fourteen references already checked for
   * null.
   */
  private DialogTryNewThemeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline glAnimationBottom, @NonNull Guideline glAnimationLeft,
      @NonNull Guideline glAnimationRight, @NonNull Guideline glAnimationTop,
      @NonNull Guideline glBottomOfButtonTryNow, @NonNull Guideline glBottomOfPopup,
      @NonNull Guideline glLeftOfPopup, @NonNull Guideline glRightOfPopup,
      @NonNull Guideline glTopOfButtonTryNow, @NonNull Guideline glTopOfImage,
      @NonNull Guideline glTopOfPopup, @NonNull ImageView imageViewCoverNewTheme,
      @NonNull TextView textViewNewThemeMsg, @NonNull TextView textViewTryNowButton) {
    this.rootView = rootView;
    this.glAnimationBottom = glAnimationBottom;
    this.glAnimationLeft = glAnimationLeft;
    this.glAnimationRight = glAnimationRight;
    this.glAnimationTop = glAnimationTop;
    this.glBottomOfButtonTryNow = glBottomOfButtonTryNow;
    this.glBottomOfPopup = glBottomOfPopup;
    this.glLeftOfPopup = glLeftOfPopup;
    this.glRightOfPopup = glRightOfPopup;
    this.glTopOfButtonTryNow = glTopOfButtonTryNow;
    this.glTopOfImage = glTopOfImage;
    this.glTopOfPopup = glTopOfPopup;
    this.imageViewCoverNewTheme = imageViewCoverNewTheme;
    this.textViewNewThemeMsg = textViewNewThemeMsg;
    this.textViewTryNowButton = textViewTryNowButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTryNewThemeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root carries no container layout params and is not
    // attached; the caller adds getRoot() wherever it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTryNewThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and calling addView separately keeps parent only as the source of
    // layout params. A null parent combined with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.dialog_try_new_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The result is either a fully populated binding or an exception, never null and never partial.
   */
  @NonNull
  public static DialogTryNewThemeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Assigning id before each lookup is what lets the catch-all code after the block report the
      // right view. For example, a missing gl_animation_left stops the walk with id equal to
      // R.id.gl_animation_left, and none of the twelve later lookups run.
      id = R.id.gl_animation_bottom;
      Guideline glAnimationBottom = ViewBindings.findChildViewById(rootView, id);
      if (glAnimationBottom == null) {
        break missingId;
      }

      id = R.id.gl_animation_left;
      Guideline glAnimationLeft = ViewBindings.findChildViewById(rootView, id);
      if (glAnimationLeft == null) {
        break missingId;
      }

      id = R.id.gl_animation_right;
      Guideline glAnimationRight = ViewBindings.findChildViewById(rootView, id);
      if (glAnimationRight == null) {
        break missingId;
      }

      id = R.id.gl_animation_top;
      Guideline glAnimationTop = ViewBindings.findChildViewById(rootView, id);
      if (glAnimationTop == null) {
        break missingId;
      }

      id = R.id.gl_bottom_of_button_try_now;
      Guideline glBottomOfButtonTryNow = ViewBindings.findChildViewById(rootView, id);
      if (glBottomOfButtonTryNow == null) {
        break missingId;
      }

      id = R.id.gl_bottom_of_popup;
      Guideline glBottomOfPopup = ViewBindings.findChildViewById(rootView, id);
      if (glBottomOfPopup == null) {
        break missingId;
      }

      id = R.id.gl_left_of_popup;
      Guideline glLeftOfPopup = ViewBindings.findChildViewById(rootView, id);
      if (glLeftOfPopup == null) {
        break missingId;
      }

      id = R.id.gl_right_of_popup;
      Guideline glRightOfPopup = ViewBindings.findChildViewById(rootView, id);
      if (glRightOfPopup == null) {
        break missingId;
      }

      id = R.id.gl_top_of_button_try_now;
      Guideline glTopOfButtonTryNow = ViewBindings.findChildViewById(rootView, id);
      if (glTopOfButtonTryNow == null) {
        break missingId;
      }

      id = R.id.gl_top_of_image;
      Guideline glTopOfImage = ViewBindings.findChildViewById(rootView, id);
      if (glTopOfImage == null) {
        break missingId;
      }

      id = R.id.gl_top_of_popup;
      Guideline glTopOfPopup = ViewBindings.findChildViewById(rootView, id);
      if (glTopOfPopup == null) {
        break missingId;
      }

      id = R.id.image_view_cover_new_theme;
      ImageView imageViewCoverNewTheme = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCoverNewTheme == null) {
        break missingId;
      }

      // Field names are the camel-cased id names, so textView_new_theme_msg becomes
      // textViewNewThemeMsg. Renaming the id in the layout removes this R constant, and this line
      // stops compiling.
      id = R.id.textView_new_theme_msg;
      TextView textViewNewThemeMsg = ViewBindings.findChildViewById(rootView, id);
      if (textViewNewThemeMsg == null) {
        break missingId;
      }

      id = R.id.textView_try_now_button;
      TextView textViewTryNowButton = ViewBindings.findChildViewById(rootView, id);
      if (textViewTryNowButton == null) {
        break missingId;
      }

      // Reached only after every lookup returned a view. A root that is not a ConstraintLayout
      // still fails at this cast with ClassCastException.
      return new DialogTryNewThemeBinding((ConstraintLayout) rootView, glAnimationBottom,
          glAnimationLeft, glAnimationRight, glAnimationTop, glBottomOfButtonTryNow,
          glBottomOfPopup, glLeftOfPopup, glRightOfPopup, glTopOfButtonTryNow, glTopOfImage,
          glTopOfPopup, imageViewCoverNewTheme, textViewNewThemeMsg, textViewTryNowButton);
    }
    // Converts the failing id to its full resource name for the exception message, since the
    // integer alone does not identify the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
