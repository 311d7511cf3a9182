/*
 * Contract for objects that can enter the foreground with a given notification id and
 * notification.
 */
package app.core;

import android.app.Notification;

public interface ForegroundController {

    void startForegroundNotification(int notificationId, Notification notification);


}
