/*
 * A network that serves native ads either loads one straight into parentView, or first prepares
 * numberOfAds of them and then places the one at position with setNativeAd. Each call returns a
 * Boolean.
 */
package com.ads.commonmanagers.units

import android.app.Activity
import android.content.Context
import android.widget.RelativeLayout
import com.ads.commonmanagers.listeners.INativeListener

interface INativeUnit : IAdUnit {
    fun loadNativeAd(activity: Activity, name: String, callback: INativeListener?, parentView: RelativeLayout, nativeViewId: Int): Boolean
    fun prepareNativeAds(activity: Activity, name: String, numberOfAds: Int, callback: INativeListener?): Boolean
    fun setNativeAd(context: Context, name: String, parentView: RelativeLayout, nativeViewId: Int, position: Int): Boolean
}
