package com.alvilio.note.activities;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.alvilio.note.helpers.ScreenMetrics;
import com.tormevel.my.color.note.notepad.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.notes.storage.AppSettings;

/** The recovery address: consent first, a bad address refused, a good one saved, then forgotten with the consent. */
@RunWith(RobolectricTestRunner.class)
public class RecoveryActivityTest {

    private static void save(RecoveryActivity screen, String mail, String again) {
        ((EditText) screen.findViewById(R.id.enter_recovery_edit)).setText(mail);
        ((EditText) screen.findViewById(R.id.reenter_recovery_edit)).setText(again);
        screen.findViewById(R.id.recovery_save_button).performClick();
    }

    @Test
    public void badAddressIsRefusedGoodOneSavedAndForgettingAsksConsentAgain() {
        Context context = RuntimeEnvironment.getApplication();
        AppSettings.getInstance().loadSettings(context);
        ScreenMetrics.getInstance().measure(((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay());
        SharedPreferences prefs = context.getSharedPreferences(context.getPackageName(), 0);
        RecoveryActivity screen = Robolectric.buildActivity(RecoveryActivity.class).setup().get();
        View consent = screen.findViewById(R.id.consent_bg);
        assertEquals(View.VISIBLE, consent.getVisibility());
        screen.findViewById(R.id.recovery_mail_consent_accept).performClick();
        assertEquals(View.GONE, consent.getVisibility());

        save(screen, "owner@example", "owner@example");
        save(screen, "owner@example.com", "other@example.com");
        assertEquals("", prefs.getString("KEY_RECOVERY_MAIL", ""));
        save(screen, "owner@example.com", "OWNER@example.com");
        assertEquals("owner@example.com", prefs.getString("KEY_RECOVERY_MAIL", ""));

        screen.findViewById(R.id.recovery_remove_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("", prefs.getString("KEY_RECOVERY_MAIL", "x"));
        assertEquals(View.VISIBLE, consent.getVisibility());
    }
}
