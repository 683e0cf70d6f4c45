/*
 * Native ad callbacks. Each method defaults to doing nothing, so implementers override only the
 * events they need.
 */
package com.ads.commonmanagers.listeners

import com.ads.commonmanagers.AdImpressionData

interface INativeListener {
    fun onNativeReady(numberOfAds: Int) {}
    fun onNativeImpression(name: String, adImpressionData: AdImpressionData) {}
    fun onNativeNotReady(){}
}
