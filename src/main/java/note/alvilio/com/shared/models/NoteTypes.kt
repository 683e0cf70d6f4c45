/*
 * Integer codes for a note's kind, stored in NoteObject.noteType.
 */
package note.alvilio.com.shared.models

object NoteTypes {
    const val NOTE_TEXT : Int = 0
    const val NOTE_CHECKLIST : Int = 1
    const val NOTE_VOICE : Int = 2
}
