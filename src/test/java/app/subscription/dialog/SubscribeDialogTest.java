package app.subscription.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.dravinor.R;
import com.dravinor.app.AppTestSupport;
import com.dravinor.app.MLApp;
import com.dravinor.refactoring.features.home_activity.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;


/** With the trial over and nothing bought, Home offers the subscription; unpaid billing unlocks nothing. */
@RunWith(RobolectricTestRunner.class)
public class SubscribeDialogTest {

    @Before
    public void forgetSingletonsOfEarlierApplication() throws Exception {
        AppTestSupport.freshSingletons();
    }

    @Test
    public void expiredTrialShowsSubscribeDialogAndUnpaidPurchaseIsRefused() {
        ((MLApp) RuntimeEnvironment.getApplication()).getSp().getTimestampStore().setStartTime(0L);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra("open_subscription", true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();

        SubscribeDialog dialog = (SubscribeDialog)
                home.getSupportFragmentManager().findFragmentByTag("MLFreeTrialExpiredDialog");
        assertNotNull("subscribe dialog not shown", dialog);
        dialog.requireView().findViewById(R.id.btnSubscribe).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(home.getString(R.string.purchase_is_not_ready), ShadowToast.getTextOfLatestToast());
        assertFalse(MLApp.getInstance().hasActiveSubscription());
    }
}
