/*
 * Prepares note content for the PDF. One function keeps the first image paths from a media list,
 * and the other joins note lines into a single text, adding bullets when there are several lines.
 */
package com.alvilio.note.utils.pdf

import android.content.Context
import android.net.Uri

import java.io.File

import note.alvilio.com.shared.FileMethods

fun filterMedia(context: Context, mediaList: ArrayList<String>) : ArrayList<String>{
    val bitmapList = ArrayList<String>()
    for (media in mediaList) {
        // Once four image paths are kept, the remaining entries are passed over without a MIME
        // lookup.
        if(bitmapList.size < 4) {
            val mimeType = FileMethods.getMimeType(context, Uri.fromFile(File(media)))
            // Only paths whose MIME type contains "image/" are kept, in their original list order.
            if (mimeType.contains("image/")) bitmapList.add(media)
        }
    }
    return bitmapList
}

fun getNoteText(noteTextList: ArrayList<String>): String {
    // With more than one line, each line becomes "• line" ending in a newline. A single line is
    // returned unchanged, and an empty list throws IndexOutOfBoundsException at index 0.
    return if (noteTextList.size > 1){
        var result = ""
        noteTextList.forEach{line ->
            result += "• $line\n"
        }
        return result
    } else noteTextList[0]
}
