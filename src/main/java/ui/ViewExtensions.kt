/*
 * Activity and View helpers, exposed to Java as ActivityHelper, that pad views for the system bars
 * and switch their visibility.
 */
@file:JvmName("ActivityHelper")

package ui

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

private val bytes = "KEY_PLACEHOLDER".toByteArray()

fun Activity.applyWindowInsets(topView: View? = null, bottomView: View? = null) {
    // Returns without adding a listener when the content frame or its first child is missing.
    val contentView = findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0) ?: return

    ViewCompat.setOnApplyWindowInsetsListener(contentView) { _, insets ->
        val statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars() or WindowInsetsCompat.Type.navigationBars())

        // Without a topView, the top padding goes on the content view; existing left, right and
        // bottom padding are kept.
        topView?.setPadding(topView.paddingLeft, statusBarInsets.top, topView.paddingRight, topView.paddingBottom)
            ?: contentView.setPadding(contentView.paddingLeft, statusBarInsets.top, contentView.paddingRight, contentView.paddingBottom)

        bottomView?.setPadding(bottomView.paddingLeft, bottomView.paddingTop, bottomView.paddingRight, statusBarInsets.bottom)
            ?: contentView.setPadding(contentView.paddingLeft, contentView.paddingTop, contentView.paddingRight, statusBarInsets.bottom)

        // Returning CONSUMED stops these insets from reaching the content view's children.
        WindowInsetsCompat.CONSUMED
    }
}

fun View.makeGone() {
    this.visibility = View.GONE
}
fun View.makeInvisible() {
    this.visibility = View.INVISIBLE
}
fun View.makeVisible() {
    this.visibility = View.VISIBLE
}
