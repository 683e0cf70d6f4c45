// Stand-in for the premium-helper SDK banner view (com.telriro.ads.banner, not served): an empty frame, no ad loads.
package com.telriro.ads.banner

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class PhShimmerBannerAdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs)
