/*
 * Turns any intent delivered to this receiver into an "App upgraded" notice, passed to the
 * listener that getListener returns for the given context.
 */
package com.dortelor.sdk.deviceinfo;

import android.content.Context;
import android.content.Intent;

import com.dortelor.sdk.SdkBroadcastReceiver;

/**
 * Receiver that reports an app upgrade.
 */
public class UpgradeBroadcastReceiver extends SdkBroadcastReceiver {

    @Override
    public String getReceiverName() {
        return "UpgradeBroadcastReceiver";
    }

    @Override
    public void onBroadcastReceived(Context context, Intent intent) {
        getListener(context).onBroadcast("App upgraded");
    }

    @Override
    protected boolean shouldHandle(Intent intent) {
        // Every intent is accepted; no action or extra is checked here.
        return true;
    }
}
