/*
 * Contract for showing a rewarded ad from an Activity and checking availability.
 */
package app.rewarded.api

import android.app.Activity

interface RewardedAdShower {
    suspend fun show(activity: Activity): ShowResult
    fun isAvailable(): Boolean
}
