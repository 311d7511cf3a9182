package com.dravinor.services.mail;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.speech.tts.TextToSpeech;

import com.dravinor.app.AppTestSupport;
import com.dravinor.app.MLApp;
import com.dravinor.speech.MLSpeechService;
import com.icegreen.greenmail.user.GreenMailUser;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowLooper;

import java.net.ServerSocket;
import java.util.Date;
import java.util.Properties;

import javax.mail.Message;
import javax.mail.Session;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import app.core.AppConstants;
import app.database.MessageDatabase;

/**
 * Drive mode with a stored IMAP account starts the email sync; a new message on the account's
 * server is fetched, stored and read aloud.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class MLSyncEmailServiceTest {

    private MLApp app;
    private GreenMail server;
    private ServiceController<MLSyncEmailService> sync;
    private ServiceController<MLSpeechService> speech;

    @Before
    public void setUp() throws Exception {
        app = AppTestSupport.freshSingletons();
        int port;
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        server = new GreenMail(new ServerSetup(port, "localhost", ServerSetup.PROTOCOL_IMAPS));
        server.start();
        // The account has no port; JavaMail takes it, and trust in the server's own certificate,
        // from the system properties the service builds its sessions from.
        System.setProperty("mail.imaps.port", String.valueOf(port));
        System.setProperty("mail.imaps.ssl.trust", "*");
    }

    @After
    public void tearDown() {
        if (sync != null) sync.destroy();
        if (speech != null) speech.destroy();
        server.stop();
        System.clearProperty("mail.imaps.port");
        System.clearProperty("mail.imaps.ssl.trust");
    }

    @Test
    public void newMailOnTheImapServerIsStoredAndSpokenInDriveMode() throws Exception {
        GreenMailUser user = server.setUser("driver@example.com", "driver@example.com", "secret");
        // Stored as the account screens store it: address, password, provider key, length,
        // active status, incoming host, outgoing host, server, token.
        MessageDatabase.getInstance(app).insertAccount("driver@example.com", "secret", "imap", "18",
                AppConstants.lastError, "localhost", "localhost", null, null);
        app.getSp().getTimestampStore().setStartTime(1_209_600L);
        TextToSpeech tts = AppTestSupport.readyEngine();
        app.startDriveMode();
        speech = Robolectric.buildService(MLSpeechService.class).create();

        MimeMessage mail = new MimeMessage(Session.getInstance(new Properties()));
        mail.setFrom(new InternetAddress("alice@example.com", "Alice"));
        mail.setRecipients(Message.RecipientType.TO, "driver@example.com");
        mail.setSubject("Lunch moved");
        mail.setText("We meet at one instead.");
        mail.setSentDate(new Date());
        user.deliver(mail);

        Intent started = null;
        for (Intent it; (it = shadowOf(app).getNextStartedService()) != null; ) {
            if (MLSyncEmailService.class.getName().equals(it.getComponent().getClassName())) started = it;
        }
        sync = Robolectric.buildService(MLSyncEmailService.class, started).create().startCommand(0, 1);

        assertTrue(AppTestSupport.spoken(tts, "We meet at one instead.\n"));
        // Once read, the mail is dismissed and taken out of the stored mail.
        for (int i = 0; i < 100 && !MessageDatabase.getInstance(app).getEmailData().isEmpty(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue(MessageDatabase.getInstance(app).getEmailData().isEmpty());
    }
}
