/*
 * Binds a paper item layout with a ConstraintLayout root holding two guidelines and three image
 * views. inflate creates the tree and defers to bind. bind resolves the five children in order and
 * throws on the first one missing, naming its resource.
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

public final class PaperItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The ids guide_horizontal and guide_vertical are the same constants ThemeGridItemBinding looks
   * up, so both layouts must declare views with them.
   */
  @NonNull
  public final Guideline horizontalGuide;

  @NonNull
  public final Guideline verticalGuide;

  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final ImageView itemSelector;

  @NonNull
  public final ImageView rewardImage;

  private PaperItemBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline horizontalGuide,
      @NonNull Guideline verticalGuide, @NonNull ImageView itemImage,
      @NonNull ImageView itemSelector, @NonNull ImageView rewardImage) {
    this.rootView = rootView;
    this.horizontalGuide = horizontalGuide;
    this.verticalGuide = verticalGuide;
    this.itemImage = itemImage;
    this.itemSelector = itemSelector;
    this.rewardImage = rewardImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaperItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the item root itself for bind. Attaching happens only through the
    // attachToParent branch, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_paper_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaperItemBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it names the missing view.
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

      id = R.id.paper_item_image;
      ImageView itemImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.paper_item_selector;
      ImageView itemSelector = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (itemSelector == null) {
        break missingId;
      }

      id = R.id.paper_reward_image;
      ImageView rewardImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rewardImage == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws ClassCastException if the layout's root is
      // another class. The argument order must match the constructor's, since three parameters are
      // ImageViews.
      return new PaperItemBinding((ConstraintLayout) rootView, horizontalGuide, verticalGuide,
          itemImage, itemSelector, rewardImage);
    }
    // For example, a layout without paper_reward_image passes the first four checks and leaves id
    // at R.id.paper_reward_image. The message then carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
