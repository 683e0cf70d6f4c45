/*
 * Passes the date of the tapped day from the calendar to its listener.
 */
package com.alvilio.note.interfaces;

import java.util.Date;

/**
 * A tap on a day cell of the calendar (CalendarCustomView), with the date of that day.
 */
public interface CalendarDayClickListener {
    void onDayClick(Date date);
}
