package com.dravinor.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dravinor.app.AppTestSupport;
import com.dravinor.app.MLApp;
import com.dravinor.purchase.MLBillingManager.MLTrialStatus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.database.AppSettings;
import app.preferences.TimestampFlagStore;

/**
 * The trial time that the device check stores through the injected preferences is what the
 * billing rules read back: it opens the app while it lasts and not after.
 */
@RunWith(RobolectricTestRunner.class)
public class TrialAccessTest {

    private final MLBillingManager billing = MLBillingManager.getInstance();

    /** Each test gets a new Application, while the app keeps AppSettings for its whole process. */
    @Before
    public void forgetSettingsOfEarlierApplication() throws Exception {
        AppTestSupport.freshSingletons();
    }

    private TimestampFlagStore trialStore() {
        return ((MLApp) RuntimeEnvironment.getApplication()).getSp().getTimestampStore();
    }

    @Test
    public void freshTrialGivesAccessWithoutPurchase() {
        trialStore().setStartTime(1_209_600L);

        assertEquals(MLTrialStatus.MLTrialStarted, billing.getTrialStatus());
        assertTrue(billing.hasAccess(true));
        assertFalse(billing.hasAccess(false));
    }

    @Test
    public void trialStatusFollowsTheRemainingSeconds() {
        trialStore().setStartTime(86_400L);
        assertEquals(MLTrialStatus.MLTrialInProgress, billing.getTrialStatus());

        trialStore().setStartTime(999L);
        assertEquals(MLTrialStatus.MLTrialExpired, billing.getTrialStatus());
    }

    @Test
    public void noTrialTimeAndNoPurchaseMeansNoAccess() {
        trialStore().setStartTime(0L);

        assertEquals(MLTrialStatus.MLTrialExpired, billing.getTrialStatus());
        assertFalse(billing.hasAccess(true));
    }
}
