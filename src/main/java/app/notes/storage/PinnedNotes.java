package app.notes.storage;

import android.content.Context;

import note.alvilio.com.shared.NoteMethodsKKt;

/**
 * Which note is pinned (one at most, kept in preference "pinned_note"); the code is NoteMethodsK.
 */
public class PinnedNotes {

    public static boolean isPinned(Context context, long id) {
        return NoteMethodsKKt.checkIfNoteIsPinned(context, id);
    }
}
