/*
 * Callback with a single notice, allAdNetworkInitialized, which takes no arguments.
 */
package com.ads.admanager

interface IAdManagerListener {
    fun allAdNetworkInitialized()
}
