package com.alvilio.note.helpers

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

/** The string in the language the app was set to (languageTag), whatever the context's own locale. */
fun getString(context: Context, languageTag: String, resId: Int): String {
    val configuration = Configuration(context.resources.configuration)
    configuration.setLocale(Locale.forLanguageTag(languageTag))
    return context.createConfigurationContext(configuration).getString(resId)
}
