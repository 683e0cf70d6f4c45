package ui

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import p3.b1_2
import p3.c2_2

private val bytes = "KEY_PLACEHOLDER".toByteArray()

fun Activity.applyWindowInsets(topView: View? = null, bottomView: View? = null) {
    // Does nothing when the content view has no child.
    val contentView = findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0) ?: return

    // Padding is replaced, not added, so repeated inset dispatches don't stack.
    b1_2.D0(contentView) { _, insets ->
        val statusBarInsets = insets.f(c2_2.l_2.c() or c2_2.l_2.i())

        // setPadding returns Unit, so the elvis branch runs only when topView is null; with both
        // views null, contentView gets top and bottom.
        topView?.setPadding(topView.paddingLeft, statusBarInsets.b, topView.paddingRight, topView.paddingBottom)
            ?: contentView.setPadding(contentView.paddingLeft, statusBarInsets.b, contentView.paddingRight, contentView.paddingBottom)

        bottomView?.setPadding(bottomView.paddingLeft, bottomView.paddingTop, bottomView.paddingRight, statusBarInsets.d)
            ?: contentView.setPadding(contentView.paddingLeft, contentView.paddingTop, contentView.paddingRight, statusBarInsets.d)

        c2_2.b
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
