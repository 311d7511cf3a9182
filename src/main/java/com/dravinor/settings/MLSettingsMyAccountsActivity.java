/*
 * Shows a settings screen with two lists: the user's email accounts, each with an on/off switch,
 * and one row per messaging source that the device, its installed packages and the user's
 * purchases allow. Both lists are rebuilt from scratch by refreshList, which clears the two
 * containers and calls addAppRows and populateEmailAccounts. That rebuild runs on resume, after
 * activity results, after price queries and after most switch or delete changes. Email switches
 * write ON/OFF state through the shared account store. App switches either turn a setting off at
 * once or start a setup flow, whose outcome returns by request code through onSetupResult or
 * onSetupCancelled. An edit mode swaps each email switch for a delete icon that removes the
 * account through a remote call before dropping it from the store.
 */
package com.dravinor.settings;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gpit.android.async.AsyncCallback;
import com.dravinor.R;
import com.dravinor.api.EmailAccountRemover;
import com.dravinor.app.EmailAccountStore;
import com.dravinor.app.MLApp;
import com.dravinor.email.EmailProvider;
import com.dravinor.email.model.EmailAccount;
import com.dravinor.common.CommonConstants;
import com.dravinor.common.ui.BaseActivity;
import com.dravinor.common.utility.AppUtils;
import com.dravinor.purchase.PurchaseCallback;
import com.dravinor.purchase.billing.PurchaseHelper;
import com.dravinor.purchase.billing.PurchaseInventory;
import com.dravinor.purchase.billing.PurchaseResult;
import com.dravinor.purchase.model.MLInAppItem;
import com.dravinor.purchase.MLSubscriptionActivity;
import com.dravinor.setup.SetupLauncher;
import com.dravinor.setup.SetupResultListener;
import com.dravinor.setup.account.MLChooseEmailProviderActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click, purchase and setup callback, so one instance receives row clicks, billing
 * results and setup outcomes. The appSettings and mPreferences objects used below are not declared
 * in this class.
 */
public class MLSettingsMyAccountsActivity extends BaseActivity implements View.OnClickListener, PurchaseCallback, SetupResultListener {

    /**
     * Reloaded from the store by each populateEmailAccounts call. Rows keep their own EmailAccount
     * through view tags, so this list is only read while rows are being built.
     */
    private ArrayList<EmailAccount> emailAccounts;
    private LinearLayout addEmailLayout;
    /**
     * Each field points at the switch of one app row and is reassigned whenever addAppRows builds
     * that row again. A field stays null until its row has been built at least once, because a row
     * is only built when its purchase, package or telephony condition holds.
     */
    private Switch snapchatSwitch, discordSwitch, signalSwitch, weChatSwitch, lineSwitch, tangoSwitch, viberSwitch, kikSwitch,
            hangoutsSwitch, telegramSwitch, skypeSwitch, facebookSwitch, smsSwitch, whatsAppSwitch;
    /**
     * Set in onCreate from the app singleton. It holds accounts and their ON/OFF state, and every
     * rebuild redraws the email rows from it rather than from the current switch views.
     */
    private EmailAccountStore accountStore;
    /**
     * Assigned by createProgressDialog during setupViews; each call replaces the previous dialog.
     */
    private ProgressDialog progressDialog;
    /**
     * When true, email rows show a delete icon in place of the switch. It is read only while rows
     * are built, so every change to it must be followed by refreshList before the screen reflects
     * it.
     */
    private boolean editMode = false;

