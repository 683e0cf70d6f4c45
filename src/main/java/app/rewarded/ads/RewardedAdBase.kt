package app.rewarded.ads

import app.ads.core.BaseAdLoader
import app.scope.PhScope

abstract class RewardedAdBase<AdType>(
    phScope: PhScope
) : BaseAdLoader<AdType, RewardCallback>(phScope) {

    private val tag = "[RewardedManager]"
    override fun getTag() = tag

    /**
     * Holds one reward at most; setting another before dispatch overwrites the first, and dispatch
     * clears it.
     */
    private var pendingReward: RewardItem? = null

    // Notifies the callback and hands over a reward earned while the ad was shown, at most once.
    protected fun dispatchPendingReward(requestCallback: RewardCallback) {
        requestCallback.d()
        pendingReward?.let {
            requestCallback.onRewardEarned(it)
            pendingReward = null
        }
    }

    protected fun setPendingReward(reward: RewardItem) {
        pendingReward = reward
    }
}
