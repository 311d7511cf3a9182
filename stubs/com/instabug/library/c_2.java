// Stand-in for an internal of the in-app survey/bug-report SDK (Instabug), which no registry serves under this name: shrunk-name core entry
// (application context, pausing and resuming the SDK through the served Instabug class).
package com.instabug.library;

import android.content.Context;

public final class c_2 {

    private c_2() {
    }

    public static Context h() {
        return Instabug.getApplicationContext();
    }

    /** Pauses the SDK. */
    public static void s() {
        Instabug.pauseSdk();
    }

    /** Resumes the SDK. */
    public static void t() {
        Instabug.resumeSdk();
    }
}
