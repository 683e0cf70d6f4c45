/*
 * Robolectric tests of the forgot-password mail. Each test starts a GreenMail SMTPS server and
 * points the process-wide mail.smtps.* system properties at it. It then taps the recovery link in
 * the unlock dialog and checks both the toast the dialog ends with and what the server received.
 * setUp must run before anything reads the properties, and tearDown clears them so no later test
 * inherits them. Robolectric's Conscrypt provider is turned off, so TLS to the local server uses
 * the JVM's own provider.
 */
package ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetupTest;
import com.tormevel.my.color.note.notepad.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import app.dialog.PasswordDialog;
import app.notes.storage.AppSettings;
import app.notes.storage.NoteStorage;
import jakarta.mail.Message;
import jakarta.mail.internet.MimeMessage;

/** Mail goes to a local SMTPS server (GreenMail) through the mail.smtps.* session settings. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class MailSenderTest {
    /**
     * dynamicPort asks for a free port instead of a fixed one, and setUp reads the actual port
     * back from the running server.
     */
    private final GreenMail greenMail = new GreenMail(ServerSetupTest.SMTPS.dynamicPort());

    @Before
    public void setUp() {
        greenMail.start();
        // The login and password here must match mail.smtps.user and mail.smtps.password below, or
        // the server refuses the session.
        greenMail.setUser("recovery@local.test", "local-user", "local-password");
        System.setProperty("mail.smtps.host", "127.0.0.1");
        System.setProperty("mail.smtps.port", String.valueOf(greenMail.getSmtps().getPort()));
        // mail.smtps.ssl.trust names the host whose certificate Jakarta Mail accepts without
        // checking its chain, which the local server's own certificate needs.
        System.setProperty("mail.smtps.ssl.trust", "127.0.0.1");
        System.setProperty("mail.smtps.user", "local-user");
        System.setProperty("mail.smtps.password", "local-password");
    }

    @After
    public void tearDown() {
        greenMail.stop();
        // clearProperty on a key that was never set does nothing, so the same list serves both
        // tests.
        for (String key : new String[]{"host", "port", "ssl.trust", "user", "password", "auth"}) {
            System.clearProperty("mail.smtps." + key);
        }
    }

    /** Taps "forgot password" in the unlock dialog (recovery mail set, Wi-Fi on); returns the toast it ends with. */
    private String askForRecoveryMail() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NoteStorage.loadData(activity);
        AppSettings.getInstance().loadSettings(activity);
        // commit() writes the values before it returns, so the dialog already sees the password
        // and recovery address when it opens.
        activity.getSharedPreferences(activity.getPackageName(), 0).edit()
                .putString("KEY_PASSWORD", "12345").putString("KEY_RECOVERY_MAIL", "owner@example.com").commit();
        ConnectivityManager cm = activity.getSystemService(ConnectivityManager.class);
        // This marks the active network as Wi-Fi in Robolectric's ConnectivityManager fake.
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi);
        PasswordDialog dialog = new PasswordDialog(activity, unlocked -> { });
        dialog.show();
        dialog.findViewById(R.id.set_recovery_mail).performClick();
        // The loop waits up to 1000 × 10 ms, about ten seconds, for a toast. It idles the main
        // looper each round so a toast posted after the send is shown.
        for (int i = 0; i < 1000 && ShadowToast.getLatestToast() == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void forgotPasswordMailsThePasswordToTheRecoveryAddress() throws Exception {
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.recovery_message_sent), askForRecoveryMail());
        MimeMessage[] received = greenMail.getReceivedMessages();
        assertEquals(1, received.length);
        assertEquals("owner@example.com", received[0].getRecipients(Message.RecipientType.TO)[0].toString());
        // The body is expected to hold the stored password "12345".
        assertTrue(received[0].getContent().toString().contains("12345"));
    }

    @Test
    public void aRefusedLoginIsReportedAsNotSent() throws Exception {
        // Overriding the password after setUp makes the server refuse the login, so no message may
        // arrive.
        System.setProperty("mail.smtps.password", "wrong");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.email_sending_error), askForRecoveryMail());
        assertEquals(0, greenMail.getReceivedMessages().length);
    }
}
