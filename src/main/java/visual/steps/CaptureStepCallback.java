/*
 * Receives the outcome of one screenshot capture started by CaptureStepRunnable and reports it to
 * VisualStepsManager, using the activity and moving state carried on that runnable.
 */
package visual.steps;

import accessibility.IbgLogger;
import android.graphics.Bitmap;
import capture.ScreenshotCapturer;

class CaptureStepCallback implements ScreenshotCapturer.Callback {
    final CaptureStepRunnable captureStep;

    CaptureStepCallback(CaptureStepRunnable captureStepRunnable) {
        this.captureStep = captureStepRunnable;
    }

    @Override // capture.ScreenshotCapturer.Callback
    public void onFailure(Throwable throwable) {
        // The moving flag is cleared first on both the failure and success paths, so a failed
        // capture does not leave it set.
        this.captureStep.callback.setMoving(false);
        IbgLogger.logError("IBG-Core", "capturing VisualUserStep failed error: " + throwable.getMessage());
        this.captureStep.manager.onCaptureFailed();
    }

    @Override // capture.ScreenshotCapturer.Callback
    public void onSuccess(Bitmap bitmap) {
        this.captureStep.callback.setMoving(false);
        this.captureStep.manager.onStepCaptured(this.captureStep.activity, bitmap, this.captureStep.callback);
    }
}
