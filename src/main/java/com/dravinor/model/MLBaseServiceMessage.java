/*
 * Holds one incoming message from some service, with its sender, phone number, text, timestamps
 * and dismissed and deleted flags, and decides which actions may run on it. Subclasses declare the
 * actions they support through the abstract supports* methods. The can*, call and openInApp
 * methods check those flags; on a refusal they report to the optional MessageCallback and return
 * false. sendByAccount and sendWithList pass the message text to the shared SpeechEngineManager to
 * be spoken. The Context is transient, so default serialization does not write it.
 */
package com.dravinor.model;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.dravinor.R;
import com.dravinor.app.MLApp;
import com.dravinor.model.app.MLNotificationAppMessage;

import notify.prefs.MessageCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import prefs.responder.ResponderPreferences;

import servicemodel.ServiceIdentifier;
import servicemodel.SpeechEngineManager;
import servicemodel.TimedLabel;

import app.core.ErrorLogger;

import app.device.DeviceUtils;

import app.util.DateFormatter;

import automode.AutoModeHelper;

public abstract class MLBaseServiceMessage implements Serializable {

    /**
     * This field is static and every constructor overwrites it. It therefore holds the simple name
     * of whichever subclass was constructed last, shared by all instances.
     */
    protected static String simpleName;

    protected transient Context context;

    /**
     * canSend and canAutoReply refuse group messages even when the subclass supports those
     * actions.
     */
    private boolean mIsGroupMessage = false;
    private boolean mMarkAsNew = true;
    private boolean mDismissed = false;
    private boolean mDeleted = false;
    private long mReceivedTimestamp;
    private long mTimestamp;
    private String mMessage;
    private String mRecipientAddress;
    private String mSenderName;
    private String mPhoneNumber;
    private MLServiceType mServiceType;

    public MLBaseServiceMessage(Context context, MLServiceType serviceType) {
        simpleName = getClass().getSimpleName();

        this.context = context;
        mServiceType = serviceType;
    }

    public boolean canDismiss() {
        return true;
    }

    public abstract boolean supportsReply();
    public abstract boolean supportsAutoReply();
    public abstract boolean supportsCall();
    public abstract boolean supportsOpenInApp();
    public abstract boolean supportsSend();

    public boolean isExempt() {
        return false;
    }

    /**
     * True when DeviceUtils.extractPhoneDigits gives a non-null result for the stored number; with
     * no number set, it is passed null.
     */
    public boolean hasContact() {
        return DeviceUtils.extractPhoneDigits(getPhoneNumber()) != null;
    }

    public boolean canBeOpened() {
        return true;
    }

    public boolean canBeRead() throws Exception {
        return true;
    }

    protected boolean isGroupMessage() {
        return mIsGroupMessage;
    }

    public boolean isExemptFromCheck() {
        return (isExempt()? true: false);
    }

    /**
     * The key, reply and identifier arguments are not used here. The support check runs before the
     * group check, so an unsupported group message reports the not-supported string, not the group
     * text.
     */
    public boolean canSend(String key, String replyText, String identifierText, MessageCallback callback) {
        if (!supportsSend()) {
            if (callback != null) {
                callback.onMessageFailed(this, context.getString(R.string.not_supported_option));
            }

            return false;
        }

        if (isGroupMessage()) {
            if (callback != null) {
                callback.onMessageFailed(this, "Send option is disabled in group message");
            }

            return false;
        }

        return true;
    }

    public abstract String getBodyFor(ResponderPreferences preferences);

    /**
     * By default this returns the ASCII-filtered message text, never null, because getMessage maps
     * null to an empty string. sendWithList speaks this text, while sendByAccount speaks
     * getBodyFor instead.
     */
    public String getTextFor(ResponderPreferences preferences) {
        return getMessage();
    }

    public void setDeleted(boolean isDeleted) {
        mDeleted = isDeleted;
    }


