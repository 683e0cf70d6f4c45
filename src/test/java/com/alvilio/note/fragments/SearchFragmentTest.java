/*
 * Opens the search tab over three notes dated now, one day back and three days back, and checks
 * each search mode against them. searchFor presses the search button and reads the titles from the
 * fragment's NotesSearchViewModel results. It also asserts that the results list shows as many
 * rows as the model holds. Keyword search matches regardless of case and finds nothing for an
 * unknown word. The starting date mode finds only today's note, and one step back finds
 * yesterday's. Choosing the label at position 2 finds the two notes created with 2.
 */
package com.alvilio.note.fragments;

import static com.alvilio.note.calendar.CalendarDayTest.note;
import static com.alvilio.note.calendar.CalendarDayTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.alvilio.note.activities.mainActivity.MainActivity2;
import com.alvilio.note.fragments.searchFragment.SearchFragment;
import com.tormevel.my.color.note.notepad.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.notes.storage.AppSettings;
import app.notes.storage.NoteStorage;
import app.notes.storage.NoteStore;
import notes.model.ItemNote;
import notes.ui.NotesSearchViewModel;

/** The Search tab (J13): by keyword, by date and by label, each finding only its notes. */
@RunWith(RobolectricTestRunner.class)
public class SearchFragmentTest {

    /**
     * NOW is read once when the class loads, so the notes and the date search share one instant;
     * DAY is 86,400,000 milliseconds, made long before any multiplying.
     */
    private static final long NOW = System.currentTimeMillis(), DAY = 24 * 3600 * 1000L;
    private Fragment search;
    private View view;

    @Before
    public void openSearchTab() throws InterruptedException {
        // Data and settings are reloaded before each test, and the three notes are appended to
        // whatever that load put in the list.
        NoteStorage.loadData(RuntimeEnvironment.getApplication());
        AppSettings.getInstance().loadSettings(RuntimeEnvironment.getApplication());
        NoteStore.notes.add(note("Dentist at nine", NOW, 1));
        NoteStore.notes.add(note("Groceries", NOW - DAY, 2));
        NoteStore.notes.add(note("Gym", NOW - 3 * DAY, 2));
        // openTab builds a fresh main activity and switches it to the search tab, returning the
        // fragment it shows.
        search = CalendarFragmentTest.openTab(Robolectric.buildActivity(MainActivity2.class).setup().get(), R.id.searchFragment);
        assertTrue(search instanceof SearchFragment);
        view = search.requireView();
    }

    private List<String> searchFor() throws InterruptedException {
        view.findViewById(R.id.search_button).performClick();
        settle();
        List<String> titles = new ArrayList<>();
        // A ViewModelProvider owned by the search fragment returns the same NotesSearchViewModel
        // instance the fragment uses, so these are the results it computed.
        for (ItemNote item : new ViewModelProvider(search).get(NotesSearchViewModel.class).getResults().getValue()) {
            titles.add(item.getNote().getTitle());
        }
        // Matching the adapter's count to the model's results ties what the model found to what
        // the list shows.
        assertEquals(titles.size(), ((RecyclerView) view.findViewById(R.id.filtered_notes_recycler)).getAdapter().getItemCount());
        return titles;
    }

    @Test
    public void byKeyword() throws InterruptedException {
        view.findViewById(R.id.search_option_keyword).performClick();
        ((EditText) view.findViewById(R.id.keyword_edittext)).setText("DENTIST");
        assertEquals(List.of("Dentist at nine"), searchFor());
        ((EditText) view.findViewById(R.id.keyword_edittext)).setText("holiday");
        assertEquals(List.of(), searchFor());
    }

    @Test
    public void byDate() throws InterruptedException {
        // No option is tapped here, so the fragment's starting mode is used; it matches only the
        // note dated NOW.
        assertEquals(List.of("Dentist at nine"), searchFor());
        // One step back moves the searched day to NOW minus DAY, the Groceries note; Gym, three
        // days back, is never reached.
        view.findViewById(R.id.minus_day).performClick();
        assertEquals(List.of("Groceries"), searchFor());
    }

    @Test
    public void byLabel() throws InterruptedException {
        view.findViewById(R.id.search_option_category).performClick();
        RecyclerView labels = view.findViewById(R.id.categories_for_search_recycler);
        // The label list is scrolled and laid out with exact bounds so a holder exists at position
        // 2 before it is clicked.
        labels.scrollToPosition(2);
        labels.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        labels.layout(0, 0, 1000, 2000);
        labels.findViewHolderForAdapterPosition(2).itemView.performClick();
        // Both notes created with 2 are found, in the order they were added; the note created with
        // 1 is left out.
        assertEquals(List.of("Groceries", "Gym"), searchFor());
    }
}
