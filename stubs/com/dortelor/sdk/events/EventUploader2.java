/* Stand-in for the telematics SDK's com.dortelor.sdk.events.EventUploader2: uploads stored events. The stand-in keeps no event store, so there is nothing to send. */
package com.dortelor.sdk.events;

import android.content.Context;
import android.util.Log;

import com.dortelor.sdk.task.TaskManager;

public class EventUploader2 {

    public void uploadEvents(Context context, TaskManager taskManager) {
        Log.i("EventUploader", "No stored events to upload");
    }
}
