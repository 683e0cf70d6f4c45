/*
 * Logs debug messages under the InAppLog tag, each prefixed with a newline.
 */
package com.seltaLia

import android.util.Log

internal inline fun logD(crossinline message: () -> String) {
    Log.d("InAppLog", "\n${message()}")
}
