package com.dravinor.services.floating_navigation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.WindowManager;

import com.dravinor.app.MLApp;

import app.core.ForegroundService;
import app.log.Logger2;
import broadcast.LocalBroadcaster;

/**
 * Shows the floating navigation buttons over other apps during drive mode: owns the overlay
 * MLFloatingNavigationWidget and passes it the reader's status broadcasts.
 */
public class MLFloatingNavigationService extends ForegroundService {

    private static MLFloatingNavigationService instance;

    private MLFloatingNavigationWidget widget;
    private WindowManager windowManager;

    public static void stop() {
        MLFloatingNavigationService service = instance;
        if (service != null) {
            Logger2.debug("ML_NAVIGATION", "Stop floating navigation service");
            service.stopForegroundService(true);
            service.stopSelfSafely();
        }
    }

    /** Takes the buttons off the screen (for a settings screen); startFloatingNavigation shows them again. */
    public static void disable() {
        stop();
    }

    public static boolean isRunning() {
        return instance != null;
    }

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (widget != null) widget.handleBroadcast(context, intent);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        widget = new MLFloatingNavigationWidget(this, windowManager);

        IntentFilter filter = new IntentFilter("update_speech_status");
        filter.addAction("update_speech_variable");
        filter.addAction("update_service_status");
        filter.addAction("com.dravinor.service.new_message");
        filter.addAction("floating_service");
        LocalBroadcaster.getInstance(this).registerReceiver(receiver, filter);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        if (!MLApp.getInstance().isDriveMode()) {
            stop();
        } else if (widget != null) {
            widget.refresh();
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        LocalBroadcaster.getInstance(this).unregisterReceiver(receiver);
        if (widget != null && widget.isAttachedToWindow()) {
            windowManager.removeView(widget);
        }
        widget = null;
        instance = null;
        super.onDestroy();
    }
}
