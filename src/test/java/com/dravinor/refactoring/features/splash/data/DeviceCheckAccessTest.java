package com.dravinor.refactoring.features.splash.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.annotation.NonNull;

import com.dravinor.app.AppTestSupport;
import com.dravinor.app.MLApp;
import com.dravinor.purchase.MLBillingManager;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import prefs.responder.GlobalPreferences;

/**
 * What the start-up device calls to the backend change in the access rules: devices/verify
 * status 2 opens the app, a failed check ends the trial, and registering the device ends the
 * everyone-may-read-texts mode for unpaid users. The stand-in never grants and never fails, so the
 * first two answer from a local server of the test's own.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceCheckAccessTest {

    private final MockWebServer server = new MockWebServer();
    private MLApp app;

    @BeforeClass
    public static void backend() throws Exception {
        AppTestSupport.standIn();
    }

    @Before
    public void setUp() throws Exception {
        app = AppTestSupport.freshSingletons();
        AppTestSupport.freshBilling(app);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        AppTestSupport.standIn();
    }

    /** The test's server registers the device and answers its check as given. */
    private void verifyAnswers(MockResponse check) throws Exception {
        server.setDispatcher(new Dispatcher() {
            @NonNull
            @Override
            public MockResponse dispatch(@NonNull RecordedRequest request) {
                if (request.getPath().endsWith("devices/add")) return new MockResponse().setBody("{\"id\":4711}");
                if (request.getPath().endsWith("devices/verify")) return check;
                return new MockResponse().setResponseCode(404);
            }
        });
        AppTestSupport.pointAt(server);
    }

    @Test
    public void verifyStatusTwoOpensTheAppWithoutTrialOrPurchase() throws Exception {
        verifyAnswers(new MockResponse().setBody("{\"status\":2,\"start_time\":0}"));
        assertFalse(app.isAppAllowed());

        AppTestSupport.startApp();

        assertTrue(GlobalPreferences.getInstance(app).isAllowedAllPackageFromBackend());
        assertTrue(app.isAppAllowed());
        assertTrue(app.hasActiveSubscription());
    }

    @Test
    public void failedDeviceCheckEndsTheTrial() throws Exception {
        app.getSp().getTimestampStore().setStartTime(1_209_600L);
        assertTrue(app.isAppAllowed());
        verifyAnswers(new MockResponse().setResponseCode(500));

        AppTestSupport.startApp();

        assertEquals(MLBillingManager.MLTrialStatus.MLTrialExpired, MLBillingManager.getInstance().getTrialStatus());
        assertFalse(app.isAppAllowed());
    }

    @Test
    public void registeringTheDeviceEndsTextReadingForUnpaidUsers() throws Exception {
        // Before the device is registered (no key_gbb_updated) everyone may have texts read.
        assertTrue(app.hasAccessInMode());
        assertFalse(app.isAppAllowed());

        AppTestSupport.startApp();

        assertFalse(app.hasAccessInMode());

        // A trial still opens them.
        app.getSp().getTimestampStore().setStartTime(86_400L);
        assertTrue(app.hasAccessInMode());
    }
}
