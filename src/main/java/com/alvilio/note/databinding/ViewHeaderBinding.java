/*
 * Binds the header bar: a ConstraintLayout root with a title AutofitTextView, a settings ImageView
 * and one more ImageView. inflate inflates R.layout.view_header and passes the root to bind. bind
 * resolves the children by id and either returns a fully populated binding or throws a
 * NullPointerException that names the missing id.
 */
package com.alvilio.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvilio.note.R;

import me.grantland.widget.AutofitTextView;

public final class ViewHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView emptyHolder;

  /**
   * Refers to the same ConstraintLayout as rootView.
   */
  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final ImageView headerSettingsImg;

  @NonNull
  public final AutofitTextView headerTitle;

  private ViewHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView emptyHolder,
      @NonNull ConstraintLayout header, @NonNull ImageView headerSettingsImg,
      @NonNull AutofitTextView headerTitle) {
    this.rootView = rootView;
    this.emptyHolder = emptyHolder;
    this.header = header;
    this.headerSettingsImg = headerSettingsImg;
    this.headerTitle = headerTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false, so the returned view is the layout's root. When
    // attachToParent is true, the root is added to parent, which must then be non-null.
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
      ImageView emptyHolder = ViewBindings.findChildViewById(rootView, id);
      if (emptyHolder == null) {
        break missingId;
      }

      // This cast runs after the empty_holder lookup. If the root is not a ConstraintLayout, a
      // missing empty_holder still produces the NullPointerException. Otherwise the
      // ClassCastException comes first.
      ConstraintLayout header = (ConstraintLayout) rootView;

      id = R.id.header_settings_img;
      ImageView headerSettingsImg = ViewBindings.findChildViewById(rootView, id);
      if (headerSettingsImg == null) {
        break missingId;
      }

      id = R.id.header_title;
      AutofitTextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      return new ViewHeaderBinding((ConstraintLayout) rootView, emptyHolder, header,
          headerSettingsImg, headerTitle);
    }
    // id is the lookup that returned null. For example, it is R.id.header_title when the first two
    // views were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
