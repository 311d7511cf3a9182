/*
 * Foreground service that, on creation, starts the email sync and purges expired entries from the
 * message database, and exposes its liveness through the static isRunning flag. Stopping goes
 * through stopCollecting, which sends the stop action as a start command; onStartCommand then
 * leaves the foreground state and stops the service, and onDestroy clears the stored last command.
 */
package com.dravinor.services.alexa;

import android.content.Intent;
import android.os.IBinder;

import com.dravinor.app.MLApp;
import com.dravinor.services.notification.MLNotificationService;

import app.log.Logger2;

import app.database.MessageDatabase;

import prefs.responder.GlobalPreferences;

import service.handler.MessageServiceManager;

import app.core.ForegroundService;

public class MLCollectingMessagesService extends ForegroundService {


    public static boolean isRunning = false;


    /**
     * Does nothing when the service is not running, so no start command is sent just to stop it.
     */
    public static void stopCollecting() {
        if (MLApp.getInstance().isServiceRunning(MLCollectingMessagesService.class)) {
            Logger2.debug("ML_COLLECTING_MESSAGE", "ML_SERVICE", "Stop collecting message service");
            Intent intent = new Intent(MLApp.getInstance(), MLCollectingMessagesService.class);
            intent.setAction("com.dravinor.service.collecting.stop");
            MLApp.getInstance().startForegroundService(intent);
        }
    }


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    @Override
    public void onCreate() {
        super.onCreate();

        Logger2.debug("ML_APP", "ML_SERVICE", "ML_COLLECTING_MESSAGE", "Collecting message service is created!");
        isRunning = true;
        MessageServiceManager.getInstance(this).startEmailSyncService();

        MLNotificationService.noOp();

        MessageDatabase.getInstance(this).deleteExpiredItems();
    }


    @Override
    public void onDestroy() {

        GlobalPreferences.getInstance(this).setAlexaLastCommand("");

        isRunning = false;
        Logger2.info("ML_APP", "ML_SERVICE", "ML_COLLECTING_MESSAGE", "Destroyed personal assistant service.");
        super.onDestroy();
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        super.onStartCommand(intent, flags, startId);
        String action = (intent != null) ? intent.getAction() : null;

        if (action != null) {
            Logger2.debug("ML_COLLECTING_MESSAGE", "action = " + action);

            if (action.equals("com.dravinor.service.collecting.stop")) {
                stopForegroundService(true);
                stopSelfSafely();
            }
        }

        // START_STICKY lets the system recreate the service after it is killed, passing a null
        // intent, which the null check above tolerates.
        return START_STICKY;
    }

}
