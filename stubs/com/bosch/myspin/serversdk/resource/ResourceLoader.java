// Stand-in for the Bosch mySPIN server SDK (com.bosch.myspin.serversdk), which no registry serves: loader of the SDK's bundled resources. No
// font ships with this stand-in, so getTypeFace answers null and callers keep Typeface.DEFAULT.
package com.bosch.myspin.serversdk.resource;

import android.content.res.Resources;

public class ResourceLoader {
    private static ResourceLoader instance;

    private ResourceLoader() {
    }

    public static synchronized ResourceLoader getInstance(Resources resources) {
        if (instance == null) {
            instance = new ResourceLoader();
        }
        return instance;
    }

    public byte[] getTypeFace(int id) {
        return null;
    }
}
