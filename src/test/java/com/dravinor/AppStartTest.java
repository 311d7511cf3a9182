package com.dravinor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.dravinor.app.MLApp;
import com.dravinor.refactoring.features.main_activity.MainActivity;
import com.dravinor.refactoring.features.splash.SplashFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The app starts as Android starts it: the manifest's Application, then the launcher activity. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void appStartsOnTheSplashScreen() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MLApp);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();

        assertEquals(Lifecycle.State.RESUMED, activity.getLifecycle().getCurrentState());
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.fhMain);
        assertTrue(host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof SplashFragment);
    }
}
