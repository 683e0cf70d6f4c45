/*
 * Binds the new_note_popup layout, whose root is a CardView, to typed fields. Most views come in
 * groups of a plain View, an ImageView and a TextView for the checklist, predefined, text and
 * voice entries, plus a separate newVoiceNote image. inflate builds the tree and passes it to
 * bind. bind looks up all thirteen children and throws if any is absent, so a returned binding is
 * always complete.
 */
package com.alvilio.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvilio.note.R;

public final class NewNotePopupBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Typed as plain View, so any view class carrying this ID in the layout satisfies the lookup,
   * and callers reach it only through the View API.
   */
  @NonNull
  public final View checklistClick;

  @NonNull
  public final ImageView checklistIcon;

  @NonNull
  public final TextView checklistText;

  /**
   * Stands alone; each of the other ImageViews belongs to one of the four View, icon and text
   * groups.
   */
  @NonNull
  public final ImageView newVoiceNote;

  @NonNull
  public final View predefinedClick;

  @NonNull
  public final ImageView predefinedIcon;

  @NonNull
  public final TextView predefinedText;

  @NonNull
  public final View textClick;

  @NonNull
  public final ImageView textIcon;

  @NonNull
  public final TextView textText;

  @NonNull
  public final View voiceClick;

  @NonNull
  public final ImageView voiceIcon;

  @NonNull
  public final TextView voiceText;

  private NewNotePopupBinding(@NonNull CardView rootView, @NonNull View checklistClick,
      @NonNull ImageView checklistIcon, @NonNull TextView checklistText,
      @NonNull ImageView newVoiceNote, @NonNull View predefinedClick,
      @NonNull ImageView predefinedIcon, @NonNull TextView predefinedText, @NonNull View textClick,
      @NonNull ImageView textIcon, @NonNull TextView textText, @NonNull View voiceClick,
      @NonNull ImageView voiceIcon, @NonNull TextView voiceText) {
    this.rootView = rootView;
    this.checklistClick = checklistClick;
    this.checklistIcon = checklistIcon;
    this.checklistText = checklistText;
    this.newVoiceNote = newVoiceNote;
    this.predefinedClick = predefinedClick;
    this.predefinedIcon = predefinedIcon;
    this.predefinedText = predefinedText;
    this.textClick = textClick;
    this.textIcon = textIcon;
    this.textText = textText;
    this.voiceClick = voiceClick;
    this.voiceIcon = voiceIcon;
    this.voiceText = voiceText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NewNotePopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching; the returned root is detached and has no
    // container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewNotePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the CardView root rather than parent, which only
    // shapes layout parameters. The addView step then requires a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.new_note_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewNotePopupBinding bind(@NonNull View rootView) {
    int id;
    // Each of the thirteen lookups sets id before searching, so a break leaves id on the first
    // missing view. For example, if predefined_icon is absent, the first five lookups succeed and
    // the sixth returns null. The exception then names predefined_icon, and later IDs go
    // unchecked.
    missingId: {
      id = R.id.checklist_click;
      View checklistClick = ViewBindings.findChildViewById(rootView, id);
      if (checklistClick == null) {
        break missingId;
      }

      id = R.id.checklist_icon;
      ImageView checklistIcon = ViewBindings.findChildViewById(rootView, id);
      if (checklistIcon == null) {
        break missingId;
      }

      id = R.id.checklist_text;
      TextView checklistText = ViewBindings.findChildViewById(rootView, id);
      if (checklistText == null) {
        break missingId;
      }

      id = R.id.new_voice_note;
      ImageView newVoiceNote = ViewBindings.findChildViewById(rootView, id);
      if (newVoiceNote == null) {
        break missingId;
      }

      id = R.id.predefined_click;
      View predefinedClick = ViewBindings.findChildViewById(rootView, id);
      if (predefinedClick == null) {
        break missingId;
      }

      id = R.id.predefined_icon;
      ImageView predefinedIcon = ViewBindings.findChildViewById(rootView, id);
      if (predefinedIcon == null) {
        break missingId;
      }

      id = R.id.predefined_text;
      TextView predefinedText = ViewBindings.findChildViewById(rootView, id);
      if (predefinedText == null) {
        break missingId;
      }

      id = R.id.text_click;
      View textClick = ViewBindings.findChildViewById(rootView, id);
      if (textClick == null) {
        break missingId;
      }

      id = R.id.text_icon;
      ImageView textIcon = ViewBindings.findChildViewById(rootView, id);
      if (textIcon == null) {
        break missingId;
      }

      id = R.id.text_text;
      TextView textText = ViewBindings.findChildViewById(rootView, id);
      if (textText == null) {
        break missingId;
      }

      id = R.id.voice_click;
      View voiceClick = ViewBindings.findChildViewById(rootView, id);
      if (voiceClick == null) {
        break missingId;
      }

      id = R.id.voice_icon;
      ImageView voiceIcon = ViewBindings.findChildViewById(rootView, id);
      if (voiceIcon == null) {
        break missingId;
      }

      id = R.id.voice_text;
      TextView voiceText = ViewBindings.findChildViewById(rootView, id);
      if (voiceText == null) {
        break missingId;
      }

      // All thirteen children were found; the cast throws ClassCastException if the root is not a
      // CardView.
      return new NewNotePopupBinding((CardView) rootView, checklistClick, checklistIcon,
          checklistText, newVoiceNote, predefinedClick, predefinedIcon, predefinedText, textClick,
          textIcon, textText, voiceClick, voiceIcon, voiceText);
    }
    // getResourceName converts the numeric ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
