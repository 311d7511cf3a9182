/*
 * Keeps one lazily created, process-wide SdkInitStateImpl and an int state that the predicate
 * methods group into overlapping sets of the values 0 to 4. State starts at 0, and the subclass's
 * tryTransition changes it only while holding the exclusive side of an InitGate. The gate also
 * offers a shared side through tryAwait and signalWaiters.
 */
package com.dortelor.sdk.init;

import android.util.Log;

import com.dortelor.sdk.util.InitGate;

/**
 * Represents the SDK's initialization state at runtime.
 */
public abstract class SdkInitState {

    /**
     * Typed as the subclass so getSharedInstance can return it without a cast, while getInstance
     * returns the same object as the base type.
     */
    private static SdkInitStateImpl instance;

    private final InitGate gate = new InitGate();

    public static synchronized SdkInitState getInstance() {
        if (instance == null) {
            instance = new SdkInitStateImpl();
        }
        return instance;
    }

    public static synchronized SdkInitStateImpl getSharedInstance() {
        if (instance == null) {
            instance = new SdkInitStateImpl();
        }
        return instance;
    }

    /**
     * Volatile so the predicates, which read state without taking the gate, see a value written
     * under the gate by another thread.
     */
    volatile int state;

    SdkInitState() {
        state = 0;
    }

    public int getState(){
        return state;
    }

    public void logNotInitialized(Class<?> clazz) {
        Log.e("Dortelor",  "SDK is not initialized. Make sure to call Dortelor.initialize() in your Application.onCreate() method.");
        Log.e("Dortelor", clazz.getSimpleName());
    }

    public boolean isReady() {
        return state == 2 || state == 3;
    }

    public boolean isRunning() {
        return state == 3;
    }

    public boolean isStarted() {
        // A state of 1 counts as both started and pending, and 4 matches only isStopped.
        return state == 1 || state == 2
                || state == 3;
    }

    public boolean isPending() {
        return state == 1 || state == 0;
    }

    public boolean isIdle() {
        return state == 0;
    }

    public boolean isStopped() {
        return state == 4;
    }

    // Returns false if interrupted while waiting on the gate.
    public boolean tryAwait() {
        try {
            // The shared hold taken here is given back through signalWaiters.
            gate.acquireShared();
            return true;
        } catch (InterruptedException e) {
            return false;
        }
    }

    public void signalWaiters() {
        gate.releaseShared();
    }

    // Returns false if interrupted while acquiring the gate.
    public boolean tryAcquire() {
        try {
            // tryTransition writes state while holding this, so each true return needs a matching
            // releaseGate.
            gate.acquireExclusive();
            return true;
        } catch (InterruptedException e) {
            return false;
        }
    }

    public void releaseGate() {
        gate.releaseExclusive();
    }
}
