/*
 * Shared flows of ad events, plus a helper that emits into them without suspending the caller by
 * launching each emit in GlobalScope.
 */
package com.ads.commonmanagers.states

import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

object StateFlows {
    /**
     * Replays its last value, so a collector that arrives after start-up still gets
     * AllInitialized; the other flows replay nothing, and a value emitted with no collector is
     * dropped.
     */
    val networkStatusState = MutableSharedFlow<NetworkState>(replay = 1)
    val appOpenState = MutableSharedFlow<AdState>()
    val interstitialState = MutableSharedFlow<AdState>()
    val bannerState = MutableSharedFlow<AdState>()
    val videoRewardState = MutableSharedFlow<AdState>()
    val nativeState = MutableSharedFlow<AdState>()
}

@OptIn(DelicateCoroutinesApi::class)
fun <T> emitInGlobalScope(flow: MutableSharedFlow<T>, value: T) {
    GlobalScope.launch { flow.emit(value) }
}

/**
 * Needs its own JVM name because this extension and the function above would otherwise compile to
 * the same signature, emitInGlobalScope(MutableSharedFlow, Object).
 */
@JvmName("emitInGlobalScopeOn")
fun <T> MutableSharedFlow<T>.emitInGlobalScope(value: T) = emitInGlobalScope(this, value)
