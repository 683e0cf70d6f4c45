/*
 * Renders a note into a multi-page PDF of 595 by 842 points and saves it to shared Documents
 * storage through MediaStore. createPdf draws page one with the background, the titled text
 * holder, the notebook color circle, the centered title and the shared footer, then flows the text
 * word by word. When a line would run into the footer it opens a new page with the untitled
 * holder. Photos sit in one row above the footer, on a fresh page when the text already reaches
 * that row. drawLogoAndDate is repeated on every page.
 */
package com.alvilio.note.utils.pdf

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
import android.util.Log
import android.widget.Toast

import com.alvilio.note.R

import java.util.Date

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import note.alvilio.com.shared.NoteMethods

object PdfCreator {
    /**
     * Every page and every full-page bitmap rectangle uses this 595 by 842 size, which is A4
     * portrait in PDF points.
     */
    private const val pageWidth = 595
    private const val pageHeight = 842

    private const val titleSize = 22f
    private const val textContentSize = 19f

    private const val photoSize = 116
    /**
     * Logo width and height. Its top edge, 842 - 96 - 34 = 712, is also the lowest point the text
     * flow lets a line reach.
     */
    private val logoSize = Pair(207, 96)
    private const val logoLeftOffset = 13
    private const val logoBottomOffset = 34

    private const val textMargin = 48f

    /**
     * Words longer than this many characters are cut. The first 46 characters are drawn in place
     * and the rest is carried forward.
     */
    private const val wordLengthLimit = 46

