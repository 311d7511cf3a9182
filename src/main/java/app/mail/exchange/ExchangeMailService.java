/*
 * Wraps one Microsoft Graph client, signed in through the MsalAuthProvider singleton, to read and
 * change the signed-in user's mailbox through the /me endpoints. Folder and message queries follow
 * Graph's next-page links until none remains, gathering every page into one list. getMessages
 * turns epoch-millisecond bounds into an OData receivedDateTime filter in a chosen time zone, and
 * a caller callback can drop each message as its page arrives. MsalAuthProvider.getAsync must have
 * run first, because the private constructor takes the provider from MsalAuthProvider.getInstance,
 * which throws before then.
 */
package app.mail.exchange;

import com.microsoft.graph.core.ClientException;
import com.microsoft.graph.http.GraphServiceException;
import com.microsoft.graph.models.MailFolder;
import com.microsoft.graph.models.Message;
import com.microsoft.graph.models.User;
import com.microsoft.graph.options.HeaderOption;
import com.microsoft.graph.options.Option;
import com.microsoft.graph.requests.GraphServiceClient;
import com.microsoft.graph.requests.MailFolderCollectionPage;
import com.microsoft.graph.requests.MailFolderCollectionRequest;
import com.microsoft.graph.requests.MailFolderCollectionRequestBuilder;
import com.microsoft.graph.requests.MessageCollectionPage;
import com.microsoft.graph.requests.MessageCollectionRequest;
import com.microsoft.graph.requests.MessageCollectionRequestBuilder;

import java.sql.Timestamp;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.TimeZone;

import app.log.Logger2;

public class ExchangeMailService {

    /**
     * Created lazily by getInstance and then shared, so every caller uses the same Graph client
     * and token provider.
     */
    private static ExchangeMailService instance = null;
    private GraphServiceClient graphClient = null;

    /**
     * Token lookup for each Graph request is delegated to the MSAL provider; this throws
     * IllegalStateException if that provider has not been created yet.
     */
    private ExchangeMailService() {
        MsalAuthProvider authProvider = MsalAuthProvider.getInstance();
        graphClient = com.microsoft.graph.requests.GraphServiceClient
                .builder()
                .authenticationProvider(authProvider)
                .buildClient();
    }

    /**
     * Synchronized so two threads calling this at once cannot build two clients.
     */
    public static synchronized ExchangeMailService getInstance() {
        if (instance == null) {
            instance = new ExchangeMailService();
        }

        return instance;
    }

    /**
     * Sends a DELETE for the message id and only logs what comes back; it returns true whenever
     * the call returns, and service failures reach the caller as exceptions.
     */
    public boolean deleteEmail(String itemId) {
        Message msg = graphClient.me().messages(itemId).buildRequest().delete();
        Logger2.verbose("ML_EMAIL", "ML_MS_EXCHANGE", "delete email: " + msg);
        return true;
    }

    /**
     * With a null folder list it fetches every folder page itself. A null displayName sums over
     * all folders, otherwise only names equal ignoring case count. Example: Inbox (unread 3, total
     * 10) and Archive (0, 5) give 3 for "inbox" with isUnread true, and 15 for null with isUnread
     * false.
     */
    public int countFolderItems(List<MailFolder> folders, String displayName, boolean isUnread) throws ClientException {

        if (folders == null) {
            MailFolderCollectionRequest request = graphClient.me().mailFolders().buildRequest();
            Logger2.debug("ML_EMAIL", "ML_MS_EXCHANGE", "getCount: " + request.getRequestUrl().toString());

            folders = new ArrayList<>();

            // Setting request to null when there is no next page is what ends the loop.
            while (request != null) {
                MailFolderCollectionPage response = request.get();
                if (response != null) {
                    folders.addAll(response.getCurrentPage());
                    MailFolderCollectionRequestBuilder nextPage = response.getNextPage();
                    if ( nextPage != null) {
                        request = nextPage.buildRequest();
                    }
                    else {
                        request = null;
                    }
                }
            }
        }

        int count = 0;

        int index = 0;
        for (MailFolder folder : folders) {
            if (displayName == null || displayName.equalsIgnoreCase(folder.displayName)) {
                count += isUnread ? folder.unreadItemCount : folder.totalItemCount;
            }

            Logger2.verbose("ML_EMAIL", "ML_MS_EXCHANGE",
                    "Folder #" + index + ": " + folder.displayName +
                                 ", unread = " + folder.unreadItemCount +
                                 ", total = " + folder.totalItemCount);

            index++;
        }

        return count;
    }

