/*
 * Checks the calendar day screen with one note seeded in memory on DAY: that day's list shows it
 * and hides the placeholder, and the next day shows only the placeholder. Notes started from the
 * day's add button, either as a text note or from a template, must be saved with the day's
 * timestamp as their edited date. note and settle are public static helpers for building dated
 * notes and for waiting on TaskExecutor work.
 */
package com.alvilio.note.calendar;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.alvilio.note.activities.CalendarDayActivity;
import com.alvilio.note.activities.PredefinedNotesActivity;
import com.alvilio.note.activities.noteActivity.NoteActivity;
import com.tormevel.my.color.note.notepad.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.CountDownLatch;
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
import ui.TaskExecutor;

/** The calendar day screen (J12): that day's notes, and a new note for that day. */
@RunWith(RobolectricTestRunner.class)
public class CalendarDayTest {

    /** 10 March 2026, 12:00 */
    static final long DAY = new Date(126, 2, 10, 12, 0).getTime();

    /** a note shown under the day of its date */
    public static NoteRecord note(String title, long date, int label) {
        // The date goes in both as the long key and as the edited Date; label sets the note's
        // label number, and the item lists hold one empty, unchecked line.
        return new NoteRecord(0, title, new ArrayList<>(Arrays.asList("")), new ArrayList<>(Arrays.asList(false)),
                label, new ArrayList<>(), false, date, new Date(date), true, false, false);
    }

    /** runs what TaskExecutor has queued, then what it posted back */
    public static void settle() throws InterruptedException {
        // Two rounds: the first lets queued background work and its main-thread results run, the
        // second catches work those results queued in turn.
        for (int i = 0; i < 2; i++) {
            CountDownLatch done = new CountDownLatch(1);
            // The marker task only counts down, and await blocks the test thread until the
            // executor reaches it.
            TaskExecutor.Companion.getInstance().execute(done::countDown);
            done.await();
            // Runs the messages that background work posted to the main looper.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Before
    public void notes() {
        NoteStorage.loadData(RuntimeEnvironment.getApplication());
        AppSettings.getInstance().loadSettings(RuntimeEnvironment.getApplication());
        // The seeded note lives only in memory; nothing saves it to disk.
        NoteStore.notes.add(note("Dentist", DAY, 1));
    }

    private CalendarDayActivity openDay(long day) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CalendarDayActivity.class)
                .putExtra("INTENT_FILTER_DATE_SELECTED", day);
        return Robolectric.buildActivity(CalendarDayActivity.class, intent).setup().get();
    }

    @Test
    public void aNoteShowsOnItsDayAndNotOnAnother() {
        CalendarDayActivity day = openDay(DAY);
        assertEquals(1, ((RecyclerView) day.findViewById(R.id.filtered_notes_recycler)).getAdapter().getItemCount());
        // The placeholder is hidden while the day has notes.
        assertEquals(View.GONE, day.findViewById(R.id.clPlaceholder).getVisibility());

        // 24 * 3600 * 1000 is 86,400,000 ms, exactly one day later, so the seeded note must not
        // match.
        CalendarDayActivity next = openDay(DAY + 24 * 3600 * 1000L);
        assertEquals(0, ((RecyclerView) next.findViewById(R.id.filtered_notes_recycler)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, next.findViewById(R.id.clPlaceholder).getVisibility());
    }

    @Test
    public void aNoteCreatedFromADayCarriesThatDate() {
        CalendarDayActivity day = openDay(DAY);
        day.findViewById(R.id.fabAddNew).performClick();
        // The add button opens a PopupWindow, and the shadow application keeps the latest one
        // shown.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.text_click).performClick();

        Intent sent = shadowOf(day).getNextStartedActivity();
        assertEquals(NoteActivity.class.getName(), sent.getComponent().getClassName());
        assertEquals(0, sent.getIntExtra("NEW_NOTE_TYPE_INTENT_EXTRAS", -1));
        // The selected day travels on as INTENT_FILTER_DATE_SELECTED, the same extra openDay sets.
        assertEquals(DAY, sent.getLongExtra("INTENT_FILTER_DATE_SELECTED", 0));

        NoteActivity editor = Robolectric.buildActivity(NoteActivity.class, sent).setup().get();
        ((EditText) editor.findViewById(R.id.note_title)).setText("Call back");
        editor.onBackPressed();
        // No reload: the new note is read from the end of the in-memory list.
        NoteRecord saved = NoteStore.notes.get(NoteStore.notes.size() - 1);
        assertEquals("Call back", saved.getTitle());
        // The edited date equals DAY to the millisecond, so the editor keeps the passed timestamp
        // instead of the current time.
        assertEquals(DAY, saved.getDateEdited().getTime());

        // a template picked on the same day
        day.findViewById(R.id.fabAddNew).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.predefined_click).performClick();
        PredefinedNotesActivity picker = Robolectric.buildActivity(PredefinedNotesActivity.class, shadowOf(day).getNextStartedActivity()).setup().get();
        // Advances the main looper a second so the picker's pending work runs before its first row
        // is tapped.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ((RecyclerView) picker.findViewById(R.id.predefined_recyler)).findViewHolderForAdapterPosition(0).itemView.performClick();
        Robolectric.buildActivity(NoteActivity.class, shadowOf(picker).getNextStartedActivity()).setup().get().onBackPressed();
        // A note started from a template carries DAY as well.
        assertEquals(DAY, NoteStore.notes.get(NoteStore.notes.size() - 1).getDateEdited().getTime());
    }
}
