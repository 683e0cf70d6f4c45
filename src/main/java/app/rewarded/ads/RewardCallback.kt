/*
 * Callback base whose reward hook does nothing unless a subclass overrides it.
 */
package app.rewarded.ads

import com.telriro.ads.d_2

open class RewardCallback : d_2(true) {
    open fun onRewardEarned(rewardItem: RewardItem) {
    }
}
