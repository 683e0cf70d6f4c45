/*
 * Binds the dialog_premium_reminder layout, a ConstraintLayout root with two ImageViews and four
 * TextViews, and exposes each child through a final public field. Both inflate overloads inflate
 * the layout and pass its root to bind. bind looks up the six children by id in a fixed order and
 * either builds the binding or throws NullPointerException naming the first absent view. The
 * instance only holds references and adds no behaviour of its own.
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

public final class DialogPremiumReminderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final ImageView btnSkip;

  @NonNull
  public final TextView btnStartFreeTrail;

  @NonNull
  public final TextView freeTrailText;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView title;

  private DialogPremiumReminderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView background, @NonNull ImageView btnSkip,
      @NonNull TextView btnStartFreeTrail, @NonNull TextView freeTrailText, @NonNull TextView price,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.background = background;
    this.btnSkip = btnSkip;
    this.btnStartFreeTrail = btnStartFreeTrail;
    this.freeTrailText = freeTrailText;
    this.price = price;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPremiumReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPremiumReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; a given parent only supplies layout parameters,
    // and attachToParent true relies on that parent being non-null for addView.
    View root = inflater.inflate(R.layout.dialog_premium_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPremiumReminderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Before each lookup, id is set to the view being sought, so after a break it still names the
    // missing view; with title absent and all others present, the message names the title id.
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

      id = R.id.free_trail_text;
      TextView freeTrailText = ViewBindings.findChildViewById(rootView, id);
      if (freeTrailText == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reaching this return means all six lookups found a view, which is what lets every field
      // stay @NonNull.
      return new DialogPremiumReminderBinding((ConstraintLayout) rootView, background, btnSkip,
          btnStartFreeTrail, freeTrailText, price, title);
    }
    // getResourceName turns the integer id into its package:type/entry name, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
