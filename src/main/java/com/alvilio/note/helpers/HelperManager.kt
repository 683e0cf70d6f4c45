/*
 * Static helpers shared by the screens, with one piece of state: the time of the last accepted
 * tap, used to drop repeated taps. The other helpers are independent of each other. They open a
 * link, reload notes into Constants.NOTE_ENTRIES, read an EXIF orientation, extract a zip into a
 * folder and read the display size in pixels.
 */
package com.alvilio.note.helpers

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.ExifInterface
import android.net.Uri
import android.os.SystemClock
import com.tormevel.my.color.note.notepad.R
import note.alvilio.com.shared.Constants
import app.notes.storage.NoteStorage
import java.io.File
import java.io.FileOutputStream
import java.util.zip.ZipInputStream

/**
 * App-wide helpers: the double-tap guard, the privacy policy link, reloading notes the system
 * cleared, photo orientation, unzipping a backup and the screen size.
 */
class HelperManager {
    companion object {
        private const val CLICK_INTERVAL = 600L
        /**
         * Only accepted taps update this value; 0 means no tap has been accepted yet.
         */
        private var lastClickTime = 0L

        /** true for a tap that comes within CLICK_INTERVAL ms of the last accepted one */
        @JvmStatic
        fun isCrazyTesterClickDetected(): Boolean {
            val now = SystemClock.elapsedRealtime()
            // For example, with taps at 1000, 1400 and 1700 ms, the second is rejected (400 < 600)
            // and the third is accepted, since 700 ms have passed since the first.
            if (lastClickTime != 0L && now - lastClickTime < CLICK_INTERVAL) return true
            lastClickTime = now
            return false
        }

        fun openPrivacyPolicyLink(activity: Activity) {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.privacy_policy_url))))
        }

        /** the notes list is gone when the system killed the process; it is loaded again here */
        fun checkIsNotesObjectClearedBySystem(context: Context): Boolean {
            if (Constants.NOTE_ENTRIES != null) return false
            NoteStorage.loadData(context)
            // true tells the caller that the list had to be reloaded.
            return true
        }

        /** the EXIF orientation of the picture at uri */
        fun getExifInterface(context: Context, uri: Uri): Int {
            context.contentResolver.openInputStream(uri)?.use {
                return ExifInterface(it).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
            }
            // This is reached when the resolver gives no stream; errors while reading a stream
            // that did open are not caught here.
            return ExifInterface.ORIENTATION_NORMAL
        }

        /** extracts every entry of zipFile under targetDirectory */
        fun unzip(zipFile: File, targetDirectory: String) {
            ZipInputStream(zipFile.inputStream().buffered()).use { zip ->
                val rootPath = File(targetDirectory).canonicalPath + File.separator
                var entry = zip.nextEntry
                while (entry != null) {
                    val file = File(targetDirectory, entry.name)
                    // Entries whose resolved path falls outside targetDirectory, such as names
                    // with ../, are skipped. The trailing separator on rootPath keeps a sibling
                    // folder such as target2 from matching target.
                    if (file.canonicalPath.startsWith(rootPath)) {
                        if (entry.isDirectory) file.mkdirs() else {
                            file.parentFile?.mkdirs()
                            FileOutputStream(file).use { zip.copyTo(it) }
                        }
                    }
                    entry = zip.nextEntry
                }
            }
        }

        fun getScreenWidth(activity: Activity): Int = activity.resources.displayMetrics.widthPixels

        fun getScreenHeight(activity: Activity): Int = activity.resources.displayMetrics.heightPixels
    }
}
