/*
 * Holds state for a note screen and builds a PDF from the note in the background. generatePDF
 * hands every input to PdfCreator.createPdf and routes its callback: a non-null Uri is posted to
 * pdfUris and a non-null error's message to errorMessages. formatTime turns a second count into an
 * "mm:ss" label.
 */
package note

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Typeface
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import pdf.PdfCreator
import ui.SingleLiveEvent
import java.util.ArrayList
import java.util.Date

class NoteViewModel : ViewModel() {

    val loadingState: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }

    val errorMessages = SingleLiveEvent<String>()
    val pdfUris = SingleLiveEvent<Uri>()

    var isGenerating = false
    var isDone = false
    var isCompressed = false
    var progress = 0
    var savedDate: Pair<Date, Boolean>? = null

    private var title = ""
    var timestamp = -1L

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
        // Runs in viewModelScope on the IO dispatcher, so the work is cancelled when the ViewModel
        // is cleared, and results are sent with postValue from the background.
        viewModelScope.launch(Dispatchers.IO) {
            PdfCreator.createPdf(
                context, title, hexColor, textFont, date, text, photoPaths, background, textHolder,
                textHolderNoTitle, footerBitmap, outputFileName
            ) { uri, t ->
                if (uri != null) {
                    pdfUris.postValue(uri)
                }
                // Checked separately from the Uri, so a callback carrying both posts to both
                // events.
                if (t != null) {
                    errorMessages.postValue(t.message)
                }
            }
        }
    }


    /**
     * @param seconds A duration in seconds.
     * @return The duration formatted as minutes and seconds ("mm:ss").
     */
    fun formatTime(
        seconds: Int
    ): String {
        // Example: 125 seconds gives minutes 2 and remainSeconds 5, so "02:05"; 6000 seconds gives
        // "100:00", because %02d only pads and never truncates.
        val minutes = seconds / 60
        val remainSeconds = seconds - minutes * 60

        return String.format("%02d:%02d", minutes, remainSeconds)
    }
}
