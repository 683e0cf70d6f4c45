/*
 * Tells which network finished starting; each BaseAdNetwork gets one through its constructor.
 */
package com.ads.commonmanagers.listeners

import com.ads.commonmanagers.BaseAdNetwork

interface INetworkListener {
    fun onAdNetworkInitialized(baseAdNetwork: BaseAdNetwork)
}
