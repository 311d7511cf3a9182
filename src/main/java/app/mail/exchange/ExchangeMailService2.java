/*
 * Adapts Microsoft Graph mail access, authenticated through MSAL, to the app's AbstractMailService
 * contract for the account named by currentFolder. Every public operation first calls login(),
 * which reuses a ready session whose stored token matches the auth helper's current result, or
 * else signs in silently and falls back to interactive sign-in when an Activity is available. A
 * successful sign-in fills the per-account session info with the email, time zone, folder map and
 * counts, then tells the listener the folder is open. Mail work itself is delegated to
 * ExchangeMailService, and Graph messages are converted into MLEmailServiceMessage objects. The
 * auth helper is static and set asynchronously by initAuthHelper, so account and login calls fail
 * until it completes.
 */
package app.mail.exchange;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import app.core.ErrorLogger;
import app.database.AppSettings;
import app.device.DeviceUtils;
import app.log.Logger2;
import app.mail.service.AbstractMailService;
import app.mail.service.MessageCallback;

import com.dravinor.app.MLApp;
import com.dravinor.model.email.MLEmailServiceMessage;
import com.dravinor.services.mail.provider.exchange.MLExchangeAccountSessionInfo;
import com.microsoft.graph.core.ClientException;
import com.microsoft.graph.models.MailFolder;
import com.microsoft.graph.models.MailboxSettings;
import com.microsoft.graph.models.Message;
import com.microsoft.graph.models.Recipient;
import com.microsoft.graph.models.User;
import com.microsoft.graph.requests.GraphServiceClient;
import com.microsoft.identity.client.IAuthenticationResult;
import com.microsoft.identity.client.exception.MsalClientException;
import com.microsoft.identity.client.exception.MsalServiceException;
import com.microsoft.identity.client.exception.MsalUiRequiredException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.CompletableFuture;

import stats.FolderStats;

/**
 * Microsoft Graph based Exchange mail service.
 */
public class ExchangeMailService2 extends AbstractMailService {

    /**
     * Lazily created singleton; it is reused for the life of the process and only its context is
     * swapped.
     */
    private static ExchangeMailService2 instance = null;
    /**
     * Remains null until initAuthHelper's asynchronous load succeeds; login and addAccount both
     * treat null as not ready.
     */
    private static MsalAuthProvider authHelper;
    /**
     * Static Graph client, assigned only when the singleton is first constructed.
     */
    private static GraphServiceClient graphClient;

    private ExchangeMailService2(Context context) {
        super(context);
        graphClient = GraphServiceClient
                .builder()
                .authenticationProvider(MsalAuthProvider.getInstance())
                .buildClient();
    }

    /**
     * Updates the context on every call, so the most recent caller's context is the one used for
     * interactive sign-in and message conversion, and it is also pushed to the auth helper when
     * that exists.
     */
    public static ExchangeMailService2 getInstance(Context context) {
        if (instance == null) {
            instance = new ExchangeMailService2(context);
        }
        instance.context = context;
        if (authHelper != null)
            authHelper.setContext(context);
        return instance;
    }

     /**
      * Logs the stack trace and disconnects with the exception, which clears the account's stored
      * token so that the next login authenticates again.
      */
     private void handleException(Exception exc) {
        Logger2.error("ML_EMAIL", ErrorLogger.stackTraceOf(exc));
        disconnect(exc);
    }

    /**
     * Maps the MSAL exception type to a log message, then reports the failure to the listener as a
     * disconnect.
     */
    private void reportError(Throwable exception){
        Logger2.debug("ML_EMAIL", "ML_MS_EXCHANGE", "Signin failed: " + exception);
        if(exception instanceof MsalServiceException){
            Logger2.error("ML_EMAIL", "ML_MS_EXCHANGE", "Service error authenticating:" + exception);
        } else if(exception instanceof MsalClientException){
            Logger2.error("ML_EMAIL", "ML_MS_EXCHANGE", "Client error authenticating" + exception);
        }else {
            Logger2.error("ML_EMAIL", "ML_MS_EXCHANGE", "Unhandled exception authenticating" + exception);
        }
        if(listener != null)
            listener.onDisconnected(new Exception(exception));
    }

