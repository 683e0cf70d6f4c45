/*
 * Event key for wear connections, with a parameter carrying the number of devices.
 */
package com.example.noteanalytics

enum class WearActions (val actionName: String){
    EVENT_NAME("w_wear_connection"),
    PARAMETER_NAME("w_number_of_devices"),
}
