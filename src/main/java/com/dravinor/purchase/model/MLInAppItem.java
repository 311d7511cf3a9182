/*
 * Lists store product ids with default prices, resource ids and flags, and static helpers filter
 * those ids into lists by kind and by whether they are flagged deprecated. Purchase state is
 * stored in AppSettings preferences under keys built from the id: a boolean under the bare id, a
 * timestamp under id plus "_subscribed_time", and Gson JSON of a Purchase under id plus
 * "_details". setProductDetails keeps ProductDetails in memory on the constant, and getPrice and
 * getPriceMicros read it, preferring a one-month pricing phase. setPurchased writes those keys,
 * commits and then logs the item.
 */
package com.dravinor.purchase.model;

import android.content.SharedPreferences;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetails.PricingPhase;
import com.android.billingclient.api.Purchase;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dravinor.R;

import app.log.Logger2;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import app.database.AppSettings;

import app.core.ErrorLogger;

import app.util.DateFormatter;

public enum MLInAppItem {
    MLNoneInAppItem("android.none.purchased", false, 0, 0, R.drawable.ic_inapp_facebook),
    MLTestInAppItem("android.test.purchased", false, 1.99f, 0, R.drawable.ic_inapp_facebook),

    MLSubscriptionNov2022AllTime("com.pingloud.nov2022", true, 3.49f, 0, 0),

    MLSubscriptionJuly2023ReferralLink("com.pingloud.july2023", true, 1f, 0, 0),

    @Deprecated MLSubscriptionGBBGood2020("com.ping.good.2020", true, 1f, 0, 0),
    @Deprecated MLSubscriptionGBBBetter2020("com.ping.better.2020", true, 1f, 0, 0),
    @Deprecated MLSubscriptionGBBBest2020("com.ping.best.2020", true, 1f, 0, 0),
    @Deprecated MLSubscriptionGBBBetterDiscounted2021("com.ping.better.discount.2021", true, 3.20f, 0, 0),
    @Deprecated MLSubscriptionGBBBestDiscounted2021("com.ping.best.discount.2021", true, 5.60f, 0, 0),

    @Deprecated MLSubscriptionTelematicsMonthly2020_Deprecated("ping.telematics.monthly.2020", true, 4.99f, 0, 0,
            true),
    @Deprecated MLSubscriptionMonthly2020_Deprecated("ping.monthly.2020", true, 2.99f, 0, R.drawable.ic_inapp_imap,
            true),

    @Deprecated MLSubscription399Alexa_Deprecated("alexa_annual_2019", true, 3.99f, 0, R.drawable.ic_inapp_imap, true),

    @Deprecated MLSubscriptionNewMonthly_Deprecated("com.dravinor.newmonthly", true, 0.99f, 0,
            R.drawable.ic_inapp_imap, true),
    @Deprecated MLSubscriptionNewYearly_Deprecated("com.dravinor.newyearly", true, 9.99f, 0,
            R.drawable.ic_inapp_imap, true),
    @Deprecated MLSubscription199Monthly_Deprecated("com.dravinor.199monthly", true, 1.99f, 0,
            R.drawable.ic_inapp_imap, true),
    @Deprecated MLSubscription1999Yearly_Deprecated("com.dravinor.annual", true, 19.99f, 0,
            R.drawable.ic_inapp_imap, true),
    @Deprecated MLAllInAppItem_Deprecated("com.dravinor.lifetime", false, 5.99f, 0, 0, true),
    @Deprecated MLSMSInAppItem_Deprecated("com.dravinor.sms", false, 1.99f, R.string.text_messages_sms, 0, false,
            true),
    @Deprecated MLFacebookInAppItem_Deprecated("com.dravinor.app.facebook", false, 1.99f, 0,
            R.drawable.ic_inapp_facebook, true),
    @Deprecated MLWhatsAppInAppItem_Deprecated("com.dravinor.app.whatsapp", false, 1.99f, 0,
            R.drawable.ic_inapp_whatsapp, true),
    @Deprecated MLSkypeInAppItem_Deprecated("com.dravinor.skype", false, 1.99f, 0, R.drawable.ic_inapp_skype,
            true),
    @Deprecated MLGmailInAppItem_Deprecated("com.dravinor.email.gmail", false, 1.99f, 0, R.drawable.ic_inapp_gmail,
            true),
    @Deprecated MLYahooInAppItem_Deprecated("com.dravinor.email.yahoo", false, 1.99f, 0, R.drawable.ic_inapp_yahoo,
            true),
    @Deprecated MLHotmailInAppItem_Deprecated("com.dravinor.email.hotmail", false, 1.99f, 0,
            R.drawable.ic_inapp_hotmail, true),
    @Deprecated MLExchangeInAppItem_Deprecated("com.dravinor.email.exchange", false, 1.99f, 0,
            R.drawable.ic_inapp_exchange, true),
    @Deprecated MLIMAPInAppItem_Deprecated("com.dravinor.imap", false, 1.99f, 0, R.drawable.ic_inapp_imap, true),
    ;

