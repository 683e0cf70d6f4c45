// Stand-in for the premium-helper SDK interstitial request callback (com.telriro.ads, not served).
package com.telriro.ads

open class d_2
