/*
 * Broadcast receiver that, on any intent it receives, logs a verbose line and asks the message
 * service manager singleton to start email sync.
 */
package com.dravinor.services.mail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.log.Logger2;

import service.handler.MessageServiceManager;

public class MLEmailServiceLauncher extends BroadcastReceiver
{


    @Override
    public void onReceive(Context context, Intent intent)
    {
        Logger2.verbose("ML_EMAIL","Email service launcher");
        MessageServiceManager.getInstance(context).startEmailSyncService();
    }



}
