/*
 * Keeps the app's appearance settings (fonts, theme color, checkbox style, time mode, paper style,
 * first day of week) in one lazily created shared instance. It mirrors them in SharedPreferences
 * named after the package. initializeThemes must run before the other methods, because it opens
 * the preferences, loads the typefaces and theme colors, and reads every stored index. Each setter
 * updates the in-memory field and persists it with apply(). The typeface and theme-color getters
 * fall back to defaults when an index does not fit the loaded data.
 */
package note.alvilio.com.shared;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;

import androidx.core.content.ContextCompat;

import com.tormevel.my.color.note.notepad.R;

import java.util.ArrayList;

public class GlobalThemeVariables {

    /**
     * Filled with one resolved color per theme index, so globalThemeIndex must stay within 0 to
     * number_of_themes - 1.
     */
    private ArrayList<Integer> themeColors;

    private int firstDayOfWeek;

    /**
     * Holds one Typeface per asset path in R.array.fonts_array, in array order, and is indexed by
     * globalTypefaceIndex.
     */
    private Typeface[] fonts;
    private int globalTypefaceIndex;
    private Typeface globalInterfaceTypeface;

    private int globalCheckboxIndex;
    private int globalTimeMode;
    private int globalThemeIndex;
    private int globalPaperStyleIndex;

    private SharedPreferences globalSpf;

    /**
     * Is null until the first getInstance call creates it; after that every caller shares this one
     * object.
     */
    private static GlobalThemeVariables ourInstance;

    public static GlobalThemeVariables getInstance() {
        if (ourInstance == null) ourInstance = new GlobalThemeVariables();
        return ourInstance;
    }

    private GlobalThemeVariables() {

    }

    public void initializeThemes(Context context) {

        globalSpf = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);

        String[] fontsArray = context.getResources().getStringArray(R.array.fonts_array);
        fonts = new Typeface[fontsArray.length];
        for (int i = 0; i < fontsArray.length; i++) {
            // Builds every typeface in the list at initialization, so getGlobalTypeface later only
            // does an array lookup.
            fonts[i] = Typeface.createFromAsset(context.getAssets(), fontsArray[i]);
        }
        globalTypefaceIndex = globalSpf.getInt("KEY_SELECTED_FONT", 0);

        globalInterfaceTypeface = Typeface.createFromAsset(context.getAssets(), "Inter-Medium.ttf");

        firstDayOfWeek = globalSpf.getInt("KEY_FIRST_DAY_OF_WEEK", 1);

        globalThemeIndex = globalSpf.getInt("KEY_SELECTED_THEME", 0);
        themeColors = new ArrayList<>();
        // Resolves colors by resource name, so number_of_themes = 3 reads theme_color_0,
        // theme_color_1 and theme_color_2; each such color must exist for every index below the
        // count.
        for (int i = 0; i < context.getResources().getInteger(R.integer.number_of_themes); i++) {
            themeColors.add(context.getColor(context.getResources().getIdentifier("theme_color_" + i, "color", context.getPackageName())));
        }

        globalCheckboxIndex = globalSpf.getInt("KEY_SELECTED_CHECKBOX", 0);
        globalTimeMode = globalSpf.getInt("KEY_SELECTED_TIME_MODE", 0);
        globalPaperStyleIndex = globalSpf.getInt("KEY_SELECTED_PAPER_STYLE", 0);

    }

    public int getLogoThemeColor(Context context) {
        // Finds the logo color by name from the current theme index, e.g. theme 4 reads
        // logo_color_4.
        return ContextCompat.getColor(context,
            context.getResources().getIdentifier("logo_color_" + globalThemeIndex, "color", context.getPackageName())
        );
    }

    public Typeface getGlobalTypeface() {
        try {
            // An index outside the array, or a fonts array that has not been loaded yet, throws
            // here and is caught, giving Typeface.DEFAULT.
            return fonts[globalTypefaceIndex];
        } catch (Exception e) {
            return Typeface.DEFAULT;
        }
    }

    public void setGlobalTypefaceIndex(int globalTypefaceIndex) {
        this.globalTypefaceIndex = globalTypefaceIndex;
        globalSpf.edit().putInt("KEY_SELECTED_FONT", globalTypefaceIndex).apply();
    }

    public Typeface getGlobalInterfaceTypeface() {
        if (globalInterfaceTypeface != null) {
            return globalInterfaceTypeface;
        } else {
            return Typeface.DEFAULT;
        }
    }

    public int getGlobalTypefaceIndex() {
        return globalTypefaceIndex;
    }

    public void setGlobalThemeIndex(int globalThemeIndex) {
        this.globalThemeIndex = globalThemeIndex;
        globalSpf.edit().putInt("KEY_SELECTED_THEME", globalThemeIndex).apply();
    }

    public int getGlobalThemeColor() {
        try {
            // With 5 loaded colors and a stored index of 7, get throws, so the index is reset and
            // persisted as 0 and the first color is returned. When no colors are loaded, the
            // fallback is opaque white and the stored index is left alone.
            return themeColors.get(globalThemeIndex);
        } catch (Exception e) {
            if (themeColors != null && themeColors.size() > 0) {
                setGlobalThemeIndex(0);
                return themeColors.get(0);
            } else {
                return 0xFFFFFFFF;
            }
        }
    }

    public int getGlobalThemeIndex() {
        return globalThemeIndex;
    }

    public int getFirstDayOfWeek() {
        return firstDayOfWeek;
    }

    public void setFirstDayOfWeek(int firstDayOfWeek) {
        globalSpf.edit().putInt("KEY_FIRST_DAY_OF_WEEK", firstDayOfWeek).apply();
        this.firstDayOfWeek = firstDayOfWeek;
    }

    public int getGlobalCheckboxIndex() {
        return globalCheckboxIndex;
    }

    public void setGlobalCheckboxIndex(int globalCheckboxIndex) {
        this.globalCheckboxIndex = globalCheckboxIndex;
        globalSpf.edit().putInt("KEY_SELECTED_CHECKBOX", globalCheckboxIndex).apply();
    }

    public int getGlobalTimeMode() {
        return globalTimeMode;
    }

    public void setGlobalTimeMode(int globalTimeMode) {
        globalSpf.edit().putInt("KEY_SELECTED_TIME_MODE", globalTimeMode).apply();
        this.globalTimeMode = globalTimeMode;
    }

    public int getGlobalPaperStyleIndex() {
        return globalPaperStyleIndex;
    }

    public void setGlobalPaperStyleIndex(int globalPaperStyleIndex) {
        // Preferences may not be initialized yet
        if (globalSpf != null) {
            globalSpf.edit().putInt("KEY_SELECTED_PAPER_STYLE", globalPaperStyleIndex).apply();
            // When the preferences are missing, the in-memory value is not updated either, so the
            // getter keeps returning the old style.
            this.globalPaperStyleIndex = globalPaperStyleIndex;
        }
    }

    public boolean isWinterizeThemeApplied() {
        // Reads the index through the getter and compares it with Constants.WINTER_THEME.
        return getGlobalThemeIndex() == Constants.WINTER_THEME;
    }

}
