/*
 * Renders a note into a multi-page PDF of 595 by 842 points and saves it to the shared Documents
 * folder through MediaStore. createPdf draws the first page with the background, the title holder,
 * the footer, a coloured dot and a centred title. It then lays out the body word by word and opens
 * a new page, using the no-title holder, whenever the next line would enter the footer band.
 * Photos go in one row near the bottom of the last page, or on a fresh page if the text already
 * reaches that row. The finished document is written to a MediaStore URI, and the callback gets
 * either that URI or an error on the main dispatcher.
 */
package pdf

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.pdf.PdfDocument
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import app.notes.storage.NoteUtils
import com.tormevel.my.color.note.notepad.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Date

object PdfCreator {

    private const val PAGE_WIDTH = 595
    private const val PAGE_HEIGHT = 842
    /**
     * The footer image box is 207 wide and 96 high; its top edge, 842 - 96 - 34 = 712, is also the
     * lowest point body text lines may reach.
     */
    private val FOOTER_SIZE = Pair(207, 96)
    private const val FOOTER_MARGIN = 13
    private const val FOOTER_OFFSET = 34
    private const val MARGIN = 48f
    private const val TITLE_TEXT_SIZE = 22f
    private const val BODY_TEXT_SIZE = 19f
    private const val PHOTO_SIZE = 116
    /**
     * Words longer than this many characters are cut here, and the remainder is carried in
     * extraLine.
     */
    private const val MAX_LINE_LENGTH = 46


    // Draws the footer image and the date
    private fun drawFooter(context: Context, canvas: Canvas, date: Date, textPaint: Paint, footerBitmap: Bitmap) {
        // The rect spans x 13..220 and y 712..808, so the footer image sits 34 points above the
        // page bottom.
        val footerRect = Rect(FOOTER_MARGIN, PAGE_HEIGHT - FOOTER_SIZE.second - FOOTER_OFFSET, FOOTER_SIZE.first + FOOTER_MARGIN, PAGE_HEIGHT - FOOTER_OFFSET)
        canvas.drawBitmap(footerBitmap, null, footerRect, null)

        val dateText = NoteUtils.formatMonthDayYear(context, date)
        val textBounds = Rect()
        textPaint.getTextBounds(dateText, 0, dateText.length, textBounds)
        // Right-aligns the date so it ends MARGIN from the right edge; a date 120 wide starts at
        // 595 - 120 - 48 = 427, with its baseline at 842 - 48 = 794.
        val textX = PAGE_WIDTH - textBounds.width() - MARGIN
        val textY = PAGE_HEIGHT - MARGIN
        canvas.drawText(dateText, textX, textY, textPaint)
    }

    // Add photos to PDF
    private fun drawPhotos(canvas: Canvas, photoPaths: ArrayList<String>) {
        val photoCount = photoPaths.size
        for (i in 0 until photoCount) {
            // A file that fails to decode is skipped, but i still advances, so its slot in the row
            // stays empty.
            val photoBitmap = BitmapFactory.decodeFile(photoPaths[i]) ?: continue
            // Each photo is 116 wide with a 13-point gap, so the left edges fall at 46, 175, 304,
            // 433 and so on.
            val left = 46 + i * PHOTO_SIZE + (if (i > 0) i * 13 else 0)
            // The photo row spans y 609..725, which is 117 points above the page bottom.
            val top = PAGE_HEIGHT - PHOTO_SIZE - 117
            val right = left + PHOTO_SIZE
            val bottom = PAGE_HEIGHT - 117
            val photoRect = Rect(left, top, right, bottom)
            canvas.drawBitmap(photoBitmap, null, photoRect, null)
        }
    }

