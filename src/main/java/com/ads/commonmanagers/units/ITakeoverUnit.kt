/*
 * A network that serves full-screen ads shows them by placement name, while loading and readiness
 * go by ad unit id.
 */
package com.ads.commonmanagers.units

import android.app.Activity
import com.ads.commonmanagers.listeners.IAdListener

interface ITakeoverUnit : IAdUnit {
    fun showAd(name: String, activity: Activity, listener: IAdListener?): Boolean
    fun shouldShowAdForName(name: String): Boolean
    fun loadMyAd(activity: Activity, adUnitId: String)
    fun isAdReady(adUnitId: String): Boolean
}
