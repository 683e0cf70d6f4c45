/*
 * Passes an image-pick intent through unchanged and makes sure the returned intent always carries
 * the request code, the result code and a picked-URI extra. createIntent must run before
 * parseResult: it stores the request code and, for camera requests, the output URI given by the
 * caller. parseResult reads those fields, so a second launch before the first result would
 * overwrite them.
 */
package com.alvilio.note.custom_components

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.activity.result.contract.ActivityResultContract
import com.alvilio.note.constants.Constants

class PickImageActivityResult : ActivityResultContract<Intent, Intent>() {
    private var uri: Uri? = null
    private var requestCode = -1

    override fun createIntent(context: Context, intent: Intent): Intent {
        // Missing extras give -1, which matches neither request code, so the URI extra stays
        // empty.
        requestCode = intent.extras?.getInt(Constants.REQUEST_CODE_NAME) ?: -1
        if (requestCode == Constants.RequestCode.CAMERA) {
            try {
                val pickedImageUriString = intent.extras?.getString(Constants.PICKED_IMAGE_URI_NAME)
                // A parse failure is only logged, and uri keeps its earlier value.
                uri = Uri.parse(pickedImageUriString)
            } catch (e: Exception) {
                Log.e(Constants.LOG_TAG.GLOBAL, e.message, e)
            }
        }

        return intent
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Intent {
        // A null result intent is replaced with an empty one, so callers always receive the
        // extras.
        val returnedIntent = intent ?: Intent()

        returnedIntent.putExtra(Constants.REQUEST_CODE_NAME, requestCode)
        returnedIntent.putExtra(Constants.RESULT_CODE_NAME, resultCode)
        // The empty string is the default; only the branches below replace it.
        returnedIntent.putExtra(Constants.PICKED_IMAGE_URI_NAME, "")

        when (requestCode) {
            Constants.RequestCode.GALLERY -> {
                returnedIntent.data?.let {
                    returnedIntent.putExtra(Constants.PICKED_IMAGE_URI_NAME, it.toString())
                }
            }

            Constants.RequestCode.CAMERA -> {
                // The camera URI comes from the field saved by createIntent. If that field is
                // null, the extra becomes the text "null" and the data is cleared.
                returnedIntent.putExtra(Constants.PICKED_IMAGE_URI_NAME, uri.toString())
                returnedIntent.data = uri
            }
        }

        return returnedIntent
    }
}
