/*
 * Maps each role to the MLInAppItem that backs it and passes price and purchase status through to
 * that item. getInAppItem reads the discount flag from GlobalPreferences on every call, so the
 * Better and Best roles can resolve to different items from one call to the next. getPrice and
 * isPurchased both go through getInAppItem, so they follow the same choice. Each constant keeps a
 * fixed numeric value and a flag set at declaration, and toString gives a display label that
 * mostly comes from app string resources.
 */
package com.dravinor.purchase.model;

import com.dravinor.R;
import com.dravinor.app.MLApp;

import prefs.responder.GlobalPreferences;

public enum MLInAppGBBRole {
    MLInAppItemOldNotPaid(1),
    MLInAppItemOldPaid(2),
    MLInAppItemNotPaid(3),
    MLInAppItemGood(4, true),
    MLInAppItemBetter(5, true),
    MLInAppItemBest(6, true),
    MLInAppItemNov2022AllTime(7, true),
    MLInAppItemJuly2023ReferralLink(8, true);

    /**
     * Codes run 1 to 8 in declaration order with no repeats, and getValue returns them unchanged.
     */
    private int mValue;
    /**
     * True only for the five constants declared with a second argument of true; the one-argument
     * constructor sets false.
     */
    private boolean mIsRealGBBItem;

    MLInAppGBBRole(int value) {
        this(value, false);
    }

    MLInAppGBBRole(int value, boolean isRealGBBItem) {
        mValue = value;
        mIsRealGBBItem = isRealGBBItem;
    }

    public MLInAppItem getInAppItem() {
        MLInAppItem item = MLInAppItem.MLSubscriptionGBBBetter2020;
        // Read on each call and not cached, so a change to the discount flag takes effect on the
        // next lookup.
        boolean isActiveDiscount = GlobalPreferences.getInstance(MLApp.getInstance()).isDiscountActive();
        // Without a discount, Better keeps the default above (MLSubscriptionGBBBetter2020); with a
        // discount it becomes MLSubscriptionGBBBetterDiscounted2021. Best picks between two items
        // in the same way.
        switch (this) {
            case MLInAppItemGood:
                item = MLInAppItem.MLSubscriptionGBBGood2020;
                break;
            case MLInAppItemBetter:
                if (isActiveDiscount) {
                    item = MLInAppItem.MLSubscriptionGBBBetterDiscounted2021;
                }
                break;
            case MLInAppItemBest:
                item = isActiveDiscount ? MLInAppItem.MLSubscriptionGBBBestDiscounted2021 : MLInAppItem.MLSubscriptionGBBBest2020;
                break;
            case MLInAppItemOldPaid:
                item = MLInAppItem.MLSubscriptionMonthly2020_Deprecated;
                break;
            // Both unpaid roles resolve to the placeholder MLNoneInAppItem and not to a sellable
            // product.
            case MLInAppItemOldNotPaid:
            case MLInAppItemNotPaid:
                item = MLInAppItem.MLNoneInAppItem;
                break;
            case MLInAppItemNov2022AllTime:
                item = MLInAppItem.MLSubscriptionNov2022AllTime;
                break;
            case MLInAppItemJuly2023ReferralLink:
                item = MLInAppItem.MLSubscriptionJuly2023ReferralLink;
                break;
        }

        return item;
    }

    public String getPrice() {
        return getInAppItem().getPrice();
    }

    public int getValue() {
        return mValue;
    }

    public boolean isPurchased() {
        return getInAppItem().isPurchased();
    }

    public boolean isRealGBBItem() {
        return mIsRealGBBItem;
    }

    @Override
    public String toString() {
        switch (this) {
            case MLInAppItemGood:
                return MLApp.getInstance().getString(R.string.gbb_good);
            case MLInAppItemBetter:
                return MLApp.getInstance().getString(R.string.gbb_better);
            case MLInAppItemBest:
                return MLApp.getInstance().getString(R.string.gbb_best);
            case MLInAppItemOldNotPaid:
                return MLApp.getInstance().getString(R.string.old_not_paid);
            case MLInAppItemOldPaid:
                return MLApp.getInstance().getString(R.string.old_paid);
            case MLInAppItemNotPaid:
                return MLApp.getInstance().getString(R.string.gbb_not_paid);
            case MLInAppItemNov2022AllTime:
                // These two labels are fixed literals, not resources, so they are not localized.
                return "Nov-2022";
            case MLInAppItemJuly2023ReferralLink:
                return "July-2023";
        }

        // Every current constant has a case above, so this line runs only if a constant is added
        // without a matching case.
        return null;
    }
}