    /**
     * Stores the new token on the account's session, builds the session the first time, and
     * returns false on any fetch failure so that login fails.
     */
    private boolean onAuthenticated(IAuthenticationResult authenticationResult){
        Logger2.debug("ML_EMAIL", "ML_MS_EXCHANGE", "Signin success: expire = " + authenticationResult.getExpiresOn());

        MLExchangeAccountSessionInfo sessionInfo = MsalAuthProvider.getInstance().findSessionInfo(currentFolder.getUserId());
        if (sessionInfo == null || sessionInfo.account == null) {
            reportError(new Throwable("There is nothing loaded account: " + currentFolder.getUserId()));
            return false;
        }
        sessionInfo.authenticationResult = authenticationResult;

        if(!sessionInfo.isSessionReady()) {
            User user = ExchangeMailService.getInstance().getUserProfile();
            if (user == null) {
                Logger2.error("ML_EMAIL", "ML_MS_EXCHANGE", "Error fetching folders");
                return false;
            }
            // Accounts without a mail attribute fall back to the user principal name.
            sessionInfo.userEmail = user.mail != null ? user.mail : user.userPrincipalName;

            MailboxSettings settings = user.mailboxSettings;
            if (settings != null) {
                sessionInfo.userTimeZone = settings.timeZone;
            } else {
                // Without mailbox settings the device's zone id is used, so message date queries
                // still have a time zone.
                sessionInfo.userTimeZone = TimeZone.getDefault().toZoneId().getId();
                Logger2.warning("ML_EMAIL", "ML_MS_EXCHANGE",
                        "There is nothing mail box setting, lets set as device's timezone: " + sessionInfo.userTimeZone);
            }

            // Folders are fetched only when none are cached, which keeps refreshing a token cheap.
            if(sessionInfo.folders == null || sessionInfo.folders.size() == 0) {
                List<MailFolder> mailFolderList = ExchangeMailService.getInstance().getMailFolders();
                if (mailFolderList == null) {
                    Logger2.error("ML_EMAIL", "ML_MS_EXCHANGE", "Error fetching folders");
                    return false;
                }
                int unreadCount = 0;
                int messageCount = 0;

                sessionInfo.folders = new HashMap<>();

                for (MailFolder folder : mailFolderList) {
                    // Folders are keyed by display name, so a duplicate name replaces the earlier
                    // entry, yet the counts still add every folder; for example, Inbox with 3
                    // unread and 10 total plus Archive with 0 and 5 gives 3 unread and 15
                    // messages.
                    sessionInfo.folders.put(folder.displayName, folder);
                    unreadCount += folder.unreadItemCount;
                    messageCount += folder.totalItemCount;
                }
                sessionInfo.unreadCount = unreadCount;
                sessionInfo.messageCount = messageCount;
                Logger2.debug("ML_EMAIL", "ML_MS_EXCHANGE", "New account added: " + sessionInfo);
            }
        }

        // The listener is told the folder is open after every successful authentication, including
        // when the session was already ready.
        if(listener != null)
            listener.onFolderOpened(currentFolder);

        return true;
    }

    /**
     * Asynchronous; until the future completes, authHelper stays null.
     */
    public static void initAuthHelper(){
        MsalAuthProvider.getAsync(MLApp.getInstance())
                .thenAccept(ExchangeMailService2::onAuthHelperReady)
                .exceptionally(ExchangeMailService2::onAuthHelperError);
    }

    /**
     * The interactive result is not used directly; a silent sign-in runs again with retry off, so
     * a second interactive prompt cannot be started from here.
     */
    private void onSilentResult(IAuthenticationResult authenticationResult){
        signInSilently(false);
    }

    private Void onSilentError(Throwable exception){
        reportError(exception);
        return null;
    }

    private static void onAuthHelperReady(MsalAuthProvider msalAuthProvider){
        Logger2.debug("ML_EMAIL", "ML_MS_EXCHANGE", "Authentication Helper is initialized!");
        ExchangeMailService2.authHelper = msalAuthProvider;
    }

