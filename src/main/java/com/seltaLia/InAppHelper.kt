/*
 * Wraps the Play Billing client in a singleton that loads product details, checks and settles
 * purchases, and reports every result through one listener. Callers call resume with a listener,
 * which restarts setup on a fresh coroutine scope when needed; once the client is connected,
 * connect queries product details and existing purchases, and onPurchasesUpdated sends new
 * purchases down the same path. processPurchases checks each purchase's signature, can validate it
 * on a server with a local fallback, marks matching inAppsList entries as owned, then consumes or
 * acknowledges them and emits onPurchaseInApp. State shared across calls includes inAppsList, the
 * cached ProductDetails lists, userCurrency and the processPurchaseInProgress flag, which keeps
 * two processing passes from overlapping.
 */
package com.seltaLia

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.consumePurchase
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchasesAsync

import java.util.concurrent.CopyOnWriteArrayList

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Acts as both the purchases-updated listener and the connection-state listener, so all billing
 * callbacks land here; as an object, its state lasts for the whole process.
 */
object InAppHelper : PurchasesUpdatedListener, BillingClientStateListener {

    /**
     * resume, connect, queryPurchasesAsync, buyInApp and destroy check
     * ::billingClient.isInitialized before they touch it.
     */
    internal lateinit var billingClient: BillingClient
    /**
     * Set for the whole of processPurchases; while it is true, queryPurchasesAsync and
     * processPurchases return at once, so a second pass started in the meantime is dropped rather
     * than queued.
     */
    private var processPurchaseInProgress = false

    /**
     * Set just before startConnection and cleared in both connection callbacks, so connect does
     * not start a second connection while one is pending.
     */
    var billingClientConectionInProgress = false

    /**
     * Zero means never set up, or reset by destroy; resume treats zero as a reason to run init
     * again.
     */
    internal var lastRefresh = 0L
    internal var isValid = false
    /**
     * 1000 * 60 * 2 = 120,000 ms, the two-minute age after which resume refreshes a valid session.
     */
    private const val refreshT = 1000L * 60 * 2
    /**
     * Both retry counters go back to zero at the start of every queryPurchasesAsync.
     */
    var numberOfConsumeRetry = 0
    var numberOfNonConsumableRetry = 0


    var inAppHelperInterface: InAppHelperInterface? = null
    /**
     * init and destroy replace or cancel this job; the IO scope below is tied to it, so cancelling
     * the job stops all work that the scope launched.
     */
    var viewModelJob = Job()
    var uiScope = CoroutineScope(Dispatchers.IO + viewModelJob)
    /**
     * A copy-on-write list lets billing callbacks and coroutines iterate without locking; setOwned
     * and the product query change its elements in place rather than replacing them.
     */
    val inAppsList = CopyOnWriteArrayList<IApp>()
    /**
     * When true, processPurchases sends every valid purchase to consumption, non-consumables
     * included.
     */
    var resetNonConsuamble = false
    var aID = "0"
    /**
     * Filled by queryProductDetailsAsync; buyInApp picks from these caches, so a purchase
     * attempted before details load returns without starting a flow.
     */
    private val inAppProductDetailsList = CopyOnWriteArrayList<ProductDetails>()
    private val subscriptionProductDetailsList = CopyOnWriteArrayList<ProductDetails>()
    internal val inAppListHelper = InAppListHelper()
    /**
     * Set from the first product that has a one-time offer and kept after that; used in purchase
     * callbacks and getUserCountryCodes.
     */
    var userCurrency = ""
    var skipSV = false


    internal fun init(context: Context) {
        // A new Job and scope are needed on each init because destroy cancels the old job, and a
        // scope with a cancelled job cannot launch new coroutines.
        viewModelJob = Job()
        uiScope = CoroutineScope(Dispatchers.IO + viewModelJob)
        uiScope.launch {
            initInAppHelper(context)
        }
    }


