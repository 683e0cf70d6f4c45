/*
 * Forwards checkbox drawables, pins, template-id checks and labels to NoteMethodsK. For label
 * changes and plain unpins, it edits the note in NoteStore.notes directly and then saves through
 * NoteStorage.
 */
package app.notes.storage;

import android.content.Context;
import android.graphics.drawable.Drawable;

import note.alvilio.com.shared.NoteMethodsKKt;
import notes.model.NoteRecord;

/**
 * Checkbox drawables and the pin/label changes the note list makes; the code is NoteMethodsK.
 */
public class DrawableUtils {

    public static Drawable getCheckboxDrawable(Context context, String checkbox) {
        return NoteMethodsKKt.getCheckboxDrawable(context, checkbox);
    }

    public static void pinNote(Context context, long id) {
        NoteMethodsKKt.pinNote(context, id);
    }

    /** unpins the note with this id; several can be pinned, and the preference names the one pinned last */
    public static void unpinNote(Context context, long id) {
        // Only the note named by the pin preference goes through NoteMethodsK.unpinNote; any other
        // pinned note just has its flag cleared, and the notes are saved.
        if (NoteMethodsKKt.checkIfNoteIsPinned(context, id)) {
            NoteMethodsKKt.unpinNote(context);
        } else {
            NoteMethodsKKt.getNoteWithId(NoteStore.notes, id).setPinned(false);
            NoteStorage.saveData(context);
        }
    }

    /** true when a template already has this id */
    public static boolean predefinedIdExists(long id) {
        return NoteMethodsKKt.predefinedIdExists(id);
    }

    public static void setLabel(Context context, long id, int label) {
        NoteRecord note = NoteMethodsKKt.getNoteWithId(NoteStore.notes, id);
        // An unknown id changes and saves nothing. The label is the note's position in
        // NoteStore.categories, with 0 meaning no label.
        if (note != null) {
            note.setCategory(label);
            NoteStorage.saveData(context);
        }
    }
}
