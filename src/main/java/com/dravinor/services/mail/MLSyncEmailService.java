package com.dravinor.services.mail;

import android.accounts.Account;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.IBinder;
import android.os.Process;
import android.os.StrictMode;
import android.provider.Settings;
import android.text.TextUtils;

import com.dravinor.R;
import com.dravinor.app.BaseConst;
import com.dravinor.app.MLApp;
import com.dravinor.model.MLBaseServiceMessage;
import com.dravinor.model.MLProviderType;
import com.dravinor.model.MLServiceType;
import com.dravinor.model.app.MLNotificationAppMessage;
import com.dravinor.model.app.MLTextServiceMessage;
import com.dravinor.model.email.MLEmailServiceMessage;
import com.dravinor.model.personalAssistant.PersonalAssistantMessage;
import com.dravinor.model.personalAssistant.PersonalAssistantMessages;
import com.dravinor.services.mail.provider.gmail.gmailoauth.OAuth2Authenticator;
import com.dravinor.services.mms.MLMMSTextServiceMessage;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Properties;

import javax.mail.Address;
import javax.mail.Flags;
import javax.mail.Folder;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.Part;
import javax.mail.Session;
import javax.mail.Store;
import javax.mail.Transport;
import javax.mail.UIDFolder;
import javax.mail.internet.MimeBodyPart;
import javax.mail.search.FlagTerm;

