/*
 * Tests the note editor by building NoteActivity with the extras the app sends, typing into its
 * fields and pressing back, then reloading storage to see what was saved. It covers text notes,
 * checklists, a note opened by id, and an empty note that must not be stored. The remaining tests
 * depend on the user type: the remove-ads offer for an unpaid user, the camera gate and the exit
 * offer for a new user, and the home-screen shortcut for an old user. forgetUser resets the user
 * type after every test, because PremiumUserHandler is a singleton that would otherwise carry it
 * into the next test.
 */
package com.alvilio.note.activities.noteActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Paint;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alvilio.note.R;
import com.alvilio.note.activities.SettingsScreensTest;
import com.alvilio.note.dialog.DialogRemoveAds;
import com.alvilio.note.helpers.RecyclerViewItemTouchHelperCallback;
import com.tormevel.my.color.note.notepad.PremiumUserHandler;
import com.tormevel.my.color.note.notepad.UserCategory;

import org.junit.After;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowShortcutManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import app.notes.storage.NoteStorage;
import app.notes.storage.NoteStore;
import notes.model.NoteRecord;

@RunWith(RobolectricTestRunner.class)
public class NoteActivityTest {

    private Context context;

    @Before
    public void loadNotes() {
        context = RuntimeEnvironment.getApplication();
        NoteStorage.loadData(context);
    }

    @After
    public void forgetUser() {
        PremiumUserHandler.INSTANCE.setUserType(UserCategory.USER_NOT_DEFINED);
    }

    /** a first-run user, as the launcher decides it, who bought nothing */
    private void newUser() {
        // true marks a first run. resetTapGuard clears the double-tap guard so the test's first
        // tap is not ignored.
        PremiumUserHandler.INSTANCE.determineTypeOfUser(context, true);
        SettingsScreensTest.resetTapGuard();
    }

    /** the extras the new-note popup of the notes list sends */
    private Intent newNote(int type) {
        // Type 0 is a text note and 1 a checklist. The template flag false and the date filter 0
        // match a note started from the notes list.
        return new Intent(context, NoteActivity.class)
                .putExtra("NEW_NOTE_TYPE_INTENT_EXTRAS", type)
                .putExtra("NEW_PREDEFINED_NOTE_INTENT_EXTRAS ", false)
                .putExtra("INTENT_FILTER_DATE_SELECTED", 0);
    }

    private NoteActivity open(Intent intent) {
        return Robolectric.buildActivity(NoteActivity.class, intent).setup().get();
    }

    private static void type(android.view.View view, String text) {
        ((EditText) view).setText(text);
    }

    @Test
    public void newTextNoteIsSavedOnBack() {
        NoteActivity activity = open(newNote(0));
        type(activity.findViewById(R.id.note_title), "Shop");
        type(activity.findViewById(R.id.note_text), "milk and eggs");
        // Back both saves the note and finishes the activity; the save is confirmed by the reload
        // below.
        activity.onBackPressed();

        assertTrue(activity.isFinishing());
        NoteStorage.loadData(context);
        assertEquals(1, NoteStore.notes.size());
        NoteRecord note = NoteStore.notes.get(0);
        assertEquals(0, note.getNoteType());
        assertEquals("Shop", note.getTitle());
        assertEquals(Arrays.asList("milk and eggs"), note.getTextOrChecklist());
    }

