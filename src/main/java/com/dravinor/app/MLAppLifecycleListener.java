package com.dravinor.app;

import android.content.Intent;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.dravinor.services.floating_navigation.MLFloatingNavigationWidget;

import app.database.AppSettings;

/**
 * Reacts to lifecycle start and stop by keeping a shared foreground flag. In drive mode it also
 * starts or stops the task-removed trigger service and the floating bubble, and it notifies the
 * floating navigation widget.
 */
public class MLAppLifecycleListener implements DefaultLifecycleObserver {
    public static boolean isInForeground = true;

    @Override
    public void onStart(LifecycleOwner owner) {
        onAppForeground();
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        onAppBackground();
    }

    public void onAppForeground() {
        isInForeground = true;
        // Outside drive mode the flag is still set, but no service, bubble or widget update is
        // started.
        if (!"drive".equals(AppSettings.getInstance().getSelectedMode())) {
            return;
        }
        MLApp.getInstance().startForegroundService(new Intent(MLApp.getInstance(), MLTaskRemovedTriggerService.class));
        MLApp.getInstance().startFloatingBubble();
        MLFloatingNavigationWidget.sendServiceUpdate();
    }

    /**
     * Teardown runs in every mode; stopTriggerService itself checks whether the service is
     * running.
     */
    public void onAppBackground() {
        isInForeground = false;
        MLTaskRemovedTriggerService.stopTriggerService();
        MLApp.getInstance().stopFloatingBubble();
        MLFloatingNavigationWidget.sendServiceUpdate();
    }
}
