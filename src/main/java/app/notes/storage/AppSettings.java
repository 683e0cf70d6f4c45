/*
 * Gives the screens one shared object for the appearance settings, and every call passes straight
 * to the GlobalThemeVariables singleton. Nothing is cached here, so each read shows that
 * singleton's current value. loadSettings is the only call that takes a context, which it hands to
 * initializeThemes; the getters and setters only read and write what the singleton holds.
 */
package app.notes.storage;

import android.content.Context;
import android.graphics.Typeface;

import note.alvilio.com.shared.GlobalThemeVariables;

/**
 * The appearance settings (theme, note font, checkbox and paper style, time format, first day of
 * the week) under the names the screens use; GlobalThemeVariables holds and persists them.
 */
public class AppSettings {

    /**
     * Created when the class loads, and getInstance returns this same object.
     */
    public static final AppSettings instance = new AppSettings();

    /**
     * Fetched once at construction, and all state lives in that singleton, so a second AppSettings
     * object would still see the same values.
     */
    private final GlobalThemeVariables themes = GlobalThemeVariables.getInstance();

    public static AppSettings getInstance() {
        return instance;
    }

    public void loadSettings(Context context) {
        themes.initializeThemes(context);
    }

    public int getThemeColor() {
        return themes.getGlobalThemeColor();
    }

    /**
     * getUiTypeface and getTypeface both return the interface typeface, while getSelectedTypeface
     * and getGlobalTypeface both return the note typeface.
     */
    public Typeface getUiTypeface() {
        return themes.getGlobalInterfaceTypeface();
    }

    public Typeface getTypeface() {
        return themes.getGlobalInterfaceTypeface();
    }

    public Typeface getSelectedTypeface() {
        return themes.getGlobalTypeface();
    }

    public Typeface getGlobalTypeface() {
        return themes.getGlobalTypeface();
    }

    public int getSelectedTheme() {
        return themes.getGlobalThemeIndex();
    }

    /**
     * Indices pass through unchanged, and this class checks no range.
     */
    public void setSelectedTheme(int theme) {
        themes.setGlobalThemeIndex(theme);
    }

    public int getSelectedFont() {
        return themes.getGlobalTypefaceIndex();
    }

    public void setSelectedFont(int font) {
        themes.setGlobalTypefaceIndex(font);
    }

    public int getSelectedCheckbox() {
        return themes.getGlobalCheckboxIndex();
    }

    public void setSelectedCheckbox(int checkbox) {
        themes.setGlobalCheckboxIndex(checkbox);
    }

    public int getTimeMode() {
        return themes.getGlobalTimeMode();
    }

    public void setTimeMode(int timeMode) {
        themes.setGlobalTimeMode(timeMode);
    }

    public int getPaperStyle() {
        return themes.getGlobalPaperStyleIndex();
    }

    public void setPaperStyle(int paperStyle) {
        themes.setGlobalPaperStyleIndex(paperStyle);
    }

    public int getFirstDayOfWeek() {
        return themes.getFirstDayOfWeek();
    }

    public void setFirstDayOfWeek(int firstDayOfWeek) {
        themes.setFirstDayOfWeek(firstDayOfWeek);
    }
}
