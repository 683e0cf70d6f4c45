/*
 * Saves the app's notes, categories and lock settings to one JSON backup file and loads them back
 * into the static lists in Constants. writeJSON reads Constants.USER_DEFINED_CATEGORIES,
 * NOTE_ENTRIES and PREDEFINED_NOTES, plus the password and lock type from shared preferences, and
 * replaces the file's content with a single JSON object. readJSON clears those lists, seeds
 * defaults on first run or after a reset, appends what the file holds, and copies the file's
 * password and lock type back into preferences. Preference flags drive one-time conversions, and
 * readJSON calls writeJSON again when a flag changes. The reset methods empty lists and then
 * persist the result through writeJSON.
 */
package note.alvilio.com.shared;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import note.alvilio.com.shared.models.NoteObject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stateless apart from wholeJson; every method is static and works on the shared lists in
 * Constants, so callers must not expect each list object to survive a read or a reset.
 */
public class JSONHelper {

    /**
     * Keys shared by the writer and the reader; renaming any of them stops readJSON from finding
     * data in files that were already written with the old key.
     */
    private static final String userCategoriesString = "userCategories";
    private static final String predefinedNotesString = "predefinedNotes";
    private static final String notesString = "notes";
    /**
     * A note's id is stored under the "date" key, and readJSON reads it back from the same key.
     */
    private static final String noteIdString = "date";
    private static final String noteTypeString = "noteType";
    private static final String noteTitleString = "title";
    private static final String noteTextString = "textOrChecklist";
    private static final String noteOneTextString = "text";
    /**
     * Key for the array of per-item checked flags, which is parallel to the text array stored
     * under noteTextString.
     */
    private static final String noteCheckListArray = "itemInChecklistIsChecked";
    private static final String noteCheckListOneChecked = "noteCheckListOneChecked";
    private static final String noteCategoryString = "category";
    private static final String noteMediFilePathsString = "mediaFilePaths";
    private static final String noteOneMediaPathString = "path";
    private static final String noteLockedString = "isLocked";
    private static final String noteEditedDateString = "dateEdited";
    private static final String noteShowDateString = "showDate";
    private static final String noteReminderOnString = "reminderOn";
    private static final String notePinnedString = "notePinned";
    private static final String categoryNameString = "categoryName";
    private static final String categoryNumberString = "categoryNumber";
    private static final String passwordString = "passwordString";
    private static final String lockTypeString = "lockTypeString";

    /**
     * Holds the object most recently built by writeJSON or parsed by readJSON; each call replaces
     * it, so it carries no state between calls that either method relies on.
     */
    private static JSONObject wholeJson;

