/*
 * Keeps the app's notes, categories, archived entries and lock settings in one JSON backup file,
 * and mirrors them in the shared static lists of NoteStore and Constants. loadData recreates those
 * lists and seeds them with built-in categories and sample notes on first run or after a reset
 * request. It then parses the backup file into the lists and copies the file's password and lock
 * type into shared preferences. saveData walks the same lists and those preferences and rewrites
 * the whole file, so it expects loadData to have created the lists first. Two one-time migration
 * flags in preferences, "id_converted" and "lock_converted", change how dates and the lock type
 * are read until they are set.
 */
package app.notes.storage;

import android.content.Context;
import android.util.Log;

import com.tormevel.my.color.note.notepad.R;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import note.alvilio.com.shared.Constants;
import note.alvilio.com.shared.lock.LockType;
import notes.model.NoteRecord;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All members are static, so every caller shares one set of lists, one preferences file and the
 * single json field.
 */
public class NoteStorage {

    /**
     * Holds the object parsed by the last successful loadData, or the one built by the last
     * saveData; each saveData replaces it before building.
     */
    private static JSONObject json;
    /**
     * Keys in the preferences file named after the package; the password and lock type are copied
     * there from the file on load and read back from there on save.
     */
    private static final String KEY_PASSWORD = "KEY_PASSWORD";
    private static final String KEY_LOCK_TYPE = "KEY_LOCK_TYPE";
    private static final String KEY_FIRST_TIME_IN_APP = "KEY_FIRST_TIME_IN_APP";
    private static final String KEY_RESET_DATA_IN_APP = "KEY_RESET_DATA_IN_APP";

    /**
     * Builds four sample notes from resources, so predefined_entry_shopping_body needs at least
     * six entries and predefined_note_categories at least four, or indexing throws
     * ArrayIndexOutOfBoundsException.
     */
    public static ArrayList<NoteRecord> getPredefinedNotes(Context context) {

        ArrayList<NoteRecord> dataList = new ArrayList<NoteRecord>();

        NoteRecord record = new NoteRecord();

        record.setTitle(context.getString(R.string.predefined_entry_shopping_title));
        record.setCategory(context.getResources().getIntArray(R.array.predefined_note_categories)[0]);
        // Type 1 goes with six entries that each have their own flag; the three notes below use
        // type 0 with a single body string.
        record.setNoteType(1);
        // The small dates 1 to 4 are nonzero, so loadData does not treat them as missing; after
        // the id migration it keeps them, unless DrawableUtils.predefinedIdExists reports one as
        // taken.
        record.setDate(1L);

        ArrayList<String> textOrChecklist = new ArrayList<>();
        textOrChecklist.add(context.getResources().getStringArray(R.array.predefined_entry_shopping_body)[0]);
        textOrChecklist.add(context.getResources().getStringArray(R.array.predefined_entry_shopping_body)[1]);
        textOrChecklist.add(context.getResources().getStringArray(R.array.predefined_entry_shopping_body)[2]);
        textOrChecklist.add(context.getResources().getStringArray(R.array.predefined_entry_shopping_body)[3]);
        textOrChecklist.add(context.getResources().getStringArray(R.array.predefined_entry_shopping_body)[4]);
        textOrChecklist.add(context.getResources().getStringArray(R.array.predefined_entry_shopping_body)[5]);
        record.setTextOrChecklist(textOrChecklist);

        // One flag per entry in textOrChecklist, six false values for six strings; each text note
        // below gets one false flag so the two lists stay the same length.
        ArrayList<Boolean> itemChecked = new ArrayList<>();

        itemChecked.add(false);
        itemChecked.add(false);
        itemChecked.add(false);
        itemChecked.add(false);
        itemChecked.add(false);
        itemChecked.add(false);

        record.setItemChecked(itemChecked);

        dataList.add(record);

        // A fresh record and fresh lists for each note, so no two samples share a list object.
        record = new NoteRecord();

        record.setTitle(context.getString(R.string.predefined_entry_business_title));
        record.setNoteType(0);

        textOrChecklist = new ArrayList<>();
        textOrChecklist.add(context.getString(R.string.predefined_entry_business_body));
        itemChecked = new ArrayList<>();
        itemChecked.add(false);

        record.setTextOrChecklist(textOrChecklist);
        record.setItemChecked(itemChecked);
        record.setCategory(context.getResources().getIntArray(R.array.predefined_note_categories)[1]);
        record.setDate(2L);

        dataList.add(record);

        record = new NoteRecord();

        record.setTitle(context.getString(R.string.predefined_entry_health_title));
        record.setNoteType(0);

        textOrChecklist = new ArrayList<>();
        textOrChecklist.add(context.getString(R.string.predefined_entry_health_body));
        itemChecked = new ArrayList<>();
        itemChecked.add(false);

        record.setTextOrChecklist(textOrChecklist);
        record.setItemChecked(itemChecked);
        record.setCategory(context.getResources().getIntArray(R.array.predefined_note_categories)[2]);
        record.setDate(3L);

        dataList.add(record);

        record = new NoteRecord();

        record.setTitle(context.getString(R.string.predefined_entry_kids_title));
        record.setNoteType(0);

        textOrChecklist = new ArrayList<>();
        textOrChecklist.add(context.getString(R.string.predefined_entry_kids_body));
        itemChecked = new ArrayList<>();
        itemChecked.add(false);

        record.setTextOrChecklist(textOrChecklist);
        record.setItemChecked(itemChecked);
        record.setCategory(context.getResources().getIntArray(R.array.predefined_note_categories)[3]);
        record.setDate(4L);

        dataList.add(record);

        return dataList;
    }