    /**
     * Returns the MediaStore uri of the written file, or null when any step throws. Drawing and
     * saving run on the caller's dispatcher, and only the toast switches to Main.
     */
    suspend fun createPdf(
        context: Context,
        title: String,
        hexColor: Int,
        textFont: Typeface?,
        date: Date?,
        text: String,
        photoPaths: ArrayList<String>,
        background: Bitmap,
        textHolder: Bitmap,
        textHolderNoTitle: Bitmap,
        footerBitmap: Bitmap,
        outputFileName: String
    ): Uri? {
        var saved: Uri? = null
        try {
            Log.v("PDF_TEST", "------------------------------------------------")
            Log.v("PDF_TEST", title + " \n " + text + " \n " + hexColor)
            val pdfDocument = PdfDocument()
            // Paint pages text
            // Title
            var titlePaint = Paint()
            titlePaint.color = Color.BLACK
            titlePaint.textSize = titleSize
            titlePaint.typeface = textFont
            val layoutPaint = Paint()
            layoutPaint.color = Color.BLACK
            layoutPaint.textSize = textContentSize
            layoutPaint.typeface = textFont

            var currentPageNumber = 1
            var pageInfo = PdfDocument.PageInfo.Builder(
                pageWidth,
                pageHeight,
                currentPageNumber
            ).create()
            var page: PdfDocument.Page = pdfDocument.startPage(pageInfo)
            var canvas: Canvas = page.canvas
            // Draw Page Background
            canvas.drawBitmap(background, null, Rect(0, 0, pageWidth, pageHeight), null)
            // Draw Page Header
            canvas.drawBitmap(textHolder, null, Rect(0, 0, pageWidth, pageHeight), null)
            // Draw footer
            drawLogoAndDate(context, canvas, date, layoutPaint, footerBitmap)

            // Draw Notebook Circle
            var notebookColorPaint = Paint()
            notebookColorPaint.color = hexColor
            canvas.drawCircle(60f, 60f, 15f, notebookColorPaint)

            // Draw note Title
            val titleRect = Rect()
            titlePaint.getTextBounds(title, 0, title.length, titleRect)
            // The baseline sits one title-bound height below the 48 margin. The x position centers
            // the title, so a 200-wide title starts at (595 - 200) / 2 = 197.5.
            val titleBaselineY = textMargin + titleRect.height()
            canvas.drawText(title, (pageWidth - titleRect.width()) / 2f, titleBaselineY, titlePaint)

            // Draw page text
            val contentText = text.split("\n")
            // Baseline of the current text line. Page one starts at 150, below the header and
            // title, while later pages restart at 53.
            var firstTextHeight = 150f
            // Remainder of an over-long word, carried over to the start of the next line
            var keepWord: String? = null
            var wordListCalculated: List<String>

            for (i in contentText.indices) {
                // A carried remainder becomes the first word of the next paragraph. It is measured
                // and wrapped like any word, and it is cut again if it still exceeds the limit.
                wordListCalculated = if (keepWord != null) {
                    listOf(keepWord).plus(contentText[i].split(" "))
                } else {
                    contentText[i].split(" ")
                }
                keepWord = null

                var currentWidth = 0f + textMargin
                for (word in wordListCalculated) {
                    var processedWord = word
                    if (word.length > wordLengthLimit) {
                        processedWord = word.substring(0, wordLengthLimit)
                        keepWord = word.substring(wordLengthLimit)
                    }
                    val wordWidth = layoutPaint.measureText(processedWord + " ")
                    // The line wraps when the word plus its trailing space would pass x 547 (595 -
                    // 48), and the cursor goes back to x 48.
                    if (currentWidth + wordWidth > pageWidth - textMargin) {
                        firstTextHeight += layoutPaint.descent() - layoutPaint.ascent()
                        currentWidth = 0f + textMargin
                    }
                    // A new page opens when the next line's bottom would cross 712. The check runs
                    // for every word after the wrap step, so a page can break in the middle of a
                    // paragraph.
                    if (firstTextHeight + layoutPaint.descent() - layoutPaint.ascent() > pageHeight - logoSize.second - logoBottomOffset) {
                        pdfDocument.finishPage(page)
                        currentPageNumber++
                        pageInfo = PdfDocument.PageInfo.Builder(
                            pageWidth,
                            pageHeight,
                            // if the next text doesn't fit in this page create a new page with the page number increment.
                            currentPageNumber
                        ).create()
                        page = pdfDocument.startPage(pageInfo)
                        canvas = page.canvas
                        // Draw Page Background
                        canvas.drawBitmap(
                            background,
                            null,
                            Rect(0, 0, pageWidth, pageHeight),
                            null
                        )
                        // Draw text holder without title
                        canvas.drawBitmap(
                            textHolderNoTitle,
                            null,
                            Rect(0, 0, pageWidth, pageHeight),
                            null
                        )
                        // Draw footer
                        drawLogoAndDate(context, canvas, date, layoutPaint, footerBitmap)

                        // Later pages have no title, so text resumes just below the top margin at
                        // 48 + 5 = 53.
                        firstTextHeight = 0f + textMargin + 5
                    }
                    canvas.drawText(processedWord, currentWidth, firstTextHeight, layoutPaint)
                    currentWidth += wordWidth
                }
                // Every paragraph ends with a line advance, so an empty paragraph from "\n\n"
                // leaves a blank line.
                firstTextHeight += layoutPaint.descent() - layoutPaint.ascent()
            }
            // A remainder left by the last paragraph has no following paragraph to carry it. It is
            // drawn at x 48 one line below the last baseline instead.
            if (keepWord != null) {
                canvas.drawText(
                    keepWord,
                    textMargin,
                    firstTextHeight + layoutPaint.descent() - layoutPaint.ascent(),
                    layoutPaint
                )
            }
            // Photos go on a new page when the text already reaches their row.
            val textBottom = if (keepWord != null) firstTextHeight + 2 * layoutPaint.descent() - layoutPaint.ascent() else firstTextHeight + layoutPaint.ascent()
            // 609 is the top of the photo row (842 - 116 - 117). The extra page gets the untitled
            // holder and the footer, but no text.
            if (photoPaths.isNotEmpty() && textBottom > pageHeight - photoSize - 117) {
                pdfDocument.finishPage(page)
                currentPageNumber++
                pageInfo = PdfDocument.PageInfo.Builder(pageWidth, pageHeight, currentPageNumber).create()
                page = pdfDocument.startPage(pageInfo)
                canvas = page.canvas
                canvas.drawBitmap(background, null, Rect(0, 0, pageWidth, pageHeight), null)
                canvas.drawBitmap(textHolderNoTitle, null, Rect(0, 0, pageWidth, pageHeight), null)
                drawLogoAndDate(context, canvas, date, layoutPaint, footerBitmap)
            }

            // Draw page image
            drawPhotos(canvas, photoPaths)

            // Finish the last page of the PDF document
            pdfDocument.finishPage(page)
            // Create a new MediaStore entry for the PDF file.
            val resolver = context.contentResolver
            // The entry gets the given display name, the PDF MIME type, and a place under
            // Documents/<app name> in shared storage.
            val contentValues = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, outputFileName)
                put(MediaStore.MediaColumns.MIME_TYPE, "application/pdf")
                put(
                    MediaStore.MediaColumns.RELATIVE_PATH,
                    Environment.DIRECTORY_DOCUMENTS + "/" + context.getString(R.string.app_name)
                )
            }
            // If insert returns null, the !! throws, the catch logs it and the method returns
            // null.
            val uri = resolver.insert(MediaStore.Files.getContentUri("external"), contentValues)
            val outputStream = resolver.openOutputStream(uri!!)

