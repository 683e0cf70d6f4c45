/*
 * Event name and parameter key that NoteAnalytics.logDarkModeOn uses for the night-mode value.
 */
package com.example.noteanalytics

enum class DarkModeActions(val actionName: String) {
    EVENT_NAME("w_dark_mode_on_device"),
    PARAMETER_NAME("w_dark_mode"),
}
