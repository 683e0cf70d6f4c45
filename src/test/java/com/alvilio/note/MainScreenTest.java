/*
 * Drives the main screen through Robolectric the way a user would. It launches from the launcher
 * intent and checks the routing to MainActivity2. It then taps rows, the multi-select buttons and
 * the new-note popup, and asserts on the activities started, the visible text and the notes
 * reloaded from storage. Rows are found by their visible text. settle has to follow each action
 * that changes the list, because the list's work runs on the TaskExecutor worker and reports back
 * through the main looper. In these assertions, Shopping, Ideas and the locked Secret carry ids
 * 1000, 2000 and 3000.
 */
package com.alvilio.note;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.biometrics.BiometricManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alvilio.note.activities.SettingsScreensTest;
import com.alvilio.note.activities.loadingActivity.LoadingActivity;
import com.alvilio.note.activities.mainActivity.MainActivity;
import com.alvilio.note.activities.mainActivity.MainActivity2;
import com.alvilio.note.dialog.DialogSetCategory;
import com.alvilio.note.fragments.noteListFragment.NoteListFragment;
import com.tormevel.my.color.note.notepad.PremiumUserHandler;
import com.tormevel.my.color.note.notepad.R;
import com.tormevel.my.color.note.notepad.UserCategory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.notes.storage.NoteStorage;
import app.notes.storage.NoteStore;
import note.alvilio.com.shared.NoteMethodsKKt;
import note.alvilio.com.shared.lock.LockHelperKt;
import notes.model.NoteRecord;
import storage.NoteListsKt;
import ui.TaskExecutor;

/** J1, J3-J5: the main screen reached from the launcher, its Notes tab, multi-select and the new-note popup. */
public class MainScreenTest extends StartTestBase {

    private MainActivity2 mainScreen() {
        // launch and started come from StartTestBase. The launcher intent must resolve to
        // MainActivity2 before that activity is built from the same intent, so a routing change
        // fails here rather than further on.
        Intent intent = started(launch(new Intent()));
        assertEquals(MainActivity2.class.getName(), intent.getComponent().getClassName());
        MainActivity2 main = Robolectric.buildActivity(MainActivity2.class, intent).setup().get();
        // Idling runs whatever creation posted to the main thread, such as the first fill of the
        // list, before the test reads any views.
        shadowOf(getMainLooper()).idle();
        return main;
    }