            // use closes the stream after writeTo, even when writeTo throws.
            outputStream.use { pdfDocument.writeTo(it) }
            pdfDocument.close()
            // saved is set only after the write succeeds, so both the toast in finally and the
            // return value depend on a finished write.
            saved = uri
            MediaScannerConnection.scanFile(
                context,
                arrayOf(outputStream.toString()),
                null
            ) { _, _ -> }
        } catch (ex: Exception) {
            Log.e("PDF_TEST", "exception: " + ex.message)
        } finally {
            // The toast is shown only when the file was saved. It must be shown on the main
            // thread.
            if (saved != null) withContext(Dispatchers.Main) {
                Toast.makeText(
                    context,
                    context.getString(R.string.file_saved) + "\n" + "/${Environment.DIRECTORY_DOCUMENTS}/${
                        context.getString(
                            R.string.app_name
                        )
                    }/" + outputFileName,
                    Toast.LENGTH_LONG
                ).show()
            }
        }
        return saved
    }

    /**
     * Each decodable path is drawn as a 116-point square. All squares sit in one row whose bottom
     * is 117 above the page bottom. Left edges step by 129 from 46 (46, 175, 304, 433), so four
     * photos end at x 549. A path that fails to decode is skipped but still uses up its slot.
     */
    private fun drawPhotos(canvas: Canvas, photoPaths: ArrayList<String>) {
        var leftPos: Int
        var imgWidth: Int
        var imgHeight = photoSize
        for (i in photoPaths.indices) {
            val bitmap = BitmapFactory.decodeFile(photoPaths[i]) ?: continue
            leftPos = i * photoSize + 46
            if (i > 0) leftPos += i * 13
            imgWidth = leftPos + photoSize
            canvas.drawBitmap(
                bitmap,
                null,
                Rect(
                    leftPos,
                    pageHeight - imgHeight - 117,
                    imgWidth,
                    pageHeight - 117
                ),
                null
            )
        }
    }

    /**
     * The footer bitmap is scaled into x 13..220, y 712..808. The note's date string is drawn on
     * baseline 794, with its right edge 48 points in from the page edge.
     */
    private fun drawLogoAndDate(
        context: Context,
        canvas: Canvas,
        date: Date?,
        layoutPaint: Paint,
        footerBitmap: Bitmap
    ) {
        canvas.drawBitmap(
            footerBitmap,
            null,
            Rect(
                logoLeftOffset,
                pageHeight - logoSize.second - logoBottomOffset,
                logoSize.first + logoLeftOffset,
                pageHeight - logoBottomOffset
            ),
            null
        )
        val footerText = NoteMethods.getNoteDateWithYearString(context, date)
        val footerTextRect = Rect()
        layoutPaint.getTextBounds(footerText, 0, footerText.length, footerTextRect)
        val footerBaselineY = pageHeight - textMargin
        val footerWidth = (pageWidth - footerTextRect.width()) - textMargin
        canvas.drawText(footerText, footerWidth, footerBaselineY, layoutPaint)
    }
}
