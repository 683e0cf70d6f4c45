/*
 * Shared set-up for the start-up tests. Before each test, three notes are written to storage. A
 * subclass then starts LoadingActivity through launch, usually with extras built by shortcut, and
 * asks started which activity was opened next. Ids 1000, 2000 and 3000 are also passed as each
 * note's Date, and only the third note, "Secret", is locked. The ShadowDisplayContext shadow is
 * what lets LoadingActivity read a display here.
 */
package com.alvilio.note;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alvilio.note.activities.loadingActivity.LoadingActivity;
import com.tormevel.my.color.note.notepad.PremiumUserHandler;
import com.tormevel.my.color.note.notepad.UserCategory;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.notes.storage.NoteStorage;
import app.notes.storage.NoteStore;
import notes.model.NoteRecord;

/** Start-up fixtures: three stored notes (one locked), the launcher started with extras, the activities it starts. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowDisplayContext.class)
public abstract class StartTestBase {
    static final String NOTE_ACTIVITY = "com.alvilio.note.activities.noteActivity.NoteActivity";
    final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void storeNotes() {
        // Loads stored data into NoteStore before appending, so the three notes are added to what
        // was loaded, and saveData then writes that whole list back.
        NoteStorage.loadData(context);
        NoteStore.notes.addAll(List.of(note(1000L, "Shopping", false), note(2000L, "Ideas", false), note(3000L, "Secret", true)));
        NoteStorage.saveData(context);
    }

    /** LoadingActivity sets the user type in a process-wide object; later test classes expect it unset. */
    @After
    public void forgetUserType() {
        PremiumUserHandler.INSTANCE.setUserType(UserCategory.USER_NOT_DEFINED);
    }

    /**
     * The one long feeds both the id and the Date, e.g. 3000 gives a Date 3000 ms after the epoch.
     * The body is one line, the title plus " body", with a single unchecked flag.
     */
    private static NoteRecord note(long id, String title, boolean locked) {
        return new NoteRecord(0, title, new ArrayList<>(List.of(title + " body")), new ArrayList<>(List.of(false)), 0,
                new ArrayList<>(), locked, id, new Date(id), false, false, false);
    }

    LoadingActivity launch(Intent extras) {
        LoadingActivity activity = Robolectric.buildActivity(LoadingActivity.class,
                extras.setClass(context, LoadingActivity.class)).setup().get();
        // Runs the tasks posted to the main looper during set-up, so an activity started from a
        // posted task is already recorded when started reads it.
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    static Intent shortcut(long id, int type) {
        return new Intent().putExtra("INTENT_FROM_SHORTCUT", true).putExtra("INTENT_NOTE_ID", id)
                .putExtra("NEW_NOTE_TYPE_INTENT_EXTRAS", type);
    }

    /** The next activity started (the notification permission prompt of the main screen skipped). */
    static Intent started(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Drops every permission-request start in turn and returns the first other started intent,
        // or null when nothing else was started.
        while (intent != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) {
            intent = shadowOf(activity).getNextStartedActivity();
        }
        return intent;
    }

}
