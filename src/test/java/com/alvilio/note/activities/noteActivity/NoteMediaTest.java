/*
 * Robolectric tests drive the note editor through adding, viewing and removing media: a drawing,
 * gallery and camera images passed through the cropper, and voice recordings. Each test opens
 * NoteActivity with an intent extra, clicks through its add dialog or record buttons, and hands
 * activity results back by hand. It then leaves the note with back and reloads storage, so the
 * assertions check what was saved and not only the screen. Shared static state links the tests:
 * the NoteStore.notes list, FileProvider's folder cache cleared before each test, and
 * DeviceRecorder's flags, which each voice test sets before its activity is set up.
 */
package com.alvilio.note.activities.noteActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaRecorder;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.core.content.FileProvider;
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
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.notes.storage.NoteStorage;
import app.notes.storage.NoteStore;

import note.alvilio.com.shared.FileMethods;

import notes.model.NoteRecord;

@RunWith(RobolectricTestRunner.class)
public class NoteMediaTest {

    /**
     * Robolectric application of the current test, used as the context for intents, files and
     * storage.
     */
    private Application app;

    /**
     * Runs before every test: it clears the provider cache and grants storage and microphone
     * permissions, so the editor finds them granted without a prompt.
     */
    @Before
    public void loadNotes() throws ReflectiveOperationException {
        // FileProvider keeps each authority's folders for the process; every test has folders of its own
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // sCache is a private static field, so it needs setAccessible, and get(null) reads it
        // without an instance.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO);
        // Every test calls loadData again after leaving a note, so each assertion reads the stored
        // notes rather than in-memory edits.
        NoteStorage.loadData(app);
    }

    /**
     * setup() runs create, start and resume, so the views can be clicked as soon as this returns;
     * extra 0 opens a new note of type 0.
     */
    private NoteActivity openNewNote() {
        return Robolectric.buildActivity(NoteActivity.class, new Intent(app, NoteActivity.class)
                .putExtra("NEW_NOTE_TYPE_INTENT_EXTRAS", 0)).setup().get();
    }

    /**
     * The add button must show its dialog at once, because the chosen button is looked up in the
     * latest shown dialog straight after the click.
     */
    private void pickMedia(NoteActivity editor, int button) {
        editor.findViewById(R.id.note_button_add).performClick();
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
    }

