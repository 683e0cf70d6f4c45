package com.ads.common

import com.ads.common.units.general.UnitType

/**
 * The ad settings JSON (assets/ad_settings.json): the networks with their app ids and units. Other
 * units load otherUnitsLoadDelay seconds after the app-open ad was asked for.
 */
class Settings(
    val networks: List<Network> = emptyList(),
    val otherUnitsLoadDelay: Long = 0
)

/** One ad network: type is the BaseAdNetwork type, id its app key. */
class Network(
    val type: String = "",
    val id: String? = null,
    val units: List<AdUnit> = emptyList()
)

/** One ad unit; loadTimeout is in seconds. */
class AdUnit(
    val type: UnitType? = null,
    val id: String = "",
    val loadTimeout: Long = 0,
    val disabled: Boolean = false,
    val placements: List<Placement> = emptyList()
)

/** One placement: the ad is asked for on every frequency-th chance to show it. */
class Placement(
    val id: String = "",
    val frequency: Int = 1
)
