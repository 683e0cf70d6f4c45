/*
 * Provides static helpers over the note and category lists held in Constants: NOTE_ENTRIES,
 * PREDEFINED_NOTES and USER_DEFINED_CATEGORIES. The helpers format dates and times from resource
 * arrays, filter notes by day, exact time, keyword or category, and delete notes or categories. A
 * note's category is an index into USER_DEFINED_CATEGORIES. Because of that, deleting a category
 * renumbers the notes in both note lists. Methods that change the lists finish by calling
 * NoteStorage.saveData.
 */
package note.alvilio.com.shared;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import app.notes.storage.NoteStorage;
import com.tormevel.my.color.note.notepad.R;
import notes.model.NoteRecord;

public class NoteMethods {

    /**
     * Cuts the string to its first limit characters, e.g. ("Groceries", 4) gives "Groc"; a limit
     * at or past the length returns the string unchanged, and a negative limit makes substring
     * throw.
     */
    public static String getSubstring(String string, int limit) {
        if (limit < string.length()) {
            return string.substring(0, limit);
        } else {
            return string;
        }
    }

    /**
     * Compares only year, month and day in the default calendar, so 09:00 and 23:59 on the same
     * date give true.
     */
    public static boolean compareTwoDates(Date date1, Date date2) {
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTime(date1);
        
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTime(date2);
        
        return calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR) && calendar1.get(Calendar.MONTH) == calendar2.get(Calendar.MONTH) && calendar1.get(Calendar.DAY_OF_MONTH) == calendar2.get(Calendar.DAY_OF_MONTH);
    }

    public static int getColorFromColorArray(Resources resources, int categoryID) {
        try {
            // categoryID selects a user category, whose color index picks a string from
            // category_colors to parse. A bad category, a bad color index or an unparsable string
            // falls back to the array's first color.
            return Color.parseColor(resources.getStringArray(R.array.category_colors)[Constants.USER_DEFINED_CATEGORIES.get(categoryID).getColorIndex()]);
        } catch (Exception e) {
            return Color.parseColor(resources.getStringArray(R.array.category_colors)[0]);
        }
    }

    /**
     * Matches notes edited on the same calendar day that also have isShowDate set; a null date or
     * a null note list gives an empty list.
     */
    public static ArrayList<NoteRecord> getNotesForDate(Date date) {
        ArrayList<NoteRecord> objects = new ArrayList<>();

        if (date != null && Constants.NOTE_ENTRIES != null) {
            for (NoteRecord noteObject : Constants.NOTE_ENTRIES) {
                if (noteObject.getDateEdited() != null)
                    if (noteObject.isShowDate())
                        if (compareTwoDates(date, noteObject.getDateEdited()))
                            objects.add(noteObject);
            }
        }

        return objects;
    }

    public static NoteRecord getNoteForExactDate(long requiredDate) {
        for (NoteRecord noteObject : Constants.NOTE_ENTRIES) {
            // Needs an exact millisecond match on the edited time; the first showing match in list
            // order wins, and null means none matched.
            if (noteObject.getDateEdited() != null && noteObject.getDateEdited().getTime() == requiredDate) {
                if (noteObject.isShowDate()) {
                    return noteObject;
                }
            }
        }
        return null;
    }

    public static String getNoteDateString(Context context, Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Joins the month's entry from months_3_letter_normal, a space and a two-digit day, e.g.
        // day 5 becomes "05".
        return context.getResources().getStringArray(R.array.months_3_letter_normal)[calendar.get(Calendar.MONTH)] + ' ' +
                ((calendar.get(Calendar.DAY_OF_MONTH) < 10) ? ("0" + calendar.get(Calendar.DAY_OF_MONTH)) : String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
    }

    public static String getNoteDateWithYearString(Context context, Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Extends the getNoteDateString layout with ", " and the four-digit year.
        return context.getResources().getStringArray(R.array.months_3_letter_normal)[calendar.get(Calendar.MONTH)] + ' ' +
                ((calendar.get(Calendar.DAY_OF_MONTH) < 10) ? ("0" + calendar.get(Calendar.DAY_OF_MONTH)) : String.valueOf(calendar.get(Calendar.DAY_OF_MONTH))) + ", " +
                calendar.get(Calendar.YEAR);
    }

    /**
     * timeMode 0 gives 24-hour "HH:mm", e.g. 09:05. Any other value gives 12-hour text with the
     * am_pm_text entry picked by Calendar.AM_PM; noon and midnight show as 12, e.g. "12:30 PM".
     */
    public static String getNoteTimeString(Context context, Date date, int timeMode) {

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        if (timeMode == 0) {
            int minutes = calendar.get(Calendar.MINUTE);
            int hours = calendar.get(Calendar.HOUR_OF_DAY);

            // Pads hours and minutes to two digits, e.g. 9 h 5 min gives "09", then ":0", then
            // "5", making "09:05".
            String timeString = (hours < 10 ? ("0" + hours) : (hours + ""));
            if (minutes < 10) {
                timeString += ":0";
            } else {
                timeString += ":";
            }
            timeString += minutes;

            return timeString;
        } else {
            int minutes = calendar.get(Calendar.MINUTE);
            int hours = calendar.get(Calendar.HOUR) == 0 ? 12 : calendar.get(Calendar.HOUR);

            // The 12-hour branch pads the same way, so 9:07 in the evening starts "09:07 ".
            String timeString = (hours < 10 ? ("0" + hours) : (hours + ""));
            if (minutes < 10) {
                timeString += ":0";
            } else {
                timeString += ":";
            }
            timeString += minutes + " " + context.getResources().getStringArray(R.array.am_pm_text)[calendar.get(Calendar.AM_PM)];

            return timeString;

        }
    }

    /**
     * For each note, cancels any reminder keyed by its edited time, unpins it if pinned, deletes
     * its media files and removes it from objects, then saves once after the loop. A failure in
     * unpinNote is rethrown unchecked and stops the loop before the save.
     */
    public static void deleteEntries(Context context, ArrayList<NoteRecord> objects, ArrayList<NoteRecord> objectsForDelete) {
        for (NoteRecord noteObject : objectsForDelete) {
            if (noteObject.isReminderOn()) {
                turnAlarmOff(context, noteObject.getDateEdited().getTime());
            }
            if (noteObject.isPinned()) {
                try {
                    NoteMethodsKKt.unpinNote(context);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
            HelperManagerShared.deleteFile(context, noteObject.getMediaFilePaths());
            objects.remove(noteObject);
        }
        NoteStorage.saveData(context);
    }

    public static void turnAlarmOff(Context context, long date) {
        // Sends an explicit broadcast to AlarmReceiver; the DATE_INTENT extra carries the edited
        // time in milliseconds that identifies the reminder.
        Intent i = new Intent("broadcast.alarm.off", null, context, com.alvilio.note.receivers.AlarmReceiver.class);
        i.putExtra("DATE_INTENT", date);
        context.sendBroadcast(i);
    }

    /**
     * Returns as soon as one locked note is found; an empty list gives false.
     */
    public static boolean checkIfSomeEntryIsLockedInList(ArrayList<NoteRecord> objectsToCheck) {
        for (NoteRecord noteObject : objectsToCheck) {
            if (noteObject.isLocked()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reports whether any user category already uses the given color index.
     */
    public static boolean checkIfCategoriesHaveColorIndex(int index) {
        for (CategoryObject categoryObject : Constants.USER_DEFINED_CATEGORIES) {
            if (categoryObject.getColorIndex() == index)
                return true;
        }
        return false;
    }

    public static ArrayList<NoteRecord> getNotesForKeyword(String keyword) {
        ArrayList<NoteRecord> results = new ArrayList<>();
        if (keyword != null) {
            for (NoteRecord noteObject : Constants.NOTE_ENTRIES) {
                // Matches case-insensitively, first on the title and then on the media file paths.
                // A note whose title misses is added once for each matching path, so it can appear
                // more than once. A null keyword gives an empty list.
                if (noteObject.getTitle().toLowerCase().contains(keyword.toLowerCase())) {
                    results.add(noteObject);
                } else {
                    for (String mediaFile : noteObject.getMediaFilePaths()) {
                        if (mediaFile.toLowerCase().contains(keyword.toLowerCase())) {
                            results.add(noteObject);
                        }
                    }
                }
            }
        }
        return results;
    }

    public static ArrayList<NoteRecord> getNotesForCategory(int category) {
        ArrayList<NoteRecord> results = new ArrayList<>();
        for (NoteRecord noteObject : Constants.NOTE_ENTRIES) {
            if (noteObject.getCategory() == category) {
                results.add(noteObject);
            }
        }
        return results;
    }

    public static void deleteCategoryWithIndex(Context context, int position) {
        // Removing a category shifts every later category down one index. Notes in the deleted
        // category move to category 0, and notes in higher categories drop by one. For example,
        // deleting 2 moves a note in 2 to 0, a note in 4 to 3, and leaves a note in 1 unchanged.
        Constants.USER_DEFINED_CATEGORIES.remove(position);
        for (NoteRecord noteObject : Constants.NOTE_ENTRIES) {
            if (noteObject.getCategory() == position) {
                noteObject.setCategory(0);
            } else if (noteObject.getCategory() > position) {
                noteObject.setCategory(noteObject.getCategory() - 1);
            }
        }
        // Predefined notes use the same category indices, so they are renumbered in the same way.
        for (NoteRecord noteObject : Constants.PREDEFINED_NOTES) {
            if (noteObject.getCategory() == position) {
                noteObject.setCategory(0);
            } else if (noteObject.getCategory() > position) {
                noteObject.setCategory(noteObject.getCategory() - 1);
            }
        }
        NoteStorage.saveData(context);
    }

    public static void deleteCategories(Context context, ArrayList<? extends CategoryObject> objectsForDelete) {
        if (objectsForDelete != null && objectsForDelete.size() > 0) {
            for (CategoryObject categoryObject : objectsForDelete) {
                // Looks up the index again for each object, because every deletion shifts the
                // positions of the categories after it. Objects not in the list are skipped. Each
                // deletion saves on its own.
                int position = Constants.USER_DEFINED_CATEGORIES.indexOf(categoryObject);
                if (position >= 0) {
                    deleteCategoryWithIndex(context, position);
                }
            }
        }
    }

    /**
     * Clears the lock flag on every note in both lists, then saves once.
     */
    public static void unlockAllNotes(Context context) {
        for (NoteRecord noteObject : Constants.NOTE_ENTRIES) {
            if (noteObject.isLocked()) {
                noteObject.setLocked(false);
            }
        }

        for (NoteRecord noteObject : Constants.PREDEFINED_NOTES) {
            if (noteObject.isLocked()) {
                noteObject.setLocked(false);
            }
        }
        NoteStorage.saveData(context);
    }

//    Helper function to determine if a date is newer than the current date
    public static boolean dateIsNewer(long dateExported) {
        long currentDateLong = Calendar.getInstance().getTime().getTime();
        long exportDate = dateExported;
        // Gives true only when dateExported is later than the current time in milliseconds; an
        // equal time gives false.
        int dateDifferenceCompare = Long.compare(currentDateLong, exportDate);
        return dateDifferenceCompare < 0;
    }

}
