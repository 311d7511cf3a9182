/*
 * Wraps a voice-message notification, using its title as the sender and its text as the body. It
 * registers under the Telegram service type and is never marked as a group message. hasContact is
 * true whenever a sender name is present, calling is on, and auto-reply uses the base check of
 * cached actions.
 */
package com.dravinor.model.app;

import android.content.Context;
import android.text.TextUtils;

import com.dravinor.R;
import com.dravinor.model.MLBaseServiceMessage;
import com.dravinor.model.MLServiceType;
import com.dravinor.services.notification.model.MLNotificationItem;

import app.log.Logger2;

import java.util.Locale;

import app.core.ErrorLogger;

import prefs.responder.ResponderPreferences;

public class MLVoiceServiceMessage extends MLNotificationAppMessage {
    public MLVoiceServiceMessage(Context ctx, MLNotificationItem item) {
        super(ctx, MLServiceType.MLServiceTelegram, item);

        Logger2.debug("ML_NOTIFICATION", "Voice Message: " + item);

        // Both branches make the same calls, so an exception from the first attempt means the
        // fallback repeats it.
        try {
            setSenderName(item.title);
            setMessage(item.text);
        } catch (Exception e) {
            ErrorLogger.logError(MLBaseServiceMessage.simpleName, e);
            setSenderName(item.title);
            setMessage(item.text);
        }

        setGroupMessage(false);
        setTimestamp(item.postTime);
        setReceivedTimestamp(item.timestamp);
    }

    @Override
    public boolean hasContact() {
        return !TextUtils.isEmpty(getSenderName());
    }

    @Override
    public String getBodyFor(ResponderPreferences resPrefs) {
        // Both branches of the condition pick the same "new voice" string, so isMarkAsNew doesn't
        // change the wording.
        return String.format(Locale.getDefault(), isMarkAsNew() ? context.getString(R.string.loud_new_voice_comes) : context.getString(R.string.loud_new_voice_comes), getSenderName());
    }

    @Override
    public boolean supportsReply() {
        return false;
    }

    @Override
    public boolean supportsCall() {
        return true;
    }

    @Override
    public boolean supportsOpenInApp() {
        return false;
    }
}
