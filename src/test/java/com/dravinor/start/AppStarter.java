package com.dravinor.start;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app as Android does, with Robolectric as its host: the Application named in the
 * manifest, then the launcher activity (or the activity named as the first argument), and prints
 * what the screen shows. Run it with the README's start command.
 */
public class AppStarter {

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        if (args.length > 0) {
            System.setProperty("app.start.activity", args[0]);
        }
        Result result = new JUnitCore().run(Host.class);
        for (Failure failure : result.getFailures()) {
            System.out.println("The app did not start: " + failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Robolectric runs code only inside its runner, so the host's part sits in one run. */
    @RunWith(RobolectricTestRunner.class)
    public static class Host {

        @Test
        public void start() throws Exception {
            android.app.Application app = RuntimeEnvironment.getApplication();
            System.out.println("Application: " + app.getClass().getName());
            Class<? extends Activity> activityClass = activityToOpen(app);
            Activity activity = Robolectric.buildActivity(activityClass,
                    new Intent(app, activityClass)).setup().get();
            ShadowLooper.idleMainLooper();
            print(activity);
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
