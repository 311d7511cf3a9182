package com.dravinor.start;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.dravinor.R;
import com.dravinor.refactoring.features.splash.SplashFragment;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import app.core.AppConstants;
import backend.LocalBackend;

/**
 * Starts the app as Android does, with Robolectric as its host: the Application named in the
 * manifest, then the launcher activity (or the activity named as the first argument), and prints
 * what the screen shows once the splash screen has routed the user on. The app's backend calls go
 * to the stand-in backend, started here. Run it with the README's start command.
 */
public class AppStarter {

    public static void main(String[] args) throws Exception {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        if (args.length > 0) {
            System.setProperty("app.start.activity", args[0]);
        }
        // The stand-in backend (stubs/backend) on this machine; the setting points the app at it.
        LocalBackend backend = new LocalBackend();
        System.setProperty(AppConstants.BACKEND_SETTING, backend.start());
        Result result = new JUnitCore().run(Host.class);
        for (Failure failure : result.getFailures()) {
            System.out.println("The app did not start: " + failure.getTrace());
        }
        for (LocalBackend.Device device : backend.devices()) {
            System.out.println("Stand-in backend holds device " + device.id + ": " + device.records);
        }
        backend.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Android starts the manifest's content providers with the process; Robolectric does not. */
    public static void startProviders(android.app.Application app) throws Exception {
        for (ProviderInfo provider : app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class))
                    .create(provider);
        }
    }

    /** Robolectric runs code only inside its runner, so the host's part sits in one run. */
    @RunWith(RobolectricTestRunner.class)
    public static class Host {

        @Test
        public void start() throws Exception {
            android.app.Application app = RuntimeEnvironment.getApplication();
            startProviders(app);
            System.out.println("Application: " + app.getClass().getName());
            Class<? extends Activity> activityClass = activityToOpen(app);
            Activity activity = Robolectric.buildActivity(activityClass,
                    new Intent(app, activityClass)).setup().get();
            // The splash screen works in the background (update check, registration, device
            // check); wait (bounded) until it has routed the user on.
            for (int i = 0; i < 1500 && onSplash(activity); i++) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(20);
            }
            ShadowLooper.idleMainLooper();
            Intent next = Shadows.shadowOf(activity).peekNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                System.out.println("Activity started: " + next.getComponent().getClassName());
            }
            print(activity);
        }

        private static boolean onSplash(Activity activity) {
            if (activity.isFinishing() || !(activity instanceof FragmentActivity)) {
                return false;
            }
            Fragment host = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.fhMain);
            return host != null && host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof SplashFragment;
        }

        @SuppressWarnings("unchecked")
        private static Class<? extends Activity> activityToOpen(android.app.Application app) throws Exception {
            String name = System.getProperty("app.start.activity");
            if (name == null || name.isEmpty()) {
                Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
                name = launch.getComponent().getClassName();
            } else {
                PackageManager pm = app.getPackageManager();
                String found = null;
                for (ActivityInfo info : pm.getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
                    if (info.name.equals(name) || info.name.endsWith("." + name)) {
                        found = info.name;
                    }
                }
                if (found == null) {
                    throw new IllegalArgumentException("No activity " + name + " in the manifest");
                }
                name = found;
            }
            return (Class<? extends Activity>) Class.forName(name);
        }

        private static void print(Activity activity) {
            System.out.println("Activity in front: " + activity.getClass().getName());
            if (activity instanceof FragmentActivity) {
                printFragments(((FragmentActivity) activity).getSupportFragmentManager(), "  ");
            }
            System.out.println("Visible views:");
            printViews(activity.getWindow().getDecorView(), "  ");
        }

        private static void printFragments(FragmentManager manager, String indent) {
            for (Fragment fragment : manager.getFragments()) {
                if (fragment.isVisible()) {
                    System.out.println("Fragment in front:" + indent + fragment.getClass().getName());
                    printFragments(fragment.getChildFragmentManager(), indent + "  ");
                }
            }
        }

        private static void printViews(View view, String indent) {
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }
            StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
            if (view.getId() != View.NO_ID) {
                try {
                    line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
                } catch (android.content.res.Resources.NotFoundException ignored) {
                    // an id made at run time has no name
                }
            }
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                line.append(" \"").append(((TextView) view).getText()).append('"');
            }
            System.out.println(line);
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    printViews(group.getChildAt(i), indent + "  ");
                }
            }
        }
    }
}
