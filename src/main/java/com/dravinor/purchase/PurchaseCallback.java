package com.dravinor.purchase;

import com.dravinor.purchase.billing.PurchaseInventory;
import com.dravinor.purchase.billing.PurchaseResult;

/** Told when a purchase flow has ended, with the store's answer and the updated inventory. */
public interface PurchaseCallback {
    void onPurchaseFinished(PurchaseResult result, PurchaseInventory inventory, boolean openPrimeFragment);
}
