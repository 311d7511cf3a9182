/*
 * Connects the app's mail-service abstraction to the Gmail REST API on Android. One shared
 * instance holds a Google OAuth2 credential and a Gmail client that login() builds lazily for the
 * selected account. The count, trash, mark-read, refresh and folder-stats operations call login()
 * first and then send API requests for that account's user id. Account picking and consent run
 * through activity results: chooseAccount and auth failures start system intents, and
 * onActivityResult stores the picked account, retries the token, or disconnects. fetchMessageList
 * walks the inbox backwards in time, downloading each message raw and parsing it as MIME for a
 * callback. handleException shows Play services dialogs, restarts authorization, or disconnects
 * and clears the shared state.
 */
package af;

import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;

import com.google.android.gms.auth.UserRecoverableAuthException;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAuthIOException;
import com.google.api.client.googleapis.extensions.android.gms.auth.GooglePlayServicesAvailabilityIOException;
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import com.google.api.client.googleapis.json.GoogleJsonResponseException;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.json.jackson2.JacksonFactory;
import com.google.api.client.util.Base64;
import com.google.api.client.util.ExponentialBackOff;
import com.google.api.services.gmail.Gmail;
import com.google.api.services.gmail.model.Label;
import com.google.api.services.gmail.model.ListMessagesResponse;
import com.google.api.services.gmail.model.ModifyMessageRequest;
import com.google.api.services.gmail.model.Profile;
import com.dravinor.R;
import com.dravinor.model.MLProviderType;
import com.dravinor.model.email.MLEmailServiceMessage;

import app.log.Logger2;

import account.Account2;

import prefs.responder.GlobalPreferences;

import app.core.AppConstants;
import app.core.ErrorLogger;

import stats.FolderStats;

import app.device.DeviceUtils;

import app.util.StringUtils2;

import app.mail.service.AbstractMailService;
import app.mail.service.MessageCallback;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Properties;

import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.Part;
import javax.mail.Session;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * The fields context, currentFolder and listener come from AbstractMailService. currentFolder is
 * the selected account, and its user id is the Gmail account name passed to every API call.
 */
public class GmailProvider extends AbstractMailService {

    private static final String TAG_EMAIL = "ML_EMAIL";
    private static final String LOG_TAG_EMAIL_NATIVE = "ML_EMAIL_NATIVE";

    /**
     * Request codes given to startActivityForResult and matched again in onActivityResult, so the
     * three values must stay distinct.
     */
    private static final int REQUEST_ACCOUNT_PICKER = 1000;
    private static final int REQUEST_AUTHORIZATION = 1001;
    private static final int REQUEST_GOOGLE_PLAY_SERVICES = 1002;

    /**
     * OAuth2 scopes requested each time login() creates a new credential. They cover reading mail,
     * changing labels (which removing UNREAD needs) and label access.
     */
    private static final String[] scopes = new String[] {
            "https://www.googleapis.com/auth/gmail.readonly",
            "https://www.googleapis.com/auth/gmail.modify",
            "https://www.googleapis.com/auth/gmail.labels"
    };

    /**
     * Created on the first getInstance call and then reused for the life of the process.
     */
    private static GmailProvider instance;

    /**
     * Stays null until login() builds it and is set back to null by disconnect. login() treats a
     * non-null client plus a non-null currentFolder as already connected.
     */
    private Gmail gmail = null;

    /**
     * Replaced on every login() that does not return early, and cleared by disconnect.
     * chooseAccount and ensureAuthenticated dereference it, so they rely on login() having set it
     * first.
     */
    private GoogleAccountCredential credential;
    private HttpTransport httpTransport;
    private JsonFactory jsonFactory;

    private static HashMap<String, List<Label>> labelCache = new HashMap<>();



    /**
     * The transport and JSON factory are created once here and reused by every Gmail client that
     * login() builds.
     */
    private GmailProvider(Context context) {
        super(context);
        httpTransport = AndroidHttp.newCompatibleTransport();
        jsonFactory = JacksonFactory.getDefaultInstance();
    }

    /**
     * Create a MimeMessage using the parameters provided.
     *
     * @param to email address of the receiver
     * @param from email address of the sender, the mailbox account
     * @param subject subject of the email
     * @param bodyText body text of the email
     * @return the MimeMessage to be used to send email
     * @throws MessagingException
     */
    public static MimeMessage createMimeMessage(String to, String from, String subject,
                                                String bodyText)
            throws MessagingException {
        // The session gets empty properties because it is only needed to construct the message;
        // sending goes through the Gmail API, not SMTP.
        Properties props = new Properties();
        Session session = Session.getInstance(props, null);

        MimeMessage message = new MimeMessage(session);
        message.setFrom(new InternetAddress(from));
        message.addRecipient(javax.mail.Message.RecipientType.TO,
                new InternetAddress(to));
        message.setSubject(subject);
        message.setText(bodyText);
        return message;
    }

    /**
     * Decodes the raw field back into a parsed MimeMessage. That field is filled only when a
     * message was fetched in the "raw" format, as fetchMessageList does; otherwise this returns
     * null.
     */
    public static MimeMessage toMimeMessage(com.google.api.services.gmail.model.Message message) throws IOException, MessagingException {
        if (message != null && message.getRaw() != null) {
            byte[] emailBytes = Base64.decodeBase64(message.getRaw());
            Properties props = new Properties();
            Session session = Session.getInstance(props, null);
            return new MimeMessage(session, new ByteArrayInputStream(emailBytes));
        }
        return null;
    }

