package com.alvilio.note.utils.pdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import com.alvilio.note.activities.noteActivity.NoteViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

import note.alvilio.com.shared.FileMethods;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPdfDocument.class)
public class PdfCreatorTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** the note exported as the editor does it; returns the PDF written to MediaStore */
    private String export(String text, ArrayList<String> media) throws InterruptedException {
        ShadowContentResolver resolver = shadowOf(app.getContentResolver());
        ByteArrayOutputStream pdf = new ByteArrayOutputStream();
        int toasts = ShadowToast.shownToastCount();
        resolver.registerOutputStream(Uri.parse(MediaStore.Files.getContentUri("external") + "/" + (resolver.getInsertStatements().size() + 1)), pdf);
        Bitmap art = Bitmap.createBitmap(595, 842, Bitmap.Config.ARGB_8888);
        new NoteViewModel().generatePDF(app, "Trip", 0xFF4CAF50, Typeface.DEFAULT, new Date(), text,
                PdfHelperKt.filterMedia(app, media), art, art, art, art, "Trip.pdf");
        for (int i = 0; i < 500 && ShadowToast.shownToastCount() == toasts; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return pdf.toString();
    }

    @Test
    public void noteWithTextAndPhotoIsOnePageInTheAppsDocumentsFolder() throws Exception {
        File photo = FileMethods.createInternalPNGFile(app);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        String pdf = export("pack the tent\nbuy gas", new ArrayList<>(Arrays.asList(photo.getAbsolutePath())));
        assertTrue(pdf.startsWith("%PDF-") && pdf.contains("/Count 1>>") && pdf.contains("/MediaBox[0 0 595 842]"));
        assertEquals("Documents/" + app.getString(com.alvilio.note.R.string.app_name),
                shadowOf(app.getContentResolver()).getInsertStatements().get(0).getContentValues().get(MediaStore.MediaColumns.RELATIVE_PATH));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real text metrics
    public void longNoteBreaksOntoASecondPage() throws Exception {
        // lines run from y 150 down to the footer at 712, about 25 of them on the first page
        assertTrue(export(String.join("\n", Collections.nCopies(30, "line")), new ArrayList<>()).contains("/Count 2>>"));
        assertTrue(export(String.join("\n", Collections.nCopies(20, "line")), new ArrayList<>()).contains("/Count 1>>"));
    }
}
