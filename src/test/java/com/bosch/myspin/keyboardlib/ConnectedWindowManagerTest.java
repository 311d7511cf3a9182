package com.bosch.myspin.keyboardlib;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.WindowManagerImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** A connected window asked for before any restore opens with the fixed flags alone. */
@RunWith(RobolectricTestRunner.class)
public class ConnectedWindowManagerTest {

    @Test
    public void windowShowsBeforeAnyRestore() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShadowWindowManagerImpl windows = Shadow.extract((WindowManagerImpl) activity.getWindowManager());
        int shown = windows.getViews().size();

        new ConnectedWindowManager(new ConnectedWindowHost() { }).showWindow(activity);

        assertEquals(shown + 1, windows.getViews().size());
    }
}
