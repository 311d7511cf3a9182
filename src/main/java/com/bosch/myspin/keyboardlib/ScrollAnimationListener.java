package com.bosch.myspin.keyboardlib;

import android.animation.ValueAnimator;

/**
 * Listener which is called with each animation step of a scrolling animation
 * of a {@link SwipeableOverlay}. Stops the animation as soon as a swipe is in progress.
 */
class ScrollAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    final SwipeableOverlay.SwipeAxis axis;

    final SwipeableOverlay scrollView;

    ScrollAnimationListener(SwipeableOverlay overlay, SwipeableOverlay.SwipeAxis swipeAxis) {
        this.scrollView = overlay;
        this.axis = swipeAxis;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // Checked on every frame. Once a swipe starts, the animation is cancelled so no further
        // frames arrive, and the scroll offset on the animated axis goes back to 0.
        if (this.scrollView.swiping) {
            animator.cancel();
            if (this.axis == SwipeableOverlay.SwipeAxis.X) {
                this.scrollView.setScrollX(0);
            } else {
                this.scrollView.setScrollY(0);
            }
            ((ConnectedWindow) scrollView.listener).resetDimTimer();
            // Replay the last touch event so the new swipe continues from it
            if (scrollView.lastEvent != null) {
                scrollView.onTouchEvent(scrollView.lastEvent);
            }
        }
    }
}
