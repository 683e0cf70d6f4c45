/*
 * Checks the template screen, PredefinedNotesActivity, together with the note editor. Picking a
 * template opens NoteActivity and closes the picker, and leaving the editor stores a new note
 * copied from the template. The screen's own buttons start a new template and delete the selected
 * ones. Each test loads settings, screen metrics and notes first, and each check against storage
 * reloads it, so only what was actually saved counts.
 */
package com.alvilio.note.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

import com.alvilio.note.activities.noteActivity.NoteActivity;
import com.alvilio.note.helpers.ScreenMetrics;
import com.tormevel.my.color.note.notepad.R;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.notes.storage.AppSettings;
import app.notes.storage.NoteStorage;
import app.notes.storage.NoteStore;
import notes.model.NoteRecord;

/** Templates: a picked template becomes a new note; new templates; multi-delete. */
@RunWith(RobolectricTestRunner.class)
public class TemplatesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void load() {
        AppSettings.getInstance().loadSettings(context);
        // Metrics are measured from the default display before any activity is built.
        ScreenMetrics.getInstance().measure(((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay());
        NoteStorage.loadData(context);
    }

    private static RecyclerView.ViewHolder row(PredefinedNotesActivity activity, int position) {
        // One second of main-looper time lets the list bind its rows; without it,
        // findViewHolderForAdapterPosition can return null.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return ((RecyclerView) activity.findViewById(R.id.predefined_recyler)).findViewHolderForAdapterPosition(position);
    }

    @Test
    public void aPickedTemplateBecomesANewNote() {
        // The template is read before the pick so the stored note can be compared with its title
        // and content.
        NoteRecord template = NoteStore.predefinedNotes.get(0);
        Intent pick = new Intent(context, PredefinedNotesActivity.class).putExtra("NEW_NOTE_FROM_PREDEFINED ", true);
        PredefinedNotesActivity picker = Robolectric.buildActivity(PredefinedNotesActivity.class, pick).setup().get();
        row(picker, 0).itemView.performClick();
        Intent editor = shadowOf(picker).getNextStartedActivity();
        assertEquals(NoteActivity.class.getName(), editor.getComponent().getClassName());
        // The picker finishes itself once it has started the editor.
        assertTrue(picker.isFinishing());

        // Backing out of the editor is the step that saves the new note.
        Robolectric.buildActivity(NoteActivity.class, editor).setup().get().onBackPressed();
        NoteStorage.loadData(context);
        assertEquals(1, NoteStore.notes.size());
        assertEquals(template.getTitle(), NoteStore.notes.get(0).getTitle());
        assertEquals(template.getTextOrChecklist(), NoteStore.notes.get(0).getTextOrChecklist());
    }

    @Test
    public void aNoteFromATemplateSavedTwiceIsStoredOnce() {
        Intent pick = new Intent(context, PredefinedNotesActivity.class).putExtra("NEW_NOTE_FROM_PREDEFINED ", true);
        PredefinedNotesActivity picker = Robolectric.buildActivity(PredefinedNotesActivity.class, pick).setup().get();
        row(picker, 0).itemView.performClick();
        NoteActivity editor = Robolectric.buildActivity(NoteActivity.class, shadowOf(picker).getNextStartedActivity()).setup().get();
        // 86,400,000 ms is one day after the epoch. The test expects a single stored note whose
        // edit date is this picked date, even though both the dialog and the back press come
        // before the reload.
        editor.onDateTimeDialogDismiss(new Date(86_400_000L), false);
        editor.onBackPressed();
        NoteStorage.loadData(context);
        assertEquals(1, NoteStore.notes.size());
        assertEquals(86_400_000L, NoteStore.notes.get(0).getDateEdited().getTime());
    }

    @Test
    public void newChecklistTemplateAndMultiDelete() {
        int templates = NoteStore.predefinedNotes.size();
        PredefinedNotesActivity activity = Robolectric.buildActivity(PredefinedNotesActivity.class).setup().get();
        activity.findViewById(R.id.new_predefined_check_button).performClick();
        Intent editor = shadowOf(activity).getNextStartedActivity();
        // Type 1 is a checklist, and the boolean extra asks the editor to make a template rather
        // than a note.
        assertEquals(1, editor.getIntExtra("NEW_NOTE_TYPE_INTENT_EXTRAS", -1));
        assertTrue(editor.getBooleanExtra("NEW_PREDEFINED_NOTE_INTENT_EXTRAS ", false));

        // A long click selects row 0 and the footer's yes button deletes the selection, so the
        // count drops by exactly one.
        row(activity, 0).itemView.performLongClick();
        activity.findViewById(R.id.footer_delete_entry_yes_btn).performClick();
        NoteStorage.loadData(context);
        assertEquals(templates - 1, NoteStore.predefinedNotes.size());
    }
}