    /**
     * Index 0 is always category number 0 with the "remove" label, and loadData treats number 0 as
     * no category. The other four pair a color int with a name by index, and that color int
     * becomes the category number that saveData writes and loadData reads back.
     */
    public static ArrayList<Category> getPredefinedCategories (Context context) {

        ArrayList<Category> dataList = new ArrayList<>();

        dataList.add(new Category(0, context.getString(R.string.remove_note_category)));

        dataList.add(new Category(context.getResources().getIntArray(R.array.predefined_category_colors)[0],
                context.getResources().getStringArray(R.array.predefined_category_names)[0]));

        dataList.add(new Category(context.getResources().getIntArray(R.array.predefined_category_colors)[1],
                context.getResources().getStringArray(R.array.predefined_category_names)[1]));

        dataList.add(new Category(context.getResources().getIntArray(R.array.predefined_category_colors)[2],
                context.getResources().getStringArray(R.array.predefined_category_names)[2]));

        dataList.add(new Category(context.getResources().getIntArray(R.array.predefined_category_colors)[3],
                context.getResources().getStringArray(R.array.predefined_category_names)[3]));

        return dataList;
    }

    /**
     * Rebuilds entry 0 from the current resource string and leaves the rest alone; it does nothing
     * when the list is null or empty.
     */
    public static void resetFirstCategory (Context context) {
        if (NoteStore.categories != null && !NoteStore.categories.isEmpty()) {
            NoteStore.categories.set(0, new Category(0, context.getString(R.string.remove_note_category)));
        }
    }

