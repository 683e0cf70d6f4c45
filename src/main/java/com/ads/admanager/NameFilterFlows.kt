/*
 * Each class is a view of a shared state flow that passes on only the states whose pid equals the
 * given name; collecting it collects the source flow.
 */
package com.ads.admanager

import com.ads.commonmanagers.states.AdState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter

/** The states of one placement name only. */
internal class InterstitialNameFilterFlow(flow: Flow<AdState>, name: String) : Flow<AdState> by flow.filter({ it.pid == name })

/**
 * Same filter; the separate types only keep banner, video and native streams apart.
 */
internal class BannerNameFilterFlow(flow: Flow<AdState>, name: String) : Flow<AdState> by flow.filter({ it.pid == name })

internal class VideoRewardNameFilterFlow(flow: Flow<AdState>, name: String) : Flow<AdState> by flow.filter({ it.pid == name })

internal class NativeNameFilterFlow(flow: Flow<AdState>, name: String) : Flow<AdState> by flow.filter({ it.pid == name })
