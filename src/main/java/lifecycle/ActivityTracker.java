/*
 * Listens to application lifecycle callbacks and reports the started or resumed activity to
 * ActivityRouter as the current one; every other callback does nothing. No callbacks arrive until
 * register is called with the application.
 */
package lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.instabug.library.invocation.invocationdialog.InstabugDialogActivity;

public class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Returns without doing anything when the router singleton is null, so callbacks that arrive
     * before it exists are dropped.
     */
    private void dispatchToCore(Activity activity) {
        ActivityRouter router = ActivityRouter.getInstance();
        if (router == null) {
            return;
        }
        router.setCurrentActivity(activity);
    }

    public void register(Application application) {
        application.registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        dispatchToCore(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity started) {
        // Close a leftover Instabug dialog before tracking the newly started activity.
        Activity current = ActivityRouter.getInstance().getCurrentActivity();
        // This reads the previous current activity before dispatchToCore replaces it with the
        // started one, so only an older dialog is finished.
        if (current instanceof InstabugDialogActivity) {
            current.finish();
        }
        dispatchToCore(started);
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }
}
