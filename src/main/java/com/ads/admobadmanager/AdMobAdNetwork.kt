/*
 * Adapts the Google Mobile Ads SDK to the shared ad-network base, so the app can load and show
 * app-open, interstitial, banner, rewarded and native ads through one object. Each public load or
 * show call looks up the configured units of one UnitType and matches the requested placement
 * name. It then drives the SDK and reports results twice: to the optional listener passed in, and
 * as AdState values emitted on the matching StateFlows channel. Loaded full-screen ads are held in
 * fields until shown, and dismissal clears the slot. Native ads are cached per activity, keyed by
 * its hashCode, and released in onDestroy. initManager must run before any load, because every
 * request reuses the adRequest it builds.
 */
package com.ads.admobadmanager

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import android.util.DisplayMetrics
import android.util.Log
import android.view.Display
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView

import com.ads.common.units.general.UnitType
import com.ads.commonmanagers.AdImpressionData
import com.ads.commonmanagers.BaseAdNetwork
import com.ads.commonmanagers.allViewsOfTypeT
import com.ads.commonmanagers.getMainContainer
import com.ads.commonmanagers.listeners.IAdListener
import com.ads.commonmanagers.listeners.IAppOpenLoadListener
import com.ads.commonmanagers.listeners.IBannerListener
import com.ads.commonmanagers.listeners.INativeListener
import com.ads.commonmanagers.listeners.IRewardListener
import com.ads.commonmanagers.states.AdState
import com.ads.commonmanagers.states.StateFlows
import com.ads.commonmanagers.states.emitInGlobalScope
import com.ads.commonmanagers.units.IAppOpenUnit
import com.ads.commonmanagers.units.IBannerUnit
import com.ads.commonmanagers.units.INativeUnit
import com.ads.commonmanagers.units.ITakeoverUnit
import com.ads.commonmanagers.units.IVideoRewardUnit
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

import java.util.ArrayList
import java.util.HashMap

import com.ads.commonmanagers.listeners.INetworkListener

class AdMobAdNetwork(networkListener: INetworkListener) : BaseAdNetwork(networkListener), IAppOpenUnit, ITakeoverUnit, IBannerUnit, IVideoRewardUnit, INativeUnit {

    init {
        // The type label is set on the base-class field at construction, before any manager call
        // can read it.
        type = "AdMobAdNetwork"
    }

    /**
     * Built once in initManager and shared by every load in this class, including banner reloads
     * in onAdClosed. Because it is lateinit, reading it before initManager throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var adRequest: AdRequest
    /**
     * Loaded interstitials keyed by ad unit id. Only loaded ads are put in, so isAdReady and
     * loadMyAd treat key presence alone as "ready". An entry is removed on load failure and on
     * dismissal.
     */
    private val interstitialAds: HashMap<String, InterstitialAd?> by lazy {
        hashMapOf()
    }
    /**
     * App-open ad loaded by loadAppOpen for a non-resume show. It is cleared on load failure and
     * after it is dismissed.
     */
    private var appOpenAd: AppOpenAd? = null
    /**
     * Separate app-open ad kept for showing when the app resumes. It is the same object as
     * appOpenAd when the unit has no distinct onResumeId.
     */
    private var onResumeAppOpenAd: AppOpenAd? = null
    /**
     * Single rewarded ad shared by every video unit; each successful loadMyReward overwrites it,
     * whatever unit it came from.
     */
    private var rewardedVideoAd: RewardedAd? = null
    /**
     * Wall-clock milliseconds recorded just after the app-open load request is issued; the
     * load-timeout check in loadAppOpen measures from it.
     */
    private var appOpenLoadTime: Long = 0

    /**
     * Latest native ad from loadNativeAd for each activity hashCode. Storing a new one destroys
     * the ad it replaces.
     */
    private val singleNativeAdForActivity: HashMap<Int, NativeAd> by lazy {
        hashMapOf()
    }
    /**
     * Batch of native ads from prepareNativeAds for each activity hashCode; setNativeAd serves ads
     * from it.
     */
    private val nativeAdsForActivity: HashMap<Int, MutableList<NativeAd>> by lazy {
        hashMapOf()
    }
    /**
     * Next round-robin index into each activity's batch, used when setNativeAd is given position
     * -1.
     */
    private val nativeAdPointerForActivity: HashMap<Int, Int> by lazy {
        hashMapOf()
    }
    /**
     * Loader from the most recent prepareNativeAds call. The native-ad callback reads its
     * isLoading flag to tell when the batch is complete, so it is assigned before loadAds runs.
     */
    private lateinit var adLoader: AdLoader

    /**
     * Calls super first, builds the shared request, then starts SDK initialization. isInit becomes
     * true, and the network listener is told, only when the SDK's completion callback runs.
     */
    override fun initManager(activity: Activity) {
        super.initManager(activity)
        adRequest = AdRequest.Builder().build()
        MobileAds.initialize(activity.applicationContext) {
            isInit = true
            networkListener.onAdNetworkInitialized(this)
        }
    }