    /**
     * Builds the full JSON object from the three Constants lists and the preferences, then
     * overwrites the backup file. Any exception is caught and logged, so callers get no signal
     * that the save failed.
     */
    public static void writeJSON(Context activity) {

        wholeJson = new JSONObject();

        JSONArray categoryArray = new JSONArray();
        JSONArray noteArray = new JSONArray();
        JSONArray predefinedNotesArray = new JSONArray();

        try {

            // Each category is saved as its color index and its name, in list order; the index-0
            // placeholder is written too when present, and readJSON skips it on load.
            for(CategoryObject category : Constants.USER_DEFINED_CATEGORIES) {
                JSONObject oneCategory = new JSONObject();
                oneCategory.put(categoryNumberString, category.getColorIndex());
                oneCategory.put(categoryNameString, category.getCategoryName());
                categoryArray.put(oneCategory);
            }

            // Notes are written in list order, and that order is what readJSON restores, because
            // note categories are stored as list positions rather than ids.
            for(NoteObject note : Constants.NOTE_ENTRIES) {
                JSONObject noteObject = new JSONObject();
                noteObject.put(noteTypeString, note.getNoteType());
                noteObject.put(noteTitleString, note.getTitle());

                // Each text item is wrapped in its own object under the "text" key, keeping item
                // order so position j lines up with position j of the checked flags.
                JSONArray textArray = new JSONArray();
                for(String noteText : note.getTextOrChecklist()) {
                    JSONObject oneText = new JSONObject();
                    oneText.put(noteOneTextString, noteText);
                    textArray.put(oneText);
                }

                noteObject.put(noteTextString, textArray);

                JSONArray checkArray = new JSONArray();
                // The same position-for-position wrapping applies to the checked flags, one object
                // per boolean.
                for(boolean oneChecked : note.getItemInChecklistIsChecked()) {
                    JSONObject itemIsChecked = new JSONObject();
                    itemIsChecked.put(noteCheckListOneChecked, oneChecked);
                    checkArray.put(itemIsChecked);
                }

                noteObject.put(noteCheckListArray, checkArray);
                noteObject.put(noteCategoryString, note.getCategory());

                //save media
                JSONArray mediaFMArray = new JSONArray();
                // Media paths are wrapped the same way, one object per path under the "path" key.
                for(String mediaPath : note.getMediaFilePaths()) {
                    JSONObject mediaFilePath = new JSONObject();
                    mediaFilePath.put(noteOneMediaPathString, mediaPath);
                    mediaFMArray.put(mediaFilePath);
                }
                noteObject.put(noteMediFilePathsString, mediaFMArray);

                noteObject.put(noteLockedString, note.isLocked());

                // An id of 0 counts as unset and is replaced in the file by the current time in
                // milliseconds, for example 1700000000000; the in-memory note keeps its 0 because
                // setId is not called here.
                if(note.getId() != 0L) {
                    noteObject.put(noteIdString, note.getId());
                }
                else {
                    noteObject.put(noteIdString, Calendar.getInstance().getTime().getTime());
                }
                // The edited date is stored as milliseconds since the epoch, which readJSON reads
                // back with getLong.
                if(note.getDateEdited() != null) {
                    noteObject.put(noteEditedDateString, note.getDateEdited().getTime());
                }
                else {
                    noteObject.put(noteEditedDateString, Calendar.getInstance().getTime());
                }
                noteObject.put(notePinnedString, note.isPinned());
                noteObject.put(noteShowDateString, note.isShowDate());
                noteObject.put(noteReminderOnString, note.isReminderOn());

                noteArray.put(noteObject);
            }

            // Predefined notes share the note layout, but locked, pinned and reminder are always
            // written as false whatever the in-memory note holds.
            for(NoteObject note : Constants.PREDEFINED_NOTES) {

                JSONObject noteObject = new JSONObject();
                noteObject.put(noteTypeString, note.getNoteType());
                noteObject.put(noteTitleString, note.getTitle());

                JSONArray textArray = new JSONArray();
                for(String noteText : note.getTextOrChecklist()) {
                    JSONObject oneText = new JSONObject();
                    oneText.put(noteOneTextString, noteText);
                    textArray.put(oneText);
                }

                noteObject.put(noteTextString, textArray);

                JSONArray checkArray = new JSONArray();
                for(boolean oneChecked : note.getItemInChecklistIsChecked()) {
                    JSONObject itemIsChecked = new JSONObject();
                    itemIsChecked.put(noteCheckListOneChecked, oneChecked);
                    checkArray.put(itemIsChecked);
                }

                noteObject.put(noteCheckListArray, checkArray);
                noteObject.put(noteCategoryString, note.getCategory());

                //save media
                JSONArray mediaFMArray = new JSONArray();
                for(String mediaPath : note.getMediaFilePaths()) {
                    JSONObject mediaFilePath = new JSONObject();
                    mediaFilePath.put(noteOneMediaPathString, mediaPath);
                    mediaFMArray.put(mediaFilePath);
                }
                noteObject.put(noteMediFilePathsString, mediaFMArray);

                noteObject.put(noteLockedString, false);

                // Same id rule as for user notes: 0 is replaced by the current time only in the
                // written file.
                if(note.getId() != 0L) {
                    noteObject.put(noteIdString, note.getId());
                }
                else {
                    noteObject.put(noteIdString, Calendar.getInstance().getTime().getTime());
                }
                if(note.getDateEdited() != null) {
                    noteObject.put(noteEditedDateString, note.getDateEdited().getTime());
                }
                else {
                    noteObject.put(noteEditedDateString, Calendar.getInstance().getTime());
                }
                noteObject.put(notePinnedString, false);
                noteObject.put(noteShowDateString, note.isShowDate());
                noteObject.put(noteReminderOnString, false);

                predefinedNotesArray.put(noteObject);
            }

            // Password and lock type come from preferences on every save, defaulting to "" and 0,
            // so the file always mirrors the current lock settings.
            String val = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE).getString("KEY_PASSWORD", "");
            int lockType = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE).getInt("KEY_LOCK_TYPE", 0);
            // Only whether a password exists is logged, never its value.
            Log.v("PASSWORD_TEST", "write json pass set: " + !val.isEmpty());
            wholeJson.put(passwordString, val);
            wholeJson.put(lockTypeString, lockType);
            wholeJson.put(userCategoriesString, categoryArray);
            wholeJson.put(notesString, noteArray);
            wholeJson.put(predefinedNotesString, predefinedNotesArray);

