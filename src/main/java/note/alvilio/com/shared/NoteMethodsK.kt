/*
 * Finds, edits and pins notes in the shared Constants.NOTE_ENTRIES list, where a note's date value
 * serves as its id. The pinned note is tracked in two places: the isPinned flag on the note object
 * and its id under pinned_note in the package-named preferences, with 0 meaning none. pinNote and
 * unpinNote update both and then persist through NoteStorage.saveData. Also resolves themed
 * checkbox drawables and checks for predefined and locked notes.
 */
package note.alvilio.com.shared

import android.content.Context
import android.content.Context.MODE_PRIVATE
import android.graphics.drawable.Drawable
import android.util.Log

import androidx.core.content.ContextCompat

import app.notes.storage.NoteStorage
import notes.model.NoteRecord as NoteObject

fun getNoteWithId(noteList: ArrayList<NoteObject>, id: Long): NoteObject? {
    for (noteObject in noteList) {
        if (noteObject.date == id) {
            return noteObject
        }
    }
    return null
}

/**
 * The id must be present, since a miss makes indexOfFirst return -1 and the assignment throws
 * IndexOutOfBoundsException.
 */
fun editNoteWithId(noteList: ArrayList<NoteObject>, id: Long, editedNote: NoteObject) {

    val indexOfNoteToBeEdited = noteList.indexOfFirst { it.date == id }
    noteList[indexOfNoteToBeEdited] = editedNote
}

fun checkIfNoteIsPinned(context: Context, id: Long): Boolean {
    val pinnedNote =
        context.getSharedPreferences(context.packageName, MODE_PRIVATE).getLong("pinned_note", 0)
    // Reads only the stored id, not any note's isPinned flag.
    return id == pinnedNote
}

fun pinNoteForSave(context: Context, noteObject: NoteObject) {
    // Writes the note's date when pinned, or 0 to clear; either way this overwrites whichever note
    // was pinned before.
    if (noteObject.isPinned) {
        context.getSharedPreferences(context.packageName, MODE_PRIVATE).edit()
            .putLong("pinned_note", noteObject.date).apply()
    } else {
        context.getSharedPreferences(context.packageName, MODE_PRIVATE).edit()
            .putLong("pinned_note", 0).apply()
    }
}

fun pinNote(context: Context, id: Long) {

    val noteToBePinned = getNoteWithId(Constants.NOTE_ENTRIES, id)
    Log.v("PINNED_NOTE", "index of note: " + Constants.NOTE_ENTRIES.indexOf(noteToBePinned))
    Log.v("PINNED_NOTE", "id of note: $id")

    val noteToBePinnedPosition =
        Constants.NOTE_ENTRIES.indexOf(noteToBePinned)

    if (noteToBePinnedPosition > 0) {
        Constants.NOTE_ENTRIES[noteToBePinnedPosition].isPinned = true
    }

    noteToBePinned?.let { it.isPinned = true }

    // The id is stored even when no note matched, and saveData runs only after both the flag and
    // the preference are set.
    context.getSharedPreferences(context.packageName, MODE_PRIVATE).edit()
        .putLong("pinned_note", id).apply()

    NoteStorage.saveData(context)
}

fun unpinNote(context: Context) {

    val pinnedNoteId = getPinnedNoteId(context)
    // With nothing pinned the stored id is 0, so normally no note matches and only the preference
    // reset and save take effect.
    val pinnedNote = getNoteWithId(Constants.NOTE_ENTRIES, pinnedNoteId)
    val indexOfPinnedNote = Constants.NOTE_ENTRIES.indexOf(pinnedNote)

    if (indexOfPinnedNote >= 0) Constants.NOTE_ENTRIES[indexOfPinnedNote].isPinned = false
    pinnedNote?.let { it.isPinned = false }

    context.getSharedPreferences(context.packageName, MODE_PRIVATE).edit()
        .putLong("pinned_note", 0).apply()

    NoteStorage.saveData(context)
}

fun getPinnedNoteId(context: Context): Long {
    return context.getSharedPreferences(context.packageName, MODE_PRIVATE)
        .getLong("pinned_note", 0)
}

fun getCheckboxDrawable(context: Context, checkbox: String): Drawable? {
    return ContextCompat.getDrawable(
        context, context.resources.getIdentifier(
            checkbox + GlobalThemeVariables.getInstance().globalCheckboxIndex + "_small",
            "drawable",
            context.packageName
        )
    )
}

fun predefinedIdExists(id: Long): Boolean {
    // Predefined notes are matched by date, the same id scheme as NOTE_ENTRIES.
    for (predefinedNote in Constants.PREDEFINED_NOTES) {
        if (predefinedNote.date == id) return true
    }
    return false
}

fun isAnyNoteLocked(): Boolean {
    // Returns true at the first note with isLocked set; an empty list gives false.
    Constants.NOTE_ENTRIES?.let { noteList ->
        for (noteObject in noteList) {
            if (noteObject.isLocked) {
                return true
            }
        }
    }
    return false
}
