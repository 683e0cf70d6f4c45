package storage

import note.alvilio.com.shared.getNoteWithId
import notes.model.NoteRecord

/** the note with this id (its creation time), or null */
fun ArrayList<NoteRecord>.findNoteById(id: Long): NoteRecord? = getNoteWithId(this, id)
