package app.ratingprompt;

import android.Manifest;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import com.android.billingclient.api.Purchase;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.dravinor.app.MLApp;
import com.dravinor.app.receiver.MLWakeupService;

import java.util.ArrayList;
import java.util.List;

import app.database.AppSettings;
import app.device.PermissionListener;
import app.device.PermissionRequester;
import broadcast.LocalBroadcaster;
import prefs.responder.GlobalPreferences;

/**
 * Base of the older activities. After onCreate it runs the view hooks (setupToolbar, initViews,
 * setupViews, initialize), forwards the head-unit connection broadcast to
 * onMySpinConnectionChanged, receives the BillingManager UI callbacks, and asks for the location
 * permissions telematics needs. Subclasses get the global preferences, the app settings and the
 * analytics instance, and the home screens' helpers (runWhenReady, runChecks, scheduleUpdates,
 * startServices).
 */
public abstract class BaseActivity2 extends AppCompatActivity {

    private PermissionRequester permissionRequester;
    private boolean billingConnected = false;
    /** The global preferences, ready once super.onCreate has run. */
    protected GlobalPreferences preferences;
    /** The app settings (priority account, first setup, review prompts). */
    protected AppSettings userPreferences;
    /** The same app settings, for the home screen's review prompts and launch flags. */
    protected AppSettings reviewStore;
    protected FirebaseAnalytics analytics;
    private Runnable pendingWhenReady;

    private final BroadcastReceiver mySpinReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onMySpinConnectionChanged(intent.getBooleanExtra("bosch_connection_state", false));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        permissionRequester = new PermissionRequester(this);
        preferences = GlobalPreferences.getInstance(this);
        userPreferences = AppSettings.getInstance();
        reviewStore = userPreferences;
        analytics = FirebaseAnalytics.getInstance(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // As Android does, a screen that finished in onCreate (and so set no layout) goes no
        // further.
        if (isFinishing()) {
            return;
        }
        setupToolbar();
        initViews();
        setupViews();
        initialize();
    }

    @Override
    public void onResume() {
        super.onResume();
        LocalBroadcaster.getInstance(this).registerReceiver(mySpinReceiver,
                new IntentFilter("com.dravinor.service.bosch.connection_state_changed"));
        if (pendingWhenReady != null) {
            Runnable action = pendingWhenReady;
            pendingWhenReady = null;
            action.run();
        }
    }

    @Override
    public void onPause() {
        LocalBroadcaster.getInstance(this).unregisterReceiver(mySpinReceiver);
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permissionRequester.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    protected void setupToolbar() {
    }

    protected void initViews() {
    }

    protected void setupViews() {
    }

    protected void initialize() {
    }

    public boolean isHomeScreen() {
        return false;
    }

    public void onMySpinConnectionChanged(boolean connected) {
    }

    /**
     * Runs onAllowed when the app may be used (subscription, trial or promo), otherwise onRefused.
     */
    protected void verifyAndRun(Runnable onAllowed, Runnable onRefused) {
        if (MLApp.getInstance().isAppAllowed()) {
            onAllowed.run();
        } else {
            onRefused.run();
        }
    }

    public void requestPermissions(boolean background, Runnable onGranted, Runnable onDenied) {
        requestPermissions(background, onGranted, onDenied, true);
    }

    /**
     * Asks for fine location (and background location from Android Q when background is set) and,
     * with withActivityRecognition from Android Q, activity recognition. onGranted runs when all
     * are granted, onDenied otherwise.
     */
    public void requestPermissions(boolean background, Runnable onGranted, Runnable onDenied, boolean withActivityRecognition) {
        ArrayList<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (background) {
                permissions.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
            }
            if (withActivityRecognition) {
                permissions.add(Manifest.permission.ACTIVITY_RECOGNITION);
            }
        }
        requestPermissions(permissions, onGranted, onDenied);
    }

    /**
     * Asks for the permissions not yet granted; onGranted runs when all are granted (at once when
     * they already are), onDenied otherwise. Either may be null.
     */
    protected void requestPermissions(ArrayList<String> permissions, Runnable onGranted, Runnable onDenied) {
        permissionRequester.requestPermissions(permissions, new PermissionListener() {
            @Override
            public void onAllGranted() {
                if (onGranted != null) {
                    onGranted.run();
                }
            }

            @Override
            public void onPartialResult(ArrayList<String> partiallyDeniedPermissions, ArrayList<String> permanentlyDeniedPermissions) {
                if (onDenied != null) {
                    onDenied.run();
                }
            }
        });
    }

    /**
     * Runs action now when the screen is resumed, otherwise once it next resumes. A later call
     * replaces an action still waiting.
     */
    protected void runWhenReady(Runnable action) {
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            action.run();
        } else {
            pendingWhenReady = action;
        }
    }

    /**
     * Asks for the permissions the drive screens need (see requestPermissions) and runs onReady
     * once they are granted.
     */
    protected void runChecks(Runnable onReady, boolean background) {
        requestPermissions(background, onReady, null);
    }

    /**
     * Wakes the app up periodically, every intervalMillis within flexMillis, through the wake-up
     * job (the platform raises intervals below its minimum of 15 minutes).
     */
    protected void scheduleUpdates(long intervalMillis, long flexMillis) {
        JobInfo job = new JobInfo.Builder(1, new ComponentName(this, MLWakeupService.class))
                .setPeriodic(intervalMillis, flexMillis)
                .build();
        getSystemService(JobScheduler.class).schedule(job);
    }

    /**
     * Starts the speech service the home screens use; onStarted runs after, or onFailed when the
     * service cannot be started. Either may be null.
     */
    protected void startServices(Runnable onStarted, Runnable onFailed) {
        try {
            MLApp.getInstance().startSpeechService();
        } catch (RuntimeException e) {
            if (onFailed != null) {
                onFailed.run();
            }
            return;
        }
        if (onStarted != null) {
            onStarted.run();
        }
    }

    // BillingManager UI callbacks, delivered on the UI thread.

    public void onBillingConnected() {
    }

    public void onProductDetailsLoaded() {
    }

    public void onPurchasesUpdated(List<Purchase> purchases) {
    }

    /**
     * The first product details to arrive mean the billing connection is up.
     */
    public void onProductDetailsUpdated() {
        if (!billingConnected) {
            billingConnected = true;
            onBillingConnected();
        }
        onProductDetailsLoaded();
    }

    /**
     * The inventory was queried again; nothing was necessarily bought.
     */
    public void onPurchasesUpdated() {
    }

    public void onPurchaseSucceeded(List<Purchase> purchases) {
        onPurchasesUpdated(purchases);
    }

    public void onPurchaseFailed(String sku) {
    }

    public void onConsumeSucceeded() {
    }
}
