/*
 * Handles an intent by logging receipt and posting a boot event, stamped with the current time, to
 * the event bus. The event bus, time source and event factory are each resolved through
 * ServiceLocator on every call.
 */
package com.dortelor.sdk;

import android.content.Context;
import android.content.Intent;

import app.di.ServiceLocator;

import com.dortelor.sdk.events.BootEvent;
import com.dortelor.sdk.events.EventBus;
import com.dortelor.sdk.util.TimeUtil;

public class BootCompletedReceiver extends SdkBroadcastReceiver {

    @Override
    protected boolean accept(Intent intent) {
        return true;
    }

    @Override
    public String getTag() {
        return "BootCompletedReceiver";
    }

    @Override
    public void handleIntent(Context context, Intent intent) {
        getLogger(context).log("Boot completed received");
        EventBus eventBus = ServiceLocator.get(EventBus.class);
        TimeUtil timeUtil = ServiceLocator.get(TimeUtil.class);
        eventBus.postEvent(ServiceLocator.get(BootEvent.class).createBootEvent(timeUtil.now()));
    }
}