    public void setDismissed(boolean isDismissed) {
        mDismissed = isDismissed;
    }

    protected void setGroupMessage(boolean isGroupMessage) {
        mIsGroupMessage = isGroupMessage;
    }

    public void setMarkAsNew(boolean isMarkAsNew) {
        mMarkAsNew = isMarkAsNew;
    }

    public void setMessage(String message) {
        mMessage = message;

        if (mMessage != null) {
            // Removes every character outside 0x00-0x7F, so "café ok" becomes "caf ok" and emoji
            // disappear entirely.
            mMessage = mMessage.replaceAll("[^\\x00-\\x7F]", "");
        }
    }

    public void setPhoneNumber(String phoneNumber) {
        mPhoneNumber = phoneNumber;
    }

    public void setReceivedTimestamp(long receivedTimestamp) {
        mReceivedTimestamp = receivedTimestamp;
    }

    public void setRecipientAddress(String recipientAddress) {
        mRecipientAddress = recipientAddress;
    }

    /**
     * When both values are known, set the phone number first; otherwise this runs a lookup by
     * name. A later setPhoneNumber simply replaces whatever the lookup found.
     */
    public void setSenderName(String senderName) {
        mSenderName = senderName;

        // Look up the phone number by sender name when none is set yet
        if (TextUtils.isEmpty(getPhoneNumber())) {
            String phoneNumber = DeviceUtils.getPhoneNumber(context, getSenderName());
            // Only a non-null, non-empty lookup result is stored, so a failed lookup leaves the
            // number as it was.
            if (phoneNumber != null && !phoneNumber.isEmpty()) {
                setPhoneNumber(phoneNumber);
            }
        }
    }

    public void setTimestamp(long timestamp) {
        mTimestamp = timestamp;
    }

    /**
     * Uses the same day-month-year hour:minute pattern as getFormattedTimestamp, so a value
     * survives a round trip only to minute precision.
     */
    public void setTimestampFromText(String dateText) {
        Date date = DateFormatter.parse(dateText, "dd-MM-yyyy HH:mm");
        mTimestamp = date.getTime();
    }

    /**
     * Speaks the subclass body at once through the speech engine singleton and returns true
     * whatever the engine does.
     */
    public boolean sendByAccount(ResponderPreferences preferences, int toneCount, String tone) {
        String text = getBodyFor(preferences);

        SpeechEngineManager manager = SpeechEngineManager.getInstance();
        manager.speakNow(text, toneCount, tone);

        return true;
    }

    public boolean sendWithList(ResponderPreferences preferences, int toneCount, boolean byAccount, String tone) {
        String text = getTextFor(preferences);
        // Empty text gets zero tones. For example, toneCount 2 with an empty message queues one
        // segment with count 0.
        int count = TextUtils.isEmpty(text)? 0: toneCount;

        List<TimedLabel> speech = new ArrayList<>();
        speech.add(new TimedLabel(text, count));
        SpeechEngineManager.getInstance().speakSegments(speech, false, tone, false, byAccount);

        return true;
    }

    public boolean isExportable() {
        return false;
    }

    public boolean canReply(MessageCallback callback) {
        if (!supportsReply()) {
            if (callback != null) {
                callback.onMessageFailed(this, context.getString(R.string.not_supported_option));
            }

            return false;
        }

        return true;
    }

    public boolean canAutoReply(String responseText, boolean showErrorMessage, MessageCallback callback) {
        if (!supportsAutoReply()) {
            if (callback != null) {
                callback.onMessageFailed(this, context.getString(R.string.not_supported_option));
            }

            return false;
        }

        if (isGroupMessage()) {
            if (callback != null) {
                callback.onMessageFailed(this, "AutoReply option is disabled in group message");
            }

            return false;
        }

        return true;
    }

