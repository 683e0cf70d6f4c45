/*
 * Builds a typed view holder for R.layout.dialog_layout_note_settings. inflate parses the layout
 * and hands the root to bind. bind resolves seven ViewDialogItem rows, a LinearLayout background
 * and a title TextView under the root, and reuses the root itself as holder. Field order and
 * lookup order follow the same sequence, so the id reported on failure is the first absent one in
 * that sequence. A returned instance has every field non-null; otherwise construction is abandoned
 * with a NullPointerException naming the view that failed.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvilio.note.R;
import com.alvilio.note.custom.views.ViewDialogItem;

public final class DialogLayoutNoteSettingsBinding implements ViewBinding {
  /**
   * Returned by getRoot() and identical to holder; both come from the same cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewDialogItem categoryHolder;

  @NonNull
  public final ViewDialogItem dateReminderBtn;

  /**
   * Not looked up as a child: bind stores the root itself here, so holder.getParent() is whatever
   * the root was attached to, if anything.
   */
  @NonNull
  public final ConstraintLayout holder;

  @NonNull
  public final ViewDialogItem lockHolder;

  @NonNull
  public final LinearLayout noteSettingsBg;

  @NonNull
  public final TextView noteSettingsTitle;

  @NonNull
  public final ViewDialogItem pdfHolder;

  @NonNull
  public final ViewDialogItem pinToTopBtn;

  @NonNull
  public final ViewDialogItem shareHolder;

  @NonNull
  public final ViewDialogItem shortcutHolder;

  /**
   * Private, so bind is the only way to create an instance, and it supplies the arguments only
   * after every lookup succeeds.
   */
  private DialogLayoutNoteSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewDialogItem categoryHolder, @NonNull ViewDialogItem dateReminderBtn,
      @NonNull ConstraintLayout holder, @NonNull ViewDialogItem lockHolder,
      @NonNull LinearLayout noteSettingsBg, @NonNull TextView noteSettingsTitle,
      @NonNull ViewDialogItem pdfHolder, @NonNull ViewDialogItem pinToTopBtn,
      @NonNull ViewDialogItem shareHolder, @NonNull ViewDialogItem shortcutHolder) {
    this.rootView = rootView;
    this.categoryHolder = categoryHolder;
    this.dateReminderBtn = dateReminderBtn;
    this.holder = holder;
    this.lockHolder = lockHolder;
    this.noteSettingsBg = noteSettingsBg;
    this.noteSettingsTitle = noteSettingsTitle;
    this.pdfHolder = pdfHolder;
    this.pinToTopBtn = pinToTopBtn;
    this.shareHolder = shareHolder;
    this.shortcutHolder = shortcutHolder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLayoutNoteSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is created detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLayoutNoteSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is fixed at false, so attaching happens only through the explicit addView
    // below. That path needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_layout_note_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLayoutNoteSettingsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Nine child lookups run in sequence, and each one reassigns id first. A break from any of
    // them lands after the return, at the point where id is turned into a resource name.
    missingId: {
      id = R.id.category_holder;
      ViewDialogItem categoryHolder = ViewBindings.findChildViewById(rootView, id);
      if (categoryHolder == null) {
        break missingId;
      }

      id = R.id.date_reminder_btn;
      ViewDialogItem dateReminderBtn = ViewBindings.findChildViewById(rootView, id);
      if (dateReminderBtn == null) {
        break missingId;
      }

      // The root needs no search: a non-ConstraintLayout root makes this cast throw
      // ClassCastException after category_holder and date_reminder_btn have been found. No
      // missing-id message is produced in that case.
      ConstraintLayout holder = (ConstraintLayout) rootView;

      id = R.id.lock_holder;
      ViewDialogItem lockHolder = ViewBindings.findChildViewById(rootView, id);
      if (lockHolder == null) {
        break missingId;
      }

      id = R.id.note_settings_bg;
      LinearLayout noteSettingsBg = ViewBindings.findChildViewById(rootView, id);
      if (noteSettingsBg == null) {
        break missingId;
      }

      id = R.id.note_settings_title;
      TextView noteSettingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (noteSettingsTitle == null) {
        break missingId;
      }

      id = R.id.pdf_holder;
      ViewDialogItem pdfHolder = ViewBindings.findChildViewById(rootView, id);
      if (pdfHolder == null) {
        break missingId;
      }

      id = R.id.pin_to_top_btn;
      ViewDialogItem pinToTopBtn = ViewBindings.findChildViewById(rootView, id);
      if (pinToTopBtn == null) {
        break missingId;
      }

      id = R.id.share_holder;
      ViewDialogItem shareHolder = ViewBindings.findChildViewById(rootView, id);
      if (shareHolder == null) {
        break missingId;
      }

      // This is the last lookup. Reaching the return means all nine children were found, so every
      // constructor argument is non-null.
      id = R.id.shortcut_holder;
      ViewDialogItem shortcutHolder = ViewBindings.findChildViewById(rootView, id);
      if (shortcutHolder == null) {
        break missingId;
      }

      return new DialogLayoutNoteSettingsBinding((ConstraintLayout) rootView, categoryHolder,
          dateReminderBtn, holder, lockHolder, noteSettingsBg, noteSettingsTitle, pdfHolder,
          pinToTopBtn, shareHolder, shortcutHolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if only pdf_holder is absent, the five lookups before it succeed, and the
    // message ends in id/pdf_holder.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
