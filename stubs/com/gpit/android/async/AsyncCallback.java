// Stand-in for the com.gpit.android helper library, which no registry serves: receives the result of an asynchronous call.
package com.gpit.android.async;

import android.content.Context;

public abstract class AsyncCallback {
    protected final Context context;

    public AsyncCallback(Context context) {
        this.context = context;
    }

    public abstract void onComplete(Object result);
}