    /** taps crop on the shown cropper, waits for the crop (written through the cropper's provider) to be listed, leaves the note */
    private static void crop(NoteActivity editor) throws InterruptedException {
        // Pending main-thread work runs first, so the cropper is shown before its crop button is
        // clicked.
        ShadowLooper.idleMainLooper();
        editor.findViewById(R.id.crop_button).performClick();
        RecyclerView media = editor.findViewById(R.id.note_media_recycler);
        // Polls at most 50 times at 100 ms, about five seconds, stopping early once the list has
        // an item. Each round idles the main looper so that a result posted by the cropper's
        // worker reaches the adapter.
        for (int i = 0; i < 50 && media.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        editor.onBackPressed();
    }

    @Test
    public void drawingSavedInDrawActivityBecomesAMediaItemOfTheNote() {
        NoteActivity editor = openNewNote();
        pickMedia(editor, R.id.draw_btn);
        // The shadow records the started activity instead of launching it, so the test starts
        // DrawActivity itself.
        ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(DrawActivity.class.getName(), request.intent.getComponent().getClassName());

        // Building DrawActivity from the recorded intent gives it the same extras the editor sent.
        ActivityController<DrawActivity> draw = Robolectric.buildActivity(DrawActivity.class, request.intent).setup();
        draw.get().findViewById(R.id.save_button).performClick();
        ShadowActivity shadowDraw = shadowOf(draw.get());
        assertEquals(Activity.RESULT_OK, shadowDraw.getResultCode());
        // Hands the drawing's result code and intent to the editor, as the system would when
        // DrawActivity finishes.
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
        // The note is put straight into the store with one media path. The same 2000L given to the
        // record is passed below as INTENT_NOTE_ID to open it.
        NoteStore.notes.add(new NoteRecord(0, "Photo", new ArrayList<>(Arrays.asList("")), new ArrayList<>(Arrays.asList(false)),
                0, new ArrayList<>(Arrays.asList(photo.getAbsolutePath())), false, 2000L, new Date(2000L), false, false, false));
        NoteActivity editor = Robolectric.buildActivity(NoteActivity.class, new Intent(app, NoteActivity.class)
                .putExtra("INTENT_NOTE_ID", 2000L)).setup().get();

        RecyclerView media = editor.findViewById(R.id.note_media_recycler);
        // A RecyclerView creates no view holders until it is measured and laid out, so position 0
        // would have no holder to click.
        media.measure(0, 0);
        media.layout(0, 0, 1000, 1000);
        media.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowLooper.idleMainLooper();
        Dialog viewer = ShadowDialog.getLatestDialog();
        viewer.findViewById(R.id.entry_item_photo_show_delete).performClick();
        // The yes button is found in the same viewer dialog, so the deletion is confirmed inside
        // it.
        viewer.findViewById(R.id.yes_no_dialog_btn_yes).performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(!photo.exists());
        assertEquals(0, media.getAdapter().getItemCount());
        editor.onBackPressed();
        NoteStorage.loadData(app);
        // An empty list after reloading shows that the removal was saved, not only dropped from
        // the adapter.
        assertEquals(new ArrayList<String>(), NoteStore.notes.get(0).getMediaFilePaths());
    }

    @Test
    public void voiceNoteRecordsToAFileAndShowsItsDuration() {
        NoteActivity editor = Robolectric.buildActivity(NoteActivity.class, new Intent(app, NoteActivity.class)
                .putExtra("NEW_NOTE_TYPE_INTENT_EXTRAS", 2)).setup().get();
        editor.findViewById(R.id.voice_record_btn).performClick();
        // The timer shows whole seconds, so 3500 ms of recording reads as "00:03".
        ShadowLooper.idleMainLooper(3500, TimeUnit.MILLISECONDS);
        editor.findViewById(R.id.voice_record_btn).performClick();
        // Three more seconds pass after stopping, yet the expected text is still "00:03", so the
        // timer must stop with the recording.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);

        assertEquals("00:03", ((TextView) editor.findViewById(R.id.voice_record_timer)).getText().toString());
        editor.onBackPressed();
        NoteStorage.loadData(app);
        NoteRecord note = NoteStore.notes.get(0);
        assertEquals(2, note.getNoteType());
        assertTrue(note.getMediaFilePaths().get(0).endsWith(".3gp") && new File(note.getMediaFilePaths().get(0)).exists());
    }

    /** MediaRecorder as a device answers: start() needs a prepared recorder; a busy microphone and a stop before any audio fail */
    @Implements(MediaRecorder.class)
    public static class DeviceRecorder extends ShadowMediaRecorder {
        /**
         * The flags are static because Robolectric creates the shadow instances itself; the tests
         * set the flags before the activity builds its recorder.
         */
        static boolean micBusy;
        static boolean noAudioYet;
        /**
         * Keeps the recorder that was prepared last, so a test can check its state after the
         * activity is gone.
         */
        static DeviceRecorder last;

        @Implementation
        protected void prepare() {
            last = this;
            // The type argument RuntimeException lets this method throw the checked IOException
            // without declaring it.
            if (micBusy) DeviceRecorder.<RuntimeException>fail(new IOException("microphone busy"));
            super.prepare();
        }

        @Implementation
        protected void start() {
            // When prepare has failed, the state never reaches STATE_PREPARED, so start throws as
            // a device would.
            if (getState() != STATE_PREPARED) throw new IllegalStateException();
            super.start();
        }

        @Implementation
        protected void stop() {
            // The check comes before super.stop(), so on failure the shadow's state stays as
            // recording.
            if (noAudioYet) throw new RuntimeException("stop failed");
            super.stop();
        }

        @SuppressWarnings("unchecked")
        private static <E extends Throwable> void fail(Throwable e) throws E {
            throw (E) e;
        }
    }

    /**
     * Both flags are set on every call, so a voice test never inherits values from an earlier
     * test.
     */
    private NoteActivity startVoiceNote(ActivityController<NoteActivity> controller, boolean micBusy, boolean noAudioYet) {
        DeviceRecorder.micBusy = micBusy;
        DeviceRecorder.noAudioYet = noAudioYet;
        NoteActivity editor = controller.setup().get();
        editor.findViewById(R.id.voice_record_btn).performClick();
        return editor;
    }

    private ActivityController<NoteActivity> voiceNote() {
        // Extra 2 opens a new voice note; the first voice test asserts that the saved note has
        // type 2.
        return Robolectric.buildActivity(NoteActivity.class, new Intent(app, NoteActivity.class).putExtra("NEW_NOTE_TYPE_INTENT_EXTRAS", 2));
    }

    @Test
    @Config(shadows = DeviceRecorder.class)
    public void aMicrophoneThatCannotBePreparedStartsNoRecording() {
        NoteActivity editor = startVoiceNote(voiceNote(), true, false);
        // A hidden record holder shows that no recording UI appeared once prepare failed.
        assertEquals(android.view.View.GONE, editor.findViewById(R.id.audio_record_holder).getVisibility());
    }

    @Test
    @Config(shadows = DeviceRecorder.class)
    public void aRecordingStoppedBeforeAnyAudioAddsNoMediaItem() {
        NoteActivity editor = startVoiceNote(voiceNote(), false, true);
        editor.findViewById(R.id.audio_record_stop).performClick();
        ((TextView) editor.findViewById(R.id.note_title)).setText("Call");
        editor.onBackPressed();
        NoteStorage.loadData(app);
        assertEquals(new ArrayList<String>(), NoteStore.notes.get(0).getMediaFilePaths());
    }

    @Test
    @Config(shadows = DeviceRecorder.class)
    public void closingTheEditorWhileRecordingReleasesTheRecorder() {
        ActivityController<NoteActivity> controller = voiceNote();
        startVoiceNote(controller, false, false);
        // Runs the full teardown while the recording is still going; the recorder prepared last
        // must end up released.
        controller.pause().stop().destroy();
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, DeviceRecorder.last.getState());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real bitmaps: the cropper's worker writes its crop through its own provider
    public void galleryImageIsCroppedIntoTheAppsFilesAndListed() throws Exception {
        File picked = new File(app.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            // An 80 by 60 PNG, which needs the native graphics mode to be encoded for real.
            Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        NoteActivity editor = openNewNote();
        ScreenMetrics.getInstance().measure(editor.getWindowManager().getDefaultDisplay());
        pickMedia(editor, R.id.gallery_btn);
        ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        // Returns the picked file as a file URI, as a gallery result would carry it.
        shadowOf(editor).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        crop(editor);

        NoteStorage.loadData(app);
        String path = NoteStore.notes.get(0).getMediaFilePaths().get(0);
        // The crop must land in the same folder as the backup JSON file, the app's own files
        // folder.
        assertEquals(FileMethods.getBackupJsonFile(app).getParentFile(), new File(path).getParentFile());
        assertTrue(path.endsWith(".png") && new File(path).length() > 0);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void cameraPhotoIsCroppedIntoItsFileAndListed() throws Exception {
        NoteActivity editor = openNewNote();
        ScreenMetrics.getInstance().measure(editor.getWindowManager().getDefaultDisplay());
        pickMedia(editor, R.id.camera_btn);
        ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.intent.getAction());
        // The editor supplies the output URI, and the test writes the photo through the content
        // resolver as the camera would.
        Uri photo = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = app.getContentResolver().openOutputStream(photo)) { // the camera app writes the shot
            Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // With EXTRA_OUTPUT set, the camera result carries no data, so the editor has to use the
        // URI it supplied.
        shadowOf(editor).receiveResult(request.intent, Activity.RESULT_OK, null);
        crop(editor);

        NoteStorage.loadData(app);
        File shot = new File(NoteStore.notes.get(0).getMediaFilePaths().get(0));
        assertEquals(FileMethods.getBackupJsonFile(app).getParentFile(), shot.getParentFile());
        // The saved file has the name of the URI's last segment, so the crop is written into the
        // file the camera wrote.
        assertEquals(photo.getLastPathSegment(), shot.getName());
        assertTrue(shot.length() > 0);
    }
}
