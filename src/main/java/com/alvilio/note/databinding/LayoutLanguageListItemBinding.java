/*
 * Binds a language list row: a ConstraintLayout root, also exposed as languageListItemHolder, plus
 * one TextView. inflate builds the row and hands it to bind. bind casts the root, finds the text
 * view by id, and either returns the binding or throws a NullPointerException carrying that id's
 * resource name.
 */
package com.alvilio.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvilio.note.R;

/**
 * getRoot declares ConstraintLayout rather than View, so callers can use ConstraintLayout methods
 * on the row without a cast.
 */
public final class LayoutLanguageListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout languageListItemHolder;

  @NonNull
  public final TextView languageListItemText;

  private LayoutLanguageListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout languageListItemHolder, @NonNull TextView languageListItemText) {
    this.rootView = rootView;
    this.languageListItemHolder = languageListItemHolder;
    this.languageListItemText = languageListItemText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLanguageListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLanguageListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent, since addView is then called on it directly.
    // The single-argument inflate always passes null and false.
    View root = inflater.inflate(R.layout.layout_language_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLanguageListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    ConstraintLayout languageListItemHolder = (ConstraintLayout) rootView;

    int id;
    missingId: {
      id = R.id.language_list_item_text;
      TextView languageListItemText = ViewBindings.findChildViewById(rootView, id);
      if (languageListItemText == null) {
        break missingId;
      }

      return new LayoutLanguageListItemBinding((ConstraintLayout) rootView,
          languageListItemHolder, languageListItemText);
    }
    // Reached only through the break, so id is language_list_item_text. getResourceName turns that
    // integer into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
