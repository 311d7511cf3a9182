/*
 * Base Android service that records whether it has entered the foreground and refuses to stop
 * itself or leave the foreground until it has. startForegroundNotification, the two stop methods
 * and their shared flag are all guarded by one lock object. On create and on every start command,
 * the service hands itself to NotificationController so a notification can be shown through it. On
 * destroy, it asks the controller to update the notification.
 */
package app.core;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;

import app.log.Logger2;
import app.notification.NotificationController;

public abstract class ForegroundService extends Service implements ForegroundController {

    protected Object lock = new Object();
    private boolean foregroundStarted = false;

    /**
     * The flag is set even when startForeground throws, because the exception is caught and
     * logged, so later stop calls still go ahead.
     */
    @Override
    public void startForegroundNotification(int notificationId, Notification notification) {
        synchronized (lock) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // -1: use the service types declared in the manifest
                    super.startForeground(notificationId, notification, -1);
                } else {
                    super.startForeground(notificationId, notification);
                }
            } catch (Exception e) {
                ErrorLogger.logError("ML_SERVICE", e);
                PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
                Logger2.warning("ML_SERVICE", this + ": startForeground multiple called");
            }
            foregroundStarted = true;
        }
    }

    /**
     * Returning null means clients cannot bind; the service is only ever started.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger2.debug("ML_APP", "ML_SERVICE", "Service is created: " + this);
        NotificationController.getInstance().showNotificationVia(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NotificationController.getInstance().updateNotification();
        Logger2.info("ML_SERVICE", "Destroyed service: " + this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The superclass decides the restart mode, and the notification is shown again on every
        // start.
        int result = super.onStartCommand(intent, flags, startId);
        NotificationController.getInstance().showNotificationVia(this);
        return result;
    }

    /**
     * After a warning, returns without acting if startForegroundNotification has not run yet;
     * holding the lock keeps this from racing a concurrent start.
     */
    public void stopForegroundService(boolean shouldRemoveNotification) {
        synchronized (lock) {
            if (!ensureForegroundStarted()) {
                return;
            }
            super.stopForeground(shouldRemoveNotification);
            Logger2.debug("ML_SERVICE", "Stop foreground: " + this);
        }
    }

    public void stopSelfSafely() {
        synchronized (lock) {
            if (!ensureForegroundStarted()) {
                return;
            }
            super.stopSelf();
            Logger2.debug("ML_SERVICE", "Stop self: " + this);
        }
    }

    private boolean ensureForegroundStarted() {
        if (!foregroundStarted) {
            Logger2.warning("ML_ANR", "ML_SERVICE", "Stop self or foreground is called even service is not started as call startForeground: " + this);
            return false;
        }
        return true;
    }

}
