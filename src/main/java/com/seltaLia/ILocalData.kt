/*
 * Holds a purchase token with its purchase and expiry times in milliseconds.
 */
package com.seltaLia

class ILocalData(
    var purchaseToken: String = "",
    var purchaseTime: Long = 0,
    var expiryTimeMillis: Long = 0
)
