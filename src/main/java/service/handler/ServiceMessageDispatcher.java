/*
 * Routes each incoming service message. When auto mode is available, the message exports itself
 * and, on success, is dismissed with a callback that ignores the outcome. Otherwise the handler
 * for the selected mode processes it. The class is a lazily created singleton whose context is
 * refreshed on each getInstance call.
 */
package service.handler;

import android.content.Context;

import com.dravinor.model.MLBaseServiceMessage;

import app.database.AppSettings;
import app.log.Logger2;
import notify.prefs.MessageCallback;
import automode.AutoModeHelper;

public class ServiceMessageDispatcher {
  private static ServiceMessageDispatcher instance;
  private Context context;

  protected ServiceMessageDispatcher(Context context) {
    this.context = context;
  }

  public static ServiceMessageDispatcher getInstance(Context context) {
    if (instance == null) {
      instance = new ServiceMessageDispatcher(context);
    }
    instance.context = context;
    return instance;
  }

  /**
   * Any selected mode other than "home" goes to the drive handler.
   */
  private MessageHandler selectHandler() {
    return AppSettings.getInstance().getSelectedMode().equals("home") ?
      HomeMessageHandler.getInstance(context) : DriveMessageHandler.getInstance(context);
  }

  public boolean dispatch(MLBaseServiceMessage message) {
    if (AutoModeHelper.isAutoModeAvailable(context)) {
      boolean processed = message.exportTo(context);
      if (processed) {
        message.tryDismiss(new MessageCallback() {
          @Override
          public void onMessage(MLBaseServiceMessage message) {
            // nothing
          }

          @Override
          public void onMessageFailed(MLBaseServiceMessage message, String error) {
            // nothing
          }
        });
      }
      // In auto mode the export result is returned directly and the mode handlers are skipped.
      return processed;
    }

    boolean handled = selectHandler().process(message);
    if (handled) {
      Logger2.verbose("ML_LOUD", "Got new service message: " + message);
      return true;
    }
    Logger2.verbose("ML_LOUD",  "Failed to handle service message: " + message);
    return false;
  }
}
