/*
 * Binds the dialog_set_label layout: a ConstraintLayout root holding a ViewDialogItem, a
 * RecyclerView, a LinearLayout and a TextView. inflate builds the tree and delegates to bind. bind
 * looks up the four child views and constructs the instance only when all are present; otherwise
 * it throws with the missing view's resource name. The holder field and getRoot refer to the same
 * ConstraintLayout object.
 */
package com.alvilio.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvilio.note.R;
import com.alvilio.note.custom.views.ViewDialogItem;

public final class DialogSetLabelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewDialogItem addNewLabelBtn;

  @NonNull
  public final ConstraintLayout holder;

  @NonNull
  public final RecyclerView noteCategoryRecycler;

  @NonNull
  public final LinearLayout setLabelBg;

  @NonNull
  public final TextView setLabelTitle;

  /**
   * Private, so instances come only from bind after every child lookup has succeeded.
   */
  private DialogSetLabelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewDialogItem addNewLabelBtn, @NonNull ConstraintLayout holder,
      @NonNull RecyclerView noteCategoryRecycler, @NonNull LinearLayout setLabelBg,
      @NonNull TextView setLabelTitle) {
    this.rootView = rootView;
    this.addNewLabelBtn = addNewLabelBtn;
    this.holder = holder;
    this.noteCategoryRecycler = noteCategoryRecycler;
    this.setLabelBg = setLabelBg;
    this.setLabelTitle = setLabelTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSetLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSetLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params here, and attachment happens below. A true attachToParent
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_set_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Any layout edit that removes one of the looked-up ids, or changes the root away from a
   * ConstraintLayout, turns this method into a runtime failure.
   */
  @NonNull
  public static DialogSetLabelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.add_new_label_btn;
      ViewDialogItem addNewLabelBtn = ViewBindings.findChildViewById(rootView, id);
      if (addNewLabelBtn == null) {
        break missingId;
      }

      // holder is the root itself, so it needs no lookup and can never take the missing-id path. A
      // root that is not a ConstraintLayout throws ClassCastException here, before
      // note_category_recycler is searched.
      ConstraintLayout holder = (ConstraintLayout) rootView;

      id = R.id.note_category_recycler;
      RecyclerView noteCategoryRecycler = ViewBindings.findChildViewById(rootView, id);
      if (noteCategoryRecycler == null) {
        break missingId;
      }

      id = R.id.set_label_bg;
      LinearLayout setLabelBg = ViewBindings.findChildViewById(rootView, id);
      if (setLabelBg == null) {
        break missingId;
      }

      id = R.id.set_label_title;
      TextView setLabelTitle = ViewBindings.findChildViewById(rootView, id);
      if (setLabelTitle == null) {
        break missingId;
      }

      // rootView is cast again for the root field, so root and holder hold the identical object.
      return new DialogSetLabelBinding((ConstraintLayout) rootView, addNewLabelBtn, holder,
          noteCategoryRecycler, setLabelBg, setLabelTitle);
    }
    // id still holds the last id assigned before the break, which is the one whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