    private static Void onAuthHelperError(Throwable exc){
        Logger2.error("ML_EMAIL", "ML_MS_EXCHANGE", "Error creating auth helper" + exc);
        return null;
    }

    /**
     * The future completes with every known account, not just the one that was added.
     */
    private void onAddAccountResult(CompletableFuture<List<MLExchangeAccountSessionInfo>> result, IAuthenticationResult authenticationResult){
        AppSettings.getInstance().setMsExchangeSignedIn(true);
        result.complete(getAccounts());
    }

    private static Void onAddAccountError(CompletableFuture<List<MLExchangeAccountSessionInfo>> result, Throwable exception){
        AppSettings.getInstance().setMsExchangeSignedIn(false);
        result.completeExceptionally(exception);
        return null;
    }

    private MLEmailServiceMessage convertMessage(Message message) {
        try {
            // The message object is created before the currentFolder check, so a missing folder
            // still gives null.
            MLEmailServiceMessage emailMessage = new MLEmailServiceMessage(context);
            if (currentFolder == null)
                return null;
            emailMessage.setRecipientAddress(currentFolder.getUserId());
            // Both timestamps come from the received time.
            emailMessage.setTimestamp(message.receivedDateTime.toInstant().toEpochMilli());
            emailMessage.setReceivedTimestamp(message.receivedDateTime.toInstant().toEpochMilli());
            // setUserInfo splits "name <address>" into the display name and the sender address.
            emailMessage.setUserInfo(message.sender.emailAddress.name + " <" + message.sender.emailAddress.address + ">");
            // A message counts as new unless Graph explicitly marks it read.
            emailMessage.setMarkAsNew(message.isRead == null || !message.isRead);
            String phoneNumber = DeviceUtils.getPhoneNumberByEmail(context, message.sender.emailAddress.address);
            emailMessage.setPhoneNumber(phoneNumber);
            emailMessage.setMessage(message.subject);

            if (message.toRecipients != null) {
                ArrayList<String> recipients = new ArrayList<>();
                for (Recipient r : message.toRecipients) {
                    // Recipients are collected by display name, not address.
                    recipients.add(r.emailAddress.name);
                }
                String recipientListString = TextUtils.join(",", recipients);
                emailMessage.setRecipientList(recipients);
                emailMessage.setRecipientListString(recipientListString);
            }

            emailMessage.setEmailUID(message.id);
            String body;
            // Every content type falls into the same branch, so the raw body content is passed on
            // whatever its type.
            switch (message.body.contentType){
                case TEXT:
                default:
                    body = message.body.content;
            }
            emailMessage.setBody(body, true);

            if(message.hasAttachments) {
                if(message.attachments != null){
                    // A message flagged with attachments always reports at least one; a loaded
                    // attachment page reporting 0 still gives 1.
                    emailMessage.setAttachmentCount(Math.max(1, message.attachments.getCount().intValue()));
                } else {
                    emailMessage.setAttachmentCount(1);
                }
            }else {
                emailMessage.setAttachmentCount(0);
            }
            return emailMessage;
        } catch (Exception exc) {
            // Any conversion error disconnects the session and yields null.
            handleException(exc);
        }
        return null;
    }

    /**
     * Returns -1 when login fails, otherwise the sync cursor kept by ExchangeMailService.
     */
    public long getLastSyncTime() {
        if (!login())
            return -1;
        return ExchangeMailService.getInstance().getSyncCursor();
    }

    public int getMessageCount(boolean forceRefresh) {
        if (!login())
            return -1;

        MLExchangeAccountSessionInfo sessionInfo;
        ArrayList<MailFolder> folders = null;
        // Cached folders are used only when no refresh is forced and the session has them;
        // otherwise null is passed to countFolderItems.
        if (!forceRefresh &&
            (sessionInfo = MsalAuthProvider.getInstance().findSessionInfo(currentFolder.getUserId())) != null &&
            sessionInfo.folders != null
        ){
            // Passes a copy of the cached folder values, not the map's live view.
            folders = new ArrayList<>(sessionInfo.folders.values());
        }

        try {
            // The final false flag is the only difference from getUnreadCount's call.
            return ExchangeMailService.getInstance().countFolderItems(folders, null, false);
        } catch (ClientException exc) {
            ErrorLogger.logError("ML_MS_EXCHANGE", exc);
            return -1;
        }
    }