    /**
     * Same paging as countFolderItems but without logging or filtering; all folders from all pages
     * are returned in page order.
     */
    public List<MailFolder> getMailFolders() {
        MailFolderCollectionRequest request = graphClient.me().mailFolders().buildRequest();
        List<MailFolder> folders = new ArrayList<>();

        while (request != null) {
            MailFolderCollectionPage response = request.get();
            if (response != null) {
                folders.addAll(response.getCurrentPage());
                MailFolderCollectionRequestBuilder nextPage = response.getNextPage();
                if ( nextPage != null) {
                    request = nextPage.buildRequest();
                }
                else {
                    request = null;
                }
            }
        }

        return folders;
    }

    public long getSyncCursor() {
        return -1;
    }

    /**
     * Fetches messages received in the half-open range from startTimestamp (inclusive) to
     * endTimestamp (exclusive), both epoch milliseconds, oldest first. top sets the page size
     * only, since later pages are still followed. Example: start 0 in zone "UTC" renders as
     * 1970-01-01T00:00:00Z in the filter.
     */
    public List<Message> getMessages(String timeZoneId, boolean isUnread,
                                     long startTimestamp, long endTimestamp, int top,
                                     GraphMessageCallback callback) {

        List<Option> requestOptions = new LinkedList<Option>();

        String timeZone = timeZoneId;
        // A null zone falls back to the device's default zone, and that id is also sent in the
        // Prefer header.
        if (timeZone == null) {
            timeZone = TimeZone.getDefault().toZoneId().getId();
            Logger2.warning("ML_EMAIL", "ML_MS_EXCHANGE", "There is nothing timezone, lets set as device's timezone: " + timeZone);
        }

        ZoneId zoneId = ZoneIdUtils.fromId(timeZone);
        final ZonedDateTime startDate = ZonedDateTime.ofInstant(new Timestamp(startTimestamp).toInstant(), zoneId);
        final ZonedDateTime endDate = ZonedDateTime.ofInstant(new Timestamp(endTimestamp).toInstant(), zoneId);

        String filter = String.format("receivedDateTime ge %s and receivedDateTime lt %s",
                startDate.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME),
                endDate.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME));

        // Adding this clause limits the result to messages not yet read.
        if (isUnread) {
            filter = filter + " and isRead eq false";
        }

        List<Message> messages = new LinkedList<Message>();

        // The Prefer header asks Graph to give dateTime values in this zone, so returned times
        // match the filter's zone.
        requestOptions.add(new HeaderOption("Prefer", "outlook.timezone=\"" + timeZone + "\""));

        MessageCollectionRequest request = graphClient.me().messages().buildRequest(requestOptions)
                .filter(filter)
                .select("sender,subject,receivedDateTime,toRecipients,body,hasAttachments")
                .orderBy("receivedDateTime")
                .top(top);

        Logger2.debug("ML_EMAIL", "ML_MS_EXCHANGE", request.getRequestUrl().toString());

        while (request != null) {
            MessageCollectionPage response = request.get();
            if (response != null) {
                List<Message> curMessages = response.getCurrentPage();

                messages.addAll(curMessages);

                // Allow processing of each message
                if (callback != null) {
                    for (Message item : curMessages) {
                        // A false return drops the message from the result list; it has already
                        // been added, so it is removed again after the fact.
                        boolean ret = callback.onMessage(item);

                        if (!ret) {
                            Logger2.verbose("ML_EMAIL", "OnReadEmail failed, Skipped email: item=" + item);
                            messages.remove(item);
                        }
                    }
                }

                MessageCollectionRequestBuilder nextPage = response.getNextPage();
                if ( nextPage != null) {
                    // Passing requestOptions again keeps the Prefer time-zone header on follow-up
                    // pages.
                    request = nextPage.buildRequest(requestOptions);
                }
                else {
                    request = null;
                }
            }
        }

        return messages;
    }

    public User getUserProfile() {
        // Only these fields are requested, so other User properties stay unset on the result.
        return graphClient.me().buildRequest().select("displayName,mail,mailboxSettings,userPrincipalName").get();
    }

    /**
     * A 404 from Graph means the message is gone and gives false; any other service error is
     * rethrown to the caller.
     */
    public boolean emailExists(boolean isUnread, String itemId) {
        Message item;
        try {
            item = graphClient.me().messages(itemId).buildRequest().get();
        } catch (GraphServiceException e) {
            if (e.getResponseCode() != 404) {
                throw e;
            }
            item = null;
        }
        boolean exists = item != null;
        Logger2.verbose("ML_EMAIL", "ML_MS_EXCHANGE", "is exist email: " + itemId);
        return exists;
    }

    /**
     * Sends a PATCH carrying only isRead and reports whether the message Graph returns shows the
     * requested state.
     */
    public boolean markAsRead(String itemId, boolean isRead) {
        Message msg = new Message();
        msg.isRead = isRead;
        msg = graphClient.me().messages(itemId).buildRequest().patch(msg);
        Logger2.verbose("ML_EMAIL", "ML_MS_EXCHANGE", "mark-as-read: " + itemId);

        return msg.isRead == isRead;
    }
}
