/*
 * Builds a settings screen that lists the user's stored email accounts and a set of installed
 * messaging apps, each as a row with an on/off switch. refreshList clears both lists and rebuilds
 * every row from stored state: account tokens from the MessageDatabase store and per-app flags
 * from preferences. Turning an app on asks NotificationPermissionHelper for access under a per-app
 * request code, and the NotificationPermissionCallback methods later store the flag. Turning an
 * email account on or off writes a marker value into the account's token, and Exchange and Outlook
 * accounts must connect first. Edit mode swaps each email row's switch for a delete icon.
 */
package com.dravinor.settings.main;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.OnClick;

import com.dravinor.R;
import com.dravinor.app.MLApp;
import com.dravinor.model.MLProviderType;
import com.dravinor.purchase.model.MLInAppItem;

import java.util.ArrayList;

import app.database.MessageDatabase;

import app.mail.exchange.ExchangeMailService2;

import app.mail.service.FolderListener;

import app.core.AppConstants;

import app.device.DeviceUtils;

import app.log.Logger2;

import account.Account2;

import notify.filter.MailAppFilter;

import notify.prefs.AppNotificationSetting;

import notification2.NotificationPermissionCallback;

import notification2.NotificationPermissionHelper;

import base.BaseSettingsActivity;

/**
 * Acts as the click listener for the edit, save, add-email, delete and upgrade views, and as the
 * callback that receives notification-access results keyed by the request codes 100 to 115 used in
 * appSwitchListener.
 */
public class MLSettingsMyAccountsActivity extends BaseSettingsActivity implements View.OnClickListener, NotificationPermissionCallback {

    /**
     * Each app switch field points at the toggle from the most recent addAppRows pass, and is
     * reassigned on every rebuild; onPermissionGranted reads these fields to update the row that
     * asked for access.
     */
    private SwitchCompat whatsappSwitch;
    private SwitchCompat smsSwitch;
    private SwitchCompat facebookSwitch;
    private SwitchCompat skypeSwitch;
    private SwitchCompat telegramSwitch;
    private SwitchCompat hangoutsSwitch;
    private SwitchCompat viberSwitch;
    private SwitchCompat tangoSwitch;
    private SwitchCompat kikSwitch;
    private SwitchCompat lineSwitch;
    private SwitchCompat weChatSwitch;
    private SwitchCompat discordSwitch;
    private SwitchCompat snapchatSwitch;
    private SwitchCompat signalSwitch;
    private SwitchCompat googleVoiceSwitch;
    private SwitchCompat sunbirdSwitch;
    /**
     * Created once in initProgressDialog.
     */
    private ProgressDialog progressDialog;

    /**
     * Replaced with a fresh list from accountStore on every addEmailAccountRows call.
     */
    private ArrayList<Account2> emailAccounts;

    private Button addEmailButton;
    private ImageButton editButton;
    private Button saveButton;

    /**
     * Read by addEmailAccountRows on each rebuild: when true, email rows show a delete icon and
     * hide their switch.
     */
    private boolean editMode = false;

    /**
     * The account store used to list and delete email accounts, taken from the application's
     * service hub.
     */
    private MessageDatabase accountStore;
    /**
     * Shown while an Exchange or Outlook connection check runs in emailSwitchListener, then set
     * INVISIBLE again by both of its outcomes.
     */
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

