/*
 * Suspending InAppHelper extension that does nothing besides calling connect().
 */
package com.seltaLia

internal suspend fun InAppHelper.isSubscriptionSupportedConnect() {
	connect()
}
