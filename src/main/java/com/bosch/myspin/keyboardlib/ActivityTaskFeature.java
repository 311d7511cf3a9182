/*
 * When enabled, decides whether the app's tasks must be cleaned up so that the main activity runs
 * in a task whose base intent carries the main myspin action. initialize creates the task gateway
 * from a context and must come before relaunchInMySpinTask is called while enabled. deinitialize
 * drops the gateway and disables the feature. Tasks without that action are removed, and a new
 * task is started only when at least one task existed and none of them had the action.
 */
package com.bosch.myspin.keyboardlib;

import android.content.ComponentName;
import android.content.Context;

import com.bosch.myspin.serversdk.utils.Logger;

import java.util.List;

public class ActivityTaskFeature {
    /**
     * relaunchInMySpinTask casts this to ActivityManagerTaskGateway, so it must hold that type
     * whenever the feature is enabled.
     */
    TaskGateway taskGateway;

    /**
     * Stays false until setEnabled(true) is called; deinitialize resets it to false.
     */
    private boolean enabled;

    public void initialize(Context context) {
        taskGateway = new ActivityManagerTaskGateway(context);
    }

    private static final Logger.LogComponent logComponent = Logger.LogComponent.SDKMain;

    public void deinitialize() {
        taskGateway = null;
        enabled = false;
    }
    
    public boolean relaunchInMySpinTask(ComponentName componentName) {
        Logger.logDebug(logComponent,
                "ActivityTaskFeature/relaunchInMySpinTask called with: componentName = ["
                        + componentName + "], enabled = [" + enabled + "]");
        if (!enabled) {
            return false;
        }
        // Starts true and is cleared by any task whose base intent has the main action. In the
        // multi-task branch it decides whether to relaunch.
        boolean relaunch = true;
        List<TaskGateway.TaskHandle> tasks =
                ((ActivityManagerTaskGateway) taskGateway).getTasks();
        int taskAmount = tasks.size();
        // An empty task list means there is nothing to clean up or relaunch, so the method returns
        // false without starting anything.
        if (tasks.isEmpty()) {
            Logger.logDebug(logComponent, "ActivityTaskFeature/relaunchInMySpinTask empty task list");
            return false;
        } else if (taskAmount == 1) {
            TaskGateway.TaskHandle task = tasks.get(0);
            if (task.isMainAction()) {
                Logger.logDebug(logComponent,
                        "ActivityTaskFeature/relaunchInMySpinTask exist one task with correct action");
                return false;
            } else {
                Logger.logDebug(logComponent, "ActivityTaskFeature/relaunchInMySpinTask "
                        + "recreation - one task with incorrect action. Removed task: " + task);
                task.finishAndRemove();
                relaunch = true;
                ((ActivityManagerTaskGateway) taskGateway).startMySpinActivity(componentName);
                return relaunch;
            }
        } else {
            // Example with three tasks where one has the main action: the other two are removed,
            // relaunch becomes false, and no new task is started. If none of the three has the
            // action, all are removed and relaunch stays true, since ORing with false leaves it
            // unchanged.
            for (TaskGateway.TaskHandle task : tasks) {
                if (!task.isMainAction()) {
                    relaunch |= false;
                    Logger.logDebug(logComponent,
                            "ActivityTaskFeature/relaunchInMySpinTask removed task: " + task);
                    task.finishAndRemove();
                } else {
                    relaunch = false;
                }
            }
            Logger.logDebug(logComponent,
                    "ActivityTaskFeature/relaunchInMySpinTask more than one task. " + (relaunch
                            ? "All tasks with incorrect action. Will relaunch"
                            : "Exist at least one task" + "with correct action. Will not relaunch."));
            if (relaunch) {
                ((ActivityManagerTaskGateway) taskGateway).startMySpinActivity(componentName);
            }
            return relaunch;
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
