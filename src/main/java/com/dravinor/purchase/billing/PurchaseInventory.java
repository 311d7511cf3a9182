package com.dravinor.purchase.billing;

import java.util.HashMap;
import java.util.Map;

/** Store data of the queried products, by SKU. */
public class PurchaseInventory {

    /** One product: its price as a number string and as the store shows it. */
    public static class Item {
        private final String price;
        private final String localizedPrice;
        private final boolean purchased;

        public Item(String price, String localizedPrice, boolean purchased) {
            this.price = price;
            this.localizedPrice = localizedPrice;
            this.purchased = purchased;
        }

        public String getPrice() {
            return price;
        }

        public String getLocalizedPrice() {
            return localizedPrice;
        }

        public boolean isPurchased() {
            return purchased;
        }
    }

    private final Map<String, Item> items = new HashMap<>();

    public void put(String sku, Item item) {
        items.put(sku, item);
    }

    /** A product that was not queried gives an item without prices, not purchased. */
    public Item getPurchase(String sku) {
        Item item = items.get(sku);
        return item != null ? item : new Item(null, null, false);
    }
}