            // FileWriter opened without append truncates the file, so the backup always holds
            // exactly one JSON object on a single line.
            File backupFile = FileMethods.createInternalBackupFile(activity);
            BufferedWriter bw = new BufferedWriter(new FileWriter(backupFile));
            bw.write(wholeJson.toString());
            bw.close();

        } catch(Exception e) {
            Log.e("JSON_WRITE", "JSON write error:  " + e.getMessage());
        }
    }

    /**
     * Rebuilds all three Constants lists from the backup file. Preference flags choose between
     * first-run defaults and the placeholder-only start, and also decide whether the one-time lock
     * and id conversions run. The lists are replaced first, so a failure partway through leaves
     * them partly filled.
     */
    public static void readJSON(Context activity) {

        Log.v("NOTE_ACTIVITY_TEST", "readJSON");

        // New list objects are assigned rather than clearing the old ones, so any code holding a
        // reference to the previous lists keeps the stale data.
        Constants.USER_DEFINED_CATEGORIES = new ArrayList<>();
        Constants.NOTE_ENTRIES = new ArrayList<>();
        Constants.PREDEFINED_NOTES = new ArrayList<>();

        // The first-run flag defaults to true, so a fresh install is treated as a first run; the
        // other three flags default to false.
        boolean firstTimeInApp = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE).getBoolean("KEY_FIRST_TIME_IN_APP", true);
        boolean resetDataInApp = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE).getBoolean("KEY_RESET_DATA_IN_APP", false);
        boolean idConverted = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE).getBoolean("id_converted", false);
        boolean lockConverted = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE).getBoolean("lock_converted", false);

        // On a first run or after resetAllData, the default categories (placeholder first) and
        // default predefined notes are loaded before the file, and whatever the file holds is
        // appended after them. Otherwise only the placeholder is added, so index 0 is the
        // placeholder in both paths.
        if(firstTimeInApp || resetDataInApp) {
            Constants.USER_DEFINED_CATEGORIES.addAll(getDefaultUserDefinedCategories(activity));
            Constants.PREDEFINED_NOTES.addAll(getDefaultPredefinedNotes(activity));

            // The flags are cleared at once, and again near the end of the method, so the defaults
            // are not loaded a second time on the next read.
            activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE).edit().putBoolean("KEY_FIRST_TIME_IN_APP", false).apply();
            activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE).edit().putBoolean("KEY_RESET_DATA_IN_APP", false).apply();
        } else {
            Constants.USER_DEFINED_CATEGORIES.add(new CategoryObject(0, activity.getString(R.string.remove_note_category)));
        }

        try {
            final File internalFile = FileMethods.createInternalBackupFile(activity);
            if(!internalFile.exists()) {
                Log.e("NOTE_ACTIVITY_TEST", "fajl NE postoji");
            } else {
                Log.v("NOTE_ACTIVITY_TEST", "fajl postoji");
            }

            // A missing file throws FileNotFoundException, which the catch below logs; the lists
            // then keep only what was added above.
            FileInputStream fIn = new FileInputStream(internalFile);
            BufferedReader br = new BufferedReader(new InputStreamReader(fIn));

            String str;
            StringBuilder sb = new StringBuilder();
            // readLine drops line breaks, which is harmless here because writeJSON writes the
            // whole object on one line.
            while((str = br.readLine()) != null) {
                sb.append(str);
            }
            String data = sb.toString();
            wholeJson = new JSONObject(data);

            String pass = "";
            // Older files may lack these keys, so the password defaults to "" and the lock type to
            // 0 instead of failing.
            if(wholeJson.has(passwordString)) {
                pass = wholeJson.getString(passwordString);
            }
            int lockType = 0;
            if(wholeJson.has(lockTypeString)) {
                lockType = wholeJson.getInt(lockTypeString);
            }

            // a stored password without a lock type is treated as lock type 1
            if(!lockConverted) {
                if(!pass.equals("") && lockType == 0) {
                    lockType = 1;
                }
                // The flag is set whether or not anything changed, so this conversion runs at most
                // once per install.
                activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE).edit().putBoolean("lock_converted", true).apply();
            }

            // The file's values overwrite the preferences on every read, so the backup file is the
            // source of truth for the password and lock type.
            activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE).edit().putString("KEY_PASSWORD", pass).apply();
            activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE).edit().putInt("KEY_LOCK_TYPE", lockType).apply();

            // A missing top-level array key makes getJSONArray throw JSONException, which jumps to
            // the outer catch and skips all loading after that point.
            JSONArray categoryArray = wholeJson.getJSONArray(userCategoriesString);
            if(categoryArray != null) {
                for (int i = 0; i < categoryArray.length(); i++) {
                    int categoryNumber = categoryArray.getJSONObject(i).getInt(categoryNumberString);
                    String categoryName = categoryArray.getJSONObject(i).getString(categoryNameString);
                    // Entries numbered 0 are skipped because index 0 already holds the placeholder
                    // added above; without this, each save and load cycle would add another
                    // placeholder.
                    if(categoryNumber != 0 && categoryName != activity.getString(R.string.remove_note_category)) {
                        Constants.USER_DEFINED_CATEGORIES.add(new CategoryObject(categoryNumber, categoryName));
                    }
                }
            }

            JSONArray noteArray = wholeJson.getJSONArray(notesString);
            if(noteArray != null) {
                for (int i = 0; i < noteArray.length(); i++) {
                    // Each note is parsed in its own try, so one malformed note is logged and
                    // dropped while the remaining notes still load.
                    try {
                        int noteType = noteArray.getJSONObject(i).getInt(noteTypeString);
                        String title = noteArray.getJSONObject(i).getString(noteTitleString);
                        JSONArray textArray = noteArray.getJSONObject(i).getJSONArray(noteTextString);
                        ArrayList<String> textOrChecklistArrayList = new ArrayList<>();
                        for (int j = 0; j < textArray.length(); j++) {
                            textOrChecklistArrayList.add(textArray.getJSONObject(j).getString(noteOneTextString));
                        }
                        JSONArray checkArray = noteArray.getJSONObject(i).getJSONArray(noteCheckListArray);
                        ArrayList<Boolean> itemsInChecklistIsCheckedArrayList = new ArrayList<>();
                        for (int j = 0; j < checkArray.length(); j++) {
                            itemsInChecklistIsCheckedArrayList.add(checkArray.getJSONObject(j).getBoolean(noteCheckListOneChecked));
                        }

                        int tmpCategory = noteArray.getJSONObject(i).getInt(noteCategoryString);
                        // The stored category is an index into USER_DEFINED_CATEGORIES, so
                        // categories must be loaded before notes. If the index is out of range or
                        // that entry's color index fails the check, the note falls back to 0, the
                        // placeholder category.
                        int category = tmpCategory >= 0 && tmpCategory < Constants.USER_DEFINED_CATEGORIES.size() && NoteMethods.checkIfCategoriesHaveColorIndex(Constants.USER_DEFINED_CATEGORIES.get(tmpCategory).getColorIndex()) ? tmpCategory : 0;

                        JSONArray mediaArray = noteArray.getJSONObject(i).getJSONArray(noteMediFilePathsString);
                        ArrayList<String> mediaFilePaths = new ArrayList<>();
                        for (int j = 0; j < mediaArray.length(); j++) {
                            mediaFilePaths.add(mediaArray.getJSONObject(j).getString(noteOneMediaPathString));
                        }

                        boolean isLocked = noteArray.getJSONObject(i).getBoolean(noteLockedString);
                        boolean notePinned = false;
                        // Files written without the pinned key still load; the note is then
                        // treated as not pinned.
                        try {
                            notePinned = noteArray.getJSONObject(i).getBoolean(notePinnedString);
                        } catch (JSONException je) {
                            notePinned = false;
                        }

                        long date = 0L;
                        // A stored id of 0 gets the current time plus the loop index, so notes
                        // filled in during the same load get distinct ids; for example, at i = 2
                        // the id is now + 2.
                        if (noteArray.getJSONObject(i).getLong(noteIdString) == 0L) {
                            date = Calendar.getInstance().getTime().getTime() + i;
                        } else {
                            date = noteArray.getJSONObject(i).getLong(noteIdString);
                        }

                        // A missing edit date leaves 0 here, and the branch below then uses the
                        // current time.
                        long dateEditedLong = 0L;
                        try {
                            dateEditedLong = noteArray.getJSONObject(i).getLong(noteEditedDateString);
                        } catch (JSONException e) {
                        }

                        Date dateEdited = null;
                        if (dateEditedLong == 0L) {
                            dateEdited = Calendar.getInstance().getTime();
                        } else {
                            dateEdited = new Date();
                            dateEdited.setTime(noteArray.getJSONObject(i).getLong(noteEditedDateString));
                        }

                        boolean showDateOnNote = noteArray.getJSONObject(i).getBoolean(noteShowDateString);
                        boolean reminderOn = false;
                        // The stored reminder flag is kept only when NoteMethods.dateIsNewer
                        // accepts the edited time; otherwise the note loads with its reminder off.
                        // dateEdited is always non-null at this point, since both branches above
                        // set it.
                        if (dateEdited != null && NoteMethods.dateIsNewer(dateEdited.getTime())) {
                            reminderOn = noteArray.getJSONObject(i).getBoolean(noteReminderOnString);
                        }

                        NoteObject noteObject = new NoteObject(noteType, title, textOrChecklistArrayList, itemsInChecklistIsCheckedArrayList, category, mediaFilePaths, isLocked, date, dateEdited, showDateOnNote, reminderOn, notePinned);
                        Constants.NOTE_ENTRIES.add(noteObject);
                    } catch(JSONException e) {
                        Log.e("NOTE_ACTIVITY_TEST", "note error: " + e.getMessage());
                    }
                }
            } else {
                Log.e("NOTE_ACTIVITY_TEST", "noteEntries == null");
            }

            JSONArray predefinedNotesArray = wholeJson.getJSONArray(predefinedNotesString);
            if(predefinedNotesArray != null) {
                // Unlike the user-note loop, these entries have no try of their own, so one
                // malformed predefined note throws to the outer catch and stops the loading of
                // every later one.
                for (int i = 0; i < predefinedNotesArray.length(); i++) {
                    int noteType = predefinedNotesArray.getJSONObject(i).getInt(noteTypeString);
                    String title = predefinedNotesArray.getJSONObject(i).getString(noteTitleString);
                    JSONArray textArray = predefinedNotesArray.getJSONObject(i).getJSONArray(noteTextString);
                    ArrayList<String> textOrChecklistArrayList = new ArrayList<>();
                    for (int j = 0; j < textArray.length(); j++) {
                        textOrChecklistArrayList.add(textArray.getJSONObject(j).getString(noteOneTextString));
                    }
                    JSONArray checkArray = predefinedNotesArray.getJSONObject(i).getJSONArray(noteCheckListArray);
                    ArrayList<Boolean> itemsInChecklistIsCheckedArrayList = new ArrayList<>();
                    for (int j = 0; j < checkArray.length(); j++) {
                        itemsInChecklistIsCheckedArrayList.add(checkArray.getJSONObject(j).getBoolean(noteCheckListOneChecked));
                    }

                    // Same position check as for user notes, which relies on categories being
                    // loaded before this loop.
                    int tmpCategory = predefinedNotesArray.getJSONObject(i).getInt(noteCategoryString);
                    int category = tmpCategory >= 0 && tmpCategory < Constants.USER_DEFINED_CATEGORIES.size() && NoteMethods.checkIfCategoriesHaveColorIndex(Constants.USER_DEFINED_CATEGORIES.get(tmpCategory).getColorIndex()) ? tmpCategory : 0;

                    JSONArray mediaArray = predefinedNotesArray.getJSONObject(i).getJSONArray(noteMediFilePathsString);
                    ArrayList<String> mediaFilePaths = new ArrayList<>();
                    for (int j = 0; j < mediaArray.length(); j++) {
                        mediaFilePaths.add(mediaArray.getJSONObject(j).getString(noteOneMediaPathString));
                    }

                    boolean isLocked = predefinedNotesArray.getJSONObject(i).getBoolean(noteLockedString);

                    // until the one-time id conversion has run, predefined ids are regenerated from the current time
                    long predefinedId = 0L;
                    // Before the conversion, any stored id becomes nonzero or is handled below,
                    // and both paths end at the current time plus i. For example, a stored id of 3
                    // at i = 1 becomes 4, then now + 1. A stored 0 at i = 0 stays 0 and also
                    // becomes now + 0.
                    if(!idConverted) {
                        try {
                            predefinedId = predefinedNotesArray.getJSONObject(i).getLong(noteIdString) + i;
                        } catch(Exception e) {
                            Log.e("JSON_READ", "predefinedNotes convert date: " + e.getMessage());
                        }
                    }
                    else {
                        try {
                            // After the conversion, the stored id is kept as is; a missing or
                            // unreadable id leaves 0, which is replaced by the current time
                            // without the index.
                            predefinedId = predefinedNotesArray.getJSONObject(i).getLong(noteIdString);
                        } catch(Exception e) {
                            Log.e("JSON_READ", "predefinedNotes convert date: " + e.getMessage());
                        }
                    }
                    if(predefinedId == 0) {
                        if(!idConverted) {
                            predefinedId = Calendar.getInstance().getTime().getTime() + i;
                        }
                        else {
                            predefinedId = Calendar.getInstance().getTime().getTime();
                        }
                    } else {
                        if(!idConverted) {
                            predefinedId = i + Calendar.getInstance().getTime().getTime();
                        }
                    }

                    // When NoteMethodsKKt.predefinedIdExists returns true for the id, it is
                    // replaced with the current time plus the loop index.
                    predefinedId = NoteMethodsKKt.predefinedIdExists(predefinedId) ? Calendar.getInstance().getTime().getTime() + i : predefinedId;

                    long dateEditedLong = 0L;
                    try {
                        dateEditedLong = predefinedNotesArray.getJSONObject(i).getLong(noteEditedDateString);
                    } catch(Exception e) {
                    }

                    Date dateEdited = null;
                    if (dateEditedLong == 0L) {
                        dateEdited = Calendar.getInstance().getTime();
                    } else {
                        dateEdited = new Date();
                        dateEdited.setTime(predefinedNotesArray.getJSONObject(i).getLong(noteEditedDateString));
                    }

                    boolean showDate = predefinedNotesArray.getJSONObject(i).getBoolean(noteShowDateString);
                    // Unlike the user-note loop, reminderOn is read unconditionally here, so a
                    // predefined note missing this key throws and ends loading.
                    boolean reminderOn = predefinedNotesArray.getJSONObject(i).getBoolean(noteReminderOnString);

                    // Predefined notes are always loaded unpinned, matching the false that
                    // writeJSON stores.
                    NoteObject predefinedNote = new NoteObject(noteType, title, textOrChecklistArrayList, itemsInChecklistIsCheckedArrayList, category, mediaFilePaths, isLocked, predefinedId, dateEdited, showDate, reminderOn, false);
                    Constants.PREDEFINED_NOTES.add(predefinedNote);
                }
            }
        } catch(NullPointerException e) {
            Log.e("JSON_READ", "New internal backup file: " + e.getMessage());
        }catch(FileNotFoundException e) {
            Log.e("JSON_READ", "New internal backup file: " + e.getMessage());
        } catch(IOException e) {
            Log.e("JSON_READ", "New internal backup file: " + e.getMessage());
        }catch(JSONException e) {
            Log.e("JSON_READ", "New internal backup file: " + e.getMessage());
        }

        // After a first run or a reset, the merged defaults and file data are saved right away so
        // the defaults persist even if the file was missing.
        if(firstTimeInApp || resetDataInApp) {
            activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE).edit().putBoolean("KEY_RESET_DATA_IN_APP", false).apply();
            activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE).edit().putBoolean("KEY_FIRST_TIME_IN_APP", false).apply();
            JSONHelper.writeJSON(activity);
        }

        // The id conversion is marked done and the regenerated predefined ids are saved. On a
        // first launch, this and the block above both run, so the file is written twice.
        if(!idConverted) {
            activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE).edit().putBoolean("id_converted", true).apply();
            JSONHelper.writeJSON(activity);
        }
    }

    /**
     * Swaps index 0 for a placeholder built from the current locale's string; this assumes index 0
     * is the placeholder, as readJSON arranges. A null or empty list is left untouched.
     */
    public static void onLanguageChanged(Context context) {
        if(Constants.USER_DEFINED_CATEGORIES != null && !Constants.USER_DEFINED_CATEGORIES.isEmpty()) {
            Constants.USER_DEFINED_CATEGORIES.set(0, new CategoryObject(0, context.getString(R.string.remove_note_category)));
        }
    }

    /**
     * Returns the placeholder at index 0 followed by the first four entries of the predefined
     * color and name arrays, paired by position, with each color used as the category number. Both
     * resource arrays need at least four entries, or an index exception is thrown.
     */
    public static ArrayList<CategoryObject> getDefaultUserDefinedCategories(Context context) {
        ArrayList<CategoryObject> userDefinedCategoriesArrayList = new ArrayList<>();
        userDefinedCategoriesArrayList.add(new CategoryObject(0, context.getString(R.string.remove_note_category)));
        userDefinedCategoriesArrayList.add(new CategoryObject(context.getResources().getIntArray(R.array.predefined_category_colors)[0], context.getResources().getStringArray(R.array.predefined_category_names)[0]));
        userDefinedCategoriesArrayList.add(new CategoryObject(context.getResources().getIntArray(R.array.predefined_category_colors)[1], context.getResources().getStringArray(R.array.predefined_category_names)[1]));
        userDefinedCategoriesArrayList.add(new CategoryObject(context.getResources().getIntArray(R.array.predefined_category_colors)[2], context.getResources().getStringArray(R.array.predefined_category_names)[2]));
        userDefinedCategoriesArrayList.add(new CategoryObject(context.getResources().getIntArray(R.array.predefined_category_colors)[3], context.getResources().getStringArray(R.array.predefined_category_names)[3]));
        return userDefinedCategoriesArrayList;
    }

    /**
     * Builds four starter notes with fixed ids 1 to 4. Because those ids are nonzero, writeJSON
     * stores them unchanged. Each note's category is taken by position from the
     * predefined_note_categories array and is later checked by readJSON as an index into the
     * category list.
     */
    public static ArrayList<NoteObject> getDefaultPredefinedNotes(Context context) {
        ArrayList<NoteObject> predefinedNotesList = new ArrayList<>();

        NoteObject shoppingnote = new NoteObject();
        shoppingnote.setTitle(context.getString(R.string.predefined_entry_shopping_title));
        shoppingnote.setCategory(context.getResources().getIntArray(R.array.predefined_note_categories)[0]);
        // Type 1 is given six body items with six matching flags, while the type-0 notes below
        // each get one text and one flag, so the flag list always matches the text list in length.
        shoppingnote.setNoteType(1);
        shoppingnote.setId(1L);

        ArrayList<String> textOrCheckListNoteArray = new ArrayList<>();
        textOrCheckListNoteArray.add(context.getResources().getStringArray(R.array.predefined_entry_shopping_body)[0]);
        textOrCheckListNoteArray.add(context.getResources().getStringArray(R.array.predefined_entry_shopping_body)[1]);
        textOrCheckListNoteArray.add(context.getResources().getStringArray(R.array.predefined_entry_shopping_body)[2]);
        textOrCheckListNoteArray.add(context.getResources().getStringArray(R.array.predefined_entry_shopping_body)[3]);
        textOrCheckListNoteArray.add(context.getResources().getStringArray(R.array.predefined_entry_shopping_body)[4]);
        textOrCheckListNoteArray.add(context.getResources().getStringArray(R.array.predefined_entry_shopping_body)[5]);

        shoppingnote.setTextOrChecklist(textOrCheckListNoteArray);

        // All six items start unchecked, one flag per body item added above.
        ArrayList<Boolean> checkListNoteArray = new ArrayList<>();
        checkListNoteArray.add(false);
        checkListNoteArray.add(false);
        checkListNoteArray.add(false);
        checkListNoteArray.add(false);
        checkListNoteArray.add(false);
        checkListNoteArray.add(false);
        shoppingnote.setItemInChecklistIsChecked(checkListNoteArray);

        predefinedNotesList.add(shoppingnote);

        NoteObject businessNote = new NoteObject();
        businessNote.setTitle(context.getString(R.string.predefined_entry_business_title));
        businessNote.setNoteType(0);
        ArrayList<String> noteText1 = new ArrayList<>();
        noteText1.add(context.getString(R.string.predefined_entry_business_body));
        ArrayList<Boolean> noteChecklist1 = new ArrayList<>();
        noteChecklist1.add(Boolean.FALSE);

        businessNote.setTextOrChecklist(noteText1);
        businessNote.setItemInChecklistIsChecked(noteChecklist1);
        businessNote.setCategory(context.getResources().getIntArray(R.array.predefined_note_categories)[1]);
        businessNote.setId(2L);

        predefinedNotesList.add(businessNote);

        NoteObject healthNote = new NoteObject();
        healthNote.setTitle(context.getString(R.string.predefined_entry_health_title));
        healthNote.setNoteType(0);
        ArrayList<String> noteText2 = new ArrayList<>();
        noteText2.add(context.getString(R.string.predefined_entry_health_body));
        ArrayList<Boolean> noteChecklist2 = new ArrayList<>();
        noteChecklist2.add(Boolean.FALSE);

        healthNote.setTextOrChecklist(noteText2);
        healthNote.setItemInChecklistIsChecked(noteChecklist2);
        healthNote.setCategory(context.getResources().getIntArray(R.array.predefined_note_categories)[2]);
        healthNote.setId(3L);

        predefinedNotesList.add(healthNote);

        NoteObject kidsNote = new NoteObject();
        kidsNote.setTitle(context.getString(R.string.predefined_entry_kids_title));
        kidsNote.setNoteType(0);
        ArrayList<String> noteText3 = new ArrayList<>();
        noteText3.add(context.getString(R.string.predefined_entry_kids_body));
        ArrayList<Boolean> noteChecklist3 = new ArrayList<>();
        noteChecklist3.add(Boolean.FALSE);

        kidsNote.setTextOrChecklist(noteText3);
        kidsNote.setItemInChecklistIsChecked(noteChecklist3);
        kidsNote.setCategory(context.getResources().getIntArray(R.array.predefined_note_categories)[3]);
        kidsNote.setId(4L);

        predefinedNotesList.add(kidsNote);

        return predefinedNotesList;
    }

    //reset functions
    public static void resetNotes(Context context) {
        // Replaces the note list with an empty one and saves at once, so the file no longer holds
        // any user notes; categories and predefined notes are written unchanged.
        Constants.NOTE_ENTRIES = new ArrayList<>();
        writeJSON(context);
    }

    public static void resetCategories(Context context) {
        // This also removes the index-0 placeholder, so until readJSON runs again, category
        // position 0 no longer refers to the placeholder.
        Constants.USER_DEFINED_CATEGORIES = new ArrayList<>();
        writeJSON(context);
    }

    public static void resetPredefinedNotes(Context context) {
        // Only the predefined list is cleared; the empty array is written, and later reads load
        // none unless the reset flag brings back the defaults.
        Constants.PREDEFINED_NOTES = new ArrayList<>();
        writeJSON(context);
    }

    /**
     * Clears all three lists, the stored password and the recovery mail, and sets the reset flag
     * so the next readJSON loads defaults. It then deletes the backup directory's files and writes
     * a file with empty arrays. The lock type preference is not cleared, so writeJSON still stores
     * its current value.
     */
    public static void resetAllData(Context context) {
        Constants.NOTE_ENTRIES = new ArrayList<>();
        Constants.USER_DEFINED_CATEGORIES = new ArrayList<>();
        Constants.PREDEFINED_NOTES = new ArrayList<>();
        // The password is cleared before writeJSON runs, so the new file stores an empty password
        // and the next readJSON copies "" back into preferences.
        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit().putString("KEY_PASSWORD", "").apply();
        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit().putString("KEY_RECOVERY_MAIL", "").apply();
        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit().putBoolean("KEY_RESET_DATA_IN_APP", true).apply();
        HelperManagerShared.deleteFilesFromBackupDirectory(context);
        writeJSON(context);
    }
}
