package com.dravinor.purchase.billing;

import java.util.HashMap;
import java.util.Map;

/** Store data of the queried products, by SKU. */
public class PurchaseInventory {

    /** One product: its price as a number string and as the store shows it. */
    public static class Item {
        private final String price;
        private final String localizedPrice;

        public Item(String price, String localizedPrice) {
            this.price = price;
            this.localizedPrice = localizedPrice;
        }

        public String getPrice() {
            return price;
        }

        public String getLocalizedPrice() {
            return localizedPrice;
        }
    }

    private final Map<String, Item> items = new HashMap<>();

    public void put(String sku, Item item) {
        items.put(sku, item);
    }

    /** A product that was not queried gives an item without prices. */
    public Item getPurchase(String sku) {
        Item item = items.get(sku);
        return item != null ? item : new Item(null, null);
    }
}
