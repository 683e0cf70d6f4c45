/*
 * Connects the IronSource mediation SDK to the shared ad-network base, so interstitial, rewarded
 * video and banner ads are loaded, shown and reported through the common listener interfaces and
 * the StateFlows streams. Each load or show path first initializes the SDK for its ad kind, then
 * installs one SDK-wide listener whose callbacks go both to the caller's listener and to
 * emitInGlobalScope. The SDK holds one interstitial listener and one rewarded listener at a time.
 * The show paths therefore replace the load listeners, and they call loadMyAd or loadMyReward
 * again after an ad closes or fails to show. Mutable fields remember the latest banner and
 * takeover placement and listener, and the impression listener set up in initManager uses them to
 * route revenue events. Banner layouts are cached per placement name and reattached to whatever
 * container loadBanner receives.
 */
package com.ads.ironsourcemanager

import android.app.Activity
import android.os.Build
import android.util.DisplayMetrics
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.RelativeLayout
import com.ads.common.units.general.UnitType
import com.ads.commonmanagers.AdImpressionData
import com.ads.commonmanagers.BaseAdNetwork
import com.ads.commonmanagers.listeners.IAdListener
import com.ads.commonmanagers.listeners.IBannerListener
import com.ads.commonmanagers.listeners.IRewardListener
import com.ads.commonmanagers.states.AdState
import com.ads.commonmanagers.states.StateFlows
import com.ads.commonmanagers.states.emitInGlobalScope
import com.ads.commonmanagers.units.IBannerUnit
import com.ads.commonmanagers.units.ITakeoverUnit
import com.ads.commonmanagers.units.IVideoRewardUnit
import com.ironsource.mediationsdk.ISBannerSize
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.IronSourceBannerLayout
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.model.Placement
import com.ironsource.mediationsdk.sdk.BannerListener
import com.ironsource.mediationsdk.sdk.InterstitialListener
import com.ironsource.mediationsdk.sdk.RewardedVideoListener
import java.util.ArrayList
import com.ads.commonmanagers.listeners.INetworkListener

/**
 * One object serves the takeover, banner and rewarded unit interfaces, so all three share this
 * class's fields and the single SDK session.
 */
