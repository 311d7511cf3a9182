// Stand-in for the Lokalise Android SDK (com.lokalise.sdk), which no registry serves: over-the-air translations. No
// translation bundle can be fetched here, so strings always come from the app's own resources;
// the settings are kept as given.
package com.lokalise.sdk;

import android.content.Context;

public final class Lokalise {
    private static Context appContext;
    private static String sdkToken;
    private static String projectId;
    private static boolean preRelease;

    private Lokalise() {
    }

    public static void init(Context context, String token, String project) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        sdkToken = token;
        projectId = project;
    }

    public static void setPreRelease(boolean enabled) {
        preRelease = enabled;
    }

    /** No translation bundle is available to download, so the bundled strings stay in use. */
    public static void updateTranslations() {
    }
}
