/*
 * Helpers that reach an activity's content view and find a view of a given class inside a view
 * tree.
 */
package com.ads.commonmanagers

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import kotlin.reflect.KClass

/** The activity's content view, which holds every view the activity set. */
fun Activity.getMainContainer(): ViewGroup? = findViewById(android.R.id.content)

/** The first view of type T in this group, searched depth first. */
fun <T : View> ViewGroup.allViewsOfTypeT(kClass: KClass<T>): T? {
    for (i in 0 until childCount) {
        val child = getChildAt(i)
        // Each child is tested before its subtree, so a matching group is returned without looking
        // inside it; the receiver itself is never tested.
        if (kClass.java.isInstance(child)) return kClass.java.cast(child)
        if (child is ViewGroup) child.allViewsOfTypeT(kClass)?.let { return it }
    }
    return null
}
