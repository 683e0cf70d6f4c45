/*
 * AdManager is one process-wide object that sends each ad call on to the ad network modules
 * registered with it. Setup runs in this order: addNetwork, then loadJson, which hands each module
 * its settings by network type, then init, which starts every module. Modules report back through
 * onAdNetworkInitialized. Load and show calls ask the modules in the order they were added and
 * stop at the first one that returns true. The flags adVisible, appIsMinimized and
 * disableAppOpenOnNextResume track the process lifecycle, so onResume can show an app open ad
 * after the app returns from the background. Ad state is exposed as shared flows from StateFlows,
 * filtered by name when a name is given.
 */
package com.ads.admanager

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.ads.admanager.exceptions.NoModuleFoundException
import com.ads.common.Settings
import com.ads.commonmanagers.BaseAdNetwork
import com.ads.commonmanagers.Prefs
import com.ads.commonmanagers.allViewsOfTypeT
import com.ads.commonmanagers.getMainContainer
import com.ads.commonmanagers.listeners.IAdListener
import com.ads.commonmanagers.listeners.IAppOpenLoadListener
import com.ads.commonmanagers.listeners.IBannerListener
import com.ads.commonmanagers.listeners.INativeListener
import com.ads.commonmanagers.listeners.IRewardListener
import com.ads.commonmanagers.listeners.ITakeoverAdLoadListener
import com.ads.commonmanagers.states.AdState
import com.ads.commonmanagers.states.AllInitialized
import com.ads.commonmanagers.states.NetworkState
import com.ads.commonmanagers.states.StateFlows
import com.ads.commonmanagers.states.emitInGlobalScope
import com.ads.commonmanagers.units.IAppOpenUnit
import com.ads.commonmanagers.units.IBannerUnit
import com.ads.commonmanagers.units.INativeUnit
import com.ads.commonmanagers.units.ITakeoverUnit
import com.ads.commonmanagers.units.IVideoRewardUnit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import com.ads.commonmanagers.listeners.INetworkListener

object AdManager : INetworkListener, LifecycleObserver {

    /**
     * Order of addition matters: every any() call below stops at the first module that succeeds,
     * so earlier modules take priority.
     */
    private val adNetworks = ArrayList<BaseAdNetwork>()
    /**
     * Holds the result of the last show call. If it is true, the next onResume skips the automatic
     * app open ad, and onResume then clears it.
     */
    private var adVisible = false
    /**
     * Set when the whole process stops, and cleared in init and onResume. While it is true, the
     * show methods do nothing and return the previous adVisible.
     */
    private var appIsMinimized = false
    /**
     * Applies to one resume only, because onResume always resets it.
     */
    private var disableAppOpenOnNextResume = false
    private lateinit var settings: Settings
    private var bannerListener: IBannerListener? = null
    private var adManagerListener: IAdManagerListener? = null

    /**
     * False while an app open load is running; loadBanner does nothing until it becomes true
     * again.
     */
    internal var appOpenLoadFinished = false

    private var useAppOpen = true
    private var useRewardVideo = true

