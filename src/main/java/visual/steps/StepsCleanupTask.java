/*
 * Cleans the visual steps directory for the given context when run and hands the cleaner's result
 * list to StepsDirectoryCleaner for logging.
 */
package visual.steps;

import accessibility.FileCleaner;
import android.annotation.SuppressLint;
import android.content.Context;

class StepsCleanupTask implements Runnable {
    final Context context;

    StepsCleanupTask(VisualStepsManager manager, Context context) {
        this.context = context;
    }

    @Override // java.lang.Runnable
    @SuppressLint({"RV_RETURN_VALUE_IGNORED"})
    public void run() {
        FileCleaner.cleanDirectory(VisualStepsCapture.getStepsDirectory(this.context)).subscribe(new StepsDirectoryCleaner(this));
    }
}
