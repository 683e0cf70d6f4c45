/*
 * A single listener for InAppHelper that stores ownership in the package-named preferences and
 * relays every callback to the current screen. resume must come first, because it records the
 * application context used for writing before resuming InAppHelper with this object. Successful
 * purchases set their product's flag, and product queries refresh the subscription flags. The
 * separate listener hears only purchases with status OK.
 */
package com.alvilio.note.helpers

import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.seltaLia.IApp
import com.seltaLia.InAppHelper

/**
 * The app's side of com.seltaLia.InAppHelper: it receives the billing callbacks, keeps what was
 * bought in the app's preferences (REMOVE_ADS_PURCHASED is the flag the note screen reads) and
 * forwards purchases with status OK to the one screen listening (the premium and remove-ads
 * dialogs).
 */
object InAppHelperActivity : InAppHelper.InAppHelperInterface {

    // Product ids of assets/iApp.xml (skuRemoveAds is also R.string.in_app_purchase_remove_ads).
    const val skuRemoveAds = "remove_ads"
    const val skuSubscriptionMonthly = "subscription_monthly"
    const val skuSubscriptionYearly = "subscription_yearly"

    private const val REMOVE_ADS_PURCHASED = "REMOVE_ADS_PURCHASED"
    private const val MONTHLY_SUBSCRIPTION_ACTIVE = "MONTHLY_SUBSCRIPTION_ACTIVE"
    private const val YEARLY_SUBSCRIPTION_ACTIVE = "YEARLY_SUBSCRIPTION_ACTIVE"

    /**
     * Null until resume. While it is null, neither purchases nor subscription states are saved,
     * but callbacks are still relayed.
     */
    private var context: Context? = null
    private var listener: InAppHelperActivityInterface? = null
    /**
     * Each resume replaces it, and a call without a screen clears it.
     */
    private var screen: InAppHelper.InAppHelperInterface? = null

    /**
     * Starts or refreshes billing with this object as InAppHelper's listener; every billing
     * callback is passed on to screen.
     */
    @JvmStatic
    @JvmOverloads
    fun resume(context: Context, screen: InAppHelper.InAppHelperInterface? = null) {
        this.context = context.applicationContext
        this.screen = screen
        InAppHelper.resume(context.applicationContext, this)
    }

    @JvmStatic
    fun setListener(listener: InAppHelperActivityInterface) {
        this.listener = listener
    }

    @JvmStatic
    fun removeListener() {
        listener = null
    }

    /**
     * Either the permanent purchase or an active subscription makes a premium user.
     */
    @JvmStatic
    fun isPremiumUser(context: Context): Boolean =
        getIsPermanentInappPurchased(context) || getMonthlySubscriptionActive(context) || getYearlySubscriptionActive(context)

    @JvmStatic
    fun getIsPermanentInappPurchased(context: Context) = prefs(context).getBoolean(REMOVE_ADS_PURCHASED, false)

    @JvmStatic
    fun getMonthlySubscriptionActive(context: Context) = prefs(context).getBoolean(MONTHLY_SUBSCRIPTION_ACTIVE, false)

    @JvmStatic
    fun getYearlySubscriptionActive(context: Context) = prefs(context).getBoolean(YEARLY_SUBSCRIPTION_ACTIVE, false)

    /**
     * SharedPreferenceManager, the theme lists and XiaomiHelper use this same file, so key names
     * must not clash.
     */
    private fun prefs(context: Context) = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)

    /**
     * Products without a flag map to null, so their purchases are relayed but not saved.
     */
    private fun key(productId: String) = when (productId) {
        skuRemoveAds -> REMOVE_ADS_PURCHASED
        skuSubscriptionMonthly -> MONTHLY_SUBSCRIPTION_ACTIVE
        skuSubscriptionYearly -> YEARLY_SUBSCRIPTION_ACTIVE
        else -> null
    }

    override fun onBillingClientLoadFinished(canBuy: Boolean, status: Int) {
        screen?.onBillingClientLoadFinished(canBuy, status)
    }

    @Deprecated("Koristite onQueryProductDetails")
    override fun onQuerySkuDetails(lists: ArrayList<IApp>, status: Int) {
        screen?.onQuerySkuDetails(lists, status)
    }

    override fun onSubscriptionProblem(productId: String?, problem: Int) {
        screen?.onSubscriptionProblem(productId, problem)
    }

    /** After a loaded product list, subscriptions are active only while the store reports them owned. */
    override fun onQueryProductDetails(lists: ArrayList<IApp>, status: Int) {
        val ctx = context
        if (ctx != null && status == BillingClient.BillingResponseCode.OK) {
            // Only the two subscriptions are rewritten, each to its owned state, so a lapsed one
            // turns false; the remove-ads flag is never cleared here.
            lists.filter { it.productId == skuSubscriptionMonthly || it.productId == skuSubscriptionYearly }.forEach {
                prefs(ctx).edit().putBoolean(key(it.productId), it.owned).apply()
            }
        }
        screen?.onQueryProductDetails(lists, status)
    }

    override fun onPurchaseInApp(productId: String?, status: Int, purchase: Purchase?, quantity: Int, currency: String, amount: Double) {
        val ctx = context
        if (ctx != null && productId != null && status == BillingClient.BillingResponseCode.OK) {
            // A successful purchase always writes true; only onQueryProductDetails ever sets a
            // subscription flag back to false.
            key(productId)?.let { prefs(ctx).edit().putBoolean(it, true).apply() }
        }
        // The screen sees every status, failures included, before the listener does.
        screen?.onPurchaseInApp(productId, status, purchase, quantity, currency, amount)
        // The listener set through setListener hears only purchases with status OK.
        if (status == BillingClient.BillingResponseCode.OK) listener?.onPurchaseInApp(productId, status, purchase)
    }

    interface InAppHelperActivityInterface {
        fun onPurchaseInApp(productId: String?, status: Int, purchase: Purchase?) {}
    }
}
