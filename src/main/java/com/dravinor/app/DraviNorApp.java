package com.dravinor.app;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * Application base of MLApp: names the constants class and the launch activity, keeps the activity
 * currently in front, and reports when the network comes back after it was lost.
 */
public abstract class DraviNorApp extends com.dravinor.refactoring.DraviNorApp {

    private WeakReference<Activity> currentActivity = new WeakReference<>(null);
    private boolean networkLost = false;

    public abstract Class<? extends BaseConst> getConstantsClass();

    public abstract Class<? extends Activity> getLaunchActivityClass();

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                onActivityAttached(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                currentActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (currentActivity.get() == activity) {
                    currentActivity = new WeakReference<>(null);
                }
            }
        });

        ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            connectivity.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    if (networkLost) {
                        networkLost = false;
                        onNetworkReconnected();
                    }
                }

                @Override
                public void onLost(Network network) {
                    networkLost = true;
                }
            });
        }
    }

    /**
     * The resumed activity, or null when none is in front or it was destroyed.
     */
    public Activity getCurrentActivity() {
        return currentActivity.get();
    }

    /**
     * Called for every activity as it is created.
     */
    public void onActivityAttached(Activity activity) {
    }

    /**
     * Called on the connectivity thread when a network is available again after a loss.
     */
    public void onNetworkReconnected() {
    }
}
