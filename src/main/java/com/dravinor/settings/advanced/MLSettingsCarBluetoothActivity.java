/*
 * Lets the user pick which paired Bluetooth devices count as the car. onCreate asks to turn
 * Bluetooth on, and initViews fills a checkbox list from the bonded devices. The shared
 * selectedDevices map records ticks, which the adapter reads back whenever rows are redrawn.
 * Continue saves the ticked devices and turns on Bluetooth auto drive, starting a drive when the
 * caller extra names AutoDriveDetector; skip and back close without saving. If the user refuses to
 * enable Bluetooth, the auto-drive option is switched off and the screen closes.
 */
package com.dravinor.settings.advanced;

import autodrive.AutoDriveDetector;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.database.AppSettings;
import app.log.Logger2;

import com.dravinor.R;
import com.dravinor.home.drive.detector.MLDriveDetectorType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import base.BaseSettingsActivity;
import prefs.responder.ActiveResponderPreferences;
import prefs.responder.GlobalPreferences;
import prefs.responder.ResponderPreferences;

public class MLSettingsCarBluetoothActivity extends BaseSettingsActivity implements View.OnClickListener {
    /**
     * Shared with the adapter, which wraps this same list; loadBondedDevices refills it in place.
     */
    private List<BluetoothDevice> devices = new ArrayList<>();
    /**
     * Used as a set of ticked devices, with each key mapping to itself. Unlike checkbox state, it
     * survives row recycling.
     */
    private HashMap<BluetoothDevice, BluetoothDevice> selectedDevices = new HashMap<>();

    private ListView deviceListView;
    private Button continueButton;
    private ImageView skipButton;
    private BluetoothDeviceAdapter deviceAdapter;
    private BluetoothAdapter bluetoothAdapter;
    private String callingActivity;