    /**
     * Must run before saveData, because it creates the lists that saveData iterates.
     */
    public static void loadData (Context context){

        Log.v ("NOTE_ACTIVITY_TEST", "readJSON");

        // The chained assignment makes the NoteStore and Constants fields refer to the same list
        // object, so an addition through either is seen through both.
        NoteStore.categories = Constants.USER_DEFINED_CATEGORIES = new ArrayList<>();
        NoteStore.notes = Constants.NOTE_ENTRIES = new ArrayList<>();
        // archivedNotes and predefinedNotes are one list. The sample notes and the file's
        // "predefinedNotes" array both land in it, and saveData writes it back under that same
        // key.
        NoteStore.archivedNotes = NoteStore.predefinedNotes = Constants.PREDEFINED_NOTES = new ArrayList<>();

        // First-run defaults to true, so a fresh install takes the seeding branch; the other flags
        // default to false.
        boolean firstTimeInApp = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getBoolean(KEY_FIRST_TIME_IN_APP, true);
        boolean resetDataInApp = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getBoolean(KEY_RESET_DATA_IN_APP, false);
        boolean idConverted = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getBoolean("id_converted", false);
        boolean lockConverted = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getBoolean("lock_converted", false);

        // On seeding, index 0 gets the number-0 entry from getPredefinedCategories, and the sample
        // notes go into the archived list. Both flags are cleared here and again after loading.
        if (firstTimeInApp || resetDataInApp) {
            NoteStore.categories.addAll(getPredefinedCategories (context));
            NoteStore.archivedNotes.addAll(getPredefinedNotes (context));

            context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit().putBoolean(KEY_FIRST_TIME_IN_APP, false).apply();
            context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit().putBoolean(KEY_RESET_DATA_IN_APP, false).apply();

        } else {
            // Without seeding only the number-0 entry is added, so categories read from the file
            // start at index 1.
            NoteStore.categories.add(new Category (0, context.getString(R.string.remove_note_category)));
        }

        // Reading and parsing share one try. Any IOException, JSONException or
        // NullPointerException at this level abandons the rest of the load, while the lists keep
        // whatever was added before the failure.
        try {

            File file = MediaUtils.getBackupJsonFile(context);

            // Existence is only logged. A missing file makes FileInputStream throw
            // FileNotFoundException, which is an IOException and is caught at the bottom, so the
            // seeded data stands.
            if (file.exists()) {
                Log.v ("NOTE_ACTIVITY_TEST", "fajl postoji");
            } else {
                Log.e ("NOTE_ACTIVITY_TEST", "fajl NE postoji");
            }

            FileInputStream fis = new FileInputStream(file);
            InputStreamReader isr = new InputStreamReader(fis);
            BufferedReader bufferedReader = new BufferedReader(isr);
            StringBuilder sb = new StringBuilder();

            String line;

            // readLine drops line terminators, so lines are joined directly; saveData writes the
            // whole object with a single toString call.
            while ((line = bufferedReader.readLine()) != null) {
                sb.append(line);
            }

            json = new JSONObject(sb.toString());

            // Defaults used when the keys are absent: an empty password and LOCK_NONE.
            String password = "";

            if (json.has("passwordString"))
                password = json.getString("passwordString");

            int lockTypeJson = LockType.LOCK_NONE;

            if (json.has("lockTypeString"))
                lockTypeJson = json.getInt("lockTypeString");

            // One-time lock migration: a file holding a nonempty password with LOCK_NONE, or with
            // no lock type at all, is treated as LOCK_PASSWORD. The flag is set only if parsing
            // got this far, so a missing file leaves the migration pending.
            if (!lockConverted) {

                if (!password.equals("") && lockTypeJson == LockType.LOCK_NONE)
                    lockTypeJson = LockType.LOCK_PASSWORD;

                context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit().putBoolean("lock_converted", true).apply();
            }

            // The file overwrites both preferences on every successful load, and saveData reads
            // them back, so the values round-trip through the file.
            context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit().putString(KEY_PASSWORD, password).apply();
            context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit().putInt(KEY_LOCK_TYPE, lockTypeJson).apply();

            // A missing "userCategories" key makes getJSONArray throw JSONException, which the
            // outer catch handles, so notes and predefined notes are then skipped too.
            JSONArray userCategories = json.getJSONArray("userCategories");

            if (userCategories != null) {
                for (int i = 0; i < userCategories.length(); i++) {

                    int categoryId = userCategories.getJSONObject(i).getInt("categoryNumber");
                    String categoryName = userCategories.getJSONObject(i).getString ("categoryName");

                    // Entries with number 0 are skipped because index 0 already holds the
                    // none-entry; saveData also writes that entry, so without this each save and
                    // load would add another copy.
                    if (categoryId != 0 && (categoryName != context.getString(R.string.remove_note_category))) {
                        NoteStore.categories.add(new Category(categoryId, categoryName));
                    }
                }
            }

            // Each note is parsed in its own try, so a malformed note is logged and skipped while
            // the rest still load.
            JSONArray noteEntries = json.getJSONArray("notes");

            if (noteEntries != null) {
                for (int i = 0; i < noteEntries.length(); i++) {

                    Log.v("NOTE_CONVERSION", i + ". note");

                    try {

                        // Required keys here are noteType, title, textOrChecklist,
                        // itemInChecklistIsChecked, category, mediaFilePaths, isLocked, date and
                        // showDate. notePinned and dateEdited are optional, and reminderOn is
                        // needed only when the time check below passes.
                        int noteType = noteEntries.getJSONObject(i).getInt("noteType");
                        String noteTitle = noteEntries.getJSONObject(i).getString("title");
                        JSONArray textOrChecklistJson = noteEntries.getJSONObject(i).getJSONArray("textOrChecklist");
                        ArrayList<String> textOrChecklist = new ArrayList<>();
                        for (int z = 0; z < textOrChecklistJson.length(); z++) {
                            textOrChecklist.add(textOrChecklistJson.getJSONObject(z).getString("text"));
                        }

                        JSONArray itemInChecklistIsCheckedJson = noteEntries.getJSONObject(i).getJSONArray("itemInChecklistIsChecked");
                        ArrayList<Boolean> itemInChecklistIsChecked = new ArrayList<>();
                        for (int z = 0; z < itemInChecklistIsCheckedJson.length(); z++) {
                            itemInChecklistIsChecked.add(itemInChecklistIsCheckedJson.getJSONObject(z).getBoolean("noteCheckListOneChecked"));
                        }

                        // The stored category is a position in NoteStore.categories. It must be in
                        // range, and that entry's number must pass NoteUtils.containsCategoryId;
                        // for example, with five categories a stored 7 becomes 0.
                        int category = noteEntries.getJSONObject(i).getInt("category");

                        boolean containsCategory = category >= 0 && category < NoteStore.categories.size()
                                && NoteUtils.containsCategoryId(NoteStore.categories.get(category).getCategoryNumber());

                        if (!containsCategory) { // unknown category falls back to none
                            category = 0;
                        }

                        JSONArray mediaFilePathsJson = noteEntries.getJSONObject(i).getJSONArray("mediaFilePaths");
                        ArrayList<String> mediaFilePaths = new ArrayList<>();
                        for (int z = 0; z < mediaFilePathsJson.length(); z++) {
                            mediaFilePaths.add(mediaFilePathsJson.getJSONObject(z).getString("path"));
                        }
                        boolean isLocked = noteEntries.getJSONObject(i).getBoolean("isLocked");
                        boolean notePinned = false; // default when missing

                        // notePinned is optional; a missing key throws JSONException, which is
                        // swallowed, leaving false.
                        try {
                            notePinned = noteEntries.getJSONObject(i).getBoolean("notePinned");
                        } catch (JSONException e) {
                        }

                        long dateLong = noteEntries.getJSONObject(i).getLong("date");
                        Log.v("NOTE_CONVERSION", "date long: " + dateLong);
                        // A date of 0 becomes the current time plus the note's index, so several
                        // undated notes in one load get different values; i = 0 and i = 1 differ
                        // by 1 ms.
                        if (dateLong == 0) {
                            dateLong = Calendar.getInstance().getTime().getTime() + i;
                        } else {
                            dateLong = noteEntries.getJSONObject(i).getLong("date");
                        }

                        Log.v("NOTE_CONVERSION", "date: " + dateLong);

                        long dateEditedLong = 0;
                        // dateEdited is optional; a missing key or a 0 both leave dateEditedLong
                        // at 0 and fall back to the note's date.
                        try {
                            dateEditedLong = noteEntries.getJSONObject(i).getLong("dateEdited");
                        } catch (JSONException e) {
                        }

                        Log.v("NOTE_CONVERSION", "1 dateEditedLong: " + dateEditedLong);

                        Date dateEdited;

                        if (dateEditedLong == 0) {
                            dateEdited = new Date(dateLong); // long date saved as dateEdited if dateEdited is empty
                        } else {
                            dateEdited = new Date();
                            dateEdited.setTime(noteEntries.getJSONObject(i).getLong("dateEdited"));
                        }

                        Log.v("NOTE_CONVERSION", "dateEdited: " + dateEdited);

                        boolean showDate = noteEntries.getJSONObject(i).getBoolean("showDate");

                        boolean reminderOn = false;

                        // reminderOn is read only when dateEdited lies in the future according to
                        // NoteUtils.isFutureTime; otherwise it stays false and the key is not
                        // required.
                        if (NoteUtils.isFutureTime(dateEdited.getTime()))
                            reminderOn = noteEntries.getJSONObject(i).getBoolean("reminderOn");

                        NoteRecord record = new NoteRecord(noteType, noteTitle, textOrChecklist, itemInChecklistIsChecked, category, mediaFilePaths, isLocked, dateLong, dateEdited, showDate, reminderOn, notePinned);

                        NoteStore.notes.add(record);

                    } catch (JSONException e) {
                        Log.e("NOTE_ACTIVITY_TEST", "note error: " + e.getMessage());
                    }
                }
            } else {
                Log.e("NOTE_ACTIVITY_TEST", "noteEntries == null");
            }

            // No per-item try here. One malformed predefined note throws to the outer catch and
            // stops the remaining ones, while those already added stay in the list.
            JSONArray predefinedNotes = json.getJSONArray("predefinedNotes");

            if (predefinedNotes != null) {
                for (int i = 0; i < predefinedNotes.length(); i++) {

                    int noteType = predefinedNotes.getJSONObject(i).getInt("noteType");
                    String noteTitle = predefinedNotes.getJSONObject(i).getString("title");
                    JSONArray textOrChecklistJson = predefinedNotes.getJSONObject(i).getJSONArray("textOrChecklist");
                    ArrayList<String> textOrChecklist = new ArrayList<>();
                    for (int z = 0; z < textOrChecklistJson.length(); z++) {
                        textOrChecklist.add(textOrChecklistJson.getJSONObject(z).getString("text"));
                    }

                    JSONArray itemInChecklistIsCheckedJson = predefinedNotes.getJSONObject(i).getJSONArray("itemInChecklistIsChecked");
                    ArrayList<Boolean> itemInChecklistIsChecked = new ArrayList<>();
                    for (int z = 0; z < itemInChecklistIsCheckedJson.length(); z++) {
                        itemInChecklistIsChecked.add(itemInChecklistIsCheckedJson.getJSONObject(z).getBoolean("noteCheckListOneChecked"));
                    }

                    // The same fallback as for user notes: an out-of-range index, or one whose
                    // number NoteUtils.containsCategoryId rejects, becomes 0.
                    int category = predefinedNotes.getJSONObject(i).getInt("category");

                    boolean containsCategory = category >= 0 && category < NoteStore.categories.size()
                            && NoteUtils.containsCategoryId(NoteStore.categories.get(category).getCategoryNumber());

                    if (!containsCategory) { // unknown category falls back to none
                        category = 0;
                    }

                    JSONArray mediaFilePathsJson = predefinedNotes.getJSONObject(i).getJSONArray("mediaFilePaths");
                    ArrayList<String> mediaFilePaths = new ArrayList<>();
                    for (int z = 0; z < mediaFilePathsJson.length(); z++) {
                        mediaFilePaths.add(mediaFilePathsJson.getJSONObject(z).getString("path"));
                    }

                    boolean isLocked = predefinedNotes.getJSONObject(i).getBoolean("isLocked");

                    // Before the id migration every path below ends at the current time plus i,
                    // whatever was stored. For example, with i = 2 and a stored 5, the value 7 is
                    // nonzero, so it becomes now + 2. After the migration a stored nonzero date is
                    // kept, and 0 becomes the current time.
                    long dateLong;

                    if (!idConverted) {

                        try {
                            dateLong = predefinedNotes.getJSONObject(i).getLong("date") + i; // offset by index keeps dates distinct
                        } catch (Exception e) {
                            Log.e("JSON_READ", "predefinedNotes convert date: " + e.getMessage());
                            dateLong = 0;
                        }

                    } else {

                        try {
                            dateLong = predefinedNotes.getJSONObject(i).getLong("date");
                        } catch (Exception e) {
                            Log.e("JSON_READ", "predefinedNotes convert date: " + e.getMessage());
                            dateLong = 0;
                        }
                    }

                    if (dateLong == 0) {

                        if (idConverted) {
                            dateLong = Calendar.getInstance().getTime().getTime();
                        } else {
                            dateLong = Calendar.getInstance().getTime().getTime() + i; // offset by index keeps dates distinct
                        }
                    } else {
                        if (!idConverted) {
                            dateLong = Calendar.getInstance().getTime().getTime() + i; // offset by index keeps dates distinct
                        }
                    }

                    // When DrawableUtils.predefinedIdExists accepts the value, it is replaced by
                    // the current time plus i, whichever branch produced it.
                    if (DrawableUtils.predefinedIdExists(dateLong))
                        dateLong = Calendar.getInstance().getTime().getTime() + i; // offset by index keeps dates distinct

                    // dateEdited is optional; a missing key or a 0 becomes the current time,
                    // unlike user notes, which fall back to their date.
                    long dateEditedLong = 0;

                    try {
                        dateEditedLong = predefinedNotes.getJSONObject(i).getLong("dateEdited");
                    } catch (Exception e) {
                    }

                    Date dateEdited;

                    if (dateEditedLong == 0) {
                        dateEdited = Calendar.getInstance().getTime();
                    } else {
                        dateEdited = new Date();
                        dateEdited.setTime(predefinedNotes.getJSONObject(i).getLong("dateEdited"));
                    }

                    // showDate and reminderOn are both required here, and reminderOn is not gated
                    // on a future time.
                    boolean showDate = predefinedNotes.getJSONObject(i).getBoolean("showDate");
                    boolean reminderOn = predefinedNotes.getJSONObject(i).getBoolean("reminderOn");

                    // Predefined notes are always loaded unpinned, which matches the false that
                    // saveData writes for them.
                    NoteRecord record = new NoteRecord(noteType, noteTitle, textOrChecklist, itemInChecklistIsChecked, category, mediaFilePaths, isLocked, dateLong, dateEdited, showDate, reminderOn, false);

                    NoteStore.archivedNotes.add(record);
                }
            }
        } catch (NullPointerException | IOException | JSONException e) {
            // Failures are only logged. Control then falls through to the saves below, so a first
            // run with no file still writes the seeded data.
            Log.e("JSON_READ", "New internal backup file: " + e.getMessage());
        }

        // Runs even if reading failed, so seeded categories and sample notes reach a new file
        // straight away.
        if (firstTimeInApp || resetDataInApp) {
            context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit().putBoolean(KEY_RESET_DATA_IN_APP, false).apply();
            context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit().putBoolean(KEY_FIRST_TIME_IN_APP, false).apply();
            saveData(context);
        }

        // Marks the id migration done and saves, so the current-time dates assigned above are
        // written and read back unchanged on the next load. On a first launch both saves may run.
        if (!idConverted) {
            context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit().putBoolean("id_converted", true).apply();
            saveData(context);
        }
    }

