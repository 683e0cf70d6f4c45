/*
 * Extension functions that size a banner container for the ad banner unless ad removal was
 * purchased. Both add 5 to the second value from AdManager.getBannerSize and scale it by the
 * system display density; the first edits the existing layout params in place, while the second
 * replaces them with ConstraintLayout params and returns the pixel height.
 */
@file:JvmName("BannerHelperManager")

package com.alvilio.note.helpers

import android.app.Activity
import android.content.res.Resources
import android.util.Log
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.ads.admanager.AdManager
import com.alvilio.note.ads.WebelinxAdManager

fun RelativeLayout.setBannerHeight(activity: Activity)
{
    if(!WebelinxAdManager.isRemoveAdsPurchased())
    {
        Log.v("BANNER_TEST","ako nisu kupljene reklame")
        val bannerSize = AdManager.getBannerSize(activity)
        bannerSize?.second?.let {
            val params : ViewGroup.LayoutParams = layoutParams
            // For example, a height of 50 at density 2.0 gives (50 + 5) × 2 = 110 pixels.
            params.height = (Resources.getSystem().displayMetrics.density * (it + 5)).toInt()
        }
    }
}

fun RelativeLayout.setBannerHeightForConstraint(activity: Activity) : Int
{
    if(!WebelinxAdManager.isRemoveAdsPurchased())
    {
        val bannerSize = AdManager.getBannerSize(activity)
        bannerSize?.second?.let {
            val height = (Resources.getSystem().displayMetrics.density * (it + 5)).toInt()
            val layoutParams : ConstraintLayout.LayoutParams = ConstraintLayout.LayoutParams(layoutParams.width,height)
            this.layoutParams = layoutParams
            invalidate()
            return height
        }
    }
    // Reached when ad removal was purchased or no banner height is available.
    return 0
}