    /**
     * Builds a fresh RequestConfiguration holding only the given test device ids. Settings applied
     * earlier, such as the child-directed tag from setUserIsChild, are not carried over. Calling
     * setUserIsChild afterwards keeps both settings.
     */
    override fun addTestDevice(deviceId: ArrayList<String?>) {
        val requestConfiguration = RequestConfiguration.Builder()
            .setTestDeviceIds(deviceId)
            .build()
        MobileAds.setRequestConfiguration(requestConfiguration)
    }

    /**
     * Starts from the SDK's current configuration, so test device ids set earlier are kept. It
     * then adds the child-directed tag and caps content at rating G.
     */
    override fun setUserIsChild() {
        val requestConfiguration = MobileAds.getRequestConfiguration()
            .toBuilder()
            .setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE)
            .setMaxAdContentRating(RequestConfiguration.MAX_AD_CONTENT_RATING_G)
            .build()
        MobileAds.setRequestConfiguration(requestConfiguration)
    }

    /**
     * Fills only the resume slot, using the first app-open unit's onResumeId or, when that is
     * null, its main id. Nothing loads when no enabled app-open unit exists or the activity's base
     * context is null. A failure empties the slot, so a later resume show reports "app open
     * failed".
     */
    internal fun loadOnResumeAppOpen(activity: Activity) {
        provideUnitsIfExistAndNotDisabled(UnitType.AppOpenAdUnit)?.takeIf { it.isNotEmpty() }?.let { unit ->
            val appOpenListener = object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    onResumeAppOpenAd = ad
                    Log.d("AppOpen", "RES onAdLoaded uso")
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    Log.d("AppOpen", "RES onAdFailedToLoad")
                    onResumeAppOpenAd = null
                }
            }
            activity.baseContext?.let {
                AppOpenAd.load(it, unit[0].onResumeId ?: unit[0].id, adRequest, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, appOpenListener)
            }
        }
    }

    /**
     * Loads the launch app-open ad for the first enabled app-open unit and returns true once the
     * request is issued. With no usable unit it returns false, with a "not found or disabled"
     * callback and a LoadError emission. The same fallback runs when the activity's base context
     * is null, because the inner let then yields null. The loaded callback also decides how the
     * resume slot is filled.
     */
    override fun loadAppOpen(activity: Activity, loadListener: IAppOpenLoadListener?): Boolean =
        provideUnitsIfExistAndNotDisabled(UnitType.AppOpenAdUnit)?.takeIf { it.isNotEmpty() }?.let { unit ->
            val appOpenListener = object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    Log.d("AppOpen", "onAdLoaded uso")
                    // loadTimeout is in seconds. Example: timeout 5 and a request logged at
                    // 1,000,000 ms. An ad arriving at 1,004,000 passes (1,005,000 > 1,004,000) and
                    // is kept. One arriving at 1,006,000 is reported as "loadTimeout" and is not
                    // stored in appOpenAd.
                    if (appOpenLoadTime + (unit[0].loadTimeout * 1000) > System.currentTimeMillis()) {
                        Log.d("AppOpen", "onAppOpenLoaded")
                        appOpenAd = ad
                        loadListener?.onAppOpenLoaded()
                        StateFlows.appOpenState.emitInGlobalScope(AdState.Loaded(pid))
                    } else {
                        Log.d("AppOpen", "loadTimeout")
                        loadListener?.onAppOpenFailedToLoad("loadTimeout")
                        StateFlows.appOpenState.emitInGlobalScope(AdState.LoadError(pid, "loadTimeout"))
                    }
                    // With showOnResume and a distinct onResumeId, a separate resume ad is
                    // requested; otherwise the same ad object is reused. This runs even for an ad
                    // rejected by the timeout check, so such an ad can still land in the resume
                    // slot. Without showOnResume the slot is cleared.
                    if (unit[0].showOnResume) {
                        if (unit[0].onResumeId != null && unit[0].onResumeId != unit[0].id) {
                            loadOnResumeAppOpen(activity)
                        } else {
                            onResumeAppOpenAd = ad
                        }
                    } else {
                        onResumeAppOpenAd = null
                    }
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    Log.d("AppOpen", "onAdFailedToLoad")
                    appOpenAd = null
                    loadListener?.onAppOpenFailedToLoad(loadAdError.message)
                    StateFlows.appOpenState.emitInGlobalScope(AdState.Error(pid, loadAdError.message))
                    // True when onResumeId is null or differs from id. loadOnResumeAppOpen then
                    // falls back to id for a null onResumeId, so a null onResumeId retries with
                    // the main id.
                    if (unit[0].showOnResume && unit[0].onResumeId != unit[0].id) {
                        loadOnResumeAppOpen(activity)
                    }
                }

                // Initialised when the callback object is constructed, so it is set before any
                // callback fires. It holds the first placement's id, or an empty string when the
                // unit has no placements.
                private val pid: String =
                    unit[0].placements.takeIf { it.isNotEmpty() }?.get(0)?.id ?: ""
            }
            activity.baseContext?.let {
                Log.d("AppOpen", "load start")
                AppOpenAd.load(it, unit[0].id, adRequest, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, appOpenListener)
                // Taken right after the request is handed to the SDK; the timeout check in
                // onAdLoaded measures from this moment.
                appOpenLoadTime = System.currentTimeMillis()
                true
            }
        } ?: run {
            loadListener?.onAppOpenFailedToLoad("AdUnit not found or disabled")
            StateFlows.appOpenState.emitInGlobalScope(AdState.LoadError(pid = "-1", "AdUnit not found or disabled"))
            false
        }

    /**
     * Shows the launch or the resume app-open ad. A resume request only goes ahead if the unit has
     * showOnResume, and the unit must have exactly one placement; otherwise the result is false
     * with no callback. If the needed slot is empty, the listener gets "app open failed".
     * Otherwise shouldShowAd on the placement chooses between showing and onAdNotShowed. adShowed
     * receives the outcome in all three cases.
     */
    override fun showAppOpenAd(activity: Activity, listener: IAdListener?, onAppResume: Boolean): Boolean =
        provideUnitsIfExistAndNotDisabled(UnitType.AppOpenAdUnit)?.takeIf { it.isNotEmpty() }?.let { unit ->
            unit[0].takeIf { it.showOnResume || !onAppResume }?.let { fullAd ->
                (if (fullAd.placements.size == 1) fullAd.placements[0] else null)?.let {
                    val id = fullAd.placements.takeIf { it.isNotEmpty() }?.first()?.id ?: ""

                    // Each mode checks only its own slot: a launch show needs appOpenAd and a
                    // resume show needs onResumeAppOpenAd.
                    val res = if ((appOpenAd == null && !onAppResume) || (onResumeAppOpenAd == null && onAppResume)) {
                        listener?.onAdFailedToShow("app open failed")
                        false
                    } else if (shouldShowAd(it)) {
                        (if (!onAppResume) appOpenAd else onResumeAppOpenAd)?.let {
                            // The callbacks are attached before show() is called, so no showed,
                            // dismissed or clicked event is missed.
                            it.fullScreenContentCallback = object : FullScreenContentCallback() {
                                override fun onAdShowedFullScreenContent() {
                                    super.onAdShowedFullScreenContent()
                                    listener?.onAdShowed(id)
                                    StateFlows.appOpenState.emitInGlobalScope(AdState.Showed(id))
                                }

                                override fun onAdDismissedFullScreenContent() {
                                    super.onAdDismissedFullScreenContent()
                                    // Only the slot that was shown is cleared; the other app-open
                                    // ad stays available.
                                    if (!onAppResume) {
                                        appOpenAd = null
                                    } else {
                                        onResumeAppOpenAd = null
                                    }
                                    listener?.onAdDismissed(id)
                                    StateFlows.appOpenState.emitInGlobalScope(AdState.Dismissed(id))
                                    // After any dismissal, the resume slot is refilled when the
                                    // unit allows resume shows, whichever slot was just used.
                                    if (fullAd.showOnResume) {
                                        loadOnResumeAppOpen(activity)
                                    }
                                }

                                override fun onAdFailedToShowFullScreenContent(p0: AdError) {
                                    super.onAdFailedToShowFullScreenContent(p0)
                                    listener?.onAdFailedToShow(p0.message)
                                    StateFlows.appOpenState.emitInGlobalScope(AdState.Error(id, p0.message))
                                }

                                override fun onAdClicked() {
                                    super.onAdClicked()
                                    listener?.onAdClicked(id)
                                    StateFlows.appOpenState.emitInGlobalScope(AdState.Clicked(id))
                                }
                            }
                        }
                        (if (!onAppResume) appOpenAd else onResumeAppOpenAd)?.let {
                            it.onPaidEventListener = OnPaidEventListener { adValue ->
                                AdImpressionData("AdMob", adValue.currencyCode, adValue.valueMicros / 1000000.0).apply {
                                    this.adUnitId = it.adUnitId
                                    networkName = it.responseInfo.mediationAdapterClassName
                                }.also { impressionData ->
                                    listener?.onAdImpression(id, impressionData)
                                    StateFlows.appOpenState.emitInGlobalScope(AdState.Impression(id, impressionData))
                                }
                            }
                        }
                        (if (!onAppResume) appOpenAd else onResumeAppOpenAd)?.show(activity)
                        true
                    } else {
                        listener?.onAdNotShowed(id)
                        StateFlows.appOpenState.emitInGlobalScope(AdState.NotShowed(id))
                        false
                    }
                    adShowed(it, res)
                    res
                }
            } ?: false
        } ?: run {
            listener?.onAdFailedToShow("AdUnit not found or disabled")
            StateFlows.appOpenState.emitInGlobalScope(AdState.Error(pid = "-1", message = "AdUnit not found or disabled"))
            false
        }

    /**
     * Computes an anchored adaptive banner size for the width of the given view. The computation
     * runs only when the lookup of AdView instances in the activity's main container yields null.
     * Otherwise, or when view is null, the result stays null and loadBanner attaches no banner.
     */
    private fun getBannerAdSize(activity: Activity, view: RelativeLayout?): AdSize? {
        var adSize: AdSize? = null
        (activity.getMainContainer()?.allViewsOfTypeT(AdView::class))
            ?: run {
                view?.let {
                    val display: Display?
                    val outMetrics = DisplayMetrics()
                    // On API 30 (R) and later, metrics come from the view's context display; older
                    // versions use the deprecated WindowManager default display.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        display = view.context?.display
                        display?.getRealMetrics(outMetrics)
                    } else {
                        @Suppress("deprecation")
                        view.context?.getSystemService(Context.WINDOW_SERVICE)?.let { (it as WindowManager).defaultDisplay.getMetrics(outMetrics) }
                    }

                    val density = outMetrics.density
                    // Determine the screen width (less decorations) to use for the ad width.
                    // If the ad hasn't been laid out, default to the full screen width.
                    val adWidthPixels: Float = if (view.width == 0) outMetrics.widthPixels.toFloat() else view.width.toFloat()
                    // Pixels are converted to dp for the SDK. Example: a view 1080 px wide at
                    // density 2.75 gives 392.7, truncated to 392 dp.
                    val adWidth = (adWidthPixels / density).toInt()
                    adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(view.context, adWidth)
                }
            }
        return adSize
    }

    /**
     * Loads a banner into view for every enabled banner unit that has a placement with the given
     * name. res only records that a placement matched: if no size could be computed or view is
     * null, nothing is attached and no error is reported. Each match clears view first, so with
     * several matching units the last one's AdView remains. The error path runs only when no
     * placement matched.
     */
    override fun loadBanner(activity: Activity, name: String, view: RelativeLayout?, listener: IBannerListener?): Boolean {
        var res = false
        provideUnitsIfExistAndNotDisabled(UnitType.BannerAdUnit)?.let { bannersList ->
            for (unit in bannersList) {
                val placement = providePlacementIfExist(unit, name)
                if (placement != null) {
                    res = true
                    val adSize = getBannerAdSize(activity, view)
                    // A non-null size with positive height and a container view are both required
                    // before an AdView is created.
                    if (adSize != null && adSize.height > 0 && view != null) {
                        val adView = AdView(view.context).apply banner@{
                            this.adSize = adSize
                            adUnitId = unit.id
                            onPaidEventListener = OnPaidEventListener { adValue ->
                                AdImpressionData("AdMob", adValue.currencyCode, adValue.valueMicros / 1000000.0).apply {
                                    adUnitId = this@banner.adUnitId
                                    networkName = this@banner.responseInfo?.mediationAdapterClassName
                                }.also { impressionData ->
                                    listener?.bannerImpression(name, impressionData)
                                    StateFlows.bannerState.emitInGlobalScope(AdState.Impression(name, impressionData))
                                }
                            }
                            adListener = object : AdListener() {
                                override fun onAdFailedToLoad(p0: LoadAdError) {
                                    super.onAdFailedToLoad(p0)
                                    listener?.bannerError(p0.message)
                                    StateFlows.bannerState.emitInGlobalScope(AdState.LoadError(placement.id, p0.message))
                                }

                                override fun onAdLoaded() {
                                    super.onAdLoaded()
                                    listener?.bannerLoaded(name)
                                    StateFlows.bannerState.emitInGlobalScope(AdState.Loaded(placement.id))
                                }

                                // When the banner's opened overlay closes, the same AdView
                                // requests a new ad with the shared request.
                                override fun onAdClosed() {
                                    loadAd(adRequest)
                                }
                            }
                        }
                        // Clearing the container first means repeated calls leave only one banner
                        // in it.
                        view.removeAllViews()
                        view.addView(
                            adView,
                            RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        )
                        // The load starts after the AdView is attached and its listeners are set,
                        // so loaded and failed events reach the listener.
                        adView.loadAd(adRequest)
                    }
                }
            }
        }

        if (!res) {
            listener?.bannerError("AdUnit not found or disabled")
            StateFlows.bannerState.emitInGlobalScope(AdState.LoadError(pid = "-1", "AdUnit not found or disabled"))
        }
        return res
    }

    /**
     * Returns null when no enabled banner unit has the named placement. It returns (0, 0) when a
     * placement exists but no size could be computed, and otherwise the adaptive width and height
     * in dp.
     */
    override fun getBannerSize(activity: Activity, name: String, view: RelativeLayout?): Pair<Int, Int>? {
        var res = false
        provideUnitsIfExistAndNotDisabled(UnitType.BannerAdUnit)?.let { bannersList ->
            for (unit in bannersList) {
                if (providePlacementIfExist(unit, name) != null) {
                    res = true
                    break
                }
            }

            if (res) {
                val adSize = getBannerAdSize(activity, view)
                return if (adSize != null) {
                    Pair(adSize.width, adSize.height)
                } else {
                    Pair(0, 0)
                }
            } else {
                return null
            }
        }
        return null
    }

    /**
     * Shows the loaded interstitial of each enabled unit that has the named placement, and returns
     * true if any show was started. shouldShowAd gates each show. When it allows one but no ad is
     * loaded for the unit, nothing is shown, the listener hears nothing and adShowed receives
     * false.
     */
    override fun showAd(name: String, activity: Activity, listener: IAdListener?): Boolean {
        var res = false
        provideUnitsIfExistAndNotDisabled(UnitType.InterstitialAdUnit)?.let { interstitialList ->
            for (unit in interstitialList) {
                providePlacementIfExist(unit, name)?.let { p ->
                    if (shouldShowAd(p)) {
                        // Units whose ad is not in the map are skipped here.
                        interstitialAds[unit.id]?.let { interstitialAd ->
                            interstitialAd.fullScreenContentCallback = object : FullScreenContentCallback() {
                                override fun onAdDismissedFullScreenContent() {
                                    listener?.onAdDismissed(name)
                                    StateFlows.interstitialState.emitInGlobalScope(AdState.Dismissed(name))
                                    // The entry must be removed before loadMyAd runs. loadMyAd
                                    // skips units that isAdReady still reports as present, so
                                    // without the removal no new ad would be requested.
                                    interstitialAds.remove(unit.id)
                                    loadMyAd(activity, unit.id)
                                }

                                override fun onAdFailedToShowFullScreenContent(p0: AdError) {
                                    listener?.onAdFailedToShow(p0.message)
                                    StateFlows.interstitialState.emitInGlobalScope(AdState.Error(name, p0.message))
                                }

                                override fun onAdShowedFullScreenContent() {
                                    listener?.onAdShowed(name)
                                    StateFlows.interstitialState.emitInGlobalScope(AdState.Showed(name))
                                }

                                override fun onAdClicked() {
                                    super.onAdClicked()
                                    listener?.onAdClicked(name)
                                    StateFlows.interstitialState.emitInGlobalScope(AdState.Clicked(name))
                                }
                            }
                            interstitialAd.onPaidEventListener = OnPaidEventListener { adValue ->
                                AdImpressionData("AdMob", adValue.currencyCode, adValue.valueMicros / 1000000.0).apply {
                                    adUnitId = interstitialAd.adUnitId
                                    networkName = interstitialAd.responseInfo.mediationAdapterClassName
                                }.also { impressionData ->
                                    listener?.onAdImpression(name, impressionData)
                                    StateFlows.interstitialState.emitInGlobalScope(AdState.Impression(name, impressionData))
                                }
                            }
                            interstitialAd.show(activity)
                            res = true
                        }
                    } else {
                        listener?.onAdNotShowed(name)
                        StateFlows.interstitialState.emitInGlobalScope(AdState.NotShowed(name))
                    }
                    adShowed(p, res)
                }
            }
        } ?: run {
            listener?.onAdFailedToShow("AdUnit not found or disabled")
            StateFlows.interstitialState.emitInGlobalScope(AdState.Error(name, "AdUnit not found or disabled"))
        }
        return res
    }

    override fun isVideoRewardLoaded(): Boolean {
        // True while any rewarded ad is held, whichever unit loaded it.
        return rewardedVideoAd != null
    }

    /**
     * Shows the shared rewarded ad for the first enabled video unit with the named placement,
     * returning true as soon as show() is called. If no ad is loaded, the loop moves on and the
     * method returns false without a callback. The reward callback passed to show() sends
     * onEarnedReward and emits Rewarded.
     */
    override fun showVideoReward(name: String, activity: Activity, callback: IRewardListener?): Boolean {
        provideUnitsIfExistAndNotDisabled(UnitType.VideoAdUnit)?.let { video ->
            for (unit in video) {
                if (providePlacementIfExist(unit, name) != null) {
                    rewardedVideoAd?.let {
                        it.fullScreenContentCallback = object : FullScreenContentCallback() {
                            override fun onAdShowedFullScreenContent() {
                                callback?.onAdShowed(name)
                                StateFlows.videoRewardState.emitInGlobalScope(AdState.Showed(name))
                            }

                            override fun onAdFailedToShowFullScreenContent(p0: AdError) {
                                callback?.onAdFailedToShow(p0.message)
                                StateFlows.videoRewardState.emitInGlobalScope(AdState.Error(name, p0.message))
                            }

                            override fun onAdDismissedFullScreenContent() {
                                callback?.onAdDismissed(name)
                                StateFlows.videoRewardState.emitInGlobalScope(AdState.Dismissed(name))
                                // The slot is cleared before reloading, so isVideoRewardLoaded
                                // reports false until the new ad arrives.
                                rewardedVideoAd = null
                                loadMyReward(activity, unit.id)
                            }

                            override fun onAdClicked() {
                                super.onAdClicked()
                                callback?.onAdClicked(name)
                                StateFlows.videoRewardState.emitInGlobalScope(AdState.Clicked(name))
                            }
                        }
                        it.onPaidEventListener = OnPaidEventListener { adValue ->
                            AdImpressionData("AdMob", adValue.currencyCode, adValue.valueMicros / 1000000.0).apply {
                                adUnitId = it.adUnitId
                                networkName = it.responseInfo.mediationAdapterClassName
                            }.also { impressionData ->
                                callback?.onAdImpression(name, impressionData)
                                StateFlows.videoRewardState.emitInGlobalScope(AdState.Impression(name, impressionData))
                            }
                        }
                        it.show(activity) {
                            callback?.onEarnedReward(name)
                            StateFlows.videoRewardState.emitInGlobalScope(AdState.Rewarded(name))
                        }
                        return true
                    }
                }
            }
        } ?: run {
            callback?.onAdFailedToShow("AdUnit not found or disabled")
            StateFlows.videoRewardState.emitInGlobalScope(AdState.Error(name, "AdUnit not found or disabled"))
        }
        return false
    }

    /**
     * Requests an interstitial only when none is cached for the unit. Results go to every
     * placement id mapped to the unit, both to the takeover load listener and to
     * interstitialState.
     */
    override fun loadMyAd(activity: Activity, adUnitId: String) {
        if (!isAdReady(adUnitId)) {
            InterstitialAd.load(activity, adUnitId, adRequest, object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(p0: LoadAdError) {
                    super.onAdFailedToLoad(p0)
                    interstitialAds.remove(adUnitId)
                    for (p in allPlacementIdsForUnitId(adUnitId)) {
                        getITakeoverAdLoadListener()?.onTakeoverFailedToLoad(p, p0.message)
                        StateFlows.interstitialState.emitInGlobalScope(AdState.LoadError(p, p0.message))
                    }
                }

                override fun onAdLoaded(p0: InterstitialAd) {
                    super.onAdLoaded(p0)
                    interstitialAds[adUnitId] = p0
                    for (p in allPlacementIdsForUnitId(adUnitId)) {
                        getITakeoverAdLoadListener()?.onTakeoverLoaded(p)
                        StateFlows.interstitialState.emitInGlobalScope(AdState.Loaded(p))
                    }
                }
            })
        }
    }

    /**
     * Unlike loadMyAd, this always sends a request, and its result overwrites the single rewarded
     * slot whatever the unit. Outcomes go to the same takeover load listener used for
     * interstitials, once per placement id of the unit.
     */
    override fun loadMyReward(activity: Activity, adUnitId: String) {
        RewardedAd.load(activity.applicationContext, adUnitId, adRequest, object : RewardedAdLoadCallback() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                rewardedVideoAd = null
                for (p in allPlacementIdsForUnitId(adUnitId)) {
                    getITakeoverAdLoadListener()?.onTakeoverFailedToLoad(p, adError.message)
                    StateFlows.videoRewardState.emitInGlobalScope(AdState.LoadError(p, adError.message))
                }
            }

            override fun onAdLoaded(p0: RewardedAd) {
                rewardedVideoAd = p0
                for (p in allPlacementIdsForUnitId(adUnitId)) {
                    getITakeoverAdLoadListener()?.onTakeoverLoaded(p)
                    StateFlows.videoRewardState.emitInGlobalScope(AdState.Loaded(p))
                }
            }
        })
    }

    override fun isAdReady(adUnitId: String): Boolean {
        return interstitialAds.containsKey(adUnitId)
    }

    /**
     * Starts one native load per enabled native unit that has the named placement, and returns
     * true if any started. Each ad is placed into parentView as it arrives, and onNativeReady
     * always reports 1.
     */
    override fun loadNativeAd(activity: Activity, name: String, callback: INativeListener?, parentView: RelativeLayout, nativeViewId: Int): Boolean {
        var res = false
        provideUnitsIfExistAndNotDisabled(UnitType.NativeAdUnit)?.let { nativeList ->
            for (unit in nativeList) {
                if (providePlacementIfExist(unit, name) != null) {
                    val builder = AdLoader.Builder(activity, unit.id)
                        .forNativeAd { add ->
                            if (activity.isDestroyed) {
                                add.destroy()
                                return@forNativeAd
                            } // todo check if it works in all cases
                            // The previous ad for this activity is destroyed before being
                            // replaced, so at most one is held per activity.
                            singleNativeAdForActivity[activity.hashCode()]?.destroy()
                            singleNativeAdForActivity[activity.hashCode()] = add

                            singleNativeAdForActivity[activity.hashCode()]?.setOnPaidEventListener { adValue ->
                                AdImpressionData("AdMob", adValue.currencyCode, adValue.valueMicros / 1000000.0).apply {
                                    adUnitId = unit.id
                                    networkName = add.responseInfo?.mediationAdapterClassName
                                }.also { impressionData ->
                                    callback?.onNativeImpression(name, impressionData)
                                    StateFlows.nativeState.emitInGlobalScope(AdState.Impression(name, impressionData))
                                }
                            }

                            // The ad is attached to parentView as soon as it arrives, using the
                            // caller's layout id.
                            addNativeAdToParent(activity, add, parentView, nativeId = nativeViewId)
                            callback?.onNativeReady(1)
                            StateFlows.nativeState.emitInGlobalScope(AdState.Loaded(name))
                        }

                    val adLoader = builder.withAdListener(NativeAdListener(callback, name))
                        .withNativeAdOptions(NativeAdOptions.Builder().build())
                        .build()

                    adLoader.loadAd(adRequest)
                    res = true
                }
            }
        } ?: run {
            callback?.onNativeNotReady()
            StateFlows.nativeState.emitInGlobalScope(AdState.LoadError(name, "AdUnit not found or disabled"))
        }

        return res
    }

    /**
     * Inflates the default ad_unified layout when nativeId is -1, and otherwise treats nativeId as
     * a layout resource id. The layout must contain a NativeAdView with id ad_container. The
     * filled view replaces everything in parentView, and a null activity does nothing.
     */
    private fun addNativeAdToParent(activity: Activity?, nativeAd: NativeAd, parentView: RelativeLayout, nativeId: Int = -1) { // todo add support for specific top parent view with id
        activity?.let {
            val v =
                LayoutInflater.from(activity).inflate(if (nativeId == -1) R.layout.ad_unified else nativeId, null)
                    .findViewById<NativeAdView>(R.id.ad_container)
                    .also { nativeAdView ->
                        populateUnifiedNativeAdView(nativeAd, nativeAdView)
                    }
            parentView.removeAllViews()
            parentView.addView(v)
        }
    }

    /**
     * Binds each asset view found by id in the layout, then fills it from the ad. Every asset view
     * is optional; the casts assume the text assets are TextViews, the icon an ImageView and the
     * stars a RatingBar.
     */
    private fun populateUnifiedNativeAdView(nativeAd: NativeAd, adView: NativeAdView) {
        // Set the media view.
        adView.findViewById<MediaView>(R.id.ad_media)?.let {
            adView.mediaView = it
        }

        // Set other ad assets.
        adView.findViewById<View>(R.id.ad_title)?.let {
            adView.headlineView = it
        }
        adView.findViewById<View>(R.id.ad_body)?.let {
            adView.bodyView = it
        }
        adView.findViewById<View>(R.id.ad_call_to_action)?.let {
            adView.callToActionView = it
        }
        adView.findViewById<View>(R.id.ad_app_icon)?.let {
            adView.iconView = it
        }
        adView.findViewById<View>(R.id.ad_price)?.let {
            adView.priceView = it
        }
        adView.findViewById<View>(R.id.ad_stars)?.let {
            adView.starRatingView = it
        }
        adView.findViewById<View>(R.id.ad_store)?.let {
            adView.storeView = it
        }
        adView.findViewById<View>(R.id.ad_advertiser)?.let {
            adView.advertiserView = it
        }

        // The headline is guaranteed to be in every UnifiedNativeAd.
        if (adView.headlineView != null) {
            (adView.headlineView as TextView).text = nativeAd.headline
        }

        // These assets aren't guaranteed to be in every UnifiedNativeAd, so it's important to
        // check before trying to display them.
        if (adView.mediaView != null && nativeAd.mediaContent != null) {
            adView.mediaView?.mediaContent = nativeAd.mediaContent
        }

        if (adView.bodyView != null) {
            if (nativeAd.body == null) {
                // Missing text assets become INVISIBLE so the layout keeps their space; the icon
                // below uses GONE instead, which collapses it.
                adView.bodyView?.visibility = View.INVISIBLE
            } else {
                adView.bodyView?.visibility = View.VISIBLE
                (adView.bodyView as TextView).text = nativeAd.body
            }
        }

        if (adView.callToActionView != null) {
            if (nativeAd.callToAction == null) {
                adView.callToActionView?.visibility = View.INVISIBLE
            } else {
                adView.callToActionView?.visibility = View.VISIBLE
                (adView.callToActionView as TextView).text = nativeAd.callToAction
            }
        }

        if (adView.iconView != null) {
            if (nativeAd.icon == null) {
                adView.iconView?.visibility = View.GONE
            } else {
                (adView.iconView as ImageView).setImageDrawable(nativeAd.icon?.drawable)
                adView.iconView?.visibility = View.VISIBLE
            }
        }

        if (adView.priceView != null) {
            if (nativeAd.price == null) {
                adView.priceView?.visibility = View.INVISIBLE
            } else {
                adView.priceView?.visibility = View.VISIBLE
                (adView.priceView as TextView).text = nativeAd.price
            }
        }

        if (adView.storeView != null) {
            if (nativeAd.store == null) {
                adView.storeView?.visibility = View.INVISIBLE
            } else {
                adView.storeView?.visibility = View.VISIBLE
                (adView.storeView as TextView).text = nativeAd.store
            }
        }

        if (adView.starRatingView != null) {
            if (nativeAd.starRating == null) {
                adView.starRatingView?.visibility = View.INVISIBLE
            } else {
                (adView.starRatingView as RatingBar).rating = nativeAd.starRating!!.toFloat()
                adView.starRatingView?.visibility = View.VISIBLE
            }
        }

        if (adView.advertiserView != null) {
            if (nativeAd.advertiser == null) {
                adView.advertiserView?.visibility = View.INVISIBLE
            } else {
                (adView.advertiserView as TextView).text = nativeAd.advertiser
                adView.advertiserView?.visibility = View.VISIBLE
            }
        }

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        adView.setNativeAd(nativeAd)
    }

    /**
     * Requests numberOfAds native ads in one batch from each enabled native unit with the named
     * placement, collecting them into the activity's list. Readiness is signalled only once the
     * loader stops loading. Returns true if any request started.
     */
    override fun prepareNativeAds(activity: Activity, name: String, numberOfAds: Int, callback: INativeListener?): Boolean {
        var res = false
        provideUnitsIfExistAndNotDisabled(UnitType.NativeAdUnit)?.let { nativeList ->
            for (unit in nativeList) {
                if (providePlacementIfExist(unit, name) != null) {
                    // Reuses the activity's stored list if it has one and empties it, so each new
                    // batch starts from zero.
                    val adsList = nativeAdsForActivity[activity.hashCode()] ?: mutableListOf()
                    adsList.clear()
                    val builder = AdLoader.Builder(activity, unit.id)
                        .forNativeAd { add ->
                            if (activity.isDestroyed) {
                                // If the activity is gone, everything collected so far and the
                                // newly arrived ad are destroyed.
                                adsList.forEach { item ->
                                    item.destroy()
                                }
                                add.destroy()
                                return@forNativeAd
                            } // todo check if it works in all cases

                            add.setOnPaidEventListener { adValue ->
                                AdImpressionData("AdMob", adValue.currencyCode, adValue.valueMicros / 1000000.0).apply {
                                    adUnitId = unit.id
                                    networkName = add.responseInfo?.mediationAdapterClassName
                                }.also { impressionData ->
                                    callback?.onNativeImpression(name, impressionData)
                                    StateFlows.nativeState.emitInGlobalScope(AdState.Impression(name, impressionData))
                                }
                            }
                            adsList.add(add)
                            // Each arriving ad is appended, and only when the loader reports it is
                            // no longer loading is the batch stored and announced. Example: with
                            // numberOfAds 3, if the first two arrivals see isLoading true and the
                            // third sees false, onNativeReady(3) fires once.
                            if (!adLoader.isLoading) {
                                nativeAdsForActivity[activity.hashCode()] = adsList
                                callback?.onNativeReady(adsList.size)
                                StateFlows.nativeState.emitInGlobalScope(AdState.Loaded(name))
                            }
                        }

                    // Assigned to the field before loadAds, so the callback above reads this
                    // loader's isLoading.
                    adLoader = builder.withAdListener(PrepareNativeAdListener(callback, name))
                        .withNativeAdOptions(NativeAdOptions.Builder().build())
                        .build()

                    adLoader.loadAds(adRequest, numberOfAds)
                    res = true
                }
            }
        } ?: run {
            callback?.onNativeNotReady()
            StateFlows.nativeState.emitInGlobalScope(AdState.LoadError(name, "AdUnit not found or disabled"))
        }

        return res
    }

    /**
     * Places one ad from the activity's prepared batch into parentView. Returns false when no
     * enabled native unit has the named placement, or the batch is missing or empty. Otherwise it
     * returns true, even when the position is out of range and nothing is shown. The activity is
     * found by unwrapping context, and key 0 is used when no activity is found.
     */
    override fun setNativeAd(context: Context, name: String, parentView: RelativeLayout, nativeViewId: Int, position: Int): Boolean {
        var res = false
        provideUnitsIfExistAndNotDisabled(UnitType.NativeAdUnit)?.let { nativeList ->
            for (unit in nativeList) {
                if (providePlacementIfExist(unit, name) != null) {
                    res = true
                    break
                }
            }

            if (res) {
                nativeAdsForActivity[getActivity(context)?.hashCode() ?: 0]?.takeIf { it.isNotEmpty() }?.let { adsList ->
                    var currentPos = nativeAdPointerForActivity[getActivity(context)?.hashCode() ?: 0] ?: 0
                    var p = position
                    // Position -1 means round-robin, with the stored pointer wrapping to 0 once it
                    // passes the end. Example: with 3 ads and pointer 3, p becomes 0, ads[0] is
                    // shown and the pointer becomes 1.
                    if (p == -1) {
                        currentPos = if (currentPos >= adsList.size) 0 else currentPos
                        p = currentPos
                    }
                    if (p < adsList.size)
                        addNativeAdToParent(getActivity(context), adsList[p], parentView, nativeId = nativeViewId)
                    // The pointer advances even when an explicit position was given, counting from
                    // the stored value rather than from position.
                    nativeAdPointerForActivity[getActivity(context)?.hashCode() ?: 0] = currentPos + 1
                    return true
                }
            }
        }

        return false
    }

    override fun onResume(activity: Activity) {
        // Forwards resume to the result of the AdView lookup in the activity's main container;
        // nothing happens when the lookup yields null.
        activity.getMainContainer()?.allViewsOfTypeT(AdView::class)?.resume()
    }

    override fun onPause(activity: Activity) {
        activity.getMainContainer()?.allViewsOfTypeT(AdView::class)?.pause()
    }

    /**
     * Destroys the banner views, every prepared native ad and the single native ad for this
     * activity. It also drops their map entries, so the activity's hashCode no longer maps to
     * released ads.
     */
    override fun onDestroy(activity: Activity) {
        activity.getMainContainer()?.allViewsOfTypeT(AdView::class)?.destroy()
        nativeAdsForActivity[activity.hashCode()]?.takeIf { it.isNotEmpty() }?.forEach {
            it.destroy()
        }
        nativeAdsForActivity[activity.hashCode()]?.clear()
        nativeAdsForActivity.remove(activity.hashCode())
        singleNativeAdForActivity.remove(activity.hashCode())?.destroy()
    }

    /**
     * Walks the ContextWrapper chain through baseContext until it finds an Activity. Returns null
     * when the chain ends without one, including when context itself is not a wrapper.
     */
    private fun getActivity(context: Context): Activity? {
        var cont = context
        while (cont is ContextWrapper) {
            if (cont is Activity) {
                return cont
            }
            cont = cont.baseContext
        }
        return null
    }
}
