package com.dravinor.refactoring.features.onboarding.get_started;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModel;

import com.dravinor.R;
import com.dravinor.app.AppTestSupport;
import com.dravinor.app.MLApp;
import com.dravinor.refactoring.core.data.shared_repo.SharedRepoImpl;
import com.dravinor.refactoring.features.home_activity.HomeActivity;
import com.dravinor.refactoring.features.onboarding.get_started.data.GetStartedRepoImpl;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import app.di.SharedApiServiceFactory;
import app.onboarding.GetStartedApiServiceFactory;
import app.preferences.SettingsComponent;
import app.viewmodel.ViewModelFactory;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import retrofit2.Retrofit;

/**
 * "Sign in with Google" on the Get Started screen opens Google's sign-in; the account it returns
 * is sent to the backend and Home opens.
 */
@RunWith(RobolectricTestRunner.class)
public class GetStartedFragmentTest {

    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        AppTestSupport.freshSingletons();
        for (int i = 0; i < 4; i++) server.enqueue(new MockResponse().setBody("{}"));
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** The screen's graph as the DI component wires it, on a Retrofit that talks to the local server. */
    private ViewModelFactory screenGraph() {
        Context app = RuntimeEnvironment.getApplication();
        SettingsComponent sp = ((MLApp) app).getSp();
        Retrofit retrofit = AppTestSupport.retrofitFor(server);
        GetStartedRepoImpl repo = new GetStartedRepoImpl(GetStartedApiServiceFactory.provideApi(retrofit), sp, app);
        SharedRepoImpl shared = new SharedRepoImpl(SharedApiServiceFactory.provideSharedApiService(retrofit), sp, app);
        return new ViewModelFactory(Collections.singletonMap(GetStartedViewModel.class,
                () -> (ViewModel) GetStartedViewModelFactory.newInstance(repo, shared, sp)));
    }

    @Test
    public void googleSignInSendsEmailAndOpensHome() throws Exception {
        ((MLApp) RuntimeEnvironment.getApplication()).getSp().getSessionStore().setDeviceId("4711");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().registerFragmentLifecycleCallbacks(
                new FragmentManager.FragmentLifecycleCallbacks() {
                    @Override
                    public void onFragmentPreCreated(@NonNull FragmentManager fm, @NonNull Fragment f, Bundle state) {
                        ((GetStartedFragment) f).viewModelFactory = screenGraph();
                    }
                }, false);
        GetStartedFragment screen = new GetStartedFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();

        ((CheckBox) screen.requireView().findViewById(R.id.cbNews)).setChecked(true);
        screen.requireView().findViewById(R.id.btSigninWithGoogle).performClick();

        // Google's sign-in screen opens, and hands back the chosen account as it does.
        ShadowActivity shadowHost = shadowOf(host);
        Intent signIn = shadowHost.getNextStartedActivityForResult().intent;
        assertEquals(SignInHubActivity.class.getName(), signIn.getComponent().getClassName());
        GoogleSignInAccount account = GoogleSignInAccount.fromAccount(new Account("driver@example.com", "com.google"));
        shadowHost.receiveResult(signIn, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));

        RecordedRequest sent = server.takeRequest(5, TimeUnit.SECONDS);
        while (sent != null && !sent.getPath().endsWith("emails/addemail")) {
            sent = server.takeRequest(5, TimeUnit.SECONDS);
        }
        assertNotNull("no email sent", sent);
        String form = sent.getBody().readUtf8();
        assertTrue(form, form.contains("email=driver%40example.com"));
        assertTrue(form, form.contains("promotional=1"));
        assertTrue(form, form.contains("device_id=4711"));

        Intent opened = null;
        for (int i = 0; i < 100 && opened == null; i++) {
            ShadowLooper.idleMainLooper();
            opened = shadowHost.getNextStartedActivity();
            if (opened == null) Thread.sleep(20);
        }
        assertNotNull("Home not opened", opened);
        assertEquals(HomeActivity.class.getName(), opened.getComponent().getClassName());
    }
}