    public List<MLExchangeAccountSessionInfo> getAccounts() {
        return MsalAuthProvider.getInstance().getSessionInfos();
    }

    public int getUnreadCount(boolean forceRefresh) {
        if (!login())
            return -1;

        MLExchangeAccountSessionInfo sessionInfo;
        ArrayList<MailFolder> folders = null;
        if (!forceRefresh &&
                (sessionInfo = MsalAuthProvider.getInstance().findSessionInfo(currentFolder.getUserId())) != null &&
                sessionInfo.folders != null
        ){
            folders = new ArrayList<>(sessionInfo.folders.values());
        }

        try {
            return ExchangeMailService.getInstance().countFolderItems(folders, null, true);
        } catch (ClientException exc) {
            ErrorLogger.logError("ML_MS_EXCHANGE", exc);
            return -1;
        }
    }

    /**
     * Returns null when the auth helper has not loaded yet; otherwise returns a future that
     * completes after interactive sign-in and records the signed-in flag either way.
     */
    public CompletableFuture<List<MLExchangeAccountSessionInfo>> addAccount(Activity activity){
        final CompletableFuture<List<MLExchangeAccountSessionInfo>> ret = new CompletableFuture<>();

        Logger2.debug("ML_EMAIL", "ML_MS_EXCHANGE", "Start sign to add accounts");

        if(ExchangeMailService2.authHelper == null)
            return null;

        ExchangeMailService2.authHelper.acquireToken(activity)
                .thenAccept(authenticationResult -> ExchangeMailService2.this.onAddAccountResult(ret, authenticationResult))
                .exceptionally(EXC -> onAddAccountError(ret, EXC));

        return ret;
    }

    @Override
    public boolean trashMessage(String msgRef) {
        if (!login())
            return false;
        return ExchangeMailService.getInstance().deleteEmail(msgRef);
    }

    @Override
    public void disconnect(Exception exception){
        // A non-null exception clears the stored token; if no session matches, the method returns
        // before super.disconnect is reached.
        if(exception != null) {
            MLExchangeAccountSessionInfo sessionInfo = MsalAuthProvider.getInstance().findSessionInfo(currentFolder.getUserId());
            if(sessionInfo == null)
                return;
            sessionInfo.clearAuthenticationResult();
        }
        super.disconnect(exception);
    }

    @Override
    public boolean refreshMessages(boolean forceRefresh, String folderFilter) {
        if (!login())
            return false;
        return ExchangeMailService.getInstance().emailExists(forceRefresh, folderFilter);
    }

    @Override
    public boolean setMessageRead(String emailId, boolean isRead) {
        if (!login())
            return false;
        return ExchangeMailService.getInstance().markAsRead(emailId, isRead);
    }

    @Override
    public List<MLEmailServiceMessage> fetchMessageList(boolean loadAll, boolean resync, long startDate, int maxCount, MessageCallback callback) {
        if (!login())
            return null;

        final List<MLEmailServiceMessage> messageList = new ArrayList<>();
        MLExchangeAccountSessionInfo sessionInfo = MsalAuthProvider.getInstance().findSessionInfo(currentFolder.getUserId());
        ExchangeMailService.getInstance().getMessages(sessionInfo.userTimeZone, loadAll, startDate, System.currentTimeMillis(), maxCount,
                callback == null ? null : message -> {
                    MLEmailServiceMessage emailServiceMessage = convertMessage(message);
                    messageList.add(emailServiceMessage);
                    return callback.onMessage(emailServiceMessage);
                });
        return messageList;
    }

