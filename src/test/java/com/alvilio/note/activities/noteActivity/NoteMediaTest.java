package com.alvilio.note.activities.noteActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvilio.note.R;
import com.alvilio.note.activities.DrawActivity;
import com.alvilio.note.helpers.ScreenMetrics;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import app.notes.storage.NoteStorage;
import app.notes.storage.NoteStore;

import note.alvilio.com.shared.FileMethods;

import notes.model.NoteRecord;

@RunWith(RobolectricTestRunner.class)
public class NoteMediaTest {

    private Application app;

    @Before
    public void loadNotes() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO);
        NoteStorage.loadData(app);
    }

    private NoteActivity openNewNote() {
        return Robolectric.buildActivity(NoteActivity.class, new Intent(app, NoteActivity.class)
                .putExtra("NEW_NOTE_TYPE_INTENT_EXTRAS", 0)).setup().get();
    }

    private void pickMedia(NoteActivity editor, int button) {
        editor.findViewById(R.id.note_button_add).performClick();
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
    }

    @Test
    public void drawingSavedInDrawActivityBecomesAMediaItemOfTheNote() {
        NoteActivity editor = openNewNote();
        pickMedia(editor, R.id.draw_btn);
        ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(DrawActivity.class.getName(), request.intent.getComponent().getClassName());

        ActivityController<DrawActivity> draw = Robolectric.buildActivity(DrawActivity.class, request.intent).setup();
        draw.get().findViewById(R.id.save_button).performClick();
        ShadowActivity shadowDraw = shadowOf(draw.get());
        assertEquals(Activity.RESULT_OK, shadowDraw.getResultCode());
        shadowOf(editor).receiveResult(request.intent, shadowDraw.getResultCode(), shadowDraw.getResultIntent());
        editor.onBackPressed();

        NoteStorage.loadData(app);
        String path = NoteStore.notes.get(0).getMediaFilePaths().get(0);
        assertTrue(path.endsWith(".png") && new File(path).length() > 0);
    }

    @Test
    public void deletingAMediaItemInTheViewerRemovesItsFile() throws IOException {
        File photo = FileMethods.createInternalPNGFile(app);
        try (FileOutputStream out = new FileOutputStream(photo)) { out.write(new byte[]{1, 2, 3}); }
        NoteStore.notes.add(new NoteRecord(0, "Photo", new ArrayList<>(Arrays.asList("")), new ArrayList<>(Arrays.asList(false)),
                0, new ArrayList<>(Arrays.asList(photo.getAbsolutePath())), false, 2000L, new Date(2000L), false, false, false));
        NoteActivity editor = Robolectric.buildActivity(NoteActivity.class, new Intent(app, NoteActivity.class)
                .putExtra("INTENT_NOTE_ID", 2000L)).setup().get();

        RecyclerView media = editor.findViewById(R.id.note_media_recycler);
        media.measure(0, 0);
        media.layout(0, 0, 1000, 1000);
        media.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowLooper.idleMainLooper();
        Dialog viewer = ShadowDialog.getLatestDialog();
        viewer.findViewById(R.id.entry_item_photo_show_delete).performClick();
        viewer.findViewById(R.id.yes_no_dialog_btn_yes).performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(!photo.exists());
        assertEquals(0, media.getAdapter().getItemCount());
        editor.onBackPressed();
        NoteStorage.loadData(app);
        assertEquals(new ArrayList<String>(), NoteStore.notes.get(0).getMediaFilePaths());
    }

    @Test
    public void voiceNoteRecordsToAFileAndShowsItsDuration() {
        NoteActivity editor = Robolectric.buildActivity(NoteActivity.class, new Intent(app, NoteActivity.class)
                .putExtra("NEW_NOTE_TYPE_INTENT_EXTRAS", 2)).setup().get();
        editor.findViewById(R.id.voice_record_btn).performClick();
        ShadowLooper.idleMainLooper(3500, TimeUnit.MILLISECONDS);
        editor.findViewById(R.id.voice_record_btn).performClick();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);

        assertEquals("00:03", ((TextView) editor.findViewById(R.id.voice_record_timer)).getText().toString());
        editor.onBackPressed();
        NoteStorage.loadData(app);
        NoteRecord note = NoteStore.notes.get(0);
        assertEquals(2, note.getNoteType());
        assertTrue(note.getMediaFilePaths().get(0).endsWith(".3gp") && new File(note.getMediaFilePaths().get(0)).exists());
    }

    @Test
    public void galleryImageIsCroppedIntoTheAppsFilesAndListed() throws Exception {
        File picked = new File(app.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        NoteActivity editor = openNewNote();
        ScreenMetrics.getInstance().measure(editor.getWindowManager().getDefaultDisplay());
        pickMedia(editor, R.id.gallery_btn);
        ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        shadowOf(editor).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        editor.findViewById(R.id.crop_button).performClick();
        RecyclerView media = editor.findViewById(R.id.note_media_recycler);
        for (int i = 0; i < 50 && media.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        editor.onBackPressed();

        NoteStorage.loadData(app);
        String path = NoteStore.notes.get(0).getMediaFilePaths().get(0);
        assertEquals(FileMethods.getBackupJsonFile(app).getParentFile(), new File(path).getParentFile());
        assertTrue(path.endsWith(".png") && new File(path).length() > 0);
    }

    @Test
    @Config(shadows = ShadowPdfPages.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real text metrics, which the page breaks follow
    public void pdfOfALongNoteBreaksOntoASecondPage() throws Exception {
        StringBuilder text = new StringBuilder("line 1");
        for (int i = 2; i <= 30; i++) text.append("\nline ").append(i); // 25 lines fit under the title, the rest go on page 2
        NoteStore.notes.add(new NoteRecord(0, "Long", new ArrayList<>(Arrays.asList(text.toString())), new ArrayList<>(Arrays.asList(false)),
                0, new ArrayList<>(), false, 3000L, new Date(3000L), false, false, false));
        Robolectric.setupContentProvider(OneDocumentMediaStore.class, MediaStore.AUTHORITY);
        ByteArrayOutputStream pdf = new ByteArrayOutputStream();
        shadowOf(app.getContentResolver()).registerOutputStream(OneDocumentMediaStore.DOCUMENT, pdf);
        NoteActivity editor = Robolectric.buildActivity(NoteActivity.class, new Intent(app, NoteActivity.class)
                .putExtra("INTENT_NOTE_ID", 3000L)).setup().get();
        editor.findViewById(R.id.note_button_menu).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.pdf_holder).performClick();
        for (int i = 0; i < 50 && pdf.size() == 0; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("%PDF pages=2", pdf.toString());
    }

    /** a media store that files every inserted document under one uri */
    public static class OneDocumentMediaStore extends android.content.ContentProvider {
        static final Uri DOCUMENT = ContentUris.withAppendedId(MediaStore.Files.getContentUri("external"), 1);
        @Override public boolean onCreate() { return true; }
        @Override public Uri insert(Uri uri, android.content.ContentValues values) { return DOCUMENT; }
        @Override public android.database.Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, android.content.ContentValues v, String s, String[] a) { return 0; }
    }
}
