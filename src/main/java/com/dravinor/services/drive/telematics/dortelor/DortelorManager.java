package com.dravinor.services.drive.telematics.dortelor;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.dravinor.app.MLApp;
import com.dortelor.sdk.InitState;
import com.dortelor.sdk.OnInitCallback;
import com.dortelor.sdk.SdkConfig;
import com.dortelor.sdk.SdkStatus;
import com.dortelor.sdk.Dortelor;
import com.dortelor.sdk.UserLinkerCallback;
import com.dortelor.sdk.calretor.api.CalreTorApi;
import com.dortelor.sdk.calretor.api.VehicleCrashEvent;
import com.dortelor.sdk.calretor.api.VehicleCrashListener;
import com.dortelor.sdk.trip.StartTripCallback;
import com.dortelor.sdk.trip.StopTripCallback;
import com.dortelor.sdk.trip.TransportMode;
import com.dortelor.sdk.trip.TripType;

import broadcast.LocalBroadcaster;
import app.database.AppSettings;
import app.core.AppConstants;
import app.core.ErrorLogger;
import app.log.Logger2;
import app.notification.NotificationController;

public class DortelorManager implements VehicleCrashListener {

    private static DortelorManager instance;
    Context context;
    private Dortelor sdk;

    private DortelorManager() {
    }

    public static DortelorManager getInstance() {
        if (instance == null) {
            instance = new DortelorManager();
        }
        instance.context = MLApp.getInstance();
        return instance;
    }

