package visual.steps;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import com.instabug.library.util.threading.PoolProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import accessibility.IbgLogger;

/**
 * Takes a screenshot of each screen the user reaches during an SDK session and keeps them in the
 * steps directory. Steps are only taken while enabled and while a session runs.
 */
public class VisualStepsManager {

    private static VisualStepsManager instance;

    private volatile boolean enabled;
    private volatile boolean sessionRunning;
    private int stepCount;
    private int failedCaptures;
    private final MovingState movingState = new MovingState();

    private VisualStepsManager() {
    }

    public static synchronized VisualStepsManager getInstance() {
        if (instance == null) {
            instance = new VisualStepsManager();
        }
        return instance;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public synchronized void onSessionStarted() {
        sessionRunning = true;
        stepCount = 0;
        failedCaptures = 0;
    }

    public void onSessionFinished() {
        sessionRunning = false;
    }

    public void cleanUpSteps() {
        Context context = com.instabug.library.c_2.h();
        if (context != null) {
            new StepsCleanupTask(this, context).run();
        }
    }

    /** Takes the current screen of the activity as the next step, on the UI thread. */
    public void captureStep(Activity activity) {
        if (!enabled || !sessionRunning || activity == null || movingState.isMoving()) {
            return;
        }
        movingState.setMoving(true);
        activity.runOnUiThread(new CaptureStepRunnable(this, activity, movingState));
    }

    synchronized void onCaptureFailed() {
        failedCaptures++;
    }

    /** Writes the screenshot as the next numbered PNG of the steps directory. */
    void onStepCaptured(Activity activity, Bitmap bitmap, MovingState state) {
        final File directory = VisualStepsCapture.getStepsDirectory(activity);
        final int step;
        synchronized (this) {
            step = ++stepCount;
        }
        PoolProvider.getSingleThreadExecutor("steps-executor").execute(() -> {
            File file = new File(directory, "step_" + step + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                IbgLogger.logError("IBG-Core", "saving VisualUserStep failed", e);
            }
        });
    }

    public synchronized int getStepCount() {
        return stepCount;
    }

    public synchronized int getFailedCaptures() {
        return failedCaptures;
    }
}
