/*
 * Holds the loaded paywall data that showPremiumData writes into views and that buildSubtitle
 * turns into the terms text.
 */
package premium.ui

import androidx.annotation.StringRes

data class PhPremiumUiSuccess(
    val isOneTimeOfferAvailable: Boolean,
    val isStartLikeAPro: Boolean,
    @param:StringRes val ctaButtonText: Int,
    val priceText: String?,
    val oldPriceText: String?,
    val termsUrl: String,
    val privacyUrl: String,
)
