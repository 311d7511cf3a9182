/*
 * Drives the Alexa settings screen, which has a master switch, notification and voice-profile
 * sub-switches, and a Google Home switch, all kept in step with alexaPrefs and the
 * personal-assistant backend. Turning Alexa on with no stored Amazon account runs a chain: fetch
 * device metadata, authorize with Amazon, receive the outcome in AlexaAuthorizationListener, fetch
 * the profile, then enable Alexa on the backend. With a stored account it calls enableAlexa
 * directly. Turning Alexa off clears local state at once, then asks whether to log out, and hands
 * the backend reply to DisableAlexaCallback or EnableAlexaCallback. Three ignore flags guard the
 * switch handlers: a handler sets its flag before starting async work, and code that flips a
 * switch itself does so while the flag is set, so the listener returns without sending another
 * request.
 */
package com.dravinor.settings.main;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.amazon.identity.auth.device.AuthError;
import com.amazon.identity.auth.device.api.authorization.AuthCancellation;
import com.amazon.identity.auth.device.api.authorization.AuthorizationManager;
import com.amazon.identity.auth.device.api.authorization.AuthorizeListener;
import com.amazon.identity.auth.device.api.authorization.AuthorizeRequest;
import com.amazon.identity.auth.device.api.authorization.AuthorizeResult;
import com.amazon.identity.auth.device.api.authorization.ProfileScope;
import com.amazon.identity.auth.device.api.authorization.Scope;
import com.amazon.identity.auth.device.api.authorization.ScopeFactory;
import com.amazon.identity.auth.device.api.authorization.User;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.dravinor.R;
import com.dravinor.app.MLApp;
import com.dravinor.model.personalAssistant.EnableAlexaBody;
import com.dravinor.model.personalAssistant.RequestStatus;
import com.dravinor.purchase.MLBillingManager;
import com.dravinor.services.alexa.MLCollectingMessagesService;

import api.AlexaMetadataRequest;
import api.GoogleHomeAuthRequest;

import app.core.ErrorLogger;
import app.database.AppSettings;
import app.database.MessageDatabase;
import app.device.DeviceUtils;
import app.log.Logger2;
import app.network.ApiCallbackBase;
import app.notification.NotificationController;

import base.BaseSettingsActivity;

