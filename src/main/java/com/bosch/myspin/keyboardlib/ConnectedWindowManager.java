package com.bosch.myspin.keyboardlib;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.bosch.myspin.serversdk.ConnectedScreenConfiguration;
import com.bosch.myspin.serversdk.utils.Logger;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Connected Window manager, keeps one connected window per activity.
 */
public class ConnectedWindowManager {
    private static final Logger.LogComponent logComponent = Logger.LogComponent.UI;

    @NonNull
    private final ConnectedWindowHost callbacks;
    /**
     * Keyed by Activity: at most one window per activity, and the entry is dropped on
     * dismissWindow.
     */
    @NonNull
    private final Map<Activity, ConnectedWindow> windows;
    private String title;
    private ConnectedScreenConfiguration screenConfiguration;
    private AppOverLockScreenFeature windowFlags;
    private boolean pendingShow;
    private String targetPackage;

    /**
     * Creates a new instance of {@link ConnectedWindowManager}
     * @param callbacks for handling action perform on Connected Window.
     */
    public ConnectedWindowManager(@NonNull final ConnectedWindowHost callbacks) {
        this.callbacks = callbacks;
        windows = new HashMap<Activity, ConnectedWindow>();
    }

    /**
     * Configuration change handler
     * @param activity that call this method in response of {@code onConfigurationChanged}
     */
    public void onConfigurationChanged(final Activity activity) {
        Logger.logDebug(logComponent, "MySpinConnectedWindowManager/onConfigurationChanged");
        // A null activity is ignored; only a window that is currently showing is relaid out.
        if (activity == null) {
            return;
        }
        final ConnectedWindow window = windows.get(activity);
        if (window != null && window.isShowing()) {
            window.updateLayout();
        }
    }

    /**
     * Post a runnable to UI thread that will dismiss the Connected Window shown in context of
     * provided {@code activity}
     */
    public void dismissWindowAsync(final Activity activity) {
        // Posting to the decor view runs the dismissal on that activity's UI thread.
        activity.getWindow().getDecorView().post(new DismissWindowTask(this, activity));
    }

    /**
     * Shows the {@link ConnectedWindow}
     */
    public void showWindow(@NonNull final Activity activity) {
        Logger.logDebug(logComponent, "MySpinConnectedWindowManager/show");
        ConnectedWindow window = windows.get(activity);

        if (window == null) {
            // The window captures title, configuration and flags as they are at creation; later
            // changes reach existing windows only through setTitle.
            window = new ConnectedWindow(activity, screenConfiguration, title, callbacks, windowFlags);
            windows.put(activity, window);
        }

        // The && keeps targetPackage from being read unless a restore has set pendingShow.
        window.show(pendingShow && targetPackage.equals(activity.getPackageName()));
        // pendingShow is consumed by the first showWindow after restoreState, whatever its
        // package.
        pendingShow = false;
    }

    /**
     * Removes the {@link ConnectedWindow} from UI.
     */
    public void dismissWindow(@NonNull final Activity activity) {
        Logger.logDebug(logComponent, "MySpinConnectedWindowManager/dismiss");
        final ConnectedWindow window = windows.get(activity);

        if (window != null) {
            window.dismiss();
            windows.remove(activity);
        }
    }

    /**
     * Removes all {@link ConnectedWindow} from UI.
     */
    public void dismissAllWindows() {
        Logger.logDebug(logComponent, "MySpinConnectedWindowManager/dismissAllWindows");
        if (!windows.isEmpty()) {
            final Set<Activity> activities = windows.keySet();
            // Removals are only posted here, so the map is not modified while its key set is
            // iterated.
            for (final Activity activity : activities) {
                final DismissWindowTask task = new DismissWindowTask(this, activity);
                activity.getWindow().getDecorView().post(task);
            }
        }
        // Clearing these means windows created afterwards use the default configuration and no
        // title.
        targetPackage = null;
        pendingShow = false;
        screenConfiguration = null;
        title = null;
        windowFlags = null;
    }

    /**
     * Applies provided {@code title}
     * @param title Message to be displayed
     */
    public void setTitle(@NonNull final String title) {
        this.title = title;
        // The title is stored for future windows and also pushed to every existing one.
        for (final ConnectedWindow window : windows.values()) {
            window.setTitle(title);
        }
    }

    /**
     * Restores the Connected Window configuration from {@code inputBundle}
     */
    public void restoreState(@NonNull final Bundle inputBundle,
                             @NonNull final String targetPackage,
                             @NonNull final AppOverLockScreenFeature windowFlags) {
        final Bundle configurationBundle =
            inputBundle.getBundle("com.bosch.myspin.KEY_CONNECTED_WINDOW_CONFIGURATION");
        if (configurationBundle != null) {
            // The class loader must be set before getParcelable so the configuration class can be
            // unmarshalled from the bundle.
            configurationBundle.setClassLoader(ConnectedScreenConfiguration.class.getClassLoader());
            screenConfiguration =
                configurationBundle.getParcelable("com.bosch.myspin.KEY_CONNECTED_WINDOW_CONFIGURATION");
        }
        this.targetPackage = targetPackage;
        // Marks that the next showWindow should show immediately for the target package.
        pendingShow = true;
        this.windowFlags = windowFlags;
    }
}