    /**
     * Dials mPhoneNumber through the application instance rather than the stored context. On
     * success it fires onMessage. If callPhone returns false, it returns false with no callback.
     * If no dialer activity is found, it shows a toast and reports the stack trace.
     */
    public boolean call(MessageCallback callback) {
        if (!supportsCall()) {
            if (callback != null) {
                callback.onMessageFailed(this, "Not supported call option");
            }

            return false;
        }

        try {
            boolean result = DeviceUtils.callPhone(MLApp.getInstance(), mPhoneNumber);
            if (result) {
                if (callback != null) {
                    callback.onMessage(this);
                }

                return true;
            }
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "Call failed, please try again later.", Toast.LENGTH_SHORT).show();
            if (callback != null) {
                callback.onMessageFailed(this, ErrorLogger.stackTraceOf(e));
            }
        }

        return false;
    }

    public boolean openInApp(MessageCallback callback) {
        if (!supportsOpenInApp()) {
            if (callback != null) {
                callback.onMessageFailed(this, context.getString(R.string.not_supported_option));
            }

            return false;
        }

        return true;
    }

    /**
     * Returns true only when dismissal is allowed and the message is neither dismissed nor
     * deleted. In every other case it still marks the message dismissed, then reports the
     * not-required string to the callback.
     */
    public boolean tryDismiss(MessageCallback callback) {
        if (canDismiss() && !isDismissed() && !isDeleted()) {
            dismiss();
            return true;
        }

        dismiss();
        if (callback != null) {
            callback.onMessageFailed(this, context.getString(R.string.not_required_action));
        }

        return false;
    }

    public boolean dismiss() {
        setDismissed(true);
        return true;
    }

    /**
     * The package name is filled only for MLNotificationAppMessage instances. The service id comes
     * from getDisplaySender, which subclasses may override so that it differs from the sender
     * name.
     */
    public ServiceIdentifier toRecord() {
        ServiceIdentifier record = new ServiceIdentifier();
        record.serviceType = getServiceType();
        if (this instanceof MLNotificationAppMessage) {
            record.packageName = ((MLNotificationAppMessage) this).pkg;
        }
        record.serviceId = getDisplaySender();

        return record;
    }

    public boolean isDeleted() {
        return mDeleted;
    }

    public boolean isDismissed() {
        return mDismissed;
    }

    public boolean isMarkAsNew() {
        return mMarkAsNew;
    }

    public String getMessage() {
        String message = mMessage;
        // Never return null
        if (mMessage == null) {
            message = "";
        }

        return message;
    }

    public String getPhoneNumber() {
        return mPhoneNumber;
    }

    public long getReceivedTimestamp() {
        return mReceivedTimestamp;
    }

    public String getRecipientAddress() {
        return mRecipientAddress;
    }

    public String getDisplaySender() {
        return getSenderName();
    }

    public String getSenderName() {
        return mSenderName;
    }

    public MLServiceType getServiceType() {
        return mServiceType;
    }

    public String getFormattedTimestamp() {
        return DateFormatter.format(mTimestamp, "dd-MM-yyyy HH:mm");
    }

    /**
     * Reads the raw fields rather than the getters, so an unset message or sender prints as
     * "null".
     */
    @Override
    public String toString() {
        return String.format(Locale.getDefault(),
                "[%s] %s from %s (%s) to %s at %d, %d, %s, %s",
                mServiceType.toString(),
                mMessage,
                mSenderName,
                mPhoneNumber,
                mRecipientAddress,
                mReceivedTimestamp,
                mTimestamp,
                mDismissed? "Dismissed": "New",
                mMarkAsNew? "MarkAsNew": "MarkAsOld");
    }

    public long getTimestamp() {
        return mTimestamp;
    }

    /**
     * Returns false without calling AutoModeHelper unless a subclass overrides isExportable, which
     * defaults to false.
     */
    public boolean exportTo(Context context) {
        if (!isExportable()) {
            return false;
        }

        return AutoModeHelper.showAutoModeNotification(context, this);
    }
}
