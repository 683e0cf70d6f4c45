// Stand-in for the ironSource mediation SDK entry (com.ironsource.mediationsdk.IronSource, not served).
// Only the members IronSourceAdNetwork calls. Nothing is ever loaded: no ad is ready, loads and shows
// fail with "No ads to show", and no impression is ever reported.
package com.ironsource.mediationsdk;

import android.app.Activity;

import com.ironsource.mediationsdk.impressionData.ImpressionDataListener;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

public class IronSource {
    public enum AD_UNIT { REWARDED_VIDEO, INTERSTITIAL, BANNER }

    private static InterstitialListener interstitialListener;
    private static RewardedVideoListener rewardedVideoListener;

    private static IronSourceError noFill() {
        return new IronSourceError(509, "No ads to show");
    }

    /**
     * This ignores every argument; the SDK starts its mediation for the given key and ad units
     * here.
     */
    public static void init(Activity activity, String appKey, AD_UNIT... adUnits) {}

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void setRewardedVideoListener(RewardedVideoListener listener) {
        rewardedVideoListener = listener;
    }

    public static void addImpressionDataListener(ImpressionDataListener listener) {}

    public static boolean isInterstitialReady() {
        return false;
    }

    /**
     * The failure is reported at once on the caller's thread, before loadInterstitial returns; the
     * SDK reports load results later, after its network request.
     */
    public static void loadInterstitial() {
        if (interstitialListener != null) interstitialListener.onInterstitialAdLoadFailed(noFill());
    }

    public static void showInterstitial(String placementName) {
        if (interstitialListener != null) interstitialListener.onInterstitialAdShowFailed(noFill());
    }

    public static boolean isRewardedVideoAvailable() {
        return false;
    }

    public static void showRewardedVideo(String placementName) {
        if (rewardedVideoListener != null) rewardedVideoListener.onRewardedVideoAdShowFailed(noFill());
    }

    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity);
    }

    public static void loadBanner(IronSourceBannerLayout layout, String placementName) {
        if (layout != null && layout.getBannerListener() != null) layout.getBannerListener().onBannerAdLoadFailed(noFill());
    }

    public static void onResume(Activity activity) {}

    public static void onPause(Activity activity) {}
}
