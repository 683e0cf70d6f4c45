/*
 * Runs a premium paywall screen. It themes itself, inflates the layout chosen by the view model,
 * and styles the title, prices, offer label, close icon and footer for two cases: an offer shown
 * to a non-premium user, or the default state. A PremiumPresenter created in onCreate calls back
 * into showLoading, showPremiumData and onError, which fill in or hide views. Every view is looked
 * up lazily and may be null, so a layout can leave any of them out. The order in onCreate matters:
 * the theme comes before super.onCreate, and the layout comes before any view is touched.
 */
package premium.ui

import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.text.HtmlCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.google.android.material.color.MaterialColors

import com.telriro.premiumhelper.e_2

import kotlinx.coroutines.launch

import premium.PremiumKeys
import premium.R

import premium.events.reportOfferShown

import premium.fullscreen.FullscreenHelper

import premium.loading.LoadingController

import premium.presenter.PremiumPresenter

import premium.rating.RatingHelper

import premium.widget.WidgetSettingsListener

abstract class BasePremiumActivity : AppCompatActivity(), PremiumPresenter.View<PhPremiumUiSuccess>, LoadingController.Callback, WidgetSettingsListener {

    protected open val viewModel: PremiumViewModel by viewModels()
    private lateinit var presenter: PremiumPresenter<PhPremiumUiSuccess>
    /**
     * Each lazy lookup runs on first access and caches its result. An access before setContentView
     * would cache null for good.
     */
    protected val titleView: TextView? by lazy { findViewById<TextView>(R.id.title_text) }

    protected val priceView: TextView? by lazy { findViewById<TextView>(R.id.price_text) }

    protected val oldPriceView: TextView? by lazy { findViewById<TextView>(R.id.old_price_text) }

    protected val ctaButton: TextView? by lazy { findViewById<TextView>(R.id.cta_button) }

    protected val purchaseButton: View? by lazy { findViewById<View>(R.id.purchase_button) }

    protected val termsView: TextView? by lazy { findViewById<TextView>(R.id.terms_text) }

    protected val loadingView: View? by lazy { findViewById<View>(R.id.loading_view) }

    /**
     * The label is visible only in offer mode for a non-premium user. In every other case it is
     * hidden.
     */
    private fun updateOfferLabel() {
        val offerLabel = findViewById<TextView>(R.id.offer_label) ?: return

        val shouldShow = viewModel.isOfferMode() && !viewModel.isPremium()
        offerLabel.isVisible = shouldShow
        if (shouldShow) {
            offerLabel.text = getString(R.string.offer_label_text)
        }
    }

