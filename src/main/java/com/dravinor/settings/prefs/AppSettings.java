package com.dravinor.settings.prefs;

import android.content.Context;

import com.dravinor.app.MLApp;

import java.util.concurrent.TimeUnit;

import app.database.SettingsStore;
import prefs.responder.GlobalPreferences;

/**
 * App-wide settings of the older screens. A subscription is whatever the billing state says;
 * free access comes from a promo code the backend accepted (which also clears the subscription
 * requirement) or from packages the backend allowed.
 */
public class AppSettings extends SettingsStore {

    private static final String KEY_PROMO_CODE_APPLIED = "promo_code_applied";
    private static final String KEY_SUBSCRIPTION_REQUIRED = "subscription_required";
    private static final String KEY_INBOX_READING_INTERVAL = "inbox_reading_interval";

    private static AppSettings instance;

    public static synchronized AppSettings getInstance(Context context) {
        if (instance == null) {
            instance = new AppSettings(context.getApplicationContext());
        }
        return instance;
    }

    protected AppSettings(Context context) {
        super(context);
    }

    @Override
    protected String getPreferencesName() {
        return "app_settings_pref";
    }

    public void setPromoCodeApplied(boolean applied) {
        editor.putBoolean(KEY_PROMO_CODE_APPLIED, applied);
        editor.commit();
    }

    public boolean isPromoCodeApplied() {
        return prefs.getBoolean(KEY_PROMO_CODE_APPLIED, false);
    }

    public void setSubscriptionRequired(boolean required) {
        editor.putBoolean(KEY_SUBSCRIPTION_REQUIRED, required);
        editor.commit();
    }

    public boolean isSubscriptionRequired() {
        return prefs.getBoolean(KEY_SUBSCRIPTION_REQUIRED, true);
    }

    public boolean hasSubscription() {
        return MLApp.getInstance().hasPurchasedAccess();
    }

    public boolean hasFreeAccess() {
        return !isSubscriptionRequired() || isPromoCodeApplied()
                || GlobalPreferences.getInstance(context).isAllowedAllPackageFromBackend();
    }

    /**
     * Milliseconds; five minutes when never set.
     */
    public long getInboxReadingInterval() {
        return prefs.getLong(KEY_INBOX_READING_INTERVAL, TimeUnit.MINUTES.toMillis(5));
    }

    public void setInboxReadingInterval(long intervalMillis) {
        editor.putLong(KEY_INBOX_READING_INTERVAL, intervalMillis);
        editor.commit();
    }

    /** Localized prices of the deprecated subscriptions, as the store last reported them. */
    public void setSubscription199MonthlyPrice(String price) {
        editor.putString("subscription_199_monthly_price", price);
        editor.commit();
    }

    public void setSubscriptionNewYearlyPrice(String price) {
        editor.putString("subscription_new_yearly_price", price);
        editor.commit();
    }
}
