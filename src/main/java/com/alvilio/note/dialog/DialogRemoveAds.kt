/*
 * A full-screen dialog that offers the remove-ads in-app purchase, fills its text in the global
 * typeface and the user's language, and closes when a purchase callback for that product arrives.
 * onCreate reads the skip flag from the arguments and loads the theme data. onViewCreated then
 * registers the fragment as the purchase listener before filling views and click handlers. The buy
 * button hands off to InAppHelper, and the result returns through onPurchaseInApp, which reports
 * revenue and calls onBackPressedDialog to unregister and dismiss.
 */
package com.alvilio.note.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.android.billingclient.api.Purchase
import com.tormevel.my.color.note.notepad.UserCategory
import com.tormevel.my.color.note.notepad.PremiumUserHandler
import com.seltaLia.InAppHelper
import com.singular.sdk.Singular
import com.alvilio.note.R
import com.alvilio.note.databinding.DialogPremiumBinding
import com.alvilio.note.helpers.HelperManager
import com.alvilio.note.helpers.InAppHelperActivity
import com.alvilio.note.helpers.getString
import note.alvilio.com.shared.GlobalThemeVariables
import note.alvilio.com.shared.LanguageManager

class DialogRemoveAds : DialogFragment(), InAppHelperActivity.InAppHelperActivityInterface {

    companion object {
        private const val TAG = "DialogRemoveAds"
    }
    private lateinit var mGlobalThemeVariables: GlobalThemeVariables
    /**
     * Set in onCreateView; the getter stays nullable, so all view code goes through safe calls and
     * does nothing without a view.
     */
    private var _binding: DialogPremiumBinding? = null

    private val binding get() = _binding
    /**
     * Overwritten in onCreate whenever an arguments bundle exists, even one without the key
     * (getBoolean then yields false). A value set directly only survives when there are no
     * arguments.
     */
    var shouldShowSkip = false
    /**
     * Only the skip button notifies this; when it is null, tapping skip has no effect.
     */
    var listener: DialogRemoveAdsInterface? = null

    enum class BundleParameters {
        /**
         * Used as a bundle key through toString, so the key text is the constant's name,
         * "SHOULD_SHOW_SKIP".
         */
        SHOULD_SHOW_SKIP
    }

    interface DialogRemoveAdsInterface {
        fun onSkipButtonClicked()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the dialog is built, because onCreateDialog passes the resulting theme
        // to the Dialog constructor.
        setStyle(STYLE_NORMAL, R.style.full_screen_dialog)
        arguments?.let { arg ->
            shouldShowSkip = arg.getBoolean(BundleParameters.SHOULD_SHOW_SKIP.toString())
        }
        mGlobalThemeVariables = GlobalThemeVariables.getInstance()
        // Must run before onViewCreated, since setThemeOptions reads globalTypeface from this
        // instance.
        mGlobalThemeVariables.initializeThemes(requireContext())
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : Dialog(requireActivity(), theme) {
            override fun onBackPressed() {
                if (shouldShowSkip) return //Back press is ignored while the skip button is shown
                onBackPressedDialog()
            }
        }
    }

    /**
     * Shared exit for back press and purchase. The listener is removed first so later purchase
     * callbacks no longer reach this dismissed fragment.
     */
    internal fun onBackPressedDialog() {
        InAppHelperActivity.removeListener()
        dismiss()
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val width = ViewGroup.LayoutParams.MATCH_PARENT
            val height = ViewGroup.LayoutParams.MATCH_PARENT
            // Done in onStart because the dialog window exists by then; this stretches it to fill
            // the screen in both directions.
            dialog.window?.setLayout(width, height)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = DialogPremiumBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Paired with removeListener in onBackPressedDialog; the dialog only hears purchase
        // results between these two calls.
        InAppHelperActivity.setListener(this)
        setThemeOptions()
        setOnClickListener()
    }

