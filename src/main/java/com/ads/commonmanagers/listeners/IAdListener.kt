/*
 * Ad callbacks with empty default bodies, so an implementer overrides only the events it needs;
 * impressions carry the revenue data.
 */
package com.ads.commonmanagers.listeners

import com.ads.commonmanagers.AdImpressionData

interface IAdListener {
    fun onAdShowed(name: String) {}
    fun onAdDismissed(name: String) {}
    fun onAdClicked(name: String) {}
    fun onAdFailedToShow(message: String?) {}
    fun onAdNotShowed(name: String) {}
    fun onAdImpression(name: String, adImpressionData: AdImpressionData) {}
}
