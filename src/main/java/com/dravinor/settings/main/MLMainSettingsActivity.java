/*
 * Builds the main settings screen. The layout is inflated through SettingsMainBinding in the
 * overridden setContentView, and setupToolbarAndSwitches and onResume both call refreshViewState
 * to show or hide the upgrade, referral and widget rows. Row and switch taps arrive through the
 * Butter Knife binding class and either open another screen or change a preference. The
 * driving-behavior and media switches share one pattern: each programmatic setChecked runs with
 * its listener detached, so the row-click handlers decide and save the final state. Other flows
 * verify a promo code over the network and send a bug report behind a blocking progress dialog
 * that ReportCallback closes.
 */
package com.dravinor.settings.main;

import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.OnClick;

import api.PromoVerifyRequest;

import base.BaseSettingsActivity;
import app.bugreport.BugReporter;
import app.core.ErrorLogger;
import app.core.EventCallback;
import app.device.DeviceUtils;
import app.device.PermissionRequester;
import app.log.Logger2;
import app.network.ApiCallbackBase;
import app.report.ReportBugDialog;
import app.report.ReportBugListener;
import app.ui.binding.SettingsMainBinding;
import app.util.AppVersion;

import com.dravinor.R;
import com.dravinor.app.MLApp;
import com.dravinor.app.widget.MLAppWidget;
import com.dravinor.home.SetupVideoTutorialActivity;
import com.dravinor.home.drive.telematics.MLDrivingScoreActivity;
import com.dravinor.purchase.MLBillingManager;
import com.dravinor.purchase.MLSubscriptionConfirmByPromoCodesActivity;
import com.dravinor.purchase.model.MLInAppItem;
import com.dravinor.refactoring.features.settings.quick_panel_tutorial.QuickPanelTutorialActivity;
import com.dravinor.settings.advanced.MLAdvancedSettingsActivity;
import com.dravinor.settings.MLSettingsSupportActivity;
import com.dravinor.settings.general.MLSettingsActivity;
import com.dravinor.settings.general.MLSettingsNotificationsActivity;

import java.util.Locale;

import prefs.responder.GlobalPreferences;

import service.handler.MessageServiceManager;

public class MLMainSettingsActivity extends BaseSettingsActivity {

    /**
     * Assigned only in setContentView, so every method that touches views relies on that having
     * run first.
     */
    private SettingsMainBinding binding;
    /**
     * Created in onCreate; onRequestPermissionsResult forwards results to it, so it must exist
     * before any permission result arrives.
     */
    PermissionRequester permissionHelper;

