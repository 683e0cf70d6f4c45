/*
 * Shows a full-screen premium offer whose price line follows the host activity's yearly
 * subscription data, then reports whether the user chose the free trial or skipped. onCreateView
 * creates the view binding, and onViewCreated wires the price observer, both buttons and the
 * delayed reveal of the skip button through it. Each button sends its choice to the constructor
 * callback and then closes the dialog.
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
import com.alvilio.note.activities.premiumActivity.PremiumViewModel
import com.alvilio.note.databinding.DialogPremiumReminderBinding
import ui.makeVisible
import note.alvilio.com.shared.GlobalThemeVariables
import java.text.DecimalFormat

class DialogPremiumReminder(val reminderClosedInterface: ReminderClosedInterface) : DialogFragment()  {

    private var _binding: DialogPremiumReminderBinding? = null
    /**
     * Non-null view of the binding, which throws if it is read before onCreateView has set it.
     */
    private val binding get() = _binding!!
    /**
     * Scoped to the host activity, so this observes the activity's own subscription LiveData
     * instance.
     */
    private val viewModel: PremiumViewModel by activityViewModels()
    /**
     * Two fixed decimals with no forced integer digit, so 2.0 prints "2.00" and 0.5 prints ".50".
     */
    val decimalFormat = DecimalFormat("#.00")


    /**
     * A fun interface, so callers can pass a lambda.
     */
    fun interface ReminderClosedInterface {
        fun onReminderDialogClosed(startFreeTrail: Boolean)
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
        _binding = DialogPremiumReminderBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the LiveData already holds a value, the observer gets it once started and fills in
        // the price at once.
        viewModel.subscriptionYearlyIApp.observe(this, yearlyIAppObserver)

        binding.btnSkip.setOnClickListener {
            // The choice is reported before dismiss runs.
            reminderClosedInterface.onReminderDialogClosed(false)
            dismiss()
        }

        binding.btnStartFreeTrail.setOnClickListener {
            reminderClosedInterface.onReminderDialogClosed(true)
            dismiss()
        }

        with(binding) {
            title.typeface = GlobalThemeVariables.getInstance().globalInterfaceTypeface
            freeTrailText.typeface = GlobalThemeVariables.getInstance().globalInterfaceTypeface
            price.typeface = GlobalThemeVariables.getInstance().globalInterfaceTypeface
            btnStartFreeTrail.typeface = GlobalThemeVariables.getInstance().globalInterfaceTypeface
            btnSkip.setColorFilter(R.color.premium_popup_reminder_color)
        }

        //show btnSkip after 3seconds
        Handler(Looper.getMainLooper()).postDelayed({
            binding.btnSkip.makeVisible()
        }, 3000)
    }

    /**
     * Appends a monthly figure to the yearly price: priceValue / 12 / 1,000,000, so 23,990,000
     * gives about 1.999, which prints as "2.00".
     */
    private val yearlyIAppObserver = Observer<IApp> { yearlyIApp ->
        binding.price.text = getString(R.string.subsription_yearly) + " ${yearlyIApp.price} (${decimalFormat.format(yearlyIApp.priceValue / 12f / 1_000_000)} ${getString(R.string.monthly_price)})"
    }
}
