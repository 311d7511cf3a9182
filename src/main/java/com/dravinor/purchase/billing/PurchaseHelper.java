package com.dravinor.purchase.billing;

/** Callback types of the older purchase screens. */
public final class PurchaseHelper {

    private PurchaseHelper() {
    }

    /** Told the result of a product query. */
    public abstract static class PurchaseQueryListener {
        public abstract void onQueryFinished(PurchaseResult result, PurchaseInventory inventory);
    }
}
