/*
 * Gathers app-wide constants: names for intent extras and actions, preference keys for settings
 * and purchases, integer codes for internet state, grid adapter, time format and header modes, and
 * positions of settings items. The string keys act only as identifiers, so the code that writes an
 * extra or preference and the code that reads it must use the same constant.
 */
package note.alvilio.com.shared;

import java.util.ArrayList;

import app.notes.storage.Category;
import notes.model.NoteRecord;

/**
 * The three lists are static and shared by every caller, and they stay null until
 * NoteStorage.loadData assigns them (together with the same lists in NoteStore).
 */
public class Constants {
    public static ArrayList<NoteRecord> NOTE_ENTRIES;
    public static ArrayList<NoteRecord> PREDEFINED_NOTES;
    public final static String NEW_NOTE_TYPE_INTENT_EXTRAS = "NEW_NOTE_TYPE_INTENT_EXTRAS";
    public final static String INTENT_FILTER_DATE_SELECTED = "INTENT_FILTER_DATE_SELECTED";
    public static final String INTENT_FROM_SHORTCUT = "INTENT_FROM_SHORTCUT";
    public static final String INTENT_NOTE_ID = "INTENT_NOTE_ID";
    public static final String INTENT_FROM_ALARM = "INTENT_FROM_ALARM";
    /**
     * Unlike its name, the value ends with an underscore, so it differs from a key spelled from
     * the name.
     */
    public static final String INTENT_WIDGET_ID = "INTENT_WIDGET_ID_";
    public static final String DATE_INTENT = "DATE_INTENT";
    public static final String ACTION_FOREGROUND_START = "ACTION_FOREGROUND_START";
    public static final String ACTION_FOREGROUND_STOP = "ACTION_FOREGROUND_STOP";
    /**
     * The value ends with a space that belongs to the key, so matching lookups must use this
     * constant rather than a retyped literal.
     */
    public static final String NEW_PREDEFINED_NOTE_INTENT_EXTRAS = "NEW_PREDEFINED_NOTE_INTENT_EXTRAS ";
    /**
     * This key also carries a trailing space inside the string.
     */
    public final static String NEW_NOTE_FROM_PREDEFINED = "NEW_NOTE_FROM_PREDEFINED ";
    public static final String INTENT_SELECTED_CATEGORY = "INTENT_SELECTED_CATEGORY";


    //SETTINGS
    public final static String KEY_SETTINGS_FIRST_TIME = "KEY_SETTINGS_FIRST_TIME";
    public final static String KEY_LANGUAGE = "KEY_LANGUAGE";
    public final static String KEY_SELECTED_THEME = "KEY_SELECTED_THEME";
    public final static String KEY_SELECTED_PAPER_STYLE = "KEY_SELECTED_PAPER_STYLE";
    public final static String KEY_SELECTED_CHECKBOX = "KEY_SELECTED_CHECKBOX";
    public final static String KEY_SELECTED_FONT = "KEY_SELECTED_FONT";
    public final static String KEY_FIRST_DAY_OF_WEEK = "KEY_FIRST_DAY_OF_WEEK";
    public final static String KEY_SELECTED_TIME_MODE = "KEY_SELECTED_TIME_MODE";
    public final static String KEY_LOCK_TYPE = "KEY_LOCK_TYPE";
    public final static String KEY_PASSWORD = "KEY_PASSWORD";
    public final static String KEY_RECOVERY_MAIL = "KEY_RECOVERY_MAIL";
    public static final String KEY_RECOVERY_CONSENT_ACCEPTED = "KEY_RECOVERY_CONSENT_ACCEPTED";

    //FILE IO BUFFER SIZE
    public static final int BUFFER = 1024;

    //INTERNET CHECK
    public static final int INTERNET_OFF = 0;
    /**
     * Codes run 0 for off, 1 for mobile data and 2 for Wi-Fi, each distinct so a caller can switch
     * on the result.
     */
    public static final int INTERNET_MOBILE_DATA = 1;
    public static final int INTERNET_WIFI = 2;

    //GRID ADAPTER MODES
    public static final int GRID_ADAPTER_MODE_CHECKBOX = 1;
    /**
     * The modes start at 1, so no grid adapter mode uses 0.
     */
    public static final int GRID_ADAPTER_MODE_PAPER = 2;

    //TIME FORMATS
    public static final int TIME_MODE_24_H = 0;
    /**
     * 0 selects 24-hour display and 1 selects AM/PM.
     */
    public static final int TIME_MODE_AM_PM = 1;

    public final static String ADD_NEW_LABEL_UNLOCKED = "ADD_NEW_LABEL_UNLOCKED";
    public final static String FILE_ATTACHMENT_UNLOCKED = "FILE_ATTACHMENT_UNLOCKED";
    public final static String CAMERA_PHOTO_UNLOCKED = "CAMERA_PHOTO_UNLOCKED";
    public final static String INTENT_DRAWING_PATH = "INTENT_DRAWING_PATH";

    //PURCHASES
    public final static String START_PREMIUM_KEY = "START_PREMIUM_KEY";
    public final static String REMOVE_ADS_PURCHASED = "REMOVE_ADS_PURCHASED";
    public final static String KEY_RESET_DATA_IN_APP = "KEY_RESET_DATA_IN_APP";
    public static final String KEY_FIRST_TIME_IN_APP = "KEY_FIRST_TIME_IN_APP";

    //ARRAYS
    public static ArrayList<Category> USER_DEFINED_CATEGORIES;

    public static final int WINTER_THEME = 16;

    /**
     * This is an inner class, yet its members are compile-time constants, so they are read as
     * Constants.SettingsItem.NAME with no enclosing instance.
     */
    public class SettingsItem {
        /**
         * Values run 0 through 16 with no gaps or repeats, seventeen items in all; inserting one
         * in the middle means renumbering every later item.
         */
        public static final int REMOVE_ADS = 0, PREDEFINED = 1, NOTE_LABELS = 2, LANGUAGE = 3,
                APPLICATION_THEME = 4, PAPER_STYLE = 5, CHECKBOX_STYLE = 6, FONT = 7,
                TIME_FORMAT = 8, FIRST_DAY_OF_THE_WEEK = 9,
                BACKUP_AND_RESTORE = 10, RESET_DATA = 11, PASSWORD = 12,
                PASSWORD_RECOVERY_MAIL = 13, REPORT_A_BUG = 14, RATE_US = 15,
                PRIVACY_POLICY = 16;
    }

    //HEADER MODES
    public static final int HEADER_MODE_NOTES = 0, HEADER_MODE_CALENDAR = 1, HEADER_MODE_SEARCH = 2,
            HEADER_MODE_SETTINGS = 3, HEADER_MODE_CUSTOMIZATION = 4;

    /**
     * Named booleans for the predefined-note flag, so call sites read as words rather than a bare
     * true or false.
     */
    public static final boolean IS_PREDEFINED_NOTE = true;
    public static final boolean IS_NOT_PREDEFINED_NOTE = false;
    /**
     * Duration in milliseconds: 300 ms is 0.3 seconds.
     */
    public static final int DELETE_FOOTER_ANIMATION_TIME_MS = 300;
}
