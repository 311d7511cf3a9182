// Stand-in for the Lokalise Android SDK (com.lokalise.sdk), which no registry serves: wraps a context so its resources resolve
// through Lokalise. With no downloaded translations, the context is returned as it is.
package com.lokalise.sdk;

import android.content.Context;

public final class LokaliseContextWrapper {
    private LokaliseContextWrapper() {
    }

    public static Context wrap(Context context) {
        return context;
    }
}
