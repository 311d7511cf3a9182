/*
 * Holds the single application object, through which the rest of the app switches between the
 * "home" and "drive" modes, decides purchase-based access and starts or stops its foreground
 * services and floating overlays. onCreate sets the static instance first, then initialises
 * settings, the speech engine, auto-detection, the optional MySpinServerSDK link, broadcast
 * receivers and a periodic wake-up job, so most other methods rely on onCreate having finished.
 * startDriveModeInternal and stopDriveModeInternal write the selected mode into AppSettings before
 * starting or stopping services, because the floating overlays and isDriving read that mode back.
 * A Handler re-runs run() every seven seconds while driving to notice when a phone or
 * in-communication audio call ends. The telematics checks report their result through an
 * EventCallback, and some of them do so only after a permission request is answered.
 */
package com.dravinor.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.location.Location;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.StrictMode;
import android.telephony.TelephonyManager;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.bosch.myspin.serversdk.MySpinServerSDK;
import com.bosch.myspin.serversdk.utils.Logger;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.lokalise.sdk.Lokalise;
import com.dravinor.R;
import com.dravinor.api.MLPersonalAssistantInterface;
import com.dravinor.app.receiver.MLWakeupService;
import com.dravinor.app.widget.MLAppWidget;
import com.dravinor.home.drive.detector.MLDriveDetectorType;
import com.dravinor.model.MLServiceType;
import com.dravinor.purchase.MLBillingManager;
import com.dravinor.purchase.model.MLInAppGBBRole;
import com.dravinor.purchase.model.MLInAppItem;
import com.dravinor.refactoring.HeyPingRecogniserService;
import com.dravinor.refactoring.features.home_activity.HomeActivity;
import com.dravinor.refactoring.features.main_activity.MainActivity;
import com.dravinor.refactoring.utils.helpers.analytics_and_remote_logs.LoggerHub;
import com.dravinor.services.alexa.MLCollectingMessagesService;
import com.dravinor.services.bosch.MLBoschHomeActivity;
import com.dravinor.services.bosch.MLBoschSetupRequiredActivity;
import com.dravinor.services.drive.telematics.dortelor.DortelorManager;
import com.dravinor.services.floating_navigation.MLFloatingBubbleIconService;
import com.dravinor.services.floating_navigation.MLFloatingNavigationButtonAction;
import com.dravinor.services.floating_navigation.MLFloatingNavigationService;
import com.dravinor.services.floating_navigation.MLFloatingNavigationWidget;
import com.dravinor.settings.main.MLSettingsMyAccountsActivity;
import com.dravinor.setup.account.MLChooseEmailProviderActivity;
import com.dravinor.speech.MLSpeechService;

import java.util.Date;
import java.util.Locale;

import api.AddDurationRequest;
import api.RetrofitClient;

import app.database.AppSettings;
import app.database.DeferredModeUpdate;
import app.database.MessageDatabase;
import autodrive.AutoDriveDetector;
import app.bosch.BoschAudioManager;
import broadcast.LocalBroadcaster;
import call.PhoneCallReceiver;
import app.core.AppConstants;
import app.core.ErrorLogger;
import app.core.EventCallback;
import app.device.DeviceUtils;
import display.CutoutUtils;
import app.log.Logger2;
import app.mail.exchange.ExchangeMailService2;
import service.handler.MessageServiceManager;
import app.notification.NotificationController;
import notify.filter.NotificationFilterReceiver;
import prefs.responder.GlobalPreferences;
import app.startup.InstallReferrerHandler;
import servicemodel.SpeechEngineManager;
import app.notification.filter.TextReceiver;
import app.ratingprompt.BaseActivity2;
import location.VoiceCommandReceiver;

/**
 * Create and handle global Application instance.
 *
 */

public class MLApp extends DraviNorApp implements Runnable, MySpinServerSDK.ConnectionStateListener  {

    /**
     * Set at the top of onCreate before any initialisation, so getInstance() returns null only if
     * it is called before the application object has been created.
     */
    private static MLApp instance;

    /**
     * AppSettings singleton assigned in initHomeStateInternal; every method that reads it directly
     * (drive-mode start and stop, hasAccessInMode, isAppInactive) needs onCreate to have passed
     * that point first.
     */
    private AppSettings modeManager;

    /**
     * The MessageDatabase instance assigned in initServiceModules; getServiceHub and
     * getAccountStore return or wrap it and see null before then.
     */
    private MessageDatabase serviceHub;
    private Location lastLocation;
    /**
     * incomingCall and outgoingCall are written only through setCallState by the call receiver and
     * are read by isHookActive; callInProgress is written by onCallStarted and onCallEnded.
     */
    private boolean incomingCall = false, outgoingCall = false, callInProgress = false;
    /**
     * Timestamp in milliseconds, kept one minute earlier than the value passed to
     * updateCheckingPoint.
     */
    private long lastCheckingPoint = 0;
    /**
     * Zero means "not set yet"; getSessionStartTime replaces zero with the current time the first
     * time it is read.
     */
    private long sessionStartTime = 0;
    private boolean bluetoothEarphoneConnected = false;
    private boolean driveDetected = false;
    /**
     * Shared by every telematics method: each one writes it before it evaluates the condition, so
     * the value at evaluation time comes from the method that is running, not from earlier calls.
     */
    private boolean telematicsPermissionChecked = false;
    private MLAppLifecycleListener lifecycleListener;
    private int lastState = -1;
    private long lastUpdateTime = 0L;
    /**
     * Null until updateCutoutSafeArea runs; startFloatingBubble passes it as an extra in either
     * case.
     */
    private Rect cutoutSafeArea;
    /**
     * The isHookActive result from the previous run() tick, so run() reacts only when the value
     * changes.
     */
    private boolean previousHookActive = false;

    /**
     * Non-null only between startPeriodicCheck and stopPeriodicCheck; run() posts itself back to
     * it.
     */
    protected Handler handler;

    /**
     * Retrofit proxy created once in onCreate; getPersonalAssistant returns null before that.
     */
    private static MLPersonalAssistantInterface personalAssistant;

    public static MLApp getInstance() {
        return instance;
    }

    /**
     * Runs on the HandlerThread created in initServiceModules: it makes the SpeechEngineManager
     * instance exist, then quits that thread's looper so the thread ends after this single task.
     */
    private static void shutdownSpeechInit(HandlerThread thread) {
        SpeechEngineManager.ensureInstance();

        thread.quit();
    }

    /**
     * Hands AppConstants to the base class as the constants holder for this app.
     */
    @Override
    public Class<? extends BaseConst> getConstantsClass() {
        return AppConstants.class;
    }

    /**
     * Runs when the first callback passed to requestPermissions in runTelematicsCheck fires. It
     * sets the flag to true first, so the result depends only on the driving score setting,
     * checkPermissions and, if requested, DortelorManager initialisation.
     */
    private void applyTelematicsPermission(GlobalPreferences settings, boolean hasPremiumAccess, boolean checkPurchases, boolean checkPermissions, boolean checkInitialized, EventCallback callback)
    {
        // Set before the log line and before the test below, so the logged checkPermission reads
        // true and the flag term cannot block success on this path.
        telematicsPermissionChecked = true;

        Logger2.debug(
                "ML_TELEMATICS",
                "drivingScoreSetting = " + settings.isDrivingScoreEnabled() +
                        ", checkPurchased = " + hasPremiumAccess +
                        ", checkPermission = " + telematicsPermissionChecked +
                        ", initialized = " + DortelorManager.getInstance().isInitialized()
        );

        // With checkPurchases false the driving-score setting is ignored; with checkPurchases true
        // the setting must be on, otherwise premiumCondition is false and the callback fails.
        boolean premiumCondition = (!checkPurchases) || settings.isDrivingScoreEnabled();
        // Worked case: checkPurchases=true, setting on, checkPermissions=true,
        // checkInitialized=true and DortelorManager initialised gives false for every term, so
        // onComplete runs; with DortelorManager not initialised only the last term is true and
        // onFailure(null) runs.
        final boolean disableCondition = (!premiumCondition) || !checkPermissions || !telematicsPermissionChecked || ((checkInitialized) && !DortelorManager.getInstance().isInitialized());

        // A null callback is allowed; the outcome is then only written to the log.
        if (disableCondition)
        {
            if (callback != null)
            {
                callback.onFailure(null);
            }
        }
        else
        {
            if (callback != null)
            {
                callback.onComplete();
            }
        }
    }

