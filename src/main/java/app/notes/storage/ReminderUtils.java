/*
 * Walks NoteStore.notes and turns off the alarm of each note whose reminder is on, naming each
 * alarm by the note's edit time.
 */
package app.notes.storage;

import android.content.Context;

import note.alvilio.com.shared.NoteMethods;
import notes.model.NoteRecord;

/**
 * Cancels every note's reminder alarm (before a restore replaces the notes).
 */
public class ReminderUtils {

    public static void cancelReminders(Context context) {
        if (NoteStore.notes == null) return;
        for (NoteRecord note : NoteStore.notes) {
            if (note.isReminderOn()) {
                // The alarm is named by the edit time in milliseconds, so that value has to match
                // the one the alarm was set with.
                NoteMethods.turnAlarmOff(context, note.getDateEdited().getTime());
            }
        }
    }
}
