/*
 * Immutable value pairing a reward's type name with its amount.
 */
package app.rewarded.ads

data class RewardItem(val rewardType: String, val amount: Int)