    /**
     * Passed as the second callback to requestPermissions in runTelematicsCheck. It clears
     * telematicsPermissionChecked before evaluating, so !telematicsPermissionChecked makes
     * disableCondition true and a non-null callback receives onFailure(null) whatever the other
     * inputs are.
     */
    private void revokeTelematicsPermission(GlobalPreferences settings, boolean hasPremiumAccess, boolean checkPurchases, boolean checkPermissions, boolean checkInitialized, EventCallback callback)
    {
        telematicsPermissionChecked = false;

        Logger2.debug(
                "ML_TELEMATICS",
                "drivingScoreSetting = " + settings.isDrivingScoreEnabled() +
                        ", checkPurchased = " + hasPremiumAccess +
                        ", checkPermission = " + telematicsPermissionChecked +
                        ", initialized = " + DortelorManager.getInstance().isInitialized()
        );

        boolean premiumCondition = (!checkPurchases) || settings.isDrivingScoreEnabled();
        final boolean disableCondition = (!premiumCondition) || !checkPermissions || !telematicsPermissionChecked || ((checkInitialized) && !DortelorManager.getInstance().isInitialized());

        if (disableCondition)
        {
            if (callback != null)
            {
                callback.onFailure(null);
            }
        }
        else
        {
            if (callback != null)
            {
                callback.onComplete();
            }
        }
    }

    /**
     * Returns at once; the answer reaches the caller only through callback, from whichever of the
     * two lambdas BaseActivity2.requestPermissions invokes. The lambdas capture the arguments as
     * they were at call time.
     */
    private void runTelematicsCheck(BaseActivity2 activity, GlobalPreferences settings, boolean hasPremiumAccess, boolean checkPurchases, boolean checkPermissions, boolean checkInitialized, EventCallback callback)
    {
        activity.requestPermissions(true, () -> applyTelematicsPermission(settings, hasPremiumAccess, checkPurchases, checkPermissions, checkInitialized, callback), () -> revokeTelematicsPermission(settings, hasPremiumAccess, checkPurchases, checkPermissions, checkInitialized, callback));
    }

    public static MLPersonalAssistantInterface getPersonalAssistant() {
        return personalAssistant;
    }

    public static void stopFloatingNavigation() {
        Logger2.debug("ML_APP", "Stop Floating Navigation Service");
        MLFloatingNavigationService.stop();
    }

    /**
     * Used as the second callback passed to requestPermissions in checkTelematicsState. Like
     * revokeTelematicsPermission, it clears the flag first, so a non-null callback receives
     * onFailure(null).
     */
    private void clearTelematicsPermission(GlobalPreferences settings, boolean hasPremiumAccess, boolean checkPurchases, boolean checkPermissions, boolean checkInitialized, EventCallback callback)
    {
        telematicsPermissionChecked = false;

        Logger2.debug(
                "ML_TELEMATICS",
                "drivingScoreSetting = " + settings.isDrivingScoreEnabled() +
                        ", checkPurchased = " + hasPremiumAccess +
                        ", checkPermission = " + telematicsPermissionChecked +
                        ", initialized = " + DortelorManager.getInstance().isInitialized()
        );

        boolean premiumCondition = (!checkPurchases) || settings.isDrivingScoreEnabled();
        final boolean disableCondition = (!premiumCondition) || !checkPermissions || !telematicsPermissionChecked || ((checkInitialized) && !DortelorManager.getInstance().isInitialized());

        if (disableCondition)
        {
            if (callback != null)
            {
                callback.onFailure(null);
            }
        }
        else
        {
            if (callback != null)
            {
                callback.onComplete();
            }
        }
    }

    /**
     * Static entry point that lets callers without access to the private runTelematicsCheck start
     * the same permission flow on a given MLApp.
     */
    public static void checkTelematicsFor(MLApp app, BaseActivity2 activity, GlobalPreferences settings, boolean hasPremiumAccess, boolean checkPurchases, boolean checkPermissions, boolean checkInitialized, EventCallback callback)
    {
        app.runTelematicsCheck(activity, settings, hasPremiumAccess, checkPurchases, checkPermissions, checkInitialized, callback);
    }

    private boolean isIncomingCall() {
        return incomingCall;
    }

    private boolean isOutgoingCall() {
        return outgoingCall;
    }

    /**
     * A missing AudioManager counts as "not in call"; only MODE_IN_COMMUNICATION is treated as an
     * audio call here.
     */
    private boolean isAudioInCall() {

        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        return audioManager != null && audioManager.getMode() == AudioManager.MODE_IN_COMMUNICATION;
    }

    /**
     * True while any of the three call signals is set; run() polls this every seven seconds to
     * detect the moment a call ends.
     */
    public boolean isHookActive() {
        return isIncomingCall() || isOutgoingCall() || isAudioInCall();
    }

    /**
     * Treats the collecting-messages state reported by DeviceUtils as driving as well, so it can
     * be true while the selected mode is "home".
     */
    public boolean isDriving() {
        return isDriveMode() || DeviceUtils.isCollectingMessages();
    }

