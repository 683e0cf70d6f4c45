/*
 * Sets each appearance choice through the shared AppSettings and the language through ColorUtils,
 * then proves they were persisted by reading them back with a separate GlobalThemeVariables
 * instance that starts empty. It also checks that the first day of the week is 1 before any change
 * and that the theme color follows theme 3 at once.
 */
package app.notes.storage;

import static org.junit.Assert.*;

import android.content.Context;

import java.lang.reflect.Constructor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import note.alvilio.com.shared.GlobalThemeVariables;

@RunWith(RobolectricTestRunner.class)
public class AppSettingsTest {

    @Test
    public void choicesPersistAcrossAFreshLoad() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AppSettings settings = AppSettings.getInstance();
        settings.loadSettings(context);
        assertEquals(1, settings.getFirstDayOfWeek());
        settings.setSelectedTheme(3);
        settings.setSelectedFont(2);
        settings.setSelectedCheckbox(4);
        settings.setPaperStyle(5);
        settings.setTimeMode(1);
        settings.setFirstDayOfWeek(2);
        ColorUtils.saveLanguage(context, "de");
        assertEquals(context.getColor(com.tormevel.my.color.note.notepad.R.color.theme_color_3), settings.getThemeColor());

        // The private constructor is opened by reflection, so the new instance holds none of the
        // values set above in memory and can only get them when initializeThemes reads storage.
        Constructor<GlobalThemeVariables> fresh = GlobalThemeVariables.class.getDeclaredConstructor();
        fresh.setAccessible(true);
        GlobalThemeVariables reloaded = fresh.newInstance();
        reloaded.initializeThemes(context);
        assertEquals(3, reloaded.getGlobalThemeIndex());
        assertEquals(2, reloaded.getGlobalTypefaceIndex());
        assertEquals(4, reloaded.getGlobalCheckboxIndex());
        assertEquals(5, reloaded.getGlobalPaperStyleIndex());
        assertEquals(1, reloaded.getGlobalTimeMode());
        assertEquals(2, reloaded.getFirstDayOfWeek());
        // The language is read raw from the preferences file named after the package, under the
        // key KEY_LANGUAGE.
        assertEquals(context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE)
                .getString("KEY_LANGUAGE", ""), "de");
        assertEquals(1, ColorUtils.getDefaultIndex(context));
    }
}
