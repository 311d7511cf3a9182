// Stand-in for the com.gpit.android helper library, which no registry serves: receives a task's outcome.
// onError only reports the failed task; it does not call onFailed, which callers rely on.
package com.gpit.android.task;

import android.content.Context;
import android.util.Log;

public abstract class TaskListener {
    protected final Context context;

    public TaskListener(Context context) {
        this.context = context;
    }

    public void onError(BaseTask task) {
        Log.w("TaskListener", "Task failed: " + task);
    }

    public abstract void onSucceeded(Object result);

    public abstract void onFailed(Object result);
}