    /**
     * The DeviceUtils check keeps the service from being started twice. Above API 26 (O) it uses
     * startForegroundService, which requires the service to call startForeground soon after; on
     * API 26 and below it uses startService.
     */
    public void startCollectingMessages() {
        if (!DeviceUtils.isCollectingMessages()) {
            Intent intent = new Intent(MLApp.this, MLCollectingMessagesService.class);
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
                startForegroundService(intent);
            }else startService(intent);
        }
    }

    /**
     * Stops the service only when DeviceUtils reports it is collecting, so calling this while idle
     * does nothing.
     */
    public void stopCollectingMessages() {
        if (DeviceUtils.isCollectingMessages()) {
            stopService(new Intent(MLApp.this, MLCollectingMessagesService.class));
        }
    }

    /**
     * No running check: calling this again while the service runs delivers another start request
     * to the same service instead of creating a second one.
     */
    public void startSpeechService() {
        Intent intent = new Intent(MLApp.this, MLSpeechService.class);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
            startForegroundService(intent);
        }else startService(intent);
    }

    public void stopSpeechService() {
        Logger2.debug("ML_APP", "Stop Speech Service");
        MLSpeechService.stop();
    }

    /**
     * Passes isMainActivity=true so the drive-mode check in launchHomeActivity is skipped, and
     * checkSubscription=true so HomeActivity receives open_subscription.
     */
    public void startManualDetection(Context context) {
        getInstance().launchHomeActivity(context, MLDriveDetectorType.MLDriveDetectedByManual, false, true, true);
    }

    public void startHomeForDetectedDrive(Context context, MLDriveDetectorType type, boolean createNew, boolean isMainActivity) {
        launchHomeActivity(context, type, createNew, isMainActivity, false );
    }

    /**
     * Does nothing when isMainActivity is false and the selected mode is "drive". Trace from a
     * service context with createNew=false, isMainActivity=false, mode "home": the context is not
     * an Activity, so createNew becomes true and the intent carries SINGLE_TOP, CLEAR_TOP and
     * NEW_TASK plus the detected_type extra.
     */
    public void launchHomeActivity(Context context, MLDriveDetectorType type, boolean createNew, boolean isMainActivity, boolean checkSubscription) {
        // getSelectedMode() must not return null here, or equals throws NullPointerException.
        if(isMainActivity || !(AppSettings.getInstance().getSelectedMode().equals("drive"))) {
            if (context == null) context = this;
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, which
            // the createNew branch below adds.
            if (!(context instanceof Activity)) createNew = true;

            Intent intent = new Intent(MLApp.this, HomeActivity.class);
            intent.putExtra("detected_type", type);

            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // The main-activity path brings an existing HomeActivity forward in a new task and
            // asks it to keep running through the keep_home_running extra.
            if (isMainActivity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("keep_home_running", true);
            }
            if(createNew) {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            if (checkSubscription) {
                intent.putExtra("open_subscription", true);
            }

            context.startActivity(intent);
        }
    }

    public void startDriveMode() {
        startDriveModeInternal(true);
    }

    /**
     * isStartFN=false leaves floating navigation off; startDriveMode and resumeApp pass true.
     */
    public void startDriveModeInternal(boolean isStartFN) {
        Logger2.info("ML_APP","Drive mode is started");

        // Without access this only logs a warning; drive mode still starts.
        if (!getInstance().isAppAllowed()) {
            Logger2.warning("ML_APP","Drive mode is started in none subscribed status");
        }

        // The mode must be written first: startFloatingNavigation and startFloatingBubble below
        // check isDriveMode() and return false while the mode is still "home".
        modeManager.setSelectedMode("drive");

        // Starts the seven-second call-state poll; a second start while the handler exists does
        // nothing.
        startPeriodicCheck();

        // Message collection stops while drive mode runs; stopDriveModeInternal may start it again
        // depending on its argument and preferences.
        stopCollectingMessages();
        MessageServiceManager.getInstance(this).startEmailSyncService();
        NotificationController.getInstance().stopNotificationService();
        startSpeechService();
        if(isStartFN) {
            startFloatingNavigation();
        }
        onDriveEvent(null);
        // Usually returns false when drive mode is started from the foreground, because
        // startFloatingBubble requires the app to be in the background.
        startFloatingBubble();
        DeviceUtils.disableWifi(this);
        DortelorManager.getInstance().startTrip();
        MLAppWidget.update();
    }

    public void stopDriveMode() {
        stopDriveModeInternal(false);
    }

    /**
     * restartServiceInPause=true (closeApp, pauseAppInternal with true) also stops message
     * collection, message reading and notifications; false (stopDriveMode, pauseApp) instead
     * starts collection when either of the two preferences checked below is on.
     */
    public void stopDriveModeInternal(boolean restartServiceInPause) {
        Logger2.info("ML_APP", "Drive mode is stopped");
        // Writing "home" first makes isDriveMode() false for everything called below, including
        // the floating overlay checks.
        modeManager.setSelectedMode("home");

        // Removes the pending run() callback and drops the handler, so the call poll stops until
        // drive mode starts again.
        stopPeriodicCheck();

        SpeechEngineManager.getInstance().stopAndReset(false, true,true);
        MessageServiceManager.getInstance(this).stopReadInbox();


        if(restartServiceInPause) {
            stopCollectingMessages();
            MessageServiceManager.getInstance(this).stopReadMessage();
            NotificationController.getInstance().shutDownNotifications(false);
        } else if (GlobalPreferences.getInstance(this).isAmazonModeActiveIn() || GlobalPreferences.getInstance(this).isReadMyMessages()){
            startCollectingMessages();
        }

        stopSpeechService();
        stopFloatingNavigation();
        stopFloatingBubble();
        MLTaskRemovedTriggerService.stopTriggerService();
        DeviceUtils.enableWifi(this);
        DeviceUtils.releasePreNotificationSound();
        DortelorManager.getInstance().stopTrip();
        MLAppWidget.update();
    }

    /**
     * Without a subscription the user is sent to HomeActivity with open_subscription instead; the
     * application context is passed, so launchHomeActivity adds NEW_TASK.
     */
    public void openEmailProviderChooser(BaseActivity2 activity) {
        if (hasActiveSubscription()) {
            Intent intent = new Intent(activity, MLChooseEmailProviderActivity.class);
            intent.putExtra(getString(R.string.floating_settings_calling_activity_extra_key), activity.getClass().getSimpleName());
            // CLEAR_TOP with REORDER_TO_FRONT reuses an existing chooser instance on the back
            // stack instead of stacking a new one.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            activity.startActivity(intent);
        } else startManualDetection(this);
    }

    /**
     * Same gate as openEmailProviderChooser, but the fallback is launched from the calling
     * activity itself.
     */
    public void openMyAccounts(BaseActivity2 activity) {
        if (hasActiveSubscription()) {
            Intent intent = new Intent(activity, MLSettingsMyAccountsActivity.class);
            intent.putExtra(getString(R.string.floating_settings_calling_activity_extra_key), activity.getClass().getSimpleName());
            activity.startActivity(intent);
        } else startManualDetection(activity);
    }

    /**
     * Logs the analytics event before opening the page, so the click is counted even when no app
     * can open the link.
     */
    public void openFaq() {
        getInstance().logAnalyticsEvent("Help", "FAQ Click", "FAQ Click");

        try {
            final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://faq.example/hc/en-us/categories/115000680347-FAQs"));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // NEW_TASK is needed because startActivity is called on the application context, not
            // on an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            DeviceUtils.showRepeatedToast(getApplicationContext(), getString(R.string.install_browser), 2);
        }
    }

    /**
     * Same flow as openFaq with a different page and event action.
     */
    public void openSupport() {
        getInstance().logAnalyticsEvent("Help", "Support Click", "Support Click");

        try {
            final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://helpdesk.example/hc/en-us"));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(intent);

        } catch (Exception e) {
            DeviceUtils.showRepeatedToast(getApplicationContext(), getString(R.string.install_browser), 2);
        }
    }

    public void pauseApp(Context context) {
        pauseAppInternal(context, false);
    }

    /**
     * isPause is passed straight through as restartServiceInPause, so pauseApp (false) may restart
     * message collection while true shuts it down.
     */
    public void pauseAppInternal(Context context, boolean isPause) {
        Logger2.debug("ML_APP", "Pause App");
        getInstance().stopDriveModeInternal(isPause);
    }

    /**
     * Re-enters drive mode with floating navigation; the context argument is not used by the shown
     * code.
     */
    public void resumeApp(Context context) {
        Logger2.debug("ML_APP", "Resume App");
        getInstance().startDriveMode();
    }

    /**
     * Order: speech stops, drive mode stops with full service shutdown, the bubble drag-exit flag
     * is reset so a later drive session can show the bubble again, MainActivity is relaunched with
     * the exit key in a cleared task, and hotword and voice recognition are torn down.
     */
    public void closeApp()
    {
        Logger2.debug("ML_APP", "Close App");
        MLSpeechService.stop();

        getInstance().stopDriveModeInternal(true);

        GlobalPreferences.getInstance(this).setFloatingBubbleIconDragExited(false);

        try {
            Intent intent = new Intent(MLApp.this, MainActivity.class);
            intent.putExtra(MainActivity.Companion.getExitAppKey(), true);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // CLEAR_TASK with NEW_TASK replaces the whole existing task with the new MainActivity,
            // which receives the exit key extra.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);

        } catch (IllegalThreadStateException ecx) {
            ErrorLogger.logError("ML_APP", ecx);
        }


        HeyPingRecogniserService.Companion.requestStop();
        VoiceCommandReceiver.INSTANCE.destroyRecognizer();

        // Resets the flag so a later start is not reported as launched via Bluetooth.
        AppSettings.getInstance().setAutoDriveLaunchedViaBluetooth(false);
    }

    /**
     * Registered in registerReceivers for the update_service_status and update_speech_status local
     * actions; each intent goes to both NotificationController and VoiceCommandReceiver in that
     * order.
     */
    private BroadcastReceiver pluginReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            NotificationController.getInstance().onReceive(context, intent);
            VoiceCommandReceiver.INSTANCE.onReceive(context, intent);

        }
    };

    /**
     * Ends the whole process with status 0 whenever the device locale changes; nothing after
     * System.exit runs.
     */
    private BroadcastReceiver localeChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Logger2.debug("ML_APP", "Device language is changed: " + Locale.getDefault());
            System.exit(0);
        }
    };

    /**
     * Registered for call-state, connectivity and three app actions. The call callbacks keep the
     * incomingCall and outgoingCall flags that isHookActive reads; the onReceive override adds the
     * connectivity and app-action handling after the base handling.
     */
    private BroadcastReceiver callAndConnectivityReceiver = new PhoneCallReceiver() {
        @Override
        protected void onOutgoingCallStarted(Context ctx, String number, Date start) {
            setCallState(false, true);
            Logger2.debug("ML_CALL", "Outgoing phone calls");
        }

        @Override
        protected void onOutgoingCallEnded(Context ctx, String number, Date start, Date end) {
            Logger2.info("ML_CALL", "Outgoing phone call ended");
            // Clearing both flags lets the next run() tick see the hook go inactive and resume the
            // paused output.
            setCallState(false, false);
        }

        @Override
        protected void onIncomingCallStarted(Context ctx, String number, Date start) {
            setCallState(true, false);
            Logger2.debug("ML_CALL", "Incoming phone calls");
        }

        @Override
        protected void onIncomingCallEnded(Context ctx, String number, Date start, Date end) {
            Logger2.info("ML_CALL", "Incoming phone call ended");
            // Only ended incoming calls report to onCallEnded; an ended outgoing call only clears
            // the flags.
            onCallEnded(MLServiceType.MLServicePhoneCall, number, null);
            setCallState(false, false);
        }

        @Override
        protected void onMissedCall(Context ctx, String number, Date start, Date end) {
            Logger2.info("ML_CALL", "Missed call");
            // Reuses the ended-incoming path, so a missed call also runs onCallEnded; the
            // following setCallState repeats what that path already did.
            onIncomingCallEnded(ctx, number, start, end);
            setCallState(false, false);
        }

        @Override
        public void onReceive(Context ctx, Intent intent) {
            // The base receiver runs first, and then the action string is checked; an intent
            // without an action would throw NullPointerException at the first equals.
            super.onReceive(ctx, intent);
            String action = intent.getAction();

            // Wi-Fi is checked before mobile data, so onNetworkReconnected runs at most once per
            // broadcast and not at all when neither is connected.
            if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                if (networkInfo != null && networkInfo.isConnected()) {
                    onNetworkReconnected();
                } else {
                    networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                    if (networkInfo != null && networkInfo.isConnected()) {
                        onNetworkReconnected();
                    }
                }
            } else if (action.equals("com.dravinor.app.exit")) {
                // closeApp runs before the stored assistant data is cleared.
                closeApp();
                MessageDatabase.getInstance(getApplicationContext()).clearPersonalAssistantData();
            } else if (action.equals("com.dravinor.app.pause")) {
                // Same as pauseApp: drive mode stops and message collection may restart.
                pauseAppInternal(MLApp.getInstance(), false);
            } else if (action.equals("read collected messages")) {
                // With no unsent items it speaks the no-new-messages string, unless speech is
                // already playing; otherwise drive mode is resumed and reading starts.
                if (getServiceHub().countUnsentItems() == 0) {
                    SpeechEngineManager sp = SpeechEngineManager.getInstance();
                    if (!sp.isSpeaking()) {
                        sp.speakNow(DraviNorApp.appContext.getString(R.string.no_new_messages), 0, "");
                    }
                } else {
                    resumeApp(DraviNorApp.appContext);
                    // The Handler is created on the thread running onReceive, so the read request
                    // runs 200 ms later on that looper, after startDriveMode has returned.
                    new Handler().postDelayed(()-> MessageServiceManager.getInstance(MLApp.getInstance()).readMessage(""), 200);
                }
            }
        }
    };

    /**
     * service must be non-null because the log line calls toString() on it. The broadcast goes out
     * only for the two listed service types and only while the announce-caller preference is on.
     */
    public void onCallEnded(MLServiceType service, String phoneNumber, String callerName) {
        Logger2.debug("ML_CALL", "Call ended: " + service.toString() + ", " + phoneNumber + ", " + callerName);

        setCallInProgress(false);
        // Marks the speech engine as no longer speaking so that later checks of isSpeaking no
        // longer report the speech engine as busy.
        SpeechEngineManager.getInstance().setSpeaking(false);

        if ((service == MLServiceType.MLServicePhoneCall || service == MLServiceType.MLServiceWhatsApp) && GlobalPreferences.getInstance(this).isTurnOffRingerAnnounceCaller()) {
            Intent intent = new Intent("phone_calls_ended");
            intent.putExtra("service_type", service);
            intent.putExtra("phone_number", phoneNumber);
            intent.putExtra("contact_name", callerName);
            LocalBroadcaster.getInstance(this).sendBroadcast(intent);
        }
    }

    /**
     * Mirrors onCallEnded: it sets callInProgress and halts and resets speech output before the
     * optional phone_incoming_calls broadcast.
     */
    public void onCallStarted(MLServiceType service, String phoneNumber, String callerName) {
        Logger2.debug("ML_CALL", "Incoming call: " + service.toString() + ", " + phoneNumber + ", " + callerName);

        setCallInProgress(true);
        SpeechEngineManager.getInstance().stopAndReset(false, true, true);

        if ((service == MLServiceType.MLServicePhoneCall || service == MLServiceType.MLServiceWhatsApp) && GlobalPreferences.getInstance(this).isTurnOffRingerAnnounceCaller()) {
            Intent intent = new Intent("phone_incoming_calls");
            intent.putExtra("service_type", service);
            intent.putExtra("phone_number", phoneNumber);
            intent.putExtra("contact_name", callerName);
            LocalBroadcaster.getInstance(this).sendBroadcast(intent);
        }
    }

    /**
     * TextReceiver always gets the notification action; with retryEnabled,
     * NotificationFilterReceiver is registered for the same action too, so both receive each such
     * broadcast.
     */
    protected void registerReceivers() {

        LocalBroadcaster.getInstance(this).registerReceiver(new TextReceiver(), new IntentFilter("com.dravinor.receivers.notification"));

        if (AppConstants.retryEnabled) {
            LocalBroadcaster.getInstance(this).registerReceiver(new NotificationFilterReceiver(), new IntentFilter("com.dravinor.receivers.notification"));
        }

        IntentFilter localFilter = new IntentFilter();

        // The two call-state actions are added only when BaseConst.isLogEnabled is false; without
        // them the receiver gets only connectivity and the three app actions.
        if (!BaseConst.isLogEnabled) {
            localFilter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
            localFilter.addAction(Intent.ACTION_NEW_OUTGOING_CALL);
        }

        localFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        localFilter.addAction("com.dravinor.app.pause");
        localFilter.addAction("com.dravinor.app.exit");
        localFilter.addAction("read collected messages");

        // RECEIVER_NOT_EXPORTED blocks broadcasts from other apps, so the pause, exit and read
        // actions can come only from this app, while system broadcasts still arrive.
        registerReceiver(callAndConnectivityReceiver, localFilter, Context.RECEIVER_NOT_EXPORTED);

        // Despite its name this filter carries the two status actions routed to pluginReceiver
        // through LocalBroadcaster.
        IntentFilter localeFilter = new IntentFilter();
        localeFilter.addAction("update_service_status");
        localeFilter.addAction("update_speech_status");
        LocalBroadcaster.getInstance(this).registerReceiver(pluginReceiver, localeFilter);

        IntentFilter localeChangeFilter = new IntentFilter(Intent.ACTION_LOCALE_CHANGED);
        registerReceiver(localeChangeReceiver, localeChangeFilter, Context.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Any exception is swallowed so onTerminate can go on with its remaining steps.
     */
    protected void unregisterReceivers() {
        try {
            unregisterReceiver(callAndConnectivityReceiver);
            LocalBroadcaster.getInstance(this).unregisterReceiver(pluginReceiver);
            unregisterReceiver(localeChangeReceiver);
        } catch (Exception ex) {
        }
    }

    /**
     * Goes through checkAppAllowed(true) to checkAllowedWithRole(true, true).
     */
    public boolean isAppAllowed() {
        return checkAppAllowed(true);
    }

    public boolean checkAppAllowed(boolean checkPromoCode) {
        return checkAllowedWithRole(checkPromoCode, true);
    }

    /**
     * True when the backend allow-all flag is set, when hasPaidRole() holds, or when the purchased
     * role is one of the two listed roles. A null role counts as none of them.
     */
    public boolean hasActiveSubscription() {
        MLInAppGBBRole role = MLBillingManager.getInstance().getPurchasedRole();
        boolean checkPromoCode = GlobalPreferences.getInstance(this).isAllowedAllPackageFromBackend();
        boolean hasAccess = hasPaidRole() ||
                role == MLInAppGBBRole.MLInAppItemNov2022AllTime ||
                role == MLInAppGBBRole.MLInAppItemJuly2023ReferralLink;

        return checkPromoCode || hasAccess;
    }

    /**
     * hasPremiumAccess and isPremium only delegate here, so all three always agree.
     */
    public boolean hasPremiumAccess() {
        return hasActiveSubscription();
    }

    public boolean isPremium() {
        return hasActiveSubscription();
    }

    /**
     * Computes the same expression as hasActiveSubscription, so for the same state it gives the
     * same answer.
     */
    public boolean hasFullAccess() {
        MLInAppGBBRole role = MLBillingManager.getInstance().getPurchasedRole();
        boolean checkPromoCode = GlobalPreferences.getInstance(this).isAllowedAllPackageFromBackend();
        boolean hasAccess = hasPaidRole() ||
                role == MLInAppGBBRole.MLInAppItemNov2022AllTime ||
                role == MLInAppGBBRole.MLInAppItemJuly2023ReferralLink;

        return checkPromoCode || hasAccess;
    }

    /**
     * Reads all accounts from the database and reports whether at least one exists.
     */
    public boolean hasAccounts() {
        return !MessageDatabase.getInstance(this).getAllAccounts().isEmpty();
    }

    /**
     * Only the four listed roles count as paid; any other role, or null, gives false.
     */
    public boolean hasPaidRole() {
        MLInAppGBBRole role = MLBillingManager.getInstance().getPurchasedRole();
        return (
                role == MLInAppGBBRole.MLInAppItemOldPaid ||
                        role == MLInAppGBBRole.MLInAppItemGood ||
                        role == MLInAppGBBRole.MLInAppItemBetter ||
                        role == MLInAppGBBRole.MLInAppItemBest
        );
    }

    /**
     * checkAccess(true, true, true) checks the same promo flag, paid roles and two listed roles as
     * hasActiveSubscription, so the results match.
     */
    public boolean hasPurchasedAccess() {
        return checkAccess(true, true, true);
    }

    /**
     * Same expression as hasActiveSubscription again.
     */
    public boolean canUsePremiumFeatures() {
        MLInAppGBBRole role = MLBillingManager.getInstance().getPurchasedRole();
        boolean checkPromoCode = GlobalPreferences.getInstance(this).isAllowedAllPackageFromBackend();
        boolean hasAccess = hasPaidRole() ||
                role == MLInAppGBBRole.MLInAppItemNov2022AllTime ||
                role == MLInAppGBBRole.MLInAppItemJuly2023ReferralLink;

        return checkPromoCode || hasAccess;
    }

    /**
     * Access is granted outright while modeManager reports the GBB update has not happened;
     * afterwards paid roles pass, and other users need one of the two listed roles or the backend
     * flag. Example: GBB updated, role null, flag off gives false.
     */
    public boolean hasAccessInMode() {

        boolean hasAccess = false;
        MLInAppGBBRole role = MLBillingManager.getInstance().getPurchasedRole();
        boolean checkPromoCode = GlobalPreferences.getInstance(this).isAllowedAllPackageFromBackend();

        if (!modeManager.isGbbUpdated()) {
            hasAccess = true;
        } else if (!hasPaidRole()) {
            hasAccess = role == MLInAppGBBRole.MLInAppItemNov2022AllTime ||
                    role == MLInAppGBBRole.MLInAppItemJuly2023ReferralLink;
        } else hasAccess = true;

        return checkPromoCode || hasAccess;
    }

    /**
     * With checkRole false the result is always true after the promo check. With checkPaidVersion
     * false only the two listed roles pass, so a paid role such as MLInAppItemGood gives false.
     */
    public boolean checkAccess(boolean checkPromoCode, boolean checkRole, boolean checkPaidVersion) {
        if (checkPromoCode && GlobalPreferences.getInstance(this).isAllowedAllPackageFromBackend())
            return true;

        boolean hasAccess = true;
        if (checkRole) {
            MLInAppGBBRole role = MLBillingManager.getInstance().getPurchasedRole();

            if (checkPaidVersion) {
                hasAccess = hasPaidRole() ||
                        role == MLInAppGBBRole.MLInAppItemNov2022AllTime ||
                        role == MLInAppGBBRole.MLInAppItemJuly2023ReferralLink;
            } else hasAccess = role == MLInAppGBBRole.MLInAppItemNov2022AllTime ||
                    role == MLInAppGBBRole.MLInAppItemJuly2023ReferralLink;
        }

        return hasAccess;
    }

    /**
     * allowed becomes 1 when the promo flag grants access, 2 when MLBillingManager.hasAccess
     * grants it, and stays 0 otherwise; the log line shows which path applied, and any value above
     * 0 returns true.
     */
    public boolean checkAllowedWithRole(boolean checkPromoCode, boolean checkRole) {

        int allowed = 0;

        // Check allowed from promo code
        if (checkPromoCode && GlobalPreferences.getInstance(this).isAllowedAllPackageFromBackend()) {
            allowed = 1;
        } else {
            // Check allowed from role
            boolean allowedFromRole = MLBillingManager.getInstance().hasAccess(checkRole);
            if (allowedFromRole)
                allowed = 2;
        }

        Logger2.debug("ML_APP", "App is allowed: " + allowed + ", role = " + MLBillingManager.getInstance().getPurchasedRole());

        return allowed > 0;

    }

    /**
     * launchMain uses this class to build its intent.
     */
    @Override
    public Class<? extends Activity> getLaunchActivityClass() {
        return MainActivity.class;
    }

    @Override
    public void onNetworkReconnected() {
        super.onNetworkReconnected();
    }

    public void onDriveEvent(String eventName) {
    }

    public void setCallInProgress(boolean callInProgress) {
        this.callInProgress = callInProgress;
    }

    /**
     * The null check makes repeated calls harmless. new Handler() binds to the calling thread's
     * Looper, so this must run on a thread that has one; the first tick runs 1000 ms later.
     */
    private void startPeriodicCheck() {
        synchronized (this) {
            if (handler == null) {
                handler = new Handler();
                handler.postDelayed(this, 1000L);
            }
        }
    }

    /**
     * Removing the callbacks before nulling the field keeps queued ticks from running; the next
     * startPeriodicCheck then creates a fresh handler.
     */
    private void stopPeriodicCheck() {
        synchronized (this) {
            if (handler != null) {
                handler.removeCallbacks(this);
                handler = null;
            }
        }
    }

    /**
     * Only the change from active to inactive does anything: previous true and new false sends the
     * resume button action and a new_message broadcast. A change from false to true is only
     * recorded.
     */
    @Override
    public synchronized void run() {
        boolean newHookActive = isHookActive();
        if (previousHookActive != newHookActive) {
            if (!newHookActive) {
                Logger2.debug("ML_CALL", "Hook off, lets resume all!");
                MLFloatingNavigationWidget.broadcastButtonAction(this, MLFloatingNavigationButtonAction.FN_BUTTON_ACTION_RESUME);
                Intent intent = new Intent("com.dravinor.service.new_message");
                LocalBroadcaster.getInstance(this).sendBroadcast(intent);
            }
        }
        previousHookActive = newHookActive;
        // Reschedules itself, so while the handler exists the check repeats every 7000 ms after
        // the first 1000 ms delay.
        handler.postDelayed(this, 7000L);
    }

    /**
     * Locale.getDefault().toString() must start with "en": "en_US" passes, "de_DE" returns false.
     * Devices that DeviceUtils reports as Xiaomi also return false.
     */
    public boolean isAlexaSupported() {
        // Check English as language
        String langVal = Locale.getDefault().toString();
        if (!langVal.startsWith("en")) {
            Logger2.debug("ML_APP", "Alexa is not supported from none english device");
            return false;
        }

        // Check device is XiaoMi
        if (DeviceUtils.isXiaomi()) {
            Logger2.debug("ML_APP", "Alexa is not supported from XiaoMi devices");
            return false;
        }

        return true;
    }

    /**
     * Needs both the locale and device check and purchased access as computed by checkAccess(true,
     * true, true).
     */
    public boolean isAlexaAvailable() {
        boolean supported = isAlexaSupported();
        if (!supported) return false;

        return hasPurchasedAccess();
    }

    public MessageDatabase getServiceHub() {
        return serviceHub;
    }

    /**
     * Builds a new StoredEmailAccounts wrapper around the same MessageDatabase on every call.
     */
    public EmailAccountStore getAccountStore() {
        return new StoredEmailAccounts(getServiceHub());
    }

    /**
     * Reads the upcoming calendar events again, once the home screen has calendar access.
     */
    public void refreshCalendar() {
        MessageServiceManager.getInstance(this).readCalendarEvents();
    }

    /**
     * Reads the static foreground flag of MLAppLifecycleListener, which the listener registered in
     * initLifecycleListener can update.
     */
    public boolean isInBackground() {
        return !MLAppLifecycleListener.isInForeground;
    }

    public long getLastCheckingPoint() {
        return lastCheckingPoint;
    }

    /**
     * Stores one minute earlier than given: 1,000,000 ms becomes 940,000 ms, so items stamped
     * slightly before the checkpoint still fall after it.
     */
    public void updateCheckingPoint(long lastCheckPoint) {
        long normalizedCheckingPoint = lastCheckPoint - 60 * 1000;

        Logger2.debug("ML_NOTIFICATION", "Updated checking point: " + normalizedCheckingPoint);
        Logger2.debug("ML_EMAIL", "Updated checking point: " + normalizedCheckingPoint);

        lastCheckingPoint = normalizedCheckingPoint;
    }

    /**
     * Lazy default: a value of 0 is replaced by the current time on first read, so calling
     * setSessionStartTime(0) makes the next read restart the session clock.
     */
    public long getSessionStartTime() {
        if (sessionStartTime == 0) {
            sessionStartTime = System.currentTimeMillis();
        }

        return sessionStartTime;
    }

    public void setSessionStartTime(long startTime) {
        sessionStartTime = startTime;
    }

    public Location getLastLocation() {
        return lastLocation;
    }

    public boolean isBluetoothEarphoneConnected() {
        return bluetoothEarphoneConnected;
    }

    public void setBluetoothEarphone(boolean isBluetooth) {
        this.bluetoothEarphoneConnected = isBluetooth;
        Logger2.debug("ML_BLUETOOTH","bluetooth earphone on/off: " + bluetoothEarphoneConnected);
    }

    /**
     * Returns whatever DortelorManager.init2() reports.
     */
    public boolean isTelematicsActive() {
        return DortelorManager.getInstance().init2();
    }

    /**
     * No activity, no refresh and no callback, so the answer comes back synchronously as the
     * return value.
     */
    public boolean checkTelematicsDefault(boolean checkPurchases, boolean checkPermissions, boolean checkInitialized)
    {
        return checkTelematicsState(null, checkPurchases, checkPermissions, false, checkInitialized, null);
    }

    /**
     * With refreshPermission and a non-null activity it starts a permission request and returns
     * false at once; the real answer then arrives through callback. Otherwise the result is
     * computed here, returned and also reported to callback.
     */
    public boolean checkTelematicsState(BaseActivity2 activity, boolean checkPurchased, boolean checkPermission, boolean refreshPermission, boolean checkInitialized, EventCallback callback) {

        boolean result = true;
        GlobalPreferences settings = GlobalPreferences.getInstance(this);
        boolean hasPurchasedAccess = hasPurchasedAccess();
        // With checkPermission false this is true without looking at purchases; with it true the
        // user needs purchased access.
        boolean permissionGranted = (!checkPermission) || (hasPurchasedAccess);
        // Set before the branch so the non-refresh path can pass the flag term in the result
        // below.
        telematicsPermissionChecked = true;

        if (refreshPermission)
        {
            if (activity != null)
            {
                // The result is delivered through the callback once the permission request is answered
                activity.requestPermissions(true, new DeferredModeUpdate(this, activity, settings, hasPurchasedAccess, checkPurchased, permissionGranted, checkInitialized, callback), () -> clearTelematicsPermission(settings, hasPurchasedAccess, checkPurchased, permissionGranted, checkInitialized, callback),false);

                return false;
            }

            // Refresh requested without an activity: the flag is cleared, so the result below is
            // false and a non-null callback receives onFailure(null).
            telematicsPermissionChecked = false;
        }

        Logger2.debug(
                "ML_TELEMATICS",
                "drivingScoreSetting = " + settings.isDrivingScoreEnabled() +
                        ", checkPurchased = " + hasPurchasedAccess +
                        ", Promo Code = " + GlobalPreferences.getInstance(this).isAllowedAllPackageFromBackend() +
                        ", Purchased Role = " + MLBillingManager.getInstance().getPurchasedRole() +
                        ", 2020-Monthly = " + MLInAppItem.MLSubscriptionMonthly2020_Deprecated.isPurchased()  +
                        ", 2020-Telematics = " + MLInAppItem.MLSubscriptionTelematicsMonthly2020_Deprecated.isPurchased() +
                        ", 2022-Nov = " + MLInAppGBBRole.MLInAppItemNov2022AllTime.isPurchased() +
                        ", 2023-July = " + MLInAppGBBRole.MLInAppItemJuly2023ReferralLink.isPurchased() +
                        ", checkPermission = N/A" +
                        ", initialized = " + DortelorManager.getInstance().isInitialized()
        );

        Logger2.debug("ML_TELEMATICS", MLInAppItem.MLSubscriptionMonthly2020_Deprecated.toString());

        boolean premiumCondition = (!checkPurchased) || settings.isDrivingScoreEnabled();
        // Worked case: checkPurchased=false, checkPermission=false, no refresh,
        // checkInitialized=false gives premiumCondition true, permissionGranted true and flag
        // true, so the result is true. With checkInitialized=true and DortelorManager not
        // initialised it is false.
        result = result && premiumCondition && permissionGranted && telematicsPermissionChecked && ((!checkInitialized) || DortelorManager.getInstance().isInitialized());

        if (!result)
        {
            if (callback != null)
            {
                callback.onFailure(null);
            }
        }
        else
        {
            if (callback != null)
            {
                callback.onComplete();
            }
        }

        return result;
    }

    /**
     * Written by the call receiver; isHookActive reads both flags.
     */
    public void setCallState(boolean incommingCall, boolean outgoingCall) {
        this.incomingCall = incommingCall;
        this.outgoingCall = outgoingCall;
    }

    public void setLastLocation(Location lastLocation) {
        this.lastLocation = lastLocation;
    }

    private void initAnalytics() {
        Logger2.debug("ML_APP", "Init analytics");
    }

    /**
     * The null check registers the observer with the process lifecycle only once; onTerminate
     * removes it.
     */
    private void initLifecycleListener() {
        if (lifecycleListener == null) {
            lifecycleListener = new MLAppLifecycleListener();
            ProcessLifecycleOwner.get().getLifecycle().addObserver(lifecycleListener);
        }
    }

    /**
     * Calling getInstance creates the detector singleton if it does not exist yet.
     */
    private void initAutoDetection() {
        Logger2.debug("ML_APP", "Init auto detection module");

        AutoDriveDetector.getInstance();
    }

    /**
     * Called only when AppConstants.offlineMode is set. It registers the app and this object as
     * the connection listener, so onConnectionStateChanged starts receiving state changes.
     */
    private void initMySpin() {
        Logger2.debug("ML_APP", "ML_BOSCH", "Init mySPIN module");

        MySpinServerSDK.sharedInstance().registerApplication(this);
        Logger.setLevel(Logger.LogLevel.DEBUG);

        MySpinServerSDK.sharedInstance().registerConnectionStateListener(this);
        BoschAudioManager.getInstance();
    }

    private void initHomeState() {
        InstallReferrerHandler.getInstance();
    }

    /**
     * Lokalise.init must run before updateTranslations, which requests the current translations.
     */
    private void initLokalise() {
        Lokalise.init(this, AppConstants.signingKey, AppConstants.encryptionKey);
        if (BaseConst.isProduction) {
            Lokalise.setPreRelease(true);
        }
        Lokalise.updateTranslations();
    }

    /**
     * serviceHub is assigned first so getServiceHub no longer returns null for the modules started
     * afterwards.
     */
    private void initServiceModules() {
        Logger2.debug("ML_APP", "Init service modules");

        serviceHub = MessageDatabase.getInstance(this);

        MLBillingManager.getInstance().startReferrerConnection();

        if (AppConstants.offlineMode)
            initMySpin();

        // Initialise the speech engine on a background thread
        HandlerThread handlerThread = new HandlerThread("Init speech manager");
        handlerThread.start();
        new Handler(handlerThread.getLooper()).post(() -> shutdownSpeechInit(handlerThread));

        // Init the mail service
        ExchangeMailService2.initAuthHelper();

        // Init the Auto detection watcher
        initAutoDetection();

        // Each process start clears the drag-exit flag, so the floating bubble may appear again in
        // this session.
        GlobalPreferences.getInstance(this).setFloatingBubbleIconDragExited(false);
    }

    /**
     * Called from onCreate after instance is set, so MLApp.getInstance() below already returns
     * this object. The checking point starts one minute before now and the mode starts as "home".
     */
    private void initHomeStateInternal() {
        modeManager = AppSettings.getInstance();
        MLApp.getInstance().updateCheckingPoint(System.currentTimeMillis());
        MLApp.getInstance().setSessionStartTime(System.currentTimeMillis());

        modeManager.setSelectedMode("home");
    }

    /**
     * Stores the safe area reported by CutoutUtils for the given activity; startFloatingBubble
     * passes the latest value to the bubble service.
     */
    public void updateCutoutSafeArea(Activity activity)
    {
        cutoutSafeArea = CutoutUtils.getSafeArea(activity);
    }

    /**
     * The checks run in order and the first failing one returns false: Xiaomi device, preference
     * off, bubble already dragged away, not in drive mode or not in the background,
     * MySpinServerSDK link in use, no overlay permission. Only when all pass is the service
     * started and true returned.
     */
    public boolean startFloatingBubble() {
        Logger2.verbose("ML_BUBBLE", "Trying to start floating bubble service...");

        if (DeviceUtils.isXiaomi()) {
            Logger2.debug("ML_BUBBLE", "Floating Bubble Icon feature is limited in XiaoMi Devices");
            return false;
        }

        if (!GlobalPreferences.getInstance(this).isFloatingBubbleIconActive()) {
            Logger2.debug("ML_BUBBLE", "Failed to start floating bubble service: option is disabled");
            return false;
        }

        if (GlobalPreferences.getInstance(this).isFloatingBubbleIconDragExited()) {
            Logger2.debug("ML_BUBBLE", "Failed to start floating bubble service: bubble icon drag disappeared already from the user");
            return false;
        }

        // Both must hold: drive mode, and the app in the background as reported by isInBackground.
        if (!isDriveMode() || !isInBackground()) {
            Logger2.verbose("ML_BUBBLE", "Failed to start floating bubble service: not drive mode or not background mode");
            return false;
        }

        if (isMySpinConnected()) {
            Logger2.debug("ML_BUBBLE", "Failed to start floating bubble service: mySPIN connected!");
            return false;
        }

        if (!DeviceUtils.canDrawOverlays(this)) {
            Logger2.debug("ML_BUBBLE", "Failed to start floating bubble service: draw overlay permission is not allowed");
            return false;
        }

        Intent intent = new Intent(MLApp.getInstance(), MLFloatingBubbleIconService.class);
        intent.putExtra("cutout_safe_area", this.cutoutSafeArea);
        MLApp.getInstance().startForegroundService(intent);
        Logger2.debug("ML_BUBBLE", "Start floating bubble service.");

        return true;
    }

    public void stopFloatingBubble() {
        MLFloatingBubbleIconService.stop();
        Logger2.debug("ML_BUBBLE", "Stop floating bubble service.");
    }

    /**
     * Gates, in order: the floating-buttons preference, drive mode, no MySpinServerSDK link in use
     * and overlay permission. The service is then started with the same API-level split used for
     * the other services.
     */
    public boolean startFloatingNavigation() {

        if (!GlobalPreferences.getInstance(this).isFloatingButtonsActive()) return false;

        if (!isDriveMode()) {
            Logger2.debug("ML_NAVIGATION", "Failed to start floating navigation service: None drive mode");
            return false;
        }

        if (isMySpinConnected()) {
            Logger2.debug("ML_NAVIGATION", "Failed to start floating navigation service: mySPIN connected!");
            return false;
        }

        int currentApiVersion = Build.VERSION.SDK_INT;
        if (!DeviceUtils.canDrawOverlays(this)) {
            Logger2.debug("ML_NAVIGATION", "Failed to start floating navigation service: draw overlay permission is not allowed");
            return false;
        }

        Intent intent = new Intent(this, MLFloatingNavigationService.class);
        if (currentApiVersion > Build.VERSION_CODES.O) {
            startForegroundService(intent);
        } else startService(intent);

        return true;
    }

    /**
     * Compares the stored mode string with equals, so a null stored mode throws
     * NullPointerException.
     */
    public boolean isInMode(String modeName) {
        return AppSettings.getInstance().getSelectedMode().equals(modeName);
    }

    public boolean isDriveMode() {
        if (isInMode("drive"))
            return true;
        return false;
    }

    public boolean isDriveDetected() {
        return driveDetected;
    }

    public void setDriveDetected(boolean detected) {
        driveDetected = detected;
    }

    /**
     * Returns the negation of modeManager.isFirstSetup().
     */
    public boolean isAppInactive() {
        return !modeManager.isFirstSetup();
    }

    /**
     * After broadcasting the new state locally, a disconnect tries to bring back floating
     * navigation and the bubble (each still subject to its own checks), and a connect stops both.
     */
    @Override
    public void onConnectionStateChanged(boolean connected) {
        Logger2.info("ML_BOSCH", "Connection State changed: " + connected);

        // Audio routing follows the connection state only when offlineMode is set.
        if (AppConstants.offlineMode) BoschAudioManager.getInstance().setAudioEnabled(connected);

        Intent intent = new Intent("com.dravinor.service.bosch.connection_state_changed");
        intent.putExtra("bosch_connection_state", connected);
        LocalBroadcaster.getInstance(this).sendBroadcast(intent);

        if (!connected) {
            startFloatingNavigation();
            startFloatingBubble();
        } else {
            stopFloatingNavigation();
            stopFloatingBubble();
        }
    }

    /**
     * offlineMode must be set; subscription=true also requires isAppAllowed(), and connection=true
     * also requires a live connection. Example: (false, false) depends only on offlineMode.
     */
    public boolean isMySpinUsable(boolean connection, boolean subscription) {
        return AppConstants.offlineMode && (!subscription || MLApp.getInstance().isAppAllowed()) && (!connection || MySpinServerSDK.sharedInstance().isConnected());
    }

    public boolean isMySpinConnected() {
        return isMySpinUsable(true, true);
    }

    /**
     * NEW_TASK with CLEAR_TASK replaces the existing task, so back navigation cannot return to
     * earlier screens.
     */
    public void startBoschSetup() {
        Intent intent = new Intent(this, MLBoschSetupRequiredActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * Same flags as startBoschSetup, so the home screen becomes the only activity in the task.
     */
    public void startBoschHome() {
        Intent intent = new Intent(this, MLBoschHomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * instance is set before everything else because initHomeStateInternal and later steps call
     * getInstance(). The logValue markers 1 to 5 record how far startup got; personalAssistant,
     * receivers and the hotword service come after settings and services are ready.
     */
    @Override
    public void onCreate() {
        // Makes the cache directory writable for the owner only.
        getCacheDir().setWritable(true, true);
        instance = this;
        // Firebase (analytics, messaging, dynamic links) starts from the google_* resources.
        FirebaseApp.initializeApp(this);

        AppConstants.applyEnvironment(this);

        if (BaseConst.isProduction) {
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
                    .detectAll()
                    .penaltyLog()
                    .build());
        }
        super.onCreate();

        initLokalise();
        initHomeState();

        LoggerHub loggerHub = LoggerHub.instance;
        loggerHub.getLogger().logValue("ML_START", 1);
        initHomeStateInternal();
        loggerHub.getLogger().logValue("ML_START", 2);
        initAnalytics();
        loggerHub.getLogger().logValue("ML_START", 3);
        initServiceModules();
        initLifecycleListener();
        loggerHub.getLogger().logValue("ML_START", 4);
        // Queues the wake-up job on a background executor rather than scheduling it inline.
        scheduleWakeup();

        personalAssistant = RetrofitClient.getRetrofit().create(MLPersonalAssistantInterface.class);

        //  Register receivers
        registerReceivers();

        // The hotword recogniser service starts only when legacyMode is off, with the same
        // API-level split used for the other services.
        if (!AppConstants.legacyMode) {
            Intent heySpeech = new Intent(this, HeyPingRecogniserService.class);
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
                startForegroundService(heySpeech);
            } else startService(heySpeech);
        }
        loggerHub.getLogger().logValue("ML_START", 5);

        NotificationController.getInstance().hideNotification();

    }

    public void scheduleWakeup() {
        scheduleWakeupJobAsync(this);
    }

    /**
     * AsyncTask.execute runs the task on AsyncTask's shared serial executor, off the calling
     * thread.
     */
    public static void scheduleWakeupJobAsync(Context context) {
        AsyncTask.execute(() -> scheduleWakeupJob(context));
    }

    private static void scheduleWakeupJob(Context context) {
        ComponentName componentName = new ComponentName(context, MLWakeupService.class);
        JobInfo.Builder builder;

        // Fixed job id 0: scheduling again replaces any pending job with that id instead of adding
        // another.
        builder = new JobInfo.Builder(0, componentName);
        // 9 * 60 * 1000 = 540,000 ms is the minimum delay, and 3 * 9 * 60 * 1000 = 1,620,000 ms is
        // the deadline by which the job runs even if its other constraints are not met.
        builder.setMinimumLatency(9 * 60 * 1000); // Wait at least 9 minutes
        builder.setOverrideDeadline(3 * 9 * 60 * 1000); // Max cycle = 27 minutes

        builder.setRequiresCharging(false);

        JobScheduler jobScheduler = context.getSystemService(JobScheduler.class);
        jobScheduler.schedule(builder.build());
    }

    /**
     * Android calls onTerminate only in emulated processes, so this teardown does not run when a
     * real device kills the process.
     */
    @Override
    public void onTerminate() {
        unregisterReceivers();

        stopDriveMode();
        MLApp.getInstance().stopCollectingMessages();
        MLApp.getInstance().stopSpeechService();

        HeyPingRecogniserService.Companion.requestStop();
        VoiceCommandReceiver.INSTANCE.destroyRecognizer();

        if (AppConstants.offlineMode)
            MySpinServerSDK.sharedInstance().unregisterConnectionStateListener(MLApp.this);

        if (lifecycleListener != null)
            ProcessLifecycleOwner.get().getLifecycle().removeObserver(lifecycleListener);

        super.onTerminate();
    }


    /**
     * "home" is skipped. Otherwise seconds must parse as an int or parseInt throws
     * NumberFormatException. "90" sends an AddDurationRequest with 90 and logs 90,000 ms as a
     * duration event.
     */
    public void logSessionTime(String home, String seconds) {
        MLApp app = getInstance();
        AppSettings.getInstance();

        if ("home".equals(home))
            return;

        int duration = Integer.parseInt(seconds);
        new AddDurationRequest(this, home, duration).send();

        app.logDurationEvent(home, duration * 1000, "Session Time", "Duration");
    }

    /**
     * The event name is the first argument lowercased with spaces turned into underscores: "Help"
     * becomes "help" and "Session Time" becomes "session_time". All three strings are also stored
     * as category, action and label.
     */
    public void logAnalyticsEvent(String home, String showSettings, String userEmailShowSettings) {
        Bundle params = new Bundle();
        params.putString("category", home);
        params.putString("action", showSettings);
        params.putString("label", userEmailShowSettings);
        Context ctx = this;
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(ctx);
        mFirebaseAnalytics.logEvent(home.toLowerCase().replace(" ", "_"), params);
    }

    /**
     * Sets the current screen on the activity and also logs a VIEW_ITEM event whose item name is
     * the screen name.
     */
    public void logScreenView(Activity activity, String screenName) {
        Context ctx = this;
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(ctx);
        mFirebaseAnalytics.setCurrentScreen(activity, screenName, null);

        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "screen");
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, screenName);
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, params);
    }

    /**
     * Every call logs the fixed event name time_duration; value is passed through unchanged, and
     * logSessionTime supplies milliseconds.
     */
    public void logDurationEvent(String screenName, int duration, String home, String showSettings) {
        Bundle params = new Bundle();
        params.putString("category", screenName);
        params.putInt("value", duration);
        params.putString("name", home);
        params.putString("label", showSettings);
        Context ctx = this;
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(ctx);
        mFirebaseAnalytics.logEvent("time_duration", params);
    }

    @Override
    public void onActivityAttached(Activity activity) {
        super.onActivityAttached(activity);
    }

    /**
     * Compares fully qualified class names against the running services that ActivityManager
     * reports; a null manager gives false.
     */
    @Deprecated
    public boolean isServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null) {
            for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
                if (serviceClass.getName().equals(service.service.getClassName()))
                    return true;
            }
        }
        return false;
    }

    /** Opens the launcher activity; a non-Activity context needs a new task. */
    public void launchMain(Context context) {
        Intent intent = new Intent(context, getLaunchActivityClass());
        // Reuses the launcher class from getLaunchActivityClass, so this opens MainActivity.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Email reading is a premium feature, so its options show only with premium access. */
    public boolean isEmailSupported() {
        return hasPremiumAccess();
    }

    /** Set once the overlay permission is granted from the advanced settings. */
    public void setShowOverlayHint(boolean show) {
        showOverlayHint = show;
    }

    /**
     * Defaults to false and changes only through setShowOverlayHint in the code shown.
     */
    private boolean showOverlayHint;
}