    /**
     * Registering with ProcessLifecycleOwner makes ON_STOP fire only when the whole app goes to
     * the background, not when a single activity stops.
     */
    init {
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun appMinimize() {
        appIsMinimized = true
    }

    fun setUserIsChild(): AdManager {
        adNetworks.forEach { it.setUserIsChild() }
        return this
    }

    /**
     * Reaches only modules added before this call.
     */
    fun addTestDevice(deviceIds: ArrayList<String>): AdManager {
        adNetworks.forEach { it.addTestDevice(deviceIds) }
        return this
    }

    //region JSON
    fun loadJson(json: String): AdManager {
        // Settings is lateinit, so initAllAdsWithAppOpen fails with an uninitialized property
        // error unless this has run. Network entries whose type matches no added module are
        // ignored, and if two modules share a type only the first gets the entry.
        settings = gson.fromJson(json, Settings::class.java)
        settings.networks.forEach { network->
            adNetworks.firstOrNull { it.type == network.type }?.setAdNetwork(network)
        }
        return this
    }

    fun loadJsonFromFileName(fileName: String, context: Context): AdManager {
        // Reads the whole asset into a string; use closes the reader even if reading throws.
        val jsonString = context.assets.open(fileName).bufferedReader().use { it.readText() }
        return loadJson(jsonString)
    }
    //endregion JSON

    //region Module
    fun <T : BaseAdNetwork> addNetwork(kClass: Class<T>): AdManager{
         // Uses reflection to find the first constructor with exactly one parameter and passes
         // AdManager itself, which serves as the INetworkListener. A missing constructor, a failed
         // instantiation or a failed cast all become NoModuleFoundException, and the original
         // cause is dropped.
         try {
             val network = kClass
                 .constructors
                 .first { it.parameterCount == 1 }
                 .newInstance(this) as BaseAdNetwork

             adNetworks.add(network)
         }catch (e: Exception){
            throw NoModuleFoundException("Module named ${kClass.simpleName} not found")
        }
        return this
    }
    //endregion Module

    fun init(activity: Activity, listener: IAdManagerListener? = null, useAppOpen:Boolean = true, useRewardVideo:Boolean = true): AdManager {
        appIsMinimized = false
        // A flag is kept only if some module supports that ad type. For example, init(activity,
        // useAppOpen = true) with no IAppOpenUnit module stores false.
        this.useAppOpen = if(adNetworks.any { it is IAppOpenUnit }) useAppOpen else false
        this.useRewardVideo = if(adNetworks.any { it is IVideoRewardUnit }) useRewardVideo else false
        // Prefs is set up before the modules start, so they can read stored values during
        // initManager.
        Prefs.init(activity)
        adManagerListener = listener
        adNetworks.forEach { it.initManager(activity) }
        return this
    }

    override fun onAdNetworkInitialized(baseAdNetwork: BaseAdNetwork) {
        // Each module calls this when it finishes starting. Only the call that finds every module
        // initialized emits AllInitialized and notifies the listener, and any later call while all
        // are initialized emits again.
        if(adNetworks.all { it.isInit() }) {
            emitInGlobalScope(provideNetworkState(), AllInitialized)
            adManagerListener?.allAdNetworkInitialized()
        }
    }


    fun initAllAdsWithAppOpen(activity: Activity, appOpenLoadL: IAppOpenLoadListener? = null, iTakeoverAdLoadListener: ITakeoverAdLoadListener? = null) {
        if (useAppOpen) {
            // The takeover load is scheduled on the main looper whatever the app open result.
            // otherUnitsLoadDelay is in seconds, so a value of 3 gives a 3000 ms delay.
            loadAppOpen(activity, InitAllAdsAppOpenListener(activity, appOpenLoadL, iTakeoverAdLoadListener))
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed({
                loadTakeoverAds(activity, null, iTakeoverAdLoadListener)
            }, settings.otherUnitsLoadDelay * 1000)
        } else startLoadOtherAdsAfterAppOpen(activity, "App open not use in this session!", true, appOpenLoadL, iTakeoverAdLoadListener)
    }

    /**
     * Marks the app open phase as finished so banners may load. A banner is loaded here only on
     * the error path.
     */
    internal fun startLoadOtherAdsAfterAppOpen(activity: Activity, errorMessage: String? = null, error: Boolean = false, appOpenLoadL: IAppOpenLoadListener? = null, iTakeoverAdLoadListener: ITakeoverAdLoadListener? = null) {
            appOpenLoadFinished = true
        if (error) {
            appOpenLoadL?.onAppOpenFailedToLoad(errorMessage)
            loadBanner(activity,bannerListener)
        }
        else appOpenLoadL?.onAppOpenLoaded()

        loadTakeoverAds(activity, null, iTakeoverAdLoadListener)
    }

    fun initOnlyAppOpen(activity: Activity, innerLoadListener: IAppOpenLoadListener? = null) {
        loadAppOpen(activity, InitOnlyAppOpenListener(innerLoadListener))
    }

    fun loadTakeoverAds(activity: Activity, names: ArrayList<String>? = null, iTakeoverAdLoadListener: ITakeoverAdLoadListener? = null): AdManager {
        adNetworks.forEach { it.loadTakeOverAds(activity, names, useRewardVideo, iTakeoverAdLoadListener) }
        return this
    }

    /**
     * any() stops at the first app open module whose loadAppOpen returns true.
     */
    private fun loadAppOpen(activity: Activity, loadListener: IAppOpenLoadListener){
        if(useAppOpen) {
            appOpenLoadFinished = false
            adNetworks.any { if(it is IAppOpenUnit) it.loadAppOpen(activity, loadListener) else false }
        }
    }

    fun setDisableAppOpenOnNextAppResume(){
        disableAppOpenOnNextResume = true
    }

    fun setBannerListener(iBannerListener: IBannerListener){
        bannerListener = iBannerListener
    }

    fun showAppOpen(activity: Activity, listener: IAdListener? = null): Boolean {
        // Passes false to showAppOpenAd for a manual show; onResume passes true for the automatic
        // show.
        if(!appIsMinimized) adVisible = adNetworks.any { if(it is IAppOpenUnit) it.showAppOpenAd(activity, listener, false) else false }
        return adVisible
    }

    private fun loadBanner(activity: Activity, iBannerListener: IBannerListener? = null){
        // Finds the AdManagerBanner view inside the activity's main container and gives it to the
        // first banner module that accepts it.
        if(appOpenLoadFinished) {
            val container = activity.getMainContainer()
            val adManagerBanner = container?.allViewsOfTypeT(AdManagerBanner::class)
            if (adManagerBanner != null) adNetworks.any { if(it is IBannerUnit) it.loadBanner(activity, adManagerBanner.getPlacementID(), adManagerBanner, iBannerListener) else false }
        }
    }

    fun getBannerSize(activity: Activity): Pair<Int, Int>? {
        val container = activity.getMainContainer()
        val adManagerBanner = container?.allViewsOfTypeT(AdManagerBanner::class)
        var size:Pair<Int, Int>? = null
        // The first non-null size wins. The result is null if there is no banner view or no module
        // reports a size.
        if (adManagerBanner != null) adNetworks.filterIsInstance<IBannerUnit>().any {
                size = it.getBannerSize(activity, adManagerBanner.getPlacementID(), adManagerBanner)
                size != null
            }
        return size
    }

    fun showAd(name: String, activity: Activity, listener: IAdListener? = null): Boolean {
        if(!appIsMinimized) adVisible = adNetworks.any { if(it is ITakeoverUnit) it.showAd(name, activity, listener) else false }
        return adVisible
    }

    fun shouldShowAd(name: String): Boolean{
        // Unlike showAd, this ignores whether the app is minimized.
        return adNetworks.any { if(it is ITakeoverUnit) it.shouldShowAdForName(name) else false }
    }


    fun showReward(name: String, activity: Activity, listener: IRewardListener? = null): Boolean {
        if(!appIsMinimized) adVisible = adNetworks.any { if(it is IVideoRewardUnit) it.showVideoReward(name, activity, listener) else false }
        return adVisible
    }

    fun isVideoRewardReady(name: String, activity: Activity): Boolean {
        // True if any reward module reports a loaded video.
        return adNetworks.any { if(it is IVideoRewardUnit) it.isVideoRewardLoaded() else false }
    }

    /**
     * nativeViewId defaults to -1 and is passed to the module unchanged; the first module that
     * returns true handles the request.
     */
    fun loadNativeAd(activity: Activity, name: String, parentView: RelativeLayout, nativeViewId: Int = -1, callback: INativeListener? = null): Boolean{
        return adNetworks.any { if(it is INativeUnit) it.loadNativeAd(activity, name, callback, parentView, nativeViewId) else false }
    }
    /**
     * Asks the first native module that accepts to preload numberOfAds ads, 5 by default, for
     * later setNextNativeAd calls.
     */
    fun prepareNativeAds(activity: Activity, name: String, numberOfAds: Int = 5, callback: INativeListener? = null): Boolean{
        return adNetworks.any { if(it is INativeUnit) it.prepareNativeAds(activity, name, numberOfAds, callback) else false }
    }
    fun setNextNativeAd(context: Context, name: String, parentView: RelativeLayout, nativeViewId: Int = -1, position: Int = -1): Boolean{
        return adNetworks.any { if(it is INativeUnit) it.setNativeAd(context, name, parentView, nativeViewId, position) else false }
    }

    fun setAdsEnabled(context: Context): AdManager {
        if(!Prefs.isInit()) Prefs.init(context)
        // Prefs is initialized here if needed, so this works before init has run.
        Prefs.setBoolean("ADS_ENABLED", true)
        return this
    }

    fun setAdsDisabled(context: Context): AdManager {
        if(!Prefs.isInit()) Prefs.init(context)
        Prefs.setBoolean("ADS_ENABLED", false)
        return this
    }

    /**
     *
     * @return if there isn't value saved return true
     */
    fun isAdsEnabled(): Boolean? {
        // Returns true when nothing has been saved under this key.
        return Prefs.getBoolean("ADS_ENABLED", true)
    }

    /**
     * Each call returns the same shared flow instance held in StateFlows.
     */
    fun provideNetworkState(): MutableSharedFlow<NetworkState>{
        return StateFlows.networkStatusState
    }

    fun provideAppOpenFlow(): MutableSharedFlow<AdState>{
        return StateFlows.appOpenState
    }

    fun provideInterstitialFlow(name: String? = null): Flow<AdState>{
        // With a name, the shared interstitial flow is wrapped so only that name's states pass
        // through; with null, all states are returned.
        return if (name == null) StateFlows.interstitialState else InterstitialNameFilterFlow(StateFlows.interstitialState, name)
    }

    fun provideBannerFlow(name: String? = null): Flow<AdState>{
        return if (name == null) StateFlows.bannerState else BannerNameFilterFlow(StateFlows.bannerState, name)
    }

    fun provideVideoRewardFlow(name: String? = null): Flow<AdState>{
        return if (name == null) StateFlows.videoRewardState else VideoRewardNameFilterFlow(StateFlows.videoRewardState, name)
    }

    fun provideNativeFlow(name: String? = null): Flow<AdState>{
        return if (name == null) StateFlows.nativeState else NativeNameFilterFlow(StateFlows.nativeState, name)
    }

    fun onResume(activity: Activity) {
        adNetworks.forEach { it.onResume(activity) }

        // Tries the banner again on every resume; it is still skipped until the app open phase has
        // finished.
        loadBanner(activity, bannerListener)

        // Example: the app goes to the background with no ad on screen, so appIsMinimized is true
        // and adVisible is false, and the app open ad is shown. If a show call succeeded just
        // before, adVisible is true and the ad is skipped.
        if(appIsMinimized && !adVisible && !disableAppOpenOnNextResume) {
            appIsMinimized = false
            adNetworks.any { if(it is IAppOpenUnit) it.showAppOpenAd(activity, null, true) else false }
        }
        // These resets run on every resume, so each flag affects only the next resume.
        adVisible = false
        disableAppOpenOnNextResume = false
        appIsMinimized = false
    }

    fun onPause(activity: Activity) {
        // Forwards the pause to every module, in the order they were added.
        adNetworks.forEach { it.onPause(activity) }
    }

    fun onDestroy(activity: Activity) {
        // Forwards the destroy to every module.
        adNetworks.forEach { it.onDestroy(activity) }
    }
}
