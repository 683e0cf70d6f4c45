/*
 * A boolean store for the ad manager in the "AdManagerPrefs" file. Until init runs, setBoolean
 * does nothing and getBoolean returns null rather than the default.
 */
package com.ads.commonmanagers

import android.content.Context
import android.content.SharedPreferences

object Prefs {
    private var prefs: SharedPreferences? = null

    fun init(context: Context) {
        // The application context is used, so the store holds no activity.
        prefs = context.applicationContext.getSharedPreferences("AdManagerPrefs", Context.MODE_PRIVATE)
    }

    fun isInit(): Boolean = prefs != null

    fun setBoolean(key: String, value: Boolean) {
        prefs?.edit()?.putBoolean(key, value)?.apply()
    }

    fun getBoolean(key: String, defValue: Boolean): Boolean? = prefs?.getBoolean(key, defValue)
}
