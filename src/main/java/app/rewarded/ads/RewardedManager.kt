/*
 * Loads rewarded ads through BaseAdManager and hands the actual load to a provider-specific
 * RewardedAdBase built by RewardedAdFactory. A load goes ahead only when precaching is enabled,
 * the rewarded type is allowed, and the rewarded ad unit id is not blank. Load start and finish,
 * with the elapsed time, are passed to e_2. Reinitializing rebuilds the ad from the current
 * configuration before calling the base reinitialize.
 */
package app.rewarded.ads

import android.app.Activity
import android.app.Application
import app.ads.core.BaseAdManager
import app.config.Configuration
import app.config.keys.PhKeys
import app.logging.Logger
import app.scope.PhScope
import com.telriro.ads.b_2
import com.telriro.ads.f_2
import com.telriro.premiumhelper.a_2
import com.telriro.premiumhelper.d_2
import com.telriro.premiumhelper.performance.e_2

class RewardedManager(
    phScope: PhScope,
    application: Application,
    configuration: Configuration,
    preferences: d_2,
    analytics: a_2
) : BaseAdManager(
    phScope,
    application,
    configuration,
    preferences,
    analytics
), RewardedAds {

    private val tag = "[RewardedManager]"

    override val adType: b_2 = b_2.REWARDED
    private val adFactory = RewardedAdFactory(phScope, analytics)
    /**
     * Built from the configuration given at construction, and replaced only in reinitialize.
     */
    private var rewardedAd: RewardedAdBase<*> = adFactory.createAd(configuration)

    private val adUnitId: String get() = getAdUnitIds().getRewarded()

    override fun getTag(): String = tag

    override fun onLoadingFinished(isSuccess: Boolean) {
        super.onLoadingFinished(isSuccess)
        val time = System.currentTimeMillis() - getLoadingStartTime()
        Logger.debug("$tag onLoadingFinished:time=$time")
        e_2.d.a().p(time)
    }

    override fun preCacheAd(delay: Long) {
        Logger.debug("$tag preCacheAd called")
        // Returning before super.preCacheAd means a disabled flag schedules nothing, whatever
        // delay was passed.
        if (!getConfiguration().get(PhKeys.PH_REWARDED_AD_PRECACHE_ENABLED)) {
            Logger.debug("$tag rewardedAd precaching is disabled. Return.")
            return
        }

        super.preCacheAd(delay)
    }

    override fun startLoading() {
        super.startLoading()
        e_2.d.a().t()
    }

    override suspend fun loadAd(activity: Activity) {
        if (!getConfiguration().isAdTypeAllowed(b_2.REWARDED)) {
            Logger.warn("$tag Ad forbidden by app configuration param PH_ALLOWED_AD_TYPES")
            return
        }

        // The getter re-reads the ids on each access, so the value is captured once and the blank
        // check and the load use the same string.
        val adUnit = adUnitId

        if (adUnit.isBlank()) {
            f_2.c_2.c.b(tag, adType)
            return
        }

        rewardedAd.load(activity, adUnit, this)
    }

    override fun reinitialize() {
        // The new ad is assigned before the base call, so anything the base reinitialize triggers
        // uses the freshly configured provider.
        rewardedAd = adFactory.createAd(getConfiguration())
        super.reinitialize()
    }
}
