package com.dravinor.refactoring.features.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.navigation.fragment.NavHostFragment;

import com.dravinor.R;
import com.dravinor.app.AppTestSupport;
import com.dravinor.app.MLApp;
import com.dravinor.refactoring.features.home_activity.HomeActivity;
import com.dravinor.refactoring.features.main_activity.MainActivity;
import com.dravinor.refactoring.utils.util.SystemUtilsKt;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.preferences.SettingsComponent;
import app.purchase.BillingManager;
import backend.LocalBackend;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Starting the app: the splash screen checks for an update (Play's stand-in reports none),
 * registers the device with the stand-in backend, has it checked (the stand-in never grants) and
 * routes the user.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashStartTest {

    private static LocalBackend backend;

    @BeforeClass
    public static void backend() throws Exception {
        backend = AppTestSupport.standIn();
    }

    @Before
    public void setUp() throws Exception {
        AppTestSupport.freshSingletons();
        Field billing = BillingManager.class.getDeclaredField("instance");
        billing.setAccessible(true);
        billing.set(null, null);
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "a1b2c3d4");
    }

    private static int destination(MainActivity activity) {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fhMain);
        return host.getNavController().getCurrentDestination().getId();
    }

    private static boolean await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250; i++) {
            ShadowLooper.idleMainLooper();
            if (done.getAsBoolean()) return true;
            Thread.sleep(20);
        }
        return false;
    }

    @Test
    public void newUserRegistersDeviceAndLandsOnGetStarted() throws Exception {
        MLApp app = (MLApp) RuntimeEnvironment.getApplication();
        app.getSp().getSessionStore().setFcmToken("push-token-1");

        MainActivity activity = AppTestSupport.startApp();

        assertEquals("Get Started not shown", R.id.getStartedFragment, destination(activity));
        LocalBackend.Device device = backend.device(Long.parseLong(app.getSp().getSessionStore().getSessionId()));
        assertNotNull("device not registered", device);
        assertEquals("1", device.latest("registration", "apptype"));
        assertEquals("en", device.latest("registration", "lang"));
        assertEquals(SystemUtilsKt.getDeviceName(), device.latest("registration", "name"));
        assertEquals("push-token-1", device.latest("registration", "referrer"));
        assertEquals("a1b2c3d4", device.mobileId);
        // The device check is refused: no access, no trial.
        assertFalse(app.isAppAllowed());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void registrationFailingWithAConnectionSaysServerDownAndGoesNowhere() throws Exception {
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @NonNull
            @Override
            public MockResponse dispatch(@NonNull RecordedRequest request) {
                return new MockResponse().setResponseCode(500);
            }
        });
        AppTestSupport.pointAt(server);
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi);
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

            String serverDown = activity.getString(R.string.server_down);
            assertTrue("no server-down message", await(() -> serverDown.equals(ShadowToast.getTextOfLatestToast())));
            assertEquals("/devices/add", server.takeRequest(5, TimeUnit.SECONDS).getPath());
            assertEquals(R.id.splashFragment, destination(activity));
            for (RecordedRequest r; (r = server.takeRequest(200, TimeUnit.MILLISECONDS)) != null; ) {
                assertTrue("went on after a failed registration: " + r.getPath(), r.getPath().endsWith("devices/add"));
            }
            assertFalse(((MLApp) RuntimeEnvironment.getApplication()).getSp().getSettingsStore().isDeviceAdded());
        } finally {
            server.shutdown();
            AppTestSupport.standIn();
        }
    }

    @Test
    public void onboardedUserGoesOnToHome() throws Exception {
        SettingsComponent sp = ((MLApp) RuntimeEnvironment.getApplication()).getSp();
        sp.getSettingsStore().setFirstTimeApp(false);

        MainActivity activity = AppTestSupport.startApp();

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertNotNull("Home not opened", opened);
        assertEquals(HomeActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertEquals(R.id.splashFragment, destination(activity));
        assertNotNull("device not registered", backend.deviceByMobileId("a1b2c3d4"));
    }
}
