/*
 * Ignores a null purchase list; otherwise converts it to a set, dropping duplicates, for
 * processPurchases.
 */
package com.seltaLia

import com.android.billingclient.api.Purchase

internal suspend fun InAppHelper.processUpdatedPurchases(purchases: List<Purchase>?) {
	if (purchases == null) {
		return
	}
	processPurchases(purchases.toSet())
}
