/*
 * Holds the theme-selection screen's state: the chosen theme index, colour, typeface, the list of
 * unlocked theme indices and the theme waiting to be unlocked. The unlocked list is loaded through
 * getUnlockedThemes by initUnlockedThemes or attach, or replaced outright by setThemes.
 */
package com.alvilio.note.activities.themeSelectionActivity

import android.content.Context
import android.graphics.Typeface
import androidx.lifecycle.ViewModel
import com.alvilio.note.helpers.getUnlockedThemes

class ThemeSelectionViewModel: ViewModel() {
    var themeIndex = 0
    var themeColor = 0
    var typeface: Typeface? = null
    var unlockedThemes = ArrayList<Int>()
    var themeToUnlock = -1

    fun initUnlockedThemes(context: Context) {
        unlockedThemes = getUnlockedThemes(context)
    }

    fun attach(context: Context) = initUnlockedThemes(context)

    fun setThemes(themes: ArrayList<Int>) {
        unlockedThemes = themes
    }

    fun setSelectedTheme(index: Int) {
        themeIndex = index
    }

    // The per-theme drawables are named by index: bg0, bg1, ...
    fun getThemeName(): String = themeIndex.toString()

    /**
     * Returns the stored ArrayList itself rather than a copy, so a later setThemes or
     * initUnlockedThemes call is not reflected in a list fetched earlier.
     */
    fun getAvailableThemes(): List<Int> = unlockedThemes
}
