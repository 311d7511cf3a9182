/*
 * Abstract home screen that, on creation, stops message playback, starts the message-collecting
 * service or the base services, fills in favorite messaging and navigation apps on first launch,
 * may show a rate-us dialog, and then routes on launch-intent extras. On each resume,
 * requestPingPermission checks overlay permission; once it is granted, the chain runs
 * showSamsungDialogIfNeeded, then proceedToNextStep, then handleDetectionResult. Shared flags such
 * as didCheckPermissions, checkRatingDialog, openDriveMode and showSamsungDialog decide when
 * onDriveStopped switches MLApp into drive mode and calls the subclass's initContent. On each
 * start, maybeRequestReview may launch the Play in-app review flow at growing intervals.
 */
package com.dravinor.home;

import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Telephony;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;
import com.dravinor.R;
import com.dravinor.app.MLApp;
import com.dravinor.home.drive.detector.MLDriveDetectorType;
import com.dravinor.purchase.MLBillingManager;
import com.dravinor.refactoring.features.home_activity.HomeActivity;
import com.dravinor.services.alexa.MLCollectingMessagesService;
import com.dravinor.services.floating_navigation.MLFloatingNavigationButtonAction;
import com.dravinor.settings.general.MLSettingsAppShortcutsActivity;
import com.dravinor.speech.MLSpeechService;

import java.util.ArrayList;
import java.util.List;

import app.database.MessageDatabase;
import app.device.DeviceUtils;
import app.device.PermissionRequester;
import prefs.responder.GlobalPreferences;
import service.handler.MessageServiceManager;
import servicemodel.SpeechEngineManager;
import app.ratingprompt.BaseActivity2;
import app.ratingprompt.RateUsDialog;
import app.util.StringUtils2;

@Deprecated
public abstract class MLBaseHomeActivity extends BaseActivity2 implements DialogInterface.OnDismissListener, AppOpsManager.OnOpChangedListener {

    protected static final int[] emptyIntArray = new int[0];
    public PermissionRequester permissionHandler;
    public MessageDatabase homeController;
    private AppOpsManager appOpsManager;
    private Handler handler;
    private MLDriveDetectorType detectedType = MLDriveDetectorType.MLDriveDetectedByManual;
    private boolean keepRunning;
    private boolean showSamsungDialog = false;
    private boolean checkBilling = false;
    /**
     * True while a rate-us dialog is open. It blocks a second dialog and stops handleLaunchIntent
     * and handleDetectionResult from entering drive mode; onDismiss clears it.
     */
    private boolean checkRatingDialog = false;
    private boolean isDialogShowing = false;
    private boolean isSamsungUser = false;
    /**
     * Set once overlay permission has been handled, either already granted, returned from
     * settings, or seen in onOpChanged. handleLaunchIntent reads it before it finishes the
     * activity.
     */
    private boolean didCheckPermissions = false;
    private boolean openDriveMode = false;

    private Runnable pendingCallback;
    private Handler uiHandler = new Handler();
    private Dialog activeDialog = null;

    boolean pendingFlag = false;
    String pendingTarget = "";
    int pendingCount = 0;
    boolean pendingState = false;
    int pendingMode = 0;
    boolean pendingReady = false;
    boolean pendingActive = false;
    int pendingLevel = 0;

    private boolean launchedFromHome;

