package mmsutil;

import android.content.Context;
import android.os.AsyncTask;
import android.telephony.SmsManager;

import com.dravinor.model.MLBaseServiceMessage;

import java.util.ArrayList;

import app.core.ErrorLogger;
import notify.prefs.MessageCallback;

/**
 * Sends a text reply to the sender of a message. Parameters: the phone number, then the text.
 * The callback (may be null) hears the outcome.
 */
public class MmsSendTask extends AsyncTask<String, Void, Boolean> {

    private final Context context;
    private final MLBaseServiceMessage message;
    private final MessageCallback callback;
    private String error;

    public MmsSendTask(Context context, MLBaseServiceMessage message, MessageCallback callback) {
        this.context = context;
        this.message = message;
        this.callback = callback;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        if (params.length < 2 || params[0] == null || params[1] == null) {
            error = "Missing phone number or text";
            return false;
        }
        try {
            SmsManager smsManager = context.getSystemService(SmsManager.class);
            ArrayList<String> parts = smsManager.divideMessage(params[1]);
            smsManager.sendMultipartTextMessage(params[0], null, parts, null, null);
            return true;
        } catch (Exception e) {
            ErrorLogger.logError("ML_MMS", e);
            error = e.getMessage();
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean sent) {
        if (callback == null) return;
        if (sent) callback.onMessage(message);
        else callback.onMessageFailed(message, error);
    }
}