import callbacks.AuthCallback;
import amazon.AmazonAuthManager;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MLSettingsAlexaAndGoogleHomeActivity extends BaseSettingsActivity {

    /**
     * Master Alexa switch. The view binding assigns it and routes its checked changes to
     * onAlexaClicked. Its checked state follows the stored Amazon mode flag.
     */
    @BindView(R.id.stAlexa)
    SwitchCompat stAlexa;

    /**
     * Enabled only while Alexa mode is active. Its changes go to onAlexaNotificationsClicked.
     */
    @BindView(R.id.stAlexaNotifications)
    SwitchCompat stAlexaNotifications;

    /**
     * Enabled only while Alexa mode is active. Its changes go to onAlexaVoiceProfileClicked.
     */
    @BindView(R.id.stAlexaVoiceProfile)
    SwitchCompat stAlexaVoiceProfile;

    @BindView(R.id.stGoogleHome)
    SwitchCompat stGoogleHome;

    @BindView(R.id.separator2)
    View separator2;

    @BindView(R.id.tvAlexa)
    TextView tvAlexa;

    @BindView(R.id.llAlexaNotificationMode)
    LinearLayout llAlexaNotificationMode;
    @BindView(R.id.llEnableAlexaNotificationsExtend)
    ConstraintLayout llEnableAlexaNotificationsExtend;

    /**
     * Null until onCreate creates it and registers AlexaAuthorizationListener on it. It is passed
     * to the authorize request builder, so Amazon authorization cannot start before onCreate.
     */
    private AmazonAuthManager amazonAuth;

    /**
     * Re-entry guards for the three switch handlers. A handler sets its flag on entry and leaves
     * it set while its request is in flight, so taps and programmatic setChecked calls during that
     * time are ignored. The paths that finish the request clear it.
     */
    private boolean ignoreAlexaToggle = false;
    private boolean ignoreNotificationsToggle = false;
    private boolean ignoreVoiceProfileToggle = false;


    /**
     * Turns notifications on in two steps. checkAlexaNotificationStatus must answer exactly 200,
     * and only then is sendNotificationAppStatus(true) sent. Any other code (for example 204) or a
     * network failure unchecks the switch, stores false and shows the enable_alexa_notifications
     * toast. A failure in the second step does the same, but without the toast.
     */
    private void enableNotifications() {
        MLApp.getPersonalAssistant().checkAlexaNotificationStatus(this.alexaPrefs.getAmazonUserAccount()).enqueue(new Callback<Void>() {
            public void onFailure(Call<Void> call, Throwable t) {
                MLSettingsAlexaAndGoogleHomeActivity.this.applyNotificationsResult(false);
                Toast.makeText(MLSettingsAlexaAndGoogleHomeActivity.this, MLSettingsAlexaAndGoogleHomeActivity.this.getResources().getString(R.string.enable_alexa_notifications), 1).show();
            }

            public void onResponse(Call<Void> call, Response<Void> response) {
                if (response.code() == 200) {
                    RequestStatus requestStatus = new RequestStatus(true);
                    MLApp.getPersonalAssistant().sendNotificationAppStatus(MLSettingsAlexaAndGoogleHomeActivity.this.alexaPrefs.getAmazonUserAccount(), requestStatus).enqueue(new Callback<Void>() {
                        public void onFailure(Call<Void> call, Throwable t) {
                            MLSettingsAlexaAndGoogleHomeActivity.this.applyNotificationsResult(false);
                        }

                        // The user's tap has already checked the switch, so on success only the
                        // stored flag is updated. An HTTP error unchecks the switch.
                        public void onResponse(Call<Void> call, Response<Void> response) {
                            if (!response.isSuccessful()) {
                                MLSettingsAlexaAndGoogleHomeActivity.this.applyNotificationsResult(false);
                                return;
                            }
                            // This success path leaves the switch as the tap set it, so only its
                            // own guard needs clearing here.
                            MLSettingsAlexaAndGoogleHomeActivity.this.alexaPrefs.setAmazonNotificationsOn(true);
                            ignoreNotificationsToggle = false;
                        }
                    });
                    return;
                }
                MLSettingsAlexaAndGoogleHomeActivity.this.applyNotificationsResult(false);
                Toast.makeText(MLSettingsAlexaAndGoogleHomeActivity.this, MLSettingsAlexaAndGoogleHomeActivity.this.getResources().getString(R.string.enable_alexa_notifications), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Set alexa switch to off and disable its sub switches when there is no subscription.
     * The subscription messages are built but not shown.
     */
    private void showSubscriptionPrompt() {
        String message = "<font color=" + getResources().getColor(R.color.edit_text_color) + ">" + getString(R.string.alexa_subscribe_message) + "</font>";
        String priceMessage = "<font color=" + getResources().getColor(R.color.redesign_text_color) + ">" + String.format(getString(R.string.alexa_subscribe_message_price), new Object[]{MLBillingManager.getInstance().getPurchasedRole().getPrice()}) + "</font>";
        // Shows the separator that onAlexaAuthorized hides again once access is granted.
        separator2.setVisibility(View.VISIBLE);
        // The flag brackets setChecked, so turning the switch off here does not run
        // onAlexaClicked's disable branch and its logout dialog.
        ignoreAlexaToggle = true;
        stAlexa.setChecked(false);
        ignoreAlexaToggle = false;
        stAlexaNotifications.setEnabled(false);
        // Stores Alexa mode as off, so later reads such as updateSubFeatureSwitches keep the
        // sub-switches disabled.
        alexaPrefs.setAmazonModeActiveIn(false);
        stAlexaVoiceProfile.setEnabled(false);
    }

    /**
     * Enable and disable notification and voice profile subswitches depending on the stored alexa state.
     */
    private void updateSubFeatureSwitches() {
        if (alexaPrefs.isAmazonModeActiveIn()) {
            stAlexaNotifications.setEnabled(true);
            stAlexaVoiceProfile.setEnabled(true);
        } else {
            stAlexaNotifications.setEnabled(false);
            stAlexaVoiceProfile.setEnabled(false);
        }
    }

    /**
     * Call amazon api to obtain amazon user id and to enable alexa in backend.
     */
    private void fetchAmazonProfile() {
        // Called only from AlexaAuthorizationListener once a token result is present. Its error
        // path posts UI work with runOnUiThread.
        User.fetch(this, new AuthCallback<User, AuthError>() {
            @Override
            public void onError(AuthError ae) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Context context = getApplicationContext();
                        Toast toast = Toast.makeText(context, "Error retrieving profile information.\nPlease log in again", Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        resetAlexaState(true);
                    }
                });
            }

            @Override
            public void onSuccess(User result2) {
                // The value from c() becomes the account id. It goes to enableAlexa now and is
                // stored only after the backend accepts it.
                final String userId = result2.c();
                // The body holds this device's id plus true; keepAlexaLinked sends the same body
                // with false.
                EnableAlexaBody body = new EnableAlexaBody(AppSettings.getInstance().getDeviceId(), true);
                MLApp.getPersonalAssistant().enableAlexa(userId, body)
                        .enqueue(new Callback<Void>() {
                            @Override
                            public void onFailure(Call<Void> call, Throwable t) {
                                resetAlexaState(true);
                            }

                            @Override
                            public void onResponse(Call<Void> call, Response<Void> response) {
                                // An HTTP error resets local state. Once the id is stored, later
                                // enables skip authorization and call enableAlexa directly.
                                if (!response.isSuccessful()) {
                                    resetAlexaState(true);
                                    return;
                                }
                                alexaPrefs.setAmazonUserAccount(userId);
                                alexaPrefs.setAmazonModeActiveIn(true);
                                NotificationController.getInstance().stopNotificationService();
                                runOnUiThread(
                                        () -> {
                                            stAlexa.setChecked(true);
                                            stAlexaNotifications.setEnabled(true);
                                            stAlexaVoiceProfile.setEnabled(true);
                                        }
                                );
                                startCollectingService();
                                // The guard is cleared last, so the next change of the master
                                // switch is handled again.
                                ignoreAlexaToggle = false;
                            }
                        });
            }
        });
    }

    /**
     * Call backend endpoint to link google home device.
     */
    private void handleGoogleSignInResult(Task<GoogleSignInAccount> result2) {
        try {
            // getResult throws ApiException when sign-in failed. The link request and toast are
            // then skipped, and only the status code is logged.
            String email = result2.getResult(ApiException.class).getEmail();
            new GoogleHomeAuthRequest(this, email).execute();
            Toast.makeText(this, "Google Home device is linked", Toast.LENGTH_LONG).show();
        } catch (ApiException e) {
            Logger2.warning("ML_GOOGLE_HOME", "signInResult:failed code=" + e.getStatusCode());
        }
    }

    /**
     * User confirmed the amazon logout: disable alexa on the backend and delete the amazon id.
     */
    private void confirmAlexaLogout(DialogInterface dialog, int which) {
        // The stored id is read when the request is built. DisableAlexaCallback clears it once any
        // HTTP response arrives, so the next enable goes through Amazon authorization again.
        MLApp.getPersonalAssistant().disableAlexaAndLogout(alexaPrefs.getAmazonUserAccount())
                .enqueue(new DisableAlexaCallback(this));
    }

    /**
     * User click no. Don't clear amazon id, only disable alexa on the backend.
     */
    private void keepAlexaLinked(DialogInterface dialog, int which) {
        // The id stays stored, so turning Alexa back on takes the direct enableAlexa path in
        // onAlexaClicked. EnableAlexaCallback ignores the reply.
        EnableAlexaBody body = new EnableAlexaBody(AppSettings.getInstance().getDeviceId(), false);
        MLApp.getPersonalAssistant().enableAlexa(alexaPrefs.getAmazonUserAccount(), body)
                .enqueue(new EnableAlexaCallback(this));
    }

    /**
     * Show a thank you toast, restore the switches and enable the feature.
     */
    private void onAlexaAuthorized() {
        Toast.makeText(this, getResources().getString(R.string.alexa_thank_you), Toast.LENGTH_SHORT).show();
        // Restores the switches from stored state before deciding whether to click.
        stAlexa.setChecked(alexaPrefs.isAmazonModeActiveIn());
        updateSubFeatureSwitches();
        stAlexaNotifications.setChecked(alexaPrefs.isAmazonNotificationsOn());
        separator2.setVisibility(View.GONE);
        // performClick toggles the unchecked switch on, which runs onAlexaClicked with true and
        // starts the enable flow. If stored state already checked it, nothing more happens.
        if (!stAlexa.isChecked()) stAlexa.performClick();
    }

    /**
     * Set Amazon notification flag.
     */
    private void applyNotificationsResult(boolean notificationsEnabled) {
        alexaPrefs.setAmazonNotificationsOn(notificationsEnabled);
        // setChecked runs before the guards are cleared, so the handler sees
        // ignoreNotificationsToggle set and returns without sending a request. All three guards
        // are cleared, not only this switch's.
        stAlexaNotifications.setChecked(notificationsEnabled);
        ignoreAlexaToggle = false;
        ignoreNotificationsToggle = false;
        ignoreVoiceProfileToggle = false;
    }

    /**
     * Set amazon voice profile flag.
     */
    private void applyVoiceProfileResult(boolean voiceProfileEnabled) {
        alexaPrefs.setAmazonVoiceProfileOn(voiceProfileEnabled);
        // Same order as applyNotificationsResult: the switch changes while
        // ignoreVoiceProfileToggle is still set, then every guard is cleared.
        stAlexaVoiceProfile.setChecked(voiceProfileEnabled);
        ignoreAlexaToggle = false;
        ignoreNotificationsToggle = false;
        ignoreVoiceProfileToggle = false;
    }

    /**
     * Enable collecting message service.
     */
    private void startCollectingService() {
        // The isCollectingMessages check keeps a second start from being sent while collection is
        // already running.
        if (!DeviceUtils.isCollectingMessages()) {
            Intent intent = new Intent(this, MLCollectingMessagesService.class);
            // Only API levels above O use startForegroundService; O itself and older use
            // startService.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
                startForegroundService(intent);
            } else {
                startService(intent);
            }
        }
    }

    /**
     * Stop collecting message service.
     */
    private void stopCollectingService() {
        // Stops only when collecting is reported, so calling this from resetAlexaState when
        // collection never started does nothing.
        if (DeviceUtils.isCollectingMessages()) {
            MLCollectingMessagesService.stopCollecting();
        }
    }

    /**
     * Reached when Alexa is switched on but not available. It hands this activity to MLApp's
     * startManualDetection.
     */
    private void launchAlexaLogin() {
        MLApp.getInstance().startManualDetection(this);
    }

    /**
     * Reset amazon settings to default stage when error was happened.
     */
    private void resetAlexaState(boolean cleanLocalId) {
        // Every caller in this class passes true, so a failure also forgets the Amazon account and
        // the next enable re-authorizes. The work is posted with runOnUiThread, so network and
        // auth callbacks can call it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                alexaPrefs.setAmazonModeActiveIn(false);
                stAlexaNotifications.setEnabled(false);
                stAlexaVoiceProfile.setEnabled(false);
                stopCollectingService();
                if (cleanLocalId) {
                    alexaPrefs.setAmazonUserAccount("");
                }
                // Unchecks while ignoreAlexaToggle is still set from the change that started the
                // request, so onAlexaClicked returns early instead of opening the logout dialog.
                // The guard is cleared right after.
                stAlexa.setChecked(false);
                ignoreAlexaToggle = false;
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_settings_alexa_google;
    }

    @Override
    protected void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ((TextView) findViewById(R.id.toolbar_title)).setText(R.string.alexa);
        // Guarded because getSupportActionBar may return null.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_keyboard_backspace);
            getSupportActionBar().setElevation(0.0f);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Google sign in result
        if (requestCode == 2000) {
            handleGoogleSignInResult(GoogleSignIn.getSignedInAccountFromIntent(data));
        } else if (requestCode == 2001) {
            if (MLApp.getInstance().isAlexaAvailable()) {
                onAlexaAuthorized();
            }
        }
    }

    /**
     * Handles the master switch. Checked with access: it enables via the stored account, or, if
     * the account is empty, fetches metadata and starts Amazon authorization, whose result reaches
     * AlexaAuthorizationListener. Checked without access: it unchecks and launches the login flow.
     * Unchecked: it turns local state off at once, stops drive mode and asks whether to also log
     * out of Amazon.
     */
    @OnCheckedChanged({R.id.stAlexa})
    public void onAlexaClicked(CompoundButton CompoundButton, boolean b) {
        if (ignoreAlexaToggle) {
            return;
        }
        // Set before any work, so programmatic setChecked calls below and in the callbacks do not
        // re-enter. The finishing paths clear it.
        ignoreAlexaToggle = true;
        if (b) {
            Logger2.debug("ML_ALEXA", "Check alexa allowed: " + MLApp.getInstance().isAlexaAvailable() + ", amazon = " + alexaPrefs.getAmazonUserAccount());
            // Is subscribed
            if (MLApp.getInstance().isAlexaAvailable()) {
                // Amazon id, dsn, productid was not obtained.
                if (alexaPrefs.getAmazonUserAccount().equals("")) {
                    new AlexaMetadataRequest(this).enqueue(new ApiCallbackBase<AlexaMetadataRequest>(this) {
                        @Override
                        public void onSuccess(AlexaMetadataRequest response) {
                            if (response.isSuccess()) {
                                // The alexa:all scope data has this shape: {"productID":
                                // productId, "productInstanceAttributes": {"deviceSerialNumber":
                                // dsn}}.
                                JSONObject privateDSNProductInstanceAttr = new JSONObject();
                                JSONObject authorization = new JSONObject();
                                try {
                                    privateDSNProductInstanceAttr.put("deviceSerialNumber", response.dsn);
                                    authorization.put("productInstanceAttributes", privateDSNProductInstanceAttr);
                                    authorization.put("productID", response.productId);
                                    Logger2.debug("ML_ALEXA", "Authorize alexa device");
                                    // No result is returned here. The request is built with
                                    // amazonAuth, which carries the listener registered in
                                    // onCreate.
                                    AuthorizationManager.authorize(new AuthorizeRequest.Builder(amazonAuth)
                                            .addScope(ScopeFactory.scopeNamed("alexa:all", authorization))
                                            .addScopes(ProfileScope.b(), ProfileScope.a(), ProfileScope.c())
                                            .build());
                                } catch (Exception e) {
                                    // A JSON or authorization exception is logged and reported,
                                    // then the account and switch are reset.
                                    Logger2.error("ML_ALEXA", "Error authorizing of alexa device: " + e.getLocalizedMessage());
                                    ErrorLogger.logError("ML_ALEXA", e);
                                    resetAlexaState(true);
                                }
                            }
                        }

                        @Override
                        public void onFailure(AlexaMetadataRequest result) {
                            ErrorLogger.logMessage("ML_ALEXA", "Alexa metadata api call failed: " + result.getErrorMessage());
                            resetAlexaState(true);
                            super.onFailure(result);
                        }
                    });
                } else {
                    // Enable alexa on backend
                    EnableAlexaBody body = new EnableAlexaBody(AppSettings.getInstance().getDeviceId(), true);
                    // A stored account means authorization already happened, so the backend is
                    // enabled directly. Unlike fetchAmazonProfile, this path leaves the master
                    // switch as the tap set it and does not store the account again.
                    MLApp.getPersonalAssistant()
                            .enableAlexa(alexaPrefs.getAmazonUserAccount(), body)
                            .enqueue(new Callback<Void>() {
                                @Override
                                public void onFailure(Call<Void> call, Throwable t) {
                                    resetAlexaState(true);
                                }

                                @Override
                                public void onResponse(Call<Void> call, Response<Void> response) {
                                    // An HTTP error resets local state.
                                    if (!response.isSuccessful()) {
                                        resetAlexaState(true);
                                        return;
                                    }
                                    alexaPrefs.setAmazonModeActiveIn(true);
                                    stAlexaNotifications.setEnabled(true);
                                    stAlexaVoiceProfile.setEnabled(true);
                                    startCollectingService();
                                    ignoreAlexaToggle = false;
                                }
                            });
                }
            } else {
                // Unchecked while the guard is still set, so this does not enter the disable
                // branch and its logout dialog.
                stAlexa.setChecked(false);
                ignoreAlexaToggle = false;
                launchAlexaLogin();
            }
        } else {
            // Local state is turned off before the user is asked; the dialog answer only decides
            // what the backend is told.
            alexaPrefs.setAmazonModeActiveIn(false);
            stAlexaNotifications.setEnabled(false);
            stAlexaVoiceProfile.setEnabled(false);
            stAlexa.setChecked(false);
            ignoreAlexaToggle = false;
            // For example, collecting messages without purchased access gives true:
            // personal-assistant data is cleared and stopDriveModeInternal receives true. With
            // purchased access the clear is skipped and false is passed.
            boolean wasDrivingModeEnabled = DeviceUtils.isCollectingMessages() && !MLApp.getInstance().hasPurchasedAccess();
            if (wasDrivingModeEnabled) {
                MessageDatabase.getInstance(this).clearPersonalAssistantData();
            }
            MLApp.getInstance().stopDriveModeInternal(wasDrivingModeEnabled);

            // Yes disables Alexa on the backend and forgets the account. No only disables it on
            // the backend and keeps the account for a quick re-enable.
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setMessage(getResources().getString(R.string.amazon_logout));
            dialog.setPositiveButton(R.string.yes, (dialog1, which) -> confirmAlexaLogout(dialog1, which));
            dialog.setNegativeButton(R.string.no, (dialog1, which) -> keepAlexaLinked(dialog1, which));
            dialog.create().show();
        }
    }

    @OnClick(R.id.stGoogleHome)
    public void onEditButtonClicked() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Availability picks the screen mode. With it, switches are restored from stored flags;
        // without it, the subscription prompt is set up.
        if (MLApp.getInstance().isAlexaAvailable()) {
            tvAlexa.setText(R.string.alexa);
            stAlexa.setChecked(alexaPrefs.isAmazonModeActiveIn());
            updateSubFeatureSwitches();
            // The sub-switches are restored under their guards, so restoring stored values does
            // not send backend requests.
            ignoreNotificationsToggle = true;

            stAlexaNotifications.setChecked(alexaPrefs.isAmazonNotificationsOn());
            ignoreNotificationsToggle = false;

            ignoreVoiceProfileToggle = true;
            stAlexaVoiceProfile.setChecked(alexaPrefs.isAmazonVoiceProfileOn());
            ignoreVoiceProfileToggle = false;
        } else {
            tvAlexa.setText(R.string.alexa_start_subscription);
            showSubscriptionPrompt();
        }

        stGoogleHome.setEnabled(false);
        // Created after the switches are set up. It must exist before any change starts Amazon
        // authorization.
        amazonAuth = AmazonAuthManager.create(this);
        amazonAuth.registerListener(new AlexaAuthorizationListener());
    }

    @Override
    public void onResume() {
        super.onResume();
        // amazonAuth is created in onCreate, which runs before onResume, so it is set here.
        this.amazonAuth.onResume();
    }


    /**
     * Turning on goes through enableNotifications. Turning off sends status false. A network
     * failure puts the switch back on and stores true, while any HTTP response, error codes
     * included, stores and shows off.
     */
    @OnCheckedChanged({R.id.stAlexaNotifications})
    public void onAlexaNotificationsClicked(CompoundButton compoundButton, boolean b) {
        if (ignoreNotificationsToggle) {
            return;
        }
        ignoreNotificationsToggle = true;

        if (b) {
            enableNotifications();
        } else {
            RequestStatus requestStatus = new RequestStatus(false);
            MLApp.getPersonalAssistant().sendNotificationAppStatus(alexaPrefs.getAmazonUserAccount(), requestStatus).enqueue(new Callback<Void>() {
                @Override
                public void onFailure(Call<Void> call, Throwable t) {
                    applyNotificationsResult(true);
                }

                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                    applyNotificationsResult(false);
                }
            });
        }
    }

    /**
     * Sends the wanted state to voiceChecking. Enabling keeps the switch on only for a 2xx
     * response. Disabling treats any HTTP response as off and a network failure as still on.
     */
    @OnCheckedChanged({R.id.stAlexaVoiceProfile})
    public void onAlexaVoiceProfileClicked(CompoundButton compoundButton, boolean b) {
        if (ignoreVoiceProfileToggle) return;
        ignoreVoiceProfileToggle = true;
        if (b) {
            RequestStatus requestStatus = new RequestStatus(true);
            MLApp.getPersonalAssistant().voiceChecking(alexaPrefs.getAmazonUserAccount(), requestStatus).enqueue(new Callback<Void>() {

                @Override
                public void onFailure(Call<Void> call, Throwable t) {
                    applyVoiceProfileResult(false);
                }

                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                    applyVoiceProfileResult(response.isSuccessful());
                }
            });
        } else {
            RequestStatus requestStatus = new RequestStatus(false);
            MLApp.getPersonalAssistant().voiceChecking(alexaPrefs.getAmazonUserAccount(), requestStatus).enqueue(new Callback<Void>() {
                @Override
                public void onFailure(Call<Void> call, Throwable t) {
                    applyVoiceProfileResult(true);
                }

                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                    applyVoiceProfileResult(false);
                }
            });
        }
    }

    /**
     * Receives the outcome of the authorize request started in onAlexaClicked. Error or cancel
     * resets and forgets the account. Success requests a token for two profile scopes; a non-null
     * a() on that result leads to fetchAmazonProfile, otherwise state is reset.
     */
    private class AlexaAuthorizationListener extends AuthorizeListener {
        @Override
        public void onError(AuthError authError) {
            resetAlexaState(true);
        }

        @Override
        public void onCancel(AuthCancellation authCancellation) {
            resetAlexaState(true);
        }

        @Override
        public void onSuccess(AuthorizeResult authorizeResult) {
            Scope[] options = {
                    ProfileScope.b(),
                    ProfileScope.a()
            };
            AuthorizationManager.getToken(MLSettingsAlexaAndGoogleHomeActivity.this, options, new AuthCallback<AuthorizeResult, AuthError>() {
                @Override
                public void onError(AuthError authError) {
                    resetAlexaState(true);
                }

                @Override
                public void onSuccess(AuthorizeResult authorizeResult) {
                    if (authorizeResult.a() != null) {
                        fetchAmazonProfile();
                    } else {
                        resetAlexaState(true);
                    }
                }
            });
        }
    }
}
