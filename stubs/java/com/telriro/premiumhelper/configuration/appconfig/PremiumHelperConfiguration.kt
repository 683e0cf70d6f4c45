// Stand-in for the premium-helper SDK configuration and its builder (com.telriro.premiumhelper, not served).
package com.telriro.premiumhelper.configuration.appconfig

import android.app.Application

class PremiumHelperConfiguration private constructor(val application: Application, val debug: Boolean, val option: Boolean) {

    class a_2(private val application: Application, private val debug: Boolean) {
        private var option = false

        fun b(value: Boolean): a_2 {
            option = value
            return this
        }

        fun a(): PremiumHelperConfiguration = PremiumHelperConfiguration(application, debug, option)
    }
}
