/*
 * Selling screens add billing to the ad base, and each resume makes this screen the one that
 * receives billing callbacks. Load results and purchases are turned into the subclass hooks on the
 * UI thread. Ownership and prices are read from InAppHelper.inAppsList, and ad removal from the
 * saved preference flag.
 */
package com.alvilio.note.activities

import android.content.Context
import android.net.ConnectivityManager
import com.alvilio.note.helpers.InAppHelperActivity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.seltaLia.IApp
import com.seltaLia.InAppHelper

/**
 * Base of the screens that sell: billing is resumed with each screen and its callbacks come
 * here; subclasses react through removeAdsPurchased, onRemoveAdsOwned and onInappPurchased.
 */
open class InAppMasterActivity : AdMasterActivity(), InAppHelper.InAppHelperInterface {

    private var billingClientLoadFinished = false

    override fun onResume() {
        super.onResume()
        // super.onResume first resumes the ad layer; a screen resumed later replaces this one as
        // the billing listener.
        InAppHelperActivity.resume(this, this)
    }

    fun isRemoveAdsPurchased(): Boolean = InAppHelperActivity.getIsPermanentInappPurchased(this)

    fun isBillingClientLoadFinished(): Boolean = billingClientLoadFinished

    /**
     * A product counts only when its price is non-empty, that is, after the store's details have
     * filled it in.
     */
    fun isInAppExist(productId: String): Boolean = InAppHelper.inAppsList.any { it.productId == productId && it.price.isNotEmpty() }

    /**
     * With no active network at all, this also returns true.
     */
    @Suppress("DEPRECATION")
    fun isInternetOff(): Boolean =
        (getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo?.isConnected != true

    /** Ad removal was bought just now. */
    open fun removeAdsPurchased() {}

    /** The store reports ad removal as owned. */
    open fun onRemoveAdsOwned() {}

    open fun onInappPurchased(productId: String) {}

    open fun onLanguageChange(context: Context) {}

    override fun onBillingClientLoadFinished(canBuy: Boolean, status: Int) {
        // This stays false when billing is up but cannot buy.
        billingClientLoadFinished = canBuy
        if (canBuy && InAppHelper.inAppsList.any { it.productId == InAppHelperActivity.skuRemoveAds && it.owned }) {
            runOnUiThread { onRemoveAdsOwned() }
        }
    }

    override fun onQueryProductDetails(lists: ArrayList<IApp>, status: Int) {}

    override fun onPurchaseInApp(productId: String?, status: Int, purchase: Purchase?, quantity: Int, currency: String, amount: Double) {
        // Failed or cancelled purchases, and purchases without a product id, reach no hook.
        if (productId == null || status != BillingClient.BillingResponseCode.OK) return
        runOnUiThread {
            if (productId == InAppHelperActivity.skuRemoveAds) removeAdsPurchased()
            onInappPurchased(productId)
        }
    }
}
