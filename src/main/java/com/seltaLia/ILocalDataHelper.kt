/*
 * Keeps the records in memory by purchase token and saves them all as one JSON array under
 * "ILocalData" in the "InAppHelper" preferences. load must run first.
 */
package com.seltaLia

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson

/**
 * Local record of server-validated purchases, by purchase token, used when the server cannot be
 * reached.
 */
internal object ILocalDataHelper {

    private const val KEY = "ILocalData"
    private var prefs: SharedPreferences? = null
    private val gson = Gson()
    private val items = HashMap<String, ILocalData>()

    fun load(context: Context) {
        prefs = context.getSharedPreferences("InAppHelper", Context.MODE_PRIVATE)
        // Clearing first makes a second load replace the records rather than merge with them.
        items.clear()
        prefs?.getString(KEY, null)?.let { json ->
            gson.fromJson(json, Array<ILocalData>::class.java)?.forEach { items[it.purchaseToken] = it }
        }
    }

    fun add(token: String, purchaseTime: Long, expiryTimeMillis: String?) {
        // An expiry that is null or not a number is stored as 0, and a repeated token replaces its
        // record.
        items[token] = ILocalData(token, purchaseTime, expiryTimeMillis?.toLongOrNull() ?: 0L)
        save()
    }

    fun get(token: String): ILocalData? = items[token]

    fun remove(token: String) {
        if (items.remove(token) != null) save()
    }

    private fun save() {
        // Before load, prefs is null and changes live only in memory.
        prefs?.edit()?.putString(KEY, gson.toJson(items.values.toTypedArray()))?.apply()
    }
}
