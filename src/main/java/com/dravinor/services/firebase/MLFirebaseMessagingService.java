package com.dravinor.services.firebase;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.dravinor.app.MLApp;
import com.dravinor.model.MLBaseServiceMessage;
import com.dravinor.model.MLServiceType;
import com.dravinor.model.app.MLFacebookServiceMessage;
import com.dravinor.model.app.MLNotificationAppMessage;
import com.dravinor.model.app.MLSkypeServiceMessage;
import com.dravinor.model.app.MLTextServiceMessage;
import com.dravinor.model.app.MLWhatsAppServiceMessage;
import com.dravinor.model.email.MLEmailServiceMessage;
import com.dravinor.model.personalAssistant.PersonalAssistantMessage;
import com.dravinor.model.personalAssistant.PersonalAssistantMessages;
import com.dravinor.services.mms.MLMMSTextServiceMessage;

import app.log.Logger2;

import notify.prefs.MessageCallback;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.network.ApiCallbackBase;

import app.database.MessageDatabase;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import service.handler.MessageServiceManager;

import api.FcmTokenRequest;

import prefs.responder.GlobalPreferences;

public class MLFirebaseMessagingService extends FirebaseMessagingService {
    public final static String TAG = MLFirebaseMessagingService.class.getSimpleName();

    private MessageCallback noOpListener = new MessageCallback() {
        @Override
        public void onMessage(MLBaseServiceMessage message) {

        }

        @Override
        public void onMessageFailed(MLBaseServiceMessage message, String s) {

        }
    };

    private String serviceName(MLServiceType serviceType)
    {
        if (serviceType == MLServiceType.MLServiceEmail) return "email";
        if (serviceType == MLServiceType.MLServiceSkype) return "skype";
        if (serviceType == MLServiceType.MLServiceWhatsApp) return "whatsapp";
        if (serviceType == MLServiceType.MLServiceText) return "sms";
        if (serviceType == MLServiceType.MLServiceFacebook) return "facebook";
        return "other";
    }

    private List<MLBaseServiceMessage> loadEmailMessages()
    {
        return MLEmailServiceMessage.loadEmailsByKey("personal_assistant_email_data", this);
    }

    private List<MLBaseServiceMessage> loadFacebookMessages()
    {
        return MLFacebookServiceMessage.loadFacebookMessages("personal_assistant_tbl_notification", this);
    }

    private List<MLBaseServiceMessage> loadSkypeMessages()
    {
        return MLSkypeServiceMessage.loadSkypeMessages("personal_assistant_tbl_notification", this);
    }

    private List<MLBaseServiceMessage> loadTextMessages()
    {
        return MLTextServiceMessage.loadTextMessages("personal_assistant_tbl_notification", this);
    }

    private List<MLBaseServiceMessage> loadWhatsAppMessages()
    {
        return MLWhatsAppServiceMessage.loadWhatsAppMessages("personal_assistant_tbl_notification", this);
    }

    private void saveTokenAndSync(String token)
    {
        GlobalPreferences.getInstance(this).setAlexaToken(token);
        MessageServiceManager.getInstance(getApplicationContext()).readMyInbox();
    }

