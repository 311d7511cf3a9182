package com.dravinor.services.floating_navigation;

/** Where the floating navigation shows: inside the app, or over another (navigation) app. */
public enum MLFloatingNavigationOpenMode {
    FN_ON_FOREGROUND_INAPP,
    FN_ON_BACKGROUND_GENERAL,
    FN_ON_BACKGROUND_GOOGLE_MAP,
    FN_ON_BACKGROUND_WAZE
}
