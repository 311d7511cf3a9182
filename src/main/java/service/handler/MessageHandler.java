/*
 * Base for mode-specific handlers of incoming service messages. process drops messages whose mode
 * differs from the selected one. In collecting mode it drops the message when speech is off or a
 * read-inbox command is active. Otherwise in that mode it forwards the message to the personal
 * assistant and marks it sent on response. Outside collecting mode it stores the message,
 * broadcasts it locally, then lets the subclass deliver it. Subclasses supply display and may
 * override shouldHandle, deliver, broadcastNewMessage and onPrepare.
 */
package service.handler;

import android.content.Context;
import android.content.Intent;

import com.dravinor.app.MLApp;
import com.dravinor.model.MLBaseServiceMessage;
import com.dravinor.model.MLServiceType;
import com.dravinor.model.app.MLNotificationAppMessage;
import com.dravinor.model.app.MLTextServiceMessage;
import com.dravinor.model.email.MLEmailServiceMessage;
import com.dravinor.model.personalAssistant.PersonalAssistantMessage;
import com.dravinor.model.personalAssistant.PersonalAssistantMessages;
import com.dravinor.services.mms.MLMMSTextServiceMessage;

import app.database.AppSettings;
import app.database.MessageDatabase;
import app.device.DeviceUtils;
import app.log.Logger2;
import prefs.responder.GlobalPreferences;
import prefs.responder.ResponderPreferences;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class MessageHandler {
  protected Context context;
  protected String mode;
  protected AppSettings settings;
  protected ResponderPreferences messageOptions;
  /**
   * Set by process just before broadcasting; broadcastNewMessage and deliver read it.
   */
  protected MLBaseServiceMessage currentMessage;

  protected MessageHandler(Context context, String mode) {
    this.context = context;
    this.mode = mode;
    settings = AppSettings.getInstance();
    // Preferences are obtained per mode, so each subclass reads its own mode's options.
    messageOptions = ResponderPreferences.obtain(context, this.mode);
  }

  protected boolean shouldHandle(Context context) {
    return true;
  }

  protected abstract void display(Context context, MLBaseServiceMessage currentMessage);

  protected boolean deliver(Context context) {
    display(context, currentMessage);
    return true;
  }

  protected boolean broadcastNewMessage(Context context) {
    // While the hook is active the message is neither prepared nor broadcast, and returning false
    // stops process from delivering it.
    if (MLApp.getInstance().isHookActive()) {
      Logger2.debug("ML_LOUD", "Skip handling new message on phone calling.");
      return false;
    }

    onPrepare();
    Intent action = new Intent("com.dravinor.service.new_message").putExtra("new_message", currentMessage);
    androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).sendBroadcast(action);
    return true;
  }

  /**
   * False means not handled: wrong mode, shouldHandle refused, or the broadcast or delivery
   * failed. True covers handled messages and ones absorbed while collecting.
   */
  public boolean process(MLBaseServiceMessage currentMessage) {
    String currentRunningMode = settings.getSelectedMode();

    if (!currentRunningMode.equals(mode)) {
      Logger2.debug("ML_APP", "ignored message due to mismatched running mode: "
        + currentRunningMode + ", " + mode + ", " + currentMessage);
      return false;
    }

    // In collecting mode with speech off or a read-inbox command, the message is dropped but still
    // reported as handled.
    if (DeviceUtils.isCollectingMessages() &&
      (!DeviceUtils.isSpeechEnabled(context) || DeviceUtils.isReadInboxCommand(context))) {
      Logger2.debug("ML_APP", "ignored message due to listening mode: "
        + currentRunningMode + ", " + mode + ", " + currentMessage);
      return true;
    }

    if (DeviceUtils.isCollectingMessages()) {
      PersonalAssistantMessages body= new PersonalAssistantMessages(GlobalPreferences.getInstance(context).getAmazonUserAccount());

      // Maps the service type to the app tag the assistant receives; types without a mapping
      // become "other".
      String appName = currentMessage.getServiceType().equals(MLServiceType.MLServiceText) ?
          "sms" :  currentMessage.getServiceType().equals(MLServiceType.MLServiceWhatsApp) ?
          "whatsapp" :  currentMessage.getServiceType().equals(MLServiceType.MLServiceEmail) ?
          "email" :  currentMessage.getServiceType().equals(MLServiceType.MLServiceSkype) ?
          "skype" :  currentMessage.getServiceType().equals(MLServiceType.MLServiceFacebook) ?
          "facebook" : "other";

      // The item id is the UID for email and the received timestamp otherwise; any type other than
      // email, text or MMS is cast to MLNotificationAppMessage.
      final String itemId = currentMessage.getServiceType().equals(MLServiceType.MLServiceEmail) ? ((MLEmailServiceMessage)currentMessage).getEmailUID() :
              (currentMessage.getServiceType().equals(MLServiceType.MLServiceText) ? String.valueOf(((MLTextServiceMessage) currentMessage).getReceivedTimestamp()) :
              (currentMessage.getServiceType().equals(MLServiceType.MLServiceMMS) ? String.valueOf(((MLMMSTextServiceMessage) currentMessage).getReceivedTimestamp()) :
              String.valueOf(((MLNotificationAppMessage) currentMessage).getReceivedTimestamp())));

      body.addMessage(new PersonalAssistantMessage(itemId, appName,
              currentMessage.getSenderName(),
              currentMessage.getServiceType().equals(MLServiceType.MLServiceEmail) ?
                      (currentMessage.getMessage() + "...." + ((MLEmailServiceMessage) currentMessage).getBody()) : currentMessage.getMessage()));

      MLApp.getPersonalAssistant().sendMessage(body).enqueue(new Callback<Void>() {
        @Override
        public void onResponse(Call<Void> call, Response<Void> response) {
          if(currentMessage.getServiceType().equals(MLServiceType.MLServiceEmail)){
            // Any response marks the item sent, by UID for email and by timestamp otherwise; a
            // failure leaves it unmarked.
            MessageDatabase.getInstance(context).markEmailSentForModeByUid(String.valueOf(itemId));
          }else{
            MessageDatabase.getInstance(context).markNotificationModeSentByTimestamp(String.valueOf(itemId));
          }
        }

        @Override
        public void onFailure(Call<Void> call, Throwable t) {
        }
      });
    }

    // Collected messages stop here, so they are not stored, broadcast or displayed.
    if (DeviceUtils.isCollectingMessages()) {
      return true;
    }

    // Stored before broadcasting because broadcastNewMessage puts it into the intent extra.
    this.currentMessage = currentMessage;
    if (shouldHandle(context)) {
      boolean handled = broadcastNewMessage(context);
      if (handled) {
        Logger2.verbose("ML_APP", "Handling background msg...");
        handled = deliver(context);
      }
      return handled;
    }

    return false;
  }

  protected void onPrepare() {
    // nothing
  }
}