import account.Account2;
import broadcast.LocalBroadcaster;
import app.core.ErrorLogger;
import app.core.ForegroundService;
import app.database.AppSettings;
import app.database.MessageDatabase;
import app.device.DeviceUtils;
import service.handler.ServiceMessageDispatcher;
import mail.filter.EmailBodyFilter;
import app.log.Logger2;
import app.mail.service.AbstractMailService;
import app.mail.service.MessageCallback;
import prefs.responder.GlobalPreferences;
import stats.FolderStats;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MLSyncEmailService extends ForegroundService {

    private MessageDatabase dataStore;

    private SyncTask syncTask;
    private ReadInboxTask readInboxTask;
    private Thread inboxThread;

    private static boolean readingInbox;

    /**
     * Cached store and transport per username, shared by all instances. An entry stays after
     * closeConnection, so its counts survive a reconnect.
     */
    private static HashMap<String, FolderStats> connections = new HashMap<>();

    private static PendingIntent launcherIntent;

    private AppSettings accountManager;
    private Handler handler;

    private boolean inboxReadInterrupted = false;

    /**
     * Keyed by message timestamp; a second message with the same timestamp replaces the first.
     * Static, so every service instance shares it.
     */
    private static HashMap<Long, MLEmailServiceMessage> unreadMessages = new HashMap<>();

    public static void addUnreadMessage(MLEmailServiceMessage email) {
        unreadMessages.put(email.getTimestamp(), email);
        Logger2.debug("ML_EMAIL", "Unread message is added to the list (" + unreadMessages.size() + "): " + email);
    }

    private void notifyNewMessage(MLEmailServiceMessage msg) {
        EmailBodyFilter emailBodyFilter = EmailBodyFilter.getInstance(this);
        emailBodyFilter.filter(msg);
    }

    /**
     * Returns the cached entry while its connection is alive, otherwise reconnects into the same
     * entry. On any failure the error is logged and the entry comes back with a null store or
     * transport, which callers test for.
     */
    public static FolderStats connect(MLProviderType providerType, boolean receiving, String protocol, String username, String password, String oauthToken, String address) {
        // These are the JVM-wide system properties, so the protocol set here also applies to every
        // other Session built from them.
        Properties props = System.getProperties();
        props.setProperty(receiving ? "mail.store.protocol" : "mail.transport.protocol", protocol);

        FolderStats folderStats = null;
        Store store = null;
        Transport transport = null;

        boolean isConnected = false;

        try {

            // reuse the cached connection while it is still alive
            if (connections.containsKey(username)) {

                folderStats = connections.get(username);
                store = folderStats.store;
                transport = folderStats.transport;

                if (receiving) {
                    if (store != null) {
                        // getDefaultFolder throws IllegalStateException once the store is closed;
                        // that serves as the liveness check for a cached receiving connection.
                        try {
                            Folder folder = store.getDefaultFolder();
                            isConnected = true;
                        } catch (IllegalStateException e) {
                            closeConnection(username, receiving);
                            store = null;
                            isConnected = false;
                        }
                    }

                } else {
                    if (transport != null) {
                        isConnected = transport.isConnected();
                    }
                }

                if (isConnected) {
                    return folderStats;
                }
            } else {
                folderStats = new FolderStats();
            }

            if (providerType == MLProviderType.MLProviderGmail) {
                if (receiving) {
                    store = OAuth2Authenticator.connectToImap(providerType.getDomain(MLApp.getInstance(), receiving), 587, username, oauthToken, false);

                } else {
                    transport = OAuth2Authenticator.connectToSmtp(providerType.getDomain(MLApp.getInstance(), receiving), 993, username, oauthToken, false);

                }
            } else {
                final Session session = Session.getInstance(props, null);
                session.setDebug(BaseConst.isProduction);

                String sql_address = address;

                switch (providerType) {
                    case MLProviderYahoo:
                        // For the Yahoo provider type the host comes from the provider, not from
                        // the address the caller passed.
                        sql_address = providerType.getDomain(MLApp.getInstance(), receiving);
                        break;
                }
                address = sql_address;

                if (receiving) {
                    store = session.getStore();
                    store.connect(address, username, password);

                } else {
                    transport = session.getTransport();
                    transport.connect(address, username, password);
                }
            }

            folderStats.store = store;
            folderStats.transport = transport;

            connections.put(username, folderStats);

        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.logError("ML_EMAIL", e);
            closeConnection(username, receiving);
        }

        return folderStats;
    }

    public static FolderStats connectImap(MLProviderType providerType, String username, String password, String oauthToken, String address) {
        return connect(providerType, true, "imaps", username, password, oauthToken, address);
    }

    private Folder openInbox(Store store, Account2 account) throws Exception {

        Folder inbox;
        // Only this host gets the upper-case folder name; all others use "Inbox".
        if (account.getServerHost().equals("imap.secureserver.net")) {
            inbox = store.getFolder("INBOX");
        } else {
            inbox = store.getFolder("Inbox");
        }

        if (!inbox.isOpen()) {
            // Opened read-only, and an already-open folder is reused as it is.
            inbox.open(Folder.READ_ONLY);
        } else {
            Logger2.debug("ML_EMAIL", "inbox is already open");
        }

        return inbox;
    }

    /**
     * Moves the active account whose user id matches the priority account's name to the front; all
     * other accounts keep their order. With one account or none the list comes back unchanged.
     */
    private ArrayList<Account2> getAccountsPrimaryFirst() {

        ArrayList<Account2> accounts = dataStore.getActiveAccounts();

        Account primaryAccount = AppSettings.getInstance().getPriorityAccount();
        if (primaryAccount != null) {

            if (accounts != null && accounts.size() > 1) {

                Account2 primaryMLAccount = null;
                for (Account2 it : accounts) {

                    if (it.getUserId().equals(primaryAccount.name)) {
                        primaryMLAccount = it;
                        break;
                    }
                }

                if (primaryMLAccount != null) {
                    accounts.remove(primaryMLAccount);
                    accounts.add(0, primaryMLAccount);
                }
            }
        }

        return accounts;
    }

    private synchronized int getTotalMessageCount(boolean forceUpdate) {

        if (forceUpdate) {
            updateAllEmailMeta();
        }

        int totalMessageCount = 0;

        ArrayList<Account2> accounts = dataStore.getActiveAccounts();
        FolderStats folderStats;

        for (Account2 account : accounts) {
            // Provider-API accounts keep their counts in AbstractMailService; IMAP accounts fall
            // back to this class's cache. Accounts with neither add nothing.
            folderStats = AbstractMailService.getFolderStats(account.getUserId());

            if (folderStats == null) {
                folderStats = connections.get(account.getUserId());
            }

            if (folderStats != null) {
                totalMessageCount += folderStats.messageCount;
            }
        }

        Logger2.debug("ML_EMAIL", "totalMessageCount = " + totalMessageCount);
        return totalMessageCount;
    }

    private synchronized int getTotalUnreadCount(boolean forceUpdate) {

        if (forceUpdate) {
            updateAllEmailMeta();
        }

        int totalEmailCount = 0;

        ArrayList<Account2> accounts = dataStore.getActiveAccounts();
        FolderStats folderStats;
        for (Account2 account : accounts) {
            folderStats = AbstractMailService.getFolderStats(account.getUserId());

            if (folderStats == null) {
                folderStats = connections.get(account.getUserId());
            }

            if (folderStats != null) {
                totalEmailCount += folderStats.unreadCount;
            }
        }

        Logger2.debug("ML_EMAIL", "totalUnreadCount = " + totalEmailCount);
        return totalEmailCount;
    }

    private boolean checkFolderChanged(Folder folder, String address, boolean saveIt) {

        // Store and transport are copied from the previous entry so that saving fresh counts does
        // not drop the cached connection.
        FolderStats folderStats = new FolderStats();

        FolderStats prevFolderStats = null;
        if (connections.containsKey(address)) {
            prevFolderStats = connections.get(address);
            folderStats.store = prevFolderStats.store;
            folderStats.transport = prevFolderStats.transport;
        }

        try {

            folderStats.unreadCount = folder.getUnreadMessageCount();
            folderStats.newCount = folder.getNewMessageCount();
            folderStats.deletedCount = folder.getDeletedMessageCount();
            folderStats.messageCount = folder.getMessageCount();

            Logger2.debug("ML_EMAIL", DeviceUtils.truncateName(address) + ": unreadCount = " + folderStats.unreadCount + ", messageCount = " + folderStats.messageCount);

        } catch (MessagingException e) {
            e.printStackTrace();
            ErrorLogger.logError("ML_EMAIL", e);
            closeConnection(address, true);
            return false;
        }

        // Compares all counts with the last saved entry. With saveIt false nothing is stored, so
        // the same change is seen again on the next call.
        boolean changed = !folderStats.equals(prevFolderStats);

        if (changed) {
            if (saveIt) {
                connections.put(address, folderStats);
            }
        }

        return changed;
    }

    /**
     * When an inbox read is running, the message goes to the assistant table and gets the
     * provider's app package; otherwise it goes to the regular email table.
     */
    private void saveEmailMessage(Account2 account, MLEmailServiceMessage msg) {

        if (isReadingInbox()) {
            setSourceAppPackage(account, msg);
        }

        if (isReadingInbox()) {
            dataStore.saveEmailMessageTo("personal_assistant_email_data", msg);
        } else {
            dataStore.saveEmailMessage(msg);
        }

        // Saved first as parsed; then a message already seen on the server is marked dismissed,
        // the new flag is cleared, and the row is updated.
        msg.setDismissed(!msg.isMarkAsNew());
        msg.setMarkAsNew(false);

        if (isReadingInbox())
            dataStore.updateEmailInTable("personal_assistant_email_data", msg);
        else
            dataStore.updateEmailData(msg);
    }

    /**
     * Both flags are needed, so a regular sync (readingInbox false) is never stopped by this
     * check.
     */
    private boolean isReadInterrupted() {
        return isReadingInbox() && inboxReadInterrupted;
    }

    public static boolean isReadingInbox() {
        return readingInbox;
    }

    /**
     * Needs both the user preference and priority value 2.
     */
    private boolean isPromotionEmail(MLEmailServiceMessage message) {
        return GlobalPreferences.getInstance(this).isFilterPromotionalEmails() && message.getFilterStatus() == 2;
    }

    private boolean isInterruptedByInbox() {
        return isReadingInbox();
    }

    private void stopInboxThreadWork() {
        cancelInboxTask();
    }

    /**
     * Closes only the side asked for and keeps the map entry; close errors are logged and
     * swallowed.
     */
    private static void closeConnection(String username, boolean receiving) {

        if (connections.containsKey(username)) {

            FolderStats folderStats = connections.get(username);
            try {
                if (receiving) {

                    if (folderStats.store != null) {
                        folderStats.store.close();
                        folderStats.store = null;
                    }
                } else {

                    if (folderStats.transport != null) {
                        folderStats.transport.close();
                        folderStats.transport = null;
                    }
                }
            } catch (Exception e) {
                ErrorLogger.logError("ML_EMAIL", e);
            }
        }
    }

    private void broadcastReadInboxStart() {

        Intent brIntent = new Intent("com.dravinor.service.email.read_inbox.start");
        LocalBroadcaster.getInstance(this).sendBroadcast(brIntent);

        // Set after the broadcast; SyncTask and the provider callbacks poll this flag to give way.
        readingInbox = true;
    }

    private void broadcastReadInboxStop(String err) {

        Intent brIntent = new Intent("com.dravinor.service.email.read_inbox.stop");
        if (err != null) {
            brIntent.putExtra("error_msg", err);
        }

        LocalBroadcaster.getInstance(this).sendBroadcast(brIntent);

        readingInbox = false;
    }

    /**
     * Cancels the pending launcher alarm and, if the service runs, sends it the stop action
     * instead of stopping it directly, so the alarm is cancelled and the service leaves the
     * foreground state.
     */
    public static void stopSyncService() {

        if (launcherIntent != null) {
            Logger2.debug("ML_EMAIL", "Stop ongoing email service launcher");
            AlarmManager alarm = (AlarmManager) MLApp.getInstance().getSystemService(Context.ALARM_SERVICE);
            alarm.cancel(launcherIntent);
        }

        if (MLApp.getInstance().isServiceRunning(MLSyncEmailService.class)) {
            Logger2.debug("ML_EMAIL", "Stop Sync Email service");
            Intent svcIntent = new Intent(MLApp.getInstance(), MLSyncEmailService.class);
            svcIntent.setAction("com.dravinor.service.email.stop");
            MLApp.getInstance().startForegroundService(svcIntent);
        }
    }

    /**
     * The cancel is handed to a new thread because cancelInboxTask blocks until the task clears
     * itself on the main thread. A non-null inboxThread means a cancel is already waiting, so a
     * repeated stop request starts no second thread.
     */
    private void startInboxThread() {

        if (readInboxTask != null) {

            if (inboxThread == null) {
                inboxThread = new Thread(() -> {
                    stopInboxThreadWork();
                });
                inboxThread.start();
            }
        }
    }

    private void broadcastUnreadStatus(boolean forceUpdate) {

        Intent brIntent = new Intent("com.dravinor.service.email.status");
        // Only the unread count forces a refresh; the total that follows reuses the counts that
        // refresh just stored.
        brIntent.putExtra("com.dravinor.service.email.unread.count", getTotalUnreadCount(forceUpdate));
        brIntent.putExtra("com.dravinor.service.email.total.count", getTotalMessageCount(false));

        LocalBroadcaster.getInstance(this).sendBroadcast(brIntent);
    }

    private void sendUnreadStatus() {
        broadcastUnreadStatus(true);
    }

    private void broadcastStatus(boolean isAsync) {

        if (isAsync) {

            // The forced refresh reconnects to every account, so this path runs off the calling
            // thread; the other path only reads cached counts.
            AsyncTask.execute(() -> {
                sendUnreadStatus();
            });
        } else {
            broadcastUnreadStatus(false);
        }
    }

    private void cancelInboxTask() {

        // Runs off the main thread (see startInboxThread): the task clears readInboxTask in
        // onCancelled or onPostExecute, which run on the main thread, so waiting there would never
        // end. The flag is set before cancel so loops that poll it stop early.
        inboxReadInterrupted = true;
        if (readInboxTask != null) {
            readInboxTask.cancel(true);

            // wait until the task has cleared itself
            while (readInboxTask != null) {
                try {
                    Thread.sleep(300);
                    // Set again on every poll because startInboxRead resets the flag to false
                    // before it refuses a second task, which could otherwise clear it while this
                    // wait is running.
                    inboxReadInterrupted = true;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        inboxThread = null;
    }

    private boolean startSync() {

        if (!MLApp.getInstance().isDriveMode()) {
            Logger2.debug("ML_EMAIL", "Sync failed in none collecting mode");
            return false;
        }

        if (!MLApp.getInstance().hasPremiumAccess()) {

            Logger2.debug("ML_EMAIL", "Sync -> Email feature is locked!");
            return false;
        }

        boolean allowed = !airplaneModeOn && DeviceUtils.isNetworkConnected(this);
        // At most one sync at a time, and none while the inbox is being read.
        if (allowed && syncTask == null && !readingInbox) {
            syncTask = new SyncTask();
            // Runs on the thread pool instead of AsyncTask's default serial executor, so it never
            // waits in a queue behind ReadInboxTask.
            syncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            return true;
        }

        return false;
    }

    private synchronized void updateAllEmailMeta() {

        Logger2.debug("ML_EMAIL", "Update all email meta");

        // Each account is refreshed on its own and failures are only logged, so one broken account
        // does not stop the others.
        for (Account2 account : dataStore.getActiveAccounts()) {
            try {
                switch (account.getProviderType()) {
                    case MLProviderOutlook:
                    case MLProviderMSExchange:
                    case MLProviderGmail: {
                        AbstractMailService imp = account.getProviderType().getProvider(this);
                        if (imp.connect(account)) {
                            imp.refreshFolderStats(true, 0);
                        }
                        break;
                    }
                    default:
                        updateEmailMeta(account);
                        break;
                }
            } catch (Exception e) {
                ErrorLogger.logError("ML_EMAIL", e);
            }
        }
    }

    private synchronized void updateEmailMeta(Account2 account) throws Exception {

        Store store = MLSyncEmailService.connectImap(account.getProviderType(), account.getUserId(), account.getEmail(), account.getSecretKey(), account.getServerHost()).store;
        if (store != null) {
            checkFolderChanged(openInbox(store, account), account.getUserId(), true);
        }
    }

    final class SyncTask extends AsyncTask<Void, Void, Boolean> {
        private boolean hadError = false;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            Logger2.debug("ML_EMAIL", "Start sync service");
        }

        @Override
        protected Boolean doInBackground(Void... voids) {

            boolean messagesUpdated = false;
            Store store = null;
            Folder folder;

            ArrayList<Account2> accountsPrimaryFirst = getAccountsPrimaryFirst();
            hadError = false;

            for (int i = 0; i < accountsPrimaryFirst.size(); i++) {

                // Once an inbox read starts, the sync stops before the next account.
                if (readingInbox) {
                    break;
                }

                Account2 account = accountsPrimaryFirst.get(i);
                List<MLEmailServiceMessage> emails = null;
                boolean success = false;
                Logger2.debug("ML_EMAIL", "Start sync " + DeviceUtils.truncateName(account.getUserId()));

                switch (account.getProviderType()) {
                    case MLProviderOutlook:
                    case MLProviderMSExchange:
                    case MLProviderGmail:
                        success = true;
                        emails = syncProviderInbox(account);
                        break;
                    default:

                        // Up to 5 attempts, and only a MessagingException leads to another one;
                        // any other exception ends the account at once. A null store also ends it
                        // with success still false.
                        for (int iTimes = 0; iTimes < 5; iTimes++) {

                            try {

                                store = MLSyncEmailService.connectImap(account.getProviderType(), account.getUserId(), account.getEmail(), account.getSecretKey(), account.getServerHost()).store;
                                // Checked again after each slow step so a sync started before an
                                // inbox read gives way quickly.
                                if (isInterruptedByInbox()) {
                                    Logger2.debug("ML_EMAIL", "Process interrupted due to read my inbox.");
                                    return false;
                                }

                                if (store != null) {
                                    folder = openInbox(store, account);
                                    if (isInterruptedByInbox()) {
                                        Logger2.debug("ML_EMAIL", "Process interrupted due to read my inbox.");
                                        return false;
                                    }

                                    // Counts are saved only after the messages are read; if
                                    // reading throws, the saved counts stay old and the next sync
                                    // tries this account again.
                                    if (checkFolderChanged(folder, account.getUserId(), false)) {

                                        long lastCheckingPoint = MLApp.getInstance().getLastCheckingPoint();
                                        // Unread messages only, sent after the last checkpoint, at
                                        // most 30.
                                        emails = readFolderMessages(account, folder, true, true, lastCheckingPoint, 30);

                                        checkFolderChanged(folder, account.getUserId(), true);
                                    }

                                    success = true;
                                }

                                break;
                            } catch (MessagingException e) {
                                ErrorLogger.logError("ML_EMAIL", e);
                                Logger2.debug("ML_EMAIL", "Sync Email - Retry connect again: " + iTimes);
                                closeConnection(account.getUserId(), true);
                            } catch (Exception e) {
                                ErrorLogger.logError("ML_EMAIL", e);
                                closeConnection(account.getUserId(), true);
                                success = false;
                                break;
                            }


                        }

                        if (!success) {
                            try {
                                closeConnection(account.getUserId(), true);
                                hadError = true;
                            } catch (Exception e) {
                                e.printStackTrace();
                                ErrorLogger.logError("ML_EMAIL", e);
                                hadError = true;
                            }
                        }

                        break;
                }

                if (emails != null && emails.size() > 0) {
                    messagesUpdated = true;
                }

                Logger2.debug("ML_EMAIL", "End sync " + DeviceUtils.truncateName(account.getUserId()));
                if (success && isReadingInbox()) {
                    deleteStaleEmails(account);
                }
            }

            if (isInterruptedByInbox()) {
                Logger2.debug("ML_EMAIL", "Process interrupted due to read my inbox.");
                return false;
            }

            if (messagesUpdated) {

                List<MLEmailServiceMessage> emailMessages = dataStore.getEmailData();

                for (MLEmailServiceMessage email : emailMessages) {
                    if (email.isMarkAsNew()) {
                        email.setMarkAsNew(false);
                        dataStore.updateEmailData(email);

                        // Only messages sent after the last checkpoint are dispatched here; older
                        // ones are just cleared of their new flag.
                        if (email.getTimestamp() > MLApp.getInstance().getLastCheckingPoint()) {
                            ServiceMessageDispatcher.getInstance(MLSyncEmailService.this).dispatch(email);
                        }

                    }
                }
            }

            broadcastStatus(false);

            return messagesUpdated;
        }

        /**
         * Removes, from both the email table and the assistant table, every stored message for
         * this account whose canBeRead is false. Errors on one message are printed and the rest
         * continue; the result is always true.
         */
        private boolean deleteStaleEmails(Account2 account) {

            Logger2.debug("ML_EMAIL", "Sync Delete: " + DeviceUtils.truncateName(account.getUserId()));
            String destAddress = account.getUserId();
            MessageDatabase msgDb = MessageDatabase.getInstance(MLSyncEmailService.this);

            List<MLEmailServiceMessage> emailMessages = msgDb.getEmailMessagesByEmail("personal_assistant_email_data", destAddress);

            for (MLEmailServiceMessage savedMsg : emailMessages) {

                try {
                    if (!savedMsg.canBeRead()) {
                        Logger2.debug("ML_EMAIL", "Found none exist email to be deleted: " + savedMsg);
                        MLApp.getInstance().getServiceHub().deleteEmailDataByUid(savedMsg.getEmailUID());
                        MLApp.getInstance().getServiceHub().deleteByEmailUid("personal_assistant_email_data", savedMsg.getEmailUID());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            return true;
        }

        /**
         * Runs on both normal finish and cancel, so startSync can start a new task either way.
         */
        private void clearSyncTask() {
            syncTask = null;

            Logger2.debug("ML_EMAIL", "Stop sync service");
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            clearSyncTask();
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            clearSyncTask();
        }
    }

    /**
     * True only when airplane mode is on and Wi-Fi is off: airplane 1 with Wi-Fi 1 gives false, so
     * syncing continues over Wi-Fi.
     */
    public boolean isAirplaneModeOn(Context context) {

        return Settings.Global.getInt(context.getContentResolver(),
                Settings.Global.AIRPLANE_MODE_ON, 0) != 0 && Settings.Global.getInt(context.getContentResolver(),
                Settings.Global.WIFI_ON, 0) == 0;
    }

    private boolean airplaneModeOn = false;

    private BroadcastReceiver serviceStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Updated on every service state change; startSync and startInboxRead refuse to run
            // while it is true.
            airplaneModeOn = isAirplaneModeOn(context);
            if (airplaneModeOn) {
                stopSelfSafely();
            }
        }
    };

    public boolean isSyncRunning() {

        return syncTask != null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger2.debug("ML_APP", "ML_SERVICE", "ML_EMAIL", "Sync Email service is created!");

        // Lifts StrictMode's thread checks for the thread that creates the service, so disk or
        // network work reached from it is not flagged.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        accountManager = AppSettings.getInstance();
        handler = new Handler();

        dataStore = MLApp.getInstance().getServiceHub();

        IntentFilter filter = new IntentFilter("android.intent.action.SERVICE_STATE");
        registerReceiver(serviceStateReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public IBinder onBind(Intent intent) {

        return null;
    }

    @Override
    public void onDestroy() {

        try {
            unregisterReceiver(serviceStateReceiver);

            Logger2.debug("ML_APP", "ML_SERVICE", "ML_EMAIL", "Sync Email service is destroyed!");
            super.onDestroy();
        } catch (Exception e) {
            String err = "Sync destroy: " + ErrorLogger.stackTraceOf(e);
            ErrorLogger.logMessage("ML_EMAIL", "onDestroy: " + err);
        }
    }

    /**
     * Resets the interrupt flag, then refuses in airplane mode, without a network, while the hook
     * is active, or while a read is already running; the caller turns a false into a stop
     * broadcast.
     */
    private synchronized boolean startInboxRead() {

        inboxReadInterrupted = false;
        if (airplaneModeOn || !DeviceUtils.isNetworkConnected(this) || MLApp.getInstance().isHookActive() || readInboxTask != null) {

            Logger2.debug("ML_EMAIL", "Start reading inbox email service.. mAirplaneModeOn: ", String.valueOf(airplaneModeOn));
            Logger2.debug("ML_EMAIL", "Start reading inbox email service.. MLUtility.isNetworkAvailable(MLSyncEmailService.this): ", String.valueOf(DeviceUtils.isNetworkConnected(MLSyncEmailService.this)));
            Logger2.debug("ML_EMAIL", "Start reading inbox email service.. !MLApp.getInstance().isPhoneCalling(): ", String.valueOf(!MLApp.getInstance().isHookActive()));
            return false;
        } else {
            readInboxTask = new ReadInboxTask();
            readInboxTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }

        return true;
    }

    final class ReadInboxTask extends AsyncTask<Void, Void, Boolean> {

        private boolean hadError = false;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            Logger2.debug("ML_EMAIL", "Start reading inbox email service");
        }

        @Override
        protected Boolean doInBackground(Void... voids) {

            List<MLEmailServiceMessage> emails = null;

            ArrayList<Account2> accountsPrimaryFirst = getAccountsPrimaryFirst();
            // Stored emails are cleared first, so the upload in onPostExecute holds only messages
            // read in this run.
            MLEmailServiceMessage.clearAllEmails(MLSyncEmailService.this);

            hadError = false;

            try {

                for (int i = 0; i < accountsPrimaryFirst.size(); i++) {

                    Account2 account = accountsPrimaryFirst.get(i);
                    if (isReadInterrupted()) {
                        return false;
                    }

                    Logger2.debug("ML_EMAIL", "Start reading from " + account.getUserId());

                    try {

                        switch (account.getProviderType()) {
                            case MLProviderOutlook:
                            case MLProviderMSExchange:
                            case MLProviderGmail:
                                if (account.getProviderType().getProvider(MLSyncEmailService.this).connect(account)) {
                                    emails = readProviderMessages(account.getProviderType().getProvider(MLSyncEmailService.this), account);
                                }
                                break;
                            default:
                                emails = readImapInbox(account);
                                break;
                        }

                    } catch (Exception e) {
                        // A failing account is logged and skipped; the other accounts are still
                        // read.
                        ErrorLogger.logError("ML_EMAIL", e);
                        continue;
                    }

                    Logger2.debug("ML_EMAIL", "Completed reading from " + account.getUserId());
                }
            } catch (Exception e) {
                ErrorLogger.logError("ML_EMAIL", e);
                hadError = true;
            }

            return emails != null && emails.size() > 0;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);

            List<MLBaseServiceMessage> messages = MLEmailServiceMessage.loadEmailsByKey("personal_assistant_email_data", MLSyncEmailService.this);
            PersonalAssistantMessages personalMessages = new PersonalAssistantMessages();
            for (MLBaseServiceMessage msg : messages) {

                // Email messages are identified by their UID; every other type is identified by
                // its timestamp.
                String id;
                if (msg.getServiceType().equals(MLServiceType.MLServiceEmail))
                    id = ((MLEmailServiceMessage) msg).getEmailUID();
                else if (msg.getServiceType().equals(MLServiceType.MLServiceText))
                    id = String.valueOf(((MLTextServiceMessage) msg).getTimestamp());
                else if (msg.getServiceType().equals(MLServiceType.MLServiceMMS))
                    id = String.valueOf(((MLMMSTextServiceMessage) msg).getTimestamp());
                else
                    id = String.valueOf(((MLNotificationAppMessage) msg).getTimestamp());

                PersonalAssistantMessage personalMessage = new PersonalAssistantMessage(id, "inbox", msg.getFormattedTimestamp(), msg.getMessage() + "...." + ((MLEmailServiceMessage) msg).getBody());
                personalMessages.addMessage(personalMessage);
            }
            // The upload result is not checked; the stop broadcast below goes out whatever the
            // response.
            Call<Void> call = MLApp.getPersonalAssistant().sendMessages(GlobalPreferences.getInstance(MLSyncEmailService.this).getAlexaToken(), personalMessages);
            call.enqueue(new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                    response.code();
                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {

                }
            });

            Logger2.debug("ML_EMAIL", "Stop reading inbox email service");

            String err = null;
            // "no_emails" is sent as the stop error whenever the read produced no messages.
            if (!aBoolean) {
                err = "no_emails";
            }

            broadcastReadInboxStop(err);

            // Clearing this releases cancelInboxTask's wait and lets startInboxRead accept a new
            // read.
            readInboxTask = null;
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            Logger2.debug("ML_EMAIL", "Stop reading inbox email service");

            broadcastReadInboxStop(null);

            readInboxTask = null;
        }
    }

    /**
     * Returns null when the connect fails, when an inbox read has begun, or when
     * refreshFolderStats(false, ...) returns false; exceptions while fetching are logged and the
     * result may then be null.
     */
    private List<MLEmailServiceMessage> syncProviderInbox(Account2 account) {

        AbstractMailService imp = account.getProviderType().getProvider(this);
        if (!imp.connect(account))
            return null;
        if (isInterruptedByInbox()) {
            Logger2.debug("ML_EMAIL", "Process interrupted due to read my inbox.");
            return null;
        }

        long lastCheckingPoint = MLApp.getInstance().getLastCheckingPoint();
        if (!imp.refreshFolderStats(false, lastCheckingPoint))
            return null;

        List<MLEmailServiceMessage> messages = null;
        try {
            messages = imp
                    .fetchMessageList(true, true, lastCheckingPoint, 30, new MessageCallback() {
                        @Override
                        public boolean onMessage(MLEmailServiceMessage msg) {
                            Logger2.debug("ML_EMAIL", "New Read Email: " + msg);

                            // skip already sent email
                            if (unreadMessages.containsKey(msg.getTimestamp())) {
                                Logger2.debug("ML_EMAIL", "This Email is already mark-as-unread: " + msg);
                                return false;
                            }

                            // The body filter sees every new message, promotional ones included,
                            // before the promotion check.
                            notifyNewMessage(msg);

                            if (isPromotionEmail(msg)) {
                                Logger2.debug("ML_EMAIL", "Promotion email is skipped");
                                return false;
                            }

                            saveEmailMessage(account, msg);
                            ServiceMessageDispatcher.getInstance(MLSyncEmailService.this).dispatch(msg);

                            Thread.yield();
                            return true;
                        }

                        @Override
                        public boolean isCancelled() {

                            // The fetch stops as soon as an inbox read begins.
                            if (isInterruptedByInbox()) {
                                Logger2.debug("ML_EMAIL", "Process interrupted due to read my inbox.");
                                return true;
                            }

                            return false;
                        }
                    });

            // Stats are saved only after the fetch returns, so a failed fetch is seen again on the
            // next sync.
            imp.refreshFolderStats(true, lastCheckingPoint);
        } catch (Exception e) {
            ErrorLogger.logError("ML_EMAIL", e);
        }
        return messages;
    }

    /**
     * No checkpoint and no new-only limit, at most 30 messages; the unread-only choice follows the
     * user preference. Throws when the connect fails so the caller skips the account.
     */
    public List<MLEmailServiceMessage> readProviderMessages(
            AbstractMailService imp, Account2 account) throws Exception {

        if (!imp.connect(account))
            throw new Exception("Connection error");

        return imp
                .fetchMessageList(GlobalPreferences.getInstance(this).isOnlyReadUnreadEmails(), false, 0, 30,
                        new MessageCallback() {
                            @Override
                            public boolean onMessage(MLEmailServiceMessage msg) {

                                // skip already sent email
                                if (unreadMessages.containsKey(msg.getTimestamp())) {
                                    Logger2.debug("ML_EMAIL", "This Email is already mark-as-unread: " + msg);
                                    return false;
                                }

                                notifyNewMessage(msg);

                                if (isPromotionEmail(msg)) {
                                    Logger2.debug("ML_EMAIL", "Promotion email is skipped");
                                    return false;
                                }

                                saveEmailMessage(account, msg);
                                ServiceMessageDispatcher.getInstance(MLSyncEmailService.this).dispatch(msg);

                                return true;
                            }

                            @Override
                            public boolean isCancelled() {

                                // Stops only on a cancel from cancelInboxTask, not on the start of
                                // another read.
                                if (inboxReadInterrupted) {
                                    Logger2.debug("ML_EMAIL", "Interrupted inbox email reads");
                                    return true;
                                }
                                return false;
                            }
                        }
                );
    }

    public List<MLEmailServiceMessage> readFolderMessages(Account2 account, Folder folder, boolean onlyUnreadMessages,
                                                          boolean newMessagesOnly, final long lastCheckingPoint, int countLimit) throws MessagingException {

        List<MLEmailServiceMessage> listEmailMessages = new ArrayList<>();

        Message[] messages = null;
        if (onlyUnreadMessages) {

            Flags seen = new Flags(Flags.Flag.SEEN);
            FlagTerm unseenFlagTerm = new FlagTerm(seen, false);
            messages = folder.search(unseenFlagTerm);
        } else {
            // Retrieve the latest message headers of the folder
            int messageCount = folder.getMessageCount();
            // Fetches the newest messages by number. With 100 messages and a limit of 30 this asks
            // for 70 to 100; with 12 it starts at 1 and gets all 12. The loop below still stops
            // after 30 kept messages.
            int startingIdx = messageCount - countLimit;
            if (startingIdx < 1) {
                startingIdx = 1;
            }
            messages = folder.getMessages(startingIdx, messageCount);
        }

        // Assumes an IMAP-style folder that gives message UIDs; the cast throws otherwise.
        UIDFolder uf = (UIDFolder) folder;
        Logger2.debug("ML_EMAIL", "Reading email count: " + messages.length);

        int readedEmailIndex = 0;
        // Walks from the end of the array, so the newest messages are read first.
        for (int i = messages.length - 1; i >= 0; i--) {

            Message msg = messages[i];

            if (readedEmailIndex >= countLimit) {
                break;
            }

            // Throws MessagingException instead of returning, so callers' retry loops close the
            // connection; readImapInbox then drops the result once it sees the interrupt flag.
            if (isReadInterrupted()) {
                Logger2.debug("ML_EMAIL", "Interrupted email reads process: sync = " + onlyUnreadMessages);
                throw new MessagingException("Interrupted");
            }

            // skip already sent email
            if (unreadMessages.containsKey(msg.getSentDate().getTime())) {
                Logger2.debug("ML_EMAIL", "This Email is already mark-as-unread: " + msg.getSubject());
                continue;
            }

            Logger2.debug("ML_EMAIL", "Reading email index: " + readedEmailIndex);

            if (newMessagesOnly) {

                Date timeStampDate = msg.getSentDate();
                if (timeStampDate == null || timeStampDate.getTime() < lastCheckingPoint) {
                    Logger2.debug("ML_EMAIL", "Email is ignored msg due to ignore old option. timestamp: " + timeStampDate + ", check point: " + lastCheckingPoint);

                    // Returns instead of skipping: the scan goes newest to oldest, so once one
                    // message is older than the checkpoint the rest are taken to be older too. A
                    // message with no sent date also ends the scan.
                    return listEmailMessages;
                }
            }

            MLEmailServiceMessage emailMessage = parseMessage(uf, account.getUserId(), msg);
            if (isReadInterrupted()) {
                Logger2.debug("ML_EMAIL", "Interrupted email reads process: sync = " + onlyUnreadMessages);
                throw new MessagingException("Interrupted");
            }

            if (emailMessage != null) {

                notifyNewMessage(emailMessage);

                if (isPromotionEmail(emailMessage)) {
                    Logger2.debug("ML_EMAIL", "Promotion email is skipped");
                    // Promotional messages are passed to the body filter but are neither saved nor
                    // dispatched, and they do not count toward countLimit.
                    continue;
                }

                listEmailMessages.add(emailMessage);
                ++readedEmailIndex;

                saveEmailMessage(account, emailMessage);
                ServiceMessageDispatcher.getInstance(this).dispatch(emailMessage);
            }

            Thread.yield();
        }

        return listEmailMessages;
    }

    private List<MLEmailServiceMessage> readImapInbox(Account2 account) throws Exception {

        Store store;

        List<MLEmailServiceMessage> emails = null;
        boolean success = false;

        // Same retry rule as the sync: 5 attempts, retried only on MessagingException.
        for (int i = 0; i < 5; i++) {

            try {

                Logger2.debug("ML_EMAIL", "IMAP Connected Info before: " + System.currentTimeMillis());
                FolderStats folderStats = MLSyncEmailService.connectImap(account.getProviderType(), account.getUserId(), account.getEmail(), account.getSecretKey(), account.getServerHost());
                Logger2.debug("ML_EMAIL", "IMAP Connected Info after: " + System.currentTimeMillis());
                store = folderStats.store;
                if (store != null) {

                    // Always uses "INBOX" here, unlike openInbox.
                    Folder inbox = store.getFolder("INBOX");
                    Logger2.debug("ML_EMAIL", "Inbox Open before: " + System.currentTimeMillis());
                    if (!inbox.isOpen()) {
                        inbox.open(Folder.READ_ONLY);
                    } else {
                        Logger2.debug("ML_EMAIL", "inbox is already open");
                    }
                    Logger2.debug("ML_EMAIL", "Inbox Open after: " + System.currentTimeMillis());

                    emails = readFolderMessages(account, inbox, GlobalPreferences.getInstance(this).isOnlyReadUnreadEmails(), false, 0, 30);
                    success = true;
                }
                break;
            } catch (MessagingException e) {
                ErrorLogger.logError("ML_EMAIL", e);
                Logger2.debug("ML_EMAIL", "Read My Inbox - Retry connect again: " + i);
                closeConnection(account.getUserId(), true);
            } catch (Exception e) {
                ErrorLogger.logError("ML_EMAIL", e);
                success = false;
                break;
            }
        }

        // An interruption reaches the retry loop as a MessagingException and looks like a failed
        // attempt; this check turns it into a null result instead of a thrown "Connection Error".
        if (inboxReadInterrupted) {
            return null;
        }

        String errorMessage = null;
        if (!success) {
            try {
                closeConnection(account.getUserId(), true);
                errorMessage = "Connection Error";
            } catch (Exception e) {
                e.printStackTrace();
                ErrorLogger.logError("ML_EMAIL", e);
                errorMessage = e.getLocalizedMessage();
            }
        }

        if (!success) {
            throw new Exception(errorMessage);
        }

        return emails;
    }

    /**
     * The three provider types listed get their own mail app's package; the rest keep the package
     * already on the message. The type comes from the provider key, not from getProviderType.
     */
    private void setSourceAppPackage(Account2 account, MLEmailServiceMessage msg) {
        MLProviderType providerType = MLProviderType.getValue(this, account.getProviderKey());

        String packageName = msg.getRealPkg();

        switch (providerType) {
            case MLProviderYahoo:
                packageName = "com.yahoo.mobile.client.android.mail";
                break;
            case MLProviderOutlook:
                packageName = "com.microsoft.office.outlook";
                break;
            case MLProviderGmail:
                packageName = "com.google.android.gm";
                break;
        }

        msg.setRealPkg(packageName);
    }

    /**
     * Returns null on any error, which readFolderMessages skips; the From header's first address
     * is split into name and address.
     */
    private MLEmailServiceMessage parseMessage(UIDFolder uiFolder, String address, Message msg) {

        try {
            Logger2.verbose("ML_EMAIL_NATIVE", "Email getFrom before: " + System.currentTimeMillis());

            String temp = msg.getFrom()[0].toString();

            List<String> result = AbstractMailService.parseAddress(temp);
            String senderTitle = result.get(0);
            String senderAddress = result.get(1);

            Logger2.verbose("ML_EMAIL_NATIVE", "Email getFrom after: " + System.currentTimeMillis());

            long timeStamp = msg.getSentDate().getTime();
            long receivedStamp = msg.getReceivedDate().getTime();
            String subject = AbstractMailService.decodeMimeWords(msg.getSubject());
            // A missing subject or the literal text "null" becomes a single space.
            if (subject == null || subject.trim().equals("null")) {
                subject = " ";
            }

            Address[] toAddresses = msg.getRecipients(Message.RecipientType.TO);
            ArrayList<String> tos = new ArrayList<>();
            tos.clear();
            if (toAddresses != null) {
                for (Address to : toAddresses) {
                    tos.add(to.toString());
                }
            }

            String recipients = TextUtils.join(",", tos);

            Logger2.verbose("ML_EMAIL_NATIVE", "getUID before: " + System.currentTimeMillis());
            Long uid = uiFolder.getUID(msg);

            MLEmailServiceMessage emailMessage = new MLEmailServiceMessage(this);
            emailMessage.setRecipientAddress(address);
            emailMessage.setTimestamp(timeStamp);
            emailMessage.setReceivedTimestamp(receivedStamp);
            emailMessage.setSenderName(senderTitle);

            emailMessage.setUserInfo(AbstractMailService.decodeMimeWords(temp));
            Logger2.verbose("ML_EMAIL_NATIVE", "getUID after: " + System.currentTimeMillis());

            // Unseen on the server means new; saveEmailMessage turns a seen message into a
            // dismissed one.
            emailMessage.setMarkAsNew(!msg.isSet(Flags.Flag.SEEN));

            Logger2.verbose("ML_EMAIL_NATIVE", "set email seen after: " + System.currentTimeMillis());

            emailMessage.setPhoneNumber(DeviceUtils.getPhoneNumberByEmail(MLSyncEmailService.this, senderAddress));

            emailMessage.setMessage(subject);
            emailMessage.setRecipientList(tos);
            emailMessage.setRecipientListString(recipients);
            emailMessage.setEmailUID(String.valueOf(uid));

            writeMessageParts(msg, emailMessage);

            return emailMessage;

        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.logMessage("ML_EMAIL", "Read Email Error-" + address + ":" + ErrorLogger.stackTraceOf(e));
        }

        return null;
    }

    /**
     * Walks the parts depth first; every text part calls setBody in order, and attachment parts
     * are only counted, never read.
     */
    public void writeMessageParts(Part p, MLEmailServiceMessage msg) throws Exception {

        Object content = p.getContent();
        String mimetype = p.getContentType();

        Logger2.verbose("ML_EMAIL_NATIVE", String.format(Locale.getDefault(),
                "writePart (mimetype = %s, content = %s)", mimetype, content));

        if (p.isMimeType("text/plain")) {

            msg.setBody((String) content, false);
            Logger2.verbose("ML_EMAIL_NATIVE", String.format(Locale.getDefault(), "writePart (body = %s)", msg.getBody()));
        } else if (p.isMimeType("text/html")) {

            msg.setBody((String) content, true);
            Logger2.verbose("ML_EMAIL_NATIVE", String.format(Locale.getDefault(), "writePart (body = %s)", msg.getBody()));
        } else if (p.isMimeType("multipart/*")) {

            Multipart mp = (Multipart) content;
            int count = mp.getCount();
            for (int idx = 0; idx < count; idx++) {

                // Assumes every body part is a MimeBodyPart; any other part makes the cast throw
                // and parseMessage drop the message.
                MimeBodyPart mbp = (MimeBodyPart) mp.getBodyPart(idx);

                String disposition = mbp.getDisposition();
                if (disposition != null && Part.ATTACHMENT.equalsIgnoreCase(disposition)) {
                    msg.setAttachmentCount(msg.getAttachmentCount() + 1);
                    continue;
                }
                writeMessageParts(mbp, msg);
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        String action = intent != null ? intent.getAction() : null;

        if (action != null) {
            Logger2.debug("ML_EMAIL", "ML_SERVICE", "action = " + action);
        }

        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);

        Logger2.debug("ML_EMAIL", "ML_SERVICE", "READ MY INBOX.. action = " + action);
        airplaneModeOn = isAirplaneModeOn(this);

        AlarmManager alarm = (AlarmManager) this.getSystemService(Context.ALARM_SERVICE);
        // Built once and kept static so stopSyncService can cancel the same alarm. FLAG_IMMUTABLE
        // is required for PendingIntents on newer Android releases.
        if (launcherIntent == null) {

            Intent credServIntent = new Intent(this, MLEmailServiceLauncher.class);
            launcherIntent = PendingIntent.getBroadcast(
                    this,
                    0, credServIntent, PendingIntent.FLAG_IMMUTABLE);
        }

        // A start without an action, which is also how a sticky restart arrives, syncs and
        // schedules the launcher 14 s (14000 ms) later, even in idle mode. The explicit sync
        // action does not reschedule.
        if (action == null) {

            startSync();
            long triggerTime = System.currentTimeMillis() + 14000L;

            alarm.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP,
                    triggerTime,
                    launcherIntent);
        } else if (action.equals("com.dravinor.service.email.sync")) {

            startSync();
        } else if (action.equals("com.dravinor.service.email.read_inbox.start")) {

            // The start broadcast sets readingInbox first, so a running sync yields before the
            // read begins.
            broadcastReadInboxStart();
            boolean foundInbox = startInboxRead();
            if (!foundInbox) {
                broadcastReadInboxStop(getString(R.string.not_available));
            }
        } else if (action.equals("com.dravinor.service.email.read_inbox.stop")) {

            // Stopping a read only hands the cancel to a background thread; the stop broadcast
            // comes from the task's own callbacks.
            startInboxThread();
        } else if (action.equals("com.dravinor.service.email.stop")) {

            // Cancelled first so the launcher does not start the service again after it stops.
            alarm.cancel(launcherIntent);

            stopForegroundService(true);
            stopSelfSafely();
        } else if (action.equals("com.dravinor.service.email.get_email_status")) {
            // Skipped while a read or sync runs; their own broadcasts report the counts.
            if (!isReadingInbox()
                    && !isSyncRunning())
            {
                broadcastStatus(true);
            }

        }

        return START_STICKY;
    }
}
