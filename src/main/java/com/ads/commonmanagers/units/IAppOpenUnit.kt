/*
 * Extends IAdUnit with loading and showing an app-open ad for an Activity. Both calls return a
 * Boolean and take nullable listeners, and showAppOpenAd also takes a flag for whether it runs on
 * app resume.
 */
package com.ads.commonmanagers.units

import android.app.Activity
import com.ads.commonmanagers.listeners.IAdListener
import com.ads.commonmanagers.listeners.IAppOpenLoadListener

interface IAppOpenUnit : IAdUnit {
    fun loadAppOpen(activity: Activity, loadListener: IAppOpenLoadListener?) : Boolean
    fun showAppOpenAd(activity: Activity, listener: IAdListener?, onAppResume: Boolean) : Boolean
}
