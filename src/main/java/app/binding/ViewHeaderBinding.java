/*
 * Binds the header layout: an image, a settings image and an AutofitTextView title inside a
 * ConstraintLayout root. inflate creates the tree and delegates to bind. bind looks up the three
 * children in order, uses the root itself as headerLayout, and throws naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tormevel.my.color.note.notepad.R;

import me.grantland.widget.AutofitTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView emptyHolderImage;

  /**
   * This is the same object as the root, so headerLayout and getRoot() return one view, and
   * changes through either affect the same layout.
   */
  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ImageView settingsImage;

  @NonNull
  public final AutofitTextView headerTitle;

  private ViewHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView emptyHolderImage, @NonNull ConstraintLayout headerLayout,
      @NonNull ImageView settingsImage, @NonNull AutofitTextView headerTitle) {
    this.rootView = rootView;
    this.emptyHolderImage = emptyHolderImage;
    this.headerLayout = headerLayout;
    this.settingsImage = settingsImage;
    this.headerTitle = headerTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the header root, which bind casts and stores in two
    // fields.
    View root = inflater.inflate(R.layout.view_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.empty_holder;
      ImageView emptyHolderImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (emptyHolderImage == null) {
        break missingId;
      }

      // The root layout itself is also exposed as the header layout
      ConstraintLayout headerLayout = (ConstraintLayout) rootView;

      // By this point the root has already been cast to ConstraintLayout, so a root of another
      // class fails with ClassCastException before this lookup runs.
      id = R.id.header_settings_img;
      ImageView settingsImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (settingsImage == null) {
        break missingId;
      }

      id = R.id.header_title;
      AutofitTextView headerTitle = (AutofitTextView) ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      return new ViewHeaderBinding((ConstraintLayout) rootView, emptyHolderImage, headerLayout,
          settingsImage, headerTitle);
    }
    // id holds whichever of the three lookups failed. headerLayout is taken from the root rather
    // than looked up, so it can never trigger this path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