    public String id;
    public boolean isSubscription;
    /**
     * Default price set at declaration. isFree treats 0 as free and getDetailsInfo prints it, but
     * getPrice formats the store price from ProductDetails.
     */
    public float price;
    public int titleResId;
    public int iconResId;
    /**
     * Every constructor chain passes false here, so this is false for every constant; freeness
     * comes only from a price of 0.
     */
    public boolean isFree;
    public boolean isDeprecated;
    /**
     * Null until setProductDetails is called. Each enum constant is a single instance, so the
     * value is shared across the process and is not persisted.
     */
    private ProductDetails mProductDetails;

    /**
     * The five-argument form produces an item that is neither free nor deprecated.
     */
    MLInAppItem(String id, boolean isSubscription, float price, int titleResId, int iconResId) {
        this(id, isSubscription, price, titleResId, iconResId, false, false);
    }

    MLInAppItem(String id, boolean isSubscription, float price, int titleResId, int iconResId, boolean isDeprecated) {
        this(id, isSubscription, price, titleResId, iconResId, false, isDeprecated);
    }

    MLInAppItem(String id, boolean isSubscription, float price, int titleResId, int iconResId, boolean ignored, boolean isDeprecated) {
        this(id, isSubscription, price, titleResId, iconResId, ignored, false, isDeprecated);
    }

    // the sixth argument is not stored
    MLInAppItem(String id, boolean isSubscription, float price, int titleResId, int iconResId, boolean ignored, boolean isFree, boolean isDeprecated) {
        this.id = id;
        this.isSubscription = isSubscription;
        this.price = price;
        this.titleResId = titleResId;
        this.iconResId = iconResId;
        this.isFree = isFree;
        this.isDeprecated = isDeprecated;
    }

    /**
     * With isAllItems true, every id is returned in declaration order; with false, ids flagged
     * isDeprecated are dropped.
     */
    public static List<String> getAllItems(boolean isAllItems) {
        List<String> items = new ArrayList<>();
        for (MLInAppItem item : MLInAppItem.values()) {
            if (isAllItems || (!item.isDeprecated)) {
                items.add(item.id);
            }
        }

        return items;
    }

    /**
     * Non-subscription items only. With isAllItems false this yields just the ids of
     * MLNoneInAppItem and MLTestInAppItem, because every other one-time item is flagged
     * deprecated.
     */
    public static List<String> getManagedProducts(boolean isAllItems) {
        List<String> items = new ArrayList<>();
        for (MLInAppItem item : MLInAppItem.values()) {
            if (!item.isSubscription && (isAllItems || (!item.isDeprecated))) {
                items.add(item.id);
            }
        }

        return items;
    }

    public static List<MLInAppItem> getOldInAppItems() {
        List<MLInAppItem> items = new ArrayList<>();
        for (MLInAppItem item : MLInAppItem.values()) {
            if (item.isDeprecated) {
                items.add(item);
            }
        }

        return items;
    }

    /**
     * The suffixes keep the details and timestamp keys apart from the boolean stored under the
     * bare id.
     */
    private String getPrefKeyForDetails() {
        return id + "_details";
    }

    private String getPrefKeyForSubscribedTime() {
        return id + "_subscribed_time";
    }

    public static List<String> getSubscriptions(boolean isAllItems) {
        List<String> items = new ArrayList<>();
        for (MLInAppItem item : MLInAppItem.values()) {
            if (item.isSubscription && (isAllItems || (!item.isDeprecated))) {
                items.add(item.id);
            }
        }

        return items;
    }

    /**
     * Linear scan over values(). Returns null for an unknown id, and also for a null id because
     * equals(null) is false.
     */
    public static MLInAppItem valuesOf(String id) {
        for (MLInAppItem item : MLInAppItem.values()) {
            if (item.id.equals(id)) {
                return item;
            }
        }

        return null;
    }

    public Purchase getDetails() {
        SharedPreferences prefs = AppSettings.getInstance().getPreferences();
        String details = prefs.getString(getPrefKeyForDetails(), null);
        // Returns null when nothing was stored. If the stored JSON fails to parse, the key is
        // removed through the editor and null is returned.
        if (details != null) {
            Gson gson = new GsonBuilder().create();
            try {
                Purchase purchase = gson.fromJson(details, Purchase.class);
                return purchase;
            } catch (Exception e) {
                Logger2.warning("ML_IN_APP", "Purchase type is mismatched in migration #1825. Reset the details value");
                AppSettings.getInstance().getEditor().remove(getPrefKeyForDetails());
            }
        }

        return null;
    }

    public String getDetailsInfo() {
        // Calls getDetails twice, parsing the JSON each time. An unset timestamp is formatted from
        // 0.
        return String.format(Locale.getDefault(), "id: %s, price: %f, details: %s, is_subscribed: %s, subscribed_time: %s",
                this.id, this.price, getDetails() != null ? this.getDetails().toString() : "N/A", this.isPurchased(),
                DateFormatter.format(this.getSubscribedTime(), "dd-MM-yyyy HH:mm"));
    }

