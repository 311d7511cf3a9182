package com.dortelor.sdk;

import android.annotation.SuppressLint;
import android.content.Context;

import lifecycle.OnBootstrapCompleteListener;

/**
 * Process-wide forwarder that adds bootstrap listeners to the Dortelor instance.
 */
public class BootstrapListenerRegistrar {
    /**
     * The static field keeps the application Context of the first caller for the life of the
     * process. Later Contexts are ignored.
     */
    @SuppressLint("StaticFieldLeak")
    private static BootstrapListenerRegistrar instance;

    private final Context c;

    private BootstrapListenerRegistrar(Context c) {
        this.c = c.getApplicationContext() != null ? c.getApplicationContext() : c;
    }

    public static synchronized BootstrapListenerRegistrar getInstance(Context c) {
        if (instance == null) {
            instance = new BootstrapListenerRegistrar(c);
        }
        return instance;
    }

    public void addBootstrapListener(OnBootstrapCompleteListener bootstrapListener) {
        Dortelor.getInstance(c).addOnBootstrapCompleteListener(bootstrapListener);
    }
}
