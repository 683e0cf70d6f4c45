/*
 * Opens each settings screen, taps one choice, reloads AppSettings and checks the saved value; it
 * also covers the label editor and the tutorial pager. AppSettings is a single shared instance, so
 * loadSettings reloads it before each test. resetTapGuard clears HelperManager's static last-tap
 * time by reflection, and tapRow waits a second on the main looper before every tap, because rows
 * ignore a tap within 600 ms of the last. Other test classes call resetTapGuard for the same
 * reason.
 */
package com.alvilio.note.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvilio.note.activities.noteActivity.NoteActivity;
import com.alvilio.note.activities.paperStyleActivity.PaperStyleActivity;
import com.alvilio.note.activities.themeSelectionActivity.ThemeSelectionActivity;
import com.alvilio.note.helpers.ScreenMetrics;
import com.tormevel.my.color.note.notepad.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.binding.TutorialBinding;
import app.notes.storage.AppSettings;
import app.notes.storage.Category;
import app.notes.storage.ColorUtils;
import app.notes.storage.NoteStorage;
import app.notes.storage.NoteStore;
import notes.model.NoteRecord;

/** Each settings screen saves the choice tapped and the app reads it back after a fresh load. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final AppSettings settings = AppSettings.getInstance();

    @Before
    public void loadSettings() {
        resetTapGuard();
        settings.loadSettings(context);
        ScreenMetrics.getInstance().measure(((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay());
    }

    /** HelperManager's double-tap guard keeps the last tap time across tests; the clock restarts with each test. */
    public static void resetTapGuard() {
        try {
            // The field is looked up by name, so renaming it breaks this at run time, not at
            // compile time. It is static, so setLong takes null for the instance.
            java.lang.reflect.Field last = com.alvilio.note.helpers.HelperManager.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            // A missing field fails the test rather than leaving taps to be silently dropped.
            throw new AssertionError(e);
        }
    }

    private static void tapRow(Activity activity, int recyclerId, int position) {
        RecyclerView list = activity.findViewById(recyclerId);
        // Scrolls so the holder at that position is laid out before
        // findViewHolderForAdapterPosition asks for it.
        list.scrollToPosition(position);
        // rows ignore a tap that comes within 600 ms of the last one (HelperManager's guard)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private void reload() {
        settings.loadSettings(context);
    }

    @Test
    public void checkboxFontAndPaperGridsSaveTheTappedStyle() {
        // Each screen saves on tap, so three separate screens can be built and one reload then
        // reads all three choices.
        tapRow(Robolectric.buildActivity(CheckboxActivity.class).setup().get(), R.id.checkbox_recycler, 0);
        tapRow(Robolectric.buildActivity(FontActivity.class).setup().get(), R.id.font_recycler, 2);
        tapRow(Robolectric.buildActivity(PaperStyleActivity.class).setup().get(), R.id.paper_recycler, 3);
        // Reading after a reload checks what was stored, not just the shared instance. Checkbox
        // row 0 reads back as style 6, while font row 2 and paper row 3 keep their row numbers.
        reload();
        // the checkbox grid lists the styles last first
        assertEquals(6, settings.getSelectedCheckbox());
        assertEquals(2, settings.getSelectedFont());
        assertEquals(3, settings.getPaperStyle());
    }

    @Test
    public void timeFormatAndFirstDayButtonsSaveAtOnce() {
        Robolectric.buildActivity(TimeFormatActivity.class).setup().get().findViewById(R.id.mode_am_pm_button).performClick();
        Robolectric.buildActivity(FirstDayOfWeekActivity.class).setup().get().findViewById(R.id.first_day_monday).performClick();
        reload();
        assertEquals(1, settings.getTimeMode());
        // AM/PM is stored as time mode 1 and Monday as first day 2.
        assertEquals(2, settings.getFirstDayOfWeek());

        // a reminder at 12:30 in the editor, shown in AM/PM
        NoteStorage.loadData(context);
        // The deprecated Date constructor takes the year minus 1900 and a zero-based month; only
        // the 12:30 time matters here, and in AM/PM form half past noon reads 12:30 PM.
        NoteStore.notes.add(new NoteRecord(0, "Lunch", new ArrayList<>(List.of("")), new ArrayList<>(List.of(false)), 0,
                new ArrayList<>(), false, 1000L, new Date(126, 2, 10, 12, 30), true, true, false));
        // Opens the note with id 1000 in the editor, which shows its reminder in the saved time
        // mode.
        NoteActivity editor = Robolectric.buildActivity(NoteActivity.class, new Intent(context, NoteActivity.class).putExtra("INTENT_NOTE_ID", 1000L)).setup().get();
        String shown = ((TextView) editor.findViewById(R.id.note_reminder_text)).getText().toString();
        // The shown text is the failure message, so a mismatch prints what was displayed.
        assertTrue(shown, shown.contains("12:30 PM"));
    }

    @Test
    public void themeRestylesTheScreenAndALockedThemeStaysLocked() {
        ThemeSelectionActivity activity = Robolectric.buildActivity(ThemeSelectionActivity.class).setup().get();
        // Theme row 2 restyles the open screen at once: the header text takes theme_color_2.
        tapRow(activity, R.id.theme_recycler, 2);
        assertEquals(context.getColor(R.color.theme_color_2), ((TextView) activity.findViewById(R.id.header_title)).getCurrentTextColor());
        // Row 16 is locked: the tap only shows the no-video toast, and the reload shows the saved
        // theme is still 2.
        tapRow(activity, R.id.theme_recycler, 16);
        assertEquals(context.getString(R.string.no_video_warning), ShadowToast.getTextOfLatestToast());
        reload();
        assertEquals(2, settings.getSelectedTheme());
    }

    @Test
    public void languageIsSavedAndTheScreensOpenedNextShowIt() {
        // Row 1 saves German: code "de" at index 1.
        tapRow(Robolectric.buildActivity(LanguageActivity.class).setup().get(), R.id.recycle_view_languages, 1);
        assertEquals("de", ColorUtils.getSavedLanguage(context));
        assertEquals(1, ColorUtils.getDefaultIndex(context));
        Activity next = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Switching back to "en" before the check shows the screen kept the German it was built
        // with, and it leaves "en" saved for later tests.
        ColorUtils.saveLanguage(context, "en");
        assertEquals("Einstellungen", next.getString(R.string.settings_text));
    }

    /**
     * Fills the label dialog shown last: name, then a colour cell if colorRow is 0 or more, then
     * save. -1 skips the colour.
     */
    private static void saveLabel(String name, int colorRow) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.add_category_name)).setText(name);
        // Runs pending main-looper work after the name change, before the colour grid's holder is
        // read.
        ShadowLooper.idleMainLooper();
        if (colorRow >= 0) ((RecyclerView) dialog.findViewById(R.id.add_category_recycler)).findViewHolderForAdapterPosition(colorRow).itemView.performClick();
        dialog.findViewById(R.id.add_category_save).performClick();
    }

    @Test
    public void aLabelIsAddedRenamedRecolouredAndDeleted() {
        // Loads the stored labels into NoteStore.categories before the screen reads them.
        NoteStorage.loadData(context);
        NoteCategoriesActivity activity = Robolectric.buildActivity(NoteCategoriesActivity.class).setup().get();
        activity.findViewById(R.id.add_new_label_btn).performClick();
        // Adds "Ideas" with colour cell 2.
        saveLabel("Ideas", 2);
        // Row 1 opens its edit dialog and is renamed "Office" with colour cell 4.
        tapRow(activity, R.id.category_recycler, 1);
        saveLabel("Office", 4);
        // Waits out the tap guard, then long-presses row 2 and confirms the footer delete; "Ideas"
        // is absent from the final list.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ((RecyclerView) activity.findViewById(R.id.category_recycler)).findViewHolderForAdapterPosition(2).itemView.performLongClick();
        activity.findViewById(R.id.footer_delete_entry_yes_btn).performClick();
        // renamed and added without touching a colour: the label's own colour, and the first cell shown
        tapRow(activity, R.id.category_recycler, 4);
        saveLabel("Plans", -1);
        activity.findViewById(R.id.add_new_label_btn).performClick();
        saveLabel("Books", -1);

        // Reloading from storage checks what the screen saved, not only its in-memory list.
        NoteStorage.loadData(context);
        List<String> names = new ArrayList<>();
        for (Category category : NoteStore.categories) names.add(category.getName());
        assertEquals(List.of("No label", "Office", "Health", "Family", "Plans", "Books"), names);
        // Office picked cell 4 and reads back number 5; Plans kept its own number 3; Books, with
        // no cell tapped, reads back 1.
        assertEquals(5, NoteStore.categories.get(1).getCategoryNumber());
        assertEquals(3, NoteStore.categories.get(4).getCategoryNumber());
        assertEquals(1, NoteStore.categories.get(5).getCategoryNumber());
    }

    @Test
    public void tutorialAdvancesPageByPageAndClosesAfterTheLast() {
        TutorialActivity activity = Robolectric.buildActivity(TutorialActivity.class).setup().get();
        TutorialBinding binding = activity.binding;
        // The close button moves one page per tap: after tap n the pager shows page n. Nine taps
        // reach page 9, and only the tenth tap finishes the activity.
        for (int page = 1; page < 10; page++) {
            binding.tutorialClose.performClick();
            assertEquals(page, binding.tutorialPager.getCurrentItem());
        }
        assertFalse(activity.isFinishing());
        binding.tutorialClose.performClick();
        assertTrue(activity.isFinishing());
    }
}
