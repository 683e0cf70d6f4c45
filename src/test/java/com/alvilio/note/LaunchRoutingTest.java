/*
 * Launches LoadingActivity with different intents and checks which activity it starts next:
 * MainActivity2 for an empty intent, the note screen for shortcuts and alarm intents, carrying
 * either a note id or the type of a new note. The shortcut for note 3000 with a biometric lock
 * goes through a dialog first.
 */
package com.alvilio.note;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.hardware.biometrics.BiometricManager;

import com.alvilio.note.activities.loadingActivity.LoadingActivity;
import com.tormevel.my.color.note.notepad.R;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowDialog;

import app.notes.storage.NoteStorage;
import app.notes.storage.NoteStore;
import note.alvilio.com.shared.lock.LockHelperKt;

/** J2: LoadingActivity routes shortcuts, reminders and a plain launch. */
public class LaunchRoutingTest extends StartTestBase {

    @Test
    public void plainLaunchOpensTheMainScreen() {
        assertEquals("com.alvilio.note.activities.mainActivity.MainActivity2", started(launch(new Intent())).getComponent().getClassName());
    }

    @Test
    public void shortcutWithAnIdOpensThatNote() {
        Intent intent = started(launch(shortcut(2000L, 0)));
        assertEquals(NOTE_ACTIVITY, intent.getComponent().getClassName());
        assertEquals(2000L, intent.getLongExtra("INTENT_NOTE_ID", 0));
    }

    @Test
    public void shortcutWithoutAnIdOpensANewNoteOfItsType() {
        Intent intent = started(launch(shortcut(0L, 1)));
        assertEquals(NOTE_ACTIVITY, intent.getComponent().getClassName());
        // The default of -1 tells an explicit id of 0 apart from a missing extra.
        assertEquals(0L, intent.getLongExtra("INTENT_NOTE_ID", -1));
        assertEquals(1, intent.getIntExtra("NEW_NOTE_TYPE_INTENT_EXTRAS", -1));
    }

    @Test
    public void reminderNotificationOpensItsNote() {
        // The first stored note gets showDate on and is saved before launch; the alarm intent's
        // DATE_INTENT of 1000 then comes back as INTENT_NOTE_ID 1000.
        NoteStore.notes.get(0).setShowDate(true);
        NoteStorage.saveData(context);
        Intent intent = started(launch(new Intent().putExtra("INTENT_FROM_ALARM", true).putExtra("DATE_INTENT", 1000L)));
        assertEquals(NOTE_ACTIVITY, intent.getComponent().getClassName());
        assertEquals(1000L, intent.getLongExtra("INTENT_NOTE_ID", 0));
    }

    @Test
    public void lockedNoteWithNoBiometricEnrolledOffersTheEnrolmentSettings() {
        // Lock type 2, which LockTest shows is the biometric lock, combined with a biometric
        // manager that cannot authenticate, makes the shortcut show a dialog; its positive button
        // starts the platform BIOMETRIC_ENROLL settings action.
        LockHelperKt.setLockType(context, 2);
        ((ShadowBiometricManager) Shadow.extract(context.getSystemService(BiometricManager.class))).setCanAuthenticate(false);
        LoadingActivity loading = launch(shortcut(3000L, 0));
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_positive).performClick();
        assertEquals("android.settings.BIOMETRIC_ENROLL", started(loading).getAction());
    }

}