    /**
     * Returns the first phase whose billing period is the ISO 8601 one-month period "P1M",
     * compared case-insensitively; for phases [P1W, P1M] it returns the second. A null or empty
     * list throws, and when no phase matches, each phase is logged.
     */
    public PricingPhase getP1MPrice(List<PricingPhase> prices) throws Exception {
        if (prices == null || prices.size() < 1) {
            throw new Exception("Empty price list");
        }

        for (PricingPhase price : prices) {
            if (price.getBillingPeriod().equalsIgnoreCase("P1M")) {
                return price;
            }
        }

        Logger2.error("ML_IN_APP", "No price for P1M");

        for (PricingPhase price : prices) {
            Logger2.error("ML_IN_APP", String.format("Unknown price: %s, %s", price.getBillingPeriod(), price.getFormattedPrice()));
        }

        // no monthly phase, fall back to the first one
        return prices.get(0);
    }

    public String getPrice() {
        try {
            ProductDetails details = getProductDetails();
            // A null offer list returns "N/A" here, before the product type is checked.
            if (details == null || details.getSubscriptionOfferDetails() == null) {
                return "N/A";
            }

            // "subs" is the billing library's subscription product type. Only the first offer's
            // pricing phases are considered.
            if (details.getProductType().equals("subs")) {
                PricingPhase phase = getP1MPrice(details.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList());
                return phase.getFormattedPrice();
            } else {
                return Objects.requireNonNull(details.getOneTimePurchaseOfferDetails()).getFormattedPrice();
            }
        } catch (Exception e) {
            // Any failure, such as an empty phase list or a missing one-time offer, is logged and
            // ends in the "N/A" below.
            ErrorLogger.logError("ML_IN_APP", e);
        }

        return "N/A";
    }

    public long getPriceMicros() {
        try {
            ProductDetails details = getProductDetails();
            // Picks the branch by whether subscription offers exist, not by product type. Any
            // exception ends in a return of 0.
            if (details.getSubscriptionOfferDetails() != null) {
                PricingPhase phase = getP1MPrice(details.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList());
                return phase.getPriceAmountMicros();
            } else {
                return Objects.requireNonNull(details.getOneTimePurchaseOfferDetails()).getPriceAmountMicros();
            }
        } catch (Exception e) {
            ErrorLogger.logError("ML_IN_APP", e);
        }

        return 0;
    }

    public ProductDetails getProductDetails() {
        return mProductDetails;
    }

    public long getSubscribedTime() {
        SharedPreferences prefs = AppSettings.getInstance().getPreferences();

        // Gives 0 when the key was never set or was removed when the item was marked unpaid.
        return prefs.getLong(getPrefKeyForSubscribedTime(), 0);
    }

    public boolean isFree() {
        // Exact float comparison against 0, so MLNoneInAppItem (price 0) counts as free.
        return (this.price == 0) || isFree;
    }

    public boolean isPurchased() {
        // Free items report purchased without reading preferences; other items default to false
        // when the key is absent.
        if (this.isFree()) {
            return true;
        }

        SharedPreferences prefs = AppSettings.getInstance().getPreferences();

        return prefs.getBoolean(id, false);
    }

    public void setProductDetails(ProductDetails productDetails) {
        mProductDetails = productDetails;
    }

    public void setPurchased(boolean isPaid, Purchase details) {
        // Compares against isPurchased, so a free item always compares as purchased, and
        // setPurchased(true, ...) on it only refreshes the details.
        if (this.isPurchased() == isPaid) {
            // status is not changed
            if (isPaid && (details != null)) {
                // refresh the stored details
                Gson gson = new GsonBuilder().create();
                String payload = gson.toJson(details);
                AppSettings.getInstance().getEditor().putString(getPrefKeyForDetails(), payload);
            }

            return;
        }

        // This bare-id boolean is what isPurchased reads back.
        AppSettings.getInstance().getEditor().putBoolean(id, isPaid);

        if (isPaid) {
            // Records when the state flipped to paid, using the device clock, not a time taken
            // from the Purchase object.
            AppSettings.getInstance().getEditor().putLong(getPrefKeyForSubscribedTime(), System.currentTimeMillis());

            if (details != null) {
                Gson gson = new GsonBuilder().create();
                String payload = gson.toJson(details);
                AppSettings.getInstance().getEditor().putString(getPrefKeyForDetails(), payload);
            }
        } else {
            // Clears only the timestamp; any stored details JSON is left in place.
            AppSettings.getInstance().getEditor().remove(getPrefKeyForSubscribedTime());
        }

        // commit writes the edits synchronously before the log below reads the state back.
        AppSettings.getInstance().getEditor().commit();
        this.showLog(true);
    }

    public void showLog(boolean fullInfo) {
        this.toString();
        // fullInfo selects the long form with price, details and time; otherwise the short
        // toString is logged.
        Logger2.debug("ML_IN_APP", fullInfo ? this.getDetailsInfo() : this.toString());
    }

    @Override
    public String toString() {
        // Reads preferences through isPurchased, so the text reflects the stored state at the time
        // of the call.
        return String.format(Locale.getDefault(), "id: %s, is_subscribed: %s", this.id, this.isPurchased());
    }
}