    @Override
    protected boolean login() {
        if (graphClient == null)
            return false;

        if(ExchangeMailService2.authHelper == null || ExchangeMailService2.authHelper.loadAccounts(false) == null)
            return false;

        if (!AppSettings.getInstance().isMsExchangeSignedIn())
            return false;

        MLExchangeAccountSessionInfo sessionInfo = MsalAuthProvider.getInstance().findSessionInfo(currentFolder.getUserId());
        if(sessionInfo == null)
            return false;

        IAuthenticationResult curResult = ExchangeMailService2.authHelper.getAuthResult();
        // Reference comparison: the session counts as current only while it holds the very result
        // object the helper reports now.
        if(sessionInfo.isSessionReady() && sessionInfo.authenticationResult == curResult)
            return true;
        try {
            Logger2.debug("ML_EMAIL", "Service connected: " + DeviceUtils.truncateName(currentFolder.getUserId()));
            // Interactive fallback is allowed only when the context is an Activity, because
            // acquireToken needs one.
            return signInSilently(context instanceof Activity);
        } catch (Exception exc) {
            handleException(exc);
            return false;
        }
    }

    /**
     * With retry true, a missing or expired login starts interactive sign-in, which finishes
     * asynchronously, so this call still returns false.
     */
    private boolean signInSilently(boolean retry){

        Logger2.debug("ML_EMAIL", "ML_MS_EXCHANGE", "Start silent signin: " + retry);

        try {
            MLExchangeAccountSessionInfo sessionInfo = MsalAuthProvider.getInstance().findSessionInfo(currentFolder.getUserId());
            if(sessionInfo != null && sessionInfo.account != null){
                return onAuthenticated(authHelper.acquireTokenSilently(sessionInfo.account));
            }
            reportError(new Throwable("There is nothing loaded account: " + currentFolder.getUserId()));
            return false;
        }catch (Exception e){
            // The MSAL exception is read from the cause of the caught exception.
            Throwable exception = e.getCause();

            if(exception instanceof MsalUiRequiredException) {
                // Tokens expired or no session, retry with interactive
                Logger2.debug("ML_EMAIL", "ML_MS_EXCHANGE", "Interactive login required");
                if(retry)
                    launchInteractiveSignIn();
            }else if (exception instanceof MsalClientException) {
                MsalClientException clientException = (MsalClientException)exception;

                // Other client error codes end in false without being reported to the listener.
                if ("no_current_account".equals(clientException.getErrorCode()) ||
                        "no_account_found".equals(clientException.getErrorCode())) {
                    // No current account, go through interactive
                    Logger2.debug("ML_EMAIL", "ML_MS_EXCHANGE", "No current account, interactive login required");
                    if(retry)
                        launchInteractiveSignIn();
                }
            }else {
                reportError(exception);
            }
            return false;
        }
    }

    private boolean launchInteractiveSignIn(){
        if(!(context instanceof Activity))
            return false;

        // Success leads to onSilentResult and failure to onSilentError, which reports to the
        // listener.
        authHelper.acquireToken((Activity) context)
                .thenAccept(this::onSilentResult)
                .exceptionally(this::onSilentError);
        return true;
    }

    // Disabled API methods ...
    @Override
    @Deprecated
    public boolean sendMail(String to, String cc, String subject, String body) {
        // Sending is not supported here and always returns false.
        return false;
    }

    @Override
    @Deprecated
    public boolean sendReply(String mode, String msgRef, String cc, String bcc, String body) {
        // Replying is not supported and always returns false.
        return false;
    }

    @Override
    public boolean fillFolderStats(FolderStats stats){
        if (!login())
            return false;

        MLExchangeAccountSessionInfo sessionInfo = MsalAuthProvider.getInstance().findSessionInfo(currentFolder.getUserId());
        if (sessionInfo == null && sessionInfo.account == null)
            return false;

        // retrieve last modified time
        stats.lastModifiedTime = getLastSyncTime();
        sessionInfo.lastModifiedTime = stats.lastModifiedTime;

        // retrieve unread count
        stats.unreadCount = getUnreadCount(true);
        sessionInfo.unreadCount = stats.unreadCount;
        // retrieve message count
        stats.messageCount = getMessageCount(false);
        sessionInfo.messageCount = stats.messageCount;

        return true;
    }
}
