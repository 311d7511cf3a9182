package com.dravinor.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.dravinor.app.MLApp;
import com.dravinor.email.model.EmailAccount;
import com.dravinor.purchase.billing.PurchaseHelper;
import com.dravinor.purchase.billing.PurchaseInventory;
import com.dravinor.purchase.billing.PurchaseResult;
import com.gpit.android.async.AsyncCallback;

import java.util.ArrayList;
import java.util.List;

import app.device.DeviceUtils;

/**
 * Helper of the older accounts screen: removes an email account and asks Play's billing client
 * for the store prices of products.
 */
public class EmailAccountRemover {

    private final Context context;
    private final EmailAccount account;

    public EmailAccountRemover(Context context, EmailAccount account) {
        this.context = context;
        this.account = account;
    }

    public static boolean isOnline() {
        return DeviceUtils.isNetworkConnected(MLApp.getInstance());
    }

    /**
     * Answers on the main thread. When the billing client cannot connect, the result carries its
     * response code and there is no inventory; otherwise the inventory holds the prices the store
     * gave for the listed products.
     */
    public static void queryPurchases(boolean details, final List<String> inAppSkus, final List<String> subscriptionSkus,
                                      final PurchaseHelper.PurchaseQueryListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        final BillingClient client = BillingClient.newBuilder(MLApp.getInstance())
                .setListener((result, purchases) -> { })
                .enablePendingPurchases().build();
        client.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult setup) {
                if (setup.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                    client.endConnection();
                    main.post(() -> listener.onQueryFinished(
                            new PurchaseResult(setup.getResponseCode(), setup.getDebugMessage()), null));
                    return;
                }
                final PurchaseInventory inventory = new PurchaseInventory();
                queryPrices(client, BillingClient.ProductType.INAPP, inAppSkus, inventory, () ->
                        queryPrices(client, BillingClient.ProductType.SUBS, subscriptionSkus, inventory, () -> {
                            client.endConnection();
                            main.post(() -> listener.onQueryFinished(new PurchaseResult(0, "OK"), inventory));
                        }));
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    private static void queryPrices(BillingClient client, String type, List<String> skus,
                                     PurchaseInventory inventory, Runnable then) {
        if (skus == null || skus.isEmpty()) {
            then.run();
            return;
        }
        List<QueryProductDetailsParams.Product> products = new ArrayList<>();
        for (String sku : skus) {
            products.add(QueryProductDetailsParams.Product.newBuilder().setProductId(sku).setProductType(type).build());
        }
        client.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(products).build(),
                (result, detailsList) -> {
                    for (ProductDetails details : detailsList) {
                        ProductDetails.PricingPhase phase = firstPhase(details);
                        if (phase != null) {
                            inventory.put(details.getProductId(), new PurchaseInventory.Item(
                                    String.valueOf(phase.getPriceAmountMicros() / 1e6), phase.getFormattedPrice()));
                        } else if (details.getOneTimePurchaseOfferDetails() != null) {
                            ProductDetails.OneTimePurchaseOfferDetails offer = details.getOneTimePurchaseOfferDetails();
                            inventory.put(details.getProductId(), new PurchaseInventory.Item(
                                    String.valueOf(offer.getPriceAmountMicros() / 1e6), offer.getFormattedPrice()));
                        }
                    }
                    then.run();
                });
    }

    private static ProductDetails.PricingPhase firstPhase(ProductDetails details) {
        if (details.getSubscriptionOfferDetails() == null || details.getSubscriptionOfferDetails().isEmpty()) {
            return null;
        }
        List<ProductDetails.PricingPhase> phases =
                details.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList();
        return phases.isEmpty() ? null : phases.get(0);
    }

    /**
     * Removes the account and its stored mail from the app's database, then hands this remover to
     * the callback on the main thread.
     */
    public void execute(final AsyncCallback callback) {
        MLApp.getInstance().getAccountStore().removeAccount(account.getName());
        new Handler(Looper.getMainLooper()).post(() -> callback.onComplete(EmailAccountRemover.this));
    }

    public EmailAccount getAccount() {
        return account;
    }
}
