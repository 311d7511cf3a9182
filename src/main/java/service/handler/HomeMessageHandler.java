/*
 * Handler for the "home" mode whose display step does nothing, so the inherited deliver calls an
 * empty display and returns true.
 */
package service.handler;

import android.content.Context;

import com.dravinor.model.MLBaseServiceMessage;

public class HomeMessageHandler extends MessageHandler {
  private static HomeMessageHandler instance;

  protected HomeMessageHandler(Context context) {
    super(context, "home");
  }

  public static HomeMessageHandler getInstance(Context context) {
    if (instance == null) {
      instance = new HomeMessageHandler(context);
    }
    instance.context = context;
    return instance;
  }

  @Override
  protected boolean broadcastNewMessage(Context context) {
    super.broadcastNewMessage(context);
    return true;
  }

  @Override
  protected void display(Context context, MLBaseServiceMessage currentMessage) {
  }
}
