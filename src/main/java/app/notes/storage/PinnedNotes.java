package app.notes.storage;

import android.content.Context;

import note.alvilio.com.shared.NoteMethodsKKt;

/**
 * Whether a note is the one pinned last (kept in preference "pinned_note"); the code is NoteMethodsK.
 */
public class PinnedNotes {

    public static boolean isPinned(Context context, long id) {
        return NoteMethodsKKt.checkIfNoteIsPinned(context, id);
    }
}
