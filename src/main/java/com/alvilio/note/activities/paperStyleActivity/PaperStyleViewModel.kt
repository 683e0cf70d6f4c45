/*
 * Keeps the paper-style screen's state: the list of unlocked paper ids, a pending paper to unlock,
 * the chosen theme index and a typeface. getUnlockedPapers fills the list, and setPapers replaces
 * it.
 */
package com.alvilio.note.activities.paperStyleActivity

import android.content.Context
import android.graphics.Typeface
import androidx.lifecycle.ViewModel
import com.alvilio.note.helpers.getUnlockedPapers
import java.util.ArrayList

class PaperStyleViewModel : ViewModel() {

    var unlockedPapers = ArrayList<Int>()
    var paperToUnlock = -1
    var themeIndex = 0
    var typeface: Typeface? = null

    fun initUnlockedPapers(context: Context) {
        unlockedPapers = getUnlockedPapers(context)
    }

    /**
     * Calling attach again reloads the list, discarding anything set through setPapers.
     */
    fun attach(context: Context) = initUnlockedPapers(context)

    fun setPapers(papers: ArrayList<Int>) {
        unlockedPapers = papers
    }

    fun setSelectedTheme(index: Int) {
        themeIndex = index
    }

    // The background drawables are named by theme index: bg0, bg1, ...
    fun getPaperName(): String = themeIndex.toString()
}
