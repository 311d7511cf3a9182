/*
 * Runs when an activity starts and checks free storage and any pending SDK re-enable before
 * handing off to ActivityResumeTask on the executor. Both tasks share the controller, and the
 * low-storage flag on it is set here.
 */
package lifecycle;

import android.app.Activity;

import com.instabug.library.Feature;
import com.instabug.library.IBGFeature;
import com.instabug.library.c_2;
import com.instabug.library.u0_2;
import com.instabug.library.y_2;
import com.instabug.library.settings.a_2;

import accessibility.AnalyticsHelper;
import accessibility.IbgLogger;
import executor.TaskExecutor;
import state.SdkReenableState;

class ActivityStartTask implements Runnable {

    final SdkStateController controller;
    final Activity activity;

    ActivityStartTask(SdkStateController controller, Activity activity) {
        this.controller = controller;
        this.activity = activity;
    }

    @Override
    public void run() {
        // The storage and re-enable steps run only when m0() is true; otherwise control goes
        // straight to the resume task.
        if (a_2.w().m0()) {
            // Pause the SDK for this session when free storage is below 50 MB.
            if (AnalyticsHelper.getFreeStorageMb() < 50L) {
                c_2.s();
                IbgLogger.log("IBG-Core", "Instabug was disabled temporary because of low disk storage '< 50MB' and it will be resumed next session one there is available disk storage");
                controller._disabledDueLowDiskStorage = true;
                // Returning here skips the resume task, so this activity is not registered for
                // this start.
                return;
            }
            if (SdkReenableState.isPending()) {
                y_2.x().h(IBGFeature.INSTABUG, Feature.State.ENABLED);
                c_2.t();
                // Clearing the pending flag after enabling means the re-enable happens once rather
                // than on every start.
                SdkReenableState.setPending(false);
            }
            u0_2.n().t();
            a_2.w().V0(false);
        }
        TaskExecutor.execute(new ActivityResumeTask(this));
    }
}
