/*
 * Wraps the system ActivityManager so callers can list this app's tasks as TaskHandle objects and
 * start the activity that handles the main myspin action in a new task. Each AppTask is wrapped in
 * an AppTaskWrapper. The wrapper reports whether the task's base intent carries that action,
 * removes the task, or prints the task's description.
 */
package com.bosch.myspin.keyboardlib;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

class ActivityManagerTaskGateway implements TaskGateway {

    private final ActivityManager activityManager;

    private final Context context;

    ActivityManagerTaskGateway(Context context) {
        this.context = context;
        // The ActivityManager is looked up once from the given context and reused by every
        // getTasks call.
        activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    }

    public List<TaskHandle> getTasks() {
        List<TaskHandle> tasks = new ArrayList<>();
        // getAppTasks returns the tasks belonging to this app. A fresh list of wrappers is built
        // on each call, so the handles reflect the tasks at the time of the call.
        for (ActivityManager.AppTask appTask : activityManager.getAppTasks()) {
            tasks.add(new AppTaskWrapper(appTask));
        }
        return tasks;
    }

    public void startMySpinActivity(ComponentName componentName) {
        Intent mySpinIntent = new Intent("com.bosch.myspin.action.MAIN");
        mySpinIntent.setComponent(componentName);
        // FLAG_ACTIVITY_NEW_TASK starts the activity in its own task, which is also required when
        // the context is not an Activity.
        mySpinIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(mySpinIntent, null);
    }

    class AppTaskWrapper implements TaskHandle {

        final ActivityManager.AppTask appTask;

        AppTaskWrapper(ActivityManager.AppTask appTask) {
            this.appTask = appTask;
        }

        @SuppressLint("NewApi")
        @Override
        public boolean isMainAction() {
            // The comparison ignores case. A base intent with no action gives false, since
            // equalsIgnoreCase returns false for a null argument.
            return "com.bosch.myspin.action.MAIN"
                    .equalsIgnoreCase(appTask.getTaskInfo().baseIntent.getAction());
        }

        @Override
        public void finishAndRemove() {
            appTask.finishAndRemoveTask();
        }

        @SuppressLint("NewApi")
        @Override
        public String toString() {
            return appTask.getTaskInfo().taskDescription.toString();
        }
    }
}