    /**
     * Each call replaces the stored context, so dialogs and activity results go to the most recent
     * caller. They only work when that caller is an Activity.
     */
    public static GmailProvider getInstance(Context context) {
        if (instance == null) {
            instance = new GmailProvider(context);
        }

        instance.context = context;
        return instance;
    }

    /**
     * Asks the API for the mailbox profile; getTotalMessageCount and fillFolderStats read its
     * total message count.
     */
    public static Profile getProfile2(Gmail service, String userId) throws IOException {
        Profile profileString = service.users().getProfile(userId).execute();
        Logger2.verbose(TAG_EMAIL, "getProfile: " + profileString);
        return profileString;
    }

    /**
     * Routes a failure by its type. A Play services problem shows the resolution dialog on the UI
     * thread. A user-recoverable auth problem starts the consent screen, whose result returns as
     * REQUEST_AUTHORIZATION. Any other exception is logged and disconnects. With a non-Activity
     * context the first two cases do nothing at all, not even disconnect.
     */
    private void handleException(Exception e) {
        Logger2.error(TAG_EMAIL, "handleException: " + ErrorLogger.stackTraceOf(e));
        if (e instanceof GooglePlayServicesAvailabilityIOException) {
            if (context instanceof Activity) {
                ((Activity)context).runOnUiThread(() -> {
                    showPlayServicesErrorDialog(e);
                });
            }
        } else if (e instanceof UserRecoverableAuthIOException) {
            if (context instanceof Activity) {
                ((Activity)context).startActivityForResult(((UserRecoverableAuthIOException)e).getIntent(), REQUEST_AUTHORIZATION);
            }
        } else if (e instanceof Exception) {
            ErrorLogger.logError(TAG_EMAIL, e);
            disconnect(e);
        }
    }

    /**
     * Returns true only when Play services reports SUCCESS. If the error is one the user can
     * resolve and the context is an Activity, a dialog is shown. Its result comes back to
     * onActivityResult, which calls this method again if the result was not OK.
     */
    private boolean checkPlayServices() {
        if (context == null) {
            return false;
        }

        final GoogleApiAvailability api = GoogleApiAvailability.getInstance();
        final int status = api.isGooglePlayServicesAvailable(context);
        if (status != ConnectionResult.SUCCESS) {
            if (api.isUserResolvableError(status)) {
                if (context instanceof Activity) {
                    final Dialog error = api.getErrorDialog((Activity) context, status, REQUEST_GOOGLE_PLAY_SERVICES);
                    error.show();
                }
            }

            return false;
        }

        return true;
    }

    /**
     * The casts assume that e is a GooglePlayServicesAvailabilityIOException and that context is
     * an Activity. handleException checks both before posting this call.
     */
    private void showPlayServicesErrorDialog(Exception e) {
        GoogleApiAvailability api = GoogleApiAvailability.getInstance();
        final Dialog error = api.getErrorDialog((Activity)context,
                ((GooglePlayServicesAvailabilityIOException)e)
                        .getConnectionStatusCode(),
                REQUEST_GOOGLE_PLAY_SERVICES);
        error.show();
    }

    /**
     * Compares ids as strings with the arguments reversed, so sorting gives descending order. For
     * example, ids "b" and "a" put "b" first.
     */
    private static int compareMessagesById(com.google.api.services.gmail.model.Message m1, com.google.api.services.gmail.model.Message m2) {
        return m2.getId().compareTo(m1.getId());
    }

    /**
     * Fetches an access token to confirm authorization, using one of two paths. On the main thread
     * the network call moves to a pool thread, this method returns false at once, and success is
     * reported through listener.onFolderOpened. On any other thread it blocks and returns true on
     * success. A main-thread login() therefore returns false even when authorization will succeed.
     */
    private boolean ensureAuthenticated() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Logger2.debug(TAG_EMAIL, "onAuthenticationCompleted - inside looper");
            AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        Logger2.debug(TAG_EMAIL, "Trying to get token");
                        // getToken throws UserRecoverableAuthException when the user still has to
                        // grant consent, which leads to the catch below.
                        credential.getToken();
                        Logger2.debug(TAG_EMAIL, "Token retrieved");

