/*
 * Wraps the native_ad_item layout so callers reach its views through typed final fields. Both
 * inflate overloads build the view tree and pass its root to bind. bind finds six required child
 * views and throws if any is absent, so every returned binding has all fields set to views from
 * that one tree.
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

public final class NativeAdItemBinding implements ViewBinding {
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

  private NativeAdItemBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout mediaContainer,
      @NonNull RelativeLayout nativeAdLabelContainer, @NonNull AutofitTextView nativeCTA,
      @NonNull ConstraintLayout nativeContainer, @NonNull RelativeLayout nativeMustIncludeContainer,
      @NonNull AutofitTextView nativeTitle) {
    this.rootView = rootView;
    this.mediaContainer = mediaContainer;
    this.nativeAdLabelContainer = nativeAdLabelContainer;
    this.nativeCTA = nativeCTA;
    this.nativeContainer = nativeContainer;
    this.nativeMustIncludeContainer = nativeMustIncludeContainer;
    this.nativeTitle = nativeTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeAdItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout parameters and stays detached; the caller
    // must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeAdItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root itself rather than the parent, while
    // parent still supplies layout parameters. Attaching is then done by hand, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.native_ad_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeAdItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID that was
    // not found; checks run in field order and stop at the first miss.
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

      // The root is cast, not looked up, so a root that is not a RelativeLayout throws
      // ClassCastException even when every child exists.
      return new NativeAdItemBinding((RelativeLayout) rootView, mediaContainer,
          nativeAdLabelContainer, nativeCTA, nativeContainer, nativeMustIncludeContainer,
          nativeTitle);
    }
    // getResourceName turns the numeric ID into its resource name so the message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
