/*
 * Robolectric tests that drive the home-screen widgets the way a user would and check what they
 * start or show. The shortcut and row-tap tests read the next activity that the shadow application
 * records as started, then check its component and extras. The list test adds two notes to the
 * note store and picks a row in the widget's settings screen. It then asks a list factory, built
 * for the same widget id, which rows it would draw.
 */
package com.alvilio.note.widget;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;

import com.alvilio.note.activities.loadingActivity.LoadingActivity;
import com.tormevel.my.color.note.notepad.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import app.notes.storage.NoteStorage;
import app.notes.storage.NoteStore;
import notes.model.NoteRecord;
import notewidget.NoteWidgetFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    /**
     * Both fields are created again for each test. The shadow's createWidget runs the provider's
     * update for a new id, and getViewFor returns the view built from the RemoteViews that the
     * provider sent.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));

    @Test
    public void theChecklistShortcutOpensANewChecklistNote() {
        int id = widgets.createWidget(NoteChecklistShortcutWidget.class, R.layout.note_checklist_shortcut_widget);
        // The click fires the pending intent that the provider attached. Robolectric only records
        // the activity it would start.
        widgets.getViewFor(id).findViewById(R.id.widget_checklist_shortcut_image).performClick();
        // This is null if no start was recorded, and then the next line fails with a
        // NullPointerException.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(LoadingActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("INTENT_FROM_SHORTCUT", false));
        // The -1 default makes a missing extra fail instead of passing as a note type.
        assertEquals(1, started.getIntExtra("NEW_NOTE_TYPE_INTENT_EXTRAS", -1));
    }

    @Test
    public void aListRowTapOpensItsNote() {
        // Calling onReceive directly, instead of sending a broadcast, runs the handler
        // synchronously, so the start is recorded before the next line reads it.
        new NoteListWidget().onReceive(app, new Intent("com.alvilio.note.widget.SHORTCUT").putExtra("INTENT_NOTE_ID", 1234L));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(LoadingActivity.class.getName(), started.getComponent().getClassName());
        // The default of 0 makes a missing id fail.
        assertEquals(1234L, started.getLongExtra("INTENT_NOTE_ID", 0));
    }

    @Test
    public void theListWidgetShowsTheNotesOfItsLabel() {
        NoteStorage.loadData(app);
        // The loop builds "note 1" and then "note 2". The loop value also goes into two other
        // constructor slots, so the notes differ there too.
        for (int label = 1; label <= 2; label++) {
            NoteStore.notes.add(new NoteRecord(0, "note " + label, new ArrayList<>(Arrays.asList("text")),
                    new ArrayList<>(Arrays.asList(false)), label, new ArrayList<>(), false, label, new Date(), false, false, false));
        }
        int id = widgets.createWidget(NoteListWidget.class, R.layout.note_list_widget);
        WidgetSettingsActivity settings = Robolectric.buildActivity(WidgetSettingsActivity.class,
                new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)).setup().get();
        androidx.recyclerview.widget.RecyclerView labels = settings.findViewById(R.id.widget_settings_recycler);
        // Position 2 must already be laid out, because findViewHolderForAdapterPosition gives null
        // otherwise and the click throws.
        labels.findViewHolderForAdapterPosition(2).itemView.performClick();
        settings.findViewById(R.id.widget_list_ok).performClick();
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(settings).getResultCode());
        // Of the two notes, only one row, "note 2", is expected for this widget id after the OK
        // tap.
        NoteWidgetFactory factory = new NoteWidgetFactory(app, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));
        assertEquals(1, factory.getCount());
        // apply inflates the RemoteViews into a real view with no parent, so the title text can be
        // read.
        android.view.View row = factory.getViewAt(0).apply(app, null);
        assertEquals("note 2", ((android.widget.TextView) row.findViewById(R.id.note_item_title)).getText().toString());
    }
}
