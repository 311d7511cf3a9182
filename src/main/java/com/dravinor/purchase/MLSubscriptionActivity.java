/*
 * Shows a three-tier subscription screen (good, better, best) where the user picks a tier, starts
 * a store purchase for it, or redeems a promo code. onCreate reads the requested tier from the
 * intent, defaults the selection to Better, inflates the binding and starts an asynchronous
 * product-details query. initViews settles on a tier and fires that tab's click listener, and each
 * listener funnels into refreshPlanUi, which formats the three prices and rebuilds the included
 * and excluded feature lists. refreshPlanUi runs again when product details arrive. A purchase
 * update or an accepted promo code ends in finishWithResult, which either returns RESULT_OK to the
 * caller or opens the home screen.
 */
package com.dravinor.purchase;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Paint;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.android.billingclient.api.Purchase;
import com.dravinor.R;
import com.dravinor.app.MLApp;
import com.dravinor.home.drive.detector.MLDriveDetectorType;
import com.dravinor.purchase.model.MLInAppGBBRole;
import com.dravinor.purchase.model.MLInAppItem;
import com.dravinor.settings.prefs.AppSettings;
import com.dravinor.refactoring.core.data.shared_repo.network.helpers.SetupStep;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import api.PromoVerifyRequest;
import api.SetupStepRequest;
import app.ratingprompt.BaseActivity2;
import app.purchase.BillingManager;
import app.core.ErrorLogger;
import app.ui.binding.SubscriptionDeprecatedBinding;
import app.device.DeviceUtils;
import app.log.Logger2;
import app.network.ApiCallbackBase;
import prefs.responder.GlobalPreferences;

/**
 * The screen's state lives in the binding and the role fields below; every redraw reads
 * selectedRole and the cached prices.
 */
@Deprecated
public class MLSubscriptionActivity extends BaseActivity2 {

    /**
     * Created in onCreate; refreshPlanUi returns early while it is still null.
     */
    private SubscriptionDeprecatedBinding binding;

    /**
     * Tier passed by the launcher under "key_required_role"; when it is null, initViews derives it
     * from the tier already purchased.
     */
    private MLInAppGBBRole requiredRole;
    /**
     * Tier currently highlighted; set to Better in onCreate and changed only by the tab listeners.
     * It decides what refreshPlanUi draws and which item checkPurchaseReady buys.
     */
    private MLInAppGBBRole selectedRole;
    /**
     * Prices as formatted by refreshPlanUi, cached so the showXxxPlan methods can put the selected
     * one into the button label.
     */
    private String goodPrice, betterPrice, bestPrice;

    /**
     * Filled from the discount-active preference in onCreate.
     */
    private Boolean isPremium = false;

    /**
     * Moves a feature group into the included or excluded container and sets its enabled state to
     * match. A view that already has a parent cannot be added again, so callers empty both
     * containers with clearPlanViews first.
     */
    private void addFeatureView(boolean isInclude, View view) {
        view.setEnabled(isInclude);
        if (isInclude) {
            binding.vgIncludedPlan.addView(view);
        } else {
            binding.vgExcludedPlan.addView(view);
        }
    }

    /**
     * Any purchase update, once the base class has handled it, closes the screen through the
     * shared exit.
     */
    @Override
    public void onPurchasesUpdated(List<Purchase> purchases) {
        super.onPurchasesUpdated(purchases);
        finishAfterNewPurchase();
    }