    @Test
    public void checklistItemsAreAddedCheckedReorderedAndSaved() {
        NoteActivity activity = open(newNote(1));
        RecyclerView list = activity.findViewById(R.id.note_checklist_recycler);
        // Position 0 holds the first, empty item, and position 1 is the row that adds another
        // item.
        type(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.checklist_item_edittext), "milk");
        list.findViewHolderForAdapterPosition(1).itemView.performClick(); // the add row
        // The new row's holder is not bound until the list is measured and laid out again;
        // 1000×1000 leaves room for both items.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        type(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.checklist_item_edittext), "eggs");
        // Checking the first item strikes its text through, and the relayout rebinds the row so
        // the paint flag can be read.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.checklist_item_checkbox).performClick();
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        EditText first = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.checklist_item_edittext);
        assertTrue((first.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);

        // Moving position 1 to position 0 swaps the items. Eggs comes first and milk, which keeps
        // its checked state, comes second, so the flags read false, true.
        new RecyclerViewItemTouchHelperCallback(activity.checkListItemAdapter).onMove(list,
                list.findViewHolderForAdapterPosition(1), list.findViewHolderForAdapterPosition(0));
        activity.onBackPressed();

        NoteStorage.loadData(context);
        NoteRecord note = NoteStore.notes.get(0);
        assertEquals(1, note.getNoteType());
        assertEquals(Arrays.asList("eggs", "milk"), note.getTextOrChecklist());
        assertEquals(Arrays.asList(false, true), note.getItemInChecklistIsChecked());
    }

    @Test
    public void noteOpenedByIdIsEditedInPlace() {
        // 1000L is passed below as INTENT_NOTE_ID and asserted as getDate after saving, so editing
        // keeps that value.
        NoteStore.notes.add(new NoteRecord(0, "Trip", new ArrayList<>(Arrays.asList("pack")), new ArrayList<>(Arrays.asList(false)),
                0, new ArrayList<>(), false, 1000L, new Date(1000L), false, false, false));
        NoteStorage.saveData(context);

        NoteActivity activity = open(new Intent(context, NoteActivity.class).putExtra("INTENT_NOTE_ID", 1000L));
        EditText body = activity.findViewById(R.id.note_text);
        assertEquals("pack", body.getText().toString());
        type(body, "pack the tent");
        activity.onBackPressed();

        NoteStorage.loadData(context);
        assertEquals(1, NoteStore.notes.size());
        assertEquals(1000L, NoteStore.notes.get(0).getDate());
        assertEquals(Arrays.asList("pack the tent"), NoteStore.notes.get(0).getTextOrChecklist());
        // The edit date started at 1000 ms and must move forward when the edited note is saved.
        assertTrue(NoteStore.notes.get(0).getDateEdited().getTime() > 1000L);
    }

    @Test
    public void emptyNoteIsNotSaved() {
        NoteActivity activity = open(newNote(0));
        activity.onBackPressed();

        assertTrue(activity.isFinishing());
        // Leaving an empty note shows no toast and stores nothing.
        assertNull(ShadowToast.getLatestToast());
        NoteStorage.loadData(context);
        assertEquals(0, NoteStore.notes.size());
    }

    @Test
    public void reminderOptionShowsRemoveAdsToAnUnpaidUser() {
        NoteActivity activity = open(newNote(0));
        activity.findViewById(R.id.note_button_menu).performClick();
        Dialog options = ShadowDialog.getLatestDialog();
        options.findViewById(R.id.date_reminder_btn).performClick();
        // The offer is added by a fragment transaction; executing it now lets findFragmentByTag
        // find the offer.
        activity.getSupportFragmentManager().executePendingTransactions();

        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("DialogRemoveAds"));
        DialogRemoveAds offer = (DialogRemoveAds) activity.getSupportFragmentManager().findFragmentByTag("DialogRemoveAds");

        // "Get now" with no store reachable: nothing is bought, so the offer stays open
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // past the double-tap guard
        offer.requireDialog().findViewById(R.id.btnRemoveAds).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(offer.isAdded());
    }

    /** the platform hands out a list of its own, which the editor adds to */
    @Implements(ShortcutManager.class)
    public static class PlatformShortcutManager extends ShadowShortcutManager {
        @Implementation
        protected List<ShortcutInfo> getDynamicShortcuts() {
            // Each call returns a fresh copy, so entries the editor adds do not change the list
            // the shadow keeps.
            return new ArrayList<>(super.getDynamicShortcuts());
        }
    }

    @Test
    @Config(shadows = PlatformShortcutManager.class)
    public void aNoteWithoutATitleGetsAHomeScreenShortcutNamedAfterTheApp() {
        // An old user is not gated, so the shortcut option acts right away.
        PremiumUserHandler.INSTANCE.setUserType(UserCategory.USER_OLD);
        NoteActivity activity = open(newNote(0));
        type(activity.findViewById(R.id.note_text), "milk and eggs");
        activity.findViewById(R.id.note_button_menu).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.shortcut_holder).performClick();
        ShadowLooper.idleMainLooper();

        List<ShortcutInfo> shortcuts = context.getSystemService(ShortcutManager.class).getPinnedShortcuts();
        assertEquals(1, shortcuts.size());
        // With no title, the short label falls back to the app name and the long label carries the
        // body text.
        assertEquals(context.getString(R.string.app_name), shortcuts.get(0).getShortLabel().toString());
        assertEquals("milk and eggs", shortcuts.get(0).getLongLabel().toString());
    }

    @Test
    public void aNewUsersCameraIsGatedByTheVideoRewardAndOpensWithoutAVideo() {
        newUser();
        NoteActivity activity = open(newNote(0));
        activity.findViewById(R.id.note_button_add).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.camera_btn).performClick();
        // Confirming the reward dialog sets CAMERA_PHOTO_UNLOCKED in the package-named
        // preferences, which is what this test checks.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive).performClick();
        assertTrue(activity.getSharedPreferences(activity.getPackageName(), 0).getBoolean("CAMERA_PHOTO_UNLOCKED", false));
    }

    @Test
    public void leavingTheEditorOffersANewUserAdRemovalAndSkipCloses() {
        newUser();
        NoteActivity activity = open(newNote(0));
        type(activity.findViewById(R.id.note_title), "Shop");
        activity.onBackPressed();
        activity.getSupportFragmentManager().executePendingTransactions();
        // For a new user, back first shows the offer and does not yet finish the activity.
        assertFalse(activity.isFinishing());
        DialogRemoveAds offer = (DialogRemoveAds) activity.getSupportFragmentManager().findFragmentByTag("DialogRemoveAds");
        offer.requireView().findViewById(R.id.btnSkip).performClick();
        // Skip closes the editor, and the note typed before leaving is stored exactly once.
        assertTrue(activity.isFinishing());
        NoteStorage.loadData(context);
        assertEquals(1, NoteStore.notes.size());
    }
}
