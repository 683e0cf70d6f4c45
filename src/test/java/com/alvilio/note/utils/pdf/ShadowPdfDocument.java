/*
 * Pages must be started and finished one at a time: nativeStartPage keeps the page size in a
 * single static slot and returns a raster canvas handle for drawing. nativeFinishPage then appends
 * that size to the document's own page list. nativeWriteTo turns the list into a catalog, a page
 * tree and one page object per finished page, followed by a cross-reference table of byte offsets
 * and a trailer. Only page sizes survive, so a test can read the page count and MediaBox from the
 * text.
 */
package com.alvilio.note.utils.pdf;

import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for PdfDocument's native side (Skia's PDF back end), which Robolectric does not carry:
 * keeps each finished page's size and writes the pages as a plain PDF of blank pages.
 */
@Implements(PdfDocument.class)
public class ShadowPdfDocument {
    /**
     * Static because nativeStartPage is static and gets no instance; the slot is shared by all
     * documents, so only one page can be open at a time.
     */
    private static int[] startedPage;
    private final List<int[]> pages = new ArrayList<>();

    @Implementation
    protected long nativeCreateDocument() { return 1; }

    @Implementation
    protected static long nativeStartPage(long document, int width, int height, int left, int top, int right, int bottom) {
        startedPage = new int[]{width, height};
        // The returned handle is what the page is drawn through, so drawing calls work without a
        // PDF back end.
        return ReflectionHelpers.callStaticMethod(Canvas.class, "nInitRaster", ClassParameter.from(long.class, 0L));
    }

    /**
     * The stored array needs no copy because every started page creates a new one.
     */
    @Implementation
    protected void nativeFinishPage(long document) { pages.add(startedPage); }

    @Implementation
    protected void nativeClose(long document) { }

    @Implementation
    protected void nativeWriteTo(long document, OutputStream out, byte[] chunk) throws IOException {
        ByteArrayOutputStream pdf = new ByteArrayOutputStream();
        List<Integer> offsets = new ArrayList<>();
        StringBuilder kids = new StringBuilder();
        // Objects are numbered 1 for the catalog, 2 for the page tree and from 3 for pages, so two
        // pages give kids "3 0 R 4 0 R ".
        for (int i = 0; i < pages.size(); i++) kids.append(i + 3).append(" 0 R ");
        List<String> objects = new ArrayList<>();
        objects.add("<</Type/Catalog/Pages 2 0 R>>");
        objects.add("<</Type/Pages/Kids[" + kids + "]/Count " + pages.size() + ">>");
        for (int[] size : pages) objects.add("<</Type/Page/Parent 2 0 R/MediaBox[0 0 " + size[0] + " " + size[1] + "]>>");
        write(pdf, "%PDF-1.4\n");
        for (int i = 0; i < objects.size(); i++) {
            // Each object's starting byte offset is recorded before it is written, for the
            // cross-reference table.
            offsets.add(pdf.size());
            write(pdf, (i + 1) + " 0 obj\n" + objects.get(i) + "\nendobj\n");
        }
        int xref = pdf.size();
        // The table counts one more entry than there are objects, for the free entry 0 with
        // generation 65535.
        write(pdf, "xref\n0 " + (objects.size() + 1) + "\n0000000000 65535 f \n");
        // Each entry is exactly 20 bytes: a 10-digit offset, a space, a 5-digit generation, a
        // space, "n", a space and a newline.
        for (int offset : offsets) write(pdf, String.format("%010d 00000 n \n", offset));
        // Size matches the table's entry count, and startxref gives the byte offset at which the
        // table begins.
        write(pdf, "trailer\n<</Size " + (objects.size() + 1) + "/Root 1 0 R>>\nstartxref\n" + xref + "\n%%EOF\n");
        pdf.writeTo(out);
    }

    private static void write(ByteArrayOutputStream pdf, String text) {
        // US-ASCII encodes one byte per character, so text.length() is the byte count for the
        // ASCII text written here.
        pdf.write(text.getBytes(StandardCharsets.US_ASCII), 0, text.length());
    }
}
