/*
 * Forwards premium, ad, rating and offer calls through e_2.P.a(), so screens call one object
 * instead. setupPremiumHelper hands the application and a configuration to e_2.P.b and then runs
 * initialize. Most other methods call straight through, though isInterstitialAllowed and
 * showInterstitialAd2 also check premium status first. @JvmStatic lets Java code call these
 * members as static methods.
 */
package ui

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import com.telriro.ads.d_2
import com.telriro.premiumhelper.configuration.appconfig.PremiumHelperConfiguration
import com.telriro.premiumhelper.e_2
import kotlinx.coroutines.flow.Flow
import timber.log.Timber

object PremiumHelperFacade {
    @JvmStatic
    fun validateActivity(activity: AppCompatActivity) {
    }

    @JvmStatic
    fun openTitledIntent(context: Context, intent: Intent, title: String) {
        e_2.P.a().o0().h(context, intent, title)
    }

    @JvmStatic
    fun isPremium(): Boolean {
        return e_2.P.a().p0()
    }

    @JvmStatic
    fun resetSession() {
        e_2.P.a().r0()
    }

    fun setupPremiumHelper(application: Application) {
        e_2.P.b(application, PremiumHelperConfiguration.a_2(application, false)
            .b(false)
            .a())

        // initialize runs only after e_2.P.b has received the configuration.
        initialize()
    }

    @JvmStatic
    fun isInterstitialAllowed(): Boolean {
        // Interstitials are allowed only when the V() check passes and the user is not premium.
        return e_2.P.a().V().a() && !isPremium()
    }

    @JvmStatic
    fun getPremiumStatusFlow(): Flow<Boolean> {
        return e_2.P.a().C0()
    }

    @JvmStatic
    fun notifyHappyMoment(appCompatActivity: AppCompatActivity, delay: Int) {
        Timber.d("onHappyMoment: Activity=%s", appCompatActivity.javaClass.simpleName)
        e_2.P.a().E0(
            appCompatActivity,
            -1,
            delay
        )
    }

    @JvmStatic
    fun registerActivity(activity: Activity) {
        e_2.P.a().X().a(activity)
    }

    @JvmStatic
    fun initialize() {
        e_2.P.a().o0().i()
    }

    @JvmStatic
    fun showRatingDialog(appCompatActivity: AppCompatActivity) {
        e_2.P.a().l0().a(appCompatActivity)
    }

    @JvmStatic
    fun startHappyMomentOffer(appCompatActivity: AppCompatActivity, delay: Int) {
        e_2.P.a().L0(appCompatActivity, delay)
    }

    /**
     * Each call without a callback gets a fresh d_2; this method shows the ad without checking
     * premium status.
     */
    @JvmStatic
    fun showInterstitial2(
        activity: Activity,
        requestCallback: d_2 = d_2(),
    ) {
        Timber.d("InterstitialAd: showInterstitial(): Activity=%s", activity.javaClass.simpleName)
        e_2.P.a().P().b().f(activity, requestCallback)
    }

    @JvmStatic
    fun showInterstitialAd2(activity: Activity) {
        Timber.d("InterstitialAd: showInterstitialAd(): Activity=%s", activity.javaClass.simpleName)
        // Premium users skip the interstitial, since showInterstitial2 has no such check itself.
        if (!isPremium()) {
            showInterstitial2(activity)
        }
    }

    @JvmStatic
    fun showInterstitialOnNextActivity(activity: Activity) {
        Timber.d("InterstitialAd: showInterstitialAdOnNextActivity(): Activity=%s", activity.javaClass.simpleName)
    }

    @JvmStatic
    fun showSourceOffer(activity: Activity, source: String?) {
        // source may be null and is passed on unchanged.
        e_2.P.a().f0().b(activity, source)
    }

    @JvmStatic
    fun showPremiumScreen(activity: Activity) {
        e_2.P.a().N0(activity)
    }

    @JvmStatic
    fun showFragmentOffer(fm: FragmentManager) {
        e_2.P.a().P0(fm)
    }

    @JvmStatic
    fun showSupportDialog(appCompatActivity: AppCompatActivity) {
        e_2.P.a().Q0(appCompatActivity)
    }
}
