/*
 * Event key for opening the shop, and a parameter naming where it was opened from.
 */
package com.example.noteanalytics

object ShopOpen{
    val EVENT_NAME = "w_shop_open"
    val PARAMETER_NAME = "w_opened_from"

}
