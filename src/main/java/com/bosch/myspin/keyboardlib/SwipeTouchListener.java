package com.bosch.myspin.keyboardlib;

import android.annotation.SuppressLint;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;

import com.bosch.myspin.serversdk.utils.Logger;

/**
 * This touch listener will trigger an animation to swipe back
 * or forward the {@link SwipeableOverlay#container}, depending
 * on how much we have swiped it.
 */
class SwipeTouchListener implements View.OnTouchListener {
    final SwipeableOverlay overlay;
    final GestureDetector detector;

    SwipeTouchListener(SwipeableOverlay overlay, GestureDetector detector) {
        super();
        this.overlay = overlay;
        this.detector = detector;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(final View v, final MotionEvent event) {

        final boolean result = detector.onTouchEvent(event);


        // The release is handled here only when the detector did not consume the event. A fling
        // that unlocked returns true and skips this.
        if (!result) {
            // The user scrolled the screen and
            // released the finger.
            // Swipe forward or backward
            if (event.getAction() == MotionEvent.ACTION_CANCEL
                    || event.getAction() == MotionEvent.ACTION_UP) {
                // A release outside the extended icon area always swipes back, whatever the
                // scroll.
                if (!SwipeableOverlay.isPointInView(overlay, overlay.icon, (int) event.getRawX(), (int) event.getRawY())) {
                    overlay.swipeBackToLockedMode();
                } else {
                    float scrollValue = 0;
                    int rotation = overlay.display.getRotation();
                    Logger.logDebug(SwipeableOverlay.log, "SwipeableOverlay/onTouch/display rotation [displayRotation=" + rotation + "]");
                    switch (rotation) {
                        case Surface.ROTATION_0:
                            scrollValue = overlay.getScrollY();
                            break;

                        case Surface.ROTATION_90:
                            scrollValue = overlay.getScrollX();
                            break;

                        case Surface.ROTATION_180:
                            scrollValue = overlay.getScrollY();
                            break;

                        case Surface.ROTATION_270:
                            scrollValue = overlay.getScrollX();
                            break;

                        default:
                            break;

                    }

                    // With this scroll action, the finger has swiped more than half of the screen.
                    // We should swipe it away.
                    if (Math.abs(scrollValue) > overlay.screenSize * SwipeableOverlay.DEFAULT_FINGER_MOVEMENT_RATIO) {
                        SwipeableOverlay.swipeAwayAndUnlock(overlay, 0);
                    } else {
                        overlay.swipeBackToLockedMode();
                    }
                }
            }
        }

        return result;
    }

}
