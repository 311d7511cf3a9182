/*
 * Starts a callback-based screenshot of the given activity when run, holding the manager, activity
 * and moving state that CaptureStepCallback reads once the capture reports back.
 */
package visual.steps;

import android.app.Activity;
import capture.ScreenshotCapturer;

class CaptureStepRunnable implements Runnable {
    final VisualStepsManager manager;
    final Activity activity;
    final MovingState callback;

    CaptureStepRunnable(VisualStepsManager manager, Activity activity, MovingState callback) {
        this.manager = manager;
        this.activity = activity;
        this.callback = callback;
    }

    @Override // java.lang.Runnable
    public void run() {
        ScreenshotCapturer.capture(this.activity, new CaptureStepCallback(this));
    }
}