    /**
     * Field runnable used by proceedToNextStep and startDriveDetection. onResume declares a local
     * with the same name, so the local, not this field, is what it passes to runChecks.
     */
    private Runnable proceedAction = () -> handleDetectionResult();
    /**
     * Registered in onCreate through LocalBroadcastManager for the "floating_button_click" action
     * and unregistered in onDestroy. It reads the extra stored under the same key.
     */
    private BroadcastReceiver floatingButtonReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            MLFloatingNavigationButtonAction actionPerformed = (MLFloatingNavigationButtonAction) intent
                    .getSerializableExtra("floating_button_click");
        }
    };

    /**
     * With accounts, the drive-detection step is handed to the base class's runWhenReady. Without
     * accounts, handleDetectionResult runs at once.
     */
    private void proceedToNextStep() {
        if (MLApp.getInstance().hasAccounts()) {
            runWhenReady(() -> startDriveDetection());
        } else {
            proceedAction.run();
        }
    }

    // 5, 10 or 30 days, depending on how many review prompts were already requested
    private long getReviewDelayMillis() {
        // The stored count is narrowed to int. Any value other than 0 or 1, including negatives,
        // falls to the longest delay.
        int count = (int) reviewStore.getInAppReviewTimeShow();
        switch (count) {
            case 0:
                return 432000000L;
            case 1:
                return 864000000L;
            default:
                return 2592000000L;
        }
    }

    /**
     * launchedFromHome is reset on each call, so onDriveStopped records a checking point unless
     * the last branch applies. detected_type is read first, so that last branch fires only when
     * none of the earlier extras is present.
     */
    private void handleLaunchIntent() {
        launchedFromHome = false;
        if (getIntent().hasExtra("detected_type")) {
            detectedType = (MLDriveDetectorType) getIntent().getSerializableExtra("detected_type");
        }
        if (getIntent().hasExtra("keep_home_running")) {
            keepRunning = getIntent().getExtras().getBoolean("keep_home_running");
            // With keep_home_running set to false, this path runs only when no rate-us dialog is
            // open and openDriveMode is off.
            if (!keepRunning && !openDriveMode && !checkRatingDialog) {
                requestPingPermission();
                // didCheckPermissions can become true inside requestPingPermission just above when
                // overlay drawing is already allowed.
                if (didCheckPermissions && preferences.isFloatingButtonsActive()) {
                    incrementDriveCount();
                    // The beep is skipped when the entrance count reaches 1 and the spoken
                    // how-it-works announcement has been scheduled instead.
                    if (!shouldAnnounceHowItWorks()) {
                        DeviceUtils.playDefaultBeep();
                    }
                    // finish() does not return early, so onDriveStopped below still runs on this
                    // path.
                    finish();
                }
                onDriveStopped();
            }
        } else if (getIntent().hasExtra("open_favorite_locations")) {
            keepRunning = true;
            startActivity(new Intent(this, MLSettingsAppShortcutsActivity.class));
        } else if (getIntent().hasExtra("open_favorite_contacts")) {
            keepRunning = true;
            startActivity(new Intent(this, MLSettingsAppShortcutsActivity.class));
        } else if (getIntent().hasExtra("detected_type")) {
            launchedFromHome = true;
            onDriveStopped();
            finish();
        }
    }

    private void startDriveDetection() {
        scheduleUpdates(300000L, 150000L);
        proceedAction.run();
    }

    /**
     * The tutorial flag makes the bottom sheet appear on the first pass only. Later passes enter
     * drive mode only after the Samsung step has passed, while no rate-us dialog is open,
     * openDriveMode is off, and message collection is not running.
     */
    private void handleDetectionResult() {
        boolean value = preferences.getShowTutorialFirstTime();
        if (value) {
            resetAndShowBottomSheet();
        } else {
            didCheckPermissions = true;
            if (showSamsungDialog && !checkRatingDialog && !openDriveMode && !DeviceUtils.isCollectingMessages()) {
                onDriveStopped();
            }
        }
    }

    private static void doNothing() {
    }

    /**
     * Any earlier watch is stopped first so this listener is not registered twice. Watching the
     * overlay app-op lets onOpChanged react as soon as the user toggles it, while request code
     * 12001 brings the user back through onActivityResult.
     */
    private void requestOverlayPermission() {
        appOpsManager.stopWatchingMode(this);
        appOpsManager.startWatchingMode("android:system_alert_window", getPackageName(), this);
        Uri packageUri = Uri.parse("package:" + getPackageName());
        startActivityForResult(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", packageUri), 12001);
    }

    private static void onReviewFlowComplete(Task task) {
    }

    /**
     * The review flow launches only when the request task succeeds; a failed request is dropped
     * without retry.
     */
    private void launchReviewFlow(ReviewManager manager, Task task) {
        if (task.isSuccessful()) {
            ReviewInfo reviewInfo = (ReviewInfo) task.getResult();
            manager.launchReviewFlow(this, reviewInfo).addOnCompleteListener(task2 -> onReviewFlowComplete(task2));
        }
    }

    /**
     * Dismissing here fires the dismiss listener set in showSamsungDialogIfNeeded, which continues
     * the chain. The dialog is not cancelable, so this button is its way out.
     */
    private void onSamsungNoteConfirmed(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Clearing isSamsungUser lets later calls to showSamsungDialogIfNeeded take the else-if branch
     * again.
     */
    private void onSamsungNoteDismissed(DialogInterface dialog) {
        showSamsungDialog = true;
        isSamsungUser = false;
        proceedToNextStep();
    }

    private void announceHowItWorks() {
        Toast.makeText(getBaseContext(), getString(R.string.fold_away_into_background_announce_message), Toast.LENGTH_LONG).show();
        MLSpeechService.startSpeech(this, "param_speech_how_it_works");
    }

    /**
     * Each candidate is kept only when its package resolves: the default SMS app, the default
     * email app, then two fixed package names. The result replaces the stored favorite messaging
     * list.
     */
    private void collectDefaultApps() {
        List<String> apps = new ArrayList<>();
        String smsApp = Telephony.Sms.getDefaultSmsPackage(this);
        if (DeviceUtils.getPackageInfoOrNull(getPackageManager(), smsApp) != null) {
            apps.add(Telephony.Sms.getDefaultSmsPackage(this));
        }
        String emailApp = DeviceUtils.getDefaultEmailApp(this);
        if (DeviceUtils.getPackageInfoOrNull(getPackageManager(), emailApp) != null) {
            apps.add(DeviceUtils.getDefaultEmailApp(this));
        }
        if (DeviceUtils.getPackageInfoOrNull(getPackageManager(), "com.whatsapp") != null) {
            apps.add("com.whatsapp");
        }
        if (DeviceUtils.getPackageInfoOrNull(getPackageManager(), "com.facebook.orca") != null) {
            apps.add("com.facebook.orca");
        }
        preferences.setFavoriteMessagingApps(apps);
    }

    /**
     * Runs only when no navigation app is stored yet. The two fixed packages are checked in order.
     * The first one found becomes both preferred and primary, and a second one found fills the
     * second slot. For example, if only the second is installed, the list holds one entry, and it
     * becomes preferred and primary.
     */
    private void collectNavigationApps() {
        List<String> navApps = new ArrayList<>();
        String currentNavApp = preferences.getFloatingButtonsNavigationApp();
        if (currentNavApp.isEmpty()) {
            if (DeviceUtils.getPackageInfoOrNull(getPackageManager(), "com.google.android.apps.maps") != null) {
                navApps.add("com.google.android.apps.maps");
            }
            if (DeviceUtils.getPackageInfoOrNull(getPackageManager(), "com.waze") != null) {
                navApps.add("com.waze");
            }
            if (!navApps.isEmpty()) {
                preferences.setFloatingButtonsPreferredNavigationApp(navApps.get(0));
                if (navApps.size() == 1) {
                    preferences.setFloatingButtonsNavigationApp(navApps.get(0));
                } else {
                    preferences.setFloatingButtonsNavigationApp(navApps.get(0));
                    preferences.setFloatingButtonsNavigationAppTwo(navApps.get(1));
                }
            }
        }
    }

    /**
     * Without overlay permission, it shows a toast and then replaces any pending callback, so
     * repeated resumes never stack requests. It opens the settings screen after 4000 ms, and
     * onPause cancels that. With permission, it moves on to the Samsung step.
     */
    private void requestPingPermission() {
        if (!DeviceUtils.canDrawOverlays(this)) {
            DeviceUtils.showLokaliseToast(this, R.string.allow_ping_and_back, 2);
            if (handler == null) {
                handler = new Handler();
            }
            handler.removeCallbacks(pendingCallback);
            pendingCallback = () -> requestOverlayPermission();
            handler.postDelayed(pendingCallback, 4000L);
        } else {
            showSamsungDialogIfNeeded();
            didCheckPermissions = true;
        }
    }

    /**
     * The first call stores the current time as the baseline, so even the first prompt waits the
     * count-0 delay. When a prompt is due, the count is bumped and the timestamp reset before
     * launching. For example, with count 1 and 10 days passed, the prompt shows, the count becomes
     * 2, and the next one waits the longest delay.
     */
    private void maybeRequestReview() {
        if (reviewStore.getInAppReviewTimestamp() == 0L) {
            reviewStore.setInAppReviewTimestamp(System.currentTimeMillis());
        }
        long timeSinceLastRating = System.currentTimeMillis() - reviewStore.getInAppReviewTimestamp();
        if (timeSinceLastRating >= getReviewDelayMillis()) {
            long currentCount = reviewStore.getInAppReviewTimeShow();
            reviewStore.setInAppReviewTimeShow(currentCount + 1);
            reviewStore.setInAppReviewTimestamp(System.currentTimeMillis());
            requestReviewFlow();
        }
    }

    private void requestReviewFlow() {
        ReviewManager reviewManager = ReviewManagerFactory.create(this);
        reviewManager.requestReviewFlow().addOnCompleteListener(task1 -> launchReviewFlow(reviewManager, task1));
    }

    /**
     * The provided flag is saved before the note is shown, so the note appears at most once. While
     * isSamsungUser is true, calls from onResume or onActivityResult do nothing, which stops the
     * chain from running twice while the dialog is up.
     */
    private void showSamsungDialogIfNeeded() {
        if (!preferences.isSamsungNoteProvided() && DeviceUtils.isSamsung()) {
            isSamsungUser = true;
            preferences.setSamsungNoteProvided(true);
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setTitle(getString(R.string.use_samsung_device));
            alertDialog.setMessage(getString(R.string.samsung_user_note_new));
            alertDialog.setCancelable(false);
            alertDialog.setPositiveButton(getString(android.R.string.ok), (dialog, which) -> onSamsungNoteConfirmed(dialog, which));
            AlertDialog alertDialog2 = alertDialog.create();
            alertDialog2.setOnDismissListener(dialog -> onSamsungNoteDismissed(dialog));
            alertDialog2.show();
        } else if (!isSamsungUser) {
            showSamsungDialog = true;
            proceedToNextStep();
        }
    }

    /**
     * The flag is cleared before the sheet is shown, so the tutorial appears only once.
     */
    private void resetAndShowBottomSheet() {
        preferences.setShowTutorialFirstTime(Boolean.FALSE);
        showHomeBottomSheet();
    }

    /**
     * Shown only on legacy Android with the wifi-off setting enabled, and only once, because its
     * flag is cleared right after.
     */
    private void showWifiOffHint() {
        if (DeviceUtils.isLegacyAndroid() && preferences.isTurnWifiOffInDriveMode()) {
            boolean showHint = preferences.isShowNotifyTurnWifiOffInDriveMode();
            if (showHint) {
                DeviceUtils.showToastResId(this, R.string.hint_wifi_off, 2);
                preferences.setShowNotifyTurnWifiOffInDriveMode(false);
            }
        }
    }

    /**
     * Side effect: when the entrance count is exactly 1, the announcement is posted for 2000 ms
     * later and true is returned so the caller skips the beep.
     */
    private boolean shouldAnnounceHowItWorks() {
        if (preferences.getAnnounceNumOfEntrances() == 1) {
            Handler handler = new Handler();
            handler.postDelayed(() -> announceHowItWorks(), 2000);
            return true;
        } else {
            return false;
        }
    }

    private void incrementDriveCount() {
        GlobalPreferences globalPreferences = GlobalPreferences.getInstance(MLApp.getInstance());
        globalPreferences.setAnnounceNumOfEntrances(globalPreferences.getAnnounceNumOfEntrances() + 1);
    }

    protected abstract void initContent();

    @Override
    protected void initViews() {
    }

    @Override
    public boolean isHomeScreen() {
        return true;
    }

    protected void registerFloatingButtonReceiver() {
        IntentFilter intentFilter = new IntentFilter("floating_button_click");
        LocalBroadcastManager.getInstance(this).registerReceiver(floatingButtonReceiver, intentFilter);
    }

    public void onDriveModeChanged(boolean isDriveModeOn) {

    }

    /**
     * The sheet is not cancelable, so only the got-it button closes it; the wifi hint follows the
     * dismissal.
     */
    public void showHomeBottomSheet() {
        View view = getLayoutInflater().inflate(R.layout.activity_home_bottom_sheet_dialog_deprecated, null);
        Button got_it_btn = view.findViewById(R.id.got_it_btn);
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(view);
        dialog.show();
        dialog.setCancelable(false);
        got_it_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                showWifiOffHint();
            }
        });
    }

    // Shown 15 days after the first launch, or whenever explicitly requested
    protected void showRatingDialogIfNeeded() {
        // The first call stores the current time as the baseline. After the dialog is shown, the
        // time is set to Long.MAX_VALUE, which makes the elapsed time negative, so only the
        // explicit preference can show it again. checkRatingDialog blocks a second dialog until
        // onDismiss.
        if (reviewStore.getRateDialogTime() == 0) {
            reviewStore.setRateDialogTime(System.currentTimeMillis());
        }
        long timeSinceLastRating = System.currentTimeMillis() - reviewStore.getRateDialogTime();
        if (((timeSinceLastRating >= 1296000000 && MLApp.getInstance().isAppAllowed()) || preferences.isRateUsDialogShouldBeShown()) && !checkRatingDialog) {
            Dialog alertDialog = new RateUsDialog(this);
            alertDialog.setOnDismissListener(this);
            alertDialog.show();
            onDialogShown();
            reviewStore.setRateDialogTime(Long.MAX_VALUE);
            checkRatingDialog = true;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Matches the settings request made in requestOverlayPermission. resultCode is not
            // checked, so the Samsung step follows whether or not the user granted permission.
            case 12001:
                showSamsungDialogIfNeeded();
                didCheckPermissions = true;
                break;
            default:
                break;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Portrait is locked before super.onCreate on non-tablets. The rating check runs before
        // handleLaunchIntent, so checkRatingDialog is already set when the intent routing reads
        // it.
        if (!getResources().getBoolean(R.bool.tablet)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onCreate(savedInstanceState);
        this.permissionHandler = new PermissionRequester(this);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        MessageServiceManager.getInstance(this).stopPlaybackAndSync();
        MLApp.getInstance().logScreenView(this, "Home");
        this.registerFloatingButtonReceiver();
        preferences.setFloatingButtonsCurrentApp("");
        appOpsManager = (AppOpsManager) getSystemService(APP_OPS_SERVICE);
        this.homeController = MessageDatabase.getInstance(this);
        reviewStore.setLaunchFlag(false);
        appOpsManager = (AppOpsManager) getSystemService(Context.APP_OPS_SERVICE);
        // The should-start flag is consumed here, so the message service is started on this launch
        // only.
        if (reviewStore.shouldStartCollecting()) {
            keepRunning = true;
            reviewStore.setShouldStartCollecting(false);
            startMessageService();
        } else {
            startServices(null, null);
        }
        if (reviewStore.isFirstLaunch()) {
            collectDefaultApps();
            collectNavigationApps();
            reviewStore.setFirstLaunch(false);
        }
        showRatingDialogIfNeeded();
        handleLaunchIntent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the app-op watch from requestOverlayPermission and the receiver registration from
        // onCreate.
        appOpsManager.stopWatchingMode(this);
        unregisterFloatingButtonReceiver();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // This activity is the rate-us dialog's dismiss listener. Closing the dialog clears the
        // gate, enters drive mode unless openDriveMode is on, and finishes when the entrance count
        // is exactly 2.
        if (dialog instanceof RateUsDialog) {
            checkRatingDialog = false;
            if (!openDriveMode) {
                onDriveStopped();
            }
            if (preferences.getAnnounceNumOfEntrances() == 2) {
                finish();
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent reruns the same extra-based routing as onCreate.
        handleLaunchIntent();
    }

    @Override
    public void onOpChanged(String op, String packageName) {
        // The callback can report other packages; only a non-empty name equal to this package goes
        // on. Watching stops on the first match, which then brings HomeActivity to the front.
        if (!StringUtils2.equalsNonEmpty(packageName, getPackageName())) {
            return;
        }
        preferences.setFloatingButtonsAreActive(true);
        appOpsManager.stopWatchingMode(this);
        MLApp.getInstance().setDriveDetected(true);
        didCheckPermissions = true;
        Intent intent = new Intent(this, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
    }

    @Override
    public void onPause() {
        // Cancels the pending delayed overlay-settings request, so it never fires after the screen
        // is left.
        if (handler != null) {
            handler.removeCallbacks(pendingCallback);
        }
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permissionHandler.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A no-op is passed to runChecks. Overlay permission is then checked again on every
        // resume, and the speech engine is stopped unless the speech service is running.
        Runnable proceedAction = () -> doNothing();
        runChecks(proceedAction, false);
        requestPingPermission();
        updateBillingState();
        if (!MLSpeechService.isRunning()) {
            SpeechEngineManager.getInstance().stopSpeech(true, true);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        maybeRequestReview();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    public void updateBillingState() {
        // Manual detection starts only when the app is not allowed, there is no active billing
        // access, and the trial-expired dialog has not been shown. checkBilling ends up true
        // either way.
        if (!MLApp.getInstance().isAppAllowed() && !MLBillingManager.getInstance().hasActiveAccess() && !preferences.isTrialExpiredDialogShown()) {
            MLApp.getInstance().startManualDetection(this);
            checkBilling = true;
            return;
        }
        checkBilling = true;
    }

    public void startMessageService() {
        // Skipped while collection is already running. On API levels up to 26 the service is
        // started with startService, and above that with startForegroundService.
        if (!DeviceUtils.isCollectingMessages()) {
            Intent serviceIntent = new Intent(this, MLCollectingMessagesService.class);
            if (Build.VERSION.SDK_INT <= 26) {
                startService(serviceIntent);
            } else {
                startForegroundService(serviceIntent);
            }
        }
    }

    /**
     * Called right after the rate-us dialog is shown: it stops drive mode and rebuilds the
     * subclass content.
     */
    protected void onDialogShown() {
        MLApp.getInstance().stopDriveMode();
        initContent();
    }

    protected void onDriveStopped() {
        // The checking point is recorded with the current time except on the launched-from-home
        // branch of handleLaunchIntent. Each call also rebuilds the subclass content through
        // initContent.
        if (!launchedFromHome) {
            MLApp.getInstance().updateCheckingPoint(System.currentTimeMillis());
        }
        MLApp.getInstance().startDriveMode();
        keepRunning = true;
        MLApp.getInstance().logScreenView(this, "drive");
        initContent();
    }

    protected void unregisterFloatingButtonReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(floatingButtonReceiver);
    }

}
