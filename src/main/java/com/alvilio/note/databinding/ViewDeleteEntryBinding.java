/*
 * Wraps the delete-entry footer, a LinearLayout holding a cancel TextView and a confirm TextView,
 * in typed final references. inflate inflates R.layout.view_delete_entry and delegates to bind.
 * bind finds the two buttons by id and throws with the name of the first one that is absent, so
 * callers either get both views or an exception.
 */
package com.alvilio.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvilio.note.R;

public final class ViewDeleteEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView; both come from casting the view passed to bind.
   */
  @NonNull
  public final LinearLayout footerDeleteEntry;

  @NonNull
  public final TextView footerDeleteEntryCancelBtn;

  @NonNull
  public final TextView footerDeleteEntryYesBtn;

  private ViewDeleteEntryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout footerDeleteEntry, @NonNull TextView footerDeleteEntryCancelBtn,
      @NonNull TextView footerDeleteEntryYesBtn) {
    this.rootView = rootView;
    this.footerDeleteEntry = footerDeleteEntry;
    this.footerDeleteEntryCancelBtn = footerDeleteEntryCancelBtn;
    this.footerDeleteEntryYesBtn = footerDeleteEntryYesBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDeleteEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDeleteEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately below, so the return value is the inflated root and not parent.
    // When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.view_delete_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDeleteEntryBinding bind(@NonNull View rootView) {
    LinearLayout footerDeleteEntry = (LinearLayout) rootView;

    // Tracks the id being checked, so the exception below names whichever button was not found.
    // The cancel button is checked before the yes button.
    int id;
    missingId: {
      id = R.id.footer_delete_entry_cancel_btn;
      TextView footerDeleteEntryCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (footerDeleteEntryCancelBtn == null) {
        break missingId;
      }

      id = R.id.footer_delete_entry_yes_btn;
      TextView footerDeleteEntryYesBtn = ViewBindings.findChildViewById(rootView, id);
      if (footerDeleteEntryYesBtn == null) {
        break missingId;
      }

      return new ViewDeleteEntryBinding((LinearLayout) rootView, footerDeleteEntry,
          footerDeleteEntryCancelBtn, footerDeleteEntryYesBtn);
    }
    // Reached only through a break. Turns the remaining id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
