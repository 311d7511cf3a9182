package com.dravinor.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dravinor.app.MLApp;
import com.dravinor.email.model.EmailAccount;
import com.dravinor.purchase.billing.PurchaseHelper;
import com.dravinor.purchase.billing.PurchaseInventory;
import com.dravinor.purchase.billing.PurchaseResult;
import com.dravinor.purchase.model.MLInAppItem;
import com.gpit.android.async.AsyncCallback;

import java.util.List;

import app.device.DeviceUtils;

/**
 * Helper of the older accounts screen: removes an email account and reads the store state of
 * products. Product data comes from what the billing manager has loaded (MLInAppItem); a product
 * it has not confirmed as bought counts as not purchased.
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
     * Answers on the main thread. The result fails when offline; otherwise the inventory holds
     * every listed SKU the app knows, with its price and purchase state.
     */
    public static void queryPurchases(boolean details, List<String> inAppSkus, List<String> subscriptionSkus,
                                      PurchaseHelper.PurchaseQueryListener listener) {
        final PurchaseInventory inventory = new PurchaseInventory();
        final boolean online = isOnline();
        if (online) {
            addItems(inventory, inAppSkus);
            addItems(inventory, subscriptionSkus);
        }
        final PurchaseResult result = online ? new PurchaseResult(0, "OK") : new PurchaseResult(2, "Service unavailable");
        new Handler(Looper.getMainLooper()).post(() -> listener.onQueryFinished(result, inventory));
    }

    private static void addItems(PurchaseInventory inventory, List<String> skus) {
        if (skus == null) return;
        for (String sku : skus) {
            MLInAppItem item = MLInAppItem.valuesOf(sku);
            if (item == null) continue;
            inventory.put(sku, new PurchaseInventory.Item(item.getPrice(), item.getPrice(), item.isPurchased()));
        }
    }

    /**
     * The account has no record on a server, so there is nothing to remove remotely: the callback
     * gets this remover at once and the caller drops the account from its store.
     */
    public void execute(final AsyncCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onComplete(EmailAccountRemover.this));
    }

    public EmailAccount getAccount() {
        return account;
    }
}
