/*
 * Static helpers that post incoming messages as car conversation notifications and cut text down
 * for them. showAutoModeNotification checks for car UI mode and the "drive" mode. It then builds
 * read and reply broadcast PendingIntents that share one random id, joins the message parts into
 * one string, cuts it to 40 words and posts it through a CarExtender unread conversation.
 * isAutoModeAvailable pairs the car check with isAutoModeAllowed, which needs a US country code,
 * the auto option and purchased access. The text helpers cut either by word count or by characters
 * at word boundaries.
 */
package automode;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.RemoteInput;

import com.dravinor.R;
import com.dravinor.app.MLApp;
import com.dravinor.common.utility.MLPhoneUtils;
import com.dravinor.model.MLBaseServiceMessage;

import app.core.AppConstants;
import app.database.AppSettings;
import app.log.Logger2;
import prefs.responder.GlobalPreferences;
import prefs.responder.ResponderPreferences;

import java.util.Locale;
import java.util.Random;
import java.util.StringTokenizer;

public class AutoModeHelper {
    /**
     * Cancels by the id given to notify, so callers need the random id from
     * showAutoModeNotification; the read and reply intents carry it as conversation_id.
     */
    public static void cancelNotification(Context ctx, int notifyId) {
        NotificationManager notificationManager = (NotificationManager)
                ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(notifyId);
    }

    /**
     * Keeps the first 40 words. Text is passed to countWords, which calls trim, so it must not be
     * null.
     */
    public static String limitTo40Words(String text) {
        int textLength = countWords(text);
        // Text under 40 words comes back unchanged, which also keeps empty or blank text away from
        // nextToken below, which throws when there are no tokens.
        if (textLength < 40) return text;
        StringTokenizer st = new StringTokenizer(text);
        StringBuilder shortText = new StringBuilder();
        shortText.append(st.nextToken());
        // Starts at 1 because the first word is already appended, so at most 40 words come out.
        // For example, 50 words in gives words 1 to 40, joined by single spaces whatever
        // whitespace stood between them.
        for (int i = 1; i < 40 && st.hasMoreTokens(); i++) {
            shortText.append(" ");
            shortText.append(st.nextToken());
        }
        return shortText.toString();
    }

