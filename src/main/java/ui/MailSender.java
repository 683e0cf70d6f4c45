/*
 * Callers construct it with the text, the recipient address and a callback, then call start();
 * run() builds the message, connects, sends and closes, all off the calling thread. Afterwards
 * onSuccess or onError is posted through TaskExecutor: onSuccess once sendMessage has returned,
 * onError for any exception along the way, which is also logged under the SEND_MAIL tag.
 */
package ui;

import android.util.Log;

import java.util.Date;
import java.util.Properties;

import javax.mail.Message;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * Sends one text mail to one address over SMTPS on its own thread, then reports the result on the
 * main thread. The SMTP host, port, user and password are the session settings mail.smtps.host
 * (smtp.eu.mailgun.org when unset), mail.smtps.port, mail.smtps.user and mail.smtps.password, read
 * from the system properties; the sender is the session's own address (mail.from).
 */
public class MailSender extends Thread {

    public interface MailCallback {
        void onError();

        void onSuccess();
    }

    private final String message;
    private final String recipient;
    private final MailCallback callback;

    public MailSender(String message, String recipient, MailCallback callback) {
        this.message = message;
        this.recipient = recipient;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            // System.getProperties() is the JVM-wide object, so the puts below change the
            // process's system properties for every later reader.
            Properties props = System.getProperties();
            String host = props.getProperty("mail.smtps.host", "smtp.eu.mailgun.org");
            props.put("mail.smtps.host", host);
            props.put("mail.smtps.auth", "true");
            Session session = Session.getInstance(props, null);
            final MimeMessage msg = new MimeMessage(session);
            msg.setFrom();
            // With strict set to false the address syntax check is looser; an address that still
            // fails to parse throws into the catch and ends as onError.
            msg.setRecipient(Message.RecipientType.TO, new InternetAddress(recipient, false));
            msg.setText(message);
            msg.setSentDate(new Date());
            Transport transport = session.getTransport("smtps");
            transport.connect(host, props.getProperty("mail.smtps.user"), props.getProperty("mail.smtps.password"));
            transport.sendMessage(msg, msg.getAllRecipients());
            transport.close();
            TaskExecutor.Companion.getInstance().post(callback::onSuccess);
        } catch (Exception e) {
            Log.e("SEND_MAIL", e.toString());
            TaskExecutor.Companion.getInstance().post(callback::onError);
        }
    }
}
