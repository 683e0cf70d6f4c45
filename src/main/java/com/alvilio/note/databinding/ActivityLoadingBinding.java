/*
 * Gives typed access to the activity_loading layout: an ImageView and a LottieAnimationView found
 * by id under the root, plus the root itself exposed a second time as the root field. The inflate
 * overloads feed bind, and bind either builds the binding from both children or throws with the
 * missing id's resource name.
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

import com.airbnb.lottie.LottieAnimationView;
import com.alvilio.note.R;

public final class ActivityLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView logoLoading;

  @NonNull
  public final LottieAnimationView lottieLoading;

  /**
   * Always the same object as rootView and getRoot. It is a cast of the passed view, not a lookup,
   * so it never triggers the missing-view error.
   */
  @NonNull
  public final ConstraintLayout root;

  private ActivityLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView logoLoading, @NonNull LottieAnimationView lottieLoading,
      @NonNull ConstraintLayout root) {
    this.rootView = rootView;
    this.logoLoading = logoLoading;
    this.lottieLoading = lottieLoading;
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoadingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.logo_loading;
      ImageView logoLoading = ViewBindings.findChildViewById(rootView, id);
      if (logoLoading == null) {
        break missingId;
      }

      id = R.id.lottie_loading;
      LottieAnimationView lottieLoading = ViewBindings.findChildViewById(rootView, id);
      if (lottieLoading == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a root of the wrong class surfaces as
      // a ClassCastException only when both children are present. Otherwise the missing-view
      // exception comes first.
      ConstraintLayout root = (ConstraintLayout) rootView;

      return new ActivityLoadingBinding((ConstraintLayout) rootView, logoLoading, lottieLoading,
          root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
