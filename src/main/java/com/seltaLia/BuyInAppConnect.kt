/*
 * Suspending InAppHelper extension whose only step is calling connect().
 */
package com.seltaLia

internal suspend fun InAppHelper.buyInAppConnect() {
	connect()
}
