// Stand-in for an internal of the in-app survey/bug-report SDK (Instabug), which no registry serves under this name: shrunk-name settings
// holder. m0() is the "first run of this process" flag that V0() clears; g0() tells whether
// sessions are kept across finish (false by default).
package com.instabug.library.settings;

public final class a_2 {

    private static final a_2 instance = new a_2();

    private boolean firstRun = true;
    private boolean keepSessionOnFinish;

    private a_2() {
    }

    public static a_2 w() {
        return instance;
    }

    public synchronized boolean m0() {
        return firstRun;
    }

    public synchronized void V0(boolean firstRun) {
        this.firstRun = firstRun;
    }

    public synchronized boolean g0() {
        return keepSessionOnFinish;
    }
}
