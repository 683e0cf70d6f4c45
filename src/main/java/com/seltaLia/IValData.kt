/*
 * Holds a subscription validation result and derives its state from millisecond timestamps stored
 * as strings. A missing timestamp counts as 0, so when both are absent expiry is neither in the
 * future nor in the past, and the grace, hold and pause checks all return false.
 */
package com.seltaLia

import com.google.gson.annotations.SerializedName

data class IValData(
        var status: Status = Status.SUCCESS,
        var nowTimeMillis: String? = null,
        var expiryTimeMillis: String? = null,
        var autoResumeTimeMillis: String? = null,
        var autoRenewing: Boolean = true,
        var cancelReason: Int? = null,
        var productState: Int? = null,
        var priceChange: PriceChange? = null
) {
    private fun expireInFuture(): Boolean {
        return (expiryTimeMillis?.toLong() ?: 0) > (nowTimeMillis?.toLong() ?: 0)
    }

    private fun expireInPast(): Boolean {
        return (expiryTimeMillis?.toLong() ?: 0) < (nowTimeMillis?.toLong() ?: 0)
    }

    fun inGracePeriod(): Boolean {
        // This check and inAccountHold both need auto-renewal and productState 0. With expiry 200
        // and now 100 this is a grace period, while expiry 50 and now 100 is account hold.
        return (expireInFuture() && autoRenewing && (productState
                        ?: -1) == 0)
    }

    fun inAccountHold(): Boolean {
        return (expireInPast() && autoRenewing && (productState
                        ?: -1) == 0)
    }

    fun pendingPause(): Boolean {
        // Elvis binds tighter than >, so this compares (resume ?: 0) with (now ?: -1). With expiry
        // 200, now 100 and resume 300 the pause is pending.
        return autoResumeTimeMillis != null && expireInFuture() && autoResumeTimeMillis?.toLong() ?: 0 > nowTimeMillis?.toLong()
                ?: -1
    }

    fun currentlyPause(): Boolean {
        return autoResumeTimeMillis != null && expireInPast() && autoResumeTimeMillis?.toLong() ?: 0 > nowTimeMillis?.toLong()
                ?: -1
    }

    enum class Status {
        /**
         * Gson maps the JSON strings 0, 1, 3 and 4 to these constants.
         */
        @SerializedName("0")
        FAILED,

        @SerializedName("1")
        SUCCESS,

        @SerializedName("3")
        ERROR,

        @SerializedName("4")
        SERVER_PROBLEM
    }

    data class PriceChange(
            var newPrice: Price? = null,
            var state: Int = -1
    )

    data class Price(
            var priceMicros: String = "",
            var currency: String = ""
    )
}
