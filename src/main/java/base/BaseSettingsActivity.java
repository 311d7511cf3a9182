package base;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.dravinor.app.MLApp;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

import app.ratingprompt.BaseActivity2;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import prefs.responder.ActiveResponderPreferences;
import prefs.responder.GlobalPreferences;
import prefs.responder.ResponderPreferences;

/**
 * Base of the settings screens. onCreate sets the layout the subclass names (whichever of
 * getLayoutId, getLayoutResId or getLayoutResource it overrides), binds the ButterKnife fields,
 * then runs initToolbar and setupToolbarAndSwitches, so subclasses can use their views right after
 * super.onCreate; BaseActivity2 then runs setupToolbar, initViews and setupViews once onCreate has
 * finished. The toolbar's up arrow closes the screen. The global preferences are there under the
 * names the screens use (preferences, mPreferences, alexaPrefs).
 */
public abstract class BaseSettingsActivity extends BaseActivity2 {

    private Unbinder unbinder;
    protected Object presenter;
    protected ResponderPreferences responderPrefs;
    protected GlobalPreferences mPreferences;
    public GlobalPreferences alexaPrefs;
    protected FirebaseAnalytics mAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        responderPrefs = ActiveResponderPreferences.getInstance(this);
        mPreferences = preferences;
        alexaPrefs = preferences;
        mAnalytics = analytics;
        setContentView(getLayout());
        unbinder = ButterKnife.bind(this);
        presenter = createPresenter();
        initToolbar();
        setupToolbarAndSwitches();
    }

    /**
     * Asks for the location (and, with background, background location) and activity
     * recognition permissions, then runs onGranted, or onDenied when one is refused.
     */
    protected void runAfterPermissionRequest(boolean background, Runnable onGranted, Runnable onDenied) {
        requestPermissions(background, onGranted, onDenied);
    }

    /**
     * Runs action when the app may be used (subscription, trial or promo). Otherwise, with
     * offerUpgrade, the purchase flow is opened instead.
     */
    protected void runAfterPermissionCheck(Runnable action, boolean offerUpgrade) {
        verifyAndRun(action, () -> {
            if (offerUpgrade) {
                MLApp.getInstance().startManualDetection(this);
            }
        });
    }

    /**
     * From Android 12 reading the paired devices needs BLUETOOTH_CONNECT: it is asked for and
     * onGranted or onDenied runs with the answer. Earlier versions need no runtime permission.
     */
    protected void requestBluetoothPermission(Runnable onGranted, Runnable onDenied) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            onGranted.run();
            return;
        }
        ArrayList<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.BLUETOOTH_CONNECT);
        requestPermissions(permissions, onGranted, onDenied);
    }

    @Override
    protected void onDestroy() {
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }

    private int getLayout() {
        if (getLayoutId() != 0) {
            return getLayoutId();
        }
        if (getLayoutResId() != 0) {
            return getLayoutResId();
        }
        return getLayoutResource();
    }

    protected int getLayoutId() {
        return 0;
    }

    protected int getLayoutResId() {
        return 0;
    }

    protected int getLayoutResource() {
        return 0;
    }

    /**
     * A menu resource for the toolbar, or -1 for none.
     */
    protected int getMenuResId() {
        return -1;
    }

    protected Object createPresenter() {
        return null;
    }

    protected void initToolbar() {
    }

    protected void setupToolbarAndSwitches() {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (getMenuResId() > 0) {
            getMenuInflater().inflate(getMenuResId(), menu);
            return true;
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Runs the action on the UI thread, then onDone when one is given. */
    protected void runAction(Runnable action) {
        runAction(action, null);
    }

    protected void runAction(Runnable action, Runnable onDone) {
        runOnUiThread(() -> {
            action.run();
            if (onDone != null) {
                onDone.run();
            }
        });
    }
}
