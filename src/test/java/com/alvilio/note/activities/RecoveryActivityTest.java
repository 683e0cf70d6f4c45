/*
 * Drives RecoveryActivity through consent, rejected and accepted addresses and removal, checking
 * the address stored in the preferences named after the package. A second test checks the Settings
 * route: the lock screen first, then, once a password is saved, a password dialog that must be
 * passed before the recovery screen opens. setUp clears the tap guard, loads settings and measures
 * the display before any screen is built.
 */
package com.alvilio.note.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alvilio.note.activities.lockActivity.LockActivity;
import com.alvilio.note.helpers.ScreenMetrics;
import com.tormevel.my.color.note.notepad.R;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.notes.storage.AppSettings;
import note.alvilio.com.shared.lock.LockHelperKt;

/** The recovery address (consent, refused/saved, forgotten) and its way in from Settings behind the lock. */
@RunWith(RobolectricTestRunner.class)
public class RecoveryActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Without this, a tap time left by an earlier test could fall inside the guard window and
        // the first click here would be ignored.
        SettingsScreensTest.resetTapGuard();
        AppSettings.getInstance().loadSettings(context);
        ScreenMetrics.getInstance().measure(((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay());
    }

    private static void save(RecoveryActivity screen, String mail, String again) {
        ((EditText) screen.findViewById(R.id.enter_recovery_edit)).setText(mail);
        ((EditText) screen.findViewById(R.id.reenter_recovery_edit)).setText(again);
        screen.findViewById(R.id.recovery_save_button).performClick();
    }

    @Test
    public void badAddressIsRefusedGoodOneSavedAndForgettingAsksConsentAgain() {
        SharedPreferences prefs = context.getSharedPreferences(context.getPackageName(), 0);
        RecoveryActivity screen = Robolectric.buildActivity(RecoveryActivity.class).setup().get();
        View consent = screen.findViewById(R.id.consent_bg);
        assertEquals(View.VISIBLE, consent.getVisibility());
        screen.findViewById(R.id.recovery_mail_consent_accept).performClick();
        assertEquals(View.GONE, consent.getVisibility());

        // A domain without a dot, then two addresses that differ, are both refused, so nothing is
        // stored.
        save(screen, "owner@example", "owner@example");
        save(screen, "owner@example.com", "other@example.com");
        assertEquals("", prefs.getString("KEY_RECOVERY_MAIL", ""));
        // Addresses that differ only in letter case count as a match, and the spelling from the
        // first field is the one saved.
        save(screen, "owner@example.com", "OWNER@example.com");
        assertEquals("owner@example.com", prefs.getString("KEY_RECOVERY_MAIL", ""));

        screen.findViewById(R.id.recovery_remove_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive).performClick();
        ShadowLooper.idleMainLooper();
        // The default "x" tells a missing key apart from a stored empty string; removal must leave
        // the key holding "", and the consent panel shows again.
        assertEquals("", prefs.getString("KEY_RECOVERY_MAIL", "x"));
        assertEquals(View.VISIBLE, consent.getVisibility());
    }

    private static Intent tapRow(SettingsActivity settings, int row) {
        RecyclerView list = settings.findViewById(R.id.recycle_view_settings);
        list.scrollToPosition(row);
        // Waits out the 600 ms tap guard so the click below counts.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.constraint_layout_holder_settings_item).performClick();
        return shadowOf(settings).getNextStartedActivity();
    }

    @Test
    public void settingsOpensTheLockScreenAndOnceLockedTheRecoveryScreenOnlyAfterTheUnlock() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // With no password saved, row 10 opens the lock screen.
        assertEquals(LockActivity.class.getName(), tapRow(settings, 10).getComponent().getClassName());
        LockHelperKt.savePassword(context, "1234");
        // Once a password exists, row 11 starts nothing and shows the password dialog instead.
        assertNull(tapRow(settings, 11));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.password_dialog_enter)).setText("1234");
        dialog.findViewById(R.id.password_dialog_unlock).performClick();
        // Entering the saved password opens the recovery screen.
        assertEquals(RecoveryActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }
}
