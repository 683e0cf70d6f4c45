/*
 * Shows a full-screen premium welcome offer, fills its price line from the activity's yearly
 * subscription data and tells the caller whether the free trial was chosen. onCreateView creates
 * the binding, and onViewCreated attaches the observer and button handlers and schedules the skip
 * button to appear. onDestroy clears the binding, so the delayed task and later reads depend on
 * the order of these lifecycle calls.
 */
package com.alvilio.note.dialog

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import com.seltaLia.IApp
import com.alvilio.note.R
import com.alvilio.note.activities.mainActivity.MainActivityViewModel
import com.alvilio.note.databinding.DialogPremiumStartBinding
import ui.makeVisible
import note.alvilio.com.shared.GlobalThemeVariables
import java.text.DecimalFormat

class DialogPremiumStart(val startShopClosedInterface: StartShopClosedInterface) : DialogFragment() {

    private var _binding: DialogPremiumStartBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroy has cleared the backing field.
     */
    private val binding get() = _binding!!
    val viewModel: MainActivityViewModel by activityViewModels()
    val decimalFormat = DecimalFormat("#.00")

    /**
     * Not a fun interface, so Kotlin callers implement it with an object or class rather than a
     * lambda.
     */
    interface StartShopClosedInterface {
        fun onStartShopDialogClosed(startFreeTrail: Boolean)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.full_screen_dialog)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = DialogPremiumStartBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Shares the activity-scoped view model, and the latest stored price is delivered as soon
        // as the fragment starts.
        viewModel.subscriptionYearlyIApp.observe(this, yearlyIAppObserver)

        with(binding){
            btnSkip.setOnClickListener {
                startShopClosedInterface.onStartShopDialogClosed(false)
                dismiss()
            }

            btnStartFreeTrail.setOnClickListener {
                // The callback runs first, and only then is the dialog dismissed.
                startShopClosedInterface.onStartShopDialogClosed(true)
                dismiss()
            }

            btnSkip.setColorFilter(R.color.premium_popup_welcome_color)
            btnStartFreeTrail.typeface = GlobalThemeVariables.getInstance().globalInterfaceTypeface
            price.typeface = GlobalThemeVariables.getInstance().globalInterfaceTypeface
        }

        //show btnSkip after 3seconds (the dialog may already be gone by then)
        Handler(Looper.getMainLooper()).postDelayed({
            // Reads the nullable field, so the reveal does nothing once onDestroy has cleared the
            // binding.
            _binding?.btnSkip?.makeVisible()
        }, 3000)
    }

    override fun onDestroy() {
        super.onDestroy()
        // After this, any read through binding throws, which is why the delayed task reads
        // _binding instead.
        _binding = null
    }

    /**
     * Monthly figure is priceValue / 12 / 1,000,000: 11,990,000 gives about 0.999, printed as
     * "1.00" by the "#.00" pattern.
     */
    private val yearlyIAppObserver = Observer<IApp> { yearlyIApp ->
        binding.price.text = getString(R.string.subsription_yearly) + " ${yearlyIApp.price} (${decimalFormat.format(yearlyIApp.priceValue / 12f / 1_000_000)} ${getString(R.string.monthly_price)})"
    }
}
