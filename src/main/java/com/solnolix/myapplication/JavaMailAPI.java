/*
 * Sends one mail on an AsyncTask worker thread and reports the result on the main thread.
 * doInBackground builds the SMTP settings, opens a Session that logs in as Utils.EMAIL, and
 * returns whether Transport.send finished without a MessagingException. onPostExecute turns that
 * Boolean into the Toast text, so the task must be started from a thread with a looper, normally
 * the main one.
 */
package com.solnolix.myapplication;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import java.util.Properties;

import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * Sends one plain-text mail from Utils.EMAIL off the caller's thread, then tells the user by a
 * Toast whether it was sent. The SMTP server is the sender's provider over SMTPS unless the system
 * properties mail.smtp.host, mail.smtp.port and mail.smtp.ssl.enable say otherwise.
 */
public class JavaMailAPI extends AsyncTask<Void, Void, Boolean> {
    /**
     * Used only in onPostExecute to show the Toast, so it is held for the whole send.
     */
    private final Context context;
    /**
     * email is the only recipient; the sender is always Utils.EMAIL.
     */
    private final String email, subject, message;

    public JavaMailAPI(Context context, String email, String subject, String message) {
        this.context = context;
        this.email = email;
        this.subject = subject;
        this.message = message;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        String domain = Utils.EMAIL.substring(Utils.EMAIL.indexOf('@') + 1);
        Properties props = new Properties();
        // These three are read on every send, so a system property set before execute() replaces
        // the default, as FormTest does.
        props.put("mail.smtp.host", System.getProperty("mail.smtp.host", "smtp." + domain));
        props.put("mail.smtp.port", System.getProperty("mail.smtp.port", "465"));
        props.put("mail.smtp.ssl.enable", System.getProperty("mail.smtp.ssl.enable", "true"));
        // With auth on, the Session asks the Authenticator below for the login when it connects.
        props.put("mail.smtp.auth", "true");
        Session session = Session.getInstance(props, new Authenticator() {
            @Override
            protected PasswordAuthentication getPasswordAuthentication() {
                return new PasswordAuthentication(Utils.EMAIL, Utils.PASSWORD);
            }
        });
        try {
            MimeMessage mm = new MimeMessage(session);
            mm.setFrom(new InternetAddress(Utils.EMAIL));
            mm.addRecipient(Message.RecipientType.TO, new InternetAddress(email));
            mm.setSubject(subject);
            mm.setText(message);
            Transport.send(mm);
            return true;
        } catch (MessagingException e) {
            // Connection, login and address errors all end here and become the "Message not sent"
            // Toast.
            Log.e("JavaMailAPI", "Sending failed", e);
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean sent) {
        Toast.makeText(context, sent ? "Message Sent" : "Message not sent", Toast.LENGTH_SHORT).show();
    }
}
