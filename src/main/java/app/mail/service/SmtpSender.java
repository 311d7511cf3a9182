/*
 * Sends plain-text mail over SMTP through JavaMail. The constructor stores credentials and host,
 * then configureSession builds a Session for the provider type with this object as Authenticator,
 * so getPasswordAuthentication supplies the stored user and password. sendPlainText and
 * sendReplyMessage each build a MimeMessage on that session, wrap the body in the inner
 * ByteArrayDataSource and pass it to Transport.send, logging and rethrowing any failure.
 */
package app.mail.service;

import android.text.TextUtils;

import com.dravinor.app.BaseConst;
import com.dravinor.model.MLProviderType;
import com.dravinor.services.mail.JSSEProvider;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.Security;
import java.util.Properties;

import javax.activation.DataHandler;
import javax.activation.DataSource;
import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import app.core.ErrorLogger;

public class SmtpSender extends Authenticator {
    private String mailhost;
    private String user;
    private String password;
    /**
     * Set only in configureSession; stays null for a provider type that none of its four branches
     * matches.
     */
    private Session session;
    private MLProviderType providerType;

    static {
        // Runs once when the class loads, so the provider is registered before any session is
        // built.
        Security.addProvider(new JSSEProvider());
    }


    public SmtpSender(String user, String password, String host, MLProviderType ml_provider_type) {

        this.user = user;
        this.password = password;

        this.mailhost = host;
        this.providerType = ml_provider_type;
        // Called last because its branches read mailhost, user and password.
        configureSession(ml_provider_type);
    }

    /**
     * Synchronized, so one instance sends one message at a time.
     */
    public synchronized void sendPlainText(String sub,
                                           String mailBody, String to) throws Exception {

        try {
            MimeMessage message = new MimeMessage(session);

            // A null or empty body becomes an empty text part instead of failing at getBytes.
            if (TextUtils.isEmpty(mailBody)) {
                mailBody = "";
            }
            // getBytes() encodes with the platform default charset, and the part declares
            // text/plain without a charset.
            DataHandler handler = new DataHandler(new ByteArrayDataSource(
                    mailBody.getBytes(), "text/plain"));
            message.addRecipient(Message.RecipientType.TO, new InternetAddress(
                    to));
            // The sender address is the login user.
            message.setFrom(new InternetAddress(user));
            message.setSubject(sub);
            message.setDataHandler(handler);


            Transport.send(message);

        } catch (Exception e) {
            ErrorLogger.logError("ML_EMAIL", e);
            // Rethrown after logging so callers still see the failure.
            throw e;
        }
    }

    public synchronized void sendReplyMessage(String sub,
                                              String mailBody, String to, String msgId) throws Exception {

        try {
            MimeMessage message = new MimeMessage(session);

            if (TextUtils.isEmpty(mailBody)) {
                mailBody = "";
            }
            DataHandler handler = new DataHandler(new ByteArrayDataSource(
                    mailBody.getBytes(), "text/plain"));
            message.addRecipient(Message.RecipientType.TO, new InternetAddress(
                    to));
            message.setFrom(new InternetAddress(user));
            message.setSubject(sub);
            // Both headers carry only msgId, which lets mail clients thread the reply under that
            // one message.
            message.setHeader("In-Reply-To", msgId);
            message.setHeader("References", msgId);
            message.setDataHandler(handler);
            Transport.send(message);

        } catch (Exception e) {
            ErrorLogger.logError("ML_EMAIL", e);
            throw e;
        }
    }

    /**
     * Each matching branch builds a new Session through getInstance rather than a shared default
     * one.
     */
    public void configureSession(MLProviderType ml_provider_type) {

        if (ml_provider_type == MLProviderType.MLProviderGmail) {

            Properties props = new Properties();
            props.setProperty("mail.transport.protocol", "smtp");
            props.setProperty("mail.host", mailhost);
            props.put("mail.smtp.auth", "true");
            // Gmail uses implicit TLS: the socket is opened through SSLSocketFactory on port 465
            // with no fallback to plain sockets, and quitwait false skips waiting for the QUIT
            // reply.
            props.put("mail.smtp.port", "465");
            props.put("mail.smtp.socketFactory.port", "465");
            props.put("mail.smtp.socketFactory.class",
                    "javax.net.ssl.SSLSocketFactory");
            props.put("mail.smtp.socketFactory.fallback", "false");
            props.setProperty("mail.smtp.quitwait", "false");
            session = Session.getInstance(props, this);

        }

        if (ml_provider_type == MLProviderType.MLProviderYahoo) {
            Properties props = new Properties();

            props.put("mail.smtp.host", mailhost);
            props.put("mail.stmp.user", user);
            props.put("mail.smtp.auth", "true");
            // Yahoo upgrades a plain connection with STARTTLS; no port is set, so JavaMail's
            // default SMTP port applies.
            props.put("mail.smtp.starttls.enable", "true");
            props.put("mail.smtp.password", password);
            session = Session.getInstance(props, this);
        }

        if (ml_provider_type == MLProviderType.MLProviderOutlook) {

            // System.getProperties returns the JVM-wide object, so these keys stay set for the
            // whole process; debug output is on outside production.
            Properties props = System.getProperties();
            props.put("mail.smtp.host", mailhost);
            props.put("mail.stmp.user", user);
            props.put("mail.smtp.auth", "true");
            props.put("mail.smtp.starttls.enable", "true");
            props.put("mail.smtp.password", password);
            session = Session.getInstance(props, this);
            session.setDebug(!BaseConst.isProduction);
        }

        if (ml_provider_type == MLProviderType.MLProviderMSExchange) {

            // Same settings as the Outlook branch, also written into the JVM-wide properties.
            Properties props = System.getProperties();
            props.put("mail.smtp.host", mailhost);
            props.put("mail.stmp.user", user);
            props.put("mail.smtp.auth", "true");
            props.put("mail.smtp.starttls.enable", "true");
            props.put("mail.smtp.password", password);
            session = Session.getInstance(props, this);
            session.setDebug(!BaseConst.isProduction);
        }

    }

    /**
     * JavaMail calls this when mail.smtp.auth is true and the session needs credentials.
     */
    @Override
    protected PasswordAuthentication getPasswordAuthentication() {

        return new PasswordAuthentication(user, password);
    }

    /**
     * Read-only in-memory DataSource: keeps the array reference, gives a fresh stream per
     * getInputStream so the body can be read repeatedly, reports application/octet-stream for a
     * null type and refuses getOutputStream.
     */
    public class ByteArrayDataSource implements DataSource {
        private byte[] data;
        private String type;

        public ByteArrayDataSource(byte[] data, String type) {
            super();
            this.data = data;
            this.type = type;
        }

        @Override
        public String getContentType() {
            if (type == null)
                return "application/octet-stream";
            else
                return type;
        }

        @Override
        public InputStream getInputStream() throws IOException {
            return new ByteArrayInputStream(data);
        }

        @Override
        public String getName() {
            return "ByteArrayDataSource";
        }

        @Override
        public OutputStream getOutputStream() throws IOException {
            throw new IOException("Not Supported");
        }
    }
}
