/*
 * Provider, currency and revenue are required at construction; the other fields start null and
 * stay null until something sets them.
 */
package com.ads.commonmanagers

/** Revenue of one ad impression, as the network reports it. */
class AdImpressionData(val networkProvider: String, val currency: String, val revenue: Double) {
    var adUnitId: String? = null
    var networkName: String? = null
    var adUnitName: String? = null
    var impressionId: String? = null
    var adPlacementName: String? = null
    var adType: String? = null
}
