// Stand-in for the com.gpit.android helper library, which no registry serves: base of a background task whose
// outcome goes to a TaskListener.
package com.gpit.android.task;

import android.content.Context;

public abstract class BaseTask {
    protected final Context context;

    public BaseTask(Context context) {
        this.context = context;
    }
}
