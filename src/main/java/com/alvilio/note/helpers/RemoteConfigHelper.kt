/*
 * Reads the "update_type" string from the values Remote Config currently holds; this call fetches
 * nothing itself.
 */
package com.alvilio.note.helpers

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * Remote Config values read by the app. The update type is "flexible", "immediate_force" or anything
 * else (InAppUpdateDialog then keeps its layout text).
 */
object RemoteConfigHelper {

    fun getUpdateTypeConfig(): String = FirebaseRemoteConfig.getInstance().getString("update_type")
}