    /**
     * Shared by every email row switch. The account comes from the switch's tag, and the new state
     * is written to the store under the account's name.
     */
    private CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            // The tag is the EmailAccount that populateEmailAccounts placed on this switch.
            EmailAccount account = (EmailAccount) compoundButton.getTag();
            // Reads the state from the button rather than from the isChecked argument; both
            // already hold the new state when this callback runs.
            if (((android.widget.Switch) compoundButton).isChecked()) {
                accountStore.updateState(account.getName(), CommonConstants.STATE_ON);
            } else {
                accountStore.updateState(account.getName(), CommonConstants.STATE_OFF);
            }
            // Rebuilds both lists from the store, so this switch is replaced by a freshly inflated
            // one that shows the stored state.
            refreshList();

        }
    };
    // Request codes 100-113 identify the messaging app whose setup flow is started.
    private View.OnClickListener switchClickListener = new View.OnClickListener() {
        // Handles clicks on app-row switches; by the time onClick runs, the switch already shows
        // its new state. Turning a switch on enables nothing here: it starts the setup flow with
        // that app's request code and returns. The actual enable is left to onSetupResult. Turning
        // a switch off writes false to the setting at once and then falls through to refreshList.
        @Override
        public void onClick(View v) {
            android.widget.Switch btSwitch = (android.widget.Switch) v;
            // The tag is the row's name string resource, set by createSwitchRow. Every row built
            // in addAppRows passes a nonzero name, so this value is always a label id, never a
            // drawable id.
            int switchRowNameLabel = (Integer) v.getTag();

            // Example: turning the switch tagged sms_settings on starts setup with code 103 and
            // returns. Turning it off calls setSmsEnabled(false) and then rebuilds the list.
            if (switchRowNameLabel == R.string.whatsapp) {
                if (btSwitch.isChecked()) {
                    // The code 100 passed here comes back as the code argument, which case 100 of
                    // onSetupResult handles.
                    SetupLauncher.from(MLSettingsMyAccountsActivity.this).start(MLSettingsMyAccountsActivity.this, false, 100);
                    // Returning skips refreshList on purpose: a rebuild now would redraw this
                    // switch from the still-false setting and uncheck it before setup reports
                    // back.
                    return;
                } else {
                    appSettings.setWhatsappEnabled(false);
                }
            } else if (switchRowNameLabel == R.string.sms_settings) {
                if (btSwitch.isChecked()) {
                    SetupLauncher.from(MLSettingsMyAccountsActivity.this).start(MLSettingsMyAccountsActivity.this, false, 103);
                    return;
                } else {
                    appSettings.setSmsEnabled(false);
                }
            } else if (switchRowNameLabel == R.string.facebook) {
                if (btSwitch.isChecked()) {
                    SetupLauncher.from(MLSettingsMyAccountsActivity.this).start(MLSettingsMyAccountsActivity.this, false, 101);
                    return;
                } else {
                    appSettings.setFacebookEnabled(false);
                }
            } else if (switchRowNameLabel == R.string.skype) {
                if (btSwitch.isChecked()) {
                    SetupLauncher.from(MLSettingsMyAccountsActivity.this).start(MLSettingsMyAccountsActivity.this, false, 102);
                    return;
                } else {
                    appSettings.setSkypeEnabled(false);
                }
            } else if (switchRowNameLabel == R.string.telegram) {
                if (btSwitch.isChecked()) {
                    SetupLauncher.from(MLSettingsMyAccountsActivity.this).start(MLSettingsMyAccountsActivity.this, false, 104);
                    return;
                } else {
                    appSettings.setTelegramEnabled(false);
                }
            } else if (switchRowNameLabel == R.string.kik) {
                if (btSwitch.isChecked()) {
                    SetupLauncher.from(MLSettingsMyAccountsActivity.this).start(MLSettingsMyAccountsActivity.this, false, 105);
                    return;
                } else {
                    appSettings.setKikEnabled(false);
                }
            } else if (switchRowNameLabel == R.string.viber) {
                if (btSwitch.isChecked()) {
                    SetupLauncher.from(MLSettingsMyAccountsActivity.this).start(MLSettingsMyAccountsActivity.this, false, 106);
                    return;
                } else {
                    appSettings.setViberEnabled(false);
                }
            } else if (switchRowNameLabel == R.string.tango) {
                if (btSwitch.isChecked()) {
                    SetupLauncher.from(MLSettingsMyAccountsActivity.this).start(MLSettingsMyAccountsActivity.this, false, 107);
                    return;
                } else {
                    appSettings.setTangoEnabled(false);
                }
            } else if (switchRowNameLabel == R.string.line) {
                if (btSwitch.isChecked()) {
                    SetupLauncher.from(MLSettingsMyAccountsActivity.this).start(MLSettingsMyAccountsActivity.this, false, 108);
                    return;
                } else {
                    appSettings.setLineEnabled(false);
                }
            } else if (switchRowNameLabel == R.string.we_chat) {
                if (btSwitch.isChecked()) {
                    SetupLauncher.from(MLSettingsMyAccountsActivity.this).start(MLSettingsMyAccountsActivity.this, false, 109);
                    return;
                } else {
                    appSettings.setWeChatEnabled(false);
                }
            } else if (switchRowNameLabel == R.string.signal) {
                if (btSwitch.isChecked()) {
                    SetupLauncher.from(MLSettingsMyAccountsActivity.this).start(MLSettingsMyAccountsActivity.this, false, 110);
                    return;
                } else {
                    appSettings.setSignalEnabled(false);
                }
            } else if (switchRowNameLabel == R.string.discord) {
                if (btSwitch.isChecked()) {
                    SetupLauncher.from(MLSettingsMyAccountsActivity.this).start(MLSettingsMyAccountsActivity.this, false, 111);
                    return;
                } else {
                    appSettings.setDiscordEnabled(false);
                }
            } else if (switchRowNameLabel == R.string.snapchat) {
                if (btSwitch.isChecked()) {
                    SetupLauncher.from(MLSettingsMyAccountsActivity.this).start(MLSettingsMyAccountsActivity.this, false, 112);
                    return;
                } else {
                    appSettings.setSnapchatEnabled(false);
                }
            } else if (switchRowNameLabel == R.string.hangouts) {
                if (btSwitch.isChecked()) {
                    SetupLauncher.from(MLSettingsMyAccountsActivity.this).start(MLSettingsMyAccountsActivity.this, false, 113);
                    return;
                } else {
                    appSettings.setHangoutsEnabled(false);
                }
            } else {
                // An unrecognized tag changed nothing, so there is no rebuild.
                return;
            }
            // Reached only from the off branches. The rebuild redraws every row from the settings
            // just written.
            refreshList();
        }
    };
    /**
     * Holds the layout inflated in onCreate and handed to setContentView.
     */
    View rootView;

    /**
     * Receives the billing query started by loadPurchases. On success it caches two subscription
     * prices in preferences, preferring the localized price string and falling back to the plain
     * price when the localized one is null or empty. The list is rebuilt whether or not the query
     * succeeded.
     */
    private PurchaseHelper.PurchaseQueryListener purchaseListener = new PurchaseHelper.PurchaseQueryListener() {
        @Override
        public void onQueryFinished(PurchaseResult result, PurchaseInventory inventory) {
            if (result.isSuccess() && inventory != null) {

                // Only two of the three subscription ids queried in loadPurchases have a price
                // cached here. The null test comes first so that equals is never called on a null
                // string.
                if (inventory.getPurchase(MLInAppItem.MLSubscription199Monthly_Deprecated.id).getLocalizedPrice() != null &&
                        !inventory.getPurchase(MLInAppItem.MLSubscription199Monthly_Deprecated.id).getLocalizedPrice().equals("")) {

                    mPreferences.setSubscription199MonthlyPrice(inventory.getPurchase(MLInAppItem.MLSubscription199Monthly_Deprecated.id).getLocalizedPrice());
                } else {
                    mPreferences.setSubscription199MonthlyPrice(inventory.getPurchase(MLInAppItem.MLSubscription199Monthly_Deprecated.id).getPrice());
                }

                if (inventory.getPurchase(MLInAppItem.MLSubscriptionNewYearly_Deprecated.id).getLocalizedPrice() != null &&
                        !inventory.getPurchase(MLInAppItem.MLSubscriptionNewYearly_Deprecated.id).getLocalizedPrice().equals("")) {

                    mPreferences.setSubscriptionNewYearlyPrice(inventory.getPurchase(MLInAppItem.MLSubscriptionNewYearly_Deprecated.id).getLocalizedPrice());
                } else {
                    mPreferences.setSubscriptionNewYearlyPrice(inventory.getPurchase(MLInAppItem.MLSubscriptionNewYearly_Deprecated.id).getPrice());
                }
            }

            // Runs even when the result failed or the inventory is null, so every finished query
            // ends in a rebuild that re-checks the purchase gates in addAppRows.
            refreshList();
        }
    };

    /**
     * Inflates one app row and wires its switch to switchClickListener. The icon source is chosen
     * in order: a nonzero drawable resource, then the given Drawable, else the icon is hidden. A
     * zero name hides the label. The switch tag becomes the name resource, or the drawable
     * resource when the name is zero; switchClickListener compares against this value. The delete
     * icon is always hidden, since app rows have no remove action.
     */
    private View createSwitchRow(int drawableRes, int nameStringRes, boolean initialState, Drawable appIcon) {
        ViewGroup vgAddNewEmailAccount = (ViewGroup) getLayoutInflater().inflate(R.layout.list_item_settings_switch_row, null);
        ImageView imgIcon = (ImageView) vgAddNewEmailAccount.findViewById(R.id.ivIcon);
        if (drawableRes != 0) {
            imgIcon.setImageResource(drawableRes);
        } else {
            if (appIcon != null) {
                imgIcon.setImageDrawable(appIcon);
            } else {
                imgIcon.setVisibility(View.GONE);
            }
        }
        TextView tvName = (TextView) vgAddNewEmailAccount.findViewById(R.id.tvName);
        if (nameStringRes != 0) {
            tvName.setText(nameStringRes);
        } else {
            tvName.setVisibility(View.GONE);
        }
        android.widget.Switch btSwitch = (android.widget.Switch) vgAddNewEmailAccount.findViewById(R.id.btSwitch);
        btSwitch.setTag(nameStringRes != 0 ? nameStringRes : drawableRes);
        btSwitch.setChecked(initialState);
        // A click listener rather than a checked-change listener is used, so programmatic
        // setChecked calls, such as those in onSetupResult, never start a setup flow.
        btSwitch.setOnClickListener(switchClickListener);
        ImageView ivDelete = (ImageView) vgAddNewEmailAccount.findViewById(R.id.ivDelete);
        ivDelete.setVisibility(View.GONE);
        return vgAddNewEmailAccount;
    }

    /**
     * Any exception from getPackageInfo, normally NameNotFoundException for an absent package,
     * counts as not installed and is logged. Only whether the call threw matters; the returned
     * info is discarded.
     */
    private boolean isAppInstalled(String packageId) {
        PackageManager pm = getPackageManager();
        try {
            pm.getPackageInfo(packageId, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Appends one row per stored account to the email container without clearing it first, so
     * callers must clear the container, as refreshList does, or the rows pile up. Each row shows a
     * provider icon, the account name ellipsized to a single line, and either a switch showing the
     * stored state or, in edit mode, a delete icon.
     */
    private void populateEmailAccounts() {
        LinearLayout llManageAccountEmails = (LinearLayout) findViewById(R.id.llManageAccountEmails);
        emailAccounts = accountStore.getAccounts();
        for (int i = 0; i < emailAccounts.size(); i++) {
            EmailAccount emailAccount = emailAccounts.get(i);
            // The provider, and with it the icon, is derived from the address, while the label
            // shows the name. Any state other than STATE_ON shows as off.
            EmailProvider emailProvider = EmailProvider.getProvider(this, emailAccounts.get(i).getAddress());
            String emailAccountName = emailAccounts.get(i).getName();
            String emailState = emailAccounts.get(i).getState();
            ViewGroup vgAddNewEmailAccount = (ViewGroup) getLayoutInflater().inflate(R.layout.list_item_settings_switch_row, null);
            ImageView imgIcon = (ImageView) vgAddNewEmailAccount.findViewById(R.id.ivIcon);
            // ic_gmail is the default icon. It is kept for the first provider case and for any
            // provider without a case of its own.
            int iconResource = R.drawable.ic_gmail;
            switch (emailProvider) {
                case MLProviderGmail: {
                    MLInAppItem inAppItem = MLInAppItem.MLGmailInAppItem_Deprecated;
                    break;
                }
                case MLProviderYahoo: {
                    iconResource = R.drawable.ic_yahoo;
                    MLInAppItem inAppItem = MLInAppItem.MLYahooInAppItem_Deprecated;
                    break;
                }
                case MLProviderOutlook: {
                    iconResource = R.drawable.ic_outlook;
                    MLInAppItem inAppItem = MLInAppItem.MLHotmailInAppItem_Deprecated;
                    break;
                }
                case MLProviderMSExchange: {
                    iconResource = R.drawable.ic_exchange;
                    MLInAppItem inAppItem = MLInAppItem.MLExchangeInAppItem_Deprecated;
                    break;
                }
                case MLProvideriMap: {
                    iconResource = R.drawable.ic_imap_new;
                    MLInAppItem inAppItem = MLInAppItem.MLIMAPInAppItem_Deprecated;
                    break;
                }
                default:
                    break;
            }
            imgIcon.setImageResource(iconResource);
            TextView tvEmail = (TextView) vgAddNewEmailAccount.findViewById(R.id.tvName);
            tvEmail.setSingleLine(true);
            tvEmail.setEllipsize(TextUtils.TruncateAt.END);
            tvEmail.setText(emailAccountName);
            android.widget.Switch btSwitch = (android.widget.Switch) vgAddNewEmailAccount.findViewById(R.id.btSwitch);
            // The account rides on the switch tag so checkedChangeListener can find it without an
            // index lookup.
            btSwitch.setTag(emailAccount);
            // setChecked runs before the listener is attached, so filling in the row does not
            // write its state back to the store.
            btSwitch.setChecked(emailState.equals(CommonConstants.STATE_ON));
            btSwitch.setOnCheckedChangeListener(checkedChangeListener);


            ImageView ivDelete = (ImageView) vgAddNewEmailAccount.findViewById(R.id.ivDelete);

            // In edit mode the switch is hidden, and the delete icon, tagged with the account,
            // routes to this activity's onClick under the ivDelete id. Outside edit mode the icon
            // is hidden instead.
            if (editMode) {
                ivDelete.setTag(emailAccount);
                ivDelete.setOnClickListener(this);
                btSwitch.setVisibility(View.GONE);
            } else {
                ivDelete.setVisibility(View.GONE);
            }

            llManageAccountEmails.addView(vgAddNewEmailAccount);
        }
    }

    /**
     * Clears and rebuilds the app list, then the email list. Because the rebuild inflates new
     * views, the switch fields point at the new rows afterwards, and any reference taken before
     * this call is detached from the screen.
     */
    private void refreshList() {
        ViewGroup vgManageApps = (LinearLayout) findViewById(R.id.llManageApps);
        if (vgManageApps.getChildCount() > 0) {
            vgManageApps.removeAllViews();
        }
        addAppRows();

        ViewGroup vgManageAccounts = (LinearLayout) findViewById(R.id.llManageAccountEmails);
        if (vgManageAccounts.getChildCount() > 0) {
            vgManageAccounts.removeAllViews();
        }

        populateEmailAccounts();
    }

    /**
     * Starts the subscription screen with request code 1. Its return lands in onActivityResult,
     * which rebuilds the lists whatever the result.
     */
    private void openSubscription() {
        Intent intent = new Intent(MLSettingsMyAccountsActivity.this, MLSubscriptionActivity.class);
        startActivityForResult(intent, 1);
    }

    /**
     * Does nothing when EmailAccountRemover reports the device offline, and in that case no
     * rebuild follows. Otherwise it splits the MLInAppItem ids in two: the three subscription ids
     * go to subs, and every other id goes to the in-app list. Both lists are then queried, with
     * purchaseListener receiving the result.
     */
    private void loadPurchases() {
        if (!EmailAccountRemover.isOnline())
            return;
        List<String> list = new ArrayList<>();
        for (MLInAppItem product : MLInAppItem.values()) {
            if (!product.id.equals(MLInAppItem.MLSubscriptionNewMonthly_Deprecated.id)
                    && !product.id.equals(MLInAppItem.MLSubscriptionNewYearly_Deprecated.id)
                    && !product.id.equals(MLInAppItem.MLSubscription199Monthly_Deprecated.id))
                list.add(product.id);
        }
        List<String> subs = new ArrayList<>();
        subs.add(MLInAppItem.MLSubscriptionNewMonthly_Deprecated.id);
        subs.add(MLInAppItem.MLSubscriptionNewYearly_Deprecated.id);
        subs.add(MLInAppItem.MLSubscription199Monthly_Deprecated.id);
        EmailAccountRemover.queryPurchases(true, list, subs, purchaseListener);
    }

    /**
     * Handles a finished setup flow, keyed by the request code sent from switchClickListener; only
     * result 0 is acted on. Codes 100 and 102 enable the app's switch and setting if its package
     * is installed, or force them off and show an install hint. Code 103 depends on telephony.
     * Codes 104 to 113 only enable, and only when the package is present. Unknown codes return
     * without a rebuild.
     */
    @Override
    public void onSetupResult(int code, int result) {
        if (result == 0) {
            Toast toast;

            switch (code) {
                case 100:
                    if (isAppInstalled("com.whatsapp")) {
                        whatsAppSwitch.setChecked(true);
                        appSettings.setWhatsappEnabled(true);
                    } else {
                        whatsAppSwitch.setChecked(false);
                        appSettings.setWhatsappEnabled(false);
                        toast = Toast.makeText(this, R.string.install_whatsapp, Toast.LENGTH_SHORT);
                        toast.show();
                    }
                    break;
                case 103:
                    // SMS has no package to check; the device's telephony feature decides, the
                    // same test addAppRows uses to show this row.
                    if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
                        smsSwitch.setChecked(true);
                        appSettings.setSmsEnabled(true);
                    } else {
                        smsSwitch.setChecked(false);
                        appSettings.setSmsEnabled(false);
                    }
                    break;
                case 101:
                    // Both branches turn the switch and setting on; they differ only in which hint
                    // toast appears.
                    if (isAppInstalled("com.facebook.orca") || isAppInstalled("com.facebook.mlite")) {
                        facebookSwitch.setChecked(true);
                        appSettings.setFacebookEnabled(true);
                        toast = Toast.makeText(this, R.string.facebook_guide, Toast.LENGTH_LONG);
                        toast.show();
                    } else {
                        facebookSwitch.setChecked(true);
                        appSettings.setFacebookEnabled(true);
                        toast = Toast.makeText(this, R.string.install_facebook, Toast.LENGTH_SHORT);
                        toast.show();
                    }
                    break;
                case 102:
                    if (isAppInstalled("com.skype.raider")) {
                        skypeSwitch.setChecked(true);
                        appSettings.setSkypeEnabled(true);
                    } else {
                        skypeSwitch.setChecked(false);
                        appSettings.setSkypeEnabled(false);
                        toast = Toast.makeText(this, R.string.install_skype, Toast.LENGTH_SHORT);
                        toast.show();
                    }
                    break;
                case 104:
                    // If the package is absent, nothing is written and the setting keeps its
                    // previous value. The same holds for every case through 113.
                    if (isAppInstalled("org.telegram.messenger")) {
                        telegramSwitch.setChecked(true);
                        appSettings.setTelegramEnabled(true);
                    }
                    break;
                case 105:
                    if (isAppInstalled("kik.android")) {
                        kikSwitch.setChecked(true);
                        appSettings.setKikEnabled(true);
                    }
                    break;
                case 106:
                    if (isAppInstalled("com.viber.voip")) {
                        viberSwitch.setChecked(true);
                        appSettings.setViberEnabled(true);
                    }
                    break;
                case 107:
                    if (isAppInstalled("com.sgiggle.production")) {
                        tangoSwitch.setChecked(true);
                        appSettings.setTangoEnabled(true);
                    }
                    break;
                case 108:
                    if (isAppInstalled("jp.naver.line.android")) {
                        lineSwitch.setChecked(true);
                        appSettings.setLineEnabled(true);
                    }
                    break;
                case 109:
                    if (isAppInstalled("com.tencent.mm")) {
                        weChatSwitch.setChecked(true);
                        appSettings.setWeChatEnabled(true);
                    }
                    break;
                case 110:
                    if (isAppInstalled("org.thoughtcrime.securesms")) {
                        signalSwitch.setChecked(true);
                        appSettings.setSignalEnabled(true);
                    }
                    break;
                case 111:
                    if (isAppInstalled("com.discord")) {
                        discordSwitch.setChecked(true);
                        appSettings.setDiscordEnabled(true);
                    }
                    break;
                case 112:
                    if (isAppInstalled("com.snapchat.android")) {
                        snapchatSwitch.setChecked(true);
                        appSettings.setSnapchatEnabled(true);
                    }
                    break;
                case 113:
                    if (isAppInstalled("com.google.android.talk")) {
                        hangoutsSwitch.setChecked(true);
                        appSettings.setHangoutsEnabled(true);
                    }
                    break;
                default:
                    // An unrecognized code leaves everything as it was and skips the rebuild.
                    return;
            }
            // The rebuild redraws every row from the settings, including the switch that was left
            // on while setup ran.
            refreshList();
        }
    }

    /**
     * Wires the toolbar, the edit/save toggle and the add-account row, then builds both lists. The
     * edit icon and the save label are always shown as opposites, according to editMode.
     * populateEmailAccounts and addAppRows run once before refreshList clears and rebuilds both
     * containers, so the finished screen holds a single copy of each row.
     */
    @Override
    protected void setupViews() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        TextView toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        toolbarTitle.setText(R.string.my_accounts);

        // The up-arrow setup is skipped when no support action bar is present.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_keyboard_backspace);
            getSupportActionBar().setElevation(0);
        }

        ImageView ivEditEmails = (ImageView) findViewById(R.id.iv_edit_emails);
        ivEditEmails.setOnClickListener(this);
        TextView tvSaveLabel = (TextView) findViewById(R.id.save_label);
        tvSaveLabel.setOnClickListener(this);

        if (editMode) {
            ivEditEmails.setVisibility(View.GONE);
            tvSaveLabel.setVisibility(View.VISIBLE);
        } else {
            ivEditEmails.setVisibility(View.VISIBLE);
            tvSaveLabel.setVisibility(View.GONE);
        }

        // Clicks on the add-account row go to onClick, which opens the provider chooser.
        addEmailLayout = (LinearLayout) findViewById(R.id.vgAddNewEmailAccount);
        addEmailLayout.setOnClickListener(this);
        populateEmailAccounts();

        addAppRows();

        createProgressDialog();
        refreshList();
    }

    /**
     * The lint suppression covers the repeated findViewById(R.id.btSwitch) lookups. Each lookup
     * runs on a different row view, so each returns that row's own switch. Like
     * populateEmailAccounts, this appends without clearing and relies on its caller to empty the
     * container first. Rows are always added in the fixed order written below.
     */
    @SuppressLint("CutPasteId")
    public void addAppRows() {
        ViewGroup vgManageApps = (LinearLayout) findViewById(R.id.llManageApps);
        // The SMS row depends only on the telephony feature, regardless of purchases or role.
        if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
            View vgSMS = createSwitchRow(R.drawable.ic_chat_green, R.string.sms_settings, appSettings.isSmsEnabled(), null);
            smsSwitch = (android.widget.Switch) vgSMS.findViewById(R.id.btSwitch);
            vgManageApps.addView(vgSMS);
        }
        // The next three rows each need their own purchased item or the paid role, and then an
        // installed package. Here either of two packages is enough.
        if (MLInAppItem.MLFacebookInAppItem_Deprecated.isPurchased() || MLApp.getInstance().hasPaidRole()) {
            if (isAppInstalled("com.facebook.orca") || isAppInstalled("com.facebook.mlite")) {
                View vgFacebook = createSwitchRow(R.drawable.ic_messanger_new, R.string.facebook, appSettings.isFacebookEnabled(), null);
                facebookSwitch = (android.widget.Switch) vgFacebook.findViewById(R.id.btSwitch);
                vgManageApps.addView(vgFacebook);
            }
        }
        if (MLInAppItem.MLWhatsAppInAppItem_Deprecated.isPurchased() || MLApp.getInstance().hasPaidRole()) {
            if (isAppInstalled("com.whatsapp")) {
                View vgWhatsApp = createSwitchRow(R.drawable.ic_whatsapp_new, R.string.whatsapp, appSettings.isWhatsappEnabled(), null);
                whatsAppSwitch = (android.widget.Switch) vgWhatsApp.findViewById(R.id.btSwitch);
                vgManageApps.addView(vgWhatsApp);
            }
        }
        if (MLInAppItem.MLSkypeInAppItem_Deprecated.isPurchased() || MLApp.getInstance().hasPaidRole()) {
            if (isAppInstalled("com.skype.raider")) {
                View vgSkype = createSwitchRow(R.drawable.ic_skype_new, R.string.skype, appSettings.isSkypeEnabled(), null);
                skypeSwitch = (android.widget.Switch) vgSkype.findViewById(R.id.btSwitch);
                vgManageApps.addView(vgSkype);
            }
        }
        // The remaining rows depend on the paid role alone plus their package. Each passes
        // drawable 0 so createSwitchRow falls back to the installed app's own icon.
        if (MLApp.getInstance().hasPaidRole()) {
            if (isAppInstalled("org.telegram.messenger")) {
                try {
                    // getApplicationIcon throws NameNotFoundException if the package has gone
                    // since isAppInstalled ran. The catch then skips only this row.
                    View vgTelegram = createSwitchRow(0, R.string.telegram, appSettings.isTelegramEnabled(), getPackageManager().getApplicationIcon("org.telegram.messenger"));
                    telegramSwitch = (android.widget.Switch) vgTelegram.findViewById(R.id.btSwitch);
                    vgManageApps.addView(vgTelegram);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
            if (isAppInstalled("com.google.android.talk")) {
                try {
                    View vgHangouts = createSwitchRow(0, R.string.hangouts, appSettings.isHangoutsEnabled(), getPackageManager().getApplicationIcon("com.google.android.talk"));
                    hangoutsSwitch = (android.widget.Switch) vgHangouts.findViewById(R.id.btSwitch);
                    vgManageApps.addView(vgHangouts);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
            if (isAppInstalled("kik.android")) {
                try {
                    View vgKik = createSwitchRow(0, R.string.kik, appSettings.isKikEnabled(), getPackageManager().getApplicationIcon("kik.android"));
                    kikSwitch = (android.widget.Switch) vgKik.findViewById(R.id.btSwitch);
                    vgManageApps.addView(vgKik);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
            if (isAppInstalled("com.viber.voip")) {
                try {
                    View vgViber = createSwitchRow(0, R.string.viber, appSettings.isViberEnabled(), getPackageManager().getApplicationIcon("com.viber.voip"));
                    viberSwitch = (android.widget.Switch) vgViber.findViewById(R.id.btSwitch);
                    vgManageApps.addView(vgViber);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
            if (isAppInstalled("com.sgiggle.production")) {
                try {
                    View vgTango = createSwitchRow(0, R.string.tango, appSettings.isTangoEnabled(), getPackageManager().getApplicationIcon("com.sgiggle.production"));
                    tangoSwitch = (android.widget.Switch) vgTango.findViewById(R.id.btSwitch);
                    vgManageApps.addView(vgTango);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
            if (isAppInstalled("jp.naver.line.android")) {
                try {
                    View vgLine = createSwitchRow(0, R.string.line, appSettings.isLineEnabled(), getPackageManager().getApplicationIcon("jp.naver.line.android"));
                    lineSwitch = (android.widget.Switch) vgLine.findViewById(R.id.btSwitch);
                    vgManageApps.addView(vgLine);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
            if (isAppInstalled("com.tencent.mm")) {
                try {
                    View vgWeChat = createSwitchRow(0, R.string.we_chat, appSettings.isWeChatEnabled(), getPackageManager().getApplicationIcon("com.tencent.mm"));
                    weChatSwitch = (android.widget.Switch) vgWeChat.findViewById(R.id.btSwitch);
                    vgManageApps.addView(vgWeChat);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
            if (isAppInstalled("org.thoughtcrime.securesms")) {
                try {
                    View vgSignal = createSwitchRow(0, R.string.signal, appSettings.isSignalEnabled(), getPackageManager().getApplicationIcon("org.thoughtcrime.securesms"));
                    signalSwitch = (android.widget.Switch) vgSignal.findViewById(R.id.btSwitch);
                    vgManageApps.addView(vgSignal);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
            if (isAppInstalled("com.discord")) {
                try {
                    View vgDiscord = createSwitchRow(0, R.string.discord, appSettings.isDiscordEnabled(), getPackageManager().getApplicationIcon("com.discord"));
                    discordSwitch = (android.widget.Switch) vgDiscord.findViewById(R.id.btSwitch);
                    vgManageApps.addView(vgDiscord);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
            if (isAppInstalled("com.snapchat.android")) {
                try {
                    View vgSnapchat = createSwitchRow(0, R.string.snapchat, appSettings.isSnapchatEnabled(), getPackageManager().getApplicationIcon("com.snapchat.android"));
                    snapchatSwitch = (android.widget.Switch) vgSnapchat.findViewById(R.id.btSwitch);
                    vgManageApps.addView(vgSnapchat);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Builds a non-cancelable dialog with a custom theme and indeterminate drawable and stores it
     * in progressDialog.
     */
    public void createProgressDialog() {
        progressDialog = new ProgressDialog(MLSettingsMyAccountsActivity.this, R.style.MyTheme);
        progressDialog.setCancelable(false);
        progressDialog.setIndeterminateDrawable(getResources().getDrawable(R.drawable.custom_progress));
    }

    /**
     * Ignores the request code, result and data: any returning activity, including the
     * subscription screen started with code 1, triggers a full rebuild.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        refreshList();
    }

    /**
     * Opens the provider chooser with this class's simple name as an extra under the
     * calling-activity key. This is the same intent onClick builds for the add-account row.
     */
    @OnClick
    void onAddNewEmailAccountClicked() {
        Intent intent = new Intent(this, MLChooseEmailProviderActivity.class);
        intent.putExtra(getString(R.string.floating_settings_calling_activity_extra_key),
                MLSettingsMyAccountsActivity.class.getSimpleName());
        startActivity(intent);
    }

    /**
     * Needs network. Offline, it only shows a toast and nothing is removed. Online, it runs
     * EmailAccountRemover for the account; when the callback completes, it shows a success toast,
     * removes the account by name from the local store and rebuilds. The local entry is therefore
     * dropped only after the remover reports back.
     */
    public void deleteEmailAccount(final EmailAccount account) {
        if (AppUtils.isNetworkAvailable(this)) {
            new EmailAccountRemover(MLSettingsMyAccountsActivity.this, account).execute(new AsyncCallback(this) {

                // Called from onComplete below with the result cast to EmailAccountRemover; the
                // remover argument itself is not read.
                public void onSuccess(EmailAccountRemover remover) {
                    AppUtils.showToast(MLSettingsMyAccountsActivity.this.getApplicationContext(),
                            MLSettingsMyAccountsActivity.this.getString(R.string.email_delete_success));
                    accountStore.removeAccount(account.getName());
                    refreshList();
                }

                @Override
                public void onComplete(Object result) {
                    onSuccess((EmailAccountRemover) result);
                }
            });
        } else {
            AppUtils.showToast(getApplicationContext(), getString(R.string.no_internet_connection));
        }
    }

    /**
     * Dispatches clicks by view id. Entering or leaving edit mode flips editMode, hides the tapped
     * view, shows its counterpart and rebuilds, so that rows pick up the new mode. A delete click
     * reads the account from the icon's tag. Only the add-account case builds an intent, and it is
     * started after the switch.
     */
    @Override
    public void onClick(View v) {

        Intent intent = null;

        switch (v.getId()) {
            case R.id.vgAddNewEmailAccount:
                intent = new Intent(this, MLChooseEmailProviderActivity.class);
                intent.putExtra(getString(R.string.floating_settings_calling_activity_extra_key),
                        MLSettingsMyAccountsActivity.class.getSimpleName());
                break;
            case R.id.btUpgrade:
                openSubscription();
                break;
            case R.id.iv_edit_emails:
                editMode = true;
                v.setVisibility(View.GONE);
                findViewById(R.id.save_label).setVisibility(View.VISIBLE);
                refreshList();
                break;
            case R.id.save_label:
                editMode = false;
                v.setVisibility(View.GONE);
                findViewById(R.id.iv_edit_emails).setVisibility(View.VISIBLE);
                refreshList();
                break;
            case R.id.ivDelete:
                EmailAccount emailAccount = (EmailAccount) v.getTag();
                deleteEmailAccount(emailAccount);
                break;

        }
        if (intent != null)
            startActivity(intent);
    }

    /**
     * Locks the screen to portrait when the tablet boolean resource is false, and does so before
     * super.onCreate. The account store must be assigned here, before any rebuild reads it.
     * ButterKnife binds after setContentView so that the views it looks up already exist.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        if (!getResources().getBoolean(R.bool.tablet)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        super.onCreate(savedInstanceState);
        this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

        accountStore = MLApp.getInstance().getAccountStore();

        rootView = View.inflate(this, R.layout.activity_settings_my_accounts, null);
        setContentView(rootView);
        ButterKnife.bind(this);
    }

    /**
     * Acts only on RESULT_CANCELED. For codes 100, 101 and 102 it turns off the switches and
     * settings of all three of those apps together, not just the one whose setup was cancelled,
     * and then rebuilds. Other codes are ignored, so their rows are later redrawn from unchanged
     * settings.
     */
    @Override
    public void onSetupCancelled(int code, int result) {
        if (result == Activity.RESULT_CANCELED) {
            switch (code) {
                case 100:
                case 101:
                case 102:
                    whatsAppSwitch.setChecked(false);
                    facebookSwitch.setChecked(false);
                    skypeSwitch.setChecked(false);
                    appSettings.setWhatsappEnabled(false);
                    appSettings.setFacebookEnabled(false);
                    appSettings.setSkypeEnabled(false);
                    refreshList();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The toolbar's up arrow, enabled in setupViews, acts as back.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Any finished purchase re-runs the price query. When online, the query's listener then
     * rebuilds the lists, which re-evaluates the purchase gates in addAppRows.
     */
    @Override
    public void onPurchaseFinished(PurchaseResult result, PurchaseInventory inventory, boolean openPrimeFragment) {
        loadPurchases();
    }

    /**
     * Rebuilds on every resume so rows reflect accounts or settings changed elsewhere, such as an
     * account added through the provider chooser.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshList();
    }
}
