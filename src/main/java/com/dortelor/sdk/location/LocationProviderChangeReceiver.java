/*
 * Turns every intent this receiver handles into a LOCATION_MODE_CHANGED control message on the
 * EventBus fetched from the ServiceLocator, ignoring the intent's contents.
 */
package com.dortelor.sdk.location;

import android.content.Context;
import android.content.Intent;

import app.di.ServiceLocator;

import com.dortelor.sdk.events.ControlMessage;
import com.dortelor.sdk.events.EventBus;
import com.dortelor.sdk.SdkBroadcastReceiver;

public class LocationProviderChangeReceiver extends SdkBroadcastReceiver {

    @Override
    public void onIntentReceived(Context context, Intent intent) {
        EventBus eventBus = ServiceLocator.get(EventBus.class);
        eventBus.sendControlMessage(ControlMessage.LOCATION_MODE_CHANGED);
    }

    @Override
    public String getReceiverName() {
        return "LocProviderChangeRcvr";
    }
}
