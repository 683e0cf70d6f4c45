/*
 * Binds the note_list_widget layout to typed fields for its RelativeLayout root, a ListView and a
 * TextView named for the empty-list case. inflate builds the tree and hands it to bind. bind
 * throws on the first of the two children it cannot find.
 */
package com.alvilio.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvilio.note.R;

public final class NoteListWidgetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView emptyListText;

  @NonNull
  public final ListView widgetListView;

  private NoteListWidgetBinding(@NonNull RelativeLayout rootView, @NonNull TextView emptyListText,
      @NonNull ListView widgetListView) {
    this.rootView = rootView;
    this.emptyListText = emptyListText;
    this.widgetListView = widgetListView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoteListWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoteListWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the root. Attaching is manual and needs a
    // non-null parent when requested.
    View root = inflater.inflate(R.layout.note_list_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoteListWidgetBinding bind(@NonNull View rootView) {
    int id;
    // empty_list_text is checked before widget_list_view, so if both are absent the exception
    // names empty_list_text and the list view is never searched for.
    missingId: {
      id = R.id.empty_list_text;
      TextView emptyListText = ViewBindings.findChildViewById(rootView, id);
      if (emptyListText == null) {
        break missingId;
      }

      id = R.id.widget_list_view;
      ListView widgetListView = ViewBindings.findChildViewById(rootView, id);
      if (widgetListView == null) {
        break missingId;
      }

      return new NoteListWidgetBinding((RelativeLayout) rootView, emptyListText, widgetListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