    /**
     * Implicit broadcast that carries the notification id under conversation_id;
     * FLAG_INCLUDE_STOPPED_PACKAGES lets it reach packages in the stopped state.
     */
    private static Intent buildReadIntent(final int i) {
        return new Intent()
                .addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES)
                .setAction("com.dravinor.auto_mode.MLAutoModeHandler.ACTION_MESSAGE_READ")
                .putExtra("conversation_id", i);
    }

    /**
     * Differs from buildReadIntent only in its action string.
     */
    private static Intent buildReplyIntent(final int i) {
        return new Intent()
                .addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES)
                .setAction("com.dravinor.auto_mode.MLAutoModeHandler.ACTION_MESSAGE_REPLY")
                .putExtra("conversation_id", i);
    }

    public static boolean isAutoModeAvailable(@NonNull Context context) {
        // The car check runs first and short-circuits, so the allowed checks and their debug
        // logging run only in car mode.
        return isCarUiMode(context) && isAutoModeAllowed(context);
    }

    public static boolean isCarUiMode(@NonNull Context context) {
        UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        // A real car UI mode gives true; otherwise the result is AppConstants.legacyMode, so with
        // that flag set every device counts as being in car mode.
        if ((uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_CAR)) return true;
        return AppConstants.legacyMode;
    }

    public static boolean isUsCountry(Context context) {
        String iso = MLPhoneUtils.getCountryCode(context);
        // A null or empty country code gives false; the comparison ignores case, so "us" and "US"
        // both match.
        return !TextUtils.isEmpty(iso) && iso.equalsIgnoreCase(Locale.US.getCountry());
    }

    /**
     * Null comes back as null, and text shorter than max comes back whole. Otherwise whole words
     * are kept while the result stays under max characters. Example with max 10 and "hello big
     * world": "hello" is 5, adding "big" gives 5+3+1=9, under 10, so it is kept; adding "world"
     * would give 15, so the result is "hello big". Text of max or more characters must contain a
     * word, because nextToken is called before any check.
     */
    public static String truncateText(@Nullable String text, int max) {
        if (text == null) return text;
        int textLength = text.length();
        if (textLength < max) return text;
        StringTokenizer st = new StringTokenizer(text);
        StringBuilder shortText = new StringBuilder();
        // The first word is always kept, even when it alone reaches max, so the result can be
        // longer than max.
        shortText.append(st.nextToken());
        while (st.hasMoreTokens()) {
            String newStr = st.nextToken();
            // The +1 counts the joining space; with >= the result stays strictly shorter than max
            // once more than one word is kept.
            if (shortText.length() + newStr.length() + 1 >= max) {
                break;
            }
            shortText.append(" ");
            shortText.append(newStr);
        }
        return shortText.toString();
    }

    /**
     * Returns false without posting unless the device is in car UI mode and the selected mode is
     * "drive". Otherwise it posts the notification and returns true.
     */
    @SuppressLint("WrongConstant")
    public static boolean showAutoModeNotification(@NonNull Context context, MLBaseServiceMessage message) {
        if (!isCarUiMode(context)) return false;
        AppSettings appSettings = AppSettings.getInstance();
        // Only the exact lowercase "drive" passes, because equals is case-sensitive.
        if (!appSettings.getSelectedMode().equals("drive")) return false;
        // The random value, which may be negative, is the notification id, the request code of
        // both PendingIntents and the conversation_id extra. If the same value is drawn twice, the
        // later notification replaces the earlier one.
        int notifyId = new Random().nextInt();
        PendingIntent readPIntent;
        int i = Build.VERSION.SDK_INT;
        // From Android 12 (S) each PendingIntent must declare whether it is mutable; the read
        // intent is not filled in by the system, so it is immutable.
        if (i >= Build.VERSION_CODES.S) {
            readPIntent = PendingIntent.getBroadcast(context, notifyId,
                    AutoModeHelper.buildReadIntent(notifyId), PendingIntent.FLAG_IMMUTABLE);
        } else {
            // Before S, FLAG_UPDATE_CURRENT makes a matching existing PendingIntent take this
            // intent's extras.
            readPIntent = PendingIntent.getBroadcast(context, notifyId,
                    AutoModeHelper.buildReadIntent(notifyId), PendingIntent.FLAG_UPDATE_CURRENT);
        }
        // Under the key extra_voice_reply, the reply text is delivered in the reply broadcast's
        // remote input results.
        RemoteInput.Builder remoteInputBuilder =
                new RemoteInput.Builder("extra_voice_reply")
                        .setLabel("replay by voice");
        RemoteInput remoteInput = remoteInputBuilder.build();
        PendingIntent replyPIntent;
        if (i >= Build.VERSION_CODES.S) {
            // Same request code as the read intent. The reply action keeps this pending intent
            // separate from it. A mutable pending intent needs an explicit package from Android 14.
            replyPIntent = PendingIntent.getBroadcast(context, notifyId,
                    AutoModeHelper.buildReplyIntent(notifyId).setPackage(context.getPackageName()),
                    PendingIntent.FLAG_MUTABLE);
        } else {
            // This pre-S reply intent has no explicit package, unlike the S and later branch.
            replyPIntent = PendingIntent.getBroadcast(context, notifyId,
                    AutoModeHelper.buildReplyIntent(notifyId),
                    PendingIntent.FLAG_UPDATE_CURRENT);
        }
        // Attaches the sender name, timestamp and both PendingIntents to the car conversation; the
        // reply action pairs replyPIntent with the remote input so the user's reply is delivered
        // through it.
        NotificationCompat.CarExtender.UnreadConversation.Builder unreadConvBuilder =
                new NotificationCompat.CarExtender.UnreadConversation.Builder(message.getSenderName())
                        .setLatestTimestamp(message.getTimestamp())
                        .setReadPendingIntent(readPIntent)
                        .setReplyAction(replyPIntent, remoteInput);

        // The "drive" responder preferences are fetched twice, once for the body and once for the
        // text. For example, body "Hi", message "Lunch" and text "At noon" give "Hi. Subject:
        // .Lunch. Content: .At noon".
        String text = message.getBodyFor(ResponderPreferences.obtain(context, "drive")) +
                ". Subject: ." + message.getMessage() + ". Content: ." + message.getTextFor(ResponderPreferences.obtain(context, "drive"));
        // The full text is logged before it is cut to 40 words.
        Logger2.info("ML_AUTO", text);
        // Only this cut text reaches the car conversation; the notification's own content text
        // below is empty.
        unreadConvBuilder.addMessage(AutoModeHelper.limitTo40Words(text));
        // The title is the sender, and the when time is the message timestamp, the same value set
        // as the conversation's latest timestamp.
        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(context)
                        .setSmallIcon(R.mipmap.white_notification_icon)
                        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
                                R.drawable.ic_launcher))
                        .setContentText("")
                        .setWhen(message.getTimestamp())
                        .setContentTitle(message.getSenderName())
                        .extend(new NotificationCompat.CarExtender()
                                .setUnreadConversation(unreadConvBuilder.build())
                                .setColor(context.getResources().getColor(R.color.grey))
                        );

        // Post the conversation notification
        NotificationManagerCompat.from(context).notify(notifyId, builder.build());
        return true;
    }

    /**
     * Checks run in order: country, then the auto option, then purchased access. The first one
     * that fails logs its reason and returns false, so each call logs at most one reason.
     */
    public static boolean isAutoModeAllowed(Context context) {
        if (!isUsCountry(context)) {
            // The country code is looked up again here only for the log message.
            Logger2.debug("ML_AUTO", "Auto mode is only working in US. Your country: " + MLPhoneUtils.getCountryCode(context));
            return false;
        }

        if (!GlobalPreferences.getInstance(context).isKeyAutoEnabled()) {
            Logger2.debug("ML_AUTO", "Auto option is disabled");
            return false;
        }

        if (!MLApp.getInstance().hasPurchasedAccess()) {
            Logger2.debug("ML_AUTO", "Auto mode not working due to expired app");
            return false;
        }
        return true;
    }

    /**
     * Counts runs of non-whitespace; for example, "  a  b c " trims to "a  b c" and splits into 3.
     */
    private static int countWords(String s) {

        // The trim is needed because leading whitespace would add an empty first element to the
        // split, so " a" would count as 2.
        String trim = s.trim();

        // Without this check, splitting "" gives one empty element, so blank text would count as
        // one word.
        if (trim.isEmpty())
            return 0;
        return trim.split("\\s+").length;
    }
}
