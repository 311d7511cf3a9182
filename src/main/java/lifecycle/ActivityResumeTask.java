/*
 * Runs on the executor after ActivityStartTask finishes. It registers the started activity with
 * ActivityRouter, then updates the first-activity flag and last-run timestamp that both tasks
 * share through the controller.
 */
package lifecycle;

import android.os.SystemClock;

import com.instabug.library.i_2;
import com.instabug.library._InstabugActivity;

class ActivityResumeTask implements Runnable {

    final ActivityStartTask owner;

    ActivityResumeTask(ActivityStartTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ActivityRouter.getInstance().registerActivity(owner.activity);
        // Ignore calls arriving within 300 ms of the last recorded run.
        if (SystemClock.elapsedRealtime() - owner.controller._lastFlushRanAt < 300L) {
            return;
        }

        // The timestamp is stamped only on the first activity, and only when its local class name
        // matches the returned name case-insensitively; a run within the next 300 ms then returns
        // early.
        if (i_2.b().a().equalsIgnoreCase(owner.activity.getLocalClassName()) && owner.controller._isFirstActivity) {
            owner.controller._lastFlushRanAt = SystemClock.elapsedRealtime();
        }

        i_2.b().g(owner.activity);
        // The first run only clears the flag; later runs call e() unless the activity is an
        // _InstabugActivity.
        if (owner.controller._isFirstActivity) {
            owner.controller._isFirstActivity = false;
        } else if (!(owner.activity instanceof _InstabugActivity)) {
            i_2.b().e();
        }
    }
}