    /**
     * Builds the whole object from the current lists and overwrites the file; nothing is merged
     * with what is already on disk. A null list makes the for-each throw NullPointerException,
     * which is caught, and since writing comes last the old file is left untouched.
     */
    public static void saveData(Context context) {

        json = new JSONObject();
        JSONArray userCategories = new JSONArray();
        JSONArray userNotes = new JSONArray();
        JSONArray predefinedNotes = new JSONArray();

        try {
            // Every category is written, including the number-0 entry at index 0, which loadData
            // skips when reading.
            JSONObject jsonObj;

            // USER CATEGORIES SAVE
            for (Category category : NoteStore.categories) {
                jsonObj = new JSONObject();
                jsonObj.put("categoryNumber",category.getCategoryNumber());
                jsonObj.put("categoryName", category.getCategoryName());
                userCategories.put(jsonObj);
            }

            // USER NOTES SAVE
            for (NoteRecord record : NoteStore.notes) {
                jsonObj = new JSONObject();
                jsonObj.put("noteType",record.getNoteType());
                jsonObj.put("title",record.getTitle());

                JSONArray jsonObjTextOrCheckList = new JSONArray();
                JSONObject jsonObjText;

                // Each string and each flag is wrapped in its own object under "text" and
                // "noteCheckListOneChecked", the shape loadData unwraps; the two arrays keep the
                // lengths of the record's lists.
                for (String item : record.getTextOrChecklist()) {
                    jsonObjText = new JSONObject();
                    jsonObjText.put("text", item);
                    jsonObjTextOrCheckList.put(jsonObjText);
                }
                jsonObj.put("textOrChecklist", jsonObjTextOrCheckList);

                JSONArray jsonObjItemInChecklistIsChecked = new JSONArray();
                JSONObject jsonObjChecked;

                for (boolean item : record.getItemChecked()) {
                    jsonObjChecked = new JSONObject();
                    jsonObjChecked.put("noteCheckListOneChecked", item);
                    jsonObjItemInChecklistIsChecked.put(jsonObjChecked);
                }

                jsonObj.put ("itemInChecklistIsChecked", jsonObjItemInChecklistIsChecked);
                // Written as the position in NoteStore.categories, which loadData range-checks on
                // the way back in.
                jsonObj.put ("category", record.getCategory());

                JSONArray jsonObjMediaFilePaths = new JSONArray();
                JSONObject jsonObjPath;

                for (String item : record.getMediaFilePaths()) {
                    jsonObjPath = new JSONObject();
                    jsonObjPath.put("path", item);
                    jsonObjMediaFilePaths.put(jsonObjPath);
                }

                jsonObj.put("mediaFilePaths", jsonObjMediaFilePaths);

                jsonObj.put("isLocked", record.isLocked());

                // A date of 0 is replaced by the save time, so a user note is never written with
                // date 0.
                if (record.getDate() != 0) {
                    jsonObj.put("date", record.getDate());
                } else {
                    jsonObj.put("date", Calendar.getInstance().getTime().getTime());
                }

                if (record.getDateEdited() != null) {
                    jsonObj.put("dateEdited", record.getDateEdited().getTime());
                } else {
                    jsonObj.put("dateEdited", Calendar.getInstance().getTime());
                }

                // notePinned is always written for user notes, although loadData also accepts
                // files without it.
                jsonObj.put("notePinned", record.isPinned());

                jsonObj.put("showDate", record.isShowDate());

                jsonObj.put("reminderOn", record.isReminderOn());

                userNotes.put(jsonObj);
            }

            // PREDEFINED NOTES SAVE
                for (NoteRecord record : NoteStore.archivedNotes) {
                    // Archived notes are written with isLocked, notePinned and reminderOn forced
                    // to false, whatever the records hold.
                    jsonObj = new JSONObject();
                    jsonObj.put("noteType", record.getNoteType());
                    jsonObj.put("title", record.getTitle());

                    JSONArray jsonObjTextOrCheckList = new JSONArray();
                    JSONObject jsonObjText;

                    for (String item : record.getTextOrChecklist()) {
                        jsonObjText = new JSONObject();
                        jsonObjText.put("text", item);
                        jsonObjTextOrCheckList.put(jsonObjText);
                    }
                    jsonObj.put("textOrChecklist", jsonObjTextOrCheckList);

                    JSONArray jsonObjItemInChecklistIsChecked = new JSONArray();
                    JSONObject jsonObjChecked;

                    for (boolean item : record.getItemChecked()) {
                        jsonObjChecked = new JSONObject();
                        jsonObjChecked.put("noteCheckListOneChecked", item);
                        jsonObjItemInChecklistIsChecked.put(jsonObjChecked);
                    }

                    jsonObj.put("itemInChecklistIsChecked", jsonObjItemInChecklistIsChecked);
                    jsonObj.put("category", record.getCategory());

                    JSONArray jsonObjMediaFilePaths = new JSONArray();
                    JSONObject jsonObjPath;

                    for (String item : record.getMediaFilePaths()) {
                        jsonObjPath = new JSONObject();
                        jsonObjPath.put("path", item);
                        jsonObjMediaFilePaths.put(jsonObjPath);
                    }

                    jsonObj.put("mediaFilePaths", jsonObjMediaFilePaths);

                    jsonObj.put("isLocked", false);

                    if (record.getDate() != 0) {
                        jsonObj.put("date", record.getDate());
                    } else {
                        jsonObj.put("date", Calendar.getInstance().getTime().getTime());
                    }

                    if (record.getDateEdited() != null) {
                        jsonObj.put("dateEdited", record.getDateEdited().getTime());
                    } else {
                        jsonObj.put("dateEdited", Calendar.getInstance().getTime());
                    }

                    jsonObj.put("notePinned", false);

                    jsonObj.put("showDate", record.isShowDate());

                    jsonObj.put("reminderOn", false);

                    predefinedNotes.put(jsonObj);
                }

            // Password and lock type come from preferences, which loadData filled from the
            // previous file, so they survive each rewrite.
            String password = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getString(KEY_PASSWORD, "");
            int lockType = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getInt(KEY_LOCK_TYPE, LockType.LOCK_NONE);

            Log.v("PASSWORD_TEST", "write json pass");

            json.put("passwordString",password);
            json.put ("lockTypeString", lockType);
            json.put ("userCategories", userCategories);
            json.put ("notes", userNotes);
            json.put ("predefinedNotes", predefinedNotes);

            // The FileWriter opens only after the whole object is built, so a failure while
            // building leaves the previous file intact; opening it truncates the old contents.
            File file = MediaUtils.getBackupJsonFile(context);
            FileWriter fileWriter;
            fileWriter = new FileWriter(file);

            BufferedWriter bufferedWriter = new BufferedWriter(fileWriter);
            bufferedWriter.write(json.toString());
            bufferedWriter.close();

        } catch (Exception e) {
            // Errors are only logged, and callers get no signal that the save failed.
            Log.e("JSON_WRITE", "JSON write error:  " + e.getMessage());
        }
    }
}
