package com.dravinor.refactoring.features.splash.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dravinor.app.AppTestSupport;
import com.dravinor.app.MLApp;
import com.dravinor.purchase.MLBillingManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import app.di3.AppDatabaseFactory;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import prefs.responder.GlobalPreferences;
import result.Result2;
import retrofit2.Retrofit;
import splash.SplashApiServiceFactory;

/**
 * What the start-up device calls to the backend change in the access rules: devices/verify
 * status 2 opens the app, a failed check ends the trial, and registering the device ends the
 * everyone-may-read-texts mode for unpaid users.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceCheckAccessTest {

    private final MockWebServer server = new MockWebServer();
    private MLApp app;

    @Before
    public void setUp() throws Exception {
        app = AppTestSupport.freshSingletons();
        java.lang.reflect.Field rules = MLBillingManager.class.getDeclaredField("ourInstance");
        rules.setAccessible(true);
        rules.set(null, null);
        app.getSp().getTimestampStore().setStartTime(0L);
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** The splash repository as the DI component builds it, on a Retrofit that talks to the local server. */
    private SplashRepoImpl repo() {
        Retrofit retrofit = AppTestSupport.retrofitFor(server);
        SplashRepoImpl repo = SplashRepoImplFactory.newInstance(SplashApiServiceFactory.provideApiService(retrofit),
                app.getSp(), AppDatabaseFactory.provideAppDatabase(app));
        SplashRepoImplMembersInjector.injectContext(repo, app);
        return repo;
    }

    @Test
    public void verifyStatusTwoOpensTheAppWithoutTrialOrPurchase() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"status\":2,\"start_time\":0}"));
        assertFalse(app.isAppAllowed());

        Object result = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> repo().fetchReferrer(c));

        assertEquals("Active", ((Result2.Success<?>) result).getData());
        assertTrue(GlobalPreferences.getInstance(app).isAllowedAllPackageFromBackend());
        assertTrue(app.isAppAllowed());
        assertTrue(app.hasActiveSubscription());
    }

    @Test
    public void failedDeviceCheckEndsTheTrial() throws Exception {
        app.getSp().getTimestampStore().setStartTime(1_209_600L);
        assertTrue(app.isAppAllowed());
        server.enqueue(new MockResponse().setResponseCode(500));

        Object result = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> repo().fetchReferrer(c));

        assertTrue(result instanceof Result2.Error);
        assertEquals(MLBillingManager.MLTrialStatus.MLTrialExpired, MLBillingManager.getInstance().getTrialStatus());
        assertFalse(app.isAppAllowed());
    }

    @Test
    public void registeringTheDeviceEndsTextReadingForUnpaidUsers() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"id\":4711}"));
        // Before the device is registered (no key_gbb_updated) everyone may have texts read.
        assertTrue(app.hasAccessInMode());
        assertFalse(app.isAppAllowed());

        Object result = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> repo().registerDevice(c));

        assertTrue(result instanceof Result2.Success);
        RecordedRequest sent = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/devices/add", sent.getPath());
        assertTrue(sent.getBody().readUtf8().contains("apptype=1"));
        assertFalse(app.hasAccessInMode());

        // A trial still opens them.
        app.getSp().getTimestampStore().setStartTime(86_400L);
        assertTrue(app.hasAccessInMode());
    }
}
