package com.alvilio.note.ads;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.ads.admanager.AdManager;
import com.ads.commonmanagers.listeners.IAdListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebelinxAdManagerTest {

    @Test
    public void frequencyDecidesWhenTheExitInterstitialIsAskedFor() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WebelinxAdManager.INSTANCE.init(activity);
        StringBuilder log = new StringBuilder();
        IAdListener listener = new IAdListener() {
            public void onAdNotShowed(String name) { log.append("skipped "); }
            public void onAdFailedToShow(String message) { log.append("asked "); }
        };
        for (int i = 0; i < 3; i++) {
            log.append(AdManager.INSTANCE.shouldShowAd(WebelinxAdManager.EXIT_INTERSTITIAL)).append(':');
            WebelinxAdManager.INSTANCE.showInterstitial(activity, WebelinxAdManager.EXIT_INTERSTITIAL, listener);
        }
        // Every second chance is asked for; the stand-in network has nothing to show.
        assertEquals("false:skipped true:asked false:skipped ", log.toString());
    }
}
