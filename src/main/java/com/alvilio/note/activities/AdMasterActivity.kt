package com.alvilio.note.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.ads.commonmanagers.listeners.IAdListener
import com.alvilio.note.ads.WebelinxAdManager

/**
 * Base of the screens that carry ads: sets the ad layer up, passes the lifecycle on to it and
 * leaves with an interstitial when the placement's frequency allows one.
 */
open class AdMasterActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WebelinxAdManager.init(this)
    }

    override fun onResume() {
        super.onResume()
        WebelinxAdManager.onResume(this)
    }

    override fun onPause() {
        WebelinxAdManager.onPause(this)
        super.onPause()
    }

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
        if (!asked) finishActivity()
    }
}
