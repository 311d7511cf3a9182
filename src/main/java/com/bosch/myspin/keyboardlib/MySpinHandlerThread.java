/*
 * Wraps a HandlerThread and lazily creates a single Handler on its looper, optionally with a
 * callback. Callers must start the thread before getHandler or sendEmptyMessage2 so that the
 * looper exists. dispose clears pending messages, quits the looper and drops all references. After
 * that, every method other than dispose throws IllegalStateException.
 */
package com.bosch.myspin.keyboardlib;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.bosch.myspin.serversdk.utils.Logger;

final class MySpinHandlerThread implements ManagedHandlerThread {
    private static final Logger.LogComponent logComponent = Logger.LogComponent.SDKMain;
    /**
     * Volatile, and written only inside synchronized methods, so readers see either the handler
     * created by getHandler or the null set by dispose.
     */
    volatile Handler handler;
    HandlerThread thread;
    private Handler.Callback callback;
    /**
     * Set by dispose and never reset, so a disposed object cannot be reused.
     */
    private volatile boolean disposed;

    MySpinHandlerThread(String name) {
        this.thread = new HandlerThread(name);
    }

    @Override
    public void start2() {
        Logger.logInfo(logComponent, "MySpinHandlerThread/start()");
        if (disposed) {
            throw new IllegalStateException("MySpinHandlerThread/start call not supported on disposed object.");
        }
        this.thread.start();
    }

    @Override
    public synchronized void dispose() {
        disposed = true;
        if (handler != null) {
            // Passing null removes every pending callback and message.
            handler.removeCallbacksAndMessages(null);

        }
        if (thread != null) {
            thread.quit();
        }
        thread = null;
        handler = null;
        callback = null;

    }

    MySpinHandlerThread(String name, Handler.Callback callback) {
        this(name);
        this.callback = callback;
    }

    @Override
    public void setPriority2(int priority) {
        Logger.logInfo(logComponent, "MySpinHandlerThread/setPriority( " + priority + " )");
        if (disposed) {
            throw new IllegalStateException("MySpinHandlerThread/setPriority call not supported on disposed object.");
        }
        this.thread.setPriority(priority);
    }

    @Override
    public synchronized void sendEmptyMessage2(int message) {
        if (disposed) {
            throw new IllegalStateException("MySpinHandlerThread/sendEmptyMessage call not supported on disposed object.");
        }
        getHandler().sendEmptyMessage(message);
    }

    @Override
    public synchronized Handler getHandler() {
        if (disposed) {
            throw new IllegalStateException("MySpinHandlerThread/getHandler call not supported on disposed MySpinHandlerThread object.");
        }
        if (handler == null) {
            // getLooper blocks until the started thread has prepared its looper, and returns null
            // if the thread has not been started.
            Looper looper = thread.getLooper();
            if (callback != null) {
                handler = new Handler(looper, callback);
            } else {
                handler = new Handler(looper);
            }
        }
        return handler;
    }
}
