/*
 * Advanced settings screen that fills a container with switch rows, one per option, each switch
 * tagged with the string resource id of its label. One shared listener branches on that tag and
 * writes the choice to mPreferences. For some options it opens the system overlay permission page
 * or the car Bluetooth screen instead. onActivityResult and onOpChanged bring the overlay and
 * Bluetooth switches back in line with the real permission or saved preference when those screens
 * return. onCreate must obtain the AppOpsManager before addOptionRows, which queries it.
 */
package com.dravinor.settings.advanced;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.dravinor.R;
import com.dravinor.app.MLApp;
import com.dravinor.auto_mode.MLActivateAndroidAutoDialogFragment;
import com.dravinor.settings.main.MLMainSettingsActivity;

import app.database.MessageDatabase;
import app.device.DeviceUtils;
import app.log.Logger2;
import app.util.StringUtils2;
import notification2.NotificationPermissionHelper;
import base.BaseSettingsActivity;
import prefs.responder.GlobalPreferences;

import java.util.Locale;

public class MLAdvancedSettingsActivity extends BaseSettingsActivity implements
        AppOpsManager.OnOpChangedListener {
    @BindView(R.id.vgGlobalOptions)
    ViewGroup mVGGlobalOptions;

    /**
     * Used both to read the overlay app-op mode and to watch it for changes. The overlay switches
     * start the watch, and it is stopped in onOpChanged or onDestroy.
     */
    private AppOpsManager mAppOpsManager;
    private Locale mLocale;
    private boolean mOverlayEnabled = false;
    private Handler mHandler = new Handler();
    /**
     * Row view of the last overlay-related option added. The prompt-to-read branch searches it for
     * the floating-button switch.
     */
    private View mLastOptionView;

    @Override
    protected void initViews() {
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        ((TextView) findViewById(R.id.toolbar_title)).setText(R.string.advanced_settings);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_keyboard_backspace);
            getSupportActionBar().setElevation(0);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_settings_advanced;
    }

    /**
     * Single listener shared by every row. The switch tag set in createOptionRow selects the
     * branch.
     */
    private CompoundButton.OnCheckedChangeListener mGlobalOptionListener = new CompoundButton.OnCheckedChangeListener() {

        private void launchBluetoothSettings() {
            // The extra names MLMainSettingsActivity as the caller. MLSettingsCarBluetoothActivity
            // starts auto drive only when this extra equals AutoDriveDetector's simple name, so
            // opening it from here never starts a drive. Request code 1 is handled in
            // onActivityResult.
            Intent bluetoothIntent = new Intent(MLAdvancedSettingsActivity.this,
                    MLSettingsCarBluetoothActivity.class);
            bluetoothIntent.putExtra(getString(R.string.floating_settings_calling_activity_extra_key),
                    MLMainSettingsActivity.class.getSimpleName());
            startActivityForResult(bluetoothIntent, 1);
        }

        private void showBluetoothPermissionDenied() {
            Logger2.warning("ML_BLUETOOTH", "Bluetooth permission is disallowed");
            Toast.makeText(MLAdvancedSettingsActivity.this, getString(R.string.permission_enable_please), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (buttonView instanceof SwitchCompat) {
                SwitchCompat switchCompat = (SwitchCompat) buttonView;
                // Unboxes the Integer tag stored by createOptionRow.
                int optionNameResId = (int) buttonView.getTag();

                if (optionNameResId == R.string.overlay_settings_title) {
                    if (switchCompat.isChecked()) {
                        // Without overlay permission the preference is left unchanged. It is
                        // written later, in onActivityResult for code 301 or in onOpChanged, once
                        // the user answers the system page.
                        if (!DeviceUtils.canDrawOverlays(MLAdvancedSettingsActivity.this)) {
                            // watch changes to check permission for overlays
                            mAppOpsManager.startWatchingMode(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, getPackageName(), MLAdvancedSettingsActivity.this);

                            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
                            startActivityForResult(intent, 301);
                        } else {
                            mPreferences.setFloatingButtonsAreActive(true);
                        }
                    } else {
                        mPreferences.setFloatingButtonsAreActive(false);
                    }
                } else if (optionNameResId == R.string.ping_icon_over_the_apps) {
                    if (switchCompat.isChecked()) {
                        // Same flow as the floating-button switch, but with request code 302,
                        // which onActivityResult maps to the bubble icon preference.
                        if (!DeviceUtils.canDrawOverlays(MLAdvancedSettingsActivity.this)) {
                            // watch changes to check permission for overlays
                            mAppOpsManager.startWatchingMode(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, getPackageName(), MLAdvancedSettingsActivity.this);

                            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
                            startActivityForResult(intent, 302);
                        } else {
                            mPreferences.setFloatingBubbleIconActive(true);
                            mPreferences.setFloatingBubbleIconDragExited(false);
                        }
                    } else {
                        mPreferences.setFloatingBubbleIconActive(false);
                    }
                } else if (optionNameResId == R.string.read_all_notifications) {
                    mPreferences.setReadAllNotifications(switchCompat.isChecked());
                } else if (optionNameResId == R.string.prompt_before_reading) {
                    if (mLastOptionView != null) {
                        SwitchCompat overlaySwitchCompat = (SwitchCompat) mLastOptionView.findViewWithTag(R.string.overlay_settings_title);

                        mPreferences.setPromptToRead(switchCompat.isChecked());

                        // Enabling prompt-to-read forces the floating-button switch on. setChecked
                        // then re-enters this listener through the overlay branch, which may ask
                        // for overlay permission.
                        if (!overlaySwitchCompat.isChecked() && switchCompat.isChecked()) {
                            overlaySwitchCompat.setChecked(true);
                        }
                    } else {
                        Logger2.error("ML_SETTING", "mOverlayEnabled = " + mOverlayEnabled + ", floating button = " + mPreferences.isFloatingButtonsActive() + ", sdk version = " + Build.VERSION.SDK_INT);
                    }
                } else if (optionNameResId == R.string.hide_overlay_on_message_read) {
                    mPreferences.setHideFloatingOverlay(true);
                } else if (optionNameResId == R.string.auto_connect_via_bluetooth) {
                    if (switchCompat.isChecked()) {
                        // The first callback opens the car Bluetooth screen; the second logs a
                        // warning and shows a toast. Switching on does not write the preference
                        // here. The Bluetooth screen sets it, and the switch is read back from it
                        // for request code 1.
                        requestBluetoothPermission(() -> launchBluetoothSettings(), () -> showBluetoothPermissionDenied());
                    } else {
                        mPreferences.setAutoDriveModeWithBluetooth(false);
                    }
                } else if (optionNameResId == R.string.filter_promotional_emails) {
                    mPreferences.setFilterPromotionalEmails((switchCompat.isChecked()));
                } else if (optionNameResId == R.string.stop_reading_email_signature) {
                    mPreferences.setStopReadingBeforeEmailSignature((switchCompat.isChecked()));
                } else if (optionNameResId == R.string.use_android_auto) {
                    // When Android Auto is off, toggling shows the activation dialog instead of
                    // writing the preference. Its dismiss listener does nothing, so the switch is
                    // not reset here.
                    if (!mPreferences.isKeyAutoEnabled()) {
                        FragmentManager fragmentManager = getSupportFragmentManager();
                        MLActivateAndroidAutoDialogFragment.newInstance(MLActivateAndroidAutoDialogFragment.class.getSimpleName(), new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialogInterface) {
                            }
                        }).show(fragmentManager, MLActivateAndroidAutoDialogFragment.class.getSimpleName());
                    } else {
                        mPreferences.setKeyAutoEnabled(false);
                    }
                } else if (optionNameResId == R.string.play_over_phone_channel_output) {
                    mPreferences.setPlayWithPhoneVoiceCall(switchCompat.isChecked());
                } else if (optionNameResId == R.string.read_aloud_through_phone_speaker) {
                    mPreferences.setReadThroughPhoneSpeaker(switchCompat.isChecked());
                } else if (optionNameResId == R.string.turn_off_ringer_and_announce_caller) {
                    mPreferences.setTurnOffRingerAnnounceCaller(switchCompat.isChecked());
                    if (switchCompat.isChecked()) {
                        Toast.makeText(MLAdvancedSettingsActivity.this, R.string.notifications_sound_off_alert, Toast.LENGTH_LONG).show();
                    }
                } else if (optionNameResId == R.string.turn_wifi_off_when_in_drive_mode) {
                    // Switching the option off turns Wi-Fi back on at once, before the preference
                    // is saved.
                    if (!switchCompat.isChecked()) {
                        DeviceUtils.enableWifi(MLAdvancedSettingsActivity.this);
                    }
                    mPreferences.setTurnWifiOffInDriveMode(switchCompat.isChecked());
                } else if (optionNameResId == R.string.only_read_unread_emails) {
                    mPreferences.setOnlyReadUnreadEmails((switchCompat.isChecked()));
                } else if (optionNameResId == R.string.tv_mark_txt_unread) {
                    mPreferences.setMarkTextUnread((switchCompat.isChecked()));
                } else if (optionNameResId == R.string.tv_mark_email_unread) {
                    mPreferences.setMarkEmailUnread((switchCompat.isChecked()));
                } else if (optionNameResId == R.string.background_messages_monitoring) {
                    // The preference is saved first, then message collection is started or stopped
                    // to match. Starting is skipped when collection is already running.
                    mPreferences.setBackgroundMessagesMonitoring((switchCompat.isChecked()));

                    if (switchCompat.isChecked()) {
                        if (!DeviceUtils.isCollectingMessages()) {
                            MLApp.getInstance().startCollectingMessages();
                        }
                    } else {
                        // Stored messages are deleted only when collection was running and the
                        // user does not keep messages.
                        boolean shouldDeleteMessagesBeforeStopCollectingMessages = DeviceUtils.isCollectingMessages() && !mPreferences.isKeepingMessages();
                        if (shouldDeleteMessagesBeforeStopCollectingMessages) {
                            MessageDatabase.getInstance(MLAdvancedSettingsActivity.this).clearPersonalAssistantData();
                        }

                        // Set new collecting state
                        MLApp.getInstance().stopCollectingMessages();
                    }
                }
            }
        }
    };

    private View createOptionRow(int optionNameResId, boolean switchState) {
        // Inflated without a parent; the caller adds the returned row to mVGGlobalOptions.
        ViewGroup optionLayout = (ViewGroup) getLayoutInflater().inflate(R.layout.list_item_settings_app_settings, null);

        TextView tvName = optionLayout.findViewById(R.id.tvName);
        tvName.setText(optionNameResId);

        SwitchCompat btSwitch = optionLayout.findViewById(R.id.btSwitch);
        // The label resource id doubles as the switch tag, the key used by both the listener and
        // findViewWithTag. Boxed Integer equality lets findViewWithTag(R.string.x) find the
        // switch.
        btSwitch.setTag(optionNameResId);
        // The state is set before the listener is attached, so filling in the initial state writes
        // no preferences.
        btSwitch.setChecked(switchState);
        btSwitch.setOnCheckedChangeListener(mGlobalOptionListener);

        return optionLayout;
    }

    private void addOptionRows() {
        // checkOpNoThrow returns a mode instead of throwing. MODE_ERRORED means overlays cannot be
        // used at all, so both overlay preferences are cleared and neither overlay row is shown.
        int mode = this.mAppOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, Process.myUid(), this.getPackageName());
        if (mode == AppOpsManager.MODE_ERRORED) {
            // overlays are not allowed for this app
            mPreferences.setFloatingButtonsAreActive(false);
            mPreferences.setFloatingBubbleIconActive(false);
        } else {
            // floating buttons
            mOverlayEnabled = true;
            mLastOptionView = createOptionRow(R.string.overlay_settings_title, mPreferences.isFloatingButtonsActive());
            mVGGlobalOptions.addView(mLastOptionView);

            // floating ping icons
            if (!DeviceUtils.isXiaomi()) {
                // The ping icon row is left out when DeviceUtils.isXiaomi() is true, and
                // mLastOptionView then stays on the floating-button row.
                mLastOptionView = createOptionRow(R.string.ping_icon_over_the_apps, mPreferences.isFloatingBubbleIconActive());
                mVGGlobalOptions.addView(mLastOptionView);
            }
        }

        // connect by bluetooth
        mVGGlobalOptions.addView(createOptionRow(R.string.auto_connect_via_bluetooth, mPreferences.isAutoDriveModeWithBluetooth()));

        mVGGlobalOptions.addView(createOptionRow(R.string.play_over_phone_channel_output, mPreferences.isPlayWithPhoneVoiceCall()));
        mVGGlobalOptions.addView(createOptionRow(R.string.read_aloud_through_phone_speaker, mPreferences.isReadThroughPhoneSpeaker()));
        mVGGlobalOptions.addView(createOptionRow(R.string.turn_off_ringer_and_announce_caller, mPreferences.isTurnOffRingerAnnounceCaller()));

        if (DeviceUtils.isLegacyAndroid()) {
            mVGGlobalOptions.addView(createOptionRow(R.string.turn_wifi_off_when_in_drive_mode, mPreferences.isTurnWifiOffInDriveMode()));
        }

        if (MLApp.getInstance().isEmailSupported()) {
            mVGGlobalOptions.addView(createOptionRow(R.string.filter_promotional_emails, mPreferences.isFilterPromotionalEmails()));
            mVGGlobalOptions.addView(createOptionRow(R.string.stop_reading_email_signature, mPreferences.isStopReadingBeforeEmailSignature()));
        }

        mVGGlobalOptions.addView(createOptionRow(R.string.tv_mark_txt_unread, mPreferences.isMarkTextUnread()));
        mVGGlobalOptions.addView(createOptionRow(R.string.tv_mark_email_unread, mPreferences.isMarkEmailUnread()));
        mVGGlobalOptions.addView(createOptionRow(R.string.background_messages_monitoring, mPreferences.isBackgroundMessagesMonitoring()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The preference follows whether overlays can be drawn. setChecked fires the listener only
        // if the state actually changes.
        if (requestCode == 301) {
            SwitchCompat overlaySwitchCompat = (SwitchCompat) mVGGlobalOptions.findViewWithTag(R.string.overlay_settings_title);
            boolean canDrawOverlays = DeviceUtils.canDrawOverlays(this);

            // Example: the switch is checked and the user returns without granting.
            // canDrawOverlays is false, so the preference is cleared, and setChecked(false) also
            // runs the listener's off branch. If permission was granted and the switch is already
            // on, no callback fires, which is why the preference is written directly here.
            GlobalPreferences.getInstance(this).setFloatingButtonsAreActive(canDrawOverlays);

            overlaySwitchCompat.setChecked(canDrawOverlays);
        } else if (requestCode == 302) {
            SwitchCompat overlaySwitchCompat = (SwitchCompat) mVGGlobalOptions.findViewWithTag(R.string.ping_icon_over_the_apps);
            boolean canDrawOverlays = DeviceUtils.canDrawOverlays(this);

            GlobalPreferences.getInstance(this).setFloatingBubbleIconActive(canDrawOverlays);
            overlaySwitchCompat.setChecked(canDrawOverlays);
        } else if (requestCode == 103) {
            // For code 103, the floating-button switch is reset from the saved preference only
            // when the result is cancelled.
            if (resultCode == RESULT_CANCELED) {
                SwitchCompat overlaySwitchCompat = (SwitchCompat) mVGGlobalOptions.findViewWithTag(R.string.overlay_settings_title);
                overlaySwitchCompat.setChecked(GlobalPreferences.getInstance(this).isFloatingButtonsActive());
            }
        } else if (requestCode == 1) {
            // The Bluetooth screen sets the preference to true on continue and to false when
            // Bluetooth stays off. The switch is reloaded from it, so skipping brings the switch
            // back to whatever was saved before.
            SwitchCompat connectBluetoothSwitchCompat = (SwitchCompat) ((LinearLayout) findViewById(R.id.vgGlobalOptions))
                    .findViewWithTag(R.string.auto_connect_via_bluetooth);

            connectBluetoothSwitchCompat.setChecked(GlobalPreferences.getInstance(this).isAutoDriveModeWithBluetooth());
        } else {
            // Any other request code is passed to NotificationPermissionHelper.
            NotificationPermissionHelper.getInstance(this).onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mLocale = getResources().getConfiguration().locale;
        // Must be set before addOptionRows, which queries the overlay app-op.
        mAppOpsManager = (AppOpsManager) getSystemService(Context.APP_OPS_SERVICE);

        addOptionRows();
    }

    @Override
    protected void onDestroy() {
        // Removes this activity as app-op listener, including a watch left by an overlay request
        // the user never answered.
        mAppOpsManager.stopWatchingMode(this);
        super.onDestroy();
    }

    @Override
    public void onOpChanged(String s, String s1) {
        // The second argument is the package whose op changed; changes for other packages are
        // ignored.
        if (!StringUtils2.equalsNonEmpty(s1, getPackageName()))
            return;

        SwitchCompat overlaySwitchCompat = (SwitchCompat) mVGGlobalOptions.findViewWithTag(R.string.overlay_settings_title);
        // Only the floating-button switch is consulted here. The ping icon preference is synced in
        // onActivityResult for code 302.
        if (overlaySwitchCompat != null && overlaySwitchCompat.isChecked()
                && mAppOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, Process.myUid(), getPackageName()) == AppOpsManager.MODE_ALLOWED) {
            mPreferences.setFloatingButtonsAreActive(true);
        }

        // The watch is one-shot: it is removed after the first change for this package.
        mAppOpsManager.stopWatchingMode(this);
        MLApp.getInstance().setShowOverlayHint(true);

        // The screen is started from the application object, which requires
        // FLAG_ACTIVITY_NEW_TASK. The other flags bring the existing settings screen back to the
        // front after the user changes the permission in system settings.
        Intent launchIntent = new Intent(this, MLAdvancedSettingsActivity.class);
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        MLApp.getInstance().startActivity(launchIntent);
    }


}
