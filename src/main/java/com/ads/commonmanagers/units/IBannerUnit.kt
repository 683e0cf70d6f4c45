/*
 * A network that serves banners loads one by placement name into an optional layout and reports a
 * size pair, or null.
 */
package com.ads.commonmanagers.units

import android.app.Activity
import android.widget.RelativeLayout
import com.ads.commonmanagers.listeners.IBannerListener

interface IBannerUnit : IAdUnit {
    fun loadBanner(activity: Activity, name: String, view: RelativeLayout?, listener: IBannerListener?): Boolean
    fun getBannerSize(activity: Activity, name: String, view: RelativeLayout?): Pair<Int, Int>?
}