    /**
     * Resume or init.
     *
     * @param context the context
     * @param iInterface the listener that receives billing callbacks
     * @param skipServer if true, purchases are not validated on the server, only the local signature check is used
     * @param resetNonConsuamble if true, non-consumable purchases are consumed like consumable ones
     */
    fun resume(
        context: Context,
        iInterface: InAppHelperInterface,
        skipServer: Boolean = false,
        resetNonConsuamble: Boolean = false
    ) {
        this.resetNonConsuamble = resetNonConsuamble
        skipSV = skipServer
        inAppHelperInterface = iInterface
        // Example: the first call has lastRefresh 0 and runs init; a later call 130,000 ms after a
        // valid refresh passes the 120,000 ms limit and runs init again; a client that exists but
        // is not ready also forces init. Otherwise only the listener and the flags change.
        if (lastRefresh == 0L || (isValid && (System.currentTimeMillis() - lastRefresh) >= refreshT) || (::billingClient.isInitialized && !billingClient.isReady)) {
            init(context)
        }
    }


    internal suspend fun connect() {
        try {
            // A pending connection attempt makes this call do nothing; onBillingSetupFinished is
            // the path that later runs the queries.
            if (billingClientConectionInProgress) return
            if (!::billingClient.isInitialized) return
            // When the client is not ready, this only starts connecting and returns; the product
            // and purchase queries run after setup reports OK.
            if (!billingClient.isReady) {
                billingClientConectionInProgress = true
                billingClient.startConnection(this@InAppHelper)
                return
            }
            queryProductsAsync()
            queryPurchasesAsync()
        } catch (e: Exception) {
            return
        }
        try {
            // OK is reported only after both queries have run on a ready client.
            inAppHelperInterface?.onBillingClientLoadFinished(true, BillingClient.BillingResponseCode.OK)
        } catch (_: Exception) {

        }
    }

    fun restorePurchase(context: Context) {
        uiScope.launch {
            restorePurchaseCoroutine(context)
        }
    }

    /**
     * Google Library Component Implementatio
     *
     */

