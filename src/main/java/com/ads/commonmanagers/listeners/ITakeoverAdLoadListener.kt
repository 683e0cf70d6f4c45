/*
 * Takeover load results by name; BaseAdNetwork keeps the listener that loadTakeOverAds received
 * last.
 */
package com.ads.commonmanagers.listeners

interface ITakeoverAdLoadListener {
    fun onTakeoverLoaded(name: String)
    fun onTakeoverFailedToLoad(name: String, message: String?)
}
