/*
 * Holds premium-screen state: a typeface read once from GlobalThemeVariables at construction, an
 * optional scheduled executor with timer flags, and three IApp LiveData pairs. Each pair exposes
 * its mutable backing field as read-only.
 */
package com.alvilio.note.activities.premiumActivity

import android.graphics.Typeface
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.seltaLia.IApp
import java.util.concurrent.ScheduledExecutorService
import note.alvilio.com.shared.GlobalThemeVariables

class PremiumViewModel : ViewModel() {

    val typeface: Typeface? = GlobalThemeVariables.getInstance().globalInterfaceTypeface

    var scheduledExecutor: ScheduledExecutorService? = null
    var isTimerRunning = false
    var reminderAlreadyClosed = false

    /**
     * The read-only view captures this object once, so assigning a new MutableLiveData to the var
     * later would not reach observers of subscriptionMonthlyIApp; the same applies to the pairs
     * below.
     */
    var _subscriptionMonthlyIApp = MutableLiveData<IApp>()
    val subscriptionMonthlyIApp: LiveData<IApp> = _subscriptionMonthlyIApp

    var _subscriptionYearlyIApp = MutableLiveData<IApp>()
    val subscriptionYearlyIApp: LiveData<IApp> = _subscriptionYearlyIApp

    var _inappPremium = MutableLiveData<IApp>()
    val inappPremium: LiveData<IApp> = _inappPremium
}