                        // The listener is optional. Without one, a successful token fetch on the
                        // pool thread is not reported anywhere.
                        if (listener != null) {
                            listener.onFolderOpened(currentFolder);
                        }
                    } catch (UserRecoverableAuthException e) {
                        Logger2.debug(TAG_EMAIL, "Gmail Provider - onAuthenticationCompleted: " + ErrorLogger.stackTraceOf(e));
                        // Only an Activity can launch the consent screen. Once the user accepts,
                        // onActivityResult calls this method again.
                        if (context instanceof Activity) {
                            ((Activity)context).startActivityForResult(e.getIntent(), REQUEST_AUTHORIZATION);
                        }
                    } catch (Exception e) {
                        // handleException logs the error and, for errors that are not Play
                        // services or auth errors, disconnects. The listener is then told about
                        // the failure separately.
                        handleException(e);
                        if (listener != null) {
                            listener.onDisconnected(e);
                        }
                    }
                }
            });
        } else {
            try {
                Logger2.debug(TAG_EMAIL, "Trying to get token");
                // Blocking path: a background caller waits here for the token.
                credential.getToken();
                Logger2.debug(TAG_EMAIL, "Token retrieved");
                return true;
            } catch (UserRecoverableAuthException e) {
                Logger2.debug(TAG_EMAIL, "Gmail Provider - onAuthenticationCompleted1: " + ErrorLogger.stackTraceOf(e));
                if (context instanceof Activity) {
                    ((Activity)context).startActivityForResult(e.getIntent(), REQUEST_AUTHORIZATION);
                }
            } catch (Exception e) {
                handleException(e);
                if (listener != null) {
                    listener.onDisconnected(e);
                }
            }
        }

        // Reached after starting the main-thread task and after any failure on the blocking path.
        return false;
    }

    /**
     * Starts the system account picker, and the chosen name arrives in onActivityResult. The
     * method returns true whenever a context exists, even when the context is not an Activity and
     * no picker is shown. The credential must already be set, as login() does before calling this.
     */
    public boolean chooseAccount() {
        if (context == null) {
            return false;
        }

        if (context instanceof Activity) {
            ((Activity)context).startActivityForResult(
                    credential.newChooseAccountIntent(), REQUEST_ACCOUNT_PICKER);
        }

        return true;
    }

    /**
     * Create a Message from a MimeMessage.
     *
     * @param messageMIME MimeMessage to be used to create a gmail `message`
     * @return the Message containing a base64url encoded email
     *
     */
    protected com.google.api.services.gmail.model.Message toGmailMessage(MimeMessage messageMIME)
            throws MessagingException, IOException {
        // The raw field carries the whole serialized RFC 822 message. That is the form the send
        // endpoint accepts.
        String encodedEmail = encodeMimeMessage(messageMIME);
        com.google.api.services.gmail.model.Message message = new com.google.api.services.gmail.model.Message();
        message.setRaw(encodedEmail);

        return message;
    }

    /**
     * Create a MimeMessage using the parameters provided.
     *
     * @param to email address of the receiver
     * @param from email address of the sender, the mailbox account
     * @param emailThreadId msg id to reply to
     * @param subject subject of the email
     * @param bodyText body text of the email
     * @return the MimeMessage to be used to send email
     * @throws MessagingException
     */
    protected MimeMessage buildMimeMessage(String to, String from, String emailThreadId, String subject, String bodyText)
            throws MessagingException {
        Properties props = new Properties();
        Session session = Session.getInstance(props, null);
        MimeMessage mimeMessage = new MimeMessage(session);
        // Constructing InternetAddress parses the string, so a malformed address throws
        // AddressException before the message is filled in.
        InternetAddress toAddress = new InternetAddress(to);
        InternetAddress fromAddress = new InternetAddress(from);

        mimeMessage.setFrom(new InternetAddress(from));
        mimeMessage.addRecipient(javax.mail.Message.RecipientType.TO,
                new InternetAddress(to));
        mimeMessage.setSubject(subject);
        mimeMessage.setText(bodyText);

        // The thread id is used as the Message-ID being answered. Setting both reply headers lets
        // mail clients thread the reply. A null or empty id sends the message without these
        // headers.
        if (!StringUtils2.isEmpty(emailThreadId)) {
            mimeMessage.setHeader("In-Reply-To", emailThreadId);
            mimeMessage.setHeader("References", emailThreadId);
        }

        return mimeMessage;
    }

    /**
     * Swallows any build failure and returns null instead of throwing; sendReply checks for that
     * null.
     */
    public MimeMessage buildMimeMessageSafe(String to, String from, String emailThreadId, String subject, String bodyText) {
        MimeMessage mimeMessage = null;
        try {
            mimeMessage = buildMimeMessage(to, from, emailThreadId, subject, bodyText);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return mimeMessage;
    }

    /**
     * Encode a MimeMessage into a base64url encoded Email.
     *
     * @param mimeMessage to be used to create a gmail `message`
     * @return the Message containing a base64url encoded email
     */
    protected String encodeMimeMessage(MimeMessage mimeMessage) throws MessagingException, IOException {
        // writeTo serializes headers and body. They are then encoded with the URL-safe base64
        // alphabet that the raw field uses.
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        mimeMessage.writeTo(buffer);
        String encodedEmail = Base64.encodeBase64URLSafeString(buffer.toByteArray());
        return encodedEmail;
    }

    /**
     * The format decides what the API returns. "minimal" gives the id and labels, which is enough
     * for refreshMessages. "raw" adds the encoded full message that toMimeMessage needs.
     */
    protected com.google.api.services.gmail.model.Message getMessage(Gmail service, String userId, String messageId, String format, List<String> metadataHeaders) throws IOException {
        Gmail.Users.Messages.Get messagesGetRequest = service.users().messages().get(userId, messageId).setMetadataHeaders(metadataHeaders);
        messagesGetRequest.setFormat(format);
        com.google.api.services.gmail.model.Message message = messagesGetRequest.execute();
        Logger2.verbose("ML_EMAIL_NATIVE", "Message snippet: " + message.getSnippet());

        return message;
    }

    /**
     * Returns -1 when login fails and also when the profile call throws, after handleException has
     * run. The API's Long total is narrowed to int.
     */
    public int getTotalMessageCount() {
        if (!login()) {
            return -1;
        }

        int result = -1;
        try {
            Profile profile = getProfile2(gmail, currentFolder.getUserId());
            result = (int)profile.getMessagesTotal().longValue();
        } catch (Exception e) {
            handleException(e);
        }

        return result;
    }

    /**
     * Return the primary text content of the message.
     */
    public String getTextFromPart(Part p, boolean prefer_plain_text) throws  MessagingException, IOException {

        // Logging reads the part's whole content. A StackOverflowError while building that log
        // line is logged and ignored, so text extraction still goes ahead.
        try {
            Logger2.verbose(LOG_TAG_EMAIL_NATIVE, String.format(Locale.getDefault(), "writePart (mimetype = %s, content = %s)", p.getContentType(), p.getContent()));
        } catch (StackOverflowError e) {
            ErrorLogger.logMessage(TAG_EMAIL, e.getLocalizedMessage());
        }

        if (p.isMimeType("text/html")) {
            String html = (String) p.getContent();

            Logger2.verbose(LOG_TAG_EMAIL_NATIVE, String.format(Locale.getDefault(), "writePart (org html = %s)", html));
            String strHtml = DeviceUtils.htmlToPlainText(html, true);

            Logger2.verbose(LOG_TAG_EMAIL_NATIVE, String.format(Locale.getDefault(), "writePart (stripped html = %s)", strHtml));
            return strHtml;
        } else if (p.isMimeType("text/*")) {
            return (String)p.getContent();
        }

        // Worked cases for an alternative part. With [text/plain, text/html] and prefer_plain_text
        // false, the plain text is remembered and the converted HTML is returned. With
        // prefer_plain_text true, the plain text is returned at once. A part of any other type,
        // such as a nested multipart, is returned immediately even if its result is null. If no
        // HTML part gives text, the remembered plain text is returned.
        if (p.isMimeType("multipart/alternative")) {
            // prefer html text over plain text
            Multipart mp = (Multipart) p.getContent();
            String text = null;
            for (int i = 0; i < mp.getCount(); i++) {
                Part bodyPart = mp.getBodyPart(i);
                if (bodyPart.isMimeType("text/plain")) {
                    // Only the first plain-text part is kept; later plain parts are skipped.
                    if (text == null)
                        text = getTextFromPart(bodyPart, prefer_plain_text);
                    if (text != null && prefer_plain_text) {
                        return text;
                    }
                    continue;
                } else if (bodyPart.isMimeType("text/html")) {
                    String s = getTextFromPart(bodyPart, prefer_plain_text);
                    if (s != null)
                        return s;
                } else {
                    return getTextFromPart(bodyPart, prefer_plain_text);
                }
            }
            return text;
        } else if (p.isMimeType("multipart/*")) {
            Multipart mp = (Multipart)p.getContent();
            for (int i = 0; i < mp.getCount(); i++) {
                String s = getTextFromPart(mp.getBodyPart(i), prefer_plain_text);
                if (s != null)
                    return s;
            }
        }

        // Non-text leaves, such as images or attachments, and multiparts with no text yield null.
        return null;
    }

    /**
     * Get the number of unread messages in the Inbox folder.
     * @return the unread count, or -1 when not connected
     */
    public int getUnreadCount() {
        // Returns -1 when not connected. queryUnreadCount itself returns 0 in that case.
        if (!login()) {
            return -1;
        }

        return queryUnreadCount();
    }

    /**
     * A message counts as read unless its labels include UNREAD. A message with no label list is
     * treated as read.
     */
    public boolean isRead(com.google.api.services.gmail.model.Message message) {
        List<String> labels = message.getLabelIds();

        if (labels != null && labels.contains("UNREAD")) {
            return false;
        }

        return true;
    }

    /**
     * List all Messages of the user's mailbox matching the query.
     *
     * @param service Authorized Gmail API instance.
     * @param userId User's email address. The special value "me"
     * can be used to indicate the authenticated user.
     * @param query String used to filter the Messages listed.
     * @throws IOException
     */
    protected List<com.google.api.services.gmail.model.Message> listMessages(Gmail service, String userId, List<String> labelIds, String query, long maxResultsCount) throws IOException {
        // Every request carries labelIds and the query. Later pages also use the page token.
        ListMessagesResponse response = service.users().messages().list(userId).setQ(query).setLabelIds(labelIds).setMaxResults(maxResultsCount).execute();

        // Paging accumulates results until the total reaches maxResultsCount or no next-page token
        // remains. Each later request asks only for the remainder. For example, with a limit of 50
        // and a first page of 30, the second request asks for 20. When the first response has no
        // messages, the list stays empty.
        List<com.google.api.services.gmail.model.Message> messages = new ArrayList<com.google.api.services.gmail.model.Message>();
        while (response.getMessages() != null) {
            messages.addAll(response.getMessages());
            if (messages.size() >= maxResultsCount) {
                break;
            }

            if (response.getNextPageToken() != null) {
                String pageToken = response.getNextPageToken();
                response = service.users().messages().list(userId).setQ(query).setLabelIds(labelIds).setPageToken(pageToken).setMaxResults(maxResultsCount - messages.size()).execute();
            } else {
                break;
            }
        }

        Logger2.verbose(TAG_EMAIL, "List Emails: " + labelIds + ", message count = " + messages.size(), ", query = " + query);

        return messages;
    }

    /**
     * Update the specified Message's to remove the Unread label.
     *
     * @param service Authorized Gmail API instance.
     * @param userId User's email address. The special value "me"
     *     can be used to indicate the authenticated user.
     * @param messageId ID of Message to Modify.
     * @throws IOException
     */
    protected void markMessageAsRead(Gmail service, String userId, String messageId) throws IOException {
        // The API has no read flag. A message is marked read by removing its UNREAD label, which
        // needs the modify scope.
        List<String> labelForRemoving = new ArrayList<String>();
        labelForRemoving.add("UNREAD");
        ModifyMessageRequest mods = new ModifyMessageRequest();
        mods.setRemoveLabelIds(labelForRemoving);
        service.users().messages().modify(userId, messageId, mods).execute();
    }

    /**
     * Handles the results of the three intents this class starts. This is not an Activity, so a
     * result reaches this method only if the host activity passes it on.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_GOOGLE_PLAY_SERVICES:
                if (resultCode != Activity.RESULT_OK) {
                    // If the Play services dialog was not resolved, check again, which may show
                    // the dialog again.
                    checkPlayServices();
                }
                break;
            case REQUEST_ACCOUNT_PICKER:
                if (resultCode == Activity.RESULT_OK && data != null &&
                        data.getExtras() != null) {
                    // The picked account becomes a new Account2, with the account name as user id
                    // and the Gmail provider key. connectWithListener then reconnects with the
                    // current listener.
                    String accountName = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
                    if (accountName != null) {
                        // The credential may be null here if a disconnect ran while the picker was
                        // open. The account is still stored in the new folder.
                        if (credential != null) {
                            credential.setSelectedAccountName(accountName);
                        }
                        this.currentFolder = new Account2();
                        this.currentFolder.setUserId(accountName);
                        this.currentFolder.setProviderKey(MLProviderType.MLProviderGmail.getValue(context));

                        connectWithListener(this.currentFolder, listener);
                    }
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    Logger2.debug(TAG_EMAIL, "Account unspecified.");
                    // Cancelling the picker disconnects, which clears the client, credential and
                    // folder.
                    disconnect(new Exception("Account unspecified."));
                }
                break;
            case REQUEST_AUTHORIZATION:
                // If consent was granted, fetch the token again. If it was cancelled, disconnect.
                // Any other result code starts the account choice again.
                if (resultCode == Activity.RESULT_OK) {
                    ensureAuthenticated();
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    Logger2.debug(TAG_EMAIL, "Authorization canceled.");
                    disconnect(new Exception("Authorization canceled."));
                } else {
                    chooseAccount();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Synchronized with login and disconnect on this instance, so the folder and client cannot be
     * cleared midway through this check. It counts unread inbox mail by listing every matching id
     * with no limit, so the cost grows with the number of unread messages.
     */
    public synchronized int queryUnreadCount() {
        int nResult = 0;

        if (this.currentFolder == null) {
            return 0;
        }

        if (gmail == null) {
            return 0;
        }

        try {

            String query;

            // With promotional filtering on, the Promotions and Social categories are left out of
            // the unread query.
            if (GlobalPreferences.getInstance(context).isFilterPromotionalEmails()) {
                query = "is:unread AND (category:Primary OR category:Personal OR category:Updates OR category:Forums)";
            } else {
                query = "is:unread AND (category:Primary OR category:Personal OR category:Updates OR category:Forums OR category:Promotions OR category:Social)";
            }

            // The INBOX label filter is applied together with the query, so unread archived mail
            // is not counted.
            List<String> labelIds = new ArrayList<>(1);
            labelIds.add("INBOX");

            List<com.google.api.services.gmail.model.Message> messages = listMessages(gmail, this.currentFolder.getUserId(), labelIds, query, Integer.MAX_VALUE);
            Logger2.info(TAG_EMAIL, "unread count = " + messages.size());
            return messages.size();

        } catch (final GooglePlayServicesAvailabilityIOException availabilityException) {
            // These two cases are handled here directly: a dialog or consent screen is shown, the
            // connection is kept, and 0 is returned.
            if (context instanceof Activity) {
                GoogleApiAvailability api = GoogleApiAvailability.getInstance();
                final Dialog error = api.getErrorDialog((Activity)context,
                        availabilityException
                                .getConnectionStatusCode(),
                        REQUEST_GOOGLE_PLAY_SERVICES);
                error.show();
            }
        } catch (final UserRecoverableAuthIOException userRecoverableException) {
            if (context instanceof Activity) {
                ((Activity)context).startActivityForResult(userRecoverableException.getIntent(), REQUEST_AUTHORIZATION);
            }
        } catch (IOException e) {
            // Other I/O errors are only logged. The connection stays up and the method returns 0.
            ErrorLogger.logError(TAG_EMAIL, e);
        } catch (Exception e) {
            // Non-I/O exceptions go to handleException, which logs them and disconnects.
            handleException(e);
        }

        // Still 0 here, because every successful path returns from inside the try.
        return nResult;
    }


    /**
     * Send an email from the user's mailbox to its recipient.
     *
     * @param service Authorized Gmail API instance.
     * @param userId User's email address. The special value "me"
     * can be used to indicate the authenticated user.
     * @param emailContent Email to be sent.
     * @throws MessagingException
     * @throws IOException
     */
    protected void sendMessage(Gmail service, String userId, com.google.api.services.gmail.model.Message emailContent) throws MessagingException, IOException {
        // The send response includes the server-assigned id and labels. It is stored back into the
        // parameter only for the log line that follows.
        emailContent = service.users().messages().send(userId, emailContent).execute();

        Logger2.verbose(TAG_EMAIL, "Sent message: " + emailContent.toPrettyString());
    }

    /**
     * Move a message to the trash.
     *
     * @param service Authorized Gmail API instance.
     * @param userId User's email address. The special value "me"
     * can be used to indicate the authenticated user.
     * @param id The ID of the message to trash.
     * @throws IOException
     */
    protected void trashThread(Gmail service, String userId, String id) throws IOException {
        // Calls the message trash endpoint, so id is treated as a message id.
        service.users().messages().trash(userId, id).execute();
        System.out.println("Thread with id: " + id + " moved to trash successfully.");
    }

    /**
     * Moves the given message to the trash.
     */
    @Override
    public boolean trashMessage(String threadId) {
        // login() must succeed before the client and currentFolder can be used below.
        if (!login()) {
            return false;
        }

        // Delete Message from Server
        boolean bSuccess = true;
        try {
            if (bSuccess) {
                trashThread(gmail, this.currentFolder.getUserId(), threadId);
            }
        } catch (GoogleJsonResponseException e) {
            int status = e.getStatusCode();
            // 404 counts as success: a message that is already gone counts as trashed, so
            // repeating the call is harmless.
            if (status == 404) {
                bSuccess = true;
            } else {
                handleException(e);
                bSuccess = false;
            }
        } catch (Exception e) {
            handleException(e);
            bSuccess = false;
        }

        return bSuccess;
    }

    /**
     * Clears the folder, credential and client together. The next login() then rebuilds
     * everything, and with no folder it opens the account picker. It is synchronized with login so
     * other synchronized calls never see these fields half cleared.
     */
    @Override
    public synchronized void disconnect(Exception e) {
        this.currentFolder = null;
        credential = null;
        gmail = null;
        super.disconnect(e);
    }

    /**
     * Reports whether the message still exists. With validateDeleted false, a message carrying a
     * TRASH or trash label also counts as gone. A 404 returns false. Other API errors are rethrown
     * without handleException. All remaining exceptions pass through handleException, which may
     * disconnect, and are then rethrown.
     */
    @Override
    public boolean refreshMessages(boolean validateDeleted, String locator) throws Exception {

        if (!login()) {
            return false;
        }

        try {
            com.google.api.services.gmail.model.Message message = getMessage(gmail, this.currentFolder.getUserId(), locator, "minimal", null);
            if (message != null) {
                if (!validateDeleted) {
                    List<String> labels = message.getLabelIds();
                    if (labels != null) {
                        // The label is checked in both upper and lower case.
                        if (labels.contains("TRASH") || labels.contains("trash")) {
                            return false;
                        } else {
                            return true;
                        }
                    }
                }
                // Reached when validateDeleted is true or the message has no label list; existence
                // alone then decides.
                return true;
            } else {
                return false;
            }
        } catch (GoogleJsonResponseException e) {
            if (e.getStatusCode() == 404) {
                return false;
            }
            else {
                throw e;
            }
        } catch (Exception e) {
            handleException(e);
            throw e;
        }
    }

    @Override
    public boolean setMessageRead(String emailID, boolean showNotification) {
        if (!login()) {
            return false;
        }

        try {
            markMessageAsRead(gmail, this.currentFolder.getUserId(), emailID);
            return true;
        } catch (GoogleJsonResponseException e) {
            ErrorLogger.logError(TAG_EMAIL, e);
            Logger2.debug(TAG_EMAIL, "markMessageAsRead status: " + e.getStatusCode());
            return false;
        } catch (IOException e) {
            handleException(e);
        }

        return false;
    }

    /**
     * Collects up to nMaxItemCount inbox messages newer than timestamp (ms), newest first,
     * querying one time window per round. Returns null if not connected, or if disconnected or
     * cancelled partway; the collected items are then dropped. Other failures return whatever was
     * collected. With a null callback nothing is added, so the list is empty.
     */
    @Override
    public List<MLEmailServiceMessage> fetchMessageList(boolean onlyUnreadMessages, boolean onlyNewMessages, long timestamp, int nMaxItemCount, MessageCallback callback) {
        List<MLEmailServiceMessage> results = new ArrayList<>();
        long timeAfter;
        long timeBefore = 0;

        if (this.currentFolder == null) {
            return null;
        }

        if (gmail == null) {
            return null;
        }

        Logger2.verbose(TAG_EMAIL, String.format("read emails: unreadOnly=%b, ignoreOld=%b, timestamp=%d, maxCount=%d", onlyUnreadMessages, onlyNewMessages, timestamp, nMaxItemCount));

        try {

            // Keyed by message id, so an id repeated across pages of one window is processed once.
            HashMap<String, com.google.api.services.gmail.model.Message> messages = new HashMap<>();

            boolean filterPromotionalEmails = GlobalPreferences.getInstance(context).isFilterPromotionalEmails();

            // The first window ends at the current time.
            timeBefore = System.currentTimeMillis();

            // Reads backwards in time: each round queries (timestamp, timeBefore), then moves timeBefore back
            while ((results.size() < nMaxItemCount) && (timestamp < timeBefore)) {
                // Calculate the time range
                timeAfter   = timestamp / 1000L;            // in seconds
                // Gmail's after: and before: operators take seconds. A timestamp of 1700000000123
                // ms becomes 1700000000, and a timestamp of 0 is clamped to 1.
                timeAfter = Math.max(1L, timeAfter);

                String query = "after:" + timeAfter + " AND before:" + Math.max(1L, timeBefore / 1000L);
                if (onlyUnreadMessages) {
                    query += " AND is:unread";
                }

                if (filterPromotionalEmails) {
                    query += " AND (category:Primary OR category:Personal OR category:Updates OR category:Forums)";
                }

                Logger2.verbose(TAG_EMAIL, String.format("page read emails: unreadOnly=%b, ignoreOld=%b, after=%d, before=%d, maxCount=%d, query=%s", onlyUnreadMessages, onlyNewMessages, timestamp, timeBefore, nMaxItemCount, query));

                // Cleared every round, so the map holds only the current window's ids.
                messages.clear();
                List<String> labelIds = new ArrayList<>(1);
                labelIds.add("INBOX");

                // Each window asks for up to nMaxItemCount ids, not just the number still needed.
                List<com.google.api.services.gmail.model.Message> messageList = listMessages(gmail, currentFolder.getUserId(), labelIds, query, nMaxItemCount);

                if (messageList != null) {

                    for (com.google.api.services.gmail.model.Message m : messageList) {
                        if (messages.containsKey(m.getId())) {
                            Logger2.debug(TAG_EMAIL, "Duplicated Email: " + m);
                        } else {
                            messages.put(m.getId(), m);
                        }
                    }
                }

                // An empty window means nothing older matches, so the outer loop ends.
                if (messages.size() == 0) {
                    break;
                }

                Logger2.verbose(TAG_EMAIL, "Got native emails: size = " + messages.size());

                // Messages are handled in descending id order, and each handled message moves
                // timeBefore to its own internal date.
                List<com.google.api.services.gmail.model.Message> messageList2 = new ArrayList<>(messages.values());
                // Sort messages by id in descending order
                Collections.sort(messageList2,
                        (m1, m2) -> {
                            return GmailProvider.compareMessagesById(m1, m2);
                        });

                int idx = 0;
                while (idx < messages.size()) {

                    com.google.api.services.gmail.model.Message m0 = messageList2.get(idx);

                    try {
                        // A disconnect on another thread clears currentFolder, and the method then
                        // returns null.
                        if (currentFolder == null) {
                            return null;
                        }

                        // Cancellation is checked before every download. Cancelling returns null,
                        // not the partial results.
                        if (callback != null) {
                            if (callback.isCancelled()) {
                                return null;
                            }
                        }

                        // The "raw" format is needed so toMimeMessage can parse the full message;
                        // the label ids are still included.
                        com.google.api.services.gmail.model.Message m = getMessage(gmail, currentFolder.getUserId(), m0.getId(), "raw", null);

                        // Check whether it is an email sent by the current account (mailbox owner)
                        boolean sentItem = m.getLabelIds().contains("SENT");
                        MLEmailServiceMessage serviceMessage;

                        // Messages with the SENT label are not passed to the callback, but they
                        // still move the window's end back to their date.
                        if (sentItem) {
                            // Sent emails are not read, they only move the time range back
                            timeBefore = m.getInternalDate();
                            Logger2.verbose(TAG_EMAIL, "Upgrade before timestamp: " + timeBefore);
                        } else {
                            MimeMessage eMail = toMimeMessage(m);

                            // Save the mail
                            do {
                                serviceMessage = new MLEmailServiceMessage(context);

                                serviceMessage.setEmailUID(m.getId());
                                serviceMessage.setRecipientAddress(currentFolder.getUserId());
                                serviceMessage.setTimestamp(m.getInternalDate());
                                serviceMessage.setReceivedTimestamp(m.getInternalDate());

                                // Only the first From address is used. parseAddress returns the
                                // display name at index 0 and the bare address at index 1. That
                                // address is also stored as the recipient list and used for the
                                // phone lookup.
                                String from = eMail.getFrom()[0].toString();
                                List<String> nameAddress = AbstractMailService.parseAddress(from);

                                String name = nameAddress.get(0);
                                String address = nameAddress.get(1);

                                serviceMessage.setSenderName(name);
                                serviceMessage.setUserInfo(AbstractMailService.decodeMimeWords(from));

                                ArrayList<String> recipientList = new ArrayList<>();
                                recipientList.add(address);
                                serviceMessage.setRecipientList(recipientList);

                                serviceMessage.setRecipientListString(address);

                                boolean isRead = isRead(m);
                                serviceMessage.setMarkAsNew(!isRead);
                                serviceMessage.setPhoneNumber(DeviceUtils.getPhoneNumberByEmail(context, address));
                                serviceMessage.setMessage(eMail.getSubject());
                                serviceMessage.setMessageId(eMail.getMessageID());

                                // Passing false makes an HTML alternative win over plain text;
                                // either way the body comes back as plain text.
                                String body = getTextFromPart(eMail, false);
                                body = AbstractMailService.decodeMimeWords(body);
                                serviceMessage.setBody(body, true);

                                // Both the Promotions and Social category labels set the promotion
                                // flag.
                                if (m.getLabelIds().contains("CATEGORY_PROMOTIONS")) {
                                    serviceMessage.setPromotion(true);

                                } else if (m.getLabelIds().contains("CATEGORY_SOCIAL")) {
                                    serviceMessage.setPromotion(true);

                                } else {
                                    serviceMessage.setPromotion(false);
                                }

                                // When only unread or only new mail is wanted, a read message is
                                // skipped. Both flags use the UNREAD label, not the timestamp, and
                                // the window still moves past the skipped message.
                                if (onlyUnreadMessages || onlyNewMessages) {
                                    if (!serviceMessage.isMarkAsNew()) {
                                        Logger2.verbose(TAG_EMAIL, "Checking timestamp: " + timestamp + ", Skipped email: " + serviceMessage);
                                        break;
                                    }
                                }

                                // An item reaches the results only if the callback exists and
                                // accepts it. With a null callback nothing is ever added.
                                if (callback == null || !callback.onMessage(serviceMessage)) {
                                    Logger2.verbose(TAG_EMAIL, "OnReadEmail failed, Skipped email: item=" + serviceMessage);

                                    break;
                                }

                                results.add(serviceMessage);
                                Logger2.verbose(TAG_EMAIL, "Add email: count=" + results.size() + ", item=" + serviceMessage);

                            } while (false);

                            // Upgrade next time range
                            timeBefore = serviceMessage.getTimestamp();
                            Logger2.verbose(TAG_EMAIL, "Upgrade before timestamp: " + timeBefore);
                            // Stop the inner loop once enough items are collected or the window's
                            // end has moved before the requested start time. The outer loop then
                            // checks the same conditions.
                            if (results.size() >= nMaxItemCount || timestamp > timeBefore) {
                                break;
                            }
                            // Gives other threads a chance to run between downloads of a long
                            // batch.
                            Thread.yield();
                        }

                    } catch (GoogleAuthIOException e) {
                        // Auth failures are passed to the outer handler. A user-recoverable one
                        // starts the consent screen there, and any other is only logged.
                        throw e;
                    } catch (Exception e) {
                        // Any other per-message failure, such as a missing From header or a parse
                        // error, skips that message and leaves timeBefore unchanged.
                        e.printStackTrace();
                    }

                    // Reached after every message, including skipped and failed ones. The break
                    // inside the save path leaves the loop before this point.
                    idx++;
                }

                Logger2.verbose(TAG_EMAIL, "Upgrade timestamp: after=" + timestamp + ", before=" + timeBefore);
                // Move the window's end back one second before the next query. For example, a last
                // processed date of 1700000000500 ms becomes before:1699999999.
                timeBefore -= 1000L;
            }

        } catch (final GooglePlayServicesAvailabilityIOException availabilityException) {
            if (context instanceof Activity) {
                GoogleApiAvailability api = GoogleApiAvailability.getInstance();
                final Dialog error = api.getErrorDialog((Activity) context,
                        availabilityException
                                .getConnectionStatusCode(),
                        REQUEST_GOOGLE_PLAY_SERVICES);
                error.show();
            }
        } catch (final UserRecoverableAuthIOException userRecoverableException) {
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(userRecoverableException.getIntent(), REQUEST_AUTHORIZATION);
            }
        } catch (Exception e) {
            // Any other failure is logged, and the items collected so far are returned.
            ErrorLogger.logError(TAG_EMAIL, e);
        }

        return results;
    }

    /**
     * Returns true at once when a client and a folder both exist. Otherwise it builds a new
     * credential. Without a folder it opens the account picker and returns false. With a folder it
     * builds the client and returns the result of ensureAuthenticated, which is false on the main
     * thread even when authorization goes on to succeed. It is synchronized so two callers cannot
     * build clients at the same time.
     */
    @Override
    protected synchronized boolean login() {
        if (!(this.gmail == null) && (this.currentFolder != null)) {
            Logger2.verbose(TAG_EMAIL, "Safe connect returning true");
            return true;
        }


        try {
            // The exponential back-off controls how the credential retries token requests that
            // fail.
            credential = GoogleAccountCredential.usingOAuth2(context, Arrays.asList(GmailProvider.scopes)).setBackOff(new ExponentialBackOff());
            credential.setSelectedAccountName(this.currentFolder != null ?this.currentFolder.getUserId(): null);

            boolean result = false;

            if (this.currentFolder == null) {
                chooseAccount();
                Logger2.debug(TAG_EMAIL, "Safe connect mEmailAccount == null");
                return false;
            }

            // When AppConstants.backendOverride() gives a base URL, a slash is appended and it
            // replaces the standard Gmail root URL for every request.
            gmail = new Gmail.Builder(httpTransport, jsonFactory, credential).setApplicationName(context.getString(R.string.app_name))
                    .setRootUrl(AppConstants.backendOverride() == null ? Gmail.DEFAULT_ROOT_URL : AppConstants.backendOverride() + "/").build();

            Logger2.debug(TAG_EMAIL, "Safe connect return onAuthenticationCompleted()");
            result = ensureAuthenticated();
            return result;
        } catch (Exception e) {
            handleException(e);
            Logger2.debug(TAG_EMAIL, "Safe connect exception: " + e.getMessage());
            return false;
        }
    }

    @Override
    public boolean sendMail(String to, String userId, String subject, String body) {
        MimeMessage message;
        try {
            message = createMimeMessage(to, this.currentFolder.getUserId(), subject, body);
            com.google.api.services.gmail.model.Message gmailMessage = toGmailMessage(message);
            sendMessage(gmail, userId, gmailMessage);

            return true;
        } catch (IOException e) {
            ErrorLogger.logError(TAG_EMAIL, e);
        } catch (MessagingException e) {
            ErrorLogger.logError(TAG_EMAIL, e);
        } catch (Exception e) {
            handleException(e);
        }

        return false;
    }

    @Override
    public boolean sendReply(String to, String userId, String inReplyTo, String subject, String body) {
        MimeMessage message = null;
        try {
            message = buildMimeMessageSafe(to, this.currentFolder.getUserId(), inReplyTo, subject, body);
            if (message == null) {
                return false;
            }
            com.google.api.services.gmail.model.Message gmailMessage = toGmailMessage(message);
            sendMessage(gmail, userId, gmailMessage);
            return true;
        } catch (IOException e) {
            ErrorLogger.logError(TAG_EMAIL, e);
        } catch (MessagingException e) {
            ErrorLogger.logError(TAG_EMAIL, e);
        } catch (Exception e) {
            handleException(e);
        }

        return false;
    }

    /**
     * An authErrorTime of -1 means no auth error. A GoogleAuthIOException records the current time
     * and still returns true. Other failures go to handleException and return false. The unread
     * count comes from getUnreadCount, which can be -1 when not connected or 0 after a swallowed
     * query error.
     */
    @Override
    public boolean fillFolderStats(FolderStats stats){
        if (!login()) {
            return false;
        }

        try {
            stats.authErrorTime = -1L;
        int unreadCount = getUnreadCount();
        stats.unreadCount = unreadCount;

            // Retrieve total mail count.
        Profile profile = getProfile2(gmail, this.currentFolder.getUserId());
        stats.totalCount = profile.getMessagesTotal();
        } catch (GoogleAuthIOException e) {
            stats.authErrorTime = System.currentTimeMillis();
        } catch (Exception e) {
            handleException(e);
            return false;
        }

        return true;
    }
}
