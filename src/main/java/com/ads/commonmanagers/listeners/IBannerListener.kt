/*
 * Banner load, impression and error callbacks; any argument may be null, and none has a default
 * body.
 */
package com.ads.commonmanagers.listeners

import com.ads.commonmanagers.AdImpressionData

interface IBannerListener {
    fun bannerLoaded(name: String?)
    fun bannerImpression(name: String?, adImpressionData: AdImpressionData?)
    fun bannerError(message: String?)
}
