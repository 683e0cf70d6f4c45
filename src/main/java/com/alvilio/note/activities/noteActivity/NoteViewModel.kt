/*
 * Holds the note editor's screen state (edit, reminder and recording flags, plus the note ID) in a
 * ViewModel so it outlives configuration changes. generatePDF hands every input straight to
 * PdfCreator on a background coroutine and publishes the resulting Uri through pdfUri for the
 * screen to observe. getVoiceNoteTimeFormat turns a recording length in seconds into a clock-style
 * label.
 */
package com.alvilio.note.activities.noteActivity

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Typeface
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alvilio.note.utils.pdf.PdfCreator
import java.util.ArrayList
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NoteViewModel : ViewModel() {
    /**
     * The LiveData is built lazily on first access.
     */
    val changeMadeLive by lazy { MutableLiveData<Boolean>() }
    var noteChanged = false
    var tempReminderData: Pair<Date, Boolean>? = null
    var noteRecordingPlaying = false
    var noteRecordingDuration = 0
    var recordingOn = false
    var rewardVideoUnlockItem = ""
    /**
     * Starts at -1 until a caller sets it.
     */
    var noteID: Long = -1
    val pdfUri by lazy { MutableLiveData<Uri>() }

    fun generatePDF(
        context: Context,
        title: String,
        hexColor: Int,
        textFont: Typeface,
        date: Date,
        text: String,
        photoPaths: ArrayList<String>,
        background: Bitmap,
        textHolder: Bitmap,
        textHolderNoTitle: Bitmap,
        footerBitmap: Bitmap,
        outputFileName: String
    ) {
        // Runs on the IO dispatcher so PDF work stays off the main thread. Because it is tied to
        // viewModelScope, it is cancelled when the ViewModel is cleared. The saved file's link is
        // posted to pdfUri.
        viewModelScope.launch(Dispatchers.IO) {
            // A null result posts nothing, so pdfUri observers get no update in that case;
            // postValue is needed because this runs off the main thread.
            PdfCreator.createPdf(
                context,
                title,
                hexColor,
                textFont,
                date,
                text,
                photoPaths,
                background,
                textHolder,
                textHolderNoTitle,
                footerBitmap,
                outputFileName
            )?.let { pdfUri.postValue(it) }
        }
    }

    /**
     * Minutes are not capped at 59, so 125 gives "02:05" and 6000 gives "100:00".
     */
    fun getVoiceNoteTimeFormat(seconds: Int): String {
        val minutes = seconds / 60
        val remainingSeconds = seconds - minutes * 60
        return String.format("%02d:%02d", minutes, remainingSeconds)
    }
}
