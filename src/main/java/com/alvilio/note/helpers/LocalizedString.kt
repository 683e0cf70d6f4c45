package com.alvilio.note.helpers

import android.content.Context
import androidx.annotation.StringRes
import note.alvilio.com.shared.LanguageManager.setAppLocale

/** The string resId in the language of languageTag (the app's chosen language). */
fun getString(context: Context, languageTag: String, @StringRes resId: Int): String =
    context.setAppLocale(languageTag).getString(resId)