    private void uploadInstallId(final String installId, final UserLinkerCallback callback) {

        Logger2.debug("ML_TELEMATICS", "Install Id " + installId);

        final AppSettings settings = AppSettings.getInstance();
        settings.setDortelorInstallId(installId);

        Logger2.debug("ML_TELEMATICS", "Post Install Id to the backed: " + installId);
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new InstallIdUploadTask(this, settings, installId, callback));
    }

    private void onSdkStatusUpdate(SdkStatus sdkStatus) {
        Logger2.debug("ML_TELEMATICS", "SDK Start Status Updated: " + sdkStatus.startStatus);

        if (sdkStatus.startStatus == SdkStatus.StartStatus.STARTED) {
            if (MLApp.getInstance().checkTelematicsDefault(true, true, true)) {
                if (MLApp.getInstance().isDriveMode()) {
                    startTrip();
                }
            }
        }

    }

    private static void logStartStatus(SdkStatus sdkStatus) {
        Logger2.debug("ML_TELEMATICS", "SDK Started Status " + sdkStatus.startStatus);
    }

    private Notification buildNotification() {
        return NotificationController.getInstance().buildNotification();
    }

    public synchronized boolean init2() {
        Logger2.debug("ML_TELEMATICS", "Trying to init dortelor...");
        if (!MLApp.getInstance().checkTelematicsDefault(true, true, false)) {
            Logger2.warning("ML_TELEMATICS", "initDortelor: Telematics is not allowed.");
            return false;
        }
        if (sdk != null && (sdk.getInitState() == InitState.INITIALIZED || sdk.getInitState() == InitState.INIT_IN_PROGRESS)) {
            Logger2.warning("ML_TELEMATICS", "initDortelor: Already initialized.");
            return true;
        }
        final Notification notification = buildNotification();
        final DortelorManager p = this;
        final SdkConfig config = new SdkConfig.Builder(AppConstants.pushKey, AppConstants.pushSecret, notification)
                .setTriggeredTripsEnabled(true)
                .setNotificationId(10002)
                .setUserLinker(p::uploadInstallId)
                .setOnSdkStatusUpdateHandler(p::onSdkStatusUpdate)
                .build();
        sdk = Dortelor.getInstance(context);
        sdk.init(config, new OnInitCallback() {
            @Override
            public void onInitSuccess() {
                Logger2.debug("ML_TELEMATICS", "Init Success");

                Logger2.debug("ML_TELEMATICS", "User ID " + Dortelor.getInstance(context).getUserId());


                CalreTorApi.getInstance(context).setVehicleCrashListener(p);

                final Intent intent = new Intent();
                intent.setAction("dortelor_initialized");
                LocalBroadcaster.getInstance(context).sendBroadcast(intent);

                p.startDortelor();
            }

            @Override
            public void onInitFailure(InitIssue issue, Throwable throwable) {
                ErrorLogger.logMessage("ML_TELEMATICS", "Init Failed " + issue);
            }
        });
        return true;
    }

    synchronized public boolean isInitialized() {
        return sdk != null && sdk.getInitState() == InitState.INITIALIZED;
    }

    synchronized public void startDortelor() {
        Dortelor dortelor = Dortelor.getInstance(context);
        dortelor.start(DortelorManager::logStartStatus);
    }

    synchronized public boolean startTrip() {
        Logger2.debug("ML_TELEMATICS", "Trying to start the trip...");

        if (sdk == null) {
            Logger2.warning("ML_TELEMATICS", "startTrip: Dortelor module is not initialized yet");
            init2();
            return false;
        }

        if (!MLApp.getInstance().checkTelematicsDefault(true, true, false)) {
            Logger2.warning("ML_TELEMATICS", "startTrip: Telematics is not allowed.");
            return false;
        }

        if (!MLApp.getInstance().isDriveMode()) {
            Logger2.warning("ML_TELEMATICS", "startTrip: Ping is not on drive mode: " + AppSettings.getInstance().getSelectedMode());
            return false;
        }

        if (sdk.getInitState() == InitState.INITIALIZED && sdk.getSdkStatus().startStatus == SdkStatus.StartStatus.STARTED) {
            if (!sdk.isTripOngoing(TripType.EXTERNAL_TRIP)) {
                final StartTripCallback callback = new StartTripCallback() {
                    @Override
                    public void onSuccess() {
                        Logger2.debug("ML_TELEMATICS", "Start Trip Succeed");
                    }

                    @Override
                    public void onFailure(SdkStatus sdkStatus) {
                        Logger2.debug("ML_TELEMATICS", "Start Trip Failed: sdkStatus = " + sdkStatus.startStatus);
                    }
                };
                sdk.startTrip(null, TransportMode.CAR, callback);
            } else {
                Logger2.debug("ML_TELEMATICS", "Ongoing Trip is already started.");
            }
        } else {
            Logger2.debug("ML_TELEMATICS", "Start Trip is not ready: initState = " + sdk.getInitState() +
                    ", startStatus = " + (sdk.getInitState() == InitState.INITIALIZED ? sdk.getSdkStatus() : "not yet") +
                    ", isTripOngoing = " + (sdk.getInitState() == InitState.INITIALIZED ? sdk.isTripOngoing(TripType.EXTERNAL_TRIP) : "not yet"));
            if (sdk.getInitState() == InitState.NOT_INITIALIZED) {
                init2();
            }
        }
        return true;
    }

    synchronized public void stopTrip() {
        Logger2.debug("ML_TELEMATICS", "Trying to stop the trip...");
        if (sdk == null) {
            Logger2.warning("ML_TELEMATICS", "stopTrip: Dortelor module is not initialized yet");
            return;
        }

        if (sdk.getInitState() == InitState.INITIALIZED && sdk.isTripOngoing(TripType.EXTERNAL_TRIP)) {
            final StopTripCallback callback = new StopTripCallback() {
                @Override
                public void onSuccess() {
                    Logger2.debug("ML_TELEMATICS", "Stop Trip Succeed");
                }

                @Override
                public void onFailure(SdkStatus sdkStatus) {
                    Logger2.debug("ML_TELEMATICS", "Stop Trip Failed: sdkStatus = " + sdkStatus.startStatus);
                }
            };
            sdk.stopTrip(callback);
        } else {
            Logger2.debug("ML_TELEMATICS", "Stop Trip is not ready: initState = " + sdk.getInitState() +
                    ", startStatus = " + (sdk.getInitState() == InitState.INITIALIZED ? sdk.getSdkStatus() : "not yet") +
                    ", isTripOngoing = " + (sdk.getInitState() == InitState.INITIALIZED ? sdk.isTripOngoing(TripType.EXTERNAL_TRIP) : "not yet"));
        }
    }

    @Override
    public void onVehicleCrash(VehicleCrashEvent vehicleCrashEvent) {
        ErrorLogger.logMessage("ML_TELEMATICS", "Dortelor Error: " + vehicleCrashEvent.toString());
    }
}
