/*
 * The ad callbacks plus the reward notice, which has no default body.
 */
package com.ads.commonmanagers.listeners

interface IRewardListener : IAdListener {
    fun onEarnedReward(name: String)
}