    private fun setThemeOptions() {
        val languageTag = LanguageManager.getLanguageTag(requireContext())
        binding?.apply {
            btnSkip.typeface = mGlobalThemeVariables.globalTypeface
            btnSkip.text = getString(requireContext(), languageTag, R.string.skip)
            btnRemoveAds.typeface = mGlobalThemeVariables.globalTypeface
            btnRemoveAds.text = getString(requireContext(), languageTag, R.string.get_now)

            txtViewPremiumLastLine.typeface = mGlobalThemeVariables.globalTypeface
            txtViewPremiumLastLine.text = getString(
                requireContext(),
                languageTag,
                R.string.all_upcoming_features_unlocked
            )

            txtPremiumOffer1.typeface = mGlobalThemeVariables.globalTypeface
            txtPremiumOffer2.typeface = mGlobalThemeVariables.globalTypeface
            txtPremiumOffer3.typeface = mGlobalThemeVariables.globalTypeface
            txtPremiumOffer4.typeface = mGlobalThemeVariables.globalTypeface

            txtPremiumOffer1.text =
                getString(requireContext(), languageTag, R.string.premium_offer_1)
            txtPremiumOffer2.text =
                getString(requireContext(), languageTag, R.string.premium_offer_2)
            txtPremiumOffer3.text =
                getString(requireContext(), languageTag, R.string.premium_offer_3)
            txtPremiumOffer4.text =
                getString(requireContext(), languageTag, R.string.premium_offer_4)

            premiumPaperText.typeface = mGlobalThemeVariables.globalTypeface
            premiumPaperText.text =
                getString(requireContext(), languageTag, R.string.premium_old_themes)

            premiumThemeText.typeface = mGlobalThemeVariables.globalTypeface
            premiumThemeText.text =
                getString(requireContext(), languageTag, R.string.premium_old_papers)

            // With skip shown, the buy button uses the get-now background; otherwise it uses the
            // price background.
            btnSkip.visibility = if (shouldShowSkip) View.VISIBLE else View.GONE

            btnRemoveAds.background = if (shouldShowSkip) {
                ContextCompat.getDrawable(requireContext(), R.drawable.btn_get_now)
            } else {
                ContextCompat.getDrawable(requireContext(), R.drawable.btn_price_remove_ads)
            }

            // Old and restored users see the old-user group, and every other user type sees the
            // new-user group.
            if (PremiumUserHandler.userType == UserCategory.USER_OLD || PremiumUserHandler.userType == UserCategory.USER_RESTORED)
            {
                groupOldUser.visibility = View.VISIBLE
                groupNewUser.visibility = View.GONE
            } else {
                groupOldUser.visibility = View.GONE
                groupNewUser .visibility = View.VISIBLE

            }
        }
    }

    private fun setOnClickListener() {
        binding?.apply {
            btnRemoveAds.setOnClickListener {
                // The tap is dropped when the click guard reports rapid clicking.
                if (HelperManager.isCrazyTesterClickDetected()) {
                    return@setOnClickListener
                }
                // The product id comes from the same string resource that onPurchaseInApp compares
                // against.
                InAppHelper.buyInApp(
                    requireActivity() as Activity,
                    getString(R.string.in_app_purchase_remove_ads)
                )
            }

            btnSkip.setOnClickListener {
                if (HelperManager.isCrazyTesterClickDetected()) {
                    return@setOnClickListener
                }
                listener?.onSkipButtonClicked()
            }
        }
    }

    override fun onPurchaseInApp(productId: String?, status: Int, purchase: Purchase?) {
        super.onPurchaseInApp(productId, status, purchase)

        try {
            // Callbacks for any other product are ignored, and the dialog stays open.
            if (productId == getString(R.string.in_app_purchase_remove_ads)) {
                val inApp =
                    InAppHelper.inAppsList.firstOrNull { it.productId == productId }
                // Divides the stored price by 1,000,000, so 2990000 becomes 2.99. With no matching
                // entry, 0.0 is still reported.
                val itemPriceDouble = (inApp?.priceValue ?: 0).toDouble()/1000000.0
                Singular.revenue(
                    InAppHelper.userCurrency,
                    itemPriceDouble,
                    purchase
                )
                onBackPressedDialog()
            }
        } catch (e: Exception) {
            // Any exception thrown before onBackPressedDialog is only logged, and the dialog stays
            // open.
            Log.e(TAG, e.message, e)
        }
    }
}
