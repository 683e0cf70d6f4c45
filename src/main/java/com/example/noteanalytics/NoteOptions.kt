package com.example.noteanalytics

/**
 * Number of clicks on the options shown when the user opens a note.
 */

object NoteOptions {
    //Name of the event.
    val EVENT_NAME:String="w_note_options"
    //Maintained for what option user clicked.
    val PARAMETER_NAME: String = "w_note_options_clicked"
    //These are the parameter values
    val param_pin:String = "pin_to_top"
    /**
     * Each value is sent under PARAMETER_NAME; keep them distinct so clicks on different options
     * stay separate.
     */
    val param_reminder:String = "reminder"
    val param_lock:String = "lock"
    val param_label:String = "label"
    val param_pdf:String = "pdf"
    val param_share:String = "share"
    val param_shortcut:String = "shortcut"

}
