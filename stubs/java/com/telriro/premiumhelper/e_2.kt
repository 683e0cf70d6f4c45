// Stand-in for the premium-helper SDK entry (com.telriro.premiumhelper, the maker's own SDK, not served).
// Only the members ui.PremiumHelperFacade calls, under the names it calls them. The user is never premium,
// no paywall, rating, support or ad screen exists, and nothing is ever shown.
package com.telriro.premiumhelper

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentManager
import com.telriro.ads.d_2
import com.telriro.premiumhelper.configuration.appconfig.PremiumHelperConfiguration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class e_2 private constructor(val application: Application, val configuration: PremiumHelperConfiguration) {

    companion object P {
        private var instance: e_2? = null

        fun b(application: Application, configuration: PremiumHelperConfiguration) {
            if (instance == null) instance = e_2(application, configuration)
        }

        fun a(): e_2 = instance ?: throw IllegalStateException("PremiumHelper is not initialized")
    }

    /** Intents and start-up. */
    class Intents {
        fun h(context: Context, intent: Intent, title: String) {
            context.startActivity(Intent.createChooser(intent, title).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }

        fun i() {}
    }

    /** Ads configuration: interstitials are allowed for users who are not premium. */
    class AdsConfig {
        fun a(): Boolean = true
    }

    /** Activity registration, rating and offer helpers: nothing to show. */
    class ActivityHelper {
        fun a(activity: Activity) {}
        fun b(activity: Activity, source: String?) {}
    }

    /** Ad manager holder: the interstitial loads nothing and is never shown. */
    class Ads {
        fun b(): Interstitials = Interstitials()
    }

    class Interstitials {
        fun f(activity: Activity, callback: d_2) {}
    }

    private val intents = Intents()
    private val premiumStatus = MutableStateFlow(false)

    fun o0(): Intents = intents
    fun p0(): Boolean = premiumStatus.value
    fun r0() {}
    fun V(): AdsConfig = AdsConfig()
    fun C0(): Flow<Boolean> = premiumStatus
    fun E0(activity: Activity, requestCode: Int, delay: Int) {}
    fun L0(activity: Activity, delay: Int) {}
    fun X(): ActivityHelper = ActivityHelper()
    fun l0(): ActivityHelper = ActivityHelper()
    fun P(): Ads = Ads()
    fun f0(): ActivityHelper = ActivityHelper()
    fun N0(activity: Activity) {}
    fun P0(fragmentManager: FragmentManager) {}
    fun Q0(activity: Activity) {}
}
