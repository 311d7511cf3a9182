/*
 * Runs one follow-up action on the window once an overlay's phase animation ends, picked by the
 * swipe state given at construction. The start, repeat and cancel callbacks do nothing.
 */
package com.bosch.myspin.keyboardlib;

import android.animation.Animator;

/**
 * Listener which is called after finishing a state change of a {@link SwipeableOverlay}.
 */
class PhaseAnimationListener implements Animator.AnimatorListener {
    final SwipeableOverlay.SwipeState phase;

    final SwipeableOverlay.SwipeListener listener;

    PhaseAnimationListener(SwipeableOverlay swipeableOverlay, SwipeableOverlay.SwipeState state,
                           SwipeableOverlay.SwipeListener swipeListener) {
        this.phase = state;
        this.listener = swipeListener;
    }

    @Override
    public void onAnimationCancel(Animator animator) {}

    @Override
    public void onAnimationEnd(Animator animator) {
        // Dispatch goes by enum ordinal: 0 wakes the window, 1 runs the host action, 2 restarts
        // the dim timer, and any later constant does nothing. Reordering the SwipeState constants
        // changes this mapping, and the listener must be a ConnectedWindow or the cast fails.
        switch (this.phase.ordinal()) {
        case 0:
            ((ConnectedWindow) listener).onWakeUp();
            break;
        case 1:
            ((ConnectedWindow) listener).onHostAction();
            break;
        case 2:
            ((ConnectedWindow) listener).resetDimTimer();
            break;
        default:
            break;
        }
    }

    @Override
    public void onAnimationRepeat(Animator animator) {}

    @Override
    public void onAnimationStart(Animator animator) {}
}
