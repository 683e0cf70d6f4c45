/*
 * Loads the in-app SKUs, then either stores the account, loads local data, builds a billing client
 * and connects, or reports failure with code -4.
 */
package com.seltaLia

import android.content.Context
import com.android.billingclient.api.BillingClient
import kotlinx.coroutines.delay

internal suspend fun InAppHelper.initInAppHelper(context: Context) {
	// Wait before reloading when an earlier refresh already happened
	if(lastRefresh>0)
		delay(2000)

	inAppListHelper.loadInAppSkus(context)

	val status = inAppListHelper.status
	if (status) {
		aID = inAppListHelper.account
		isValid = true
		ILocalDataHelper.load(context)
		// The helper itself is the purchases listener, so purchase updates are delivered back to
		// it.
		billingClient = BillingClient.newBuilder(context)
			.enablePendingPurchases().setListener(this).build()
		connect()
	} else {
		inAppHelperInterface?.onBillingClientLoadFinished(status, -4)
	}
}