    /**
     * Sets up the static parts of the screen, then picks the starting tier and runs that tab's
     * listener with a null view, which selects it, logs the click event and renders it.
     */
    @Override
    protected synchronized void initViews() {
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        if (getSupportActionBar() != null) getSupportActionBar().hide();

        binding.btPromoCode.setPaintFlags(binding.btPromoCode.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        binding.btPromoCode.setOnClickListener(promoClickListener);

        binding.vgFeatureItemTextSMS.setFeature(R.drawable.ic_google_messages, getString(R.string.feature_text_sms));
        binding.vgFeatureItemWhatsapp.setFeature(R.drawable.ic_whatsapp, getString(R.string.feature_whatsapp));
        binding.vgFeatureItemMessenger.setFeature(R.drawable.ic_facebook_messenger_sub, getString(R.string.feature_messenger));
        binding.vgFeatureItemAllEmailApp.setFeature(R.drawable.ic_all_email_apps_sub, getString(R.string.feature_all_email_apps));
        binding.vgFeatureItemAllBusinessChatApps.setFeature(R.drawable.ic_bussines_chat_sub, getString(R.string.feature_all_business_chat_apps));
        binding.vgFeatureItemAllMessageTypes.setFeature(R.drawable.ic_all_mesages_sub, getString(R.string.all_message_types_new));
        binding.vgFeatureItemAlexa.setFeature(R.drawable.ic_amazon_alexa_logo_sub, getString(R.string.feature_alexa_new));
        binding.vgFeatureItemsDrivingScore.setFeature(R.drawable.ic_driving_score_sub, getString(R.string.feature_driving_score_new));

        // Without a requested role, preselect the tier above the one already purchased
        if (requiredRole == null) {
            // Example: a user on Good is shown Better and a user on Better is shown Best. Any tier
            // not listed, such as Best itself, falls to the default branch.
            MLInAppGBBRole purchasedRole = MLBillingManager.getInstance().getPurchasedRole();
            switch (purchasedRole) {
                case MLInAppItemOldNotPaid:
                case MLInAppItemNotPaid:
                case MLInAppItemOldPaid:
                case MLInAppItemGood:
                    requiredRole = MLInAppGBBRole.MLInAppItemBetter;
                    break;
                case MLInAppItemBetter:
                    requiredRole = MLInAppGBBRole.MLInAppItemBest;
                    break;
                default:
                    // The default branch is treated as unexpected: it is logged and Best is shown
                    // anyway.
                    ErrorLogger.logError("ML_IN_APP", new Exception("Full role in subscription page: " + purchasedRole));
                    requiredRole = MLInAppGBBRole.MLInAppItemBest;
                    break;
            }
        }

        // The listeners never read their View argument, so passing null is fine. On the default
        // path nothing is selected here, and selectedRole keeps its Better default from onCreate.
        switch (requiredRole) {
            case MLInAppItemGood:
                goodClickListener.onClick(null);
                break;
            case MLInAppItemBetter:
                betterClickListener.onClick(null);
                break;
            case MLInAppItemBest:
                bestClickListener.onClick(null);
                break;
            default:
                ErrorLogger.logError("ML_IN_APP", new Exception("Full role in subscription page: " + requiredRole));
                break;
        }
    }

    /**
     * Redraws so the store prices replace the "N/A" placeholders from any earlier render.
     */
    @Override
    public void onProductDetailsLoaded() {
        super.onProductDetailsLoaded();
        refreshPlanUi();
    }

    /**
     * The subscribe button gets its listener only after billing connects, so taps made before that
     * do nothing.
     */
    @Override
    public void onBillingConnected() {
        super.onBillingConnected();
        binding.btGetStarted.setOnClickListener(subscribeClickListener);
    }

    /**
     * When the screen was started for a result, it returns RESULT_OK with an empty intent.
     * Otherwise it opens home through the manual-drive path. It finishes in both cases.
     */
    private void finishWithResult() {
        if (getCallingActivity() != null) {
            setResult(Activity.RESULT_OK, new Intent());
        } else {
            MLApp.getInstance().startHomeForDetectedDrive(this, MLDriveDetectorType.MLDriveDetectedByManual, false, true);
        }
        finish();
    }

    /**
     * Emptying both containers makes every feature group free to be re-added by the showXxxPlan
     * methods.
     */
    private void clearPlanViews() {
        binding.vgIncludedPlan.removeAllViews();
        binding.vgExcludedPlan.removeAllViews();
    }

    /**
     * Returns "N/A" until the item has product details. Otherwise it rounds the price to whole
     * units. If the store string is a non-digit prefix followed by a number, that prefix is kept
     * as the currency: "$4.99" with 4,990,000 micros gives 4.99, rounds to 5 and yields "$5". Any
     * other shape, such as a trailing symbol, goes through the default locale's currency formatter
     * with no decimals. On an exception the error is logged and price is returned as it stands at
     * that point.
     */
    private String formatPrice(MLInAppItem inAppItem) {
        if (inAppItem.getProductDetails() == null) {
            return "N/A";
        }

        String price = inAppItem.getPrice();
        String currency;
        long priceMicros = inAppItem.getPriceMicros();

        Pattern pattern = Pattern.compile("([^0-9.,]+)([0-9.,]+)");
        Matcher matcher = pattern.matcher(price);

        try {
            if (matcher.matches()) {
                currency = matcher.group(1);
                // Micros are divided by one million as a float, and Math.round on a float yields
                // an int, so the parse below gets plain digits.
                price = Math.round(priceMicros / 1E06F) + "";
                price = String.format(Locale.getDefault(), "%s%d", currency, Integer.parseInt(price));
            } else {
                NumberFormat nf = NumberFormat.getCurrencyInstance();
                nf.setMaximumFractionDigits(0);
                // HALF_EVEN affects only exact halves: 4.50 becomes "4" and 5.50 becomes "6".
                nf.setRoundingMode(RoundingMode.HALF_EVEN);
                price = nf.format(priceMicros / 1E06F);
            }
        } catch (Exception e) {
            ErrorLogger.logError("ML_IN_APP", e);
        }

        return price;
    }


    /**
     * Bound to the underlined promo-code button in initViews.
     */
    private View.OnClickListener promoClickListener = this::onPromoClicked;

    private void onPromoClicked(View view) {
        onApplyPromoCodeClicked();
    }

    /**
     * Shared exit for a completed purchase and an accepted promo code.
     */
    private void finishAfterNewPurchase() {
        finishWithResult();
    }

    /**
     * Each tier listener sets selectedRole, logs its analytics event and redraws. initViews calls
     * them directly to set the first selection.
     */
    private View.OnClickListener goodClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            selectedRole = MLInAppGBBRole.MLInAppItemGood;

            analytics.logEvent("Subscribe_good_clicked", null);
            refreshPlanUi();
        }
    };

    private View.OnClickListener betterClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            selectedRole = MLInAppGBBRole.MLInAppItemBetter;

            analytics.logEvent("Subscribe_better_clicked", null);
            refreshPlanUi();
        }
    };

    private View.OnClickListener bestClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            selectedRole = MLInAppGBBRole.MLInAppItemBest;

            analytics.logEvent("Subscribe_best_clicked", null);
            refreshPlanUi();
        }
    };

    /**
     * Wired only in onBillingConnected; it logs the tap and then tries to start the purchase.
     */
    private View.OnClickListener subscribeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            analytics.logEvent("Subscribe_clicked", null);
            checkPurchaseReady();
        }
    };

    /**
     * Looks up the in-app item of the selected tier and asks BillingManager to launch the flow by
     * its id. A null return shows the "not ready" toast. Exceptions are only logged, so the user
     * gets no message for them.
     */
    private void checkPurchaseReady() {
        try {
            MLInAppItem inAppItem = selectedRole.getInAppItem();
            if (BillingManager.getInstance(this).launchBillingFlow(inAppItem.id) == null) {
                Toast.makeText(this, R.string.purchase_is_not_ready, Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            ErrorLogger.logError("ML_IN_APP", e);
        }
    }

    /**
     * Synchronized like initViews, so the two never draw at the same time on this activity. It
     * resets all three tabs, re-formats the prices, empties the feature containers and lets the
     * matching showXxxPlan method highlight one tab and rebuild the lists.
     */
    private synchronized void refreshPlanUi() {
        if (binding == null) {
            return;
        }

        // A resource id of 0 removes the background; only the chosen tab gets the selected
        // drawable back.
        binding.vgGood.setBackgroundResource(0);
        binding.vgBetter.setBackgroundResource(0);
        binding.vgBest.setBackgroundResource(0);

        goodPrice = formatPrice(MLInAppItem.MLSubscriptionGBBGood2020);
        betterPrice = formatPrice(MLInAppItem.MLSubscriptionGBBBetter2020);
        bestPrice = formatPrice(MLInAppItem.MLSubscriptionGBBBest2020);

        binding.tvGoodPrice.setText(String.format(getString(R.string.tab_price_month), goodPrice));
        binding.tvBetterPrice.setText(String.format(getString(R.string.tab_price_month), betterPrice));
        binding.tvBestPrice.setText(String.format(getString(R.string.tab_price_month), bestPrice));

        // Must happen before the showXxxPlan call, because addFeatureView cannot add a group that
        // is still attached to a container.
        clearPlanViews();

        switch (selectedRole) {
            case MLInAppItemGood:
                showGoodPlan();
                break;
            case MLInAppItemBetter:
                showBetterPlan();
                break;
            case MLInAppItemBest:
                showBestPlan();
                break;
        }

        // Runs after the plan is drawn because the showXxxPlan methods change enabled state but
        // never visibility. Once hidden, the Alexa item stays hidden on every later redraw.
        if (!MLApp.getInstance().isAlexaSupported()) {
            binding.vgFeatureItemAlexa.setVisibility(View.GONE);
        }

        // The tab listeners are re-attached on each redraw; doing it again is harmless.
        binding.vgGood.setOnClickListener(goodClickListener);
        binding.vgBetter.setOnClickListener(betterClickListener);
        binding.vgBest.setOnClickListener(bestClickListener);
    }

    /**
     * All message groups go to the included list. The Alexa and driving-score group is placed in
     * the excluded container, but the excluded heading is hidden and its items are enabled. The
     * price comes from the bestPrice cache set just before.
     */
    private void showBestPlan() {
        binding.vgBest.setBackgroundResource(R.drawable.gbb_subscription_tab_selected);

        binding.tvGoodTitle.setAlpha(0.7f);
        binding.tvBetterTitle.setAlpha(0.7f);
        binding.tvBestTitle.setAlpha(1.0f);

        addFeatureView(true, binding.vgTextSmsWhatsapp);
        // setEnabled on a group does not reach its children, so each item inside is enabled
        // separately.
        binding.vgFeatureItemTextSMS.setEnabled(true);
        binding.vgFeatureItemWhatsapp.setEnabled(true);

        addFeatureView(true, binding.vgMessengeEmailChat1);
        binding.vgFeatureItemMessenger.setEnabled(true);
        binding.vgFeatureItemAllEmailApp.setEnabled(true);

        addFeatureView(true, binding.vgMessengeEmailChat2);
        binding.vgFeatureItemAllBusinessChatApps.setEnabled(true);
        binding.vgFeatureItemAllMessageTypes.setEnabled(true);

        addFeatureView(false, binding.vgAlexaDrivingScore);
        binding.vgFeatureItemAlexa.setEnabled(true);
        binding.vgFeatureItemsDrivingScore.setEnabled(true);

        binding.tvExcludedPlan.setVisibility(View.GONE);

        binding.tvIncludedPlan.setText(String.format(getString(R.string.included_in_plan), getString(R.string.gbb_best).toLowerCase()));
        binding.tvExcludedPlan.setText(String.format(getString(R.string.exclude_from_plan), getString(R.string.gbb_best).toLowerCase()));
        binding.btGetStarted.setText(String.format(getString(R.string.gpp_get_started), bestPrice));
        binding.tvTrial.setText(String.format(getString(R.string._14_day_trial)));
        binding.tvBilledAutomatically.setText(R.string.billed_automatically_with_free_trial);
    }

    /**
     * Includes the three message groups and excludes the Alexa and driving-score group with its
     * items disabled. Like Best, it shows the 14-day trial text.
     */
    private void showBetterPlan() {
        binding.vgBetter.setBackgroundResource(R.drawable.gbb_subscription_tab_selected);

        binding.tvGoodTitle.setAlpha(0.7f);
        binding.tvBetterTitle.setAlpha(1.0f);
        binding.tvBestTitle.setAlpha(0.7f);

        addFeatureView(true, binding.vgTextSmsWhatsapp);
        binding.vgFeatureItemTextSMS.setEnabled(true);
        binding.vgFeatureItemWhatsapp.setEnabled(true);

        addFeatureView(true, binding.vgMessengeEmailChat1);
        binding.vgFeatureItemMessenger.setEnabled(true);
        binding.vgFeatureItemAllEmailApp.setEnabled(true);

        addFeatureView(true, binding.vgMessengeEmailChat2);
        binding.vgFeatureItemAllBusinessChatApps.setEnabled(true);
        binding.vgFeatureItemAllMessageTypes.setEnabled(true);

        binding.tvExcludedPlan.setVisibility(View.VISIBLE);

        addFeatureView(false, binding.vgAlexaDrivingScore);
        binding.vgFeatureItemAlexa.setEnabled(false);
        binding.vgFeatureItemsDrivingScore.setEnabled(false);

        binding.tvIncludedPlan.setText(String.format(getString(R.string.included_in_plan), getString(R.string.gbb_better).toLowerCase()));
        binding.tvExcludedPlan.setText(String.format(getString(R.string.exclude_from_plan), getString(R.string.gbb_better).toLowerCase()));
        binding.btGetStarted.setText(String.format(getString(R.string.gpp_get_started), betterPrice));
        binding.tvTrial.setText(String.format(getString(R.string._14_day_trial)));
        binding.tvBilledAutomatically.setText(R.string.billed_automatically_with_free_trial);
    }

    /**
     * Only the SMS and WhatsApp group is included. The other three groups go to the excluded list
     * with their items disabled, and the trial text is the 3-day one.
     */
    private void showGoodPlan() {
        binding.vgGood.setBackgroundResource(R.drawable.gbb_subscription_tab_selected);

        binding.tvGoodTitle.setAlpha(1.0f);
        binding.tvBetterTitle.setAlpha(0.7f);
        binding.tvBestTitle.setAlpha(0.7f);

        addFeatureView(true, binding.vgTextSmsWhatsapp);
        binding.vgFeatureItemTextSMS.setEnabled(true);
        binding.vgFeatureItemWhatsapp.setEnabled(true);

        binding.tvExcludedPlan.setVisibility(View.VISIBLE);

        addFeatureView(false, binding.vgMessengeEmailChat1);
        binding.vgFeatureItemMessenger.setEnabled(false);
        binding.vgFeatureItemAllEmailApp.setEnabled(false);

        addFeatureView(false, binding.vgMessengeEmailChat2);
        binding.vgFeatureItemAllBusinessChatApps.setEnabled(false);
        binding.vgFeatureItemAllMessageTypes.setEnabled(false);

        addFeatureView(false, binding.vgAlexaDrivingScore);
        binding.vgFeatureItemAlexa.setEnabled(false);
        binding.vgFeatureItemsDrivingScore.setEnabled(false);

        binding.tvIncludedPlan.setText(String.format(getString(R.string.included_in_plan), getString(R.string.gbb_good).toLowerCase()));
        binding.tvExcludedPlan.setText(String.format(getString(R.string.exclude_from_plan), getString(R.string.gbb_good).toLowerCase()));
        binding.btGetStarted.setText(String.format(getString(R.string.gpp_get_started), goodPrice));
        binding.tvTrial.setText(String.format(getString(R.string._3_day_trial)));
        binding.tvBilledAutomatically.setText(R.string.billed_automatically_with_free_trial);
    }

    /**
     * Opens the promo dialog. Apply closes it first, then checks the trimmed code: it must be
     * non-empty and letters or digits only. Any check error is shown as a toast and stops there.
     * With a network connection the code is sent for verification; without one a toast is shown.
     */
    private void onApplyPromoCodeClicked() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_promo_code, null);

        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setView(dialogView);

        dialogView.findViewById(R.id.btCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        final EditText promoCodeField = (EditText) dialogView.findViewById(R.id.etPromoCode);
        dialogView.findViewById(R.id.btApply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                String promoCode = promoCodeField.getText().toString().trim();
                String errorMessage = null;
                if (DeviceUtils.isEmptyString(promoCode)) {
                    errorMessage = getString(R.string.please_enter_promo_code);
                } else if (!promoCode.matches("[a-zA-Z0-9]*")) {
                    errorMessage = getString(R.string.special_charactor_not_allowed);
                }
                if (errorMessage != null) {
                    DeviceUtils.showToast(MLSubscriptionActivity.this, errorMessage);
                } else if (DeviceUtils.isNetworkConnected(MLSubscriptionActivity.this)) {
                    MLApp.getInstance().logAnalyticsEvent("Purchase", "PromoCode Click", "PromoCode Click");

                    // The verification covers the deprecated set of all in-app items.
                    new PromoVerifyRequest(MLSubscriptionActivity.this, promoCode, MLInAppItem.MLAllInAppItem_Deprecated)
                            .enqueue(new ApiCallbackBase<PromoVerifyRequest>(MLSubscriptionActivity.this) {
                                @Override
                                public void onSuccess(PromoVerifyRequest baseRequest) {
                                    // On success the subscription requirement is cleared and every
                                    // package is marked allowed before the screen closes like a
                                    // purchase.
                                    AppSettings.getInstance(MLSubscriptionActivity.this).setSubscriptionRequired(false);
                                    GlobalPreferences.getInstance(MLSubscriptionActivity.this).setAllowedAllPackageFromBackend(true);
                                    MLApp.getInstance().logAnalyticsEvent("Purchase",
                                            "PromoCode Result", "PromoCode Passed");
                                    finishAfterNewPurchase();
                                }

                                @Override
                                public void onFailure(PromoVerifyRequest baseRequest) {
                                    super.onFailure(baseRequest);

                                    // When a discount promo code is active, the discount toast
                                    // appears only if it has not been shown yet. Otherwise the
                                    // user is told the code is wrong.
                                    if (GlobalPreferences.getInstance(context).isDiscountPromoCodeActivated()) {
                                        if (!GlobalPreferences.getInstance(context).isDiscountPromoCodeActivatedShown()) {
                                            DeviceUtils.showToast(MLSubscriptionActivity.this, getString(R.string.discount_promo_code));
                                        }
                                    } else {
                                        DeviceUtils.showToast(MLSubscriptionActivity.this, getString(R.string.promo_code_wrong_msg));
                                    }
                                }
                            });
                } else {
                    DeviceUtils.showToast(getApplicationContext(), getString(R.string.no_internet_connection));
                }
            }
        });

        dialog.show();
    }

    /**
     * A result with request code 0 and the text-to-speech "voice data pass" code closes the screen
     * with a result. Every other result goes to the base class.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 0 && resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
            Logger2.debug("ML_TTS", "TTS Engine is already installed");
            finishWithResult();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * On phones the orientation is locked to portrait before the base setup runs. The tier fields
     * are filled from preferences and the intent before super.onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (!getResources().getBoolean(R.bool.tablet)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        isPremium = GlobalPreferences.getInstance(MLSubscriptionActivity.this).isDiscountActive();
        selectedRole = MLInAppGBBRole.MLInAppItemBetter;

        requiredRole = (MLInAppGBBRole) getIntent().getSerializableExtra("key_required_role");
        MLApp.getInstance().pauseAppInternal(this, true);

        super.onCreate(savedInstanceState);

        // Reports the subscription setup step to the backend.
        new SetupStepRequest(this, SetupStep.SetupStepSubscription).execute();

        binding = SubscriptionDeprecatedBinding.inflate(LayoutInflater.from(this));
        View rootView = binding.getRoot();
        // Match-parent layout params make the inflated root fill the content frame.
        rootView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        setContentView(rootView);

        // Starts loading product details; the real prices appear when onProductDetailsLoaded
        // triggers a redraw.
        BillingManager.getInstance(this).querySkuDetailsAsync();
    }
}
