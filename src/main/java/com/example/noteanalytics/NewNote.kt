/*
 * Event name and parameter key for logNewNoteClicked. The param_ strings are plain constants a
 * caller may pass as that value.
 */
package com.example.noteanalytics

object NewNote {
    val EVENT_NAME: String = "w_new_note"
    val PARAMETER_NAME: String = "w_new_note_type"
    val param_text: String = "text"
    val param_checklist: String = "checklist"
    val param_voice: String = "voice"
    val param_predefined: String = "predefined"
}
