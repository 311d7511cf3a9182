/*
 * Decides whether a notification from the com.whatsapp package should be handled. The handler
 * filter rejects everything while the WhatsApp preference is off. Otherwise it drops notifications
 * with a malformed key, callable messages without a ticker, messages whose title is the localized
 * "you", and "new messages" summaries. The custom filter also requires full app access. The
 * keyword and blacklist arrays are static, so each construction rebuilds them from the current
 * string resources for all instances.
 */
package whatsapp.filter;

import android.content.Context;
import android.text.TextUtils;

import com.dravinor.R;
import com.dravinor.app.BaseConst;
import com.dravinor.app.MLApp;
import com.dravinor.model.MLBaseServiceMessage;
import com.dravinor.model.app.MLWhatsAppServiceMessage;

import org.apache.commons.lang3.StringUtils;

import app.device.DeviceUtils;
import app.log.Logger2;
import notifications.NotificationHandler;
import prefs.responder.GlobalPreferences;

/**
 * Notification filter for WhatsApp.
 */
public class WhatsAppNotificationFilter extends NotificationHandler {

    /**
     * This and the three arrays below are static and shared by every instance; each constructor
     * call reassigns them.
     */
    private static String[] packageLabels;

    private static String[] callKeywords;
    private static String[] missedCallKeywords;
    private static String[] callStatusWords;

    private MLWhatsAppServiceMessage whatsAppMessage;

    public WhatsAppNotificationFilter() {

        // Built from localized resources and lowercased, so their content follows the app locale
        // at construction time.
        callKeywords = new String[]{
                MLApp.getInstance().getString(R.string.incoming_voice_call).toLowerCase(), MLApp.getInstance().getString(R.string.incoming_video_call).toLowerCase()
        };

        missedCallKeywords = new String[]{
                MLApp.getInstance().getString(R.string.whatsapp_missed_call).toLowerCase(),
                MLApp.getInstance().getString(R.string.whatsapp_missed_calls).toLowerCase(),
                MLApp.getInstance().getString(R.string.whatsapp_missed_video_call).toLowerCase(),
                MLApp.getInstance().getString(R.string.whatsapp_missed_video_calls).toLowerCase()

        };

        packageLabels = new String[]{"WhatsApp", "WhatsApp Web"};
        // Literal English call-status texts sit beside the localized ongoing-call strings, and
        // unlike the keyword arrays these are not lowercased.
        callStatusWords = new String[]{"WhatsApp", "Outgoing call", "Ongoing call", "Calling...",
                MLApp.getInstance().getString(R.string.ongoing_voice_call), MLApp.getInstance().getString(R.string.ongoing_video_call)};

    }

    /**
     * Synchronized on the instance, so concurrent calls do not interleave their writes and reads
     * of whatsAppMessage here. Returns true only when the preference is on and none of the four
     * skip rules below match.
     */
    @Override
    protected synchronized boolean passesHandlerFilter(final Context context) {

        DeviceUtils.logWithElapsed(BaseConst.LogLevel.LOG_LEVEL_VERBOSE, "ML_ANR", 0, true);

        if (GlobalPreferences.getInstance(context).isWhatsappEnabled()) {

            // Notifications with a malformed key are ignored.
            if (StringUtils.contains(notificationItem.key, "|null|")) {
                Logger2.debug("ML_NOTIFICATION_FILTER", "Whatsapp: Skipped invalid key: " + notificationItem);
                return false;
            }

            // The cast holds because this class's buildServiceMessage returns an
            // MLWhatsAppServiceMessage and has already stored it in the same field.
            whatsAppMessage = (MLWhatsAppServiceMessage) buildServiceMessage(context);
            // A callable message with no ticker is rejected, while a callable one with a ticker
            // continues to the later checks.
            if (notificationItem.ticker == null && whatsAppMessage.isCallable()) {
                return false;
            }

            String you = context.getString(R.string.whatsapp_you);
            // The comparison ignores case, so a title "YOU" matches a "You" label. The title is
            // expected to be non-null here.
            if (notificationItem.title.equalsIgnoreCase(you)) {
                Logger2.debug("ML_NOTIFICATION_FILTER", "Whatsapp: Sent message is skipped.");
                return false;
            }

            DeviceUtils.logInfo(BaseConst.LogLevel.LOG_LEVEL_VERBOSE, "ML_ANR", 3);

            // The suffix check runs only with a non-empty ticker: a message "3 new messages" is
            // skipped when it has a ticker but passes when the ticker is empty.
            if (!TextUtils.isEmpty(notificationItem.ticker)) {
                if (whatsAppMessage.getMessage().endsWith(" new messages")) {
                    Logger2.debug("ML_NOTIFICATION_FILTER", "Whatsapp: 'xxx new messages' is skipped.");
                    return false;
                }
            }

            return true;

        } else {
            Logger2.debug("ML_TEXT", "Ignored this message due to WhatsApp option is disabled");
            return false;
        }

    }

    @Override
    protected boolean passesCustomFilter(final Context context) {
        // This filter regards message-feature status ONLY
        MLApp app = MLApp.getInstance();
        // Rejects whenever the app lacks full access, and passes otherwise.
        if (!app.hasFullAccess()) {
            Logger2.debug("ML_NOTIFICATION_FILTER", "WhatsApp message feature is locked.");
            return false;
        }
        return true;
    }

    @Override
    protected int getStackLimit() {
        // Maximum number of stacked notifications.
        return 7;
    }


    @Override
    public String[] getTextBlacklist() {
        // The text blacklist is the call-status list, covering outgoing and ongoing call texts and
        // the bare "WhatsApp" label.
        return callStatusWords;
    }

    @Override
    public String[] getTickerBlacklist() {
        return null;
    }

    @Override
    public String[] getTitleBlacklist() {
        // The title blacklist holds the two app labels, "WhatsApp" and "WhatsApp Web".
        return packageLabels;
    }

    @Override
    protected boolean isStackCheckEnabled() {
        return true;
    }

    @Override
    protected String getTargetPackage() {
        return "com.whatsapp";
    }

    @Override
    protected MLBaseServiceMessage buildServiceMessage(Context context) {
        DeviceUtils.logInfo(BaseConst.LogLevel.LOG_LEVEL_VERBOSE, "ML_ANR", 1);
        // Creates a new message on each call and stores it in the shared field, replacing any
        // earlier one.
        whatsAppMessage = new MLWhatsAppServiceMessage(context, notificationItem);
        DeviceUtils.logInfo(BaseConst.LogLevel.LOG_LEVEL_VERBOSE, "ML_ANR", 2);
        return whatsAppMessage;
    }

}
