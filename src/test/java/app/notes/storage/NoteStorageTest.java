/*
 * Runs NoteStorage round trips under Robolectric. Each test starts from a first-run load that
 * seeds five labels and four templates, then changes NoteStore, persists through saveData or a
 * NoteUtils or DrawableUtils call, and loads again to see what survived. dump renders every field
 * of every note, so two loads can be compared as strings.
 */
package app.notes.storage;

import static org.junit.Assert.*;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import note.alvilio.com.shared.Constants;
import notes.model.NoteRecord;

@RunWith(RobolectricTestRunner.class)
public class NoteStorageTest {

    private Context context;

    @Before
    public void firstRun() {
        context = RuntimeEnvironment.getApplication();
        // Each test gets a fresh application, so this load sees no saved data and seeds the
        // defaults the first test counts.
        NoteStorage.loadData(context);
    }

    /**
     * Note type 1, label 2 and one media path; the id doubles as the creation date, and the edited
     * date is 5000 ms later, e.g. id 1000 gives dates 1000 and 6000.
     */
    private static NoteRecord note(long id, boolean locked) {
        return new NoteRecord(1, "Groceries " + id, new ArrayList<>(Arrays.asList("milk", "eggs")),
                new ArrayList<>(Arrays.asList(true, false)), 2, new ArrayList<>(Arrays.asList("/x/a.png")),
                locked, id, new Date(id + 5000), true, false, false);
    }

    /**
     * One line per note listing the twelve constructor fields in order, so equal strings mean
     * every field came back unchanged.
     */
    private static String dump(ArrayList<NoteRecord> notes) {
        StringBuilder sb = new StringBuilder();
        for (NoteRecord n : notes) {
            sb.append(Arrays.asList(n.getNoteType(), n.getTitle(), n.getTextOrChecklist(), n.getItemChecked(),
                    n.getCategory(), n.getMediaFilePaths(), n.isLocked(), n.getDate(), n.getDateEdited(),
                    n.isShowDate(), n.isReminderOn(), n.isPinned())).append('\n');
        }
        return sb.toString();
    }

    @Test
    public void firstRunSeedsLabelsAndTemplatesAndAllSurviveAFreshLoad() {
        assertEquals(5, NoteStore.categories.size());
        assertEquals(context.getString(com.tormevel.my.color.note.notepad.R.string.remove_note_category),
                NoteStore.categories.get(0).getName());
        assertEquals(4, NoteStore.predefinedNotes.size());
        // The store's note list must be the very object held in Constants.NOTE_ENTRIES, not a
        // copy.
        assertSame(NoteStore.notes, Constants.NOTE_ENTRIES);

        NoteStore.notes.add(note(1000L, false));
        NoteStore.categories.add(new Category(7, "Trips"));
        NoteStore.predefinedNotes.get(0).setTitle("My list");
        NoteStorage.saveData(context);
        String notes = dump(NoteStore.notes), templates = dump(NoteStore.predefinedNotes);

        NoteStorage.loadData(context);
        assertEquals(notes, dump(NoteStore.notes));
        assertEquals(templates, dump(NoteStore.predefinedNotes));
        // The five seeded labels plus Trips make 6, and Trips keeps its number 7 rather than being
        // renumbered to its position.
        assertEquals(6, NoteStore.categories.size());
        assertEquals("Trips", NoteStore.categories.get(5).getName());
        assertEquals(7, NoteStore.categories.get(5).getCategoryNumber());
    }

    @Test
    public void removingThePasswordUnlocksEveryNote() {
        NoteStore.notes.add(note(1000L, true));
        NoteStore.notes.add(note(2000L, false));
        assertTrue(NoteUtils.hasLockedNote(NoteStore.notes));
        // The reload below sees no locked note, so clearCheckedNotes both unlocks every note and
        // saves the result.
        NoteUtils.clearCheckedNotes(context);
        NoteStorage.loadData(context);
        assertFalse(NoteUtils.hasLockedNote(NoteStore.notes));
    }

    @Test
    public void deletingALabelMovesItsNotesToNoLabelAndShiftsLaterOnes() {
        NoteStore.notes.add(note(1000L, false)); // label 2
        NoteRecord later = note(2000L, false);
        later.setCategory(4);
        NoteStore.notes.add(later);
        // subList(2, 3) picks the label at index 2, the one the first note carries: that note
        // drops to 0, the note on label 4 shifts down to 3, and five labels become four.
        NoteUtils.deleteCategories(context, new ArrayList<>(NoteStore.categories.subList(2, 3)));
        NoteStorage.loadData(context);
        assertEquals(0, NoteStore.notes.get(0).getCategory());
        assertEquals(3, NoteStore.notes.get(1).getCategory());
        assertEquals(4, NoteStore.categories.size());
    }

    @Test
    public void aNoteWhoseLabelIsNotInTheListLoadsWithNoLabel() {
        NoteRecord stray = note(1000L, false);
        // Label 9 is beyond the five seeded labels, so the load resets it to 0.
        stray.setCategory(9);
        NoteStore.notes.add(stray);
        NoteStorage.saveData(context);
        NoteStorage.loadData(context);
        assertEquals(0, NoteStore.notes.get(0).getCategory());
    }

    @Test
    public void aPinnedNoteIsDeletedAfterTheNotePinnedLastWasUnpinned() {
        NoteStore.notes.add(note(1000L, false));
        NoteStore.notes.add(note(2000L, false));
        // Note 1000 is pinned, then 2000 is pinned and unpinned; deleting 1000 must still remove
        // it and leave one note.
        DrawableUtils.pinNote(context, 1000L);
        DrawableUtils.pinNote(context, 2000L);
        DrawableUtils.unpinNote(context, 2000L);
        NoteUtils.deleteNotes(context, NoteStore.notes, new ArrayList<>(NoteStore.notes.subList(0, 1)));
        assertEquals(1, NoteStore.notes.size());
    }
}
