/*
 * Parses the bundled iApp.xml asset with a SAX handler into the shared InAppHelper.inAppsList,
 * plus an itemK text list and an account value. loadInAppSkus clears both lists and then drives
 * the parse: startElement resets the text buffer and adds one IApp per inApp element, characters
 * appends text, and endElement reads the buffer when itemK or account closes. status becomes true
 * only when the closing inApps tag is reached.
 */
package com.seltaLia

import android.content.Context
import org.xml.sax.Attributes
import org.xml.sax.InputSource
import org.xml.sax.helpers.DefaultHandler
import org.xml.sax.helpers.ParserAdapter
import javax.xml.parsers.SAXParserFactory

internal class InAppListHelper : DefaultHandler() {

    /**
     * Reset at each element start, so it holds only text since the last opening tag; text before
     * the first element hits the lateinit and is dropped by the catch.
     */
    lateinit var currentValue: StringBuffer
    val itemsK: MutableList<String> = mutableListOf()
    var account = "0"
    var status = false


    override fun startElement(
        uri: String?,
        localName: String?,
        qName: String?,
        attributes: Attributes?
    ) {
        currentValue = StringBuffer()

        when (localName) {
            "inApp" -> {
                if (attributes != null) {
                    try {
                        InAppHelper.inAppsList.add(
                            IApp(
                                sku = getAValue(attributes, "productId"),
                                group = getAValue(attributes, "group").let { if (it.isEmpty()) "0" else it },
                                type = if (getAValue(attributes, "consumable") == "YES") TYPE.CONSUMABLE else
                                    if (getAValue(attributes, "subscription") == "YES") TYPE.SUBSCRIPTION else TYPE.NON_CONSUMABLE,
                            )
                        )
                    } catch (e: Exception) {
                    }
                }

            }
        }
    }

    override fun endElement(uri: String?, localName: String?, qName: String?) {
        when (localName) {
            "inApps" -> {
                // Reversed only after all items are read, so itemsK ends in reverse document
                // order.
                itemsK.reverse()
                status = true
            }
            "itemK" -> {
                itemsK.add(currentValue.toString())
            }
            "account" -> {
                account = currentValue.toString()
            }

        }
    }

    override fun characters(ch: CharArray, start: Int, length: Int) {
        try {
            currentValue.append(ch, start, length)
        } catch (e: Exception) {
        }
    }

    fun loadInAppSkus(context: Context) {
        InAppHelper.inAppsList.clear()
        itemsK.clear()
        SAXParserFactory.newInstance().newSAXParser().let {
            it.parser.let { saxParser ->
                ParserAdapter(saxParser).apply {
                    contentHandler = this@InAppListHelper
                    parse(InputSource(context.resources.assets.open("iApp.xml")).apply {
                        encoding = "UTF-8"
                    })
                }
            }
        }
    }

    private fun getAValue(attributes: Attributes, value: String): String {
        return attributes.getValue(value).let {
            it ?: ""
        }
    }
}
