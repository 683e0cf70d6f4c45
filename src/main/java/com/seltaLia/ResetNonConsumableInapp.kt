/*
 * For each NON_CONSUMABLE entry in inAppsList, builds consume params from its purchase token,
 * suspends on consumePurchase, then sets that entry's owned flag to true.
 */
package com.seltaLia

import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.consumePurchase

internal suspend fun InAppHelper.resetNonConsumableInapp() {
	inAppsList.filter { it.type == TYPE.NON_CONSUMABLE }
		.forEach { inApp ->
			val consumeParam =
				ConsumeParams.newBuilder()
					.setPurchaseToken(inApp.purchaseToken)
					.build()
			billingClient.consumePurchase(consumeParam)
			inApp.owned = true
		}
}
