/*
 * Base for a mail connection bound to one Account2 at a time. openFolder drops a different earlier
 * account, stores the account and listener, calls the subclass login and reports success to the
 * listener. connectWithListener runs that open inline, or on a new thread when a listener is
 * given. After a connect, refreshFolderStats has the subclass fill a FolderStats and keeps it in a
 * static cache keyed by the account's getUserId. Static helpers decode MIME encoded-words and
 * split address strings.
 */
package app.mail.service;

import android.content.Context;
import android.text.TextUtils;

import com.dravinor.model.email.MLEmailServiceMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import account.Account2;

import app.device.DeviceUtils;
import app.log.Logger2;

import stats.FolderStats;

public abstract class AbstractMailService {

    protected Account2 currentFolder;
    /**
     * Last listener handed to openFolder, possibly null; disconnect notifies whichever one is
     * stored at that moment.
     */
    protected FolderListener listener;
    protected Context context;


    protected AbstractMailService(Context context) {
        this.context = context;
    }

    /**
     * Switching to a different account, or passing null, calls disconnect while the old listener
     * is still stored, so that listener gets onDisconnected; reopening an equal account, or
     * opening when none was set, just logs in again.
     */
    private boolean openFolder(Account2 folder, FolderListener folderListener) {

        if (folder != null) {
            if (currentFolder != null) {
                if (!currentFolder.equals(folder)) {
                    disconnect(null);
                }
            }
        } else {
            disconnect(null);
        }

        currentFolder = folder;
        listener = folderListener;

        boolean success = login();

        if (success && (folderListener != null)) {
            folderListener.onFolderOpened(currentFolder);
        }
        return success;
    }

    /**
     * Static, so entries outlive instances and reconnects; only refreshFolderStats with cacheStats
     * true writes it.
     */
    private static HashMap<String, FolderStats> folderStatsCache = new HashMap<String, FolderStats>();

    /**
     * Replaces the MIME encoded-words in the given string with their decoded text.
     */
    public static String decodeMimeWords(String str) {
        if (str == null) return null;

        // Matches =?charset?encoding?text?= words; every match is collected before any is
        // replaced.
        Matcher m = Pattern.compile("=\\?([^?]+)\\?([^?]+)\\?([^?]+)\\?=").matcher(str);

        ArrayList<String> allMatches = new ArrayList<>();
        while (m.find()) {
            String match = m.group(0); // m.group(1) == charset
            allMatches.add(match);
        }

        if (allMatches.size() > 0) {
            // replace each encoded-word with its decoded text
            try {

                for (String s : allMatches) {
                    String decodedString = javax.mail.internet.MimeUtility.decodeText(s);

                    s = str.replace(s, decodedString);
                    str = s;
                }

                return str;
            } catch (Exception e) {
            }
        }

        return str;
    }

    public static FolderStats getFolderStats(String name) {
        if (folderStatsCache.containsKey(name)) {
            return folderStatsCache.get(name);
        } else return null;
    }

    /*
    Parses a mail address into its display name and email address
     */
    public static List<String> parseAddress(String message) {


        String fromName = "";
        String fromAdd = "";

        String msg = decodeMimeWords(message);
        StringTokenizer stTmpToken = new StringTokenizer(msg, "<"); // parse the username and the email address (the form:  "USERNAME" <USERID@DOM.AIN>)
        if (stTmpToken.hasMoreTokens()) {
            if (stTmpToken.countTokens() == 2) {
                fromName = stTmpToken.nextToken().trim();
                fromAdd = stTmpToken.nextToken();
                fromAdd = fromAdd.substring(0, fromAdd.length() - 1);


            } else {
                // No '<', or more than one, leaves only the first token as the address; an empty
                // string yields no token, so both parts stay empty.
                fromAdd = stTmpToken.nextToken();
            }
        }

        if (TextUtils.isEmpty(fromName)) {
            if (fromAdd.contains("@")) {
                fromName = fromAdd.substring(0, fromAdd.indexOf("@"));
            } else {
                fromName = fromAdd;
            }
        }

        List<String> address = new ArrayList<String>();
        address.add(fromName);
        address.add(fromAdd);
        return address;
    }

    private synchronized void runOpenFolder(final Account2 folder, final FolderListener folderListener) {
        openFolder(folder, folderListener);
    }

    public final boolean connect(Account2 folder) {

        return connectWithListener(folder, null);

    }

    /**
     * With a listener this returns true at once, before login has run, and the new thread waits
     * until this call releases the lock; without one the open runs inline and the login result is
     * returned.
     */
    public synchronized boolean connectWithListener(final Account2 folder, final FolderListener folderListener) {


        boolean isAsyncConnection = folderListener == null ? false : true;

        if (isAsyncConnection) {
            // The background open takes the same lock again in runOpenFolder.
            Thread t = new Thread(() -> runOpenFolder(folder, folderListener));
            t.start();
            return true;
        } else {
            boolean val = openFolder(folder, folderListener);

            return val;
        }
    }

    public abstract boolean trashMessage(String messageId);

    /**
     * Here it only logs and notifies the stored listener; currentFolder and listener are left
     * unchanged.
     */
    public synchronized void disconnect(Exception e) {

        Logger2.debug("ML_EMAIL", "Connection disconnected");
        if (listener != null) {
            listener.onDisconnected(e);
        }
    }

    // Returns the name of the current folder.
    public String getFolderName() {
        if (currentFolder != null) {
            return currentFolder.getUserId();
        } else {
            return null;
        }
    }


    protected abstract boolean login();

    public boolean refreshFolderStats(boolean cacheStats, long accountId) {

        if (currentFolder == null) {
            return false;
        }
        String cap = currentFolder.getUserId();
        FolderStats newStats = new FolderStats();
        FolderStats prevFolderStats = null;
        String name = getFolderName();
        if (folderStatsCache.containsKey(name)) {
            prevFolderStats = folderStatsCache.get(name);
            // Carry these two fields over so they survive into the replacement entry.
            newStats.retainedState = prevFolderStats.retainedState;
            newStats.retainedMarker = prevFolderStats.retainedMarker;
        }
        //fill in the new folder stats
        fillFolderStats(newStats);

        Logger2.debug("ML_EMAIL", DeviceUtils.truncateName(cap) + ": unreadCount = " + newStats.unreadCount + ", messageCount = " + newStats.messageCount);
        // True when stats changed or nothing was cached, as equals(null) is false by contract;
        // with cacheStats false the old entry stays for the next comparison.
        if (!newStats.equals(prevFolderStats)) {

            if (cacheStats)
                folderStatsCache.put(name, newStats);
            return true;
        }
        return false;
    }

    public abstract boolean setMessageRead(String message_id, boolean read);

    public abstract boolean refreshMessages(boolean isFullRefresh, String sort) throws Exception;

    public abstract List<MLEmailServiceMessage> fetchMessageList(boolean descending,
                                                                 boolean markAsRead, long fromTimeStamp, int maxResults, MessageCallback callback) throws Exception;

    public abstract boolean fillFolderStats(FolderStats newStats);

    public abstract boolean sendReply(String name, String fromAddress, String toAddress, String sub, String messageID);

    public abstract boolean sendMail(String name, String fromAddress, String toAddress, String sub);
}
