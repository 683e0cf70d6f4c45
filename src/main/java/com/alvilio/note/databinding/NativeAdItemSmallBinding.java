/*
 * Binds the native_ad_item_small layout to typed final fields: the same six views that
 * native_ad_item binds, plus nativeTitleContainer, seven in all. inflate builds the tree and calls
 * bind. bind either returns a binding whose every field points into that tree or throws, so
 * callers never see a partly filled binding.
 */
package com.alvilio.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvilio.note.R;
import me.grantland.widget.AutofitTextView;

public final class NativeAdItemSmallBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout mediaContainer;

  @NonNull
  public final RelativeLayout nativeAdLabelContainer;

  @NonNull
  public final AutofitTextView nativeCTA;

  @NonNull
  public final ConstraintLayout nativeContainer;

  @NonNull
  public final RelativeLayout nativeMustIncludeContainer;

  @NonNull
  public final AutofitTextView nativeTitle;

  @NonNull
  public final RelativeLayout nativeTitleContainer;

  private NativeAdItemSmallBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout mediaContainer, @NonNull RelativeLayout nativeAdLabelContainer,
      @NonNull AutofitTextView nativeCTA, @NonNull ConstraintLayout nativeContainer,
      @NonNull RelativeLayout nativeMustIncludeContainer, @NonNull AutofitTextView nativeTitle,
      @NonNull RelativeLayout nativeTitleContainer) {
    this.rootView = rootView;
    this.mediaContainer = mediaContainer;
    this.nativeAdLabelContainer = nativeAdLabelContainer;
    this.nativeCTA = nativeCTA;
    this.nativeContainer = nativeContainer;
    this.nativeMustIncludeContainer = nativeMustIncludeContainer;
    this.nativeTitle = nativeTitle;
    this.nativeTitleContainer = nativeTitleContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeAdItemSmallBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the returned root detached and
    // without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeAdItemSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the call returns the inflated root, not parent; parent
    // only informs the layout parameters. The manual addView afterwards needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.native_ad_item_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeAdItemSmallBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order, and any null result breaks out of the labeled block,
    // leaving id set to that view's ID. For example, if only nativeTitleContainer is absent, the
    // first six lookups succeed and id ends as R.id.nativeTitleContainer.
    missingId: {
      id = R.id.mediaContainer;
      RelativeLayout mediaContainer = ViewBindings.findChildViewById(rootView, id);
      if (mediaContainer == null) {
        break missingId;
      }

      id = R.id.nativeAdLabelContainer;
      RelativeLayout nativeAdLabelContainer = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdLabelContainer == null) {
        break missingId;
      }

      id = R.id.nativeCTA;
      AutofitTextView nativeCTA = ViewBindings.findChildViewById(rootView, id);
      if (nativeCTA == null) {
        break missingId;
      }

      id = R.id.nativeContainer;
      ConstraintLayout nativeContainer = ViewBindings.findChildViewById(rootView, id);
      if (nativeContainer == null) {
        break missingId;
      }

      id = R.id.nativeMustIncludeContainer;
      RelativeLayout nativeMustIncludeContainer = ViewBindings.findChildViewById(rootView, id);
      if (nativeMustIncludeContainer == null) {
        break missingId;
      }

      id = R.id.nativeTitle;
      AutofitTextView nativeTitle = ViewBindings.findChildViewById(rootView, id);
      if (nativeTitle == null) {
        break missingId;
      }

      id = R.id.nativeTitleContainer;
      RelativeLayout nativeTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (nativeTitleContainer == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the cast throws ClassCastException if the
      // root view is not a RelativeLayout.
      return new NativeAdItemSmallBinding((RelativeLayout) rootView, mediaContainer,
          nativeAdLabelContainer, nativeCTA, nativeContainer, nativeMustIncludeContainer,
          nativeTitle, nativeTitleContainer);
    }
    // The resource name, not the raw integer, goes into the message, and NullPointerException is
    // thrown because a required view came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
