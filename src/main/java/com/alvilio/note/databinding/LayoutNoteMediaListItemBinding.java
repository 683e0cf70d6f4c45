/*
 * Binds a note media list item, a RelativeLayout root holding one ImageView. inflate reads the
 * layout and calls bind, which looks up the image by id. bind then returns a binding holding the
 * image and the root, or throws a NullPointerException naming the id when the image is absent.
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

import com.alvilio.note.R;

public final class LayoutNoteMediaListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView entryItemPhotoListItem;

  private LayoutNoteMediaListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView entryItemPhotoListItem) {
    this.rootView = rootView;
    this.entryItemPhotoListItem = entryItemPhotoListItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoteMediaListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoteMediaListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent while not attaching gives the root layout parameters matching that parent.
    // Attaching afterwards through addView requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_note_media_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoteMediaListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.entry_item_photo_list_item;
      ImageView entryItemPhotoListItem = ViewBindings.findChildViewById(rootView, id);
      if (entryItemPhotoListItem == null) {
        break missingId;
      }

      // The root is cast rather than checked, so calling bind on a view that is not a
      // RelativeLayout throws ClassCastException instead of the missing-view error.
      return new LayoutNoteMediaListItemBinding((RelativeLayout) rootView, entryItemPhotoListItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
