/*
 * Exposes LanguageManager to Java callers as static methods and adds withSavedLanguage, which
 * BaseActivity uses to attach every screen in the saved language.
 */
package app.notes.storage

import android.content.Context
import android.content.res.Configuration
import android.view.ContextThemeWrapper

import note.alvilio.com.shared.LanguageManager
import java.util.Locale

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

    /** The context with its resources in the saved language; its system services stay its own. */
    @JvmStatic
    fun withSavedLanguage(context: Context): Context = ContextThemeWrapper(context, 0).apply {
        // A fresh Configuration holds only the locale, and applyOverrideConfiguration merges it
        // over the base one; it has to run before the wrapper's resources are first read, so it is
        // applied here, before the wrapper is returned.
        applyOverrideConfiguration(Configuration().apply { setLocale(Locale(getSavedLanguage(context))) })
    }

    @JvmStatic
    fun saveLanguage(context: Context, language: String) = LanguageManager.saveLanguageTag(context, language)

    @JvmStatic
    fun getLanguages(context: Context): MutableList<String> = LanguageManager.getLanguages(context)

    @JvmStatic
    fun getLanguageCode(context: Context, position: Int): String = LanguageManager.getLanguageTag(context, position)

    @JvmStatic
    fun getDefaultIndex(context: Context): Int = LanguageManager.getCurrentLanguagePosition(context)
}