    private void enableBluetoothIfNeeded() {
        this.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        if (this.bluetoothAdapter == null) {
            Logger2.debug("ML_BLUETOOTH", "Bluetooth is not available on your device.");
        } else if (!this.bluetoothAdapter.isEnabled()) {
            // BLUETOOTH_CONNECT is a runtime permission only from API 31
            if (Build.VERSION.SDK_INT < 31 || ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED) {
                Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);

                // The result comes back as request code 1 in onActivityResult. On API 31 and later
                // without BLUETOOTH_CONNECT, this request is skipped and nothing is shown.
                startActivityForResult(enableIntent, 1);
            }
        } else {
            Logger2.debug("ML_BLUETOOTH", "Bluetooth setting on");
        }
    }

    private void loadBondedDevices() {
        // Clearing selections first means a reload after Bluetooth is enabled starts with nothing
        // ticked, so updateContinueButton disables the button.
        this.selectedDevices.clear();
        this.devices.clear();

        if (this.bluetoothAdapter != null) {
            // BLUETOOTH_CONNECT is a runtime permission only from API 31
            if (Build.VERSION.SDK_INT < 31 || ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED) {
                // With no adapter, or without permission on API 31 and later, the list stays
                // empty.
                this.devices.addAll(this.bluetoothAdapter.getBondedDevices());
            }
        }

        this.deviceAdapter = new BluetoothDeviceAdapter(this, this.devices);
        this.deviceListView.setAdapter(deviceAdapter);

        updateContinueButton();
    }

    private void updateContinueButton() {
        // With no adapter or list, the button keeps its layout state.
        if (bluetoothAdapter == null)
            return;

        if (deviceListView == null)
            return;

        // Example: one ticked device gives a selection size of 1, which enables the button with
        // white text; unticking it brings back the disabled colour.
        if ((deviceAdapter == null) || (deviceAdapter.getSelectedDevices().size() == 0)) {
            continueButton.setEnabled(false);
            continueButton.setTextColor(getResources().getColor(R.color.setup_list_item_text));
        } else {
            continueButton.setEnabled(true);
            continueButton.setTextColor(Color.WHITE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_settings_car_bluetooth;
    }

    @Override
    protected ResponderPreferences createPresenter() {
        return ActiveResponderPreferences.getDefault();
    }

    @Override
    protected void initViews() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        //settings bluetooth list view
        this.deviceListView = (ListView) findViewById(R.id.listView);
        //settings title & description
        TextView tvTitle = (TextView) findViewById(R.id.title_tv);
        if (getApplicationContext().getResources().getConfiguration().locale.getLanguage().equalsIgnoreCase("ru")) {
            // setTextSize(float) takes sp, so Russian locales get a 20 sp title.
            tvTitle.setTextSize(20);
        }
        //settings skip button
        this.skipButton = (ImageView) this.findViewById(R.id.bluetooth_skip_tt);
        this.skipButton.setOnClickListener(this);
        //settings continue button
        this.continueButton = (Button) this.findViewById(R.id.btContinue);
        this.continueButton.setOnClickListener(this);

        loadBondedDevices();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1) {
            // Reached only after the enable request, which is started only when an adapter exists.
            boolean enabled = this.bluetoothAdapter.isEnabled();
            if (enabled) {
                Logger2.debug("ML_BLUETOOTH", "Bluetooth setting on");

                // Bonded devices are reloaded, since the first load may have run while Bluetooth
                // was off.
                loadBondedDevices();
            } else {
                Logger2.debug("ML_BLUETOOTH", "Bluetooth setting off, Lets disable this option");
                // Clearing the preference lets MLAdvancedSettingsActivity reset its Bluetooth
                // switch to off when this screen returns with request code 1.
                GlobalPreferences.getInstance(this).setAutoDriveModeWithBluetooth(false);
                Logger2.debug("ML_BLUETOOTH", "Calling showFloatBtn");
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back behaves like skip: nothing is saved.
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btContinue: {
                mAnalytics.logEvent("Bluetooth_connect_clicked", null);

                // devices stays null when no adapter was built, and is stored as null.
                List<BluetoothDevice> devices = null;

                if (this.deviceAdapter != null) {
                    devices = this.deviceAdapter.getSelectedDevices();
                }

                GlobalPreferences.getInstance(this).setCarBluetoothDevices(devices);
                GlobalPreferences.getInstance(this).setAutoDriveModeWithBluetooth(true);
                GlobalPreferences.getInstance(this).setAutoDriveEnableCountdown(true);

                // callingActivity is never null after onCreate. Example: opened from
                // MLAdvancedSettingsActivity, the extra is MLMainSettingsActivity, so no drive
                // starts here.
                if (callingActivity.equals(AutoDriveDetector.class.getSimpleName())) {
                    AutoDriveDetector.getInstance().startAutoDrive(MLDriveDetectorType.MLDriveDetectedByBluetooth);
                }
                finish();
                break;
            }

            case R.id.bluetooth_skip_tt: {
                mAnalytics.logEvent("Bluetooth_skip_clicked", null);
                finish();
                break;
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (!getResources().getBoolean(R.bool.tablet)) {
            // Set fixed portrait orientation on phones
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Runs before super.onCreate, so bluetoothAdapter is already assigned when any later step
        // reads it.
        enableBluetoothIfNeeded();
        super.onCreate(savedInstanceState);

        // An absent extra becomes an empty string, so the equals call in onClick always has a
        // non-null receiver.
        if (getIntent().getStringExtra(getString(R.string.floating_settings_calling_activity_extra_key)) != null) {
            Logger2.debug("ML_BLUETOOTH", "Calling activity: " + getIntent().getStringExtra(getString(R.string.floating_settings_calling_activity_extra_key)));
            callingActivity = getIntent().getStringExtra(getString(R.string.floating_settings_calling_activity_extra_key));
        } else {
            this.callingActivity = "";
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The feature is marked published on every destroy, whether the user continued, skipped or
        // refused Bluetooth.
        AppSettings.getInstance().setCarBluetoothFeaturePublished(true);
    }

    public class BluetoothDeviceAdapter extends ArrayAdapter<BluetoothDevice> implements View.OnClickListener {

        public BluetoothDeviceAdapter(Context context, List<BluetoothDevice> devices) {
            super(context, R.layout.list_item_checkbox_bluetooth, devices);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled, so every view state below is reset each time from the device and
            // selectedDevices.
            if (convertView == null) {
                convertView = View.inflate(this.getContext(), R.layout.list_item_checkbox_bluetooth, null);
            }

            BluetoothDevice device = getItem(position);
            CheckBox cb = (CheckBox) convertView.findViewById(R.id.checkBox);
            TextView tv = (TextView) convertView.findViewById(R.id.textView);
            LinearLayout ll = (LinearLayout) convertView.findViewById(R.id.linearLayout);

            // device names need BLUETOOTH_CONNECT from API 31, show the address without it
            if ((Build.VERSION.SDK_INT >= 31) && (ContextCompat.checkSelfPermission(MLSettingsCarBluetoothActivity.this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED)) {
                tv.setText(device.getAddress());
            } else {
                tv.setText(device.getName());
            }

            // Both the checkbox and the row carry the device as their tag and send clicks to this
            // adapter's onClick.
            cb.setTag(device);
            cb.setOnClickListener(this);
            ll.setTag(device);
            ll.setOnClickListener(this);

            // Check item if it selected
            if (selectedDevices.containsKey(device)) {
                cb.setChecked(true);
            } else {
                cb.setChecked(false);
            }

            View lineView = convertView.findViewById(R.id.line);
            // The divider is hidden on the last row only; for example, with 3 devices, position 2
            // hides it.
            if (position == getCount() - 1) {
                lineView.setVisibility(View.INVISIBLE);
            } else {
                lineView.setVisibility(View.VISIBLE);
            }

            return convertView;
        }

        public List<BluetoothDevice> getSelectedDevices() {
            // Walks the adapter in list order, so the result follows list order rather than tick
            // order, and devices no longer in the list are left out.
            List<BluetoothDevice> selectedDevices = new ArrayList<>();

            for (int i = 0; i < getCount(); i++) {
                BluetoothDevice device = getItem(i);

                if (MLSettingsCarBluetoothActivity.this.selectedDevices.containsKey(device)) {
                    selectedDevices.add(device);
                }
            }

            return selectedDevices;
        }

        @Override
        public void onClick(final View v) {
            if (v instanceof CheckBox) {
                CheckBox cb = (CheckBox) v;
                BluetoothDevice device = (BluetoothDevice) cb.getTag();

                // The click has already toggled the box when this runs, so isChecked is the new
                // state.
                if (cb.isChecked()) {
                    MLSettingsCarBluetoothActivity.this.selectedDevices.put(device, device);
                } else {
                    MLSettingsCarBluetoothActivity.this.selectedDevices.remove(device);
                }

                updateContinueButton();
            } else {
                // A row click forwards a click to each direct CheckBox child. performClick toggles
                // it and re-enters this method through the CheckBox branch.
                LinearLayout ll = (LinearLayout) v;
                int childCount = ll.getChildCount();
                for (int indx = 0; indx < childCount; indx++) {
                    View childView = ll.getChildAt(indx);
                    if (childView instanceof CheckBox) {
                        CheckBox cb = (CheckBox) childView;
                        cb.performClick();
                    }
                }
            }
        }
    }
}
