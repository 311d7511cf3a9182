package com.dravinor.refactoring.features.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModel;
import androidx.navigation.fragment.NavHostFragment;

import com.dravinor.R;
import com.dravinor.app.AppTestSupport;
import com.dravinor.app.BaseConst;
import com.dravinor.app.MLApp;
import com.dravinor.refactoring.core.data.db.AppDatabase;
import com.dravinor.refactoring.core.data.shared_repo.SharedRepoImpl;
import com.dravinor.refactoring.features.home_activity.HomeActivity;
import com.dravinor.refactoring.features.main_activity.MainActivity;
import com.dravinor.refactoring.features.splash.data.SplashRepoImpl;
import com.dravinor.refactoring.features.splash.data.SplashRepoImplFactory;
import com.dravinor.refactoring.utils.util.SystemUtilsKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.database.AppSettings;
import app.di.SharedApiServiceFactory;
import app.di3.AppDatabaseFactory;
import app.preferences.SettingsComponent;
import app.purchase.BillingManager;
import app.viewmodel.ViewModelFactory;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import retrofit2.Retrofit;
import splash.SplashApiServiceFactory;

/**
 * Starting the app: the splash screen checks for an update (no Play Store here, so the lookup
 * fails and the production build goes on), registers the device with the backend, checks it and
 * routes the user.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashStartTest {

    private final MockWebServer server = new MockWebServer();
    private boolean registrationFails;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.freshSingletons();
        Field billing = BillingManager.class.getDeclaredField("instance");
        billing.setAccessible(true);
        billing.set(null, null);
        server.setDispatcher(new Dispatcher() {
            @NonNull
            @Override
            public MockResponse dispatch(@NonNull RecordedRequest request) {
                if (request.getPath().endsWith("devices/add")) {
                    return registrationFails ? new MockResponse().setResponseCode(500)
                            : new MockResponse().setBody("{\"id\":4711}");
                }
                if (request.getPath().endsWith("devices/verify")) {
                    return new MockResponse().setBody("{\"status\":1}");
                }
                return new MockResponse().setBody("{}");
            }
        });
        server.start();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "a1b2c3d4");
    }

    @After
    public void tearDown() throws Exception {
        BaseConst.isProduction = false;
        server.shutdown();
    }

    /** The splash screen's graph as the DI component wires it, on a Retrofit that talks to the local server. */
    private ViewModelFactory screenGraph() {
        Context app = RuntimeEnvironment.getApplication();
        SettingsComponent sp = ((MLApp) app).getSp();
        Retrofit retrofit = AppTestSupport.retrofitFor(server);
        AppDatabase db = AppDatabaseFactory.create(() -> app).get();
        SplashRepoImpl repo = new SplashRepoImplFactory(() -> SplashApiServiceFactory.provideApiService(retrofit),
                () -> sp, () -> db, () -> app).get();
        SharedRepoImpl shared = new SharedRepoImpl(SharedApiServiceFactory.provideSharedApiService(retrofit), sp, app);
        return new ViewModelFactory(Collections.singletonMap(SplashViewModel.class,
                () -> (ViewModel) new SplashViewModelFactory(() -> repo, () -> shared, () -> sp, () -> app, () -> app).get()));
    }

    /** Starts the launcher activity; its splash screen gets the local server's graph once injected. */
    private MainActivity launch() {
        Application app = RuntimeEnvironment.getApplication();
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityPreCreated(@NonNull Activity activity, Bundle state) {
                ((FragmentActivity) activity).getSupportFragmentManager().registerFragmentLifecycleCallbacks(
                        new FragmentManager.FragmentLifecycleCallbacks() {
                            @Override
                            public void onFragmentPreCreated(@NonNull FragmentManager fm, @NonNull Fragment f, Bundle s) {
                                if (f instanceof SplashFragment) ((SplashFragment) f).viewModelFactory = screenGraph();
                            }
                        }, true);
            }
            @Override public void onActivityCreated(@NonNull Activity a, Bundle s) { }
            @Override public void onActivityStarted(@NonNull Activity a) { }
            @Override public void onActivityResumed(@NonNull Activity a) { }
            @Override public void onActivityPaused(@NonNull Activity a) { }
            @Override public void onActivityStopped(@NonNull Activity a) { }
            @Override public void onActivitySaveInstanceState(@NonNull Activity a, @NonNull Bundle s) { }
            @Override public void onActivityDestroyed(@NonNull Activity a) { }
        });
        // No Play Store here, so Play Core's update lookup fails; the production build goes on.
        BaseConst.isProduction = true;
        return Robolectric.buildActivity(MainActivity.class).setup().get();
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

    private RecordedRequest request(String path) throws InterruptedException {
        RecordedRequest sent = server.takeRequest(5, TimeUnit.SECONDS);
        while (sent != null && !sent.getPath().endsWith(path)) sent = server.takeRequest(5, TimeUnit.SECONDS);
        return sent;
    }

    @Test
    public void newUserRegistersDeviceAndLandsOnGetStarted() throws Exception {
        MLApp app = (MLApp) RuntimeEnvironment.getApplication();
        app.getSp().getSessionStore().setFcmToken("push-token-1");

        MainActivity activity = launch();

        assertTrue("Get Started not shown", await(() -> destination(activity) == R.id.getStartedFragment));
        RecordedRequest added = request("devices/add");
        assertNotNull("device not registered", added);
        String form = added.getBody().readUtf8();
        assertTrue(form, form.contains("apptype=1"));
        assertTrue(form, form.contains("lang=en"));
        assertTrue(form, form.contains("name=" + URLEncoder.encode(SystemUtilsKt.getDeviceName(), "UTF-8")));
        assertTrue(form, form.contains("referrer=push-token-1"));
        assertTrue(form, form.contains("mobiledeviceid=a1b2c3d4"));
        assertNotNull("device not verified", request("devices/verify"));
        assertEquals("4711", app.getSp().getSessionStore().getSessionId());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void registrationFailingWithAConnectionSaysServerDownAndGoesNowhere() throws Exception {
        registrationFails = true;
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi);

        MainActivity activity = launch();

        String serverDown = activity.getString(R.string.server_down);
        assertTrue("no server-down message", await(() -> serverDown.equals(ShadowToast.getTextOfLatestToast())));
        assertNotNull(request("devices/add"));
        assertEquals(R.id.splashFragment, destination(activity));
        for (RecordedRequest r; (r = server.takeRequest(200, TimeUnit.MILLISECONDS)) != null; ) {
            assertTrue("went on after a failed registration: " + r.getPath(), r.getPath().endsWith("devices/add"));
        }
        assertFalse(((MLApp) RuntimeEnvironment.getApplication()).getSp().getSettingsStore().isDeviceAdded());
    }

    @Test
    public void onboardedUserGoesOnToHome() throws Exception {
        SettingsComponent sp = ((MLApp) RuntimeEnvironment.getApplication()).getSp();
        sp.getSettingsStore().setFirstTimeApp(false);

        MainActivity activity = launch();

        Intent[] opened = new Intent[1];
        assertTrue("Home not opened", await(() -> (opened[0] = shadowOf(activity).getNextStartedActivity()) != null));
        assertEquals(HomeActivity.class.getName(), opened[0].getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertEquals(R.id.splashFragment, destination(activity));
        assertNotNull("device not verified", request("devices/verify"));
    }
}
