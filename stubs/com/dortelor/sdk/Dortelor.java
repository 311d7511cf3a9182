// Stand-in for the telematics SDK (com.dortelor.sdk), which no registry serves. It records no
// sensor data; it keeps the SDK's state (init state, start status, ongoing trip, install id and
// whether that id is linked to the app user), answers from it and calls back on the main thread.
package com.dortelor.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.dortelor.sdk.trip.StartTripCallback;
import com.dortelor.sdk.trip.StopTripCallback;
import com.dortelor.sdk.trip.TransportMode;
import com.dortelor.sdk.trip.TripType;

import lifecycle.OnBootstrapCompleteListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Dortelor {

    private static final String PREFS = "dortelor_sdk";
    private static final String KEY_INSTALL_ID = "install_id";
    private static final String KEY_USER_LINKED = "user_linked";

    private static Dortelor instance;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private InitState initState = InitState.NOT_INITIALIZED;
    private SdkStatus sdkStatus = new SdkStatus(SdkStatus.StartStatus.NOT_STARTED);
    private SdkConfig config;
    private TripType ongoingTripType;
    private TransportMode ongoingTransportMode;
    private final List<OnBootstrapCompleteListener> bootstrapListeners = new ArrayList<>();

    private Dortelor(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized Dortelor getInstance(Context context) {
        if (instance == null) {
            instance = new Dortelor(context);
        }
        return instance;
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public synchronized InitState getInitState() {
        return initState;
    }

    public synchronized SdkStatus getSdkStatus() {
        return sdkStatus;
    }

    /** The install id this device reports under; created on first use and kept across runs. */
    public synchronized String getUserId() {
        String id = prefs().getString(KEY_INSTALL_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs().edit().putString(KEY_INSTALL_ID, id).apply();
        }
        return id;
    }

    public synchronized boolean isUserLinked() {
        return prefs().getBoolean(KEY_USER_LINKED, false);
    }

    public void init(SdkConfig sdkConfig, OnInitCallback callback) {
        synchronized (this) {
            if (sdkConfig == null) {
                mainHandler.post(() -> callback.onInitFailure(OnInitCallback.InitIssue.INVALID_CONFIG,
                        new SdkException("No SDK config")));
                return;
            }
            if (initState == InitState.INIT_IN_PROGRESS) {
                mainHandler.post(() -> callback.onInitFailure(OnInitCallback.InitIssue.INIT_IN_PROGRESS, null));
                return;
            }
            config = sdkConfig;
            initState = InitState.INIT_IN_PROGRESS;
        }
        mainHandler.post(() -> {
            synchronized (Dortelor.this) {
                initState = InitState.INITIALIZED;
            }
            linkUserIfNeeded();
            callback.onInitSuccess();
            notifyBootstrapComplete();
        });
    }

    /** Registers a listener told when init completes; told at once (on the main thread) if it already has. */
    public void addOnBootstrapCompleteListener(final OnBootstrapCompleteListener listener) {
        synchronized (this) {
            if (initState != InitState.INITIALIZED) {
                bootstrapListeners.add(listener);
                return;
            }
        }
        mainHandler.post(listener::onBootstrapComplete);
    }

    private void notifyBootstrapComplete() {
        List<OnBootstrapCompleteListener> listeners;
        synchronized (this) {
            listeners = new ArrayList<>(bootstrapListeners);
            bootstrapListeners.clear();
        }
        for (OnBootstrapCompleteListener listener : listeners) {
            listener.onBootstrapComplete();
        }
    }

    private void linkUserIfNeeded() {
        if (isUserLinked()) {
            return;
        }
        final String userId = getUserId();
        final UserLinkerCallback linkResult = new UserLinkerCallback() {
            @Override
            public void onSuccess() {
                prefs().edit().putBoolean(KEY_USER_LINKED, true).apply();
            }

            @Override
            public void onFailure() {
                prefs().edit().putBoolean(KEY_USER_LINKED, false).apply();
            }
        };
        if (config.getUserLinkerAsync() != null) {
            config.getUserLinkerAsync().link(userId, linkResult);
        } else if (config.getUserLinker() != null) {
            if (config.getUserLinker().link(userId)) {
                linkResult.onSuccess();
            } else {
                linkResult.onFailure();
            }
        }
    }

    /** Starts detection; the status goes to the given listener and to the config's update handler. */
    public void start(SdkStatusListener listener) {
        final SdkStatus status;
        synchronized (this) {
            if (initState == InitState.INITIALIZED) {
                sdkStatus = new SdkStatus(SdkStatus.StartStatus.STARTED);
            }
            status = sdkStatus;
        }
        final SdkStatusListener handler = config != null ? config.getSdkStatusUpdateHandler() : null;
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onStatusChanged(status);
            }
            if (handler != null) {
                handler.onStatusChanged(status);
            }
        });
    }

    public synchronized boolean isTripOngoing(TripType tripType) {
        return ongoingTripType != null && ongoingTripType == tripType;
    }

    /** Starts an app-triggered (external) trip; fails when the SDK is not started or a trip runs. */
    public void startTrip(Map<String, String> metadata, TransportMode transportMode, StartTripCallback callback) {
        final boolean started;
        final SdkStatus status;
        synchronized (this) {
            status = sdkStatus;
            started = initState == InitState.INITIALIZED
                    && sdkStatus.startStatus == SdkStatus.StartStatus.STARTED
                    && ongoingTripType == null;
            if (started) {
                ongoingTripType = TripType.EXTERNAL_TRIP;
                ongoingTransportMode = transportMode;
            }
        }
        if (callback != null) {
            mainHandler.post(() -> {
                if (started) {
                    callback.onSuccess();
                } else {
                    callback.onFailure(status);
                }
            });
        }
    }

    public void stopTrip(StopTripCallback callback) {
        final boolean stopped;
        final SdkStatus status;
        synchronized (this) {
            status = sdkStatus;
            stopped = initState == InitState.INITIALIZED && ongoingTripType != null;
            if (stopped) {
                ongoingTripType = null;
                ongoingTransportMode = null;
            }
        }
        if (callback != null) {
            mainHandler.post(() -> {
                if (stopped) {
                    callback.onSuccess();
                } else {
                    callback.onFailure(status);
                }
            });
        }
    }
}
