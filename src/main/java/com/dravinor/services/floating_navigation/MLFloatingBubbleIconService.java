package com.dravinor.services.floating_navigation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.ImageView;

import com.dravinor.R;
import com.dravinor.app.MLApp;

import app.core.ForegroundService;
import app.device.DeviceUtils;
import app.log.Logger2;

/**
 * While drive mode runs in the background, shows the app icon as a bubble over other apps; a tap
 * brings the app back, a drag moves the bubble up or down. The bubble keeps clear of the display
 * cutout (extra "cutout_safe_area").
 */
public class MLFloatingBubbleIconService extends ForegroundService {

    private static MLFloatingBubbleIconService instance;

    private WindowManager windowManager;
    private ImageView bubble;
    private WindowManager.LayoutParams params;

    public static void stop() {
        MLFloatingBubbleIconService service = instance;
        if (service != null) {
            service.stopForegroundService(true);
            service.stopSelfSafely();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        Rect safeArea = intent != null ? intent.getParcelableExtra("cutout_safe_area") : null;
        showBubble(safeArea);
        return START_STICKY;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void showBubble(Rect safeArea) {
        if (bubble != null) return;
        int size = (int) DeviceUtils.dpToPx(56);
        params = new WindowManager.LayoutParams(size, size,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.START | Gravity.TOP;
        params.x = safeArea != null ? safeArea.left : 0;
        params.y = (safeArea != null ? safeArea.top : 0) + (int) DeviceUtils.dpToPx(120);

        bubble = new ImageView(this);
        bubble.setImageResource(R.drawable.ic_launcher);
        bubble.setContentDescription(getString(R.string.app_name));
        bubble.setOnTouchListener(new BubbleTouchListener());
        try {
            windowManager.addView(bubble, params);
        } catch (Exception e) {
            Logger2.warning("ML_BUBBLE", "Failed to show floating bubble: " + e);
            bubble = null;
        }
    }

    private void openApp() {
        Intent intent = new Intent(this, MLApp.getInstance().getLaunchActivityClass());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
    }

    /** Small moves count as a tap; longer ones move the bubble. */
    private class BubbleTouchListener implements ImageView.OnTouchListener {
        private float startRawY;
        private int startY;
        private boolean moved;

        @Override
        public boolean onTouch(android.view.View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    startRawY = event.getRawY();
                    startY = params.y;
                    moved = false;
                    return true;
                case MotionEvent.ACTION_MOVE:
                    float dy = event.getRawY() - startRawY;
                    if (Math.abs(dy) > DeviceUtils.dpToPx(8)) moved = true;
                    params.y = startY + (int) dy;
                    windowManager.updateViewLayout(bubble, params);
                    return true;
                case MotionEvent.ACTION_UP:
                    if (!moved) openApp();
                    return true;
                default:
                    return false;
            }
        }
    }

    @Override
    public void onDestroy() {
        if (bubble != null) {
            try {
                windowManager.removeView(bubble);
            } catch (Exception ignore) {
            }
            bubble = null;
        }
        instance = null;
        super.onDestroy();
    }
}
