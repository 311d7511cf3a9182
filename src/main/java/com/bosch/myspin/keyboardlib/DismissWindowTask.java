/*
 * Holds a manager and an activity so that dismissing that activity's connected window can be
 * posted to its decor view and run later.
 */
package com.bosch.myspin.keyboardlib;

import android.app.Activity;

class DismissWindowTask implements Runnable {
    final ConnectedWindowManager manager;
    final Activity activity;

    DismissWindowTask(final ConnectedWindowManager manager, final Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void run() {
        // Goes through dismissWindow, so nothing happens if this activity's window was already
        // removed; otherwise its map entry is dropped.
        manager.dismissWindow(activity);
    }
}
