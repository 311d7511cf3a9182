package app.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.dravinor.app.AppTestSupport;
import com.dravinor.app.MLApp;
import com.dravinor.purchase.MLBillingManager;
import com.dravinor.purchase.model.MLInAppGBBRole;

import org.json.JSONException;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;


/**
 * A purchase that Play reports is stored under its product id where the role rules read it:
 * an old (deprecated) item gives the paid role until Play no longer lists it; a pending purchase
 * opens nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseRolesTest {

    private static final BillingResult OK =
            BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build();

    private MLApp app;

    @BeforeClass
    public static void backend() throws Exception {
        AppTestSupport.standIn();
    }

    @Before
    public void setUp() throws Exception {
        app = AppTestSupport.freshSingletons();
        AppTestSupport.freshBilling(app);
    }

    /** A purchase as Play's billing library hands it over (state 4 is Play's "pending"). */
    private static List<Purchase> playPurchase(String productId, int state) throws JSONException {
        return new ArrayList<>(Collections.singletonList(new Purchase("{\"orderId\":\"GPA.3391-0001\","
                + "\"packageName\":\"com.dravinor\",\"productId\":\"" + productId + "\","
                + "\"purchaseTime\":1700000000000,\"purchaseState\":" + state + ","
                + "\"purchaseToken\":\"token-" + productId + "\",\"acknowledged\":true}", "")));
    }

    @Test
    public void oldItemBoughtOnPlayGivesThePaidRoleUntilPlayNoLongerListsIt() throws Exception {
        BillingManager billing = BillingManager.getInstance(app);
        assertFalse(app.isAppAllowed());

        billing.onPurchasesUpdated(OK, playPurchase("com.dravinor.lifetime", 0));

        assertTrue(app.getSharedPreferences("MyPref", Context.MODE_PRIVATE)
                .getBoolean("com.dravinor.lifetime", false));
        assertEquals(MLInAppGBBRole.MLInAppItemOldPaid, MLBillingManager.getInstance().getPurchasedRole());
        assertTrue(app.hasPaidRole());
        assertTrue(app.isAppAllowed());
        assertTrue(app.hasActiveSubscription());
        Map<String, String> sent = AppTestSupport.sent("google_transaction");
        assertNotNull("purchase not reported to the backend", sent);
        assertEquals("com.dravinor.lifetime", sent.get("productid"));

        // Refunded or ended: Play's list comes back empty.
        billing.onPurchasesUpdated(OK, new ArrayList<>());

        assertFalse(app.hasPaidRole());
        assertFalse(app.isAppAllowed());
    }

    @Test
    public void pendingPurchaseOpensNothing() throws Exception {
        BillingManager.getInstance(app).onPurchasesUpdated(OK, playPurchase("com.pingloud.nov2022", 4));

        assertFalse(app.getSharedPreferences("MyPref", Context.MODE_PRIVATE)
                .getBoolean("com.pingloud.nov2022", false));
        assertFalse(app.isAppAllowed());
        assertFalse(app.hasActiveSubscription());
    }
}
