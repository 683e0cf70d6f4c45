/*
 * Holds the latest validation result. checkData ignores its arguments and resets the result to
 * SERVER_PROBLEM, which is also the starting value.
 */
package com.seltaLia

import com.android.billingclient.api.Purchase

/**
 * Server check of a purchase. The validation server's address is hidden in InAppNetworkUtils,
 * which stays out of the build, so no server answers: the check reports SERVER_PROBLEM and
 * InAppHelper falls back to ILocalDataHelper.
 */
internal class InAppValPurHelper {

    var valData = IValData(status = IValData.Status.SERVER_PROBLEM)

    suspend fun checkData(purchase: Purchase, sku: String, sub: String) {
        valData = IValData(status = IValData.Status.SERVER_PROBLEM)
    }
}
