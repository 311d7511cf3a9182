/*
 * Creates MySpinHandlerThread instances typed as ManagedHandlerThread, with or without a
 * Handler.Callback for their handler. Neither method starts the thread.
 */
package com.bosch.myspin.keyboardlib;

import android.os.Handler;

public final class HandlerThreadFactory {

    public static ManagedHandlerThread createHandlerThread(String name) {
        return new MySpinHandlerThread(name);
    }

    public static ManagedHandlerThread createHandlerThreadWithCallback(String name, Handler.Callback callback) {
        return new MySpinHandlerThread(name, callback);
    }
}
