/*
 * Stamps lastRefresh with the current time, starts the product and purchase queries, then reports
 * success with code 0.
 */
package com.seltaLia

internal suspend fun InAppHelper.onBillingSetupFinishedRefresh() {
	lastRefresh = System.currentTimeMillis()
	queryProductsAsync()
	queryPurchasesAsync()
	inAppHelperInterface?.onBillingClientLoadFinished(true, 0)
}
