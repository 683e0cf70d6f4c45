/*
 * Event name and parameter key for logNoteMediaClick. The param_ strings are plain constants a
 * caller may pass as that value.
 */
package com.example.noteanalytics

object NoteMedia {
    val EVENT_NAME: String = "w_note_media"
    val PARAMETER_NAME: String = "w_note_media_clicked"
    val param_gallery: String = "gallery"
    val param_camera: String = "camera"
    val param_draw: String = "draw"
    val param_audio: String = "audio"
    val param_file: String = "file"
}
