/*
 * Reads the string extra "action" and dispatches on it: config_update and upload_logs post control
 * messages to the event bus, and upload_events runs an upload on an executor from ServiceLocator.
 * A missing or unknown action does nothing.
 */
package com.dortelor.sdk;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import app.di.ServiceLocator;

import com.dortelor.sdk.events.ControlMessage;
import com.dortelor.sdk.events.EventBus;
import com.dortelor.sdk.events.EventUploader2;
import com.dortelor.sdk.task.TaskManager;
import com.dortelor.sdk.threading.executors.Executors;

/**
 * Receiver that allows triggering of the sdk via intents.
 */
public class DebugReceiver extends SdkBroadcastReceiver {

    @Override
    public String getTag() {
        return "DebugReceiver";
    }

    private void requestUploadLogs(EventBus eventBus) {
        eventBus.postControlMessage(ControlMessage.UPLOAD_LOGS);
    }

    @Override
    public void handleIntent(final Context context, Intent intent) {
        EventBus eventBus = ServiceLocator.get(EventBus.class);
        String action = intent.getStringExtra("action");

        // With no "action" extra, the intent is ignored.
        if (action == null) {
            return;
        }

        try {
            switch (action) {
                case "config_update":
                    eventBus.postControlMessage(ControlMessage.CONFIG_UPDATE_REQUEST);
                    break;
                case "upload_events":
                    // The upload runs later on the executor thread, so an exception thrown inside
                    // run() is not caught by the handler below.
                    ServiceLocator.get(Executors.class).getExecutor().execute(new Runnable() {
                        @Override
                        public void run() {
                            ServiceLocator.get(EventUploader2.class).uploadEvents(context,
                                                                               ServiceLocator.get(TaskManager.class));
                        }
                    });
                    break;
                case "upload_logs":
                    requestUploadLogs(eventBus);
                    break;
                default:
            }
        } catch (Exception ex) {
            Log.e("DebugReceiver", Log.getStackTraceString(ex));
        }
    }
}
