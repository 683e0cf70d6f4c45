package com.alvilio.note;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ui.PremiumHelperFacade;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void appStartsThePremiumHelperUnpaid() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        assertFalse(PremiumHelperFacade.isPremium());
        assertTrue(PremiumHelperFacade.isInterstitialAllowed());
    }
}
