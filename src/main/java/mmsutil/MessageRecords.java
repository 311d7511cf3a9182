package mmsutil;

import android.content.Context;
import android.content.SharedPreferences;

import com.dravinor.model.MLBaseServiceMessage;

/**
 * Remembers handled (dismissed) messages by their sender record, with the time the newest one
 * was received, so a message already handled can be told apart from a new one.
 */
public final class MessageRecords {

    private static final String PREFS = "message_records";

    private MessageRecords() {
    }

    public static void store(Context context, MLBaseServiceMessage message) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String key = message.toRecord().toString();
        long received = message.getReceivedTimestamp();
        if (prefs.getLong(key, 0L) < received) {
            prefs.edit().putLong(key, received).apply();
        }
    }
}
