// Stand-in for an internal of the in-app survey/bug-report SDK (Instabug), which no registry serves under this name: shrunk-name session
// starter; t() starts a new SDK session and counts it.
package com.instabug.library;

public final class u0_2 {

    private static final u0_2 instance = new u0_2();

    private int sessionCount;

    private u0_2() {
    }

    public static u0_2 n() {
        return instance;
    }

    public synchronized void t() {
        sessionCount++;
    }

    public synchronized int getSessionCount() {
        return sessionCount;
    }
}
