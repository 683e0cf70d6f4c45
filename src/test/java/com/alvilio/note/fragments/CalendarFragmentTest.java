/*
 * Checks the main screen's calendar tab with Monday as the first weekday and a note dated the 15th
 * of next month. Paging forward must change the month heading and show the note's mark on the 15th
 * but not on the 16th. Tapping the 15th must start CalendarDayActivity with a date extra on that
 * day. The test then pages on to a month that begins on a Sunday, whose 1st must close the first
 * row. openTab is shared with SearchFragmentTest.
 */
package com.alvilio.note.fragments;

import static com.alvilio.note.calendar.CalendarDayTest.note;
import static com.alvilio.note.calendar.CalendarDayTest.settle;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alvilio.note.activities.CalendarDayActivity;
import com.alvilio.note.activities.FirstDayOfWeekActivity;
import com.alvilio.note.activities.mainActivity.MainActivity2;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.alvilio.note.fragments.calendarFragment.CalendarFragment;
import com.tormevel.my.color.note.notepad.R;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.notes.storage.AppSettings;
import app.notes.storage.NoteStorage;
import app.notes.storage.NoteStore;

/** The Calendar tab (J12, J23): month view from the chosen first weekday, next month, a day's mark and a tap on the day. */
@RunWith(RobolectricTestRunner.class)
public class CalendarFragmentTest {

    /** taps a bottom-bar tab and returns the fragment it shows */
    public static Fragment openTab(MainActivity2 main, int tab) throws InterruptedException {
        ((BottomNavigationView) main.findViewById(R.id.bottom_nav_bar)).setSelectedItemId(tab);
        // The tab switch must have run before the fragment manager is asked which fragment is
        // showing.
        settle();
        // The tab's fragment is not a direct child of the activity; it is the primary navigation
        // fragment inside the NavHostFragment.
        return ((NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment))
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void nextMonthShowsTheNoteOnItsDayAndATapOpensThatDay() throws InterruptedException {
        NoteStorage.loadData(RuntimeEnvironment.getApplication());
        AppSettings.getInstance().loadSettings(RuntimeEnvironment.getApplication());
        // The test relies on this tap making Monday the first weekday for the calendar built
        // afterwards; the final assertion on position 6 depends on it.
        Robolectric.buildActivity(FirstDayOfWeekActivity.class).setup().get().findViewById(R.id.first_day_monday).performClick();
        // Keeps today's time of day and moves one month on, then to the 15th; from 31 January,
        // adding a month clamps to 28 February, and setting day 15 gives 15 February.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.MONTH, 1);
        day.set(Calendar.DAY_OF_MONTH, 15);
        NoteStore.notes.add(note("Dentist", day.getTimeInMillis(), 0));

        MainActivity2 main = Robolectric.buildActivity(MainActivity2.class).setup().get();
        Fragment calendar = openTab(main, R.id.calendarFragment);
        assertTrue(calendar instanceof CalendarFragment);
        View view = calendar.requireView();
        TextView month = view.findViewById(R.id.display_current_date);
        // The heading is read before paging so the assertion can prove next_month changed it.
        String thisMonth = month.getText().toString();
        view.findViewById(R.id.next_month).performClick();
        settle();
        assertNotEquals(thisMonth, month.getText().toString());

        RecyclerView grid = view.findViewById(R.id.calendar_recycler);
        // An exact 700 by 4000 size is tall enough for all 42 cells (6 rows of 7) to be laid out
        // and bound at once.
        grid.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 700, 4000);
        View fifteenth = null, sixteenth = null;
        // The 15th and 16th of the shown month can never fall in the first row, which holds at
        // most days 1 to 7, so the scan runs from position 7 to 41; the null checks keep the first
        // match.
        for (int i = 7; i < 42; i++) {
            View cell = grid.findViewHolderForAdapterPosition(i).itemView;
            String text = ((TextView) cell.findViewById(R.id.calendar_item_text)).getText().toString();
            if (text.equals("15") && fifteenth == null) fifteenth = cell;
            if (text.equals("16") && sixteenth == null) sixteenth = cell;
        }
        // The mark must be VISIBLE on the note's day and INVISIBLE, not GONE, on the next day.
        assertEquals(View.VISIBLE, fifteenth.findViewById(R.id.calendar_item_category_0).getVisibility());
        assertEquals(View.INVISIBLE, sixteenth.findViewById(R.id.calendar_item_category_0).getVisibility());

        fifteenth.performClick();
        Intent sent = shadowOf(main).getNextStartedActivity();
        assertEquals(CalendarDayActivity.class.getName(), sent.getComponent().getClassName());
        Calendar tapped = Calendar.getInstance();
        // The date extra is read back into a Calendar, so the check holds whatever time of day it
        // carries.
        tapped.setTimeInMillis(sent.getLongExtra("INTENT_FILTER_DATE_SELECTED", 0));
        assertEquals(15, tapped.get(Calendar.DAY_OF_MONTH));
        // Month equality with day ties the tapped cell to the note's month, not a neighbouring
        // month's 15th.
        assertEquals(day.get(Calendar.MONTH), tapped.get(Calendar.MONTH));

        // weeks start on Monday: a month that begins on a Sunday ends its first row with the 1st
        day.set(Calendar.DAY_OF_MONTH, 1);
        // Each pass advances the Calendar and the shown month together, so the loop ends with the
        // screen on the first month whose 1st is a Sunday.
        while (day.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY) {
            day.add(Calendar.MONTH, 1);
            view.findViewById(R.id.next_month).performClick();
            settle();
        }
        // Laying out again after paging rebinds the holders for the new month; with Monday-first
        // rows, Sunday is column index 6.
        grid.layout(0, 0, 700, 4000);
        assertEquals("1", ((TextView) grid.findViewHolderForAdapterPosition(6).itemView.findViewById(R.id.calendar_item_text)).getText().toString());
    }
}
