/*
 * Maps positions in the locale_tags string array to language tags, stores the chosen tag under
 * KEY_LANGUAGE in the package-named shared preferences, and applies it as the default Locale.
 * getLanguageTag is the central read path: it returns a cached two-letter tag, otherwise reads the
 * preference, falling back to the device language when locale_tags lists it, or to en. setLocale
 * applies the stored tag, while setLanguage and saveLanguageTag write a new one. Every lookup
 * re-reads the string arrays from resources rather than keeping them.
 */
package note.alvilio.com.shared

import android.content.Context
import android.content.res.Configuration
import android.util.Log

import java.util.Locale

import com.tormevel.my.color.note.notepad.R

object LanguageManager {

    /**
     * Cache for getLanguageTag, treated as filled only while it holds exactly two characters.
     */
    private var languageTag: String = ""
    private const val DEFAULT_LANGUAGE_TAG = "en"
    private const val TAG = "LanguageManager"


    fun setLanguage(context: Context, position: Int) {
        val resources = context.resources
        val pref = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
        val tags = getLanguageTags(context)
        // An out-of-range position saves the first tag instead, e.g. position 7 with three tags
        // stores tags[0]. Only the preference is written here; the cached languageTag keeps its
        // earlier value.
        pref.edit().putString("KEY_LANGUAGE", tags.getOrElse(position) { tags[0] }).apply()
        val locale: Locale = try {
            Locale(getLanguageTags(context)[position])
        } catch (e: ArrayIndexOutOfBoundsException) {
            e.printStackTrace()
            Locale(getLanguageTags(context)[0])
        }
        val configuration: Configuration = resources.configuration
        // Sets both the JVM default locale and the shared resources configuration, so later
        // Locale.getDefault() calls and getDefaultLanguageTag see the new language.
        Locale.setDefault(locale)
        configuration.setLocale(locale)
        context.applicationContext.createConfigurationContext(configuration)
    }

    fun setLocale(context: Context) {

        val resources = context.resources
        val locale: Locale = Locale(getLanguageTag(context))
        val configuration: Configuration = resources.configuration
        Locale.setDefault(locale)
        configuration.setLocale(locale)
        context.applicationContext.createConfigurationContext(configuration)
    }

    fun getLanguageTags(context: Context): MutableList<String> {
        val resources = context.resources
        val languages = resources.getStringArray(R.array.locale_tags)
        return languages.toMutableList()
    }

    fun getLanguages(context: Context): MutableList<String> {
        val resources = context.resources
        val languages = resources.getStringArray(R.array.languages)
        return languages.toMutableList()
    }

    fun getCurrentLanguagePosition(context: Context): Int {
        // A stored tag missing from locale_tags makes indexOf return -1.
        val position = getLanguageTags(context).indexOf(getLanguageTag(context))
        return if (position == -1) 0 else position // default to first language
    }

    fun getLanguageTag(context: Context, position: Int): String {
        val languageTags = getLanguageTags(context)
        // Out-of-range positions such as -1 fall back to the saved or default tag instead of
        // throwing.
        return if (position in languageTags.indices) languageTags[position] else getLanguageTag(
            context
        )
    }

    fun getLanguageTag(context: Context): String {
        // A cached value of any other length forces a fresh read from preferences.
        if (languageTag.length == 2) return languageTag
        // The result is written into the cache, so later calls skip preferences; a stored tag that
        // is not two characters long is re-read on every call.
        languageTag = try {
            // Read saved language tag at application settings
            context.getSharedPreferences(
                context.packageName,
                Context.MODE_PRIVATE
            ).getString("KEY_LANGUAGE", getDefaultLanguageTag(context)) ?: getDefaultLanguageTag(
                context
            )
        } catch (e: Exception) {
            Log.e(TAG, e.message ?: "", e)

            // If an error ocurred read default language tag based on device language configuration
            getDefaultLanguageTag(context)
        }
        return languageTag
    }

    // Obtener el idioma del sistema si existe en la app, de lo contrario indicar el idioma por defecto
    fun getDefaultLanguageTag(context: Context): String {
        // Obtener los lenguajes de la aplicacion
        val deviceLanguages = getLanguageTags(context)

        // Verificar el idioma del dispositivo
        var deviceLanguage = Locale.getDefault().language
        Log.d("getDefaultLanguageTag", "DeviceLanguage: $deviceLanguage")

        // Verificar si el idioma del dispositivo esta soportado en la app, de lo contrario agregar el idioma por defecto
        if (!deviceLanguages.contains(deviceLanguage)) {
            deviceLanguage = DEFAULT_LANGUAGE_TAG
        }
        return deviceLanguage
    }

    // Save language tag in application settings
    fun saveLanguageTag(context: Context, languageTag: String) {
        val languageTags = getLanguageTags(context)
        // Tags missing from locale_tags or not two characters long are ignored without error, so
        // neither the cache nor the preference changes.
        if (languageTags.contains(languageTag) && languageTag.length == 2) {
            this.languageTag = languageTag

            // Save current language tag at Application Shared preferences
            val pref = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
            pref.edit().putString("KEY_LANGUAGE", languageTag).apply()
        }
    }

    /**
     * Unlike setLanguage, this also sets the layout direction and returns the configured context;
     * callers must use that returned context to get resources in the new language.
     */
    fun Context.setAppLocale(language: String): Context {
        val locale = Locale(language)
        Locale.setDefault(locale)
        val config = resources.configuration
        config.setLocale(locale)
        config.setLayoutDirection(locale)
        return createConfigurationContext(config)
    }

}
