/*
 * Gives the screens static shortcuts into NoteMethods for deleting notes, lock checks, label
 * colours, lookups by date, label or keyword, and date and time strings. Several pairs of names
 * lead to the same call, so changing the target of one changes both. Only formatDate does its own
 * work, using the locale of the context it is given.
 */
package app.notes.storage;

import android.content.Context;
import android.content.res.Resources;
import android.text.format.DateFormat;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import note.alvilio.com.shared.NoteMethods;
import notes.model.NoteRecord;

/**
 * Note and label helpers under the names the screens use; the code is NoteMethods.
 */
public class NoteUtils {

    public static void deleteNotes(Context context, ArrayList<NoteRecord> notes, ArrayList<NoteRecord> toDelete) {
        NoteMethods.deleteEntries(context, notes, toDelete);
    }

    /** true when the time is still ahead (NoteMethods.dateIsNewer) */
    public static boolean isFutureTime(long time) {
        return NoteMethods.dateIsNewer(time);
    }

    public static boolean hasLockedNote(ArrayList<NoteRecord> notes) {
        return NoteMethods.checkIfSomeEntryIsLockedInList(notes);
    }

    public static int getCategoryColor(Resources resources, int category) {
        return NoteMethods.getColorFromColorArray(resources, category);
    }

    public static NoteRecord findNoteByDate(long date) {
        return NoteMethods.getNoteForExactDate(date);
    }

    /**
     * getNotesOnDate and getNotesForDate are one call under two names, as are getNotesInCategory
     * and getNotesForCategory below.
     */
    public static ArrayList<NoteRecord> getNotesOnDate(Date date) {
        return NoteMethods.getNotesForDate(date);
    }

    public static ArrayList<NoteRecord> getNotesForDate(Date date) {
        return NoteMethods.getNotesForDate(date);
    }

    public static ArrayList<NoteRecord> getNotesInCategory(int category) {
        return NoteMethods.getNotesForCategory(category);
    }

    public static ArrayList<NoteRecord> getNotesForCategory(int category) {
        return NoteMethods.getNotesForCategory(category);
    }

    public static ArrayList<NoteRecord> getNotesForKeyword(String keyword) {
        return NoteMethods.getNotesForKeyword(keyword);
    }

    public static String formatMonthDay(Context context, Date date) {
        return NoteMethods.getNoteDateString(context, date);
    }

    public static String formatMonthDayYear(Context context, Date date) {
        return NoteMethods.getNoteDateWithYearString(context, date);
    }

    public static String formatTime(Context context, Date date, int timeMode) {
        return NoteMethods.getNoteTimeString(context, date, timeMode);
    }

    /** the date in the language the context shows, in that language's pattern for the given skeleton (e.g. "LLLLyyyy") */
    public static String formatDate(Context context, Date date, String pattern) {
        // The configuration's first locale picks the pattern and the month names; for a screen's
        // context this is the saved language set through ColorUtils.withSavedLanguage.
        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        // getBestDateTimePattern keeps the skeleton's fields but orders and separates them for the
        // locale, so "LLLLyyyy" gives a standalone month name and a four-digit year in that
        // locale's order and punctuation.
        return new SimpleDateFormat(DateFormat.getBestDateTimePattern(locale, pattern), locale).format(date);
    }

    /**
     * Takes a colour index, the value Category.getCategoryNumber returns, not a position in the
     * label list.
     */
    public static boolean containsCategoryId(int colorIndex) {
        return NoteMethods.checkIfCategoriesHaveColorIndex(colorIndex);
    }

    public static void clearCheckedNotes(Context context) {
        NoteMethods.unlockAllNotes(context);
    }

    /**
     * The wildcard accepts a list of Category or of any subclass of it.
     */
    public static void deleteCategories(Context context, ArrayList<? extends Category> categories) {
        NoteMethods.deleteCategories(context, categories);
    }
}
