package com.dravinor.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import com.dravinor.R;
import com.dravinor.app.AppTestSupport;
import com.dravinor.app.MLApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import prefs.responder.GlobalPreferences;

/** A promo code entered on the subscription screen and accepted by the backend unlocks all packages. */
@RunWith(RobolectricTestRunner.class)
public class MLSubscriptionActivityTest {

    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        AppTestSupport.freshSingletons();
        ((MLApp) RuntimeEnvironment.getApplication()).getSp().getTimestampStore().setStartTime(0L);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        AppTestSupport.standIn();
    }

    @Test
    public void promoCodeAcceptedByBackendUnlocksAllPackages() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody("{\"result\":1}");
            }
        });
        // The stand-in backend never accepts a code; the test's own server does.
        AppTestSupport.pointAt(server);
        MLSubscriptionActivity screen = Robolectric.buildActivity(MLSubscriptionActivity.class).setup().get();
        assertFalse(MLApp.getInstance().hasActiveSubscription());

        screen.findViewById(R.id.btPromoCode).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etPromoCode)).setText("SPRING24");
        dialog.findViewById(R.id.btApply).performClick();

        RecordedRequest sent = server.takeRequest(5, TimeUnit.SECONDS);
        while (sent != null && !sent.getPath().startsWith("/promotions/")) {
            sent = server.takeRequest(5, TimeUnit.SECONDS);
        }
        assertNotNull("code not sent", sent);
        assertEquals("/promotions/verify.json", sent.getPath());
        assertTrue(sent.getBody().readUtf8().contains("promo_code=SPRING24"));
        for (int i = 0; i < 250 && !screen.isFinishing(); i++) {
            ShadowLooper.idleMainLooper();
            if (!screen.isFinishing()) Thread.sleep(20);
        }
        assertTrue(GlobalPreferences.getInstance(screen).isAllowedAllPackageFromBackend());
        assertTrue(MLApp.getInstance().hasActiveSubscription());
        assertTrue(screen.isFinishing());
    }
}
