/*
 * Shows a purchase screen for three plans (permanent, yearly, monthly) above a swipeable feature
 * carousel. Prices are taken from InAppHelper.inAppsList, posted into the view model's LiveData,
 * and the observers write them into the plan items. The plan items behave like a radio group, and
 * the buy button purchases whichever item is currently selected. The carousel advances every 1500
 * ms from a background scheduled executor kept in the view model; dragging stops it and going idle
 * restarts it. A purchase ends the screen with RESULT_OK, while the skip path and the reminder
 * dialog end it with RESULT_CANCELED.
 */
package com.alvilio.note.activities.premiumActivity

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.seltaLia.IApp
import com.seltaLia.InAppHelper
import com.alvilio.note.R
import com.alvilio.note.activities.InAppMasterActivity
import com.alvilio.note.adapters.ShopFeatureAdapter
import com.alvilio.note.databinding.ActivityPremiumBinding
import com.alvilio.note.dialog.DialogPremiumReminder
import com.alvilio.note.helpers.HelperManager
import com.alvilio.note.helpers.InAppHelperActivity
import com.alvilio.note.helpers.getString
import toast.ToastUtils
import java.util.TimerTask
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import note.alvilio.com.shared.LanguageManager

class PremiumActivity : InAppMasterActivity() {
    lateinit var binding: ActivityPremiumBinding

    /**
     * Obtained through the viewModels delegate, so it is scoped to this activity and keeps the
     * executor and flags across configuration changes.
     */
    private val viewModel: PremiumViewModel by viewModels<PremiumViewModel>()

    /**
     * Passes the numeric priceValue as the monthly item's original per-month price, alongside the
     * formatted price string.
     */
    private val monthlyIAppObserver =
        Observer<IApp> { monthlyIApp: IApp ->
            binding.itemMonthly.setNewPrice(monthlyIApp.price)
            binding.itemMonthly.setOriginalPricePerMonth(monthlyIApp.priceValue)
        }

    /**
     * Hands the numeric priceValue to the yearly item's calculatePrice in addition to showing the
     * formatted price.
     */
    private val yearlyIAppObserver =
        Observer<IApp> { yearlyIApp: IApp ->
            binding.itemYearly.setNewPrice(yearlyIApp.price)
            binding.itemYearly.calculatePrice(yearlyIApp.priceValue)
        }

    private val premiumIAppObserver =
        Observer<IApp> { premiumIApp: IApp ->
            binding.itemPremium.setNewPrice(premiumIApp.price)
        }

    /**
     * Runs on the executor's thread, so it posts the page change to the view's main thread. The
     * mod wraps the last page back to the first: with 4 pages, index 3 becomes (3 + 1) mod 4 = 0.
     * It is only ever scheduled as a Runnable, so the same instance is reused each time
     * auto-scroll restarts.
     */
    val autoScrollTask =
        object : TimerTask() {
            override fun run() {
                binding.shopRecycler.post {
                    val nextItem = (binding.shopRecycler.currentItem + 1)
                        .mod(binding.shopRecycler.adapter?.itemCount!!)
                    binding.shopRecycler.setCurrentItem(nextItem, true)
                }
            }
        }


    /**
     * The binding is inflated before the observers are registered because every observer writes
     * into it. Observers are attached before getInappInfo posts values so no price is missed.
     * reminderAlreadyClosed is reset on each creation, so the reminder can appear again after the
     * activity is recreated.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityPremiumBinding.inflate(layoutInflater)
        setContentView(binding.root)

        viewModel.subscriptionMonthlyIApp.observe(this, monthlyIAppObserver)
        viewModel.subscriptionYearlyIApp.observe(this, yearlyIAppObserver)
        viewModel.inappPremium.observe(this, premiumIAppObserver)
        viewModel.reminderAlreadyClosed = false

        getInappInfo()
        setOnClickListeners()
        setFeatureList()
    }

    override fun onResume() {
        super.onResume()
        setThemes()
    }

    /**
     * Routes each known product ID to its LiveData and ignores any other entry. An empty list
     * leaves all prices unset. If an ID appears twice, only the latest pending postValue is
     * delivered.
     */
    private fun getInappInfo() {
        val inAppList = InAppHelper.inAppsList
        for (inapp in inAppList) {
            if (inapp.productId == InAppHelperActivity.skuRemoveAds) {
                viewModel._inappPremium.postValue(inapp)
            } else if (inapp.productId == InAppHelperActivity.skuSubscriptionMonthly) {
                viewModel._subscriptionMonthlyIApp.postValue(inapp)
            } else if (inapp.productId == InAppHelperActivity.skuSubscriptionYearly) {
                viewModel._subscriptionYearlyIApp.postValue(inapp)
            }
        }
    }


