/*
 * Shows a full-screen premium offer dialog with a swipeable feature carousel, dot indicators, a
 * price label and buy and skip buttons. The carousel moves forward every 1.5 seconds on a
 * single-thread scheduler and stops while the user drags it. It starts again once scrolling
 * settles. In onViewCreated the dialog registers itself with InAppHelperActivity, so purchase
 * results come back through onPurchaseInApp. A remove-ads result makes it unregister and dismiss.
 * The SHOULD_SHOW_SKIP argument switches on skip mode, which blocks the back key and sends skip
 * taps to the listener.
 */
package com.alvilio.note.dialog

import android.app.Dialog
import android.content.res.Resources
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.android.billingclient.api.Purchase
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.seltaLia.InAppHelper
import com.alvilio.note.R
import com.alvilio.note.adapters.ShopFeatureAdapter
import com.alvilio.note.databinding.DialogPremiumvFullBinding
import com.alvilio.note.helpers.HelperManager
import com.alvilio.note.helpers.InAppHelperActivity
import com.alvilio.note.helpers.getString
import note.alvilio.com.shared.GlobalThemeVariables
import note.alvilio.com.shared.LanguageManager
import java.util.TimerTask
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

class DialogPremium : DialogFragment(), InAppHelperActivity.InAppHelperActivityInterface {

    /**
     * Each constant's name is used as the argument bundle key.
     */
    enum class BundleParameters {
        SHOULD_SHOW_SKIP
    }

    interface DialogRemoveAdsInterface {
        fun onSkipButtonClicked()
    }

