/*
 * MMS message type that cannot be sent, replied to or opened in an app, but can be auto-replied
 * to, called and read aloud. Auto-reply runs an MMS send task on the shared thread pool. Dismissal
 * stores the message record or deletes the stored MMS by its database id. The spoken body spells
 * out phone-number-like senders.
 */
package com.dravinor.services.mms;

import android.os.AsyncTask;

import mmsutil.MessageRecords;
import mmsutil.MmsSendTask;

import com.dravinor.R;
import com.dravinor.app.MLApp;
import com.dravinor.model.MLBaseServiceMessage;

import notify.prefs.MessageCallback;

import java.util.Locale;

import app.device.DeviceUtils;

import prefs.responder.ResponderPreferences;

@Deprecated()
public class MLMMSTextServiceMessage extends MLBaseServiceMessage
{
    /**
     * Database id passed to the service hub to delete the stored MMS on dismiss.
     */
    private String mDBId;

    @Override
    public boolean supportsSend()
    {
        return false;
    }

    @Override
    public boolean canAutoReply(String replyTextKey, boolean isTest, MessageCallback callback)
    {
        if (super.canAutoReply(replyTextKey, isTest, callback))
        {
            // The send runs asynchronously with the phone number and reply key as task parameters,
            // so the callback fires and true is returned before the reply has gone out.
            new MmsSendTask(MLApp.getInstance(), this, null)
                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, getPhoneNumber(), replyTextKey);
            if (callback != null)
                callback.onMessage(this);
            return true;
        }
        return false;
    }

    @Override
    public boolean tryDismiss(MessageCallback callback)
    {
        if (super.tryDismiss(callback))
        {
            // The record is stored only after the base class allows dismissal.
            MessageRecords.store(context, this);
            if (callback != null)
                callback.onMessage(this);
            return true;
        }
        return false;
    }

    @Override
    public boolean dismiss()
    {
        super.dismiss();

        // The base dismiss result is ignored, so this method returns true regardless.
        MLApp.getInstance().getServiceHub().deleteMmsMessage(mDBId);

        return true;
    }

    @Override
    public String getBodyFor(ResponderPreferences responderPreferences)
    {
        String senderName = getSenderName();
        String str;

        // Phone-number-like senders are spelled out character by character
        if (DeviceUtils.extractPhoneDigits(senderName) != null)
        {
            // For example, sender "555" becomes "5 5 5 " with a trailing space, so each digit is
            // spoken separately.
            str = "";
            for (char c : senderName.toCharArray())
                str += c + " ";
        } else
            str = DeviceUtils.spaceAfterDigits(senderName);
        // isMarkAsNew chooses between the two spoken templates, and the spaced sender string fills
        // the template's placeholder.
        return String.format(Locale.getDefault(),
                isMarkAsNew() ? context.getString(R.string.loud_new_mms_comes) : context.getString(R.string.loud_mms_comes),
                str);
    }

    @Override
    public boolean supportsReply()
    {
        return false;
    }

    @Override
    public boolean supportsAutoReply()
    {
        return true;
    }

    @Override
    public boolean supportsCall()
    {
        return true;
    }

    @Override
    public boolean supportsOpenInApp()
    {
        return false;
    }

    protected MLMMSTextServiceMessage()
    {
        super(null, null);
    }


}
