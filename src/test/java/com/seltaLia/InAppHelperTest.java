/*
 * Robolectric tests of the billing helpers. They cover three cases: a billing setup that cannot
 * finish, a purchase update that must not make the user premium, and an OK purchase result
 * reaching the activity that shows the remove-ads dialog. InAppHelper.INSTANCE is a shared
 * singleton, so each test first installs its own listeners through resume or setListener. The
 * third test instead calls the interface that the activity left on it. Results can arrive after
 * the call returns, so the first two tests poll with short sleeps, and the first also runs queued
 * main-looper tasks.
 */
package com.seltaLia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.alvilio.note.activities.InAppMasterActivity;
import com.alvilio.note.dialog.DialogRemoveAds;
import com.alvilio.note.helpers.InAppHelperActivity;
import com.android.billingclient.api.BillingClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InAppHelperTest {

    @Test
    public void failedBillingSetupLeavesEveryProductUnowned() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The status is a one-element array so the anonymous listener can write to it. The start
        // value 1 is what the poll loop waits to see replaced.
        int[] status = {1};
        InAppHelper.INSTANCE.resume(context, new InAppHelper.InAppHelperInterface() {
            public void onBillingClientLoadFinished(boolean canBuy, int s) { status[0] = s; }
            public void onPurchaseInApp(String id, int s, com.android.billingclient.api.Purchase p, int q, String c, double a) {}
            public void onQueryProductDetails(java.util.ArrayList<IApp> l, int s) {}
            public void onQuerySkuDetails(java.util.ArrayList<IApp> l, int s) {}
            public void onSubscriptionProblem(String id, int p) {}
        }, false, false);
        // The loop polls at most 100 times with 50 ms sleeps, about five seconds. It idles the
        // main looper each round so posted callbacks run, and it stops once
        // onBillingClientLoadFinished stores a status other than 1.
        for (int i = 0; i < 100 && status[0] == 1; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // If the loop timed out, the status is still 1 and this fails.
        assertEquals(-6, status[0]);
        // Even after a failed setup the helper lists three products, and none of them is owned.
        assertEquals(3, InAppHelper.INSTANCE.getInAppsList().size());
        for (IApp iApp : InAppHelper.INSTANCE.getInAppsList()) assertFalse(iApp.getOwned());
        assertFalse(InAppHelperActivity.isPremiumUser(context));
    }

    @Test
    public void purchaseWithoutKeyIsNeverVerified() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Copy-on-write lists let a callback on another thread add to them while the test thread
        // reads them.
        java.util.List<Integer> codes = new java.util.concurrent.CopyOnWriteArrayList<>();
        java.util.List<Integer> bought = new java.util.concurrent.CopyOnWriteArrayList<>();
        InAppHelperActivity.resume(context, new InAppHelper.InAppHelperInterface() {
            public void onBillingClientLoadFinished(boolean canBuy, int s) {}
            public void onPurchaseInApp(String id, int s, com.android.billingclient.api.Purchase p, int q, String c, double a) { codes.add(s); }
        });
        InAppHelperActivity.setListener(new InAppHelperActivity.InAppHelperActivityInterface() {
            public void onPurchaseInApp(String id, int s, com.android.billingclient.api.Purchase p) { bought.add(s); }
        });
        // The helper gets an update as the billing client would send it: response code 0 and one
        // purchase built from a JSON body naming remove_ads, plus a signature string.
        InAppHelper.INSTANCE.onPurchasesUpdated(com.android.billingclient.api.BillingResult.newBuilder().setResponseCode(0).build(),
                java.util.Collections.singletonList(new com.android.billingclient.api.Purchase(
                        "{\"productId\":\"remove_ads\",\"purchaseToken\":\"t\"}", "c2ln")));
        // The loop waits up to about five seconds (100 × 50 ms) for the first status.
        for (int i = 0; i < 100 && codes.isEmpty(); i++) Thread.sleep(50);
        // Equality with a one-element list also fails if a second status was reported.
        assertEquals(java.util.Collections.singletonList(-21), codes);
        assertTrue(bought.isEmpty()); // only a purchase with status OK reaches the listener
        assertFalse(InAppHelperActivity.isPremiumUser(context));
    }

    @Test
    public void purchaseReportedOkClosesTheRemoveAdsDialogAndMarksItOwned() {
        InAppMasterActivity activity = Robolectric.buildActivity(InAppMasterActivity.class).setup().get();
        assertFalse(activity.isRemoveAdsPurchased());
        DialogRemoveAds dialog = new DialogRemoveAds();
        dialog.show(activity.getSupportFragmentManager(), "DialogRemoveAds");
        // show() only queues a fragment transaction. Idling the main looper commits it, so the
        // dialog is added.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isAdded());
        // The callback is driven directly with status OK and a null Purchase, so no billing client
        // is involved.
        InAppHelper.INSTANCE.getInAppHelperInterface().onPurchaseInApp(
                InAppHelperActivity.skuRemoveAds, BillingClient.BillingResponseCode.OK, null, 1, "", 0.0);
        // Idling again runs the dismissal and state changes that the callback posted.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isAdded());
        assertTrue(activity.isRemoveAdsPurchased());
        // Mode 0 is Context.MODE_PRIVATE. The flag is read from the preference file named after
        // the package.
        assertTrue(activity.getSharedPreferences(activity.getPackageName(), 0).getBoolean("REMOVE_ADS_PURCHASED", false));
    }
}
