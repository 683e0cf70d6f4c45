/*
 * Holds the intent extra keys, the log tag and the request codes shared by the image-picking
 * callers and PickImageActivityResult.
 */
package com.alvilio.note.constants

class Constants {
    companion object {
        const val PICKED_IMAGE_URI_NAME = "PICKED_IMAGE_URI"
        const val RESULT_CODE_NAME = "RESULT_CODE"
        const val REQUEST_CODE_NAME = "REQUEST_CODE"
    }
    object LOG_TAG {
        const val GLOBAL = "MyColorNoteNotepad"
    }

    object RequestCode {
        const val GALLERY = 111
        const val CAMERA = 112
    }
}
