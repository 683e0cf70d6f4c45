/*
 * Drives LockActivity directly, then LoadingActivity through the shortcut of locked note 3000,
 * checking what the lock helpers store. The first test sets a password through the form: passwords
 * that are too short or too long and mismatched pairs must leave the stored password empty, while
 * the accepted one sets lock type 1, finishes the screen and later unlocks the note only when
 * typed correctly. The second turns biometrics on, expecting type 2, then confirms turning them
 * off, expecting type 0 with every stored note unlocked.
 */
package com.alvilio.note;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.hardware.biometrics.BiometricManager;
import android.widget.EditText;

import com.alvilio.note.activities.lockActivity.LockActivity;
import com.alvilio.note.activities.loadingActivity.LoadingActivity;
import com.tormevel.my.color.note.notepad.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.notes.storage.AppSettings;
import app.notes.storage.NoteStore;
import note.alvilio.com.shared.lock.LockHelperKt;
import notes.model.NoteRecord;

/** The lock screen (from Settings) sets the password the unlock dialog asks for, picks biometrics, and removes the lock. */
public class LockTest extends StartTestBase {

    private LockActivity lockScreen() {
        AppSettings.getInstance().loadSettings(context);
        return Robolectric.buildActivity(LockActivity.class).setup().get();
    }

    private static void tap(LockActivity lock, int id) {
        lock.findViewById(id).performClick();
        // A click can post work to the main looper; idling runs it before the next check.
        ShadowLooper.idleMainLooper();
    }

    private static void save(LockActivity lock, String password, String again) {
        ((EditText) lock.findViewById(R.id.enter_password_edit)).setText(password);
        ((EditText) lock.findViewById(R.id.reenter_password_edit)).setText(again);
        tap(lock, R.id.password_save_button);
    }

    @Test
    public void passwordSetOnTheLockScreenOpensTheLockedNoteOnlyWhenRight() {
        LockActivity lock = lockScreen();
        tap(lock, R.id.password_bg);
        tap(lock, R.id.password_show_button);
        // A null transformation method means the password field now shows plain text.
        assertNull(((EditText) lock.findViewById(R.id.enter_password_edit)).getTransformationMethod());
        // Four characters are accepted while three and eleven are refused, as is the mismatched
        // 1234 and 4321 pair; the empty password checked next proves none of these was saved.
        save(lock, "123", "123");
        save(lock, "12345678901", "12345678901");
        save(lock, "1234", "4321");
        assertEquals("", LockHelperKt.getPassword(context));
        save(lock, "1234", "1234");
        assertEquals(1, LockHelperKt.getLockType(context));
        assertTrue(lock.isFinishing());

        LoadingActivity loading = launch(shortcut(3000L, 0));
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText password = dialog.findViewById(R.id.password_dialog_enter);
        password.setText("4321");
        dialog.findViewById(R.id.password_dialog_unlock).performClick();
        // The wrong password must start nothing.
        assertNull(started(loading));
        password.setText("1234");
        dialog.findViewById(R.id.password_dialog_unlock).performClick();
        assertEquals(3000L, started(loading).getLongExtra("INTENT_NOTE_ID", 0));
    }

    @Test
    public void biometricLockIsChosenWhenEnrolledAndRemovingItUnlocksEveryNote() {
        ((ShadowBiometricManager) Shadow.extract(context.getSystemService(BiometricManager.class))).setCanAuthenticate(true);
        LockActivity lock = lockScreen();
        tap(lock, R.id.biometric_bg);
        assertEquals(2, LockHelperKt.getLockType(context));
        // Tapping the row again while biometrics are active asks for confirmation, and its
        // positive button removes the lock.
        tap(lock, R.id.biometric_bg);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, LockHelperKt.getLockType(context));
        for (NoteRecord note : NoteStore.notes) assertFalse(note.isLocked());
    }
}
