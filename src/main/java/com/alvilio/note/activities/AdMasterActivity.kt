/*
 * Every ad screen wraps its context in the saved language, starts the ad layer on create and
 * forwards resume and pause to it. Leaving through finishActivityWithPremiumInterstitial asks
 * WebelinxAdManager for an interstitial. The screen then finishes when the listener hears of
 * dismissal or failure, or at once when the request returns false.
 */
package com.alvilio.note.activities

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.notes.storage.ColorUtils
import com.ads.commonmanagers.listeners.IAdListener
import com.alvilio.note.ads.WebelinxAdManager

/**
 * Base of the screens that carry ads: shows them in the saved app language, sets the ad layer up,
 * passes the lifecycle on to it and leaves with an interstitial when the placement's frequency
 * allows one.
 */
open class AdMasterActivity : AppCompatActivity() {

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ColorUtils.withSavedLanguage(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs for every screen, but the manager sets the networks up only on its first call.
        WebelinxAdManager.init(this)
    }

    override fun onResume() {
        super.onResume()
        WebelinxAdManager.onResume(this)
    }

    override fun onPause() {
        // The ad layer hears of the pause before the activity itself pauses, the reverse of the
        // order in onResume.
        WebelinxAdManager.onPause(this)
        super.onPause()
    }

    /**
     * Hook for subclasses, called just before finishing when an interstitial is dismissed.
     */
    open fun onAdDismissed(adID: String, adType: WebelinxAdManager.AdType) {}

    open fun finishActivity() {
        finish()
    }

    fun finishActivityWithInterstitial() {
        finishActivityWithPremiumInterstitial(WebelinxAdManager.EXIT_INTERSTITIAL)
    }

    /** Finishes after the interstitial of this placement, or at once when none is shown. */
    fun finishActivityWithPremiumInterstitial(name: String) {
        val asked = WebelinxAdManager.showInterstitial(this, name, object : IAdListener {
            override fun onAdDismissed(name: String) {
                onAdDismissed(name, WebelinxAdManager.AdType.INTERSTITIAL)
                finishActivity()
            }

            override fun onAdFailedToShow(message: String?) {
                finishActivity()
            }
        })
        // false means no ad was asked for, as after ad removal, so the screen has to close here or
        // it would stay open.
        if (!asked) finishActivity()
    }
}
