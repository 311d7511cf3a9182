package com.dravinor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** The time spent in drive mode is reported to the backend. */
@RunWith(RobolectricTestRunner.class)
public class SessionTimeTest {

    @BeforeClass
    public static void backend() throws Exception {
        AppTestSupport.standIn();
    }

    @Before
    public void setUp() throws Exception {
        AppTestSupport.freshSingletons();
        // The first start registers the device with the backend.
        AppTestSupport.startApp();
    }

    @Test
    public void driveSessionDurationIsSentToBackend() throws Exception {
        MLApp.getInstance().logSessionTime("drive", "90");

        Map<String, String> sent = AppTestSupport.sent("session_duration");
        assertNotNull("duration not sent", sent);
        assertEquals("1", sent.get("mode"));
        assertEquals("90", sent.get("seconds"));
    }
}
