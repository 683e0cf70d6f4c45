/*
 * Runs backup and restore end to end against a local DriveServer, which keeps uploaded files as
 * .bin files in a temporary folder. setUp points the app at that server through the drive.root.url
 * property and gives the active network Wi-Fi capabilities. It also stores one note, Trip, and
 * drops a three-byte photo into the backup folder beside notes.json. Most tests go through run,
 * which taps a button, confirms the dialog and waits for the toast that ends the work. The result
 * is then read from the toast text, the server's folder and the reloaded notes.
 */
package com.alvilio.note.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.tormevel.my.color.note.notepad.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import app.notes.storage.MediaUtils;
import app.notes.storage.NoteStorage;
import app.notes.storage.NoteStore;
import local.drive.DriveServer;
import local.drive.ShadowGoogleAuthUtil;
import local.drive.ShadowGoogleSignIn;
import notes.model.NoteRecord;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowGoogleAuthUtil.class, ShadowGoogleSignIn.class}, instrumentedPackages = "com.google.android.gms.auth")
public class BackupRestoreActivityTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private DriveServer server;
    private File driveFolder;
    private Context context;
    private File photo;

    @Before
    public void setUp() throws Exception {
        driveFolder = tmp.newFolder("drive");
        server = new DriveServer(driveFolder);
        server.start();
        // The property is set before any activity is built, and tearDown clears it so later tests
        // do not inherit the address.
        System.setProperty("drive.root.url", server.getRootUrl());
        context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences(context.getPackageName(), 0).edit().putBoolean("KEY_RECOVERY_CONSENT_ACCEPTED", true).commit();
        ConnectivityManager cm = context.getSystemService(ConnectivityManager.class);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        // The active network is given Wi-Fi capabilities, so connectivity checks see a usable
        // connection.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi);
        NoteStorage.loadData(context);
        NoteStore.notes.add(new NoteRecord(0, "Trip", new ArrayList<>(List.of("pack")), new ArrayList<>(List.of(false)),
                0, new ArrayList<>(), false, 1000L, new Date(2000L), true, false, false));
        NoteStorage.saveData(context);
        // The photo goes into the folder that holds notes.json, the backup folder, so zipBackup
        // includes it. Its length of 3 bytes is checked again after a restore.
        photo = new File(MediaUtils.getBackupJsonFile(context).getParentFile(), "photo.png");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("drive.root.url");
    }

    private String run(int button) throws Exception {
        BackupRestoreActivity activity = Robolectric.buildActivity(BackupRestoreActivity.class).setup().get();
        // Toasts are reset after the activity is built, so a toast shown during setup cannot end
        // the wait early.
        ShadowToast.reset();
        activity.findViewById(button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive).performClick();
        // The backup or restore finishes off the main thread. The loop therefore alternates idling
        // the main looper with 10 ms sleeps until a toast appears, and gives up after 500 rounds.
        for (int i = 0; i < 500 && ShadowToast.getLatestToast() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return ShadowToast.getTextOfLatestToast();
    }

    private File[] driveFiles() {
        // Each uploaded file appears as a .bin file, and only those files are counted.
        return driveFolder.listFiles((dir, name) -> name.endsWith(".bin"));
    }

    @Test
    public void backupUploadsOneZipWithTheNotesAndTheMedia() throws Exception {
        assertEquals(context.getString(R.string.file_backed_up), run(R.id.login_backup));
        assertEquals(1, driveFiles().length);
        List<String> entries = new ArrayList<>();
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(driveFiles()[0]))) {
            for (ZipEntry e = zip.getNextEntry(); e != null; e = zip.getNextEntry()) entries.add(e.getName());
        }
        assertTrue(entries.contains("notes.json") && entries.contains("photo.png"));
    }

    @Test
    public void secondBackupUpdatesTheSameDriveFile() throws Exception {
        run(R.id.login_backup);
        // The file name acts as the Drive file's identity here. An unchanged name and a count of
        // one mean the second backup replaced the first rather than adding another file.
        String id = driveFiles()[0].getName();
        assertEquals(context.getString(R.string.file_backed_up), run(R.id.login_backup));
        assertEquals(1, driveFiles().length);
        assertEquals(id, driveFiles()[0].getName());
    }

    @Test
    public void restoreIntoAnEmptiedAppBringsBackNotesAndMedia() throws Exception {
        run(R.id.login_backup);
        // Emptying the backup folder also removes notes.json, so the reload finds no notes and the
        // restore has to bring back both notes and media.
        for (File f : photo.getParentFile().listFiles()) f.delete();
        NoteStorage.loadData(context);
        assertEquals(0, NoteStore.notes.size());
        assertEquals(context.getString(R.string.file_restored), run(R.id.login_restore));
        assertEquals("Trip", NoteStore.notes.get(0).getTitle());
        // 3 is the length written in setUp, so the photo came back with all of its bytes.
        assertEquals(3, photo.length());
    }

    @Test
    public void restoreWithNoBackupOnDriveSaysSo() throws Exception {
        assertEquals(context.getString(R.string.file_restore_fail), run(R.id.login_restore));
    }

    @Test
    public void aBackupThatCannotBeZippedSaysItFailed() throws Exception {
        // A directory at the zip path makes FileOutputStream fail, which sends zipBackup into its
        // catch, and nothing is uploaded.
        new File(context.getFilesDir(), context.getString(R.string.backup_file_name_we)).mkdirs();
        assertEquals(context.getString(R.string.file_backed_fail), run(R.id.login_backup));
        assertEquals(0, driveFiles().length);
    }

    @Test
    public void aFailedDownloadIsReportedOnlyAsAFailure() throws Exception {
        run(R.id.login_backup);
        // The server has lost the file the app backed up, so the download fails.
        driveFiles()[0].delete();
        assertEquals(context.getString(R.string.file_restore_fail), run(R.id.login_restore));
        shadowOf(Looper.getMainLooper()).idle();
        // After a further idle, exactly one toast has been shown, so the failure message is the
        // only report.
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void restoreAfterABackupAsksWhetherToOverwrite() {
        BackupRestoreActivity activity = Robolectric.buildActivity(BackupRestoreActivity.class).setup().get();
        activity.findViewById(R.id.login_backup).performClick();
        // The backup is cancelled with the negative button before restore is tapped on the same
        // activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_negative).performClick();
        activity.findViewById(R.id.login_restore).performClick();
        assertEquals(context.getString(R.string.overwrite_data),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_title)).getText().toString());
    }

    @Test
    public void signingInShowsBackupAndRestore() {
        // Set before the activity is built, so the screen starts signed out and keeps backup
        // hidden.
        ShadowGoogleSignIn.signedIn = false;
        BackupRestoreActivity activity = Robolectric.buildActivity(BackupRestoreActivity.class).setup().get();
        assertEquals(View.GONE, activity.findViewById(R.id.login_backup).getVisibility());
        activity.findViewById(R.id.login_login).performClick();
        // The sign-in request is answered with RESULT_OK and an empty data intent; the idle that
        // follows lets the activity update its buttons.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.login_backup).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.login_restore).getVisibility());
    }
}
