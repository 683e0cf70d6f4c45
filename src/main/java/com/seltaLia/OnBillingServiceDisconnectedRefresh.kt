/*
 * Resets lastRefresh to zero so the next initInAppHelper skips its delay, then reconnects.
 */
package com.seltaLia

internal suspend fun InAppHelper.onBillingServiceDisconnectedRefresh() {
	lastRefresh = 0L
	connect()
}
