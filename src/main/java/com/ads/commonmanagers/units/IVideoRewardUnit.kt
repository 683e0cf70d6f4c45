/*
 * A network that serves rewarded video shows it by placement name, loads by ad unit id and reports
 * readiness.
 */
package com.ads.commonmanagers.units

import android.app.Activity
import com.ads.commonmanagers.listeners.IRewardListener

interface IVideoRewardUnit : IAdUnit {
    fun showVideoReward(name: String, activity: Activity, callback: IRewardListener?): Boolean
    fun isVideoRewardLoaded(): Boolean
    fun loadMyReward(activity: Activity, adUnitId: String)
}
