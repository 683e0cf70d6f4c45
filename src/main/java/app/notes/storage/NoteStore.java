/*
 * Holds the shared note lists as static fields. They stay null until loaded, so readers such as
 * ReminderUtils check for null first, and any change shows on every screen at once.
 */
package app.notes.storage;

import java.util.ArrayList;

import notes.model.NoteRecord;

/**
 * The lists NoteStorage.loadData fills and the screens read and change; they are the same list
 * objects as Constants.NOTE_ENTRIES, USER_DEFINED_CATEGORIES and PREDEFINED_NOTES.
 * predefinedNotes and archivedNotes are both the templates list.
 */
public class NoteStore {
    public static ArrayList<NoteRecord> notes;
    public static ArrayList<Category> categories;
    public static ArrayList<NoteRecord> predefinedNotes;
    public static ArrayList<NoteRecord> archivedNotes;
}
