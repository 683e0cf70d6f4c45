/*
 * Suspending InAppHelper extension whose only step is queryPurchasesAsync().
 */
package com.seltaLia

internal suspend fun InAppHelper.queryPurchasesAfterUpdate() {
	queryPurchasesAsync()
}
