// Stand-in for the premium-helper SDK splash screen base (com.telriro.premiumhelper, not served): a plain activity.
package com.telriro.premiumhelper.ui.splash

import androidx.appcompat.app.AppCompatActivity

open class PHSplashActivity : AppCompatActivity()
