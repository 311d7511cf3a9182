package com.dravinor.refactoring.features.main_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;

import com.dravinor.R;
import com.dravinor.app.AppTestSupport;
import com.dravinor.refactoring.features.home_activity.HomeActivity;
import com.dravinor.settings.MLSettingsSupportActivity;
import com.dravinor.settings.main.MLMainSettingsActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * On a phone of 360 by 740 dp, the way in from the first screen works by touch: Get Started, Home
 * and its tabs, settings, then Support. On each screen every control the code listens to has a
 * size and lies on the screen (scrolled to, as a user would), and each touch reaches its control.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class ScreenWalkTest {

    @BeforeClass
    public static void backend() throws Exception {
        AppTestSupport.standIn();
    }

    @Before
    public void setUp() throws Exception {
        AppTestSupport.freshSingletons();
    }

    @Test
    public void walkFromTheStartByTouch() throws Exception {
        MainActivity main = AppTestSupport.startApp();
        Fragment host = main.getSupportFragmentManager().findFragmentById(R.id.fhMain);
        assertTrue("Get Started not shown", host.getChildFragmentManager().getPrimaryNavigationFragment()
                instanceof com.dravinor.refactoring.features.onboarding.get_started.GetStartedFragment);
        assertControlsUsable(main);
        tap(main, main.findViewById(R.id.btContinueWithoutAccount));
        Intent home = nextStarted(main, HomeActivity.class);

        HomeActivity dashboard = open(HomeActivity.class, home);
        tap(dashboard, dashboard.findViewById(R.id.ivTabAnnounce));
        assertEquals("Announce tab not selected", View.VISIBLE,
                dashboard.findViewById(R.id.vAnnounceUnderline).getVisibility());
        tap(dashboard, dashboard.findViewById(R.id.ivSettings));
        Intent settings = nextStarted(dashboard, MLMainSettingsActivity.class);

        MLMainSettingsActivity hub = open(MLMainSettingsActivity.class, settings);
        tap(hub, hub.findViewById(R.id.vgSupport));
        Intent help = nextStarted(hub, MLSettingsSupportActivity.class);

        open(MLSettingsSupportActivity.class, help);
    }

    /** Opens the screen the touch started, as Android does, and checks its controls. */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        ShadowLooper.idleMainLooper();
        assertControlsUsable(activity);
        return activity;
    }

    /** Every shown control that code listens to has a size and can be brought onto the screen. */
    private static void assertControlsUsable(Activity activity) {
        check(activity, activity.getWindow().getDecorView());
    }

    private static void check(Activity activity, View view) {
        if (!view.isShown()) return;
        if (view.hasOnClickListeners() || view instanceof CompoundButton) onScreen(activity, view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) check(activity, group.getChildAt(i));
        }
    }

    /** Scrolls the control into view as a user would, then checks that its middle is on the screen. */
    private static int[] onScreen(Activity activity, View control) {
        String name = activity.getClass().getSimpleName() + " " + name(control);
        assertTrue(name + " is 0 px", control.getWidth() > 0 && control.getHeight() > 0);
        control.requestRectangleOnScreen(new Rect(0, 0, control.getWidth(), control.getHeight()), true);
        ShadowLooper.idleMainLooper();
        View root = activity.getWindow().getDecorView();
        int[] at = new int[2];
        control.getLocationInWindow(at);
        int x = at[0] + control.getWidth() / 2;
        int y = at[1] + control.getHeight() / 2;
        Rect visible = new Rect();
        assertTrue(name + " is off the screen", control.getGlobalVisibleRect(visible)
                && visible.contains(x, y) && x < root.getWidth() && y < root.getHeight());
        return new int[] {x, y};
    }

    /** A finger down and up on the control's middle, delivered to the window as Android does. */
    private static void tap(Activity activity, View control) {
        assertNotNull("control missing", control);
        int[] at = onScreen(activity, control);
        View root = activity.getWindow().getDecorView();
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0], at[1], 0);
        MotionEvent up = MotionEvent.obtain(now, now + 60, MotionEvent.ACTION_UP, at[0], at[1], 0);
        root.dispatchTouchEvent(down);
        root.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        ShadowLooper.idleMainLooper();
    }

    private static Intent nextStarted(Activity from, Class<? extends Activity> expected) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            Intent next = shadowOf(from).getNextStartedActivity();
            if (next != null && next.getComponent() != null
                    && expected.getName().equals(next.getComponent().getClassName())) return next;
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        throw new AssertionError("the touch did not reach its control: " + expected.getSimpleName() + " not opened");
    }

    private static String name(View view) {
        return view.getId() == View.NO_ID ? view.getClass().getSimpleName()
                : view.getResources().getResourceEntryName(view.getId());
    }
}