class IronSourceAdNetwork(
    networkListener: INetworkListener
) : BaseAdNetwork(networkListener), ITakeoverUnit, IBannerUnit, IVideoRewardUnit {

    override fun addTestDevice(deviceId: ArrayList<String>) {

    }

    override fun setUserIsChild() {

    }

    /**
     * Replaced on every loadBanner call. Only the listener from the most recent banner request
     * receives banner impressions from the impression listener.
     */
    var currentBannerListener: IBannerListener? = null
    /**
     * Set by both showAd and showVideoReward, so interstitial and rewarded impressions go to
     * whichever of the two was called last.
     */
    var currentTakeOverListener: IAdListener? = null
    /**
     * Maps a placement name to its SDK banner layout. Entries are added only in loadBanner and
     * never removed here, so a placement's layout and its first load are reused by every later
     * call.
     */
    private val bannersLayout by lazy { HashMap<String, IronSourceBannerLayout>() }

    /**
     * These placements are overwritten by each request. An impression is attributed to the
     * placement set most recently, which may not be the one whose ad produced it.
     */
    var currentBannerPlacement: String = ""
    var currentTakeOverPlacement: String = ""

    init {
        type = "IronSourceAdNetwork"
    }

    /**
     * Registers availability reporting for rewarded video; no explicit load call is made. Results
     * arrive only when the SDK calls onRewardedVideoAvailabilityChanged.
     */
    override fun loadMyReward(activity: Activity, adUnitId: String) {
        // Initialize the SDK
        IronSource.init(activity, this.network?.id, IronSource.AD_UNIT.REWARDED_VIDEO)

        IronSource.setRewardedVideoListener(object : RewardedVideoListener {
            override fun onRewardedVideoAvailabilityChanged(available: Boolean) {
                // The unit list is looked up inside the callback, at the time availability
                // changes, rather than when this method ran.
                val list = provideUnitsIfExistAndNotDisabled(UnitType.VideoAdUnit)
                if (list == null) {
                    iTakeoverAdLoadListener?.onTakeoverFailedToLoad("-1", "AdUnit not found or disabled")
                    emitInGlobalScope(StateFlows.videoRewardState, AdState.LoadError("-1", "AdUnit not found or disabled"))
                    return
                }
                // Every availability change is reported for every placement of every enabled video
                // unit. For example, two units with three placements each produce six Loaded or
                // six LoadError events.
                list.forEach { unit ->
                    val adIds = allPlacementIdsForUnitId(unit.id)
                    adIds.forEach { adId ->
                        if (available) {
                            iTakeoverAdLoadListener?.onTakeoverLoaded(adId)
                            emitInGlobalScope(StateFlows.videoRewardState, AdState.Loaded(adId))
                        } else {
                            // Availability turning false is reported as a load failure with this
                            // fixed message.
                            val error = "not ready"
                            iTakeoverAdLoadListener?.onTakeoverFailedToLoad(adId, error)
                            emitInGlobalScope(StateFlows.videoRewardState, AdState.LoadError(adId, error))
                        }
                    }
                }
            }

            // These callbacks do nothing here; the listener installed by showVideoReward handles
            // show events.
            override fun onRewardedVideoAdStarted() {

            }

            override fun onRewardedVideoAdEnded() {

            }

            override fun onRewardedVideoAdRewarded(placement: Placement?) {

            }

            override fun onRewardedVideoAdShowFailed(ironSourceError: IronSourceError?) {

            }

            override fun onRewardedVideoAdClicked(placement: Placement?) {

            }

            override fun onRewardedVideoAdOpened() {

            }

            override fun onRewardedVideoAdClosed() {

            }
        })
    }

    /**
     * Ignores adUnitId and asks the SDK whether any interstitial is ready.
     */
    override fun isAdReady(adUnitId: String): Boolean {
        return IronSource.isInterstitialReady()
    }

    override fun loadMyAd(activity: Activity, adUnitId: String) {
        // Initialize the SDK
        IronSource.init(activity, this.network?.id, IronSource.AD_UNIT.INTERSTITIAL)
        // The listener below captures this list, so load results go to the placements of units
        // that were enabled when the load started.
        val list = provideUnitsIfExistAndNotDisabled(UnitType.InterstitialAdUnit)
        if (list == null) {
            iTakeoverAdLoadListener?.onTakeoverFailedToLoad("-1", "AdUnit not found or disabled")
            emitInGlobalScope(StateFlows.interstitialState, AdState.LoadError("-1", "AdUnit not found or disabled"))
            return
        }
        IronSource.init(activity, this.network?.id, IronSource.AD_UNIT.INTERSTITIAL)
        IronSource.setInterstitialListener(object : InterstitialListener {

            // The SDK does not say which unit became ready, so one ready event marks every
            // placement of every captured unit as loaded.
            override fun onInterstitialAdReady() {
                list.forEach { unit ->
                    val adIds = allPlacementIdsForUnitId(unit.id)
                    adIds.forEach { adId ->
                        iTakeoverAdLoadListener?.onTakeoverLoaded(adId)
                        emitInGlobalScope(StateFlows.interstitialState, AdState.Loaded(adId))
                    }
                }
            }

            // When error is null, the message passed on is null.
            override fun onInterstitialAdLoadFailed(error: IronSourceError?) {
                list.forEach { unit ->
                    val adIds = allPlacementIdsForUnitId(unit.id)
                    adIds.forEach { adId ->
                        iTakeoverAdLoadListener?.onTakeoverFailedToLoad(adId, error?.errorMessage)
                        emitInGlobalScope(StateFlows.interstitialState, AdState.LoadError(adId, error?.errorMessage))
                    }
                }
            }

            override fun onInterstitialAdShowSucceeded() {

            }

            override fun onInterstitialAdShowFailed(error: IronSourceError?) {

            }

            override fun onInterstitialAdClicked() {

            }

            override fun onInterstitialAdOpened() {

            }

            override fun onInterstitialAdClosed() {

            }
        })
        // The load is requested only after the listener is installed, so its outcome reaches that
        // listener.
        IronSource.loadInterstitial()
    }

    /**
     * Runs the base setup, then registers the impression listener, and only then marks the network
     * initialized and notifies networkListener.
     */
    override fun initManager(activity: Activity) {
        super.initManager(activity)

        IronSource.addImpressionDataListener { impressionData ->
            val impressionRevenue = impressionData.revenue.toDouble()
            val adImpressionData = AdImpressionData("IronSource", "USD", impressionRevenue)
            adImpressionData.adUnitId = impressionData.instanceId
            adImpressionData.adUnitName = impressionData.instanceName
            adImpressionData.impressionId = impressionData.auctionId
            adImpressionData.networkName = impressionData.adNetwork
            adImpressionData.adPlacementName = impressionData.placement
            adImpressionData.adType = impressionData.adUnit
            // Routes by the SDK's ad unit string; any other value is dropped without emitting
            // anything.
            when (impressionData.adUnit) {
                "banner" -> {
                    this.currentBannerListener?.bannerImpression(this.currentBannerPlacement, adImpressionData)
                    emitInGlobalScope(StateFlows.bannerState, AdState.Impression(this.currentBannerPlacement, adImpressionData))
                }
                "rewarded_video" -> {
                    currentTakeOverListener?.onAdImpression(this.currentTakeOverPlacement, adImpressionData)
                    emitInGlobalScope(StateFlows.videoRewardState, AdState.Impression(this.currentTakeOverPlacement, adImpressionData))
                }
                "interstitial" -> {
                    currentTakeOverListener?.onAdImpression(this.currentTakeOverPlacement, adImpressionData)
                    emitInGlobalScope(StateFlows.interstitialState, AdState.Impression(this.currentTakeOverPlacement, adImpressionData))
                }
            }
        }
        // isInit becomes true only after the impression listener is registered, so impressions are
        // routed once the network is reported ready.
        this.isInit = true
        this.networkListener.onAdNetworkInitialized(this)
    }

    override fun onDestroy(activity: Activity) {

    }

    override fun onResume(activity: Activity) {
        IronSource.onResume(activity)
    }

    /**
     * Besides forwarding the pause, this detaches the current placement's banner from its parent,
     * so a later loadBanner can add it to a fresh container. Other cached layouts stay attached.
     */
    override fun onPause(activity: Activity) {
        IronSource.onPause(activity)
        bannersLayout[this.currentBannerPlacement]?.let {
            if (it.parent != null) {
                (it.parent as ViewGroup).removeView(bannersLayout[this.currentBannerPlacement])
            }
        }
    }

    /**
     * Returns true when at least one enabled banner unit has a placement with this name and view
     * is non-null. The SDK banner is created and loaded only the first time a placement is
     * requested; later calls only move the existing layout into view.
     */
    override fun loadBanner(activity: Activity, name: String, view: RelativeLayout?, listener: IBannerListener?): Boolean {
        // Set before anything else, so the impression listener attributes impressions to this name
        // even if the lookup below fails.
        this.currentBannerPlacement = name
        currentBannerListener = listener
        var isBannerLoaded = false
        val list = provideUnitsIfExistAndNotDisabled(UnitType.BannerAdUnit)
        if (list == null) {
            listener?.bannerError("AdUnit not found or disabled")
            emitInGlobalScope(StateFlows.bannerState, AdState.LoadError(name, "AdUnit not found or disabled"))
            return isBannerLoaded
        }

        list.forEach { unit ->
            val ad = providePlacementIfExist(unit, name)
            // A null view skips the placement entirely: nothing is created or attached, and the
            // method returns false.
            if (ad != null && view != null) {
                isBannerLoaded = true

                // The cache check makes initialization, creation and loading happen once per
                // placement name.
                if (this.bannersLayout[this.currentBannerPlacement] == null) {
                    // Initialize the SDK
                    IronSource.init(activity, this.network?.id, IronSource.AD_UNIT.BANNER)
                    val layout = IronSource.createBanner(activity, ISBannerSize.SMART)
                    this.bannersLayout[this.currentBannerPlacement] = layout
                    bannersLayout[this.currentBannerPlacement]?.let {
                        // This listener captures the name and listener of the first call. Later
                        // calls for the same placement with a different listener get no load
                        // callbacks from it.
                        it.bannerListener = object : BannerListener {

                            override fun onBannerAdLoaded() {
                                listener?.bannerLoaded(name)
                                emitInGlobalScope(StateFlows.bannerState, AdState.Loaded(name))
                            }

                            override fun onBannerAdLoadFailed(error: IronSourceError?) {
                                listener?.bannerError(error?.errorMessage)
                                // With a null error, toString turns the missing message into the
                                // text "null" instead of passing null.
                                emitInGlobalScope(StateFlows.bannerState, AdState.LoadError(name, error?.errorMessage.toString()))
                            }

                            override fun onBannerAdClicked() {

                            }

                            override fun onBannerAdScreenPresented() {

                            }

                            override fun onBannerAdScreenDismissed() {

                            }

                            override fun onBannerAdLeftApplication() {

                            }
                        }
                    }
                    // The load uses the unit id, not the placement name, as the SDK placement
                    // argument.
                    IronSource.loadBanner(this.bannersLayout[this.currentBannerPlacement], unit.id)
                }

                val params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

                // An Android view can have only one parent, and addView on a view that already has
                // one throws. The layout is therefore detached from any previous container first.
                bannersLayout[this.currentBannerPlacement]?.let {
                    if (it.parent != null) {
                        (it.parent as ViewGroup).removeView(bannersLayout[this.currentBannerPlacement])
                    }
                }
                // The container is cleared so the banner becomes its only child.
                view.removeAllViews()
                view.addView(bannersLayout[this.currentBannerPlacement], params)
            }
        }
        return isBannerLoaded
    }

    /**
     * Measures the current placement's layout, whatever name is passed, and converts pixels to dp
     * with truncation. For example, 1080×150 px at density 3.0 gives 360×50. Before the layout has
     * a size, the size comes from screen width in dp. A 1080 px screen at density 2.625 is about
     * 411 dp, which gives 320×50. A 1920 px screen at density 2.0 is 960 dp, which gives 728×90.
     */
    override fun getBannerSize(activity: Activity, name: String, view: RelativeLayout?): Pair<Int, Int> {
        val density = activity.resources.displayMetrics.density

        val widthInPixels = this.bannersLayout[this.currentBannerPlacement]?.width ?: 0
        val heightInPixels = this.bannersLayout[this.currentBannerPlacement]?.height ?: 0

        return if (widthInPixels > 0 && heightInPixels > 0) {
            val widthInDp = (widthInPixels / density).toInt()
            val heightInDp = (heightInPixels / density).toInt()

            Pair(widthInDp, heightInDp)
        } else {
            val dpWidth = getScreenWidth(activity) / density
            if (dpWidth <= 720) {
                Pair(320, 50)
            } else {
                Pair(728, 90)
            }
        }
    }

    /**
     * On API 30 and above, the width is the window bounds minus the left and right system-bar
     * insets. Older releases use the display's full pixel width.
     */
    private fun getScreenWidth(activity: Activity): Int {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowMetrics = activity.windowManager.currentWindowMetrics
            val insets = windowMetrics.windowInsets.getInsetsIgnoringVisibility(
                WindowInsets.Type.systemBars()
            )
            windowMetrics.bounds.width() - insets.left - insets.right
        } else {
            val displayMetrics = DisplayMetrics()
            activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
            displayMetrics.widthPixels
        }
    }

    /**
     * Returns true if an interstitial show was requested. The listener and placement are stored
     * first so the impression listener can attribute the impression.
     */
    override fun showAd(name: String, activity: Activity, listener: IAdListener?): Boolean {
        currentTakeOverListener = listener
        currentTakeOverPlacement = name
        var showAd = false
        val list = provideUnitsIfExistAndNotDisabled(UnitType.InterstitialAdUnit)
        if (list == null) {
            listener?.onAdFailedToShow("AdUnit not found or disabled")
            emitInGlobalScope(StateFlows.interstitialState, AdState.Error(name, "AdUnit not found or disabled"))
            return showAd
        }
        list.forEach { unit ->
            providePlacementIfExist(unit, name)?.let {
                // When shouldShowAd refuses, nothing is shown and NotShowed is reported. adShowed
                // is still called with the current result.
                if (shouldShowAd(it)) {
                    // This replaces the listener registered in loadMyAd, so load results stop
                    // reaching interstitialState until onInterstitialAdClosed or
                    // onInterstitialAdShowFailed calls loadMyAd, which registers the load
                    // listener again.
                    IronSource.setInterstitialListener(object : InterstitialListener {

                        override fun onInterstitialAdReady() {

                        }

                        override fun onInterstitialAdLoadFailed(error: IronSourceError?) {

                        }

                        override fun onInterstitialAdShowSucceeded() {

                        }

                        override fun onInterstitialAdShowFailed(error: IronSourceError?) {
                            listener?.onAdFailedToShow(name)
                            emitInGlobalScope(StateFlows.interstitialState, AdState.Error(name, error?.errorMessage.toString()))
                            // Reloading after a failed show also reinstalls the load listener, so
                            // the next ready or failure event is reported again.
                            loadMyAd(activity, unit.id)
                        }

                        override fun onInterstitialAdClicked() {
                            listener?.onAdClicked(name)
                            emitInGlobalScope(StateFlows.interstitialState, AdState.Clicked(name))
                        }

                        override fun onInterstitialAdOpened() {
                            listener?.onAdShowed(name)
                            emitInGlobalScope(StateFlows.interstitialState, AdState.Showed(name))
                        }

                        override fun onInterstitialAdClosed() {
                            listener?.onAdDismissed(name)
                            emitInGlobalScope(StateFlows.interstitialState, AdState.Dismissed(name))
                            loadMyAd(activity, unit.id)
                        }
                    })
                    // The unit id is passed as the SDK placement argument.
                    IronSource.showInterstitial(unit.id)
                    showAd = true
                } else {
                    listener?.onAdNotShowed(name)
                    emitInGlobalScope(StateFlows.interstitialState, AdState.NotShowed(name))
                }
                adShowed(it, showAd)
            }
        }
        return showAd
    }

    /**
     * Shows the rewarded video for the first enabled unit that has this placement and then stops.
     * It returns false when there are no such units or no match.
     */
    override fun showVideoReward(name: String, activity: Activity, callback: IRewardListener?): Boolean {
        currentTakeOverListener = callback
        currentTakeOverPlacement = name
        val list = provideUnitsIfExistAndNotDisabled(UnitType.VideoAdUnit)
        if (list.isNullOrEmpty()) return false
        list.forEach { unit ->
            if (providePlacementIfExist(unit, name) != null) {
                // This replaces the availability listener from loadMyReward, so availability
                // changes are ignored until a close or show failure calls loadMyReward again.
                IronSource.setRewardedVideoListener(object : RewardedVideoListener {
                    override fun onRewardedVideoAvailabilityChanged(available: Boolean) {

                    }

                    override fun onRewardedVideoAdStarted() {

                    }

                    override fun onRewardedVideoAdEnded() {

                    }

                    override fun onRewardedVideoAdRewarded(placement: Placement?) {
                        callback?.onEarnedReward(name)
                        emitInGlobalScope(StateFlows.videoRewardState, AdState.Rewarded(name))
                    }

                    override fun onRewardedVideoAdShowFailed(error: IronSourceError?) {
                        callback?.onAdFailedToShow(name)
                        emitInGlobalScope(StateFlows.videoRewardState, AdState.Error(name, error?.errorMessage.toString()))
                        // Reloading here restores availability reporting after a failed show.
                        loadMyReward(activity, unit.id)
                    }

                    override fun onRewardedVideoAdClicked(placement: Placement?) {
                        callback?.onAdClicked(name)
                        emitInGlobalScope(StateFlows.videoRewardState, AdState.Clicked(name))
                    }

                    override fun onRewardedVideoAdOpened() {
                        callback?.onAdShowed(name)
                        emitInGlobalScope(StateFlows.videoRewardState, AdState.Showed(name))
                    }

                    override fun onRewardedVideoAdClosed() {
                        callback?.onAdDismissed(name)
                        emitInGlobalScope(StateFlows.videoRewardState, AdState.Dismissed(name))
                        loadMyReward(activity, unit.id)
                    }
                })
                IronSource.showRewardedVideo(unit.id)
                // forEach is inline, so this return exits showVideoReward itself and later units
                // are not tried.
                return true
            }
        }
        return false
    }

    /**
     * Reports SDK-wide rewarded availability, not availability for any particular placement.
     */
    override fun isVideoRewardLoaded(): Boolean {
        return IronSource.isRewardedVideoAvailable()
    }

}
