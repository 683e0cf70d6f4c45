// Stand-in for the Singular attribution SDK (com.singular.sdk, not served): only the members the app calls.
// Nothing is sent anywhere; each call is only written to the log.
package com.singular.sdk;

import android.util.Log;

public class Singular {
    public static void revenue(String currency, double amount, Object purchase) {
        Log.d("Singular", "revenue " + amount + " " + currency);
    }

    public static void adRevenue(SingularAdData data) {
        Log.d("Singular", "adRevenue " + data.revenue + " " + data.currency + " from " + data.adPlatform);
    }

    /**
     * The token is neither kept nor logged here; the SDK registers it with its service.
     */
    public static void setFCMDeviceToken(String token) {
        Log.d("Singular", "setFCMDeviceToken");
    }
}