    private fun setOnClickListeners()
    {
        // Each plan click deselects the other two, shows that plan's price in the description, and
        // switches the button label. The permanent plan shows get_now; both subscriptions show
        // free_trail.
        binding.itemPremium.setOnClickListener {
            binding.itemPremium.setSelection(true)
            binding.itemYearly.setSelection(false)
            binding.itemMonthly.setSelection(false)
            binding.itemDescription.setText(
                getString(
                    R.string.inapp_description_permanent,
                    binding.itemPremium.getItemPrice()
                )
            )
            binding.btnRemoveAds.setText(getString(R.string.get_now))
        }

        binding.itemYearly.setOnClickListener {
            binding.itemPremium.setSelection(false)
            binding.itemYearly.setSelection(true)
            binding.itemMonthly.setSelection(false)
            binding.itemDescription.setText(
                getString(
                    R.string.inapp_description_one_year,
                    binding.itemYearly.getItemPrice()
                )
            )
            binding.btnRemoveAds.setText(getString(R.string.free_trail))
        }

        binding.itemMonthly.setOnClickListener {
            binding.itemPremium.setSelection(false)
            binding.itemYearly.setSelection(false)
            binding.itemMonthly.setSelection(true)
            binding.itemDescription.setText(
                getString(
                    R.string.inapp_description_one_month,
                    binding.itemMonthly.getItemPrice()
                )
            )
            binding.btnRemoveAds.setText(getString(R.string.free_trail))
        }

        // Returns early on repeated rapid clicks. The permanent plan is refused with a toast while
        // either subscription is active. If no item is selected, the click does nothing.
        binding.btnRemoveAds.setOnClickListener {
            if (HelperManager.isCrazyTesterClickDetected()) return@setOnClickListener

            if (binding.itemPremium.getItemSelected()) {
                if (InAppHelperActivity.getMonthlySubscriptionActive(this) ||
                    InAppHelperActivity.getYearlySubscriptionActive(this)
                ) {
                    ToastUtils.info(this, getString(R.string.permanent_not_available)).show()
                } else {
                    InAppHelper.buyInApp(this, InAppHelperActivity.skuRemoveAds)
                }
            } else if (binding.itemMonthly.getItemSelected()) {
                InAppHelper.buyInApp(this, InAppHelperActivity.skuSubscriptionMonthly)
            } else if (binding.itemYearly.getItemSelected()) {
                InAppHelper.buyInApp(this, InAppHelperActivity.skuSubscriptionYearly)
            }

        }

        // Users who already own any plan leave directly. Other users see the reminder only until
        // they have closed it once in this activity instance.
        binding.btnSkip.setOnClickListener {
            if (InAppHelperActivity.getIsPermanentInappPurchased(this) || InAppHelperActivity.getMonthlySubscriptionActive(
                    this
                ) || InAppHelperActivity.getYearlySubscriptionActive(this)
            ) {
                onBackWithCancelResult()

            } else {
                if (viewModel.reminderAlreadyClosed) {
                    onBackWithCancelResult()
                } else {
                    showReminderPremiumDialog()
                }
            }
        }
    }