    // Create PDF
    suspend fun createPdf(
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
        outputFileName: String,
        callback: ((Uri?, Throwable?) -> Unit)?
    ) {

        // uri and written are declared outside the try so that the finally block can report a
        // successful write.
        var uri: Uri? = null
        var written = false

        try {
            val pdfDocument = PdfDocument()
            val paint = Paint()

            paint.color = Color.BLACK
            paint.textSize = TITLE_TEXT_SIZE
            paint.typeface = textFont

            val textPaint = Paint()
            textPaint.color = Color.BLACK
            textPaint.textSize = BODY_TEXT_SIZE
            textPaint.typeface = textFont

            var pageNumber = 1
            // Pages are numbered from 1, and pageNumber is incremented each time a new page
            // starts.
            var pageInfo = PdfDocument.PageInfo.Builder(PAGE_WIDTH, PAGE_HEIGHT, pageNumber).create()
            var page = pdfDocument.startPage(pageInfo)
            var canvas = page.canvas

            // Set background and text holder images
            canvas.drawBitmap(background, null, Rect(0, 0, PAGE_WIDTH, PAGE_HEIGHT), null)
            // Only the first page uses textHolder; later pages use textHolderNoTitle.
            canvas.drawBitmap(textHolder, null, Rect(0, 0, PAGE_WIDTH, PAGE_HEIGHT), null)

            drawFooter(context, canvas, date, textPaint, footerBitmap)

            // Set title
            val circlePaint = Paint()
            circlePaint.color = hexColor
            canvas.drawCircle(60f, 60f, 15f, circlePaint)
            val titleBounds = Rect()
            paint.getTextBounds(title, 0, title.length, titleBounds)
            // Centres the title horizontally; its baseline is 48 plus the measured title height.
            val titleX = (PAGE_WIDTH - titleBounds.width()) / 2f
            val titleY = MARGIN + titleBounds.height()
            canvas.drawText(title, titleX, titleY, paint)

            // Body text starts at baseline 150 on the first page.
            var y = 150f
            val lines = text.split("\n")
            var extraLine: String? = null

            // Split note to pages
            for (line in lines) {
                // Each newline-separated line starts at the left margin; a fragment carried from a
                // cut word is put in front as its first word.
                var words = line.split(" ")
                if (extraLine != null) {
                    words = listOf(extraLine!!) + line.split(" ")
                    extraLine = null
                }
                var x = MARGIN

                for (word0 in words.indices) {
                    var word = words[word0]

                    // A 60-character word, for example, draws its first 46 characters here and
                    // keeps the other 14 in extraLine.
                    if (word.length > MAX_LINE_LENGTH) {
                        extraLine = word.substring(MAX_LINE_LENGTH)
                        word = word.substring(0, MAX_LINE_LENGTH)
                    }

                    // If the word is too long, start it from a new line
                    if (x + textPaint.measureText("$word ") > PAGE_WIDTH - MARGIN) {
                        // Wraps when the word plus a trailing space would pass 595 - 48 = 547;
                        // line height is descent minus ascent.
                        x = MARGIN
                        y += textPaint.descent() - textPaint.ascent()
                    }

                    // If the paragraph is too long, start it on the next page
                    if (y + textPaint.descent() - textPaint.ascent() > PAGE_HEIGHT - FOOTER_SIZE.second - FOOTER_OFFSET) {
                        // When the next line's bottom would pass 712, the current page is finished
                        // and a new one is set up like the first but without a title, and text
                        // resumes at baseline 53.
                        pdfDocument.finishPage(page)
                        pageNumber++
                        pageInfo = PdfDocument.PageInfo.Builder(PAGE_WIDTH, PAGE_HEIGHT, pageNumber).create()
                        page = pdfDocument.startPage(pageInfo)
                        canvas = page.canvas
                        canvas.drawBitmap(background, null, Rect(0, 0, PAGE_WIDTH, PAGE_HEIGHT), null)
                        canvas.drawBitmap(textHolderNoTitle, null, Rect(0, 0, PAGE_WIDTH, PAGE_HEIGHT), null)
                        drawFooter(context, canvas, date, textPaint, footerBitmap)

                        y = MARGIN + 5
                    }

                    canvas.drawText(word, x, y, textPaint)
                    // Advances x by the width of the word plus one space, which matches the width
                    // used for the wrap test.
                    x += textPaint.measureText("$word ")
                }

                // Each source line moves y down by one line height, so an empty line leaves a
                // blank line.
                y += textPaint.descent() - textPaint.ascent()
            }

            if (extraLine != null) {
                // A fragment still carried after the last line is drawn one line below y at the
                // left margin.
                canvas.drawText(extraLine!!, MARGIN, y + textPaint.descent() - textPaint.ascent(), textPaint)
            }

            // Photos go on a new page when the text already reaches their row.
            val textBottom = if (extraLine != null) y + 2 * textPaint.descent() - textPaint.ascent() else y + textPaint.ascent()
            // The photo row's top is 842 - 116 - 117 = 609; when the estimated text bottom passes
            // it, the photos go on a new page. With no photos, this step and the new page are
            // skipped.
            if (photoPaths.isNotEmpty() && textBottom > PAGE_HEIGHT - PHOTO_SIZE - 117) {
                pdfDocument.finishPage(page)
                pageNumber++
                pageInfo = PdfDocument.PageInfo.Builder(PAGE_WIDTH, PAGE_HEIGHT, pageNumber).create()
                page = pdfDocument.startPage(pageInfo)
                canvas = page.canvas
                canvas.drawBitmap(background, null, Rect(0, 0, PAGE_WIDTH, PAGE_HEIGHT), null)
                canvas.drawBitmap(textHolderNoTitle, null, Rect(0, 0, PAGE_WIDTH, PAGE_HEIGHT), null)
                drawFooter(context, canvas, date, textPaint, footerBitmap)
            }

            // Add photos to PDF
            drawPhotos(canvas, photoPaths)

            // Finishes the last page so that every startPage has a matching finishPage before
            // writeTo.
            pdfDocument.finishPage(page)

            // Define content values for MediaStore
            val resolver = context.contentResolver
            val contentValues = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, outputFileName)
                put(MediaStore.MediaColumns.MIME_TYPE, "application/pdf")
                // The file lands in Documents under a folder named after the app.
                put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOCUMENTS + "/" + context.getString(R.string.app_name))
            }

            // Get content URI
            uri = resolver.insert(MediaStore.Files.getContentUri("external"), contentValues)

            // Write PDF content to URI
            if (uri != null) {
                // Writing happens inside the try, so any exception here reaches the catch and
                // produces the error callback.
                val outputStream = resolver.openOutputStream(uri)
                // use closes the stream once writeTo returns or throws.
                outputStream.use { pdfDocument.writeTo(it) }
                pdfDocument.close()

                // Update MediaStore
                MediaScannerConnection.scanFile(
                    context,
                    arrayOf(outputStream.toString()),
                    null
                ) { path, uri -> onScanCompleted(path, uri) }
                // written is set only after the write and the scan request, so the finally block
                // reports the URI only on this path.
                written = true
            } else {
                // A null insert result produces the error callback; the return still runs finally,
                // where written is false.
                withContext(Dispatchers.Main) {
                    callback?.invoke(null, Throwable(context.getString(R.string.unable_to_create_pdf)))
                }
                return
            }
        } catch (exception: Exception) {
            // Every exception is reported with the same localized message, and the caught
            // exception itself is not passed on.
            withContext(Dispatchers.Main) {
                callback?.invoke(null, Throwable(context.getString(R.string.unable_to_create_pdf)))
            }
        } finally {
            // Report the inserted URI once the PDF has been written
            if (written) {
                // Every callback invocation runs on the main dispatcher.
                withContext(Dispatchers.Main) {
                    callback?.invoke(uri, null)
                }
            }
        }
    }

    /**
     * Receives media scan completion and takes no action.
     */
    private fun onScanCompleted(path: String?, uri: Uri?) {
        // Media scan completed
    }
}
