/*
 * Runs DriveFileService against a local DriveServer over real HTTP. The Drive client is built on
 * that server's root URL with a credential for a fixed account. GoogleAuthUtil is replaced by
 * ShadowGoogleAuthUtil, with its package instrumented so the shadow takes effect. Each service
 * call returns a Task, which done waits on and unwraps. The tests check that a name containing an
 * apostrophe is found again by a name query with the right size, and that downloading an unknown
 * id fails with an HTTP error.
 */
package com.alvilio.note.helpers;

import static org.junit.Assert.assertEquals;

import android.accounts.Account;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.google.android.gms.tasks.Task;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.http.HttpResponseException;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import local.drive.DriveServer;
import local.drive.ShadowGoogleAuthUtil;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGoogleAuthUtil.class, instrumentedPackages = "com.google.android.gms.auth")
public class DriveFileServiceTest {
    /**
     * The folder holds the server's storage and the files uploaded or downloaded, and it is
     * deleted after each test.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private DriveServer server;
    private DriveFileService service;

    @Before
    public void setUp() throws Exception {
        // Each test gets a fresh server in its own folder, so no file carries over from another
        // test.
        server = new DriveServer(tmp.newFolder("drive"));
        server.start();
        Context context = RuntimeEnvironment.getApplication();
        GoogleAccountCredential credential = GoogleAccountCredential.usingOAuth2(context,
                Arrays.asList("https://www.googleapis.com/auth/drive.file", "https://www.googleapis.com/auth/drive.appdata"));
        credential.setSelectedAccount(new Account("user@example.com", "com.google"));
        Drive drive = new Drive.Builder(new NetHttpTransport(), new GsonFactory(), credential)
                .setApplicationName("Color Notes").setRootUrl(server.getRootUrl()).build();
        service = new DriveFileService(drive);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static <T> T done(Task<T> task) throws Exception {
        // Polls at most 500 times at 10 ms, about five seconds, for the task to finish.
        for (int i = 0; i < 500 && !task.isComplete(); i++) Thread.sleep(10);
        // A failed task's own exception is rethrown, so the expected-exception test sees
        // HttpResponseException itself and not a wrapper.
        if (task.getException() != null) throw task.getException();
        return task.getResult();
    }

    /**
     * Despite the name, this only writes the given text to a file of that name; just the name and
     * byte count matter to the tests.
     */
    private File zip(String name, String content) throws Exception {
        File file = new File(tmp.getRoot(), name);
        Files.write(file.toPath(), content.getBytes());
        return file;
    }

    @Test
    public void aNameWithAQuoteIsFoundByTheQuery() throws Exception {
        done(service.createFileAsync(zip("it's a backup.zip", "notes"), "application/zip", null));
        // In the Drive query language a single quote inside a quoted value has to be escaped, so
        // finding exactly one match shows the name survived the query.
        List<DriveFile> files = done(service.queryFiles("it's a backup.zip", "application/zip"));
        assertEquals(1, files.size());
        assertEquals("it's a backup.zip", files.get(0).getName());
        // "notes" is 5 ASCII bytes, hence a size of 5.
        assertEquals(5L, (long) files.get(0).getSize());
    }

    @Test(expected = HttpResponseException.class)
    public void downloadOfAMissingFileFails() throws Exception {
        // "missing" is an id no upload created; the server's HTTP error reaches the test through
        // done.
        done(service.downloadFile(new File(tmp.getRoot(), "restored.zip"), "missing"));
    }
}
