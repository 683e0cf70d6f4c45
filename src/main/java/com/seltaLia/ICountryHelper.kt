/*
 * Loads a country-to-currency table from a raw JSON resource into memory. parseRaw reads the
 * resource as UTF-8 text, then Gson fills a CountryCurrencyList whose data entries map the JSON
 * keys co and cu. countryCurrencyList must not be read before parseRaw has run.
 */
package com.seltaLia

import android.content.Context
import com.tormevel.my.color.note.notepad.R

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

import java.io.IOException
import java.io.InputStream

import kotlin.text.Charsets

class ICountryHelper {
    lateinit var countryCurrencyList: CountryCurrencyList

    data class CountryCurrency(
            @SerializedName("co")
            val country: String,
            @SerializedName("cu")
            val currency: String
    )

    class CountryCurrencyList {
        val data: MutableList<CountryCurrency> = mutableListOf()
    }

    fun parseRaw(context: Context) {
        val gson = Gson()
        val jsonFileString = inputStreamToString(
                context.resources.openRawResource(R.raw.country_currency)
        )
        countryCurrencyList = gson.fromJson(jsonFileString, CountryCurrencyList::class.java)
    }

    private fun inputStreamToString(inputStream: InputStream): String? {
        try {
            // Sizes the buffer from available() and reads once, and an IOException yields null
            // instead of text.
            val bytes = ByteArray(inputStream.available())
            inputStream.read(bytes, 0, bytes.size)
            return String(bytes, Charsets.UTF_8)
        } catch (e: IOException) {
        }
        return null
    }
}
