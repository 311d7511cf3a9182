/*
 * Settings hub screen: after the layout is bound, each tap on a row starts the screen for that
 * section, and the privacy and terms rows open web pages in an outside viewer. The accounts row
 * checks the inherited mPreferences first and sends users with neither a subscription nor free
 * access to the subscription screen instead. The promo code row opens a dialog that checks the
 * entered code locally, then runs a PromoCodeTask. Its listener turns success into saved flags
 * plus a confirmation screen, and failure into an error message.
 */
package com.dravinor.settings;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gpit.android.task.BaseTask;
import com.gpit.android.task.TaskListener;
import com.dravinor.R;
import com.dravinor.app.MLApp;
import com.dravinor.common.ui.BaseActivity;
import com.dravinor.common.utility.AppUtils;
import com.dravinor.purchase.MLSubscriptionConfirmByPromoCodesActivity;
import com.dravinor.purchase.model.MLInAppItem;
import com.dravinor.settings.general.MLSettingsTTSActivity;
import com.dravinor.settings.prefs.AppSettings;
import com.dravinor.purchase.MLSubscriptionActivity;
import com.dravinor.task.PromoCodeTask;

public class MLSettingsMainActivity extends BaseActivity {

    @Override
    protected void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        TextView tvTitle = findViewById(R.id.toolbar_title);
        tvTitle.setText(R.string.settings_title);
        // getSupportActionBar() returns null when no action bar is installed, so the title text is
        // set directly on the toolbar view and only the up-arrow styling needs this guard.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_keyboard_backspace);
            getSupportActionBar().setElevation(0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_main);
        // Binding must follow setContentView, because the generated binder looks up each clickable
        // row in the content view and throws if any is absent.
        ButterKnife.bind(this);
        MLApp.getInstance().logScreenView(this, "Setting");
    }

    @OnClick
    void onMyAccountsClicked() {
        Intent intent;
        // The account screen opens only if either flag is true; for example, a user with free
        // access but no subscription goes to the accounts list, and a user with neither goes to
        // subscriptions.
        if (!mPreferences.hasSubscription() && !mPreferences.hasFreeAccess()) {
            intent = new Intent(this, MLSubscriptionActivity.class);
            // The caller's simple class name is passed under a string-resource key, so the
            // subscription screen can tell it was opened from settings.
            intent.putExtra(getString(R.string.floating_settings_calling_activity_extra_key), MLSettingsMainActivity.class.getSimpleName());
        } else {
            intent = new Intent(this, MLSettingsMyAccountsActivity.class);
        }
        startActivity(intent);
    }

    @OnClick
    void onTextToSpeechClicked() {
        Intent intent = new Intent(this, MLSettingsTTSActivity.class);
        startActivity(intent);
    }

    @OnClick
    void onAppSettingsClicked() {
        Intent intent = new Intent(this, MLSettingsAppSettingsActivity.class);
        startActivity(intent);
    }

    @OnClick
    void onSpeedClicked() {
        Intent intent = new Intent(this, MLSettingsSpeedActivity.class);
        startActivity(intent);
    }

    @OnClick
    void onAlexaAndGoogleHomeClicked() {
        // Intentionally does nothing.
    }

    @OnClick
    void onSupportClicked() {
        Intent intent = new Intent(this, MLSettingsSupportActivity.class);
        startActivity(intent);
    }

    @OnClick
    void onApplyPromoCodeClicked() {
        // The dialog layout is inflated with no parent because AlertDialog attaches it through
        // setView; its buttons are then found in this inflated view, not in the activity layout.
        View promoCodeLayout = LayoutInflater.from(this).inflate(R.layout.dialog_promo_code, null);
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setView(promoCodeLayout);
        promoCodeLayout.findViewById(R.id.btCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        final EditText etPromoCode = promoCodeLayout.findViewById(R.id.etPromoCode);
        promoCodeLayout.findViewById(R.id.btApply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before validation, so any error is shown as a message
                // afterward and the user must reopen the dialog to retry.
                dialog.dismiss();
                String errorMessage = null;

                // Checks run in order and the first failure wins: empty after trimming, then
                // length other than six, then any non-alphanumeric character; " ab12C9 " trims to
                // "ab12C9" and passes all three.
                String promo = etPromoCode.getText().toString().trim();
                if (AppUtils.isEmpty(promo)) {
                    errorMessage = getString(R.string.please_enter_promo_code);
                }else if(promo.length() != 6){
                    errorMessage = getString(R.string.promo_code_least);
                }else if(!promo.matches("[a-zA-Z0-9]*")){
                    errorMessage = getString(R.string.special_charactor_not_allowed);
                }

                if (errorMessage != null) {
                    AppUtils.showMessage(MLSettingsMainActivity.this, errorMessage);
                } else {
                    // The network check comes only after local validation, so malformed codes are
                    // reported even when offline.
                    if (AppUtils.isNetworkAvailable(MLSettingsMainActivity.this)) {
                        MLApp.getInstance().logAnalyticsEvent("Purchase", "PromoCode Click", "PromoCode Click");

                        // The task is given the trimmed code and a fixed in-app item constant, and
                        // it reports back through the listener below.
                        PromoCodeTask promoCodeTask = new PromoCodeTask(MLSettingsMainActivity.this, promo, MLInAppItem.MLAllInAppItem_Deprecated);
                        promoCodeTask.start(new TaskListener(MLSettingsMainActivity.this) {
                            @Override
                            public void onError(BaseTask task) {
                                // Task errors take the same path as a failed result, so both show
                                // the wrong-code message.
                                onPromoCodeRejected((PromoCodeTask) task);
                            }

                            // On success, subscription is marked not required and the
                            // promo-applied flag is saved before the confirmation screen starts.
                            public void onPromoCodeAccepted(PromoCodeTask aPromoCode) {
                                mPreferences.setSubscriptionRequired(false);
                                AppSettings.getInstance(MLSettingsMainActivity.this).setPromoCodeApplied(true);

                                MLApp.getInstance().logAnalyticsEvent("Purchase", "PromoCode Result", "PromoCode Passed");

                                Intent intent = new Intent(MLSettingsMainActivity.this, MLSubscriptionConfirmByPromoCodesActivity.class);
                                MLSettingsMainActivity.this.startActivity(intent);
                            }

                            public void onPromoCodeRejected(PromoCodeTask aPromoCode) {
                                // The base listener's error handling runs first, then the
                                // wrong-code message is shown on top of it.
                                super.onError(aPromoCode);
                                AppUtils.showMessage(MLSettingsMainActivity.this, MLSettingsMainActivity.this.getString(R.string.promo_code_wrong_msg));
                            }

                            // Results arrive untyped; hand them to the typed handlers.
                            @Override
                            public void onFailed(Object result) {
                                onPromoCodeRejected((PromoCodeTask) result);
                            }

                            @Override
                            public void onSucceeded(Object result) {
                                onPromoCodeAccepted((PromoCodeTask) result);
                            }
                        });
                    } else {
                        AppUtils.showMessage(getApplicationContext(), getString(R.string.no_internet_connection));
                    }
                }
            }
        });
        // Nothing is sent until Apply is tapped; Cancel only dismisses.
        dialog.show();
    }

    @OnClick
    void onPrivacyPolicyClicked() {
        // ACTION_VIEW with a web URI hands the page to whatever installed app handles links.
        Intent externalBrowserIntent = new Intent(Intent.ACTION_VIEW,Uri.parse("https://support.app.example/hc/en-us/articles/360003492554".trim()));
        startActivity(externalBrowserIntent);
    }

    @OnClick
    void onTermsAndConditionsClicked() {
        Intent externalBrowserIntent = new Intent(Intent.ACTION_VIEW,Uri.parse("https://support.app.example/hc/en-us/articles/360003492734".trim()));
        startActivity(externalBrowserIntent);
    }
}
