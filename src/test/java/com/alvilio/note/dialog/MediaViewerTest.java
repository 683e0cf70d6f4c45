/*
 * Drives the note editor's media viewer under Robolectric, using a note that holds a photo and a
 * text file. The note is appended to the in-memory note list, the editor is opened on it, and the
 * first media tile is tapped to show the viewer dialog. The viewer's save button must copy the
 * photo's bytes into the stream registered for the gallery. Its next button must move to the text
 * file, and its open button must start an activity whose wrapped intent carries the file's content
 * URI and plain-text type.
 */
package com.alvilio.note.dialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvilio.note.R;
import com.alvilio.note.activities.noteActivity.NoteActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import app.notes.storage.NoteStorage;
import app.notes.storage.NoteStore;
import note.alvilio.com.shared.FileMethods;
import notes.model.NoteRecord;

@RunWith(RobolectricTestRunner.class)
public class MediaViewerTest {

    @Test
    public void photoIsSavedToTheGalleryAndTheNextItemOpenedInAnotherApp() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        // Loading first fills NoteStore.notes, and the test note is then appended to it; its 3000L
        // is the same id later passed as INTENT_NOTE_ID, which is how the editor is opened on it.
        NoteStorage.loadData(app);
        File photo = FileMethods.createInternalPNGFile(app);
        // Three known bytes let the gallery copy be compared byte for byte; they need not form a
        // real image.
        try (FileOutputStream out = new FileOutputStream(photo)) { out.write(new byte[]{1, 2, 3}); }
        ByteArrayOutputStream gallery = new ByteArrayOutputStream();
        // The shadow resolver numbers inserted rows from 1 (PdfCreatorTest's export relies on the
        // same rule), so the save's first insert into the images collection gets this URI and its
        // write lands in gallery.
        shadowOf(app.getContentResolver()).registerOutputStream(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), gallery);
        File doc = new File(photo.getParentFile(), "list.txt");
        // Only the name and MIME type of this file are checked, so an empty file is enough.
        doc.createNewFile();
        NoteStore.notes.add(new NoteRecord(0, "Docs", new ArrayList<>(Arrays.asList("")), new ArrayList<>(Arrays.asList(false)), 0,
                new ArrayList<>(Arrays.asList(photo.getAbsolutePath(), doc.getAbsolutePath())), false, 3000L, new Date(3000L), false, false, false));
        NoteActivity editor = Robolectric.buildActivity(NoteActivity.class, new Intent(app, NoteActivity.class)
                .putExtra("INTENT_NOTE_ID", 3000L)).setup().get();
        RecyclerView media = editor.findViewById(R.id.note_media_recycler);
        // Measuring and laying out with fixed bounds makes the RecyclerView bind its view holders;
        // without this findViewHolderForAdapterPosition returns null.
        media.measure(0, 0);
        media.layout(0, 0, 1000, 1000);
        media.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The viewer is shown through the main looper, so the looper is idled before
        // getLatestDialog reads it.
        ShadowLooper.idleMainLooper();
        Dialog viewer = ShadowDialog.getLatestDialog();

        viewer.findViewById(R.id.entry_item_photo_show_save).performClick();
        assertArrayEquals(new byte[]{1, 2, 3}, gallery.toByteArray());
        viewer.findViewById(R.id.entry_item_photo_next).performClick();
        assertEquals("list.txt", ((TextView) viewer.findViewById(R.id.media_zoom_file_name)).getText().toString());
        viewer.findViewById(R.id.media_zoom_file_open_button).performClick();

        // The started activity wraps the real view intent under EXTRA_INTENT, as a chooser does,
        // so that inner intent is unwrapped before its URI and type are checked.
        Intent view = shadowOf(editor).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("content://com.tormevel.my.color.note.notepad/media/list.txt", view.getData().toString());
        assertEquals("text/plain", view.getType());
    }
}
