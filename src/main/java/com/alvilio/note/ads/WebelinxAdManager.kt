/*
 * Wraps AdManager for the app's screens. The first init registers the IronSource network, loads
 * placements from ad_settings.json and starts all ads with app open; later calls only refresh the
 * stored application context. Interstitials are checked against the saved ad-removal flag before
 * AdManager is asked, and rewarded video always uses the VIDEO_REWARD placement. Impression data
 * can be reported to Singular as revenue or to Firebase as an ad_impression event.
 */
package com.alvilio.note.ads

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.ads.admanager.AdManager
import com.ads.commonmanagers.AdImpressionData
import com.ads.commonmanagers.listeners.IAdListener
import com.ads.commonmanagers.listeners.IRewardListener
import com.ads.ironsourcemanager.IronSourceAdNetwork
import com.alvilio.note.helpers.InAppHelperActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.singular.sdk.Singular
import com.singular.sdk.SingularAdData

/**
 * The app's side of AdManager: it sets the ad networks up once from assets/ad_settings.json,
 * passes the screens' lifecycle on, shows no interstitial to buyers of ad removal and reports ad
 * revenue.
 */
object WebelinxAdManager {

    enum class AdType { INTERSTITIAL, VIDEO_REWARD, APP_OPEN }

    // Placement names of assets/ad_settings.json.
    const val EXIT_INTERSTITIAL = "exit_interstitial"
    const val VIDEO_REWARD = "video_reward"

    /**
     * Application context, kept so the ad-removal flag can be read without an activity; it is null
     * until the first init.
     */
    private var context: Context? = null
    private var initialized = false

    fun init(activity: Activity) {
        context = activity.applicationContext
        // The context is refreshed before this check, so a later screen replaces it, while
        // networks are added only once per process.
        if (initialized) return
        initialized = true
        AdManager.addNetwork(IronSourceAdNetwork::class.java)
            .loadJsonFromFileName("ad_settings.json", activity)
            .init(activity)
        AdManager.initAllAdsWithAppOpen(activity)
    }

    /**
     * Before any init this returns false, so ads are not suppressed.
     */
    fun isRemoveAdsPurchased(): Boolean = context?.let { InAppHelperActivity.getIsPermanentInappPurchased(it) } ?: false

    fun disableAppOpenOnNextAppResume() {
        AdManager.setDisableAppOpenOnNextAppResume()
    }

    /** Asks AdManager for the interstitial of this placement unless ads were removed. */
    fun showInterstitial(activity: Activity, name: String, listener: IAdListener?): Boolean =
        !isRemoveAdsPurchased() && AdManager.showAd(name, activity, listener)

    fun isVideoRewardReady(activity: Activity): Boolean = AdManager.isVideoRewardReady(VIDEO_REWARD, activity)

    /**
     * onReward runs only from onEarnedReward; nothing else the listener hears reaches it.
     */
    fun showVideoReward(activity: Activity, onReward: () -> Unit): Boolean =
        AdManager.showReward(VIDEO_REWARD, activity, object : IRewardListener {
            override fun onEarnedReward(name: String) {
                onReward()
            }
        })

    fun onResume(activity: Activity) {
        AdManager.onResume(activity)
    }

    fun onPause(activity: Activity) {
        AdManager.onPause(activity)
    }

    fun onDestroy(activity: Activity) {
        AdManager.onDestroy(activity)
    }

    fun trackAdImpressionViaSingular(data: AdImpressionData?) {
        // Null impression data is ignored.
        data ?: return
        Singular.adRevenue(SingularAdData(data.networkProvider, data.currency, data.revenue))
    }

    fun trackAdImpressionManuallyViaFirebase(activity: Activity, data: AdImpressionData?) {
        data ?: return
        // Both names are sent: networkProvider as the ad platform and networkName as the ad
        // source.
        FirebaseAnalytics.getInstance(activity).logEvent(FirebaseAnalytics.Event.AD_IMPRESSION, Bundle().apply {
            putString(FirebaseAnalytics.Param.AD_PLATFORM, data.networkProvider)
            putString(FirebaseAnalytics.Param.AD_SOURCE, data.networkName)
            putString(FirebaseAnalytics.Param.AD_FORMAT, data.adType)
            putString(FirebaseAnalytics.Param.AD_UNIT_NAME, data.adUnitName)
            putString(FirebaseAnalytics.Param.CURRENCY, data.currency)
            putDouble(FirebaseAnalytics.Param.VALUE, data.revenue)
        })
    }
}
