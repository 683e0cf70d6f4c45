/*
 * Opens each dialog on a plain Robolectric activity, clicks one of its buttons and checks what its
 * listener received. Most listeners append a formatted string to the shared answers list, so a
 * test can compare the whole sequence of callbacks, including dialogs that must report nothing.
 * Setup fills the note storage, settings and screen-metric singletons before any dialog is built.
 * shown and click each idle the main looper, so work a dialog posts while showing or after a tap
 * has run before the next step.
 */
package com.alvilio.note.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alvilio.note.helpers.ScreenMetrics;
import com.alvilio.note.interfaces.YesNoInterfaceListener;
import com.tormevel.my.color.note.notepad.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.dialog.PasswordDialog;
import app.dialog.PermissionDialog;
import app.dialog.YesNoDialog;
import app.notes.storage.AppSettings;
import app.notes.storage.NoteStorage;
import notes.model.NoteRecord;

/** Each dialog's choice reaches the listener it was given. */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    private Activity activity;
    private final List<String> answers = new ArrayList<>();
    /**
     * Records each answer as "yes/id"; for example true with id 7 gives "true/7".
     */
    private final YesNoInterfaceListener yesNo = (yes, id) -> answers.add(yes + "/" + id);

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        NoteStorage.loadData(activity);
        AppSettings.getInstance().loadSettings(activity);
        ScreenMetrics.getInstance().measure(activity.getWindowManager().getDefaultDisplay());
    }

    private static <D extends Dialog> D shown(D dialog) {
        dialog.show();
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void yesNoDialogReportsTheAnswerWithItsId() {
        // The positive button reports true with the id given to the constructor.
        click(shown(new YesNoDialog(activity, yesNo, 7, "Delete?", "No", "Yes")), R.id.dialog_positive);
        YesNoDialog dialog = shown(new YesNoDialog(activity, yesNo, 7, "Delete?", "No", "Yes"));
        // setCallbackId replaces that id, so the negative answer reports 8.
        dialog.setCallbackId(8);
        click(dialog, R.id.dialog_negative);
        assertEquals(List.of("true/7", "false/8"), answers);
        // The negative button also closes the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void permissionDialogsReportOkAndSettings() {
        // PermissionDialog reports its id 3, ok as true and settings as false whatever its boolean
        // argument; DialogPermission takes no id and reports 0.
        click(shown(new PermissionDialog(activity, true, 3, yesNo)), R.id.permission_ok);
        click(shown(new PermissionDialog(activity, false, 3, yesNo)), R.id.permission_settings);
        click(shown(new DialogPermission(activity, true, yesNo)), R.id.permission_settings);
        click(shown(new DialogPermission(activity, false, yesNo)), R.id.permission_ok);
        assertEquals(List.of("true/3", "false/3", "false/0", "true/0"), answers);
    }

    @Test
    public void videoRewardDialogReportsYesAndNo() {
        DialogVideoReward.VideoRewardInterface listener = yes -> answers.add(String.valueOf(yes));
        click(shown(new DialogVideoReward(activity, listener)), R.id.dialog_positive);
        click(shown(new DialogVideoReward(activity, listener)), R.id.dialog_negative);
        assertEquals(List.of("true", "false"), answers);
    }

    @Test
    public void newCategoryIsSavedOnlyWithANameAndNotOnCancel() {
        DialogNewCategory dialog = shown(new DialogNewCategory(activity, (color, name) -> answers.add(color + "/" + name)));
        // Saving with an empty name keeps the dialog open and reports nothing.
        click(dialog, R.id.add_category_save);
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.add_category_name)).setText("Trips");
        click(dialog, R.id.add_category_save);
        click(shown(new DialogNewCategory(activity, (color, name) -> answers.add(name))), R.id.add_category_cancel);
        // A single entry: the save reported colour -1 with no colour picked, and cancel reported
        // nothing.
        assertEquals(List.of("-1/Trips"), answers);
    }

    @Test
    public void pickedLabelReachesTheListener() {
        DialogSetCategory dialog = shown(new DialogSetCategory(activity, position -> answers.add("label " + position)));
        RecyclerView list = dialog.findViewById(R.id.note_category_recycler);
        // Exact specs give the list 1000 by 2000 px, enough to bind a holder for position 2.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        // The listener receives the adapter position of the tapped row.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(List.of("label 2"), answers);
    }

    @Test
    public void dateTimeDialogReportsTheDayOnOkAndNothingOnRemove() {
        Calendar day = Calendar.getInstance();
        // Only year, month and day are set; the time fields keep the current time, and only the
        // date fields are asserted.
        day.set(2026, Calendar.MARCH, 14);
        List<Date> dates = new ArrayList<>();
        DialogDateTimePicker dialog = shown(new DialogDateTimePicker(activity, day.getTime(), false,
                (date, reminder) -> { dates.add(date); answers.add(String.valueOf(reminder)); }));
        // OK reports the shown day and, here, a reminder flag of false.
        click(dialog, R.id.date_time_ok_button);
        click(shown(new DialogDateTimePicker(activity, day.getTime(), true, (date, reminder) -> dates.add(date))),
                R.id.date_time_remove_button);
        Calendar got = Calendar.getInstance();
        got.setTime(dates.get(0));
        assertEquals(List.of(2026, Calendar.MARCH, 14), List.of(got.get(Calendar.YEAR), got.get(Calendar.MONTH), got.get(Calendar.DAY_OF_MONTH)));
        assertEquals(List.of("false"), answers);
        assertNull(dates.get(1));
    }

    @Test
    public void resetDataReportsResetAndCancel() {
        DialogResetData.OnResetDataDialogDismissListener listener = mode -> answers.add("reset " + mode);
        click(shown(new DialogResetData(activity, listener)), R.id.dialog_reset_reset);
        click(shown(new DialogResetData(activity, listener)), R.id.dialog_reset_cancel);
        // Reset reports mode 2 and cancel reports mode 0.
        assertEquals(List.of("reset 2", "reset 0"), answers);
    }

    @Test
    public void mediaAndOptionChoicesReachTheEditor() {
        NoteRecord note = new NoteRecord();
        click(shown(new DialogNoteMedia(activity, code -> answers.add("media " + code), note)), R.id.gallery_btn);
        click(shown(new DialogNoteSettings(activity, option -> answers.add("option " + option), note)), R.id.share_holder);
        // Gallery reports MEDIA_CLICKED_GALLERY and the share row reports option 4.
        assertEquals(List.of("media " + DialogNoteMedia.MEDIA_CLICKED_GALLERY, "option 4"), answers);
    }

    @Test
    public void mediaViewerDeletesTheShownItemOnYes() {
        DialogMediaZoom dialog = new DialogMediaZoom(activity, index -> answers.add("deleted " + index));
        // Two paths with index 1 shown, so the delete must name the second item.
        dialog.setMediaPathsArray(new ArrayList<>(List.of("/data/a.pdf", "/data/b.pdf")), 1);
        shown(dialog);
        click(dialog, R.id.entry_item_photo_show_delete);
        click(dialog, R.id.yes_no_dialog_btn_yes);
        // The listener gets the index of the shown item once the yes button confirms.
        assertEquals(List.of("deleted 1"), answers);
    }

    @Test
    public void passwordDialogUnlocksOnlyWithTheRightPassword() {
        // The password is read from the package-named preferences under KEY_PASSWORD; apply
        // updates the in-memory values at once.
        activity.getSharedPreferences(activity.getPackageName(), 0).edit().putString("KEY_PASSWORD", "12345").apply();
        List<Boolean> unlocks = new ArrayList<>();
        PasswordDialog dialog = shown(new PasswordDialog(activity, unlocks::add));
        ((EditText) dialog.findViewById(R.id.password_dialog_enter)).setText("54321");
        // A wrong password keeps the dialog open and reports nothing.
        click(dialog, R.id.password_dialog_unlock);
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.password_dialog_enter)).setText("12345");
        click(dialog, R.id.password_dialog_unlock);
        click(shown(new PasswordDialog(activity, unlocks::add)), R.id.password_dialog_cancel);
        // true comes from the correct password, false from cancel.
        assertEquals(List.of(true, false), unlocks);
        // The correct unlock also closed the dialog.
        assertFalse(dialog.isShowing());
    }
}