    /**
     * Runs on every resume, so the description and button are reset to the yearly wording each
     * time the screen returns to the foreground.
     */
    private fun setThemes() {
        var lang = LanguageManager.getLanguageTag(this)
        var context: Context = applicationContext
        binding.apply {
            btnRemoveAds.typeface = viewModel.typeface
            btnRemoveAds.text = getString(context, lang, R.string.get_now)
            viewPagerTitle.typeface = viewModel.typeface
            choosePlanText.typeface = viewModel.typeface
            itemDescription.typeface = viewModel.typeface

            btnRemoveAds.text = getString(R.string.free_trail)

            itemMonthly.setText(getString(R.string.monthly_price))
            itemYearly.setText(getString(R.string.monthly_price))
            // The description defaults to the yearly plan, matching the free_trail button label
            // set above.
            itemDescription.setText(
                getString(
                    R.string.inapp_description_one_year,
                    binding.itemYearly.getItemPrice()
                )
            )
        }
    }


    private fun setFeatureList() {
        // Disabling clipping lets neighbouring pages peek in beside the current one. The offscreen
        // limit keeps them laid out so they can be drawn. Child 0 of ViewPager2 is its internal
        // RecyclerView, which is where the overscroll glow is switched off.
        binding.shopRecycler.clipChildren = false
        binding.shopRecycler.clipToPadding = false
        binding.shopRecycler.offscreenPageLimit = 3
        (binding.shopRecycler.getChildAt(0) as RecyclerView).overScrollMode =
            RecyclerView.OVER_SCROLL_NEVER

        binding.shopRecycler.adapter = ShopFeatureAdapter()
        val compositePageTransformer: CompositePageTransformer = CompositePageTransformer()
        // Converts 20 dp to pixels for the gap between pages; at density 2.0 the gap is 40 px.
        compositePageTransformer.addTransformer(
            MarginPageTransformer(
                (20 * Resources.getSystem().displayMetrics.density).toInt()
            )
        )
        // Pages away from the centre shrink down to 80% height
        compositePageTransformer.addTransformer { page, position ->
            val r: Float = 1 - abs(position)
            // Position 0 gives scale 1.0, ±0.5 gives 0.9 and ±1 gives 0.8. Pages at ±2 get 1 − 2 =
            // −1, which works out to 0.6.
            page.scaleY = r * 0.2f + 0.8f
        }
        binding.shopRecycler.setPageTransformer(compositePageTransformer)
        // The empty configure block creates one unlabelled tab per page, and those tabs are styled
        // below as indicator dots.
        TabLayoutMediator(binding.shopTabLayout, binding.shopRecycler) { tab, position -> }.attach()

        // 12 dp at density 3.0 gives 36 px dots with margins of 36 / 2.5 = 14.4, truncated to 14
        // px. The selected dot is 36 × 2.9 = 104.4, truncated to 104 px.
        val dotSize = (12 * Resources.getSystem().displayMetrics.density).toInt()
        for (i in 0 until binding.shopTabLayout.tabCount) {
            // The tab views live inside the TabLayout's own strip, which is its child 0.
            val tab = (binding.shopTabLayout.getChildAt(0) as ViewGroup).getChildAt(i)
            tab.setBackgroundResource(R.drawable.shop_dot_empty)
            val layoutParams = tab.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.width = dotSize
            layoutParams.height = dotSize
            val marginValue = (dotSize / 2.5f).toInt()
            layoutParams.setMargins(marginValue, 0, marginValue, 0)
            tab.layoutParams = layoutParams
        }

        // Page 0 is styled by hand because the selection listener is attached afterwards and does
        // not fire for the initial selection.
        val currentTab = (binding.shopTabLayout.getChildAt(0) as ViewGroup).getChildAt(0)
        currentTab.setBackgroundResource(R.drawable.shop_dot_full)
        val layoutParams = currentTab.layoutParams
        layoutParams.width = (dotSize * 2.9f).toInt()
        layoutParams.height = dotSize
        currentTab.layoutParams = layoutParams

        setTitleText(0)

        binding.shopTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                tab.view.setBackgroundResource(R.drawable.shop_dot_full)
                val layoutParams: ViewGroup.LayoutParams = tab.view.layoutParams
                layoutParams.width = (dotSize * 2.9f).toInt()
                layoutParams.height = dotSize
                tab.view.layoutParams = layoutParams

                setTitleText(tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                tab.view.setBackgroundResource(R.drawable.shop_dot_empty)
                val layoutParams: ViewGroup.LayoutParams = tab.view.layoutParams
                layoutParams.width = dotSize
                layoutParams.height = dotSize
                tab.view.layoutParams = layoutParams
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })


        binding.shopRecycler.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                // The isTimerRunning check keeps a second executor from starting when an
                // auto-scroll's own settle-to-idle transition reports IDLE.
                if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                    cancelAutoScroll()
                }
                else if (state == ViewPager2.SCROLL_STATE_IDLE && !viewModel.isTimerRunning) {
                    startAutoScroll()
                }
            }
        })

        startAutoScroll()


        // This runs after setOnClickListeners, so removing the listener here disables an already
        // active subscription and dims it to half opacity.
        if(InAppHelperActivity.getMonthlySubscriptionActive(this)) {
            binding.itemMonthly.setOnClickListener(null)
            binding.itemMonthly.setAlpha(0.5f)
        }
        if(InAppHelperActivity.getYearlySubscriptionActive(this)) {
            binding.itemYearly.setOnClickListener(null)
            binding.itemYearly.setAlpha(0.5f)
        }

    }


    private fun startAutoScroll() {
        // A new single-thread executor is created on each start. The first advance comes 1500 ms
        // after scheduling and then repeats every 1500 ms.
        viewModel.scheduledExecutor = Executors.newSingleThreadScheduledExecutor()
        viewModel.scheduledExecutor?.scheduleAtFixedRate(
            autoScrollTask,
            1500,
            1500,
            TimeUnit.MILLISECONDS
        )
        viewModel.isTimerRunning = true
    }


    private fun cancelAutoScroll() {
        // Calling shutdown stops further periodic runs. Clearing the reference and the flag lets
        // the IDLE callback start a fresh executor later.
        viewModel.scheduledExecutor?.shutdown()
        viewModel.scheduledExecutor = null
        viewModel.isTimerRunning = false
    }


    override fun onDestroy() {
        // Stopped before super so the background thread stops posting page changes to a view that
        // is being destroyed.
        cancelAutoScroll()
        super.onDestroy()
    }


    internal fun setTitleText(position: Int) {
        // A position outside the feature_list array is caught and leaves the title blank.
        try {
            binding.viewPagerTitle.text = resources.getStringArray(R.array.feature_list)[position]
        } catch (e: Exception) {
            binding.viewPagerTitle.text = ""
        }
    }


    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        showReminderPremiumDialog()
    }


    override fun onInappPurchased(inappId: String) {
        super.onInappPurchased(inappId)
        // The result is set before leaving so the caller receives RESULT_OK. The back call is
        // wrapped in runOnUiThread so it runs on the main thread whichever thread delivers the
        // callback.
        setResult(RESULT_OK)
        runOnUiThread {
            onBackPressedDispatcher.onBackPressed()
        }
    }


    private fun showReminderPremiumDialog() {
        // Any answer marks the reminder as closed so a later skip leaves directly. Accepting
        // starts the yearly purchase behind the rapid-click guard, and declining leaves with a
        // cancel result.
        val dialog = DialogPremiumReminder {startFreeTrail ->
            viewModel.reminderAlreadyClosed = true

            if(startFreeTrail) {
                if(HelperManager.isCrazyTesterClickDetected().not()) {
                    InAppHelper.buyInApp(this, InAppHelperActivity.skuSubscriptionYearly)
                }
            }
            else {
                onBackWithCancelResult()
            }

        }
        dialog.show(supportFragmentManager, "DialogPremiumReminder")
    }

    private fun onBackWithCancelResult() {
        // The result is set first so that the back navigation that follows delivers
        // RESULT_CANCELED to the caller.
        setResult(RESULT_CANCELED)
        onBackPressedDispatcher.onBackPressed()
    }
}
