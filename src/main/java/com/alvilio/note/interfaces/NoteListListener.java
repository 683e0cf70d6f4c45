/*
 * A tap and a selection change pass notes, while a long press passes only the adapter position.
 */
package com.alvilio.note.interfaces;

import java.util.List;

import notes.model.NoteRecord;

/**
 * Events of a note list (adapters.NotesListAdapter): a tap on a note, a long press that starts
 * selecting, and the selected notes after every change of the selection.
 */
public interface NoteListListener {
    void onNoteClicked(NoteRecord note);

    void onNoteLongClicked(int position);

    void onSelectionChanged(List<NoteRecord> selected);
}
