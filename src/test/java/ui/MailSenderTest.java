package ui;

import static org.junit.Assert.assertEquals;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetupTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowLooper;

import jakarta.mail.Message;
import jakarta.mail.internet.MimeMessage;

@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class MailSenderTest {
    private final GreenMail greenMail = new GreenMail(ServerSetupTest.SMTPS.dynamicPort());
    private final StringBuilder results = new StringBuilder();
    private final MailSender.MailCallback callback = new MailSender.MailCallback() {
        @Override public void onError() { results.append("error"); }
        @Override public void onSuccess() { results.append("sent"); }
    };

    @Before
    public void setUp() {
        greenMail.start();
        greenMail.setUser("recovery@local.test", "local-user", "local-password");
        System.setProperty("mail.smtps.host", "127.0.0.1");
        System.setProperty("mail.smtps.port", String.valueOf(greenMail.getSmtps().getPort()));
        System.setProperty("mail.smtps.ssl.trust", "127.0.0.1");
        System.setProperty("mail.smtps.user", "local-user");
        System.setProperty("mail.smtps.password", "local-password");
    }

    @After
    public void tearDown() {
        greenMail.stop();
        for (String key : new String[]{"host", "port", "ssl.trust", "user", "password", "auth"}) {
            System.clearProperty("mail.smtps." + key);
        }
    }

    private void send(String message, String to) throws Exception {
        MailSender sender = new MailSender(message, to, callback);
        sender.start();
        sender.join(10000);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void sendingDeliversOneMessageToTheRecipient() throws Exception {
        send("Your password is 1234", "owner@example.com");
        MimeMessage[] received = greenMail.getReceivedMessages();
        assertEquals(1, received.length);
        assertEquals("owner@example.com", received[0].getRecipients(Message.RecipientType.TO)[0].toString());
        assertEquals("Your password is 1234", received[0].getContent().toString().trim());
        assertEquals("sent", results.toString());
    }

    @Test
    public void wrongPasswordReportsAnError() throws Exception {
        System.setProperty("mail.smtps.password", "wrong");
        send("Your password is 1234", "owner@example.com");
        assertEquals(0, greenMail.getReceivedMessages().length);
        assertEquals("error", results.toString());
    }
}
