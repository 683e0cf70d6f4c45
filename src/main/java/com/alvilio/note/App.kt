/*
 * Application subclass that runs premium helper setup when the process starts.
 */
package com.alvilio.note

import android.app.Application
import ui.PremiumHelperFacade

class App: Application() {
    override fun onCreate() {
        super.onCreate()
        PremiumHelperFacade.setupPremiumHelper(this)
    }
}
