/*
 * Base receiver for notification items. dispatchToHandlers passes each intent to a fixed list of
 * handler instances; each reads the MLNotificationItem extra, runs it through a chain of filters
 * and, on acceptance, records it in a per-package history and processes it. Processing stores the
 * item in MessageDatabase and has the subclass build a service message. That message is then
 * dispatched in drive mode or forwarded to the personal assistant while collecting, after which
 * the system notification is cancelled or the stored row deleted. The history map is static and
 * shared by all handlers, while instance fields hold only the notification currently being
 * handled.
 */
package notifications;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.common.base.CharMatcher;
import com.google.gson.Gson;
import com.dravinor.R;
import com.dravinor.app.MLApp;
import com.dravinor.common.MLLimitedLinkedList;
import com.dravinor.model.MLBaseServiceMessage;
import com.dravinor.model.personalAssistant.PersonalAssistantMessage;
import com.dravinor.model.personalAssistant.PersonalAssistantMessages;
import com.dravinor.services.notification.MLNotificationService;
import com.dravinor.services.notification.model.MLNotificationItem;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import app.database.AppSettings;
import app.database.MessageDatabase;
import app.device.DeviceUtils;
import app.core.ErrorLogger;
import app.core.SafeReceiver;
import app.log.Logger2;
import app.notification.filter.TextReceiver;
import app.util.StringUtils2;
import notification.SkypeNotificationFilter;
import notification.facebook.FacebookNotificationFilter;
import notification.filter.VoiceNotificationFilter;
import notification.gmail.GmailNotificationFilter;
import notification.sunbird.SunbirdNotificationFilter;
import app.notifications.filter.AllNotificationsFilter;
import whatsapp.filter.WhatsAppNotificationFilter;
import prefs.responder.GlobalPreferences;
import prefs.responder.ResponderPreferences;
import service.handler.ServiceMessageDispatcher;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class NotificationHandler extends SafeReceiver {

    /**
     * Packages rejected by isNotSystemPackage, compared by exact string equality.
     */
    private final static String[] IGNORED_PACKAGES = new String[]{"android", "com.sec.android.pagebuddynotisvc"};

    /**
     * Single shared instances, called in this order for every dispatched intent; one notification
     * can be processed by several of them if more than one accepts it.
     */
    private static NotificationHandler[] handlers = new NotificationHandler[]{
            new WhatsAppNotificationFilter(),
            new FacebookNotificationFilter(),
            new SkypeNotificationFilter(),
            new GmailNotificationFilter(),
            new VoiceNotificationFilter(),
            new SunbirdNotificationFilter(),
            new AllNotificationsFilter(),
              TextReceiver.getInstance()};

    /**
     * Set for the notification being handled; since each handler is one reused instance, these are
     * overwritten on every receive.
     */
    protected Context context;
    protected ResponderPreferences preferences;
    protected AppSettings appSettings;
    protected MLNotificationItem notificationItem;
    protected MLBaseServiceMessage currentMessage;

    /**
     * Keyed by package and shared across all handlers; an item is added only after it passes
     * shouldHandle, so the filters compare against the previous accepted item, not the previous
     * received one.
     */
    protected static HashMap<String, MLLimitedLinkedList<MLNotificationItem>> notificationHistory = new HashMap<>();

    /**
     * Every handler gets the application instance as its context, whatever context delivered the
     * notification.
     */
    public static void dispatchToHandlers(Intent notification)
    {
        Context context = MLApp.getInstance();
        for (NotificationHandler nf : NotificationHandler.handlers) {
            nf.onReceive(context, notification);
        }
    }

    /**
     * Creates the package's list on first access with a limit argument of 10 and stores it, so
     * later calls for that package return the same list.
     */
    protected static MLLimitedLinkedList<MLNotificationItem> getNotificationHistory(String pkg)
    {
        MLLimitedLinkedList<MLNotificationItem> items = NotificationHandler.notificationHistory.get(pkg);

        if (items == null) {
            items = new MLLimitedLinkedList<>(10);
            NotificationHandler.notificationHistory.put(pkg, items);
        }
        return items;
    }

    @Override
    public void handleReceive(final Context context, final Intent intent) {

        this.context = context;
        this.appSettings = AppSettings.getInstance();
        this.preferences = appSettings.getModeState();

        try {
            // Cleared first so an intent without extras does not leave the previous notification's
            // item in place to be processed again.
            this.notificationItem = null;
            if (intent.getExtras() != null) {
                this.notificationItem = (MLNotificationItem) intent.getSerializableExtra("notification_item");
            }

            if(this.notificationItem != null)
            {
                // History gets this clone, while the filters and processNotification work on the
                // original item, whose text and package they may change.
                MLNotificationItem notificationItem = this.notificationItem.clone();
                if (shouldHandle(context)) {

                    // Recorded only after every filter accepts and before processing, so an
                    // exception during processing still leaves the item in history.
                    NotificationHandler.getNotificationHistory(notificationItem.pkg).add(notificationItem);

                    processNotification(context, this.notificationItem);
                }
            }
        }
        catch(Exception e)
        {
            // Exceptions from filtering or processing are logged here, not rethrown, so later
            // handlers in the dispatch loop still run.
            ErrorLogger.logMessage("ML_NOTIFICATION", "notification = " + this.notificationItem.toString() + ", error = " + ErrorLogger.stackTraceOf(e));
        }
    }

    protected abstract boolean passesHandlerFilter(Context context);

    /**
     * Rejects an item when the package's last accepted item has the same notification id and text
     * and a timestamp under 15000 ms earlier: last at 1000 and current at 12000 give 11000 and a
     * rejection, while current at 17000 gives 16000 and passes. A current timestamp older than the
     * last one also falls inside the window.
     */
    protected boolean passesDuplicateFilter() {
        if(!isDuplicateCheckEnabled())
        {
            return true;
        }

        //Check-1. Check if it is duplicated in short time
        MLNotificationItem lastItem = NotificationHandler.getNotificationHistory(this.notificationItem.pkg).peekLast();

        if (lastItem != null) {
            if (StringUtils2.equalsNullSafe(lastItem.pkg, this.notificationItem.pkg)
                    && lastItem.notificationId == this.notificationItem.notificationId
                    && (this.notificationItem.timestamp - lastItem.timestamp) < TimeUnit.SECONDS.toMillis(15)
                    && StringUtils2.equalsNullSafe(lastItem.text, this.notificationItem.text))
            {
                Logger2.debug("ML_NOTIFICATION_FILTER", "Duplicated in short time: " + this.notificationItem);
                return false;
            }
        } else {
            return true;
        }

        return true;
    }

    /**
     * Exact, case-sensitive match; pkg is non-null here because shouldHandle checks it first.
     */
    protected boolean isNotSystemPackage()
    {
        for(String pkg : NotificationHandler.IGNORED_PACKAGES)
        {
            if(this.notificationItem.pkg.equals(pkg)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Runs the filters in order and stops at the first false. The null package check must come
     * first because isTargetApp and isNotSystemPackage dereference pkg. handleStackedText edits
     * the text, so the blacklists and autoresponder check before it see the untrimmed text and
     * passesHandlerFilter after it sees the trimmed one.
     */
    protected boolean shouldHandle(Context context)
    {
        //First: Basic filters
        if(this.notificationItem.pkg == null) {
            //null
            return false;
        }

        // An item needs a ticker or a title; text alone is not enough.
        if(this.notificationItem.ticker == null && this.notificationItem.title == null) {
            //No ticker, No title
            return false;
        }

        if(!isTargetApp()) {
            //not a target app
            return false;
        }

        if(!isNotSystemPackage()) {
            //system app
            return false;
        }

        //Second: Customized filters
        if(!passesCustomFilter(context)) {
            //customized filter
            return false;
        }

        //Third: Extended filters
        if(!passesDuplicateFilter()) {
            //check duplicated
            return false;
        }
        if(!passesTickerBlacklist()) {
            //ticker blacklist
            return false;
        }
        if(!passesTitleBlacklist()) {
            //title blacklist
            return false;
        }
        if(!passesTextBlacklist()) {
            //text blacklist
            return false;
        }
        if(!isAutoresponderText()) {
            //auto-responder text
            return false;
        }
        if(!handleStackedText()) {
            //if duplicated, reduce the duplicated portion
            return false;
        }
        if(!passesHandlerFilter(context)) {
            //handler filter
            return false;
        }

        return true;
    }

    /**
     * Line count at which the unread stack is treated as full; subclasses may override it, and
     * handleStackedText compares newline counts against one less.
     */
    protected int getStackLimit() {
        return 20;
    }

    /**
     * Never rejects; it only trims this.notificationItem.text when the new text repeats the last
     * accepted text of the same notification id as a leading block, so last a\nb and new a\nb\nc
     * leave c.
     */
    protected boolean handleStackedText()
    {
        if(isStackCheckEnabled())
        {
            MLNotificationItem lastMessage = NotificationHandler.getNotificationHistory(notificationItem.pkg).peekLast();
            if (lastMessage == null) {
                return true;
            }

            Logger2.verbose("ML_NOTIFICATION_FILTER", "lastMessage: " + lastMessage.toString());
            Logger2.verbose("ML_NOTIFICATION_FILTER", "current: " + this.notificationItem.toString());

            if (StringUtils2.equalsNullSafe(lastMessage.pkg, this.notificationItem.pkg)
                    && lastMessage.notificationId == this.notificationItem.notificationId
                    && lastMessage.text != null && this.notificationItem.text != null) {

                //Check-1. Check if the first message in unread message stack is shifted with newMessageText
                String lastMessageText = lastMessage.text;
                // Newlines are counted, so a full stack of 20 lines has 19.
                int lastMessageNativeLineCount = CharMatcher.is('\n').countIn(lastMessageText);
                int newMessageLineCount = CharMatcher.is('\n').countIn(this.notificationItem.text);

                int stackLimit = this.getStackLimit();
                // When both texts are full, the oldest line has scrolled out, so the old text's
                // first line is dropped before comparing: with a limit of 3, last a\nb\nc and new
                // b\nc\nd give prefix b\nc and remaining text d.
                if (lastMessageNativeLineCount == (stackLimit -1) && newMessageLineCount == (stackLimit -1)) {
                    Logger2.debug("ML_NOTIFICATION_FILTER", "Unread stack is shifted: last = " + lastMessageText + ", current = " + this.notificationItem.text);
                    lastMessageText = lastMessageText.substring(lastMessageText.indexOf('\n') + 1);
                }

                //Check-2. Check if it is duplicated in unread stack
                if (this.notificationItem.text.startsWith(lastMessageText + "\n")) {
                    Logger2.debug("ML_NOTIFICATION_FILTER", "Comes quickly and stacked in viewer");
                    // Keeps only what follows the old text and its separating newline.
                    this.notificationItem.text = this.notificationItem.text.substring(lastMessageText.length() + 1);
                }
            }

            Logger2.verbose("ML_NOTIFICATION_FILTER", "current confirmed: " + this.notificationItem.toString());
        }
        return true;
    }

    protected abstract boolean passesCustomFilter(Context context);

    /**
     * Subclasses return false here to let every item through passesDuplicateFilter, or in the next
     * method to leave text untouched by handleStackedText.
     */
    protected boolean isDuplicateCheckEnabled() {
        return true;
    }

    protected boolean isStackCheckEnabled() {
        return true;
    }

    protected abstract String getTargetPackage();

    /**
     * A target package of com.dravinor.allnotifications accepts every package. The default
     * secondary package is null and never matches.
     */
    protected boolean isTargetApp() {
        // getTargetPackage must not return null, since equals is called on it.
        return this.getTargetPackage().equals("com.dravinor.allnotifications")
                || this.notificationItem.pkg.equals(this.getTargetPackage())
                || this.notificationItem.pkg.equals(this.getSecondaryPackage());
    }

    protected String getSecondaryPackage() {
        return null;
    }

    /**
     * Returns false, dropping the item, when any non-null ticker, title or text contains the
     * localized response_got_message_updated string, and true when none does.
     */
    protected boolean isAutoresponderText() {
        if (this.notificationItem.ticker != null &&
                TextUtils.indexOf(this.notificationItem.ticker, DeviceUtils.getLokaliseString(R.string.response_got_message_updated)) != -1) {

            Logger2.debug("ML_NOTIFICATION_FILTER", "Ignored 'autoresponder text' notification: " + this.notificationItem);
            return false;
        }

        if (this.notificationItem.title != null &&
                TextUtils.indexOf(this.notificationItem.title, DeviceUtils.getLokaliseString(R.string.response_got_message_updated)) != -1) {

            Logger2.debug("ML_NOTIFICATION_FILTER", "Ignored 'autoresponder text' notification: " + this.notificationItem);
            return false;
        }

        if (this.notificationItem.text != null &&
                TextUtils.indexOf(this.notificationItem.text, DeviceUtils.getLokaliseString(R.string.response_got_message_updated)) != -1) {

            Logger2.debug("ML_NOTIFICATION_FILTER", "Ignored 'autoresponder text' notification: " + this.notificationItem);
            return false;
        }
        return true;
    }

    /**
     * Whole-string match against each entry, and a null list lets every item through; the ticker
     * and title checks below follow the same rule.
     */
    protected boolean passesTextBlacklist() {
        String[] textBlacklist = this.getTextBlacklist();
        if (textBlacklist != null) {
            for (String str : textBlacklist) {
                if (StringUtils2.equalsNullSafe(this.notificationItem.text, str)) {
                    return false;
                }
            }
        }
        return true;
    }

    protected boolean passesTickerBlacklist() {
        String[] tickerBlacklist = this.getTickerBlacklist();
        if (tickerBlacklist != null) {
            for (String str : tickerBlacklist) {
                if (StringUtils2.equalsNullSafe(this.notificationItem.ticker, str)) {
                    return false;
                }
            }
        }
        return true;
    }

    protected boolean passesTitleBlacklist() {
        String[] titleBlacklist = this.getTitleBlacklist();
        if (titleBlacklist != null) {
            for (String str : titleBlacklist) {
                if (StringUtils2.equalsNullSafe(this.notificationItem.title, str)) {
                    return false;
                }
            }
        }
        return true;
    }

    public abstract String[] getTickerBlacklist();

    public abstract String[] getTitleBlacklist();

    public abstract String[] getTextBlacklist();

    /**
     * Maps the current message's service type to a label, defaulting to other, keeps only the last
     * line of its text and sends it asynchronously for the account read from GlobalPreferences.
     * processNotification calls it only when currentMessage is non-null.
     */
    protected void sendToAssistant() {


        PersonalAssistantMessages personalAssistantMessages = new PersonalAssistantMessages(GlobalPreferences.getInstance(this.context).getAmazonUserAccount());
        String messageType = "other";
        switch (currentMessage.getServiceType()) {
            case MLServiceText:
                messageType = "sms";
                break;
            case MLServiceWhatsApp:
                messageType = "whatsapp";
                break;
            case MLServiceEmail:
                messageType = "email";
                break;
            case MLServiceSkype:
                messageType = "skype";
                break;
            case MLServiceFacebook:
                messageType = "facebook";
                break;
        }
        String actualMessage = currentMessage.getMessage();
        Logger2.debug("ML_NOTIFICATION", " notification handling " + " message = " + actualMessage);
        Logger2.debug("ML_NOTIFICATION", " notification handling " + " message contains = " + actualMessage.contains("\n"));


        if(actualMessage.contains("\n"))
        {
            Logger2.debug("ML_NOTIFICATION", " notification handling " + " message = " + actualMessage);
            // Keeps the text after the last newline: hi\nthere becomes there, and text ending in a
            // newline becomes empty.
            actualMessage = actualMessage.substring(actualMessage.lastIndexOf("\n") + 1);
        }

        Logger2.debug("ML_NOTIFICATION", "11" + " notification handling " + "lastMessage = " + actualMessage);
        personalAssistantMessages.addMessage(
                new PersonalAssistantMessage(
                        Long.toString(notificationItem.timestamp),
                        messageType,
                        currentMessage.getSenderName(),
                        actualMessage
                ));
        String messageJSONString = new Gson().toJson(personalAssistantMessages);


        // Retrofit's enqueue runs the call asynchronously and both callbacks discard the outcome,
        // so processNotification never learns whether delivery worked.
        MLApp.getPersonalAssistant().sendMessage(personalAssistantMessages).enqueue(
            new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                    response.code();
                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {
                }
            });
    }

    /**
     * Drive mode takes the dispatcher's result; collecting with speech disabled counts as success,
     * and collecting with speech enabled sends to the assistant but leaves the result false.
     * Success cancels the system notification unless collecting; failure is logged and the stored
     * row removed unless the hook is active or messages are being collected.
     */
    protected void processNotification(Context context, MLNotificationItem notification) {
        if(notification.pkg.equals("com.facebook.mlite")) {
            //Basic rule: transform the com.facebook.mlite to com.facebook.orca
            notification.pkg = "com.facebook.orca";
        }

        this.notificationItem = notification;

        String selectedMode = this.appSettings.getSelectedMode();
        boolean drivingMode = false;
        // Collecting stores into the personal assistant table and sets drivingMode, which later
        // keeps a successful item's system notification from being cancelled.
        if (DeviceUtils.isCollectingMessages()) {
            drivingMode = true;
            MessageDatabase.getInstance(context).insertNotificationInto("personal_assistant_tbl_notification", notification);
        } else {
            MessageDatabase.getInstance(context).insertNotification(notification);
        }


        // A null message skips both dispatch paths and counts as failure.
        this.currentMessage = this.buildServiceMessage(context);

        boolean resultCode = false;

        if (this.currentMessage != null) {
            // Drive mode wins over collecting; any other mode while not collecting leaves the
            // result false.
            if (selectedMode.equals("drive")) {
                resultCode = ServiceMessageDispatcher.getInstance(context).dispatch(this.currentMessage);
            } else if (DeviceUtils.isCollectingMessages()) {

                if (!DeviceUtils.isSpeechEnabled(this.context)) {
                    resultCode = true;
                } else {
                    this.sendToAssistant();
                }
            }
        }
        if (!resultCode) {
            Logger2.debug("ML_NOTIFICATION", "notification handling failed: " + "appMode = " + this.appSettings.getSelectedMode() + ", dbId = " + notification.id + ", msg = " + ((currentMessage != null) ? currentMessage.getServiceType() : "null") + ", notification = " + notification);

            // Speech-enabled collecting arrives here as a failure, yet the collecting check keeps
            // its row stored.
            if (!MLApp.getInstance().isHookActive() && !DeviceUtils.isCollectingMessages()) {
                MessageDatabase.getInstance(context).removeNotification(notification.id);
            }
        } else {
            if (!drivingMode) {
                MLNotificationService.cancelNotificationByKey(notification.key);
            }
        }
    }

    protected abstract MLBaseServiceMessage buildServiceMessage(Context context);
}
