/*
 * Builds the choosable theme or paper ids: the free ids from 0 up to the resource count, followed
 * by the saved unlocked ids. The two objects give Java callers static access.
 */
package com.alvilio.note.helpers

import android.content.Context
import com.tormevel.my.color.note.notepad.R

/**
 * The theme and paper ids the user may choose: the first number_of_free_themes (papers:
 * number_of_free_papers) ids, plus any id saved in the package preferences under
 * KEY_UNLOCKED_THEMES / KEY_UNLOCKED_PAPERS. The others show the reward badge.
 */
fun getUnlockedThemes(context: Context): ArrayList<Int> =
    readUnlocked(context, "KEY_UNLOCKED_THEMES", context.resources.getInteger(R.integer.number_of_free_themes))

fun getUnlockedPapers(context: Context): ArrayList<Int> =
    readUnlocked(context, "KEY_UNLOCKED_PAPERS", context.resources.getInteger(R.integer.number_of_free_papers))

private fun readUnlocked(context: Context, key: String, freeCount: Int): ArrayList<Int> {
    // The free ids come first and in order; a freeCount of 3 gives [0, 1, 2].
    val unlocked = ArrayList<Int>((0 until freeCount).toList())
    // Saved strings that are not numbers are dropped, and free ids are not repeated: the saved set
    // {"5","1","x"} with 3 free ids gives [0, 1, 2, 5].
    context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
        .getStringSet(key, emptySet())!!
        .mapNotNull { it.toIntOrNull() }
        .filterNot { it in unlocked }
        .forEach { unlocked.add(it) }
    return unlocked
}

object ThemeRepository {
    @JvmStatic
    fun getAllThemes(context: Context): ArrayList<Int> = getUnlockedThemes(context)
}

object PaperRepository {
    @JvmStatic
    fun getAllPapers(context: Context): ArrayList<Int> = getUnlockedPapers(context)
}
