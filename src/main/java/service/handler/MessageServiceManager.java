/*
 * Gathers pending messages and starts or stops email sync, inbox reading and speech actions.
 * collectPendingMessages merges notification messages from the message database with stored
 * emails, using the personal-assistant table and key when isActive is true. Each list passes
 * through addFilteredMessages, which drops dismissed and deleted messages, and older ones when
 * filterOld is set and active is false. Inbox actions reach MLSyncEmailService through
 * foreground-service intents and reach speech through local broadcasts. The class is a lazily
 * created singleton whose context is replaced on every getInstance call; its message-reading
 * methods are synchronized on it.
 */
package service.handler;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.dravinor.app.BaseConst;
import com.dravinor.app.MLApp;
import com.dravinor.home.model.MLReadingMode;
import com.dravinor.model.MLBaseServiceMessage;
import com.dravinor.model.app.MLNotificationAppMessage;
import com.dravinor.model.email.MLEmailServiceMessage;
import com.dravinor.services.mail.MLSyncEmailService;
import com.dravinor.services.notification.model.MLPackageNotifications;
import com.dravinor.speech.MLSpeechService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.core.ErrorLogger;
import app.database.AppSettings;
import app.database.MessageDatabase;
import app.device.DeviceUtils;
import app.log.Logger2;
import app.notification.NotificationController;

public class MessageServiceManager {

  private static MessageServiceManager instance;
  private Context context;
  private AppSettings settings;

  private MessageServiceManager(Context context) {
    Logger2.debug("ML_APP", "Init message service manager");
    this.context = context;
    settings = AppSettings.getInstance();
  }

  /**
   * Drops dismissed or deleted messages. With filterOld set and active false it also drops
   * messages at or before the last checking point: with a checking point of 1000, a message at
   * 1000 is skipped and one at 1001 is kept.
   */
  private void addFilteredMessages(ArrayList<MLBaseServiceMessage> target, List<MLBaseServiceMessage> source,
                                   boolean filterOld, boolean active) {
    for (MLBaseServiceMessage message : source) {
      if (message.isDismissed() || message.isDeleted() ||
          (filterOld && !active && message.getReceivedTimestamp() <= MLApp.getInstance().getLastCheckingPoint())) {
        Logger2.debug("ML_NOTIFICATION_FILTER",
          "Past message is skipped ("
            + (message.isDismissed() ? "Dismissed, " : "")
            + (message.isDeleted() ? "Deleted, " : "")
            + ((filterOld && message.getReceivedTimestamp() < MLApp.getInstance().getLastCheckingPoint()) ? "Old Message" : "")
            + "): " + message);

      } else {
        target.add(message);
      }
    }
  }

  public static MessageServiceManager getInstance(Context context) {
    if (instance == null) {
      instance = new MessageServiceManager(context);
    }
    instance.context = context;
    return instance;
  }

  /**
   * Orders by received timestamp ascending; equal timestamps compare as 0, so the stable sort
   * keeps their existing order.
   */
  private static int compareByTime(MLBaseServiceMessage m1, MLBaseServiceMessage m2) {
    if (m1.getReceivedTimestamp() > m2.getReceivedTimestamp()) {
      return 1;
    } else if (m1.getReceivedTimestamp() < m2.getReceivedTimestamp()) {
      return -1;
    }
    return 0;
  }

  private void startReadInboxService() {
    Intent intent = new Intent(context, MLSyncEmailService.class);
    intent.setAction("com.dravinor.service.email.read_inbox.start");
    context.startForegroundService(intent);
  }

  private void resumeInboxAfterMessage() {
    readMyInbox();
  }

  public synchronized ArrayList<MLBaseServiceMessage> getPendingMessages() {
    return collectPendingMessages(false,false);
  }

  public synchronized ArrayList<MLBaseServiceMessage> getPendingMessagesByMode(boolean isActive) {
    return collectPendingMessages(isActive,false);
  }

  /**
   * Notification messages come first, then emails; the merged result is not re-sorted, so only the
   * notification part is in time order.
   */
  public synchronized ArrayList<MLBaseServiceMessage> collectPendingMessages(boolean isActive, boolean isForDrive) {
    ArrayList<MLBaseServiceMessage> result = new ArrayList<>();
    List<MLBaseServiceMessage> messages;
    messages = getPlainNotificationMessages(isActive, isForDrive);
    if (messages != null) {
      addFilteredMessages(result, messages, true, isActive);
    }
    if(isActive) {
      messages = MLEmailServiceMessage.loadEmailsByKey("personal_assistant_email_data", context);
    }else{
      messages = MLEmailServiceMessage.loadEmails(context);
    }
    if (messages != null) {
      addFilteredMessages(result, messages, true, isActive);
    }

    Logger2.verbose("ML_LOUD", "Pending Total Message List +++++");
    for (MLBaseServiceMessage message : result) {
      Logger2.verbose("ML_LOUD", "Pending Total Message: " + message);
    }
    Logger2.verbose("ML_LOUD", "Pending Total Message List -----");
    return result;
  }