    public void uploadPushToken(String refreshedToken) {
        new FcmTokenRequest(getBaseContext(), refreshedToken).execute(new ApiCallbackBase<FcmTokenRequest>(getBaseContext()) {
            @Override
            public void onCancel(FcmTokenRequest lastRequest) {
                super.onCancel(lastRequest);
            }

            @Override
            public void onSuccess(FcmTokenRequest result) {
            }

            @Override
            public void onFailure(FcmTokenRequest lastRequest) {
            }
        });

    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        String message = "";
        String token = "";
        if (remoteMessage.getData().size() > 0)
        {
            String json = new Gson().toJson(remoteMessage.getData());
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (jsonObject.has("command")) {
                try {
                    message = jsonObject.getString("command");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            GlobalPreferences.getInstance(this).setAlexaLastCommand(message);

            if (jsonObject.has("token")) {
                try {
                    token = jsonObject.getString("token");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }
        List<MLBaseServiceMessage> messageList = null;
        String category = "none";
        if (message.equals("NOTIFICATIONS_TURNED_ON") || message.equals("NOTIFICATIONS TURNED ON")) {
        } else if (message.equals("NOTIFICATIONS_TURNED_OFF")) {
            GlobalPreferences.getInstance(this).setAmazonNotificationsOn(false);
        } else {
            if (!GlobalPreferences.getInstance(this).isAmazonModeActiveIn()) return;
            if (message.equals("DO I HAVE ANY NEW WHATSAPP") ||
                message.equals("DO I HAVE ANY NEW WHATSAPPS") ||
                message.equals("READ MY WHATSAPPS") ||
                message.equals("READ MY WHATSAPP MESSAGES") ||
                message.equals("DO I HAVE ANY WHATSAPP MESSAGES") ||
                message.equals("DO I HAVE ANY WHATSAPPS") ||
                message.equals("DO_I_HAVE_ANY_NEW_WHATSAPP:") ||
                message.equals("READ WHATSAPP MESSAGES") ||
                message.equals("READ WHATSAPPS") ||
                message.equals("DO I HAVE ANY NEW WHATSAPP MESSAGES")) {
                messageList = loadWhatsAppMessages();
                category = "whatsapp";
            } else if (message.equals("DO I HAVE ANY NEW FACEBOOK") ||
                    message.equals("DO I HAVE ANY NEW FACEBOOK MESSAGES") ||
                    message.equals("DO I HAVE ANY FACEBOOK MESSAGES") ||
                    message.equals("DO_I_HAVE_ANY_NEW_FACEBOOK:") ||
                    message.equals("READ FACEBOOK MESSAGES") ||
                    message.equals("READ MY FACEBOOK MESSAGES")) {
                messageList = loadFacebookMessages();
                category = "facebook";
            } else if (message.equals("DO I HAVE ANY NEW SKYPE") ||
                    message.equals("DO_I_HAVE_ANY_NEW_SKYPE:") ||
                    message.equals("DO I HAVE ANY NEW SKYPE MESSAGES")) {
                messageList = loadSkypeMessages();
                category = "skype";
            } else if (message.equals("DO I HAVE ANY NEW SMS") ||
                    message.equals("DO_I_HAVE_ANY_NEW_SMS:") ||
                    message.equals("DO I HAVE ANY NEW TEXT MESSAGES") ||
                    message.equals("DO I HAVE ANY SMS'S") ||
                    message.equals("DO I HAVE ANY TEXT MESSAGES") ||
                    message.equals("READ MY SMS'S") ||
                    message.equals("READ TEXTS") ||
                    message.equals("READ SMS'S") ||
                    message.equals("READ MY TEXTS")) {
                messageList = loadTextMessages();
                category = "sms";
            } else if (message.equals("DO I HAVE ANY NEW EMAIL") ||
                message.equals("DO I HAVE ANY NEW EMAILS") ||
                    message.equals("DO I HAVE ANY EMAIL") ||
                message.equals("READ EMAIL")  ||
                message.equals("READ EMAILS") ||
                message.equals("DO_I_HAVE_ANY_NEW_EMAIL:") ||
                    message.equals("READ MY EMAIL") ||
                    message.equals("READ MY EMAILS") ||
                    message.equals("DO I HAVE ANY EMAILS")
                    ) {
                messageList = loadEmailMessages();
                category = "email";
            } else if (message.equals("DO I HAVE ANY NEW MESSAGES") ||
                    message.equals("DO I HAVE ANY NEW MESSAGE") ||
                    message.equals("DO I HAVE ANY MESSAGES") ||
                    message.equals("DO_I_HAVE_ANY_NEW_:") ||
                    message.equals("READ MY MESSAGES") ||

                    message.equals("READ MESSAGES")) {
                messageList = MessageServiceManager.getInstance(this).getPendingMessagesByMode(true);
                category = "all";
            } else if (message.equals("READ MY INBOX") ||
                    message.equals("DO I HAVE ANY NEW INBOX")) {
                saveTokenAndSync(token);
                return;
            } else if  (message.startsWith("REPORT:")) {
                try {
                    // The rest of the command after "REPORT:" is a JSON array of actions
                    JSONArray array = new JSONArray(message.substring(7));
                    for (int i = 0; i < array.length(); i += 1) {
                        JSONObject item = array.getJSONObject(i);
                        String messageId = item.getString("messageid");
                        String action = item.getString("action");
                        MLEmailServiceMessage email = MessageDatabase.getInstance(this).getEmailMessageByUid("personal_assistant_email_data", messageId);
                        if (email != null) {
                            if (action.equals("archive")) {
                                email.canReply(noOpListener);
                            } else if (action.equals("delete")) {
                                email.openInApp(noOpListener);
                            } else if (action.equals("read")) {
                                email.tryDismiss(noOpListener);
                            } else if (action.equals("reply")) {
                                String text = item.getString("reply");
                                email.sendEmailTask(email.getEmail(), email.getMessageId(), email.getMessage(), text, null);
                            }
                        } else {
                            // Ids that are not stored emails are treated as notification messages
                            if (action.equals("reply")) {
                                String text = item.getString("reply");
                                MLFacebookServiceMessage facebook = new MLFacebookServiceMessage(this, MessageDatabase.getInstance(this).getNotificationByTimestamp(messageId));
                                facebook.canAutoReply(text, true, null);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return;
            }

            if (messageList != null || !message.equals("")) {
                PersonalAssistantMessages messages = new PersonalAssistantMessages();
                if (messageList != null) {
                    for (MLBaseServiceMessage msg : messageList) {
                        String msgId;
                        if (msg.getServiceType().equals(MLServiceType.MLServiceEmail)) {
                            msgId = ((MLEmailServiceMessage) msg).getEmailUID();
                            MessageDatabase.getInstance(this).markEmailSentByUid(msgId);
                        } else if (msg.getServiceType().equals(MLServiceType.MLServiceText)) {
                            msgId = String.valueOf(((MLTextServiceMessage) msg).getTimestamp());
                            MessageDatabase.getInstance(this).markNotificationSent(msgId);
                        } else if (msg.getServiceType().equals(MLServiceType.MLServiceMMS)) {
                            msgId = String.valueOf(((MLMMSTextServiceMessage) msg).getTimestamp());
                            MessageDatabase.getInstance(this).markNotificationSent(msgId);
                        } else {
                            msgId = String.valueOf(((MLNotificationAppMessage) msg).getTimestamp());
                            MessageDatabase.getInstance(this).markNotificationSent(msgId);
                        }
                        PersonalAssistantMessage personalAssistantMessage = new PersonalAssistantMessage(msgId, category.equals("all") ? serviceName(msg.getServiceType()) : category,
                                msg.getSenderName(), serviceName(msg.getServiceType()).equals("email") ? msg.getMessage() + "...." + ((MLEmailServiceMessage) msg).getBody() : msg.getMessage());
                        messages.addMessage(personalAssistantMessage);
                    }
                }
                if (messages.getMessages().size() > 0) {
                    String json = new Gson().toJson(messages);
                }
                Call<Void> call = MLApp.getPersonalAssistant().sendMessages(token, messages);
                call.enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                        int statusCode = response.code();
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                    }
                });
            }
        }
    }

    @Override
    public void onNewToken(final String token) {
        Logger2.debug("ML_PUSH", "Refreshed token: " + token);
        GlobalPreferences.getInstance(this).setFirebasePushToken(token);

        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                uploadPushToken(token);
            }
        });
    }

}
