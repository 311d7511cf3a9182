package app.purchase;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.common.collect.ImmutableList;
import com.dravinor.app.MLApp;
import com.dravinor.purchase.model.MLInAppGBBRole;
import com.dravinor.purchase.model.MLInAppItem;

import api.AddFeatureRequest;
import api.CancelSubscriptionRequest;
import api.GoogleTransactionRequest;

import broadcast.LocalBroadcaster;
import app.core.AppConstants;
import app.log.Logger2;
import app.network.ApiCallbackBase;
import app.ratingprompt.BaseActivity2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;

/**
 * Handles all the interactions with Play Store (via Billing library), maintains connection to
 * it through BillingClient and caches temporary states/data if needed
 *
 */
public class BillingManager implements PurchasesUpdatedListener, ConsumeResponseListener {

    private static BillingManager instance;
    private final BillingClient billingClient;

    private Activity activity;
    private BaseActivity2 uiCallback;

    private int pendingCount = 0;
    List<Purchase> purchases;
    BillingResult lastBillingResult;

    private String pendingSku;

    private InventoryListener inventoryListener;
    private final List<ProductDetails> productDetailsList = new ArrayList<>();

    private BillingManager(Context context) {
        Logger2.debug("ML_IN_APP", "initializing...");

        billingClient = BillingClient.newBuilder(context)
                .setListener(this)
                .enablePendingPurchases().build();

        billingClient.startConnection(new BillingClientStateListener() {

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                Logger2.debug("ML_IN_APP", "onBillingSetupFinished: " + billingResult);
                querySkuDetailsAsync();
                queryPurchasesAsync();
            }

            @Override
            public void onBillingServiceDisconnected() {
                Logger2.debug("ML_IN_APP", "onBillingServiceDisconnected");
            }
        });
    }

    private synchronized void handlePurchaseUpdate(BillingResult br, List<Purchase> purchases) {
        // Purchase list has arrived. Adjust inventory and general status.
        updateInventory(br, purchases);

        // Check if we are currently trying to purchase something
        boolean ongoingPurchaseFound = false;
        if (purchases != null && !purchases.isEmpty()) {
            for (Purchase p : purchases) {
                acknowledgePurchase(p);
                if (pendingSku != null && p.getProducts().contains(pendingSku)) {
                    ongoingPurchaseFound = true;
                    Logger2.debug("ML_IN_APP", "Purchase Succeed: " + purchases);
                    onPurchaseSucceeded(purchases);
                }
            }
        }

        if (pendingSku != null && !ongoingPurchaseFound) {
            Logger2.debug("ML_IN_APP", "Purchase Failed: " + purchases);
            onPurchaseFailed(pendingSku);
        }
        pendingSku = null;
    }

    /**
     * Checks that billingClient is connected, that product details are loaded if required and
     * that there is no pending purchase.
     *
     * @return {@code true} if processable, {@code false} if not
     */
    private boolean isBillingReady(boolean productDetailReady, boolean cancelPendingPurchase) {
        if (billingClient == null || !billingClient.isReady()) {
            Logger2.debug("ML_IN_APP", "billingClient is not ready: " + billingClient);
            return false;
        }
        if (productDetailReady && productDetailsList.isEmpty()) {
            Logger2.debug("ML_IN_APP", "Product Details is not retrieved yet");
            return false;
        }
        if (pendingSku != null) {
            Logger2.warning("ML_IN_APP", "Pending purchase: " + pendingSku);
            return false;
        }

        return true;
    }

    /**
     * Handle a callback that in-app purchases were loaded from the Billing library
     */
    private void onInAppPurchasesLoaded(BillingResult billingResult, List<Purchase> purchases) {
        lastBillingResult = billingResult;
        if (this.purchases == null) {
            this.purchases = purchases;
        } else {
            this.purchases.addAll(purchases);
        }
        onPurchasesUpdated(lastBillingResult, this.purchases);
    }

    /**
     * Handle a callback that subscription purchases were loaded from the Billing library,
     * then query the in-app purchases
     *
     * @param purchases purchase list which contain auto renewing subscriptions
     */
    private void onSubsPurchasesLoaded(BillingResult billingResult, List<Purchase> purchases) {
        lastBillingResult = billingResult;
        this.purchases = purchases;
        billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType("inapp").build(),
                this::onInAppPurchasesLoaded
        );
    }

    /**
     * Handle a callback that in-app sku details were retrieved.
     */
    private void onInAppDetailsLoaded(BillingResult subsBillingResult,
                                      BillingResult inAppBillingResult,
                                      List<ProductDetails> list) {
        Logger2.debug("ML_IN_APP", "inApp billingResult = " + inAppBillingResult
            + ", Product Details: " + list);

        productDetailsList.addAll(list);

        assignProductDetails(subsBillingResult, productDetailsList);

        notifySkuDetailsUpdated();

        if (inventoryListener != null) {
            inventoryListener.onSuccess();
        }
    }

    /**
     * Handles a callback that subscription sku details were retrieved.
     */
    private void onSubsDetailsLoaded(List<QueryProductDetailsParams.Product> skuList,
                                     BillingResult billingResult,
                                     final List<ProductDetails> skuDetailsList) {
        Logger2.debug("ML_IN_APP", "Subs billingResult = " + billingResult
                + ", Product Details: " + skuDetailsList);
        productDetailsList.clear();
        productDetailsList.addAll(skuDetailsList);

        skuList.clear();
        for (String inAppSku : MLInAppItem.getManagedProducts(false)) {
            skuList.add(
                    QueryProductDetailsParams.Product.newBuilder().setProductId(inAppSku).setProductType("inapp").build());
        }

        QueryProductDetailsParams querySkuDetailsParams = QueryProductDetailsParams.newBuilder().setProductList(skuList).build();
        billingClient.queryProductDetailsAsync(
                querySkuDetailsParams,
                (br, skuDetailsList1) -> onInAppDetailsLoaded(billingResult, br, skuDetailsList1));
    }

    /**
     * Send a message to UI thread if a purchase is consumed
     */
    private void notifyConsumeSucceeded() {
        sendCallback("consume_succeed");
        if (uiCallback != null) {
            uiCallback.runOnUiThread(() -> notifyConsumeSucceededUi());
        }
    }

    /**
     * Send a message to UI thread if a purchase has failed
     *
     * @param sku id of the purchased sku
     */
    private void onPurchaseFailed(String sku) {
        sendCallback("puchase_failed");
        if (uiCallback != null) {
            uiCallback.runOnUiThread(() -> notifyPurchaseFailedUi(sku));
        }
    }

    /**
     * Send a message to UI thread if a purchase is completed
     *
     * @param purchases which are successfully purchased
     */
    private void onPurchaseSucceeded(List<Purchase> purchases) {
        sendCallback("puchase_succeed");
        if (uiCallback != null) {
            uiCallback.runOnUiThread(() -> notifyPurchaseSucceededUi(purchases));
        }
    }

    /**
     * Notify UI callback that a purchase has been consumed
     */
    private void notifyConsumeSucceededUi() {
        uiCallback.onConsumeSucceeded();
    }

    /**
     * Notify UI thread of failed purchase
     *
     * @param sku id of the purchased sku
     */
    private void notifyPurchaseFailedUi(String sku) {
        uiCallback.onPurchaseFailed(sku);
    }

    /**
     * Notify UI thread of successful purchase
     */
    private void notifyPurchaseSucceededUi(List list) {
        uiCallback.onPurchaseSucceeded(list);
    }

    /**
     * Send a message to UI thread if inventory is updated
     */
    private void notifyPurchaseUpdated() {
        sendCallback("puchase_updated");
        if (uiCallback != null) {
            uiCallback.runOnUiThread(() -> notifyPurchaseUpdatedUi());
        }
    }

    /**
     * Send a message to UI thread skuDetails is updated
     */
    private void notifySkuDetailsUpdated() {
        sendCallback("sku_details_updated");
        if (uiCallback != null) {
            uiCallback.runOnUiThread(() -> notifySkuDetailsUpdatedUi());
        }
    }

    /**
     * Notify UI callback that the inventory has been updated.
     */
    private void notifyPurchaseUpdatedUi() {
        uiCallback.onPurchasesUpdated();
    }

    /**
     * Notify UI callback that there's new sku data.
     */
    private void notifySkuDetailsUpdatedUi() {
        uiCallback.onProductDetailsUpdated();
    }


    private synchronized void assignProductDetails(BillingResult billingResult, List<ProductDetails> skuDetailsList) {
        if (skuDetailsList != null) {
            for (ProductDetails skuDetails: skuDetailsList) {
                String sku = skuDetails.getProductId();
                MLInAppItem inAppItem = MLInAppItem.valuesOf(sku);
                if (inAppItem != null) {
                    inAppItem.setProductDetails(skuDetails);
                } else {
                    Logger2.warning("ML_IN_APP", "None registered sku: " + sku);
                }
            }
        }
    }

    private synchronized void updateInventory(BillingResult billingResult, List<Purchase> purchases) {
        if (purchases != null && !purchases.isEmpty()) {
            if (AppConstants.analyticsEnabled) {
                consumePurchase(MLInAppItem.MLTestInAppItem.id);
            }

            pendingCount = 0;
            for (MLInAppItem item : MLInAppItem.values()) {
                item.showLog(false);
                Purchase purchase = findPurchase(purchases, item.id);
                if (purchase != null) {
                    Logger2.debug("ML_IN_APP", "User has already purchased item: " + item.id + ", purchase = " + purchase);
                    if (!item.isPurchased()) {
                        // Update only the first time if already purchased
                        pendingCount++;
                        item.setPurchased(true, purchase);

                        new GoogleTransactionRequest(MLApp.getInstance(), purchase)
                                .execute(new ApiCallbackBase<GoogleTransactionRequest>(MLApp.getInstance()) {
                                    @Override
                                    public void onSuccess(GoogleTransactionRequest request) {
                                        // If not subscription item, try InApp Purchase
                                        if (!item.isSubscription) {
                                            new AddFeatureRequest(MLApp.getInstance(), item)
                                                    .execute(new ApiCallbackBase<AddFeatureRequest>(MLApp.getInstance()) {
                                                        @Override
                                                        public void onSuccess(AddFeatureRequest response) {
                                                            pendingCount--;
                                                            MLApp.getInstance().logAnalyticsEvent("Purchase", "InApp Purchase Resumed", item.id);
                                                            Logger2.debug("ML_IN_APP", "InApp Purchase Resumed: " + item.id);

                                                            if (pendingCount == 0) {
                                                                notifyPurchaseUpdated();
                                                            }
                                                        }

                                                    });
                                        } else {
                                            pendingCount--;
                                            MLApp.getInstance().logAnalyticsEvent("Purchase", "InApp Purchase Resumed", item.id);
                                            Logger2.debug("ML_IN_APP", "InApp Purchase Resumed: " + item.id);

                                            if (pendingCount == 0) {
                                                notifyPurchaseUpdated();
                                            }
                                        }
                                    }
                                });
                    }
                } else {
                    if (!AppConstants.analyticsEnabled) {
                        item.setPurchased(false, null);
                    }
                    Logger2.verbose("ML_IN_APP", "User hasn't purchased item: " + item.id);
                }
            }

            if (pendingCount == 0) {
                notifyPurchaseUpdated();
            }

            Logger2.debug("ML_IN_APP", "Initial inventory query finished; enabling main UI.");
        } else {
            // Inventory contains no purchase information
            // Unset all purchases
            if (!AppConstants.analyticsEnabled) {
                for (MLInAppItem item : MLInAppItem.values()) {
                    item.setPurchased(false, null);
                }
            }
            notifyPurchaseUpdated();
        }
    }

    private void sendCallback(String callback) {
        this.broadcastPurchaseCallback(callback, null, null);
    }

    private void broadcastPurchaseCallback(String callback, String key, Serializable object) {
        Intent intent = new Intent("purchase_callback");
        intent.putExtra("purchase_callback_name", callback);
        if (key != null) {
            intent.putExtra(key, object);
        }
        LocalBroadcaster.getInstance(activity).sendBroadcast(intent);
    }

    private void cancelOldSubscriptions(Purchase purchase) {
        for (MLInAppGBBRole gbbRole: MLInAppGBBRole.values()) {
            if (gbbRole.isRealGBBItem()) {
                final MLInAppItem item = gbbRole.getInAppItem();
                if (item.isPurchased() && !purchase.getProducts().contains(item.id)) {
                    Logger2.info("ML_IN_APP", "Trying to cancel old subscription: " + item.getDetails());
                    new CancelSubscriptionRequest(MLApp.getInstance(), item.getDetails())
                            .execute(new ApiCallbackBase<CancelSubscriptionRequest>(MLApp.getInstance()) {
                                @Override
                                public void onSuccess(CancelSubscriptionRequest response) {
                                    Logger2.info("ML_IN_APP", "Automatically canceled old subscription: " + item.getDetails());
                                }
                            });
                }
            }
        }
    }

    /**
     * Returns the instance of in app purchases billing manager
     *
     * @param context    of the main app
     * @return the instance of in app billing manager
     */
    public static BillingManager getInstance(Context context) {
        if (instance == null) {
            instance = new BillingManager(context);
        }

        if (context instanceof BaseActivity2) {
            instance.uiCallback = (BaseActivity2) context;
        }

        if (context instanceof Activity) {
            instance.activity = (Activity) context;
        }
        return instance;
    }

    /**
     * Finds purchased sku inside purchase list
     * @param purchases purchase list which contain auto renewing subscriptions
     * @param sku sku id to be searched
     * @return the completed purchase containing the sku, or {@code null} if there is none
     */
    private Purchase findPurchase(List<Purchase> purchases, String sku) {
        if (purchases == null) {
            return null;
        }

        for (Purchase item : purchases) {
            if (item.getPurchaseState() == Purchase.PurchaseState.PURCHASED
                    && item.getProducts().contains(sku)) {
                return item;
            }
        }

        return null;
    }

    /**
     * Acknowledges the purchase if it is purchased but not acknowledged yet.
     *
     * @param p Purchase to acknowledge
     */
    private void acknowledgePurchase(Purchase p) {
        if (p.getPurchaseState() == Purchase.PurchaseState.PURCHASED && !p.isAcknowledged()) {
            Logger2.debug("ML_IN_APP", "purchase is not acknowledged: " + p);

            AcknowledgePurchaseParams ackPurchase = AcknowledgePurchaseParams
                    .newBuilder()
                    .setPurchaseToken(p.getPurchaseToken())
                    .build();
            billingClient.acknowledgePurchase(ackPurchase, billingResult -> {
                onAcknowledgeResult(p, billingResult);
            });
        }
    }

    private void onAcknowledgeResult(Purchase p, BillingResult br) {
        Logger2.debug("ML_IN_APP", "onAcknowledgePurchaseResponse: billingResult = " + br.getResponseCode());
        if (br.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // acknowledged
            cancelOldSubscriptions(p);
        }
    }

    /**
     * Start a launch of a purchase flow. Note that activity should not be null
     *
     * @param sku SKU id
     */
    public BillingResult launchBillingFlow(String sku) {
        Logger2.debug("ML_IN_APP", "Start launch billing flow: " + sku);

        // Verify still connected to billing and all data loaded
        if (!isBillingReady(true, true)) {
            return null;
        }

        ProductDetails productDetails =
                Objects.requireNonNull(MLInAppItem.valuesOf(sku)).getProductDetails();
        if (productDetails == null) {
            Logger2.debug("ML_IN_APP", "Product Details is not retrieved yet for " + sku);
            return null;
        }

        pendingSku = sku;

        String offerToken = productDetails.getSubscriptionOfferDetails().get(0).getOfferToken();
        ImmutableList productDetailsParamsList =
                ImmutableList.of(
                        BillingFlowParams.ProductDetailsParams.newBuilder()
                                .setProductDetails(productDetails)
                                .setOfferToken(offerToken)
                                .build()
                );

        BillingFlowParams billingFlowParams =
                BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .build();

        BillingResult br = billingClient.launchBillingFlow(activity, billingFlowParams);

        return br;
    }

    /**
     * Asynchronously execute query for all subscription and in-app purchases.
     */
    public synchronized boolean queryPurchasesAsync() {
        if (!isBillingReady(false, false)) {
            return false;
        } else {
            Logger2.debug("ML_IN_APP", "start queryPurchaseAsync");
        }
        billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType("subs").build(),
                this::onSubsPurchasesLoaded);

        return true;
    }

    /**
     * Callback for Play Billing Library when the purchase list is updated or resumed with new
     * information.
     */
    @Override
    public synchronized void onPurchasesUpdated(BillingResult billingResult, final List<Purchase> purchases) {
        Logger2.debug("ML_IN_APP", "onPurchasesUpdated: " +
                "buillingResult = " + billingResult +
                ", Purchases = " + purchases);
        if ((billingResult.getResponseCode()) != BillingClient.BillingResponseCode.OK
                || purchases == null) {
            if ((billingResult.getResponseCode()) == BillingClient.BillingResponseCode.USER_CANCELED) {
                Logger2.debug("ML_IN_APP", "Purchase Failed: User canceled");
            } else {
                Logger2.warning("ML_IN_APP", "Purchase Failed: error codes = " + billingResult.getResponseCode());
            }
        }

        List<Purchase> _purchases = purchases;
        // Simulate a purchase of the pending sku when no purchase was returned
        if ((purchases == null || purchases.isEmpty()) && AppConstants.analyticsEnabled && pendingSku != null) {
            try {
                Purchase purchase = new Purchase("{ \n" +
                        "   \"orderId\":\"12999763169054705758.1371079406387615\", \n" +
                        "   \"packageName\":\"" + MLApp.getInstance().getApplicationInfo().packageName + "\"," + "\n" +
                        "   \"productId\":\"" + pendingSku + "\"," + "\n" +
                        "   \"purchaseTime\":1345678900000,\n" +
                        "   \"purchaseState\":1,\n" +
                        "   \"developerPayload\":\"bGoa+V7g/yqDXvKRqq+JTFn4uQZbPiQJo4pf9RzJ\",\n" +
                        "   \"purchaseToken\":\"rojeslcdyyiapnqcynkjyyjh\"\n" +
                        " }", "");
                _purchases = new ArrayList<>();
                _purchases.add(purchase);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        handlePurchaseUpdate(billingResult, _purchases);
    }

    @Override
    public void onConsumeResponse(BillingResult billingResult, String s) {
        notifyConsumeSucceeded();
    }

    /**
     * Work on consuming a purchase at the communication interface level
     *
     * @param sku id that is passed as the token of the purchase to consume
     * @return {@code true} if the consume request was sent, {@code false} if not
     */
    public boolean consumePurchase(String sku) {

        // Verify still connected to billing and all data loaded
        if (!isBillingReady(true, false)) {
            return false;
        }

        ConsumeParams consumeParams =
                ConsumeParams.newBuilder()
                        .setPurchaseToken(sku)
                        .build();

        billingClient.consumeAsync(consumeParams, this);
        return true;
    }

    /**
     * In-app Purchases -Items
     * Asynchronous execution of sku details query for all managed inapp and subscriptions product.
     */
    public synchronized boolean querySkuDetailsAsync() {
        Logger2.debug("ML_IN_APP", "start querySkuDetailsAsync");
        if (!isBillingReady(false, false)) {
            if (inventoryListener != null) {
                inventoryListener.onFailure(new Exception("billingClient is not ready"));
            }
            return false;
        }

        List<QueryProductDetailsParams.Product> skuList = new ArrayList<>();
        for (String id : MLInAppItem.getSubscriptions(false)) {
            skuList.add(
                    QueryProductDetailsParams.Product.newBuilder().setProductId(id).setProductType("subs").build());
        }

        QueryProductDetailsParams querySkuDetailsParams = QueryProductDetailsParams.newBuilder().setProductList(skuList).build();
        billingClient.queryProductDetailsAsync(
                querySkuDetailsParams,
                (br, skuDetailsList) -> onSubsDetailsLoaded(skuList, br, skuDetailsList));

        return true;
    }

    /**
     * Set the observer for inventory
     *
     * @param listener Inventory listener to set
     */
    public void setInventoryListener(InventoryListener listener) {
        inventoryListener = listener;
        if (billingClient.isReady()) {
            querySkuDetailsAsync();
        } else {
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                    querySkuDetailsAsync();
                }

                @Override
                public void onBillingServiceDisconnected() {
                    inventoryListener.onFailure(new Exception("Billing Client connection Fail"));
                }
            });
        }
    }

    /**
     * Restore purchase
     */
    public void restorePurchases() {
        if (billingClient.isReady()) {
            queryPurchasesAsync();
        } else {
            // connect to Google Play, restore purchases
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                    queryPurchasesAsync();
                }

                @Override
                public void onBillingServiceDisconnected() {
                }
            });
        }
    }

}
