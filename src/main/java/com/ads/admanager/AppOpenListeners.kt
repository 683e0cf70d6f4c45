/*
 * Two app-open load callbacks. One starts loading the other ads once the app-open load ends; the
 * other marks the end in AdManager before passing the result on.
 */
package com.ads.admanager

import android.app.Activity
import com.ads.commonmanagers.listeners.IAppOpenLoadListener
import com.ads.commonmanagers.listeners.ITakeoverAdLoadListener

/**
 * When the app-open load ends, either way, the other ads start loading.
 */
internal class InitAllAdsAppOpenListener(
    private val activity: Activity,
    private val appOpenLoadL: IAppOpenLoadListener?,
    private val iTakeoverAdLoadListener: ITakeoverAdLoadListener?
) : IAppOpenLoadListener {
    override fun onAppOpenLoaded() {
        // On success it passes no message and false, along with the listeners given at
        // construction.
        AdManager.startLoadOtherAdsAfterAppOpen(activity, null, false, appOpenLoadL, iTakeoverAdLoadListener)
    }

    override fun onAppOpenFailedToLoad(message: String?) {
        // On failure it passes the failure message with true.
        AdManager.startLoadOtherAdsAfterAppOpen(activity, message, true, appOpenLoadL, iTakeoverAdLoadListener)
    }
}

/**
 * Marks the app-open load finished, so banners may load, and passes the result on.
 */
internal class InitOnlyAppOpenListener(private val innerLoadListener: IAppOpenLoadListener?) : IAppOpenLoadListener {
    override fun onAppOpenLoaded() {
        // The flag is set before the inner listener runs, so that listener already sees the load
        // as finished.
        AdManager.appOpenLoadFinished = true
        innerLoadListener?.onAppOpenLoaded()
    }

    override fun onAppOpenFailedToLoad(message: String?) {
        AdManager.appOpenLoadFinished = true
        innerLoadListener?.onAppOpenFailedToLoad(message)
    }
}
