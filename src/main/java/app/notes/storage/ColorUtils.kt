package app.notes.storage

import android.content.Context

import note.alvilio.com.shared.LanguageManager

/**
 * The app language (saved tag, list, apply to a context) under the names the screens use; the
 * code is LanguageManager.
 */
object ColorUtils {

    @JvmStatic
    fun getSavedLanguage(context: Context): String = LanguageManager.getLanguageTag(context)

    @JvmStatic
    fun applyLanguage(context: Context, language: String): Context =
        with(LanguageManager) { context.setAppLocale(language) }

    @JvmStatic
    fun saveLanguage(context: Context, language: String) = LanguageManager.saveLanguageTag(context, language)

    @JvmStatic
    fun getLanguages(context: Context): MutableList<String> = LanguageManager.getLanguages(context)

    @JvmStatic
    fun getLanguageCode(context: Context, position: Int): String = LanguageManager.getLanguageTag(context, position)

    @JvmStatic
    fun getDefaultIndex(context: Context): Int = LanguageManager.getCurrentLanguagePosition(context)
}
