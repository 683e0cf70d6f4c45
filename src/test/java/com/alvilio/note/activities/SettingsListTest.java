/*
 * Taps the settings rows in order and checks the activity each one starts. It then checks the
 * support row's mail intent and the privacy row's page address. Last, it checks that a user
 * without premium sees the free-trial text in the premium banner. tap scrolls a row into view and
 * waits a second before each click, so the row's holder exists and the tap guard has run out.
 */
package com.alvilio.note.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvilio.note.activities.paperStyleActivity.PaperStyleActivity;
import com.alvilio.note.activities.themeSelectionActivity.ThemeSelectionActivity;
import com.alvilio.note.helpers.ScreenMetrics;
import com.tormevel.my.color.note.notepad.R;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.notes.storage.AppSettings;
import ui.PremiumHelperFacade;

/** The settings list opens each screen; support, privacy policy and the unpaid premium banner. */
@RunWith(RobolectricTestRunner.class)
public class SettingsListTest {

    private static Intent tap(SettingsActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recycle_view_settings);
        list.scrollToPosition(position);
        // Scrolling lays the row out only after the looper runs, and a second on the clock also
        // clears the 600 ms tap guard.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        list.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.constraint_layout_holder_settings_item).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void rowsOpenTheirScreensAndTheBannerOffersTheTrial() {
        // Resets the shared last-tap time so the first row tap is not dropped.
        SettingsScreensTest.resetTapGuard();
        Context context = RuntimeEnvironment.getApplication();
        AppSettings.getInstance().loadSettings(context);
        ScreenMetrics.getInstance().measure(((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay());
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();

        // Rows 0 to 8 must open these screens in this order; moving a settings row breaks this
        // list.
        Class<?>[] screens = {PredefinedNotesActivity.class, NoteCategoriesActivity.class, LanguageActivity.class,
                ThemeSelectionActivity.class, PaperStyleActivity.class, CheckboxActivity.class, FontActivity.class,
                TimeFormatActivity.class, FirstDayOfWeekActivity.class};
        for (int row = 0; row < screens.length; row++) {
            assertEquals(screens[row].getName(), tap(activity, row).getComponent().getClassName());
        }
        // support (row 12) writes a bug-report mail; the privacy policy (last row) opens its page
        Intent support = tap(activity, 12).getParcelableExtra(Intent.EXTRA_INTENT);
        // The started intent wraps the mail in EXTRA_INTENT, and the wrapped intent uses SENDTO.
        assertEquals(Intent.ACTION_SENDTO, support.getAction());
        RecyclerView list = activity.findViewById(R.id.recycle_view_settings);
        // The last row is found from the adapter count, so this holds when rows are added.
        Intent privacy = tap(activity, list.getAdapter().getItemCount() - 1);
        assertEquals(context.getString(R.string.privacy_policy_url), privacy.getDataString());

        // With no premium bought, the banner offers the trial.
        assertFalse(PremiumHelperFacade.isPremium());
        assertEquals(context.getString(R.string.ph_start_free_trial), ((TextView) activity.findViewById(R.id.premium_text)).getText().toString());
    }
}
