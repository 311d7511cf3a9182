package com.dravinor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The time spent in drive mode is reported to the backend. */
@RunWith(RobolectricTestRunner.class)
public class SessionTimeTest {

    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        AppTestSupport.freshSingletons();
        AppTestSupport.startBackend(server);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void driveSessionDurationIsSentToBackend() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"result\":1}"));

        MLApp.getInstance().logSessionTime("drive", "90");
        ShadowLooper.idleMainLooper();

        RecordedRequest sent = server.takeRequest(5, TimeUnit.SECONDS);
        assertNotNull("duration not sent", sent);
        assertEquals("/duration/add.json", sent.getPath());
        String form = sent.getBody().readUtf8();
        assertTrue(form, form.contains("mode=1"));
        assertTrue(form, form.contains("seconds=90"));
    }
}
