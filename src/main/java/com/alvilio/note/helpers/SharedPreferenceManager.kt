/*
 * Counts exit premium popups in the package-named preferences; initPrefManager must run first.
 */
package com.alvilio.note.helpers

import android.content.Context
import android.content.SharedPreferences

/** Counters kept in the app's preferences: how many times the exit premium popup has been shown. */
object SharedPreferenceManager {
    private const val KEY_PREMIUM_POPUP_APPEARS = "NUMBER_OF_PREMIUM_POPUP_APPEARS"
    /**
     * Null until initPrefManager; meanwhile reads give 0 and increments are dropped.
     */
    private var preferences: SharedPreferences? = null

    fun initPrefManager(context: Context) {
        preferences = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
    }

    fun getNumberOfPremiumPopupAppears(): Int = preferences?.getInt(KEY_PREMIUM_POPUP_APPEARS, 0) ?: 0

    fun incrementNumberOfPremiumPopupAppears() {
        // Reads the stored count and writes it back plus one, so 2 becomes 3.
        preferences?.edit()?.putInt(KEY_PREMIUM_POPUP_APPEARS, getNumberOfPremiumPopupAppears() + 1)?.apply()
    }
}
