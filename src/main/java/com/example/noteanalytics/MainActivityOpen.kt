/*
 * Event name that NoteAnalytics.logMainActivityOpen logs with no parameters.
 */
package com.example.noteanalytics

object MainActivityOpen {
    val EVENT_NAME: String = "w_main_activity_open"
}