            // Phones are locked to portrait, while devices whose tablet bool resource is true may
            // rotate.
            if(!getResources().getBoolean(R.bool.tablet)) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }

        // accountStore is set before super.onCreate, so it is already there if the base class runs
        // setupViews during its own creation; addEmailAccountRows reads it.
        accountStore = MLApp.getInstance().getServiceHub();

        super.onCreate(savedInstanceState);

        // Replaces the default window animation with a fade for this activity's entry.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_settings_my_accounts;
    }

    /**
     * Wires the toolbar and buttons, sets the edit and save buttons to match editMode, then fills
     * both lists.
     */
    @Override
    protected void setupViews() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        TextView title = (TextView) findViewById(R.id.toolbar_title);
        title.setText(R.string.my_accounts);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_keyboard_backspace);
            getSupportActionBar().setElevation(0.0F);
            }

        editButton = (ImageButton) findViewById(R.id.ib_edit);
        editButton.setOnClickListener(this);

        saveButton = (Button) findViewById(R.id.bt_save);
        saveButton.setOnClickListener(this);

        // Only one of edit and save is visible at a time; onClick swaps them later.
        if (editMode) {
            editButton.setVisibility(View.GONE);
            saveButton.setVisibility(View.VISIBLE);
        }
        else {
            editButton.setVisibility(View.VISIBLE);
            saveButton.setVisibility(View.GONE);
        }

        addEmailButton = (Button) findViewById(R.id.btAddANewEmail);
        addEmailButton.setOnClickListener(this);

        // With AppConstants.enableIMAP set, email apps are listed as rows instead, so the
        // add-account button is hidden.
        if (AppConstants.enableIMAP) {
            addEmailButton.setVisibility(View.GONE);
        } else {
            addEmailButton.setVisibility(View.VISIBLE);
        }

        progressBar = (ProgressBar) findViewById(R.id.progress);
        // These rows are thrown away at once by refreshList below, which clears both lists and
        // builds them again.
        addEmailAccountRows();
        addAppRows();
        initProgressDialog();

        refreshList();
    }

    /**
     * The toolbar's up arrow arrives as android.R.id.home and behaves like the back button.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId())  {
            case android.R.id.home: {
                onBackPressed();
                return true;
            }
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Reached through onClick for the R.id.btAddANewEmail button, which this activity registers
     * itself in setupViews.
     */
    @OnClick
    @Deprecated
    void onAddNewEmailAccountClicked() {
        MLApp.getInstance().openEmailProviderChooser(this);
    }

    /**
     * Rebuilds the rows on every return to the screen, so accounts or app flags changed elsewhere
     * show up; on first launch this runs after setupViews has already built them once.
     */
    @Override
    public void onResume(){
        super.onResume();
        refreshList();
    }

    /**
     * Runs when a view with id R.id.btUpgrade is clicked and this activity is its listener.
     */
    private void openUpgradeScreen() {
        MLApp.getInstance().startManualDetection(this);
    }

    /**
     * Both lists must be cleared before they are rebuilt, since addAppRows and addEmailAccountRows
     * only append; without the clearing, each refresh would add a second copy of every row. Each
     * rebuild also reassigns the app switch fields and reloads emailAccounts.
     */
    private void refreshList() {

        LinearLayout accountLinearLayout = (LinearLayout) findViewById(R.id.llManageApps);

        if (accountLinearLayout.getChildCount() > 0) {
            accountLinearLayout.removeAllViews();
        }
        addAppRows();

        LinearLayout emailLinearLayout = (LinearLayout) findViewById(R.id.llManageAccountEmails);

        if (emailLinearLayout.getChildCount() > 0) {
            emailLinearLayout.removeAllViews();
        }
        addEmailAccountRows();
    }

    /**
     * App rows always pass a null label, so their text comes from textRes.
     */
    private View addSwitchRow(int iconRes, int textRes, boolean enabled, Drawable drawable) {
        return createSwitchRow(iconRes, textRes, enabled, drawable, null);
    }

    /**
     * Builds a row for one email app setting, with icon and label taken from the setting, since no
     * resource ids are passed.
     */
    private View addEmailRow(AppNotificationSetting setting) {
        View view = createSwitchRow(0, 0, setting.isEnabled(),
                setting.getAppIcon(), setting.getAppLabel());
        SwitchCompat toggleButton = (SwitchCompat) view.findViewById(R.id.btSwitch);

        // The untyped tag becomes the int R.string.email, which appSwitchListener casts and
        // matches to reach its email branch; the keyed tag below carries the setting that branch
        // updates.
        toggleButton.setTag(R.string.email);
        toggleButton.setTag(R.string.email, setting);

        return view;
    }

    /**
     * Icon and text each take the first source present: a resource id, then the drawable or label,
     * and the view is hidden if neither is given. For example, addSwitchRow(0, R.string.telegram,
     * on, icon) shows the app's own icon and the Telegram string, and tags the switch with
     * R.string.telegram.
     */
    private View createSwitchRow(int iconRes, int textRes, boolean enabled,
                                 Drawable drawable, String label) {
        ViewGroup layout = (ViewGroup) getLayoutInflater().inflate(R.layout.list_item_settings_switch_row,
                null);

        ImageView iconImageView = (ImageView) layout.findViewById(R.id.ivIcon);

        if (iconRes != 0) {
            iconImageView.setImageResource(iconRes);
        } else if (drawable != null) {
            iconImageView.setImageDrawable(drawable);
        } else {
            iconImageView.setVisibility(View.GONE);
        }

        TextView nameTextView = (TextView) layout.findViewById(R.id.tvName);

        if (textRes != 0) {
            nameTextView.setText(textRes);
        } else if (label != null) {
            nameTextView.setText(label);
        } else {
            nameTextView.setVisibility(View.GONE);
        }

        SwitchCompat toggleButton = (SwitchCompat) layout.findViewById(R.id.btSwitch);

        // The switch tag is the int that appSwitchListener dispatches on; with both ids zero no
        // tag is set here, and addEmailRow sets one afterwards.
        if (textRes != 0) {
            toggleButton.setTag(textRes);
        } else if (iconRes != 0) {
            toggleButton.setTag(iconRes);
        }

        // The state is set before the listener is attached, so building a row does not fire
        // appSwitchListener and start a permission request or overwrite a preference.
        toggleButton.setChecked(enabled);
        toggleButton.setOnCheckedChangeListener(appSwitchListener);

        ImageView deleteImageView = (ImageView) layout.findViewById(R.id.ivDelete);
        // App rows can never be deleted, so their delete icon stays hidden whatever editMode is.
        deleteImageView.setVisibility(View.GONE);

        return layout;
    }

    /**
     * Handles email account switches, whose tag is the Account2 set in addEmailAccountRows. The
     * account's token holds a marker: AppConstants.lastError when on and
     * AppConstants.logLevelLabel when off. addEmailAccountRows compares the token to lastError to
     * decide how to draw the switch on each rebuild.
     */
    private CompoundButton.OnCheckedChangeListener emailSwitchListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

            final Account2 toUpdate = (Account2)compoundButton.getTag();

            SwitchCompat s = (SwitchCompat) compoundButton;
                if (s.isChecked()) {
                    // Exchange and Outlook accounts are only marked on after a connection opens;
                    // other providers are marked on at once.
                    if (toUpdate.getProviderType() == MLProviderType.MLProviderMSExchange || toUpdate.getProviderType() == MLProviderType.MLProviderOutlook) {
                        // Setting FLAG_NOT_TOUCHABLE on the window drops all touches until one of
                        // the two callbacks clears it, so no other row can be toggled mid-check.
                        progressBar.setVisibility(View.VISIBLE);
                        // block touches while the connection check runs
                        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

                        ExchangeMailService2 exchangeService = ExchangeMailService2.getInstance(MLSettingsMyAccountsActivity.this);
                        // The callbacks use runOnUiThread for their view work, since the progress
                        // bar, window flags and list can only be changed on the main thread.
                        exchangeService.connectWithListener(toUpdate, new FolderListener() {

                            @Override
                            public void onFolderOpened(Account2 account) {
                                // Marks the account on before the UI is updated, so the
                                // refreshList in hideProgress draws the switch as checked.
                                toUpdate.setToken(AppConstants.lastError);
                                runOnUiThread(()-> hideProgress());
                            }

                            @Override
                            public void onDisconnected(Exception e) {
                                // On failure the token is left unchanged, so the refreshList in
                                // showError redraws the switch in its earlier unchecked state.
                                Logger2.error("ML_EMAIL", "Connection Error: " + e.getLocalizedMessage());
                                runOnUiThread(() -> showError(e));
                            }

                            private void hideProgress() {
                                progressBar.setVisibility(View.INVISIBLE);
                                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                refreshList();
                            }

                            private void showError(Exception e) {
                                Toast.makeText(MLSettingsMyAccountsActivity.this, e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                                progressBar.setVisibility(View.INVISIBLE);
                                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                refreshList();
                            }
                        });

                    } else {
                        // The row is rebuilt at once so the switch reflects the stored token.
                        toUpdate.setToken(AppConstants.lastError);
                        refreshList();
                    }
                }
                else {
                    // Turning any provider off needs no connection and only resets the marker.
                    toUpdate.setToken(AppConstants.logLevelLabel);
                    refreshList();
                }
            }
    };

    /**
     * Dispatches on the int tag from createSwitchRow or addEmailRow. Turning an app on does not
     * store anything yet: it asks for notification access with that app's request code, and
     * onPermissionGranted sets the preference. Turning an app off writes false at once and
     * rebuilds the list. For example, the WhatsApp switch turned on calls requestAccess with code
     * 100, and a later onPermissionGranted(100, 0) sets the WhatsApp preference to true.
     */
    private CompoundButton.OnCheckedChangeListener appSwitchListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

            SwitchCompat s = (SwitchCompat) compoundButton;
            // The cast needs an Integer tag, which every row built by createSwitchRow with a
            // non-zero id, and every addEmailRow row, carries.
            int appId = (int)compoundButton.getTag();

            if (appId == R.string.whatsapp) {
                // The middle argument passed to requestAccess is false for every app.
                if (s.isChecked()) {
                    NotificationPermissionHelper.getInstance(MLSettingsMyAccountsActivity.this).
                            requestAccess(MLSettingsMyAccountsActivity.this, false, 100);
                }else {
                    preferences.setWhatsappEnabled(false);
                    refreshList();
                }
            } else if (appId == R.string.sms_settings) {
                if (s.isChecked()) {
                    NotificationPermissionHelper.getInstance(MLSettingsMyAccountsActivity.this).requestAccess(MLSettingsMyAccountsActivity.this, false, 103);
                } else {
                    preferences.setSmsEnabled(false);
                    refreshList();
                }
            } else if (appId == R.string.facebook) {
                if (s.isChecked()) {
                    NotificationPermissionHelper.getInstance(MLSettingsMyAccountsActivity.this).requestAccess(MLSettingsMyAccountsActivity.this, false, 101);
                } else {
                    preferences.setFacebookEnabled(false);
                    refreshList();
                }
            } else if (appId == R.string.skype) {
                if (s.isChecked()) {
                    NotificationPermissionHelper.getInstance(MLSettingsMyAccountsActivity.this).requestAccess(MLSettingsMyAccountsActivity.this, false, 102);
                } else {
                    preferences.setSkypeEnabled(false);
                    refreshList();
                }
            } else if (appId == R.string.telegram) {
                if (s.isChecked()) {
                    NotificationPermissionHelper.getInstance(MLSettingsMyAccountsActivity.this).requestAccess(MLSettingsMyAccountsActivity.this, false, 104);
                } else {
                    preferences.setTelegramEnabled(false);
                    refreshList();
                }
            } else if (appId == R.string.kik) {
                if (s.isChecked()) {
                    NotificationPermissionHelper.getInstance(MLSettingsMyAccountsActivity.this).requestAccess(MLSettingsMyAccountsActivity.this,false, 105);
                } else {
                    preferences.setKikEnabled(false);
                    refreshList();
                }
            } else if (appId == R.string.viber) {
                if (s.isChecked()) {
                    NotificationPermissionHelper.getInstance(MLSettingsMyAccountsActivity.this).requestAccess(MLSettingsMyAccountsActivity.this, false, 106);
                } else {
                    preferences.setViberEnabled(false);
                    refreshList();
                }
            } else if (appId == R.string.tango) {
                if (s.isChecked()) {
                    NotificationPermissionHelper.getInstance(MLSettingsMyAccountsActivity.this).requestAccess(MLSettingsMyAccountsActivity.this, false, 107);
                } else {
                    preferences.setTangoEnabled(false);
                    refreshList();
                }
            } else if (appId == R.string.line) {
                if (s.isChecked()) {
                    NotificationPermissionHelper.getInstance(MLSettingsMyAccountsActivity.this).requestAccess(MLSettingsMyAccountsActivity.this, false, 108);
                } else {
                    preferences.setLineEnabled(false);
                    refreshList();
                }
            } else if (appId == R.string.we_chat) {
                if (s.isChecked()) {
                    NotificationPermissionHelper.getInstance(MLSettingsMyAccountsActivity.this).requestAccess(MLSettingsMyAccountsActivity.this, false, 109);
                } else {
                    preferences.setWeChatEnabled(false);
                    refreshList();
                }
            } else if (appId == R.string.signal) {
                if (s.isChecked()) {
                    NotificationPermissionHelper.getInstance(MLSettingsMyAccountsActivity.this).requestAccess(MLSettingsMyAccountsActivity.this, false, 110);
                } else {
                    preferences.setSignalEnabled(false);
                    refreshList();
                }
            } else if (appId == R.string.google_voice) {
                if (s.isChecked()) {
                    NotificationPermissionHelper.getInstance(MLSettingsMyAccountsActivity.this).requestAccess(MLSettingsMyAccountsActivity.this, false, 114);
                } else {
                    preferences.setGoogleVoiceEnabled(false);
                    refreshList();
                }
            } else if (appId == R.string.sunbird) {
                if (s.isChecked()) {
                    NotificationPermissionHelper.getInstance(MLSettingsMyAccountsActivity.this).requestAccess(MLSettingsMyAccountsActivity.this, false, 115);
                } else {
                    preferences.setSunbirdEnabled(false);
                    refreshList();
                }
            } else if (appId == R.string.discord) {
                if (s.isChecked()) {
                    NotificationPermissionHelper.getInstance(MLSettingsMyAccountsActivity.this).requestAccess(MLSettingsMyAccountsActivity.this, false, 111);
                } else {
                    preferences.setDiscordEnabled(false);
                    refreshList();
                }
            } else if (appId == R.string.snapchat) {
                if (s.isChecked()) {
                    NotificationPermissionHelper.getInstance(MLSettingsMyAccountsActivity.this).requestAccess(MLSettingsMyAccountsActivity.this, false, 112);
                } else {
                    preferences.setSnapchatEnabled(false);
                    refreshList();
                }
            } else if (appId == R.string.hangouts) {
                if (s.isChecked()) {
                    NotificationPermissionHelper.getInstance(MLSettingsMyAccountsActivity.this).requestAccess(MLSettingsMyAccountsActivity.this, false, 113);
                } else {
                    preferences.setHangoutsEnabled(false);
                    refreshList();
                }
            } else if (appId == R.string.email) {
                // Email app rows store the change straight into the setting object from the keyed
                // tag, with no permission request and no list rebuild.
                AppNotificationSetting setting = (AppNotificationSetting) s.getTag(R.string.email);
                setting.setEnabled(s.isChecked());
            }
        }
    };

    /**
     * Appends rows to llManageApps in a fixed order: email apps, SMS, Messenger, WhatsApp, then
     * the apps behind the subscription check. Each row appears only when its access check passes
     * and, except for SMS, its package is installed. Each call adds rows without removing old
     * ones, so repeated calls rely on refreshList clearing the layout first.
     */
    public void addAppRows() {

        LinearLayout appLinearLayout = (LinearLayout) findViewById(R.id.llManageApps);

        // Email app rows need both IMAP mode and premium access; each package name from
        // MailAppFilter gets a row only if that package is installed.
        if (AppConstants.enableIMAP) {
            if(MLApp.getInstance().hasPremiumAccess()) {
                for (String client : MailAppFilter.getPackageNames()) {
                    AppNotificationSetting setting = new AppNotificationSetting(client);

                    if (isPackageInstalled(setting.getPackageName())) {
                        View v = addEmailRow(setting);
                        appLinearLayout.addView(v);
                    }
                }
            }
        }

        // The SMS row also needs the telephony system feature, so devices without telephony never
        // show it.
        if (MLApp.getInstance().hasAccessInMode() &&
                MLApp.getInstance().hasAccessInMode() && getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
            boolean smsSettings = preferences.isSmsEnabled();
            View view = addSwitchRow(R.drawable.ic_chat_green, R.string.sms_settings, smsSettings, null);
            smsSwitch = (SwitchCompat) view.findViewById(R.id.btSwitch);
            appLinearLayout.addView(view);
        }

        // Either of the two Facebook messenger packages is enough to show a single Messenger row.
        if (MLApp.getInstance().isPremium() && (
                isPackageInstalled("com.facebook.orca")|| isPackageInstalled("com.facebook.mlite"))
                ) {
            boolean facebookSetting = preferences.isFacebookEnabled();
            View v = addSwitchRow(R.drawable.ic_messanger_new, R.string.facebook, facebookSetting, null);
            facebookSwitch = (SwitchCompat) v.findViewById(R.id.btSwitch);
            appLinearLayout.addView(v);
        }

        if (MLApp.getInstance().hasFullAccess() && isPackageInstalled("com.whatsapp")) {
            boolean whatsappSetting = preferences.isWhatsappEnabled();
            View v = addSwitchRow(R.drawable.ic_whatsapp_new, R.string.whatsapp, whatsappSetting, null);
            whatsappSwitch = (SwitchCompat) v.findViewById(R.id.btSwitch);
            appLinearLayout.addView(v);
        }

        // All the apps below need an active subscription; each one is shown only when its package
        // is installed.
        if (MLApp.getInstance().hasActiveSubscription()) {
            if (isPackageInstalled("com.skype.raider")) {
                boolean skypeSetting = preferences.isSkypeEnabled();
                View v = addSwitchRow(R.drawable.ic_skype_new, R.string.skype, skypeSetting, null);
                skypeSwitch = (SwitchCompat) v.findViewById(R.id.btSwitch);
                appLinearLayout.addView(v);
            }

            // These rows use the installed app's own icon; getApplicationIcon throws
            // NameNotFoundException if the package is gone by then, and the catch skips that row
            // while the rest still build.
            if (isPackageInstalled("org.telegram.messenger")) {
                try {
                    boolean telegramSetting = preferences.isTelegramEnabled();
                    View v = addSwitchRow(0, R.string.telegram, telegramSetting,
                            getPackageManager().getApplicationIcon("org.telegram.messenger"));
                    telegramSwitch = (SwitchCompat) v.findViewById(R.id.btSwitch);
                    appLinearLayout.addView(v);
                } catch (PackageManager.NameNotFoundException e) {
                   e.printStackTrace();
                }
            }

            if (isPackageInstalled("com.google.android.talk")) {
                try {
                    boolean hangoutsSetting = preferences.isHangoutsEnabled();
                    View v = addSwitchRow(0, R.string.hangouts, hangoutsSetting,
                            getPackageManager().getApplicationIcon("com.google.android.talk"));
                    hangoutsSwitch = (SwitchCompat) v.findViewById(R.id.btSwitch);
                    appLinearLayout.addView(v);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }

            if (isPackageInstalled("kik.android")) {
                try {
                    boolean kikSetting = preferences.isKikEnabled();
                    View v = addSwitchRow(0, R.string.kik, kikSetting,
                            getPackageManager().getApplicationIcon("kik.android"));
                    kikSwitch = (SwitchCompat) v.findViewById(R.id.btSwitch);
                    appLinearLayout.addView(v);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }

            if (isPackageInstalled("com.viber.voip")) {
                try {
                    boolean viberSetting = preferences.isViberEnabled();
                    View v = addSwitchRow(0, R.string.viber, viberSetting,
                            getPackageManager().getApplicationIcon("com.viber.voip"));
                    viberSwitch = (SwitchCompat) v.findViewById(R.id.btSwitch);
                    appLinearLayout.addView(v);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }

            if (isPackageInstalled("com.sgiggle.production")) {
                try {
                    boolean tangoSetting = preferences.isTangoEnabled();
                    View v = addSwitchRow(0, R.string.tango, tangoSetting,
                            getPackageManager().getApplicationIcon("com.sgiggle.production"));
                    tangoSwitch = (SwitchCompat) v.findViewById(R.id.btSwitch);
                    appLinearLayout.addView(v);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }

            if (isPackageInstalled("jp.naver.line.android")) {
                try {
                    boolean lineSetting = preferences.isLineEnabled();
                    View v = addSwitchRow(0, R.string.line, lineSetting,
                            getPackageManager().getApplicationIcon("jp.naver.line.android"));
                    lineSwitch = (SwitchCompat) v.findViewById(R.id.btSwitch);
                    appLinearLayout.addView(v);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }

            if (isPackageInstalled("com.discord")) {
                try {
                    boolean discordSetting = preferences.isDiscordEnabled();
                    View v = addSwitchRow(0, R.string.discord, discordSetting,
                            getPackageManager().getApplicationIcon("com.discord"));
                    discordSwitch = (SwitchCompat) v.findViewById(R.id.btSwitch);
                    appLinearLayout.addView(v);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }

            if (isPackageInstalled("com.snapchat.android")) {
                try {
                    boolean snapChatSetting = preferences.isSnapchatEnabled();
                    View v = addSwitchRow(0, R.string.snapchat, snapChatSetting,
                            getPackageManager().getApplicationIcon("com.snapchat.android"));
                    snapchatSwitch = (SwitchCompat) v.findViewById(R.id.btSwitch);
                    appLinearLayout.addView(v);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }

            if (isPackageInstalled("com.google.android.apps.googlevoice")) {
                try {
                    boolean gVoiceSetting = preferences.isGoogleVoiceEnabled();
                    View v = addSwitchRow(0, R.string.google_voice, gVoiceSetting,
                            getPackageManager().getApplicationIcon("com.google.android.apps.googlevoice"));
                    googleVoiceSwitch = (SwitchCompat) v.findViewById(R.id.btSwitch);
                    appLinearLayout.addView(v);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }

            if (isPackageInstalled("com.sunbird")) {
                try {
                    boolean sunbirdSetting = preferences.isSunbirdEnabled();
                    View v = addSwitchRow(0, R.string.sunbird, sunbirdSetting,
                            getPackageManager().getApplicationIcon("com.sunbird"));
                    sunbirdSwitch = (SwitchCompat) v.findViewById(R.id.btSwitch);
                    appLinearLayout.addView(v);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }

            if (isPackageInstalled("org.thoughtcrime.securesms")) {
                try {
                    boolean signalSetting = preferences.isSignalEnabled();
                    View v = addSwitchRow(0, R.string.signal, signalSetting,
                            getPackageManager().getApplicationIcon("org.thoughtcrime.securesms"));
                    signalSwitch = (SwitchCompat) v.findViewById(R.id.btSwitch);
                    appLinearLayout.addView(v);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * getPackageInfo throws when the package is not installed, so any exception here, not only
     * NameNotFoundException, counts as not installed.
     */
    private boolean isPackageInstalled(String s) {
        PackageManager pm = getPackageManager();

        try {
            pm.getPackageInfo(s, PackageManager.GET_ACTIVITIES);

            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Receives the result of a requestAccess call made in appSwitchListener, where requestCode
     * names the app (100 WhatsApp, 101 Messenger, 102 Skype, 103 SMS, 104 to 115 the others). Each
     * case checks the package again before storing true, then rebuilds the list. It uses the
     * switch field from the latest addAppRows pass, so that row must exist.
     */
    @Override
    public void onPermissionGranted(int requestCode, int type) {
        // Only type 0 results are acted on; any other type leaves the switches and preferences
        // unchanged.
        if (type == 0) {
            switch (requestCode) {
                case 100:
                    if (isPackageInstalled("com.whatsapp")) {
                        whatsappSwitch.setChecked(true);
                        preferences.setWhatsappEnabled(true);
                    } else {
                        // The switch is still checked from the user's tap, so setChecked(false)
                        // fires appSwitchListener's off branch as well, which also stores false
                        // and rebuilds the list.
                        whatsappSwitch.setChecked(false);
                        preferences.setWhatsappEnabled(false);
                        Toast.makeText(this, R.string.install_whatsapp, Toast.LENGTH_SHORT).show();
                    }
                    refreshList();
                    break;
                case 101:
                    if (isPackageInstalled("com.facebook.orca") || isPackageInstalled("com.facebook.mlite")) {
                        facebookSwitch.setChecked(true);
                        preferences.setFacebookEnabled(true);
                        Toast.makeText(this, R.string.facebook_guide, Toast.LENGTH_LONG).show();
                    } else {
                        facebookSwitch.setChecked(false);
                        preferences.setFacebookEnabled(false);
                        Toast.makeText(this, R.string.install_facebook, Toast.LENGTH_SHORT).show();
                    }
                    refreshList();
                    break;
                case 102:
                    if (isPackageInstalled("com.skype.raider")) {
                        skypeSwitch.setChecked(true);
                        preferences.setSkypeEnabled(true);
                    } else {
                        skypeSwitch.setChecked(false);
                        preferences.setSkypeEnabled(false);
                        Toast.makeText(this, R.string.install_skype, Toast.LENGTH_SHORT).show();
                    }
                    refreshList();
                    break;
                case 103:
                    // SMS has no package to check; the telephony feature decides whether it is
                    // turned on.
                    if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
                        smsSwitch.setChecked(true);
                        preferences.setSmsEnabled(true);
                    } else {
                        smsSwitch.setChecked(false);
                        preferences.setSmsEnabled(false);
                    }
                    refreshList();
                    break;
                case 104:
                    // From here on, a package that is not installed leaves the preference
                    // untouched and shows no message, and the rebuild draws the switch from the
                    // stored flag.
                    if (isPackageInstalled("org.telegram.messenger")) {
                        telegramSwitch.setChecked(true);
                        preferences.setTelegramEnabled(true);
                    }
                    refreshList();
                    break;
                case 105:
                    if (isPackageInstalled("kik.android")) {
                        kikSwitch.setChecked(true);
                        preferences.setKikEnabled(true);
                    }
                    refreshList();
                    break;
                case 106:
                    if (isPackageInstalled("com.viber.voip")) {
                        viberSwitch.setChecked(true);
                        preferences.setViberEnabled(true);
                    }
                    refreshList();
                    break;
                case 107:
                    if (isPackageInstalled("com.sgiggle.production")) {
                        tangoSwitch.setChecked(true);
                        preferences.setTangoEnabled(true);
                    }
                    refreshList();
                    break;
                case 108:
                    if (isPackageInstalled("jp.naver.line.android")) {
                        lineSwitch.setChecked(true);
                        preferences.setLineEnabled(true);
                    }
                    refreshList();
                    break;
                case 109:
                    if (isPackageInstalled("com.tencent.mm")) {
                        weChatSwitch.setChecked(true);
                        preferences.setWeChatEnabled(true);
                    }
                    refreshList();
                    break;
                case 110:
                    if (isPackageInstalled("org.thoughtcrime.securesms")) {
                        signalSwitch.setChecked(true);
                        preferences.setSignalEnabled(true);
                    }
                    refreshList();
                    break;
                case 111:
                    if (isPackageInstalled("com.discord")) {
                        discordSwitch.setChecked(true);
                        preferences.setDiscordEnabled(true);
                    }
                    refreshList();
                    break;
                case 112:
                    if (isPackageInstalled("com.snapchat.android")) {
                        snapchatSwitch.setChecked(true);
                        preferences.setSnapchatEnabled(true);
                    }
                    refreshList();
                    break;
                case 113:
                    if (isPackageInstalled("com.google.android.talk")) {
                        hangoutsSwitch.setChecked(true);
                        preferences.setHangoutsEnabled(true);
                    }
                    refreshList();
                    break;
                case 114:
                    if (isPackageInstalled("com.google.android.apps.googlevoice")) {
                        googleVoiceSwitch.setChecked(true);
                        preferences.setGoogleVoiceEnabled(true);
                    }
                    refreshList();
                    break;
                case 115:
                    if (isPackageInstalled("com.sunbird")) {
                        sunbirdSwitch.setChecked(true);
                        preferences.setSunbirdEnabled(true);
                    }
                    refreshList();
                    break;
            }
        }
    }

    /**
     * A denial for any of codes 100, 101 or 102 resets all three switches that exist together, and
     * the preferences written are then redrawn by the rebuild; denials for other codes are
     * ignored, so those switches simply show their stored flag on the next rebuild.
     */
    @Override
    public void onPermissionDenied(int requestCode, int type) {
        // As in onPermissionGranted, only type 0 results are handled.
        if (type == 0) {
            switch (requestCode) {
                case 100:
                case 101:
                case 102:
                    if (whatsappSwitch != null) whatsappSwitch.setChecked(false);
                    if (facebookSwitch != null) facebookSwitch.setChecked(false);
                    if (skypeSwitch != null) skypeSwitch.setChecked(false);
                    preferences.setWhatsappEnabled(false);
                    preferences.setFacebookEnabled(false);
                    preferences.setWhatsappEnabled(false);
                    refreshList();
                    break;
            }
        }
    }

    /**
     * The dialog cannot be dismissed by back or by an outside touch, and uses the custom_progress
     * drawable as its spinner.
     */
    public void initProgressDialog() {
        progressDialog = new ProgressDialog(MLSettingsMyAccountsActivity.this, R.style.MyTheme);
        progressDialog.setCancelable(false);
        progressDialog.setIndeterminateDrawable(getResources().getDrawable(R.drawable.custom_progress));
    }

    /**
     * Any returning activity, whatever its request or result code, triggers a rebuild, so accounts
     * added elsewhere appear at once.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        refreshList();
    }

    /**
     * Handles clicks for every view that registered this activity as its listener; the view id
     * picks the action.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_edit:
                // Edit mode hides the add-account button, and the rebuild replaces each email
                // switch with a delete icon.
                editMode = true;
                v.setVisibility(View.GONE);
                saveButton.setVisibility(View.VISIBLE);
                addEmailButton.setVisibility(View.GONE);
                refreshList();
                break;
            case R.id.bt_save:
                // Leaving edit mode restores the buttons and rebuilds the rows with their
                // switches.
                editMode = false;
                v.setVisibility(View.GONE);
                editButton.setVisibility(View.VISIBLE);
                // Uses the same enableIMAP rule as setupViews, so the add button returns only when
                // email app rows are not in use.
                addEmailButton.setVisibility(AppConstants.enableIMAP ? View.GONE : View.VISIBLE);
                refreshList();
                break;
            case R.id.btAddANewEmail:
                onAddNewEmailAccountClicked();
                break;
            // The delete icon's tag is the Account2 set for it in addEmailAccountRows during edit
            // mode.
            case R.id.ivDelete:
                Account2 account = (Account2) v.getTag();
                deleteEmailAccount(account);
                break;
            case R.id.btUpgrade:
                openUpgradeScreen();
                break;
        }
    }

    /**
     * Appends one row per stored account to llManageAccountEmails, with the provider's icon, the
     * account's user id as text and a switch drawn from its token. As with addAppRows, it adds
     * without clearing, so refreshList must empty the layout first. An empty account list adds no
     * rows.
     */
    public void addEmailAccountRows() {
        LinearLayout view = (LinearLayout) findViewById(R.id.llManageAccountEmails);

        // Reloaded on every rebuild, so an account deleted or added since the last pass is
        // reflected.
        emailAccounts = accountStore.getAllAccounts();

        for (int i = 0; i < emailAccounts.size(); i++) {
            Account2 account = emailAccounts.get(i);
            MLProviderType providerType = MLProviderType.getValue(this,
                    emailAccounts.get(i).getProviderKey());
            String email = emailAccounts.get(i).getUserId();
            String error = emailAccounts.get(i).getToken();

            View v = MLSettingsMyAccountsActivity.this.getLayoutInflater().
                    inflate(R.layout.list_item_settings_switch_row, null);

            // Gmail's icon is the default, so any provider type not named in the switch still gets
            // it.
            int iconId = R.drawable.ic_gmail;

            ImageView iconImageView = (ImageView) v.findViewById(R.id.ivIcon);

            // Only the icon differs between providers; the text and switch are set the same way
            // for all of them.
            switch (providerType) {
                case MLProviderGmail: {
                    iconId = R.drawable.ic_gmail;
                    MLInAppItem item = MLInAppItem.MLNoneInAppItem;
                    break;
                }

                case MLProviderMSExchange: {
                    iconId = R.drawable.ic_exchange;
                    MLInAppItem item = MLInAppItem.MLNoneInAppItem;
                    break;
                }

                case MLProvideriMap: {
                    iconId = R.drawable.ic_imap_new;
                    MLInAppItem item = MLInAppItem.MLNoneInAppItem;
                    break;
                }

                case MLProviderOutlook: {
                    iconId = R.drawable.ic_outlook;
                    MLInAppItem item = MLInAppItem.MLNoneInAppItem;
                    break;
                }

                case MLProviderYahoo: {
                    iconId = R.drawable.ic_yahoo;
                    MLInAppItem item = MLInAppItem.MLNoneInAppItem;
                    break;
                }

                default:
                    break;
            }

            iconImageView.setImageResource(iconId);

            TextView nameTextView = (TextView) v.findViewById(R.id.tvName);
            // Long addresses stay on one line and are cut with an ellipsis at the end.
            nameTextView.setSingleLine(true);
            nameTextView.setEllipsize(TextUtils.TruncateAt.END);
            nameTextView.setText(email);

            SwitchCompat switchCompat = (SwitchCompat) v.findViewById(R.id.btSwitch);
            switchCompat.setTag(account);
            // Checked only when the token equals the AppConstants.lastError marker that
            // emailSwitchListener stores on enable; any other token, including logLevelLabel,
            // draws it off.
            switchCompat.setChecked(error.equals(AppConstants.lastError));
            // The listener is attached after setChecked, so drawing the current state does not
            // fire emailSwitchListener.
            switchCompat.setOnCheckedChangeListener(emailSwitchListener);


            ImageView deleteImageView = (ImageView) v.findViewById(R.id.ivDelete);

            // In edit mode the delete icon keeps the layout's visibility and gets this activity as
            // its listener with the account as tag, and the switch is hidden; outside edit mode
            // the delete icon is hidden instead.
            if (editMode) {
                deleteImageView.setTag(account);
                deleteImageView.setOnClickListener(this);
                switchCompat.setVisibility(View.GONE);
            } else {
                deleteImageView.setVisibility(View.GONE);
            }

            view.addView(v);
        }
    }

    /**
     * Deletes the account by user id and rebuilds the list, but only while a network connection is
     * present; offline, the click does nothing and shows no message.
     */
    public void deleteEmailAccount(Account2 account) {
        if (DeviceUtils.isNetworkConnected(this)) {
            // The success toast is shown before deleteAccount runs.
            DeviceUtils.showToast(getApplicationContext(), getString(R.string.email_delete_success));
            accountStore.deleteAccount(account.getUserId());
            refreshList();
        }
    }
}
