/*
 * Asks the user to enable notification listener access for this app and reports the outcome to a
 * NotificationPermissionCallback. requestAccess opens the system listener settings screen, sets
 * pendingState to 100 and starts a poll every 300 ms through the handler. Access is granted as
 * soon as the app's package appears among the enabled listeners. The host activity must forward
 * onActivityResult, which is the only path that reports a denial. One instance is shared, and
 * getInstance replaces its activity with the latest caller's.
 */
package notification2;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import java.util.Set;

import app.device.DeviceUtils;

import com.lokalise.sdk.LokaliseResources;
import com.dravinor.R;

public class NotificationPermissionHelper implements Handler.Callback {

    /**
     * Process-wide single instance, which keeps a reference to the most recent activity.
     */
    private static NotificationPermissionHelper instance = null;

    private NotificationPermissionCallback listener;

    /**
     * 0 means no request is pending. 100 means the settings screen was opened, and the same value
     * is passed to handleResultCode as its request code.
     */
    private int pendingState = 0;
    /**
     * The caller's own code, echoed back in every callback.
     */
    private int requestCode = 0;
    private Activity activity;
    private Handler handler;

    private NotificationPermissionHelper(Activity activity) {
        this.activity = activity;
        handler = new Handler(this);
    }

    public static NotificationPermissionHelper getInstance(Activity context) {
        if (instance == null) {
            instance = new NotificationPermissionHelper(context);
        }

        instance.activity = context;

        return instance;
    }

    /**
     * Acts only on code 100. It returns true once access is on, which stops the polling. A poll
     * that still finds access off returns false and reports nothing, so polling continues.
     */
    private boolean handleResultCode(int requestCode, boolean fromHandler) {
        boolean continueHandling = false;

        if (requestCode == 100) {
            if (isListenerEnabled()) {
                pendingState = 0;
                if (listener != null)
                    listener.onPermissionGranted(this.requestCode, 0);
                continueHandling = true;
            } else {
                if (!fromHandler) {
                    pendingState = 0;
                    if (listener != null)
                        listener.onPermissionDenied(this.requestCode, 0);
                }
            }
        }

        return continueHandling;
    }

    private void openListenerSettings() {
        Intent intent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
        activity.startActivityForResult(intent, 100);
    }

    public boolean isListenerEnabled() {
        Set<String> enabledListeners = NotificationManagerCompat.getEnabledListenerPackages(activity);
        boolean enabled = false;
        for (String name : enabledListeners) {
            // Matches with contains, not equals, so an entry such as a component name that starts
            // with the package name counts as enabled.
            if (name.contains(activity.getPackageName())) {
                enabled = true;
            }
        }
        return enabled;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Removes pending poll messages first, so the handler reports no result after this one.
        handler.removeCallbacksAndMessages(null);
        // A result that arrives with no request pending, or after a grant has cleared
        // pendingState, is ignored.
        if (pendingState == 0)
            return;
        handleResultCode(requestCode, false);
    }

    @Override
    public void finalize() throws Throwable {
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        super.finalize();
    }

    /**
     * Returns false when access is already on and the grant was reported immediately, and true
     * when the settings screen is being opened. With force set, or with a null listener, the
     * screen opens even if access is already on.
     */
    public boolean requestAccess(NotificationPermissionCallback listener, boolean force, int requestCode) {
        this.listener = listener;
        pendingState = 0;
        this.requestCode = requestCode;

        // already enabled... provide the listener with correct outcome
        if (listener != null && !force && isListenerEnabled()) {
            this.listener.onPermissionGranted(this.requestCode, 0);
            return false;
        }

        // not enabled, bring the configuration panel
        pendingState = 100;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            LokaliseResources resources = new LokaliseResources(activity);
            String toastText = resources.getString(R.string.enable_notification_perm_toast);
            DeviceUtils.showRepeatedToast(activity, toastText, 1);
            // On Android 10 and later, settings open 1500 ms after the toast, while polling has
            // already started at 300 ms.
            new Handler().postDelayed(() -> openListenerSettings(), 1500);
        } else {
            DeviceUtils.showLokaliseToast(activity,R.string.please_enable_dravinor_here_new,2);
            Intent intent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
            activity.startActivityForResult(intent, 100);
        }
        // First poll. Later polls are scheduled from handleMessage.
        handler.sendEmptyMessageDelayed(101, 300);
        return true;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Stops polling once nothing is pending.
        if (pendingState == 0)
            return true;

        // no more pending
        if (handleResultCode(pendingState, true))
            return true;
        else
            // check again later
            handler.sendEmptyMessageDelayed(101, 300);

        return true;
    }
}
