/*
 * Result of one app-open load: loaded, or failed with an optional message.
 */
package com.ads.commonmanagers.listeners

interface IAppOpenLoadListener {
    fun onAppOpenLoaded()
    fun onAppOpenFailedToLoad(message: String?)
}
