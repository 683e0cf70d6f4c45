/*
 * Binds the note settings dialog layout: a title TextView, a LinearLayout background and seven
 * ViewDialogItem entries. Both inflate overloads funnel into bind. bind resolves each child by ID,
 * throws on the first one that is missing, and otherwise returns an instance with every field set.
 * The root ConstraintLayout is exposed both by getRoot and by dialogLayoutNoteSettings, which are
 * the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tormevel.my.color.note.notepad.R;
import com.alvilio.note.custom.views.ViewDialogItem;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NoteSettingsBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewDialogItem categoryHolder;

  @NonNull
  public final ViewDialogItem dateReminderBtn;

  /**
   * Set from the root view itself in bind rather than from a lookup, so it is the same object
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout dialogLayoutNoteSettings;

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

  private NoteSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewDialogItem categoryHolder, @NonNull ViewDialogItem dateReminderBtn,
      @NonNull ConstraintLayout dialogLayoutNoteSettings, @NonNull ViewDialogItem lockHolder,
      @NonNull LinearLayout noteSettingsBg, @NonNull TextView noteSettingsTitle,
      @NonNull ViewDialogItem pdfHolder, @NonNull ViewDialogItem pinToTopBtn,
      @NonNull ViewDialogItem shareHolder, @NonNull ViewDialogItem shortcutHolder) {
    this.rootView = rootView;
    this.categoryHolder = categoryHolder;
    this.dateReminderBtn = dateReminderBtn;
    this.dialogLayoutNoteSettings = dialogLayoutNoteSettings;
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
  public static NoteSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching: the tree stays detached, and the root's layout_ attributes are
    // not turned into layout params until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoteSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. If attachToParent is true, the parent must be
    // non-null for the addView call below.
    View root = inflater.inflate(R.layout.dialog_layout_note_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoteSettingsBinding bind(@NonNull View rootView) {
    int id;
    // id records which lookup is in progress. A null result breaks out of this block, and the code
    // after it turns id into the name reported in the exception.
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

      // The root cast sits between lookups. A root that is not a ConstraintLayout therefore throws
      // ClassCastException only after categoryHolder and dateReminderBtn were found; if either of
      // those is missing, that is reported first instead.
      ConstraintLayout root = (ConstraintLayout) rootView;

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

      id = R.id.shortcut_holder;
      ViewDialogItem shortcutHolder = ViewBindings.findChildViewById(rootView, id);
      if (shortcutHolder == null) {
        break missingId;
      }

      // The constructor receives the same root twice: once as rootView and once, through root, as
      // dialogLayoutNoteSettings.
      return new NoteSettingsBinding((ConstraintLayout) rootView, categoryHolder, dateReminderBtn,
          root, lockHolder, noteSettingsBg, noteSettingsTitle, pdfHolder, pinToTopBtn, shareHolder,
          shortcutHolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException even though no null was dereferenced.
    // The message carries the full resource name of the absent ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
