package app.subscription.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.dravinor.R;
import com.dravinor.app.AppTestSupport;
import com.dravinor.app.MLApp;
import com.dravinor.refactoring.features.home_activity.HomeActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;


/**
 * With the trial over and nothing bought, Home offers the subscription; unpaid billing unlocks
 * nothing, and the backend refuses a promo code.
 */
@RunWith(RobolectricTestRunner.class)
public class SubscribeDialogTest {

    @BeforeClass
    public static void backend() throws Exception {
        AppTestSupport.standIn();
    }

    @Before
    public void forgetSingletonsOfEarlierApplication() throws Exception {
        AppTestSupport.freshSingletons();
    }

    private static SubscribeDialog openSubscribeDialog() {
        ((MLApp) RuntimeEnvironment.getApplication()).getSp().getTimestampStore().setStartTime(0L);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra("open_subscription", true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();

        SubscribeDialog dialog = (SubscribeDialog)
                home.getSupportFragmentManager().findFragmentByTag("MLFreeTrialExpiredDialog");
        assertNotNull("subscribe dialog not shown", dialog);
        return dialog;
    }

    @Test
    public void expiredTrialShowsSubscribeDialogAndUnpaidPurchaseIsRefused() {
        SubscribeDialog dialog = openSubscribeDialog();
        HomeActivity home = (HomeActivity) dialog.requireActivity();
        dialog.requireView().findViewById(R.id.btnSubscribe).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(home.getString(R.string.purchase_is_not_ready), ShadowToast.getTextOfLatestToast());
        assertFalse(MLApp.getInstance().hasActiveSubscription());
    }

    @Test
    public void promoCodeTypedInTheDialogIsRefusedByTheBackend() throws Exception {
        // The first start registers the device with the backend.
        AppTestSupport.startApp();
        SubscribeDialog dialog = openSubscribeDialog();

        dialog.requireView().findViewById(R.id.tvPromoCode).performClick();
        Dialog promo = ShadowDialog.getLatestDialog();
        ((EditText) promo.findViewById(R.id.etPromoCode)).setText("SPRING24");
        promo.findViewById(R.id.btApply).performClick();

        Map<String, String> sent = AppTestSupport.sent("promo_code");
        assertNotNull("code not sent", sent);
        assertEquals("SPRING24", sent.get("promo_code"));
        String refused = dialog.getString(R.string.promo_code_wrong_msg);
        for (int i = 0; i < 250 && !refused.equals(ShadowToast.getTextOfLatestToast()); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertEquals(refused, ShadowToast.getTextOfLatestToast());
        assertFalse(MLApp.getInstance().hasActiveSubscription());
    }
}
