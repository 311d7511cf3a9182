package com.dravinor.services.mail.provider.gmail.gmailoauth;

import java.util.Properties;

import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Store;
import javax.mail.Transport;

/**
 * Opens IMAP and SMTP connections that sign in with an OAuth2 access token (SASL XOAUTH2) in
 * place of a password.
 */
public final class OAuth2Authenticator {

    private OAuth2Authenticator() {
    }

    /** Connects to the IMAP server over SSL; the caller closes the store. */
    public static Store connectToImap(String host, int port, String userEmail, String oauthToken, boolean debug)
            throws MessagingException {
        Properties props = new Properties();
        props.put("mail.imaps.ssl.enable", "true");
        props.put("mail.imaps.auth.mechanisms", "XOAUTH2");
        props.put("mail.imaps.auth.login.disable", "true");
        props.put("mail.imaps.auth.plain.disable", "true");
        Session session = Session.getInstance(props);
        session.setDebug(debug);
        Store store = session.getStore("imaps");
        store.connect(host, port, userEmail, oauthToken);
        return store;
    }

    /** Connects to the SMTP server with STARTTLS; the caller closes the transport. */
    public static Transport connectToSmtp(String host, int port, String userEmail, String oauthToken, boolean debug)
            throws MessagingException {
        Properties props = new Properties();
        props.put("mail.smtp.starttls.enable", "true");
        props.put("mail.smtp.starttls.required", "true");
        props.put("mail.smtp.auth", "true");
        props.put("mail.smtp.auth.mechanisms", "XOAUTH2");
        Session session = Session.getInstance(props);
        session.setDebug(debug);
        Transport transport = session.getTransport("smtp");
        transport.connect(host, port, userEmail, oauthToken);
        return transport;
    }
}
