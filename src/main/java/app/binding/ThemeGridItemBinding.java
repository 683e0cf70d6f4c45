/*
 * Binds a theme grid item layout with a ConstraintLayout root: two guidelines and three image
 * views. It follows the same inflate-then-bind path as the other bindings. bind resolves the
 * children in a fixed order and throws with the resource name of the first one absent, otherwise
 * building an immutable holder.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.tormevel.my.color.note.notepad.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ThemeGridItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up with the shared guide_horizontal id, as is verticalGuide with guide_vertical.
   * Renaming either id affects PaperItemBinding too.
   */
  @NonNull
  public final Guideline horizontalGuide;

  @NonNull
  public final Guideline verticalGuide;

  @NonNull
  public final ImageView themeImage;

  @NonNull
  public final ImageView themeSelector;

  @NonNull
  public final ImageView themeRewardImage;

  /**
   * The three ImageView parameters are assigned by position, so an argument swap in bind compiles
   * but exposes the wrong view under a field.
   */
  private ThemeGridItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline horizontalGuide, @NonNull Guideline verticalGuide,
      @NonNull ImageView themeImage, @NonNull ImageView themeSelector,
      @NonNull ImageView themeRewardImage) {
    this.rootView = rootView;
    this.horizontalGuide = horizontalGuide;
    this.verticalGuide = verticalGuide;
    this.themeImage = themeImage;
    this.themeSelector = themeSelector;
    this.themeRewardImage = themeRewardImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThemeGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the cell root rather than the parent. A true
    // attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_theme_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThemeGridItemBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so the error path reports the id that was being resolved when a
    // lookup returned null.
    int id;
    missingId: {
      id = R.id.guide_horizontal;
      Guideline horizontalGuide = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (horizontalGuide == null) {
        break missingId;
      }

      id = R.id.guide_vertical;
      Guideline verticalGuide = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (verticalGuide == null) {
        break missingId;
      }

      id = R.id.theme_item_image;
      ImageView themeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (themeImage == null) {
        break missingId;
      }

      id = R.id.theme_item_selector;
      ImageView themeSelector = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (themeSelector == null) {
        break missingId;
      }

      id = R.id.theme_reward_image;
      ImageView themeRewardImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (themeRewardImage == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ThemeGridItemBinding((ConstraintLayout) rootView, horizontalGuide, verticalGuide,
          themeImage, themeSelector, themeRewardImage);
    }
    // For example, a missing theme_item_selector stops the chain after three lookups and reports
    // the full resource name of R.id.theme_item_selector. The check for the reward image never
    // runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