    /**
     * Fires when the switch toggles itself. The handler reverts that toggle and reruns the row
     * logic, so tapping the switch and tapping its row end in the same state.
     */
    CompoundButton.OnCheckedChangeListener drivingBehaviorListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            onDrivingBehaviorSwitchClicked();
        }
    };

    /**
     * Same revert-and-rerun pattern as drivingBehaviorListener, applied to the media switch.
     */
    CompoundButton.OnCheckedChangeListener mediaAndroidAutoListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            onMediaWithAndroidAutoSwitchClicked();
        }
    };

    /**
     * Shows a long toast only when the launching Intent carries a "toast_msg" extra; with no extra
     * nothing is shown.
     */
    private void showToastFromIntent() {
        String toastMessage = getIntent().getStringExtra("toast_msg");
        if (toastMessage != null) {
            Toast.makeText(this, toastMessage, Toast.LENGTH_LONG).show();
        }
    }

    private void hideWidgetViews() {
        binding.backgroundImage2.setVisibility(View.GONE);
        binding.driveModeWidgetImage.setVisibility(View.GONE);
        binding.driveModeWidgetToHomeScreenText.setVisibility(View.GONE);
    }

    private void hideReferralSection() {
        // Hidden for the referral link subscription.
        if (MLBillingManager.getInstance().getSubscriptionItem() == MLInAppItem.MLSubscriptionJuly2023ReferralLink) {
            // Nothing in this class sets this row visible again, so once hidden it stays hidden
            // for this activity instance.
            binding.drivingScoreLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Detaching the listener around setChecked stops the change from re-entering
     * onDrivingBehaviorSwitchClicked, which would flip the switch back and recurse. The preference
     * is written only after the view already shows the new state.
     */
    private void enableDrivingBehavior() {
        binding.drivingBehaviorSwitch.setOnCheckedChangeListener(null);
        binding.drivingBehaviorSwitch.setChecked(true);
        binding.drivingBehaviorSwitch.setOnCheckedChangeListener(drivingBehaviorListener);
        preferences.setDrivingScoreEnabled(true);
    }

    /**
     * Runs once the permission check passes; turning the switch on and saving it is deferred
     * through runAfterPermissionRequest.
     */
    private void onDrivingPermissionGranted() {
        runAfterPermissionRequest(false, () -> enableDrivingBehavior(), null);
    }

    /**
     * The progress dialog is indeterminate and not cancelable, so it stays up until ReportCallback
     * hides it on completion or on failure.
     */
    private void submitReport(String text) {
        ProgressDialog dialog = ProgressDialog.show(this, getString(R.string.submit_a_report), getString(R.string.uploading_report_data), true, false);
        BugReporter.getInstance(MLApp.getInstance()).sendReport(text, new ReportCallback(this, dialog));
    }

    /**
     * Posts the work to the UI thread because submitReport builds and shows a ProgressDialog,
     * which has to happen on that thread.
     */
    private void submitReportOnUiThread(String text) {
        runOnUiThread(() -> submitReport(text));
    }

    /**
     * The widget rows are shown only when the launcher accepts pin requests and the device check
     * returns false. An unsupported launcher hides all three views whatever the device.
     */
    private void updateWidgetVisibility() {
        AppWidgetManager widgetManager = AppWidgetManager.getInstance(MLApp.getInstance());
        // Disable widget features in some devices
        boolean supported = !DeviceUtils.isXiaomi() && widgetManager.isRequestPinAppWidgetSupported();
        if (!supported) {
            Logger2.debug("ML_WIDGET", "Disable widget in XiaoMi or unsupported devices");
            hideWidgetViews();
        } else {
            showWidgetViews();
        }
    }

    private void showWidgetViews() {
        binding.backgroundImage2.setVisibility(View.VISIBLE);
        binding.driveModeWidgetImage.setVisibility(View.VISIBLE);
        binding.driveModeWidgetToHomeScreenText.setVisibility(View.VISIBLE);
    }

    /**
     * Called from setupToolbarAndSwitches and again in onResume, so a purchase made on another
     * screen hides the upgrade row when the user comes back.
     */
    private void refreshViewState() {
        // Update Upgrade button
        if (MLApp.getInstance().hasPurchasedAccess())
            binding.upgradeLayout.setVisibility(View.GONE);
        else
            binding.upgradeLayout.setVisibility(View.VISIBLE);

        // Resize the text a little bit to fit the layout.
        String targetLanguage = Locale.getDefault().toString().toUpperCase();
        // A Russian locale gives "ru_RU" from Locale.getDefault(), which becomes "RU_RU" and
        // matches here; any other language keeps the layout's text size.
        if (targetLanguage.startsWith("RU") || targetLanguage.startsWith("IT")) {
            binding.driveModeWidgetToHomeScreenText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            binding.addDriveModeNextToAirPlaneText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        }

        hideReferralSection();
        updateWidgetVisibility();
    }

    @Override
    protected int getMenuResId() {
        return -1;
    }

    @Override
    protected void setupToolbarAndSwitches() {
        {
            Toolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            TextView toolbarTitle = findViewById(R.id.toolbar_title);
            toolbarTitle.setText(R.string.settings_title);

            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_keyboard_backspace);
                getSupportActionBar().setElevation(0.f);
            }
        }

        // Both switches get their initial values before drivingBehaviorListener is attached, so
        // loading them does not run the toggle handling.
        binding.mediaWithAndroidAutoSwitch.setChecked(preferences.isMediaWithAndroidAuto());
        // The switch starts from checkTelematicsDefault, then checkTelematicsState's callback can
        // correct it: on in onComplete, off in onFailure.
        binding.drivingBehaviorSwitch.setChecked(MLApp.getInstance().checkTelematicsDefault(true, true, false));
        MLApp.getInstance().checkTelematicsState(this, true, true, true, false, new EventCallback() {
            @Override
            public void onComplete() {
                binding.drivingBehaviorSwitch.setChecked(true);
            }

            @Override
            public void onFailure(String error) {
                binding.drivingBehaviorSwitch.setChecked(false);
            }
        });
        binding.drivingBehaviorSwitch.setOnCheckedChangeListener(drivingBehaviorListener);

        refreshViewState();
    }

    /**
     * Any fragment already tagged "dialog" is removed in the same transaction, so at most one
     * report dialog is shown. Adding the transaction to the back stack lets Back close the dialog.
     */
    void showReportDialog() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        Fragment prev = getSupportFragmentManager().findFragmentByTag("dialog");
        if (prev != null)
            ft.remove(prev);
        ft.addToBackStack(null);

        ReportBugDialog dialog = new ReportBugDialog();
        dialog.setReportBugListener(new ReportBugListener() {
            @Override
            public void onSubmit(String message) {
                submitReportOnUiThread(message);
                dialog.dismiss();
            }
        });
        dialog.show(ft, "dialog");
    }

    @OnClick
    void onAddDriveModeClicked() {
        startActivity(new Intent(this, QuickPanelTutorialActivity.class));
    }

    @OnClick
    void onAddHomeScreenWidgetClicked() {
        AppWidgetManager appWidgetManager = getSystemService(AppWidgetManager.class);
        ComponentName myProvider = new ComponentName(this, MLAppWidget.class);
        Bundle pinnedWidgetCallbackIntent = new Bundle();
        // This bundle goes to requestPinAppWidget as the options for the new widget.
        pinnedWidgetCallbackIntent.putString("ping", "ping_widget");
        // If the launcher cannot pin widgets, the tap does nothing at all.
        if (appWidgetManager.isRequestPinAppWidgetSupported()) {
            // Ask the launcher to pin the widget, with a broadcast back to the widget provider.
            Intent dummyIntent = new Intent(this, MLAppWidget.class);
            dummyIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_PICK);

            // This PendingIntent is the success callback: the launcher broadcasts it to
            // MLAppWidget once the widget is pinned. Android 12 and later require an explicit
            // mutability flag, which FLAG_IMMUTABLE provides.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, dummyIntent, PendingIntent.FLAG_IMMUTABLE);

            appWidgetManager.requestPinAppWidget(myProvider, pinnedWidgetCallbackIntent, pendingIntent);
        }
    }

    @OnClick
    void onAlexaAndGoogleHomeClicked() {
        if (MLApp.getInstance().isAlexaAvailable())
            startActivity(new Intent(this, MLSettingsAlexaAndGoogleHomeActivity.class));
        else
            MLApp.getInstance().startManualDetection(this);
    }

    @OnClick
    void onAppSettingsClicked() {
        startActivity(new Intent(this, MLAdvancedSettingsActivity.class));
    }

    /**
     * Builds the promo-code dialog from R.layout.dialog_promo_code. Cancel only dismisses it,
     * while Apply validates the code and sends it.
     */
    @OnClick
    void onApplyPromoCodeClicked() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_promo_code, null);

        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setView(dialogView);

        dialogView.findViewById(R.id.btCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        final EditText input = (EditText) dialogView.findViewById(R.id.etPromoCode);
        dialogView.findViewById(R.id.btApply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The dialog closes before validation, so any error appears as a toast and the
                // user must reopen the dialog to try again.
                dialog.dismiss();

                String promoCode = input.getText().toString().trim();

                String errorMessage = null;
                // Checks run in order. An empty code after trim is rejected first. Otherwise the
                // code may hold only ASCII letters and digits, so "ABC123" passes while "ABC-12"
                // fails with the special-character message.
                boolean isEmptyCode = DeviceUtils.isEmptyString(promoCode);

                if (isEmptyCode)
                    errorMessage = getString(R.string.please_enter_promo_code);
                else {
                    boolean isSpecialChar = !promoCode.matches("[a-zA-Z0-9]*");
                    if (isSpecialChar)
                        errorMessage = getString(R.string.special_charactor_not_allowed);
                }

                if (errorMessage == null) {
                    // With no network the request is never sent; only the no-connection toast
                    // appears.
                    if (DeviceUtils.isNetworkConnected(MLMainSettingsActivity.this)) {
                        MLApp.getInstance().logAnalyticsEvent("Purchase", "PromoCode Click", "PromoCode Click");
                        new PromoVerifyRequest(MLMainSettingsActivity.this, promoCode, MLInAppItem.MLAllInAppItem_Deprecated).execute(new ApiCallbackBase<PromoVerifyRequest>(MLMainSettingsActivity.this) {
                            @Override
                            public void onSuccess(PromoVerifyRequest data) {

                                // On success the expired-settings notice is reset so it can show
                                // again, the backend all-package flag is set, and the promo-code
                                // confirmation screen opens.
                                preferences.setExpiredSettingsShown(false);

                                GlobalPreferences.getInstance(MLMainSettingsActivity.this).setAllowedAllPackageFromBackend(true);

                                MLApp.getInstance().logAnalyticsEvent("Purchase", "PromoCode Result", "PromoCode Passed");
                                Intent intent = new Intent(MLMainSettingsActivity.this, MLSubscriptionConfirmByPromoCodesActivity.class);
                                startActivity(intent);
                            }

                            @Override
                            public void onFailure(PromoVerifyRequest data) {
                                // The base failure handling runs first. If a discount promo code
                                // is active, the discount toast and startManualDetection run only
                                // while isDiscountPromoCodeActivatedShown is false, and nothing
                                // more happens once it is true. Otherwise the wrong-code toast is
                                // shown.
                                super.onFailure(data);
                                if (GlobalPreferences.getInstance(this.context).isDiscountPromoCodeActivated()) {
                                    boolean wasShown = GlobalPreferences.getInstance(this.context).isDiscountPromoCodeActivatedShown();
                                    if (!wasShown) {
                                        DeviceUtils.showToast(MLMainSettingsActivity.this, MLMainSettingsActivity.this.getString(R.string.discount_promo_code));
                                        MLApp.getInstance().startManualDetection(MLMainSettingsActivity.this);
                                    }
                                } else
                                    DeviceUtils.showToast(MLMainSettingsActivity.this, MLMainSettingsActivity.this.getString(R.string.promo_code_wrong_msg));
                            }
                        });
                    } else
                        DeviceUtils.showToast(getApplicationContext(), getString(R.string.no_internet_connection));
                } else {
                    DeviceUtils.showToast(MLMainSettingsActivity.this, errorMessage);
                }
            }
        });

        dialog.show();
    }

    //-----------------------------------------------------------
    // Life cycle
    //-----------------------------------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate must come first, because binding is set only in setContentView and
        // binding.alexaLayout is read below.
        super.onCreate(savedInstanceState);
        permissionHelper = new PermissionRequester(this);
        showToastFromIntent();

        if (!MLApp.getInstance().isAlexaSupported())
            binding.alexaLayout.setVisibility(View.GONE);

        MLApp.getInstance().logScreenView(this, "Setting");

        // Message reading is stopped unless the GlobalPreferences mode flag checked here is
        // active.
        if (!GlobalPreferences.getInstance(this).isAmazonModeActiveIn())
            MessageServiceManager.getInstance(this).stopReadMessage();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick
    void onDrivingBehaviorClicked() {
        // When the telematics check passes, an unchecked switch goes through the permission check
        // before it is turned on. A checked switch is turned off at once and the preference is
        // saved as false.
        if (MLApp.getInstance().checkTelematicsDefault(false, true, false)) {
            if (!binding.drivingBehaviorSwitch.isChecked())
                runAfterPermissionCheck(() -> onDrivingPermissionGranted(), true);
            else {
                binding.drivingBehaviorSwitch.setOnCheckedChangeListener(null);
                binding.drivingBehaviorSwitch.setChecked(false);
                binding.drivingBehaviorSwitch.setOnCheckedChangeListener(drivingBehaviorListener);
                preferences.setDrivingScoreEnabled(false);
            }
        } else {
            // Keep the switch off.
            binding.drivingBehaviorSwitch.setOnCheckedChangeListener(null);
            binding.drivingBehaviorSwitch.setChecked(false);
            binding.drivingBehaviorSwitch.setOnCheckedChangeListener(drivingBehaviorListener);

            // Open MLDrivingScoreActivity in sample mode
            Intent intent = new Intent(this, MLDrivingScoreActivity.class);
            intent.putExtra("intent_param_is_sample_mode", true);
            // SINGLE_TOP together with REORDER_TO_FRONT brings an existing MLDrivingScoreActivity
            // forward instead of stacking a second copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
        }
    }

    /**
     * The switch has already toggled itself when this runs, so it is flipped back silently and
     * onDrivingBehaviorClicked reads the state from before the tap. Example: the switch was off,
     * the tap turns it on, this reverts it to off, and onDrivingBehaviorClicked starts the enable
     * path.
     */
    @OnClick
    void onDrivingBehaviorSwitchClicked() {
        binding.drivingBehaviorSwitch.setOnCheckedChangeListener(null);
        binding.drivingBehaviorSwitch.setChecked(!binding.drivingBehaviorSwitch.isChecked());
        binding.drivingBehaviorSwitch.setOnCheckedChangeListener(drivingBehaviorListener);
        onDrivingBehaviorClicked();
    }

    /**
     * Inverts the media switch from its current state and saves the new value. The listener is
     * detached during setChecked so the change does not recurse.
     */
    @OnClick
    void onMediaWithAndroidAutoClicked() {
        if (!binding.mediaWithAndroidAutoSwitch.isChecked()) {
            binding.mediaWithAndroidAutoSwitch.setOnCheckedChangeListener(null);
            binding.mediaWithAndroidAutoSwitch.setChecked(true);
            binding.mediaWithAndroidAutoSwitch.setOnCheckedChangeListener(mediaAndroidAutoListener);
            preferences.setMediaWithAndroidAuto(true);
        } else {
            binding.mediaWithAndroidAutoSwitch.setOnCheckedChangeListener(null);
            binding.mediaWithAndroidAutoSwitch.setChecked(false);
            binding.mediaWithAndroidAutoSwitch.setOnCheckedChangeListener(mediaAndroidAutoListener);
            preferences.setMediaWithAndroidAuto(false);
        }
    }

    /**
     * Same revert-then-decide pattern as onDrivingBehaviorSwitchClicked.
     */
    @OnClick
    void onMediaWithAndroidAutoSwitchClicked() {
        binding.mediaWithAndroidAutoSwitch.setOnCheckedChangeListener(null);
        binding.mediaWithAndroidAutoSwitch.setChecked(!binding.mediaWithAndroidAutoSwitch.isChecked());
        binding.mediaWithAndroidAutoSwitch.setOnCheckedChangeListener(mediaAndroidAutoListener);
        onMediaWithAndroidAutoClicked();
    }

    @OnClick
    void onMyAccountsClicked() {
        MLApp.getInstance().openMyAccounts(this);
    }

    /**
     * The notifications screen opens only with an active subscription; otherwise
     * startManualDetection runs instead.
     */
    @OnClick
    void onNotificationsClicked() {
        if (MLApp.getInstance().hasActiveSubscription())
            startActivity(new Intent(this, MLSettingsNotificationsActivity.class));
        else
            MLApp.getInstance().startManualDetection(this);
    }

    @OnClick
    void onPrivacyPolicyClicked() {
        // startActivity throws when no app can handle the view intent. The error is logged instead
        // of crashing the screen.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://support.vendor.example/hc/en-us/articles/360003492554"));
            startActivity(intent);
        } catch (Exception e1) {
            ErrorLogger.logError("ML_APP", e1);
        }
    }

    @OnClick
    void onRateUSClicked() {
        AppVersion.rateApp(MLApp.getInstance());
    }

    @OnClick
    void onReportBugClicked() {
        showReportDialog();
    }

    /**
     * Results go both to the base class and to permissionHelper, so each sees every permission
     * answer.
     */
    @Override
    public void onRequestPermissionsResult(
            int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshViewState();
    }

    @OnClick
    void onSettingsClicked() {
        startActivity(new Intent(this, MLSettingsActivity.class));
    }

    @OnClick
    void onSupportClicked() {
        startActivity(new Intent(this, MLSettingsSupportActivity.class));
    }

    @OnClick
    void onTermsAndConditionsClicked() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://support.vendor.example/hc/en-us/articles/360003492734-Terms-of-Use"));
        startActivity(intent);
    }

    @OnClick
    void onTutorialClicked() {
        startActivity(new Intent(this, SetupVideoTutorialActivity.class));
    }

    @OnClick
    void onUpgradeClicked() {
        MLApp.getInstance().startManualDetection(this);
    }

    /**
     * The layoutResId argument is not used: the view always comes from SettingsMainBinding with
     * match_parent FrameLayout params. binding is set before super.setContentView attaches the
     * view.
     */
    @Override
    public void setContentView(int layoutResId) {
        binding = SettingsMainBinding.inflate(LayoutInflater.from(this));
        View v = binding.getRoot();
        v.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        super.setContentView(v);
    }
}
