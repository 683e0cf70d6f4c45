/*
 * Tests reminders end to end against Robolectric's alarm manager shadow. openNote stores a note
 * and opens the editor on it, and pickReminder walks the menu, the reminder button and the
 * date/time dialog. savedAlarms reads the stored set of trigger times. The tests cover setting,
 * moving and clearing a reminder, and a fired alarm posting a notification that leads back through
 * LoadingActivity. They also cover boot rescheduling only the saved times still ahead, deleting
 * the note cancelling its alarm, and AlarmReceiver scheduling a note that has a title but no text
 * lines.
 */
package com.alvilio.note.receivers;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.alvilio.note.activities.loadingActivity.LoadingActivity;
import com.alvilio.note.activities.noteActivity.NoteActivity;
import com.alvilio.note.dialog.DialogDateTimePicker;
import com.alvilio.note.services.AlarmService;
import com.tormevel.my.color.note.notepad.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import app.notes.storage.NoteStorage;
import app.notes.storage.NoteStore;
import app.notes.storage.NoteUtils;
import notes.model.NoteRecord;

@RunWith(RobolectricTestRunner.class)
public class AlarmReceiverTest {
    private Application app;
    private ShadowAlarmManager alarms;
    /**
     * Truncated to a whole minute and then moved 60 minutes on, so the time picker's minute
     * precision loses nothing and the time lies ahead; 10:17:42 becomes 10:17:00, then 11:17:00,
     * in milliseconds.
     */
    private final long when = (System.currentTimeMillis() / 60000 + 60) * 60000;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        NoteStorage.loadData(app);
        // This is the shadow of the AlarmManager the app obtains from the same application, so
        // alarms the app schedules show up here.
        alarms = shadowOf(app.getSystemService(AlarmManager.class));
    }

    private NoteActivity openNote(boolean reminder) {
        // The note's id 1000L matches INTENT_NOTE_ID below, and the reminder argument fills two of
        // the record's flags.
        NoteStore.notes.add(new NoteRecord(0, "Dentist", new ArrayList<>(Arrays.asList("bring the card")),
                new ArrayList<>(Arrays.asList(false)), 0, new ArrayList<>(), false, 1000L, new Date(when), reminder, reminder, false));
        // The note is saved to storage as well as added to the in-memory list.
        NoteStorage.saveData(app);
        // the test's own purchase: reminders are open to buyers of ad removal
        app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).edit().putBoolean("REMOVE_ADS_PURCHASED", true).apply();
        // Tells the shadow that exact alarms may be scheduled, as the platform would once that
        // permission is granted.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        return Robolectric.buildActivity(NoteActivity.class, new Intent(app, NoteActivity.class).putExtra("INTENT_NOTE_ID", 1000L)).setup().get();
    }

    /** note options, reminder, then the date/time dialog: pick a time, maybe tick the reminder box, OK */
    private void pickReminder(NoteActivity editor, long at, boolean tick) {
        editor.findViewById(R.id.note_button_menu).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.date_reminder_btn).performClick();
        DialogDateTimePicker picker = (DialogDateTimePicker) ShadowDialog.getLatestDialog();
        picker.getBinding().datePicker.setDate(new Date(at));
        // The checkbox toggles, so ticking it while a reminder is on turns the reminder off; the
        // first test's third call uses this to clear it.
        if (tick) picker.getBinding().dateTimeReminderCheckbox.performClick();
        picker.getBinding().timePicker.setTime(new Date(at));
        picker.getBinding().dateTimeOkButton.performClick();
        // Work posted by the OK button runs on the main looper, so it is idled before anything is
        // asserted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private HashSet<String> savedAlarms() {
        // The set that SharedPreferences returns must not be modified, so a copy is returned.
        return new HashSet<>(app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE)
                .getStringSet("ALARM_SET", new HashSet<>()));
    }

    @Test
    public void settingMovingAndRemovingAReminderSchedulesMovesAndCancelsTheAlarm() {
        // One day later, 86,400,000 ms after when.
        long later = when + 86_400_000L;
        NoteActivity editor = openNote(false);
        pickReminder(editor, when, true);
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertEquals(when, alarms.peekNextScheduledAlarm().triggerAtTime);

        // Leaving the box unticked keeps the reminder on while the time moves; the old alarm must
        // be replaced, not joined by a second one.
        pickReminder(editor, later, false);
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertEquals(later, alarms.peekNextScheduledAlarm().triggerAtTime);
        // Stored times are the trigger milliseconds written as decimal strings, and only the new
        // time remains.
        assertEquals(new HashSet<>(Arrays.asList(String.valueOf(later))), savedAlarms());

        pickReminder(editor, later, true);
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        assertTrue(savedAlarms().isEmpty());
    }

    @Test
    public void aFiredAlarmPostsANotificationThatOpensTheNote() throws Exception {
        // The flag is static, so it is reset in case another test in the same run left it set.
        AlarmService.notificationShown = false;
        NoteActivity editor = openNote(false);
        ((EditText) editor.findViewById(R.id.note_text)).setText("bring the new card");
        pickReminder(editor, when, true);
        editor.onBackPressed();
        // Reloading reads the note back from storage, so the assertion sees what leaving the
        // editor saved.
        NoteStorage.loadData(app);
        assertTrue(NoteStore.notes.get(0).isReminderOn()); // leaving the edited note keeps its reminder date
        // Sending the scheduled PendingIntent delivers it just as the alarm firing would.
        alarms.getNextScheduledAlarm().operation.send();
        shadowOf(Looper.getMainLooper()).idle();

        Notification posted = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals("Dentist", posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("bring the new card", posted.extras.getString(Notification.EXTRA_TEXT));
        Intent open = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(LoadingActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getBooleanExtra("INTENT_FROM_ALARM", false));
        // DATE_INTENT carries the reminder time that the alarm was scheduled for.
        assertEquals(when, open.getLongExtra("DATE_INTENT", 0));
    }

    @Test
    public void afterBootTheSavedAlarmsAheadAreSetAgainAndDeletingTheNoteCancelsIt() {
        // This note is only added to the in-memory list; with its reminder on at when, it is the
        // note the saved time belongs to.
        NoteStore.notes.add(new NoteRecord(0, "Dentist", new ArrayList<>(Arrays.asList("")),
                new ArrayList<>(Arrays.asList(false)), 0, new ArrayList<>(), false, 1000L, new Date(when), true, true, false));
        // One hour in the past, so boot must drop this saved time and keep only when.
        long past = System.currentTimeMillis() - 3_600_000L;
        app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).edit()
                .putStringSet("ALARM_SET", new HashSet<>(Arrays.asList(String.valueOf(when), String.valueOf(past)))).apply();
        // The boot broadcast goes through the application, and the looper is idled so its receiver
        // has run before the count is checked.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertEquals(when, alarms.peekNextScheduledAlarm().triggerAtTime);

        // A copy of the list is passed as the notes to delete, so removing them from
        // NoteStore.notes does not change that argument while it is in use.
        NoteUtils.deleteNotes(app, NoteStore.notes, new ArrayList<>(NoteStore.notes));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }

    @Test
    public void aReminderOnANoteWithATitleAndNoTextIsScheduled() {
        // A record with empty text and checkbox lists covers a note that has only a title.
        NoteStore.notes.add(new NoteRecord(1, "Dentist", new ArrayList<>(), new ArrayList<>(), 0,
                new ArrayList<>(), false, 1000L, new Date(when), true, true, false));
        // onReceive is called directly with the "broadcast.alarm.on" action and the time; it must
        // schedule the alarm and store that time.
        new AlarmReceiver().onReceive(app, new Intent("broadcast.alarm.on").putExtra("DATE_INTENT", when));
        assertEquals(when, alarms.peekNextScheduledAlarm().triggerAtTime);
        assertEquals(new HashSet<>(Arrays.asList(String.valueOf(when))), savedAlarms());
    }
}
