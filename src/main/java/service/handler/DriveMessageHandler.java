/*
 * Handler for the "drive" mode: it reuses MessageHandler's processing and broadcast, but its
 * deliver returns true without calling display.
 */
package service.handler;

import android.content.Context;

import com.dravinor.model.MLBaseServiceMessage;

public class DriveMessageHandler extends MessageHandler {
  private static DriveMessageHandler instance;

  protected DriveMessageHandler(Context context) {
    super(context, "drive");
  }

  /**
   * Lazily creates one instance and refreshes its context on every call.
   */
  public static DriveMessageHandler getInstance(Context context) {
    if (instance == null) {
      instance = new DriveMessageHandler(context);
    }
    instance.context = context;
    return instance;
  }

  @Override
  protected void display(Context context, MLBaseServiceMessage currentMessage) {
  }

  @Override
  protected boolean deliver(Context context) {
    return true;
  }
}