    override fun onBillingServiceDisconnected() {
        Log.d("InAppLog", "\nonBillingServiceDisconnected")
        // Clearing the flag lets the refresh coroutine start a new connection.
        billingClientConectionInProgress = false
        uiScope.launch {
            onBillingServiceDisconnectedRefresh()
        }
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        Log.d("InAppLog", "\nonBillingSetupFinished ${billingResult.responseCode}")
        billingClientConectionInProgress = false
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            uiScope.launch {
                onBillingSetupFinishedRefresh()
            }
        } else {
            // Any setup failure is reported as -6, whatever the actual response code was.
            inAppHelperInterface?.onBillingClientLoadFinished(
                false,
                -6
            )
        }
    }

    internal suspend fun queryProductsAsync() {
        try {
            // Every product not typed SUBSCRIPTION is queried as INAPP; the two queries run one
            // after the other, and each one triggers its own listener callbacks.
            val inApps = inAppsList.filter { it.type != TYPE.SUBSCRIPTION }.map { it.productId }
            queryProductDetailsAsync(BillingClient.ProductType.INAPP, inApps)
            val subscribtions = inAppsList.filter { it.type == TYPE.SUBSCRIPTION }.map { it.productId }
            queryProductDetailsAsync(BillingClient.ProductType.SUBS, subscribtions)
        } catch (_: java.lang.Exception) { }
    }

    private suspend fun queryProductDetailsAsync(@BillingClient.ProductType productType: String, productListIds: List<String>) {

        Log.d("InAppLog", "\nqueryProductDetailsAsync $productListIds")
        val params =
            QueryProductDetailsParams.newBuilder().setProductList(ArrayList<QueryProductDetailsParams.Product>().apply {
                for (productId in productListIds) {
                    add(
                        QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(productId)
                            .setProductType(productType)
                            .build()
                    )
                }
            })

        val productDetailsResult = billingClient.queryProductDetails(params.build())

        Log.d("InAppLog", "\nqueryProductDetailsAsync ${productDetailsResult.billingResult.responseCode} - ${productDetailsResult.productDetailsList}")
        // On a failed query the cached lists and prices stay as they were, but the listener is
        // still called below with the failing code.
        if (productDetailsResult.billingResult.responseCode == BillingClient.BillingResponseCode.OK && productDetailsResult.productDetailsList != null) {
            if (productType == BillingClient.ProductType.INAPP) {
                inAppProductDetailsList.clear()
                inAppProductDetailsList.addAll(productDetailsResult.productDetailsList!!)
            } else {
                subscriptionProductDetailsList.clear()
                subscriptionProductDetailsList.addAll(productDetailsResult.productDetailsList!!)
            }

            // The label lets the first paid pricing phase finish this product and move on to the
            // next one.
            productLoop@ for (productDetail in productDetailsResult.productDetailsList!!) {

                // Subscription details have no one-time offer, so they give an empty value and
                // leave userCurrency open for a later product.
                if (userCurrency.isEmpty()) {
                    userCurrency = productDetail.oneTimePurchaseOfferDetails?.priceCurrencyCode ?: ""
                }

                // Details for a product id missing from inAppsList are cached but update no entry.
                val inApp = inAppsList.firstOrNull { it.productId == productDetail.productId }
                if (inApp == null) {
                    continue
                }
                inApp.title = productDetail.title
                inApp.description = productDetail.description
                if (productType == BillingClient.ProductType.INAPP) {
                    productDetail.oneTimePurchaseOfferDetails?.let {
                        inApp.price = it.formattedPrice
                        inApp.priceValue = it.priceAmountMicros
                    }
                } else {
                    // The first paid pricing phase of any offer sets the displayed price.
                    for (subscriptionOfferDetail in productDetail.subscriptionOfferDetails ?: emptyList()) {
                        for (pricingPhase in subscriptionOfferDetail.pricingPhases.pricingPhaseList) {
                            // Example: phases [free trial at 0 micros, monthly at 4,990,000
                            // micros] skip the trial and set the price from the monthly phase, so
                            // a free trial never appears as the price.
                            if (pricingPhase.priceAmountMicros > 0) {
                                inApp.price = pricingPhase.formattedPrice
                                inApp.priceValue = pricingPhase.priceAmountMicros
                                continue@productLoop
                            }
                        }
                    }
                }
            }
        }
        // Both callbacks get the same filtered copy of inAppsList, either subscriptions only or
        // everything else, so the listener cannot change the shared list.
        inAppHelperInterface?.onQuerySkuDetails(ArrayList(inAppsList.filter { if (productType == BillingClient.ProductType.SUBS) it.type == TYPE.SUBSCRIPTION else it.type != TYPE.SUBSCRIPTION }), productDetailsResult.billingResult.responseCode)
        inAppHelperInterface?.onQueryProductDetails(ArrayList(inAppsList.filter { if (productType == BillingClient.ProductType.SUBS) it.type == TYPE.SUBSCRIPTION else it.type != TYPE.SUBSCRIPTION }), productDetailsResult.billingResult.responseCode)
    }

    internal suspend fun queryPurchasesAsync() {
        // The retry counters are reset only when processing is not already running.
        if (processPurchaseInProgress || !::billingClient.isInitialized) return
        numberOfConsumeRetry = 0
        numberOfNonConsumableRetry = 0
        // A set merges the INAPP and SUBS results into one batch for processPurchases.
        val purchasesResult = HashSet<Purchase>()

        var result = billingClient.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.INAPP).build()
        )
        purchasesResult.addAll(result.purchasesList)

        // When subscriptions are unsupported, or the client is disconnected, which also schedules
        // a reconnect, only INAPP purchases are processed.
        if (isSubscriptionSupported()) {
            result = billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder()
                    .setProductType(BillingClient.ProductType.SUBS).build()
            )
            purchasesResult.addAll(result.purchasesList)
        }
        Log.d("InAppLog", "\nqueryPurchasesAsync $purchasesResult")

        // An empty set returns at once inside processPurchases, so the listener gets no callback
        // when nothing is owned.
        processPurchases(purchasesResult)
    }

    internal suspend fun processPurchases(purchasesResult: Set<Purchase>) {
        if (purchasesResult.isEmpty() || processPurchaseInProgress) return
        processPurchaseInProgress = true
        val validPurchases = HashSet<Purchase>(purchasesResult.size)
        purchasesResult.forEach { purchase ->
            Log.d("InAppLog", "\nprocessPurchases $purchase")
            when (purchase.purchaseState) {
                Purchase.PurchaseState.PURCHASED -> {
                    // Signature checking comes before any server call; a purchase that fails it
                    // never reaches validation.
                    if (isSignatureValid(purchase)) {
                        for (sku in purchase.products) {
                            // With skipSV set, a valid signature is enough to mark the product
                            // owned; no local record is written.
                            if (skipSV) {
                                validPurchases.add(purchase)
                                setOwned(sku, true, pToken = purchase.purchaseToken)
                            } else {
                                val vResult = InAppValPurHelper()
                                // A product id missing from inAppsList is treated as a
                                // non-subscription.
                                val isSubscription = inAppsList.any { it.productId == sku && it.type == TYPE.SUBSCRIPTION }
                                var rc = 0
                                // Subscription problems are only reported when the first check was conclusive.
                                var validationRetried = false
                                // SUCCESS stores the purchase locally and marks it owned; FAILED
                                // removes any local record; ERROR and SERVER_PROBLEM retry.
                                // Example: errors 1 and 2 give rc 1 and 2, each waits 500 ms and
                                // retries, and error 3 gives rc 3 and falls back to the local
                                // record, so there are three attempts in all. Any other status
                                // re-runs the check at once without counting.
                                while (true) {
                                    vResult.checkData(purchase, sku, if (isSubscription) "YES" else "NO")
                                    if (vResult.valData.status == IValData.Status.SUCCESS) {
                                        // The stored purchase time and expiry are what the error
                                        // fallback below reads when the server cannot be reached.
                                        ILocalDataHelper.add(purchase.purchaseToken, purchase.purchaseTime, vResult.valData.expiryTimeMillis)
                                        validPurchases.add(purchase)
                                        // A missing expiry is stored on the item as 0.
                                        val et = vResult.valData.expiryTimeMillis?.toLong() ?: 0L
                                        setOwned(sku, true, purchaseTimeL = purchase.purchaseTime, expiryTimeMillisL = et, pToken = purchase.purchaseToken)
                                        break
                                    } else if (vResult.valData.status == IValData.Status.FAILED) {
                                        ILocalDataHelper.remove(purchase.purchaseToken)
                                        // Status -20; the purchase is not added to validPurchases,
                                        // so it is neither consumed nor acknowledged.
                                        inAppHelperInterface?.onPurchaseInApp(sku, -20, purchase, 0, "", -1.0)
                                        break
                                    } else if (vResult.valData.status == IValData.Status.ERROR || vResult.valData.status == IValData.Status.SERVER_PROBLEM) {
                                        rc++
                                        validationRetried = true
                                        if (rc <= 2) {
                                            delay(500L)
                                            continue
                                        }
                                        val iAppPurchase = ILocalDataHelper.get(purchase.purchaseToken)
                                        if (iAppPurchase != null) {
                                            // A subscription whose stored expiry has passed is
                                            // dropped with no callback; one-time products are
                                            // accepted from the local record whatever their
                                            // expiry.
                                            if (isSubscription && System.currentTimeMillis() >= iAppPurchase.expiryTimeMillis) {
                                                break
                                            }
                                            validPurchases.add(purchase)
                                            setOwned(sku, true, purchaseTimeL = iAppPurchase.purchaseTime, expiryTimeMillisL = iAppPurchase.expiryTimeMillis, pToken = purchase.purchaseToken)
                                        } else {
                                            // Status -8 when the server could not answer and no
                                            // local record exists.
                                            inAppHelperInterface?.onPurchaseInApp(sku, -8, purchase, 0, "", -1.0)
                                        }
                                        break
                                    } else {
                                        continue
                                    }
                                }

                                // Each problem is reported on its own, so one subscription can
                                // produce several codes: -30 grace period, -31 account hold, -32
                                // cancel reason 0, -33 any other cancel reason, -34 pause pending,
                                // -35 paused, -36 price change in state 0.
                                if (isSubscription && !validationRetried) {
                                    if (vResult.valData.inGracePeriod()) {
                                        inAppHelperInterface?.onSubscriptionProblem(sku, -30)
                                    }
                                    if (vResult.valData.inAccountHold()) {
                                        inAppHelperInterface?.onSubscriptionProblem(sku, -31)
                                    }
                                    if (vResult.valData.cancelReason != null) {
                                        if (vResult.valData.cancelReason == 0) {
                                            inAppHelperInterface?.onSubscriptionProblem(sku, -32)
                                        } else {
                                            inAppHelperInterface?.onSubscriptionProblem(sku, -33)
                                        }
                                    }
                                    if (vResult.valData.pendingPause()) {
                                        inAppHelperInterface?.onSubscriptionProblem(sku, -34)
                                    }
                                    if (vResult.valData.currentlyPause()) {
                                        inAppHelperInterface?.onSubscriptionProblem(sku, -35)
                                    }
                                    if (vResult.valData.priceChange != null) {
                                        if (vResult.valData.priceChange?.state == 0) {
                                            inAppHelperInterface?.onSubscriptionProblem(sku, -36)
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // A bad signature marks each product not owned and reports -21 for it.
                        purchase.products.forEach { sku ->
                            setOwned(sku, false, pToken = purchase.purchaseToken)
                            inAppHelperInterface?.onPurchaseInApp(sku, -21, purchase, 0, "", -1.0)
                        }
                    }
                }
                // Pending purchases are marked not owned and reported as -12; purchases in any
                // other state are ignored.
                Purchase.PurchaseState.PENDING -> {
                    purchase.products.forEach { sku ->
                        setOwned(sku, false, pToken = purchase.purchaseToken)
                        inAppHelperInterface?.onPurchaseInApp(sku, -12, purchase, 0, "", -1.0)
                    }
                }
            }
        }
        val consumables = ArrayList<Purchase>()
        val nonConsumables = ArrayList<Purchase>()
        // A purchase is consumable when any inAppsList entry it contains is CONSUMABLE, or when
        // resetNonConsuamble is set; a purchase matching no entry is acknowledged as a
        // non-consumable.
        validPurchases.forEach {
            val isConsumable =
                inAppsList.any { inApp -> it.products.contains(inApp.productId) && (inApp.type == TYPE.CONSUMABLE || resetNonConsuamble) }
            if (isConsumable) {
                consumables.add(it)
            } else {
                nonConsumables.add(it)
            }
        }
        if (consumables.isNotEmpty()) {
            handleConsumablePurchasesAsync(consumables)
        }
        if (nonConsumables.isNotEmpty()) {
            acknowledgeNonConsumablePurchasesAsync(nonConsumables)
        }
        // The flag clears only after consuming and acknowledging, so a re-query started meanwhile
        // cannot handle the same purchases twice.
        processPurchaseInProgress = false
    }

    fun resetNonConsuambleInapp(){
        uiScope.launch {
            resetNonConsumableInapp()
        }

    }




    /**
     * Does nothing for ids missing from inAppsList; times not passed default to 0, so marking a
     * product not owned also clears its purchase and expiry times.
     */
    private fun setOwned(productId: String, ownedStatus: Boolean = true, purchaseTimeL: Long = 0L, expiryTimeMillisL: Long = 0L, pToken: String) {
        val index = inAppsList.indexOfFirst { it.productId == productId }
        if (index == -1) return
        inAppsList[index].owned = ownedStatus
        inAppsList[index].purchaseTime = purchaseTimeL
        inAppsList[index].expiryTimeMillis = expiryTimeMillisL
        inAppsList[index].purchaseToken = pToken
    }

    /**
     * Each acknowledge call is followed by an OK onPurchaseInApp for every product; the
     * acknowledge result is only logged.
     */
    private suspend fun acknowledgeNonConsumablePurchasesAsync(nonConsumables: List<Purchase>) {
        nonConsumables.forEach { purchase ->
            val acknowledgePurchaseParams =
                AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
            val ackPurchaseResult = billingClient.acknowledgePurchase(acknowledgePurchaseParams)
            Log.d("InAppLog", "\nacknowledgePurchase  $purchase - $ackPurchaseResult")
            disburseNonConsumableEntitlement(purchase)
        }
    }

    private suspend fun handleConsumablePurchasesAsync(consumables: List<Purchase>) {

        consumables.forEach { purchase ->
            // Build consume params.
            val consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()

            // Consume the purchase async.
            val consumeResult = billingClient.consumePurchase(consumeParams)
            Log.d("InAppLog", "\nacknowledgePurchase  $purchase - ${consumeResult.billingResult}")
            // Consumed products are marked not owned, so the list shows them as purchasable again.
            purchase.products.forEach { sku ->
                setOwned(sku, false, pToken = purchase.purchaseToken)
            }
            numberOfConsumeRetry = 0
            consumeResult.purchaseToken
            disburseConsumableEntitlements(purchase)
        }
    }

    private fun disburseConsumableEntitlements(purchase: Purchase) {
        Log.d("InAppLog", "\ndisburseConsumableEntitlements  $purchase")
        // One OK callback per product, with the purchase quantity, userCurrency and the unit price
        // from amount.
        purchase.products.forEach { prodId ->
            inAppHelperInterface?.onPurchaseInApp(prodId, BillingClient.BillingResponseCode.OK, purchase, purchase.quantity, userCurrency, amount(prodId))
        }

    }

    private fun disburseNonConsumableEntitlement(purchase: Purchase) {
        Log.d("InAppLog", "\ndisburseNonConsumableEntitlement  $purchase")
        purchase.products.forEach { prodId ->
            inAppHelperInterface?.onPurchaseInApp(prodId, BillingClient.BillingResponseCode.OK, purchase, purchase.quantity, userCurrency, amount(prodId))
        }
    }

    private fun isSignatureValid(purchase: Purchase): Boolean {
        return InAppSec.verPur(purchase.originalJson, purchase.signature)
    }

    /**
     * Check subscriptions support.
     *
     * @return true if subscriptions are supported.
     */
    private fun isSubscriptionSupported(): Boolean {
        // The feature check is synchronous and needs a connected client; its answer decides
        // whether SUBS purchases are queried.
        val billingResult: BillingResult = billingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS)
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                return true
            }

            // Disconnection schedules a reconnect but still returns false, so this pass skips
            // subscriptions; any other failing code also returns false.
            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> {
                uiScope.launch {
                    isSubscriptionSupportedConnect()
                }
            }

        }

        return false
    }


    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        Log.d("InAppLog", "\nonPurchasesUpdated  ${purchases} - ${billingResult.responseCode}")
        var aknowledge = true
        // Only these three codes are handled asynchronously; any other code, such as a user
        // cancel, goes straight to the listener below.
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> {
                uiScope.launch {
                    connectAfterUpdate()
                }
                // Reports -6 with no product, since no purchase data comes with a disconnect.
                inAppHelperInterface?.onPurchaseInApp(null, -6, null, 0, "", -1.0)
                aknowledge = false
            }
            BillingClient.BillingResponseCode.OK -> {
                uiScope.launch {
                    processUpdatedPurchases(purchases)
                }
                aknowledge = false
            }
            // The store says the item is already owned, so purchases are queried again to bring
            // inAppsList ownership in line.
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                uiScope.launch {
                    queryPurchasesAfterUpdate()
                }
                aknowledge = false
            }
        }
        if (aknowledge) {
            // One callback per product with the raw response code, or a single callback with a
            // null product when no purchase list came with it.
            purchases?.forEach { purchase ->
                purchase.products.forEach { prodId ->
                    inAppHelperInterface?.onPurchaseInApp(prodId, billingResult.responseCode, purchase, purchase.quantity, userCurrency, amount(prodId))
                }
            } ?: inAppHelperInterface?.onPurchaseInApp(null, billingResult.responseCode, null, 0, "", -1.0)
        }
    }

    /**
     * End of google implementation
     */

    fun openSubscriptionPage(activity: Activity, productId: String) {
        try {
            // Opens the store's subscription-management page for this product and app; when no
            // activity can handle the view intent, nothing happens.
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/account/subscriptions?sku=$productId&package=${activity.packageName}")))
        } catch (e: ActivityNotFoundException) {
        }
    }


    fun buyInApp(activity: Activity, productIdList: List<String>) {
        if (!::billingClient.isInitialized) return
        if (billingClient.isReady) {

            // If any requested id is a non-subscription, all details come from the INAPP cache;
            // otherwise they come from the SUBS cache, so mixing both types buys only the one-time
            // products.
            val list = if(inAppsList.any { productIdList.contains(it.productId) && it.type != TYPE.SUBSCRIPTION} ) {
                inAppProductDetailsList.filter { productIdList.contains(it.productId) }
            } else {
                subscriptionProductDetailsList.filter { productIdList.contains(it.productId) }
            }

            // Without cached details for the ids, no flow starts and no callback is sent.
            if(list.isEmpty()) return

            // Group "0" means no group. Example: buying "gold" in group A while "silver" in group
            // A is owned sets silver's purchase token as the old purchase, so the flow replaces
            // that subscription.
            val group = inAppsList.firstOrNull { it.type == TYPE.SUBSCRIPTION && it.group != "0" && productIdList.contains(it.productId)}?.group ?: "0"
            val oldSub = if (group != "0") {
                inAppsList.firstOrNull { it.group == group && it.type == TYPE.SUBSCRIPTION && it.owned }?.productId ?: ""
            } else {
                ""
            }
            // The offer token of the first product is used for every product in the flow.
            val offerToken = list[0].subscriptionOfferDetails?.get(0)?.offerToken ?: ""
            val flowParamsBuilder = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(list.mapNotNull {
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(it)
                        .setOfferToken(offerToken)
                        .build()
                })
            if(oldSub.isNotEmpty()) {
                flowParamsBuilder.setSubscriptionUpdateParams(BillingFlowParams.SubscriptionUpdateParams.newBuilder().setOldPurchaseToken(inAppsList.firstOrNull { it.productId == oldSub }?.purchaseToken ?: "").build())
            }
            // The outcome arrives later in onPurchasesUpdated, not as a return value.
            billingClient.launchBillingFlow(activity, flowParamsBuilder.build())
        } else {
            // When the client is not ready, it reconnects in the background and reports -6 for
            // every requested product at once.
            uiScope.launch {
                buyInAppConnect()
            }
            productIdList.forEach {
                inAppHelperInterface?.onPurchaseInApp(it, -6, null, 0, "", -1.0)
            }
        }
    }

    fun buyInApp(activity: Activity, productId: String) {
        buyInApp(activity, arrayListOf(productId))
    }

    /**
     * Only the first two callbacks must be implemented; the others have empty default bodies.
     */
    interface InAppHelperInterface {
        fun onBillingClientLoadFinished(canBuy: Boolean, status: Int)

        fun onPurchaseInApp(productId: String?, status: Int, purchase: Purchase?, quantity: Int, currency: String, amount: Double)

        fun onQueryProductDetails(lists:ArrayList<IApp>, status: Int) {}

        @Deprecated(message = "Koristite onQueryProductDetails")
        fun onQuerySkuDetails(lists: ArrayList<IApp>, status: Int) {}

        fun onSubscriptionProblem(productId: String?, problem: Int) {}
    }

    fun getUserCountryCodes(context: Context): List<String> {
        val countryHelper = ICountryHelper()
        countryHelper.parseRaw(context)
        // Returns every country whose currency code equals userCurrency, so countries that share a
        // currency are all listed.
        return countryHelper.countryCurrencyList.data.filter { it.currency == userCurrency }.map { it.country }
    }

    fun destroy(){
        if (::billingClient.isInitialized) {
            // Ending the connection and resetting lastRefresh makes the next resume call run init
            // again, which replaces the cancelled job below.
            billingClient.endConnection()
        }
        lastRefresh = 0L
        viewModelJob.cancel()
    }


    // Assembles the key from parts of InAppListHelper.itemsK.
    fun getK(): String {
        // Only a list of exactly 14 entries is used, joining the entries at indexes 13, 11, 8 and
        // 4 in that order; any other size reports -5 to the listener as a failed load.
        return if (inAppListHelper.itemsK.size == 14) {
            "${inAppListHelper.itemsK[13]}${inAppListHelper.itemsK[11]}${inAppListHelper.itemsK[8]}${inAppListHelper.itemsK[4]}"
        } else {
            inAppHelperInterface?.onBillingClientLoadFinished(false, -5)
            ""
        }
    }

    fun amount(productId: String): Double {
        // Converts micros to units, so a priceValue of 4,990,000 gives 4.99; an unknown id or a
        // missing price gives 0.0.
        return (inAppsList.firstOrNull { it.productId == productId }?.priceValue?.toDouble() ?: 0.0) / 1000000
    }

}
