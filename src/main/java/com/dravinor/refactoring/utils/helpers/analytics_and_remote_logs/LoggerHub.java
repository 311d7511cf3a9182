/*
 * Holds process-wide logging singletons, a Firebase Analytics tracker and an AnalyticsLogger over
 * a remote LogSink, built when the class loads; if the sink cannot be created, getLogger rebuilds
 * the logger on each call until one exists.
 */
package com.dravinor.refactoring.utils.helpers.analytics_and_remote_logs;

import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;

import com.dravinor.refactoring.DraviNorApp;

import logging.LogSink;

import extensions.Base64Kt;

public final class LoggerHub {

    public static final LoggerHub instance = new LoggerHub();

    public static AnalyticsTracker analyticsLogger = new FirebaseAnalyticsLogger(AnalyticsKt.getAnalytics(Firebase.INSTANCE));
    public static AnalyticsLogger logger = instance.createRemoteLogger();
    /**
     * Assigned inside createRemoteLogger while logger's initialiser runs; an initialiser here
     * would run later in textual order and overwrite that value.
     */
    private static LogSink remoteLogger;

    private LoggerHub(){

    }

    private AnalyticsLogger createRemoteLogger() {
        String apiKey = Base64Kt.decodeBase64("MzL9ScIpPxMeZHGlTH70EHE7JDu9MHGoNRT3ZxVyYibmRajv");
        LogSink logSink;

        try {
            logSink = LogSink.create(DraviNorApp.Companion.getAppContext(),
                    false, false, false, null, 0, apiKey, true);
        } catch (Exception e) {
            logSink = null;
        }

        remoteLogger = logSink;
        return new RemoteLoggerImpl(DraviNorApp.Companion.getAppContext(), remoteLogger);
    }

    public AnalyticsTracker getAnalyticsLogger() {
        return analyticsLogger;
    }

    public AnalyticsLogger getLogger() {
        return (remoteLogger != null) ? logger : (logger = createRemoteLogger());
    }

}
