/*
 * Suspending InAppHelper extension whose whole body is a single connect() call.
 */
package com.seltaLia

internal suspend fun InAppHelper.connectAfterUpdate() {
	connect()
}
