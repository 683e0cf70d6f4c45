/*
 * Chooses and builds the rewarded ad for the provider named in the configuration. The provider
 * string is upper-cased and matched against Configuration.Provider, and the result selects the
 * AdMob or AppLovin variant. Both variants share this factory's scope and analytics.
 */
package app.rewarded.ads

import app.ads.admob.AdmobRewardedAd
import app.ads.applovin.AppLovinRewardedAd
import app.config.Configuration
import app.config.keys.PhKeys
import app.logging.Logger
import app.scope.PhScope
import com.telriro.premiumhelper.a_2

class RewardedAdFactory(
    private val scope: PhScope,
    private val analytics: a_2
) {

    fun createAd(configuration: Configuration): RewardedAdBase<*> {
        val adsProviderParam = PhKeys.PH_ADS_PROVIDER
        // Throws ClassCastException if the stored value is not a String.
        val value = configuration.getValue(configuration, adsProviderParam.key, adsProviderParam.defaultValue) as String
        // An unknown remote value falls back to the parameter's default provider.
        val adsProvider = try {
            Configuration.Provider.valueOf(value.uppercase())
        } catch (e: IllegalArgumentException) {
            Logger.error(
                "Invalid remote value for for '" + adsProviderParam.key.javaClass.simpleName + "': " + value +
                    ". Returning key's default value."
            )
            // This lookup is outside the try, so a default that matches no provider throws
            // IllegalArgumentException to the caller.
            Configuration.Provider.valueOf((adsProviderParam.defaultValue as String).uppercase())
        }

        // The when is used as an expression, so adding a Provider constant fails to compile until
        // it gets a branch here.
        return when (adsProvider) {
            Configuration.Provider.ADMOB -> AdmobRewardedAd(scope, configuration, analytics)
            Configuration.Provider.APPLOVIN -> AppLovinRewardedAd(scope, analytics)
        }
    }
}
