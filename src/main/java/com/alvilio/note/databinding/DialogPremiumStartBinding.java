/*
 * Binds the dialog_premium_start layout, a ConstraintLayout root with two ImageViews and two
 * TextViews, to final fields set once through the private constructor. inflate builds the views
 * and passes the root to bind, and bind can also be called on a view already inflated from this
 * layout. It uses the same R.id constants for background, btnSkip, btn_start_free_trail and price
 * as DialogPremiumReminderBinding, but looks up only those four.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvilio.note.R;

public final class DialogPremiumStartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final ImageView btnSkip;

  @NonNull
  public final TextView btnStartFreeTrail;

  @NonNull
  public final TextView price;

  private DialogPremiumStartBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView background, @NonNull ImageView btnSkip,
      @NonNull TextView btnStartFreeTrail, @NonNull TextView price) {
    this.rootView = rootView;
    this.background = background;
    this.btnSkip = btnSkip;
    this.btnStartFreeTrail = btnStartFreeTrail;
    this.price = price;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPremiumStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPremiumStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, so attachToParent true requires a non-null
    // parent; when the parent is null, the root gets no layout parameters from it.
    View root = inflater.inflate(R.layout.dialog_premium_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPremiumStartBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets any failed lookup jump straight to the exception with id still set
    // to that lookup's value; the checks run in field order, so the first absent view is the one
    // reported.
    missingId: {
      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.btnSkip;
      ImageView btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.btn_start_free_trail;
      TextView btnStartFreeTrail = ViewBindings.findChildViewById(rootView, id);
      if (btnStartFreeTrail == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of another type throws ClassCastException
      // here even when all four children exist.
      return new DialogPremiumStartBinding((ConstraintLayout) rootView, background, btnSkip,
          btnStartFreeTrail, price);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
