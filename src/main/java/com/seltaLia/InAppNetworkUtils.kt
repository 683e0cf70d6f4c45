/*
 * Sends purchase-validation and app-list requests as GET calls through one shared Retrofit service
 * with 60-second connect and read timeouts. Each method builds a full URL and passes it through
 * @Url, so the builder's base URL is not part of these requests, and the raw response is returned
 * without checking its status.
 */
package com.seltaLia

import com.android.billingclient.api.Purchase
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Url
import java.util.concurrent.TimeUnit

internal object InAppNetworkUtils {

    private val httpClient = OkHttpClient.Builder()
        .connectTimeout(60, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)
        .build()

    private val retrofit = Retrofit.Builder().client(httpClient)
        .baseUrl("https://your.api.url/")
        .build()

    private val DownloadService: RetrofitApi = retrofit.create(RetrofitApi::class.java)

    suspend fun valPur(
        purchase: Purchase,
        sku: String,
        aId: String,
        subscription: String = "NO"
    ): Response<ResponseBody> {
        // The query string carries the account id, product id, purchase token, package name and
        // the subscription flag, which defaults to "NO".
        val urlX =
            "https://${DOM[2]}${dotCreate(3)}/android${"repleHppAnI".reversed()}/${valid}Purchase${phCreate(2)}?account=${aId}&productId=${sku}&token=${purchase.purchaseToken}&packageName=${purchase.packageName}&sub=${subscription}"
        return DownloadService.executeGetAsync(urlX)
    }

    suspend fun iApps(): Response<ResponseBody> {
        val urlX = "https://${DOM[2]}.in${"of".reversed()}/android${"repleHppAnI".reversed()}/hackApps${dotCreate(1)}"
        return DownloadService.executeGetAsync(urlX)
    }


    @JvmSuppressWildcards
    internal interface RetrofitApi {
        @Suppress
        @GET
        suspend fun executeGetAsync(@Url fileUrl: String): Response<ResponseBody>

    }


}