    private fun applyStrikeThroughPrice() {
        val oldPriceTextView = oldPriceView ?: return

        // Using or keeps the existing paint flags and adds strike-through.
        oldPriceTextView.paintFlags = oldPriceTextView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

        if (viewModel.isOfferMode() && !viewModel.isPremium()) {
            oldPriceTextView.textSize = 16f
        } else {
            val themeStyle = R.style.PremiumTheme

            val typedArray = obtainStyledAttributes(themeStyle, intArrayOf(R.attr.premiumPriceTextSize))
            // The -1f default and the positive check send a missing or non-positive attribute to
            // the 12sp fallback. For example, an unresolved attribute gives -1f, which becomes
            // null and then 12f.
            val fDimen = typedArray.getDimension(0, -1f).takeIf { px -> px > 0f }
            // The dimension is read before recycling, because the typed array must not be used
            // afterwards.
            typedArray.recycle()

            if (fDimen != null) oldPriceTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fDimen) else oldPriceTextView.textSize = 12f
        }
    }

    /**
     * Uses the same size rule as the old price: 16sp in offer mode, otherwise the theme's
     * premiumPriceTextSize in pixels, or 12sp if that is missing.
     */
    private fun applyPriceTextSize() {
        val priceTextView = priceView ?: return

        if (viewModel.isOfferMode() && !viewModel.isPremium()) {
            priceTextView.textSize = 16f
        } else {
            val themeStyle = R.style.PremiumTheme

            val typedArray = obtainStyledAttributes(themeStyle, intArrayOf(R.attr.premiumPriceTextSize))
            val fDimen = typedArray.getDimension(0, -1f).takeIf { px -> px > 0f }
            typedArray.recycle()

            if (fDimen != null) priceTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fDimen) else priceTextView.textSize = 12f
        }
    }

    /**
     * Only the default branch sets the title text. In offer mode the text comes from the title
     * flow that observeTimer collects.
     */
    private fun applyTitleStyle() {
        val titleTextView = titleView ?: return

        if (viewModel.isOfferMode() && !viewModel.isPremium()) {
            // Black is used when the theme does not resolve premiumTitleColor.
            titleTextView.setTextColor(MaterialColors.getColor(this, R.attr.premiumTitleColor, Color.BLACK))

            titleTextView.textSize = 38f

            titleTextView.setTypeface(titleTextView.typeface, Typeface.BOLD)
        } else {
            titleTextView.setText(R.string.premium_title)
            titleTextView.textSize = 16f
            titleTextView.setTypeface(titleTextView.typeface, Typeface.NORMAL)
        }
    }

    private fun enableLinkMovement() {
        // Makes the link spans that buildSubtitle produces from HTML respond to taps.
        termsView?.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun updateBottomText() {
        val bottomView = findViewById<TextView>(R.id.bottom_text) ?: return

        val offerMode = viewModel.isOfferMode() && !viewModel.isPremium()

        if (offerMode) {
            bottomView.setText(R.string.bottom_text_offer)
        } else {
            bottomView.setText(R.string.bottom_text_default)
        }
    }

    private fun applyActivityTheme() {
        val themeStyle = R.style.PremiumTheme
        val typedArray = obtainStyledAttributes(themeStyle, intArrayOf(R.attr.premiumActivityTheme))
        // The -1 default and the positive check make a missing attribute fall back to PremiumTheme
        // itself.
        val theme = typedArray.getResourceId(0,  -1).takeIf { id -> id > 0 }

        // Set the theme
        setTheme(theme ?: themeStyle)
        typedArray.recycle()
    }

    override fun showLoading() {
        loadingView?.visibility = View.VISIBLE
    }

    override fun showPremiumData(data: PhPremiumUiSuccess) {
        priceView?.text = data.priceText

        oldPriceView?.text = data.oldPriceText

        // ctaButtonText is a string resource id, so it is resolved here rather than shown as a
        // number.
        ctaButton?.text = getString(data.ctaButtonText)

        termsView?.text = buildSubtitle(data)

        loadingView?.isGone = true

        // Runs on every showPremiumData call, so the report repeats if data is delivered more than
        // once.
        e_2.P.a().Q().reportOfferShown()
    }

    /**
     * An error only hides the loading view. No message is shown.
     */
    override fun onError(error: Exception) {
        loadingView?.isGone = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme must be set before super.onCreate so that the inflated views pick it up.
        applyActivityTheme()

        enableEdgeToEdge()

        super.onCreate(savedInstanceState)

        // The styling helpers below use the lazy view lookups, so the layout has to be set first.
        setContentView(viewModel.layoutId())

        presenter = PremiumPresenter(this, viewModel, this)

        // Setup click actions
        setupPurchaseClick()

        // Set visibility for close button
        updateCloseVisibility()

        // Update the bottom text based on visibility conditions
        updateBottomText()

        // Apply the correct title styling based on the state
        applyTitleStyle()

        // Price text sizes
        applyPriceTextSize()

        applyStrikeThroughPrice()

        updateOfferLabel()

        setupCloseClick()

        enableLinkMovement()

        applyWindowInsets()

        // The review flow starts only when getReviewInfo returns a value. Otherwise this step does
        // nothing.
        with(RatingHelper(this)) {
            getReviewInfo()?.let { reviewInfo ->
                launchReviewFlow(this@BasePremiumActivity, reviewInfo)
            }
        }

        observeTimer()

        // Attaching comes last, after the views, listeners and presenter are ready.
        viewModel.attach(this)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Fullscreen applies only while the window has focus and the paywall is configured as
        // fullscreen. Losing focus turns it off.
        FullscreenHelper.setFullscreen(this, hasFocus && isFullscreenPaywall())
    }

    private fun setupCloseClick() {
        // Tapping ctaButton calls the close path. Purchasing goes through purchaseButton instead.
        ctaButton?.setOnClickListener { onCloseClick() }
    }

    private fun setupPurchaseClick() {
        purchaseButton?.setOnClickListener { onPurchaseClick() }
    }

    private fun updateCloseVisibility() {
        // The close icon is hidden under the same condition that shows the offer label: offer mode
        // for a non-premium user.
        findViewById<ImageView>(R.id.close_image)?.isGone = !viewModel.isPremium() && viewModel.isOfferMode()
    }

    private fun observeTimer() {
        lifecycleScope.launch {
            // Collection stops when the screen drops below STARTED and restarts when it returns. A
            // null title is skipped, so the last title stays on screen.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.titleFlow().collect { title ->
                    if (title != null) {
                        titleView?.text = title
                    }
                }
            }
        }
    }

    private fun buildSubtitle(data: PhPremiumUiSuccess): CharSequence {
        val betweenText =
            if (data.isOneTimeOfferAvailable && !data.isStartLikeAPro) "" else getString(R.string.premium_subtitle)
        val htmlText = HtmlCompat.fromHtml(
            getString(R.string.terms_and_privacy, data.termsUrl, data.privacyUrl),
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
        // A space is added only when there is text to follow, which avoids a trailing space.
        val separator = if (betweenText.isEmpty()) "" else " "

        // The terms and privacy links appear only when isStartLikeAPro is true. In that case
        // betweenText is always the premium subtitle, so the result is the links, a space and the
        // subtitle.
        return if (data.isStartLikeAPro) TextUtils.concat(htmlText, separator, betweenText) else betweenText
    }

    private fun onPurchaseClick() {
        viewModel.purchase()
    }

    private fun isFullscreenPaywall(): Boolean {
        return e_2.P.a()
            .U()
            .get(PremiumKeys.PH_IS_PAYWALL_FULLSCREEN)
    }

    private fun onCloseClick() {
        viewModel.close(this)
    }

    private fun applyWindowInsets() {
        // The first child of the content frame receives the insets. If there is none, no margins
        // are adjusted.
        val rootView = findViewById<ViewGroup>(android.R.id.content).getChildAt(0) ?: return

        ViewCompat.setOnApplyWindowInsetsListener(rootView) { _, insets ->
            val statusBars = insets.getInsets(
                WindowInsetsCompat.Type.c() or WindowInsetsCompat.Type.i()
            )
            updateTopMargin(statusBars.top)
            // A fullscreen paywall ignores the bottom inset, so only the fixed margin remains at
            // the bottom.
            updateBottomMargin(if (isFullscreenPaywall()) 0 else statusBars.bottom)
            // Consuming the insets stops them from being dispatched further down the view tree.
            WindowInsetsCompat.CONSUMED // Consume the insets
        }
    }

    private fun updateTopMargin(topInset: Int) {
        purchaseButton?.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            // The top margin is the inset plus premium_insets_margin. For example, a 24px inset
            // with a 16px margin gives 40px.
            topMargin = topInset + resources.getDimensionPixelSize(R.dimen.premium_insets_margin)
        }
    }

    private fun updateBottomMargin(bottomInset: Int) {
        termsView?.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            // Mirrors the top case on termsView: the bottom inset plus the same fixed margin.
            bottomMargin = bottomInset + resources.getDimensionPixelSize(R.dimen.premium_insets_margin)
        }
    }
}
