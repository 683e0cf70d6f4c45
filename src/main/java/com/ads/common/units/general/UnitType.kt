/*
 * The kinds AdUnit.type can take; BaseAdNetwork selects units by comparing against these.
 */
package com.ads.common.units.general

enum class UnitType {
    AppOpenAdUnit, InterstitialAdUnit, BannerAdUnit, VideoAdUnit, NativeAdUnit
}
