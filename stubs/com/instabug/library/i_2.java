// Stand-in for an internal of the in-app survey/bug-report SDK (Instabug), which no registry serves under this name: shrunk-name tracker of the
// last activity the SDK saw: g() records it, a() gives its local class name, e() counts a
// switch to another app screen.
package com.instabug.library;

import android.app.Activity;

public final class i_2 {

    private static final i_2 instance = new i_2();

    private String lastActivityName = "";
    private int screenChanges;

    private i_2() {
    }

    public static i_2 b() {
        return instance;
    }

    public synchronized String a() {
        return lastActivityName;
    }

    public synchronized void g(Activity activity) {
        lastActivityName = activity != null ? activity.getLocalClassName() : "";
    }

    public synchronized void e() {
        screenChanges++;
    }

    public synchronized int getScreenChanges() {
        return screenChanges;
    }
}
