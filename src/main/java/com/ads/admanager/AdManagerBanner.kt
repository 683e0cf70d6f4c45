/*
 * A RelativeLayout that reads its placement name once from XML, falling back to "banner" when the
 * attribute or the whole attribute set is missing.
 */
package com.ads.admanager

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.tormevel.my.color.note.notepad.R

/**
 * The banner's place in a layout; its placementID attribute names the banner placement of the
 * ad settings.
 */
class AdManagerBanner @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RelativeLayout(context, attrs) {

    private val placementID: String = context.obtainStyledAttributes(attrs, R.styleable.AdManagerBanner).run {
        val id = getString(R.styleable.AdManagerBanner_placementID) ?: "banner"
        // A TypedArray must be given back after use, so it is recycled once the string has been
        // read.
        recycle()
        id
    }

    fun getPlacementID(): String = placementID
}
