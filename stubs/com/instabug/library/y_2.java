// Stand-in for an internal of the in-app survey/bug-report SDK (Instabug), which no registry serves under this name: shrunk-name feature state
// setter, passing the state on to the served InstabugCore.
package com.instabug.library;

import com.instabug.library.core.InstabugCore;

public final class y_2 {

    private static final y_2 instance = new y_2();

    private y_2() {
    }

    public static y_2 x() {
        return instance;
    }

    public void h(String feature, Feature.State state) {
        InstabugCore.setFeatureState(feature, state);
    }
}