    private static NoteListFragment notesTab(MainActivity2 main) {
        Fragment host = main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // The Notes tab is the nav host's current destination. The cast throws ClassCastException
        // if another tab is showing.
        return (NoteListFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static View row(MainActivity2 main, String title) {
        // Only rows the RecyclerView has attached are searched, and the title must equal one
        // visible string exactly. A note scrolled out of view, or a title that is only part of a
        // longer text, gives null.
        RecyclerView list = main.findViewById(R.id.notes_recycler);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(title)) return list.getChildAt(i);
        }
        return null;
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // isShown is false when the view or any of its ancestors is hidden, so only text a user
        // could actually see is collected.
        if (view instanceof TextView && view.isShown()) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    /** Lets the list's background work (one worker thread) finish, then its posts to the main thread. */
    private static void settle() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        // The executor has a single worker, so this latch task runs only after every task queued
        // before it. The 5-second limit turns a stuck worker into a failed assertion instead of a
        // test that hangs.
        TaskExecutor.Companion.getInstance().execute(done::countDown);
        assertTrue(done.await(5, TimeUnit.SECONDS));
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void launcherOpensTheMainScreenWithTheNotesTabListingStoredNotes() {
        MainActivity2 main = mainScreen();
        assertNotNull(notesTab(main));
        List<String> shown = texts(main.getWindow().getDecorView());
        // Besides note titles and bodies, the window holds the Notes, Calendar and Search labels,
        // so one list of texts checks both the notes and the screen's own labels.
        assertTrue(shown.toString(), shown.containsAll(List.of("Shopping", "Shopping body", "Ideas", "Secret", "Notes", "Calendar", "Search")));
        assertFalse("a locked note hides its text", shown.contains("Secret body"));

        shadowOf(getMainLooper()).idleFor(Duration.ofHours(1)); // past the double-tap guard of earlier tests' taps
        // The tutorial control is driven by a raw ACTION_UP touch at (1,1) rather than
        // performClick.
        main.findViewById(R.id.tutorial).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        assertEquals("com.alvilio.note.activities.TutorialActivity", started(main).getComponent().getClassName());
        main.findViewById(R.id.btn_settings).performClick();
        assertEquals("com.alvilio.note.activities.SettingsActivity", started(main).getComponent().getClassName());
    }

    @Test
    public void theStartScreensStartAndTutorialButtonsOpenTheNotesAndTheTutorial() {
        MainActivity start = Robolectric.buildActivity(MainActivity.class).setup().get();
        SettingsScreensTest.resetTapGuard();
        start.findViewById(R.id.cl_start_button_holder).performClick();
        assertEquals(MainActivity2.class.getName(), started(start).getComponent().getClassName());
        SettingsScreensTest.resetTapGuard();
        start.findViewById(R.id.cl_tutorial_button_holder).performClick();
        assertEquals("com.alvilio.note.activities.TutorialActivity", started(start).getComponent().getClassName());
    }

    @Test
    public void pinLabelAndDeleteActOnTheSelectedNotesAndPersist() throws Exception {
        MainActivity2 main = mainScreen();
        // A long click puts the row into selection, and btn_pin is then expected to show. settle
        // lets the selection change reach the views before they are read.
        row(main, "Ideas").performLongClick();
        settle();
        assertTrue(main.findViewById(R.id.btn_pin).isShown());
        main.findViewById(R.id.btn_pin).performClick();
        settle();
        // Child 0 is the top row, so this checks the order of the rows, not just whether Ideas is
        // present.
        assertTrue("the pinned note comes first", texts(((RecyclerView) main.findViewById(R.id.notes_recycler)).getChildAt(0)).contains("Ideas"));
        row(main, "Secret").performLongClick();
        settle();
        main.findViewById(R.id.btn_pin).performClick();
        settle();
        row(main, "Ideas").performLongClick(); // pinned before Secret
        settle();
        main.findViewById(R.id.btn_unpin).performClick();
        settle();

        row(main, "Ideas").performLongClick();
        settle();
        // The category dialog is driven directly: onCategoryClick(3) picks category 3, which the
        // reload below expects on Ideas.
        main.findViewById(R.id.btn_change_category).performClick();
        ((DialogSetCategory) ShadowDialog.getLatestDialog()).onCategoryClick(3);
        settle();

        row(main, "Shopping").performLongClick();
        settle();
        main.findViewById(R.id.btn_delete).performClick();
        // Delete asks for confirmation first, and only the dialog's positive button goes on to
        // remove the note.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive).performClick();
        settle();
        assertNull(row(main, "Shopping"));

        // Reloading from storage shows that each change was saved and not only displayed. Shopping
        // (1000) is gone, Ideas (2000) is unpinned with category 3, and Secret (3000) is still
        // pinned in category 0.
        NoteStorage.loadData(context);
        assertNull(NoteListsKt.findNoteById(NoteStore.notes, 1000L));
        NoteRecord ideas = NoteListsKt.findNoteById(NoteStore.notes, 2000L);
        assertFalse(ideas.isPinned());
        assertEquals(3, ideas.getCategory());
        assertEquals(0, NoteListsKt.findNoteById(NoteStore.notes, 3000L).getCategory());
        assertTrue(NoteListsKt.findNoteById(NoteStore.notes, 3000L).isPinned());
    }

    @Test
    public void deletingThePinnedNoteUnpinsIt() throws Exception {
        MainActivity2 main = mainScreen();
        // The same long-click-then-button sequence runs twice. The first pass pins Ideas; the
        // second opens the delete confirmation, which is confirmed below.
        for (int id : new int[]{R.id.btn_pin, R.id.btn_delete}) {
            row(main, "Ideas").performLongClick();
            settle();
            main.findViewById(id).performClick();
            settle();
        }
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive).performClick();
        settle();
        assertNull(row(main, "Ideas"));
        // A stored pinned id of 0 is what the test expects once the pinned note has been deleted.
        assertEquals(0L, NoteMethodsKKt.getPinnedNoteId(context));
    }

    @Test
    public void notesTabOpensANoteAndALockedOneOnlyAfterUnlocking() {
        // The password is saved before the screen is built, so the locked note asks for it.
        LockHelperKt.savePassword(context, "1234");
        MainActivity2 main = mainScreen();
        row(main, "Ideas").performClick();
        assertEquals(2000L, started(main).getLongExtra("INTENT_NOTE_ID", 0));
        row(main, "Secret").performClick();
        // Tapping the locked note starts no editor; the unlock dialog comes first.
        assertNull(started(main));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.password_dialog_enter)).setText("1234");
        dialog.findViewById(R.id.password_dialog_unlock).performClick();
        // The editor starts only after the matching password has been entered, and it receives the
        // locked note's id.
        assertEquals(3000L, started(main).getLongExtra("INTENT_NOTE_ID", 0));
    }

    @Test
    public void newNotePopupStartsANewTextNote() throws Exception {
        MainActivity2 main = mainScreen();
        main.findViewById(R.id.fabAddNew).performClick();
        // popupWindow is private to NoteListFragment and is read by reflection, so renaming that
        // field makes this test throw NoSuchFieldException.
        java.lang.reflect.Field field = NoteListFragment.class.getDeclaredField("popupWindow");
        field.setAccessible(true);
        PopupWindow popup = (PopupWindow) field.get(notesTab(main));
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.text_click).performClick();
        Intent intent = started(main);
        assertEquals(NOTE_ACTIVITY, intent.getComponent().getClassName());
        // Type 0 is a text note. The default of -1 tells a missing extra apart from type 0.
        assertEquals(0, intent.getIntExtra("NEW_NOTE_TYPE_INTENT_EXTRAS", -1));
    }
}
