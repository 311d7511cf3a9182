/*
 * A foreground service kept alive while driving so that it receives onTaskRemoved: when the app is
 * swiped away, it closes the app and stops itself. It stops itself right after creation if not
 * driving. stopTriggerService shuts it down by sending a start intent with a stop action rather
 * than calling stopService.
 */
package com.dravinor.app;

import android.content.Intent;
import android.os.IBinder;

import app.core.ForegroundService;

import app.log.Logger2;

public class MLTaskRemovedTriggerService extends ForegroundService {
    public static void stopTriggerService() {
        // The stop intent is sent only when the service is already running; otherwise
        // startForegroundService would create a fresh instance just to stop it.
        if (MLApp.getInstance().isServiceRunning(MLTaskRemovedTriggerService.class)) {
            Logger2.debug("ML_TRIGGER", "Stop task removed trigger service");
            Intent intent = new Intent(MLApp.getInstance(), MLTaskRemovedTriggerService.class);
            intent.setAction("com.example.service.turnoff.stopservice");
            MLApp.getInstance().startForegroundService(intent);
        }
    }

    @Override // android.app.Service
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override // app.core.ForegroundService, android.app.Service
    public void onCreate() {
        super.onCreate();
        Logger2.debug("ML_APP", "ML_SERVICE", "ML_TRIGGER", "Task removed trigger service is created!");
        if (!MLApp.getInstance().isDriving()) {
            stopSelfSafely();
        }
    }

    @Override // android.app.Service, android.content.ComponentCallbacks
    public void onDestroy() {
        Logger2.debug("ML_APP", "ML_SERVICE", "ML_TRIGGER", "Task removed trigger service is destroyed!");
        super.onDestroy();
    }

    @Override // app.core.ForegroundService, android.app.Service
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        String action = intent != null ? intent.getAction() : null;
        if (action != null) {
            Logger2.debug("ML_TRIGGER", "action = " + action);
            // Any other non-null action is only logged.
            if (action.equals("com.example.service.turnoff.stopservice")) {
                stopForegroundService(true);
                stopSelfSafely();
            }
        }
        // Returning 1 (START_STICKY) asks the system to recreate the service after it is killed,
        // and on that restart the intent may be null, which the null check above handles.
        return 1;
    }

    @Override // android.app.Service
    public void onTaskRemoved(Intent intent) {
        Logger2.debug("ML_TRIGGER", "App is removed from the task");
        MLApp.getInstance().closeApp();
        stopSelfSafely();
    }
}
