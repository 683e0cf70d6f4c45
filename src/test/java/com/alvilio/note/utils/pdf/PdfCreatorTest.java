/*
 * Checks note-to-PDF export under Robolectric, with ShadowPdfDocument writing a small PDF that
 * records the page count and page sizes. export registers a stream for the next MediaStore Files
 * insert, runs the given action, and waits for a new toast as the sign that the background write
 * finished. One test exports from the editor menu into the app's Documents folder and then opens
 * the file through the offer dialog. Others use native graphics for real text metrics to check
 * page breaks for long text and for text reaching the photo row, and check that a missing photo is
 * skipped.
 */
package com.alvilio.note.utils.pdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import com.alvilio.note.R;
import com.alvilio.note.activities.noteActivity.NoteActivity;
import com.alvilio.note.activities.noteActivity.NoteViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

import app.dialog.OpenPdfDialog;
import app.notes.storage.NoteStorage;
import app.notes.storage.NoteStore;
import note.alvilio.com.shared.FileMethods;
import notes.model.NoteRecord;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPdfDocument.class)
public class PdfCreatorTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every export in a test goes through this one resolver, so the count of its inserts tells
     * which URI the next export gets.
     */
    private final ShadowContentResolver resolver = shadowOf(app.getContentResolver());

    /** runs the export and returns the PDF it wrote to its MediaStore entry */
    private String export(Runnable start) throws InterruptedException {
        ByteArrayOutputStream pdf = new ByteArrayOutputStream();
        // The shadow resolver numbers inserts from 1, so size()+1 is the next one; with no earlier
        // insert this is .../1, and the second export in one test gets .../2.
        resolver.registerOutputStream(Uri.parse(MediaStore.Files.getContentUri("external") + "/" + (resolver.getInsertStatements().size() + 1)), pdf);
        // The toast count is taken before starting, so only a toast shown by this export ends the
        // wait.
        int toasts = ShadowToast.shownToastCount();
        start.run();
        // Waits at most about five seconds, idling the main looper on each pass so results posted
        // back from the worker can run.
        for (int i = 0; i < 500 && ShadowToast.shownToastCount() == toasts; i++) { // written off the main thread
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Decoding with the default charset is enough because the shadow writes only ASCII.
        return pdf.toString();
    }

    @Test
    public void noteWithTextAndPhotoIsExportedAsOnePageToTheAppsDocumentsFolder() throws Exception {
        File photo = FileMethods.createInternalPNGFile(app);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A real 20 by 20 PNG is written so decoding the photo succeeds.
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        NoteStorage.loadData(app);
        NoteStore.notes.add(new NoteRecord(0, "Trip", new ArrayList<>(Arrays.asList("pack the tent\nbuy gas")), new ArrayList<>(Arrays.asList(false)),
                0, new ArrayList<>(Arrays.asList(photo.getAbsolutePath())), false, 4000L, new Date(4000L), false, false, false));
        NoteActivity editor = Robolectric.buildActivity(NoteActivity.class, new Intent(app, NoteActivity.class)
                .putExtra("INTENT_NOTE_ID", 4000L)).setup().get();

        String pdf = export(() -> {
            editor.findViewById(R.id.note_button_menu).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.pdf_holder).performClick();
        });
        // One page of 595 by 842 points, which is A4.
        assertTrue(pdf.startsWith("%PDF-") && pdf.contains("/Count 1>>") && pdf.contains("/MediaBox[0 0 595 842]"));
        ContentValues entry = resolver.getInsertStatements().get(0).getContentValues();
        // The entry goes under Documents in a folder named after the app.
        assertEquals("Documents/" + app.getString(R.string.app_name), entry.get(MediaStore.MediaColumns.RELATIVE_PATH));
        // The file name is the title, an underscore and 4000, the value the note was created with,
        // plus ".pdf".
        assertEquals("Trip_4000.pdf", entry.get(MediaStore.MediaColumns.DISPLAY_NAME));

        // then the editor offers to open it
        for (int i = 0; i < 500 && !(ShadowDialog.getLatestDialog() instanceof OpenPdfDialog); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOpen).performClick();
        // Opening starts an ACTION_VIEW intent typed as a PDF.
        Intent view = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real text metrics
    public void longNoteBreaksOntoASecondPage() throws Exception {
        // lines run from y 150 down to the footer at 712, about 25 of them on the first page
        assertTrue(exportLines(30).contains("/Count 2>>"));
        assertTrue(exportLines(20).contains("/Count 1>>"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real text metrics
    public void photosGoOnANewPageWhenTheTextReachesTheirRow() throws Exception {
        // the photo row starts at y 609; 23 lines end below it, 20 lines above it
        File photo = FileMethods.createInternalPNGFile(app);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertTrue(exportLines(23).contains("/Count 1>>"));
        // The same 23 lines plus a photo need a second page, so the break comes from the photo row
        // and not from text length.
        assertTrue(exportLines(23, photo.getAbsolutePath()).contains("/Count 2>>"));
        assertTrue(exportLines(20, photo.getAbsolutePath()).contains("/Count 1>>"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // decoding a missing file gives null
    public void aPhotoThatIsGoneIsLeftOutAndTheRestIsExported() throws Exception {
        Bitmap art = Bitmap.createBitmap(595, 842, Bitmap.Config.ARGB_8888);
        // generatePDF is called directly on a fresh NoteViewModel with page-sized art bitmaps and
        // the path of a file that was never created; the output must still be a one-page PDF.
        String pdf = export(() -> new NoteViewModel().generatePDF(app, "Trip", 0, Typeface.DEFAULT, new Date(), "line",
                new ArrayList<>(Arrays.asList(new File(app.getFilesDir(), "gone.png").getAbsolutePath())), art, art, art, art, "Trip.pdf"));
        assertTrue(pdf.startsWith("%PDF-") && pdf.contains("/Count 1>>"));
    }

    /**
     * Builds a body of n lines of "line" joined by newlines, so 3 gives "line\nline\nline", with
     * any photo paths passed along.
     */
    private String exportLines(int lines, String... photos) throws InterruptedException {
        Bitmap art = Bitmap.createBitmap(595, 842, Bitmap.Config.ARGB_8888);
        return export(() -> new NoteViewModel().generatePDF(app, "Trip", 0, Typeface.DEFAULT, new Date(),
                String.join("\n", Collections.nCopies(lines, "line")), new ArrayList<>(Arrays.asList(photos)), art, art, art, art, "Trip.pdf"));
    }
}