  /**
   * Returns null rather than an empty list when the database has no notifications, which is why
   * callers check for null.
   */
  public synchronized ArrayList<MLBaseServiceMessage> getPlainNotificationMessages(boolean isActive, boolean isForDrive) {
    BaseConst.LogLevel level = BaseConst.LogLevel.LOG_LEVEL_VERBOSE;
    DeviceUtils.logWithElapsed(level, "ML_ANR", 0, true);
    ArrayList<MLBaseServiceMessage> messages = new ArrayList<>();
    ArrayList<MLPackageNotifications> notifications = null;
    // Only the active path passes isForDrive to the database load; the inactive path ignores it.
    if(isActive){
      notifications = MessageDatabase.getInstance(MLApp.getInstance()).loadNotifications("personal_assistant_tbl_notification",isForDrive);
    }else{
      notifications = MessageDatabase.getInstance(MLApp.getInstance()).getNotifications("tbl_notification");
    }
    DeviceUtils.logInfo(level, "ML_ANR", 1);
    if (notifications == null || notifications.isEmpty()) {
      return null;
    }

    ArrayList<MLBaseServiceMessage> pend;
    for (MLPackageNotifications item : notifications) {
      pend = MLNotificationAppMessage.getServiceMessages(item);
      if (pend != null) {
        // Per-notification filtering passes filterOld false, so only dismissed and deleted
        // messages go here; age filtering happens later in collectPendingMessages.
        addFilteredMessages(messages, pend, false, isActive);
      }
    }
    level = BaseConst.LogLevel.LOG_LEVEL_VERBOSE;
    DeviceUtils.logInfo(level, "ML_ANR", 2);
    // Called with active false, so this only sorts; nothing is dropped or dismissed.
    sortAndDropOld(messages, false);
    DeviceUtils.logInfo(level, "ML_ANR", 3);
    Logger2.verbose("ML_LOUD", "Pending Plain Message List +++++");
    for (MLBaseServiceMessage message : messages) {
      Logger2.verbose("ML_LOUD", "Pending Plain Message: " + message);
    }
    Logger2.verbose("ML_LOUD", "Pending Plain Message List -----");
    return messages;
  }

  public void requestEmailStatus() {
    Intent intent = new Intent(context, MLSyncEmailService.class);
    intent.setAction("com.dravinor.service.email.get_email_status");
    context.startForegroundService(intent);
  }

  public void readCalendarEvents() {
    Logger2.debug("ML_CALENDAR", "Start of reading calendar events");
    Intent speechIntent = new Intent("action_speech");
    speechIntent.putExtra("action_speech_param", "param_speech_read_calendar_events");
    androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).sendBroadcast(speechIntent);
  }

  /**
   * Clears both stored notifications and email data; stopReadInbox calls this, so stopping inbox
   * reading also empties these stores.
   */
  public synchronized void clearPendingMessages() {
    MessageDatabase.getInstance(context).clearNotifications();
    MessageDatabase.getInstance(context).clearEmailData();
  }

  /**
   * Sorts oldest first. When active, it also removes and dismisses each message older than the
   * last checking point.
   */
  public void sortAndDropOld(List<MLBaseServiceMessage> messages, boolean active) {
    // sort messages by received time
    Collections.sort(messages, (m1, m2) -> compareByTime(m1, m2));

    if (!active) return;

    MLBaseServiceMessage message;
    long timestamp = MLApp.getInstance().getLastCheckingPoint();
    for (int i = 0; i < messages.size(); i++) {
      message = messages.get(i);
      if (message.getReceivedTimestamp() < timestamp) {
        // Decrementing i after the removal makes the loop revisit the same index, which now holds
        // the next message.
        messages.remove(i--);
        message.dismiss();
        Logger2.verbose("ML_LOUD", "Ignored old message: " + message);
      }
    }
  }

  /**
   * Stops any running inbox read, which also clears pending messages, then starts a new read on
   * the main looper 2000 ms later.
   */
  public void readMyInbox() {
    stopReadInbox();
    Logger2.debug("ML_APP", "Start read my inbox service");
    new Handler(Looper.getMainLooper()).postDelayed(this::startReadInboxService, 2000);
  }

  public void readMessage(String uidString) {
    // If the inbox email reading mode is already active, the request is ignored.
    if (MLSpeechService.getReadingMode() == MLReadingMode.MLOpenReadInboxEmail) {
      Logger2.debug("ML_APP", "You are on read my message already");
    } else {
      Logger2.debug("ML_APP", "Start read my message: " + uidString);
      // A null uid is sent as an empty string extra.
      if (uidString == null) {
        uidString = "";
      }
      Intent speechIntent = new Intent("action_speech");
      speechIntent.putExtra("action_speech_param", "param_speech_read_message");
      speechIntent.putExtra("floating_service_params", uidString);
      androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).sendBroadcast(speechIntent);

      // One second after asking speech to read the message, resumeInboxAfterMessage calls
      // readMyInbox to restart inbox reading.
      new Handler().postDelayed(() -> resumeInboxAfterMessage(), 1000);
    }
  }

  public void stopPlaybackAndSync() {
    NotificationController.getInstance().stopNotificationService();
    startEmailSyncService();
  }

  /**
   * A failure to start the service is caught and logged with the battery-optimization state
   * instead of being thrown.
   */
  public void startEmailSyncService() {
    try {
      Intent intent = new Intent(context, MLSyncEmailService.class);
      context.startForegroundService(intent);
    } catch (Exception e) {
      ErrorLogger.logMessage("ML_SERVICE", "Battery optimization = " +
        DeviceUtils.isIgnoringBatteryOptimizations2(context) + ", " + e);
    }
  }

  /**
   * Sends the stop action as a foreground-service start, then clears stored notifications and
   * emails.
   */
  public void stopReadInbox() {
    Logger2.debug("ML_APP", "Stop read my inbox service");
    Intent intent = new Intent(context, MLSyncEmailService.class);
    intent.setAction("com.dravinor.service.email.read_inbox.stop");
    context.startForegroundService(intent);
    MessageServiceManager.getInstance(context).clearPendingMessages();
  }

  /**
   * Stops inbox reading first, then the sync service itself through its static stop method.
   */
  public void stopReadMessage() {
    Logger2.debug("ML_APP", "Stop read my message");
    stopReadInbox();
    MLSyncEmailService.stopSyncService();
  }
}