    private lateinit var premiumTypeface: Typeface
    private lateinit var mGlobalThemeVariables: GlobalThemeVariables
    private var _binding: DialogPremiumvFullBinding? = null
    /**
     * Throws if read before onCreateView inflates the layout.
     */
    private val binding get() = _binding!!
    /**
     * Read from the arguments in onCreate. When true, back presses are ignored and the skip button
     * notifies the listener.
     */
    var shouldShowSkip = false
    var listener: DialogRemoveAdsInterface? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.full_screen_dialog)

        // With no arguments bundle, skip mode stays false.
        if (arguments != null) {
            shouldShowSkip = requireArguments().getBoolean(BundleParameters.SHOULD_SHOW_SKIP.name)
        }

        mGlobalThemeVariables = GlobalThemeVariables.getInstance()
        mGlobalThemeVariables.initializeThemes(requireContext())
        premiumTypeface = mGlobalThemeVariables.getGlobalInterfaceTypeface()
    }

    /**
     * A plain Dialog is subclassed only so the back key can be intercepted. The fragment's theme
     * keeps the full-screen style set in onCreate.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        object : Dialog(requireActivity(), theme) {
            // Back is ignored while the skip button is offered
            override fun onBackPressed() {
                if (shouldShowSkip)
                    return
                else
                    onBackPressedDialog()
            }
        }

    /**
     * The listener is removed before dismissing, so later purchase callbacks no longer reach this
     * fragment.
     */
    fun onBackPressedDialog() {
        InAppHelperActivity.removeListener()
        dismiss()
    }

    override fun onStart() {
        super.onStart()
        // The dialog window exists by onStart. Setting the layout here stretches it to the whole
        // screen.
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = DialogPremiumvFullBinding.inflate(inflater, container, false)

        return _binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registers before the buy button is wired, so a purchase result always has this dialog to
        // reach.
        InAppHelperActivity.setListener(this)
        setThemeOptions()
        setOnClickListener()
        setFeatureList()
    }


    //
    // Featured Tools
    //

    private fun setFeatureList() {
        val viewPager = binding.shopRecycler
        // Children are not clipped and three pages stay laid out, so neighbouring pages can show
        // at the edges.
        viewPager.clipChildren = false
        viewPager.clipToPadding = false
        viewPager.offscreenPageLimit = 3

        // ViewPager2 hosts its pages in an internal RecyclerView, which is its first child.
        val recyclerView = viewPager.getChildAt(0) as RecyclerView
        recyclerView.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
        viewPager.adapter = ShopFeatureAdapter()

        val pageTransformer = CompositePageTransformer()
        // 20 dp in pixels. At a density of 2.0 this gives a 40 px gap between pages.
        val pixelOffset = (20 * Resources.getSystem().displayMetrics.density).toInt()

        pageTransformer.addTransformer(MarginPageTransformer(pixelOffset))
        // The centred page has position 0 and gets scaleY 1.0. A page at ±0.5 gets 0.9 and a page
        // at ±1 gets 0.8.
        pageTransformer.addTransformer { page, position ->
            val scaleFactor = 0.2f
            val scale = 1 - kotlin.math.abs(position)
            page.scaleY = 0.8f + scale * scaleFactor
        }
        viewPager.setPageTransformer(pageTransformer)

        // Creates one blank tab per adapter item, so the tabs act only as page dots.
        val tabMediator = TabLayoutMediator(binding.shopTabLayout, viewPager) { _, _ -> }
        tabMediator.attach()

        val pixelScale = Resources.getSystem().displayMetrics.density
        // The dot size is 12 dp. At density 3.0 this is 36 px, with side margins of 36 / 2.5 = 14
        // px.
        val pxValue = (12 * pixelScale).toInt()

        for (i in 0 until binding.shopTabLayout.tabCount) {
            // The TabLayout keeps its tab views in a strip, which is its first child.
            val vg = binding.shopTabLayout.getChildAt(0) as ViewGroup
            val tabView: View = vg.getChildAt(i)

            tabView.setBackgroundResource(R.drawable.shop_dot_empty)

            val layoutParams = tabView.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.width = pxValue
            layoutParams.height = pxValue
            val pixelsPerMargin = (pxValue / 2.5f).toInt()
            layoutParams.setMargins(pixelsPerMargin, 0, pixelsPerMargin, 0)
            tabView.layoutParams = layoutParams
        }

        val vg = binding.shopTabLayout.getChildAt(0) as ViewGroup
        val firstTabView: View = vg.getChildAt(0)
        firstTabView.setBackgroundResource(R.drawable.shop_dot_full)
        val layoutParams = firstTabView.layoutParams
        // The selected dot is stretched to 2.9 times the width, so 36 px becomes 104 px.
        layoutParams.width = (pxValue * 2.9F).toInt()
        layoutParams.height = pxValue
        firstTabView.layoutParams = layoutParams

        // The tab listener fires only on changes, so the first page's title is set here.
        setTitleText(0)

        binding.shopTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                tab.view.setBackgroundResource(R.drawable.shop_dot_full)
                val layoutParams = tab.view.layoutParams
                layoutParams.width = (pxValue * 2.9F).toInt()
                layoutParams.height = pxValue
                tab.view.layoutParams = layoutParams
                setTitleText(tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                tab.view.setBackgroundResource(R.drawable.shop_dot_empty)
                val layoutParams = tab.view.layoutParams
                layoutParams.width = pxValue
                layoutParams.height = pxValue
                tab.view.layoutParams = layoutParams
            }

            override fun onTabReselected(tab: TabLayout.Tab) { }
        })

        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                // A drag stops the timer. An idle state restarts it only when it is not running,
                // so a second executor is never started on top of one still running.
                if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                    cancelAutoScroll()
                } else if (state == ViewPager2.SCROLL_STATE_IDLE && !isTimerRunning) {
                    startAutoScroll()
                }
            }
        })

        startAutoScroll()
    }

    /**
     * Lets the page callback tell whether an executor is already scheduled.
     */
    var isTimerRunning = false
    var scheduledExecutor: ScheduledExecutorService? = null
    /**
     * Runs on the executor thread and posts to the pager so the page changes on the main thread.
     * The modulo wraps around: with 4 items, page 3 goes to page 0. Throws if the pager has no
     * adapter.
     */
    val autoScrollTask = object : TimerTask() {
        override fun run() {
            binding.shopRecycler.post {
                val nextItem = (binding.shopRecycler.currentItem + 1) % binding.shopRecycler.adapter?.itemCount!!
                binding.shopRecycler.setCurrentItem(nextItem, true)
            }
        }
    }


    private fun startAutoScroll() {
        // A new executor is made on each start, because one that has been shut down cannot take
        // new tasks.
        scheduledExecutor = Executors.newSingleThreadScheduledExecutor()
        scheduledExecutor?.scheduleAtFixedRate(autoScrollTask, 1500L, 1500L, TimeUnit.MILLISECONDS)
        isTimerRunning = true
    }

    private fun cancelAutoScroll() {
        // Shutdown stops further periodic runs. A page change already posted to the view may still
        // run.
        scheduledExecutor?.shutdown()
        scheduledExecutor = null
        isTimerRunning = false
    }

    /**
     * Stops the scheduler so the task no longer posts to the pager after the fragment is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        cancelAutoScroll()
    }


    /**
     * Shows the feature_list entry for the page. If the index is outside the array, the title is
     * cleared.
     */
    fun setTitleText(position: Int) {
        try {
            binding.viewPagerTitle.text = resources.getStringArray(R.array.feature_list)[position]
        } catch (e: Exception) {
            binding.viewPagerTitle.text = ""
        }
    }

    private fun setThemeOptions() {
        val languageTag = LanguageManager.getLanguageTag(requireContext())

        binding.btnRemoveAds.typeface = premiumTypeface
        // The buy label comes from the helper that takes an explicit language tag. The premium
        // title uses the fragment's own resources.
        binding.btnRemoveAds.text = getString(requireContext(), languageTag, R.string.get_now)
        binding.viewPagerTitle.typeface = premiumTypeface
        binding.offerText.typeface = premiumTypeface
        binding.premiumText.typeface = premiumTypeface
        binding.premiumPrice.typeface = premiumTypeface
        binding.premiumTitle.typeface = premiumTypeface
        binding.premiumTitle.text = getString(R.string.premium).uppercase()

        val productId = getString(R.string.in_app_purchase_remove_ads)
        // The price is filled in only when the remove-ads product is in InAppHelper.inAppsList.
        // Otherwise the label keeps its layout text.
        InAppHelper.inAppsList.find { it.productId == productId }?.let { iApp ->
            binding.premiumPrice.text = iApp.price
        }
    }

    private fun setOnClickListener() {
        binding.btnRemoveAds.setOnClickListener {
            // The purchase flow starts only when HelperManager.isCrazyTesterClickDetected()
            // returns false.
            if (!HelperManager.isCrazyTesterClickDetected()) {
                InAppHelper.buyInApp(requireActivity(), getString(R.string.in_app_purchase_remove_ads))
            }
        }

        // Both branches dismiss. The listener is told only in skip mode, and only when the click
        // check returns false.
        binding.btnSkip.setOnClickListener {
            if (shouldShowSkip && !HelperManager.isCrazyTesterClickDetected()) {
                listener?.onSkipButtonClicked()
                dismiss()
            } else {
                dismiss()
            }
        }
    }

    /**
     * Closes the dialog for a remove-ads callback whatever the status value. Any exception thrown
     * while handling it is logged and not rethrown.
     */
    override fun onPurchaseInApp(productId: String?, status: Int, purchase: Purchase?) {
        super.onPurchaseInApp(productId, status, purchase)
        val handler = Handler(Looper.getMainLooper())

        try {
            if (productId == getString(R.string.in_app_purchase_remove_ads)) {
                onBackPressedDialog()
            }
        } catch (e: Exception) {
            Log.e(TAG, e.message, e)
        }
    }

    companion object {
        private const val TAG = "DialogRemoveAds"
    }
}
