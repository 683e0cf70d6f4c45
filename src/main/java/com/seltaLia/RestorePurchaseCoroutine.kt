package com.seltaLia

import android.content.Context
import com.android.billingclient.api.BillingClient

internal suspend fun restorePurchaseCoroutine(context: Context) {
    // A billing client that was never set up is handled like a missing one
    val billingClient = try {
        InAppHelper.billingClient
    } catch (e: UninitializedPropertyAccessException) {
        null
    }
    // Only a client that is already ready is reused; a missing or not-ready client goes through
    // init again.
    if(billingClient==null){
        InAppHelper.init(context)
    }else if(billingClient.isReady){
        InAppHelper.queryProductsAsync()
        InAppHelper.queryPurchasesAsync()
        InAppHelper.inAppHelperInterface?.onBillingClientLoadFinished(true,BillingClient.BillingResponseCode.OK)
    }else{
        InAppHelper.init(context)
    }
}
