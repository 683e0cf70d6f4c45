/*
 * Events of one ad, each naming its placement in pid. The name filters compare pid, and the data
 * classes compare by value, so two Loaded states with equal pid are equal.
 */
package com.ads.commonmanagers.states

import com.ads.commonmanagers.AdImpressionData

/** What happened to the ad of one placement (pid). */
sealed class AdState {
    abstract val pid: String

    data class Loaded(override val pid: String) : AdState()
    data class LoadError(override val pid: String, val message: String?) : AdState()
    data class Error(override val pid: String, val message: String?) : AdState()
    data class Showed(override val pid: String) : AdState()
    data class Dismissed(override val pid: String) : AdState()
    data class Clicked(override val pid: String) : AdState()
    data class NotShowed(override val pid: String) : AdState()
    data class Rewarded(override val pid: String) : AdState()
    /**
     * An impression carries the revenue data of that showing.
     */
    data class Impression(override val pid: String, val adImpressionData: AdImpressionData) : AdState()
}
