package com.dravinor.common;

import autodrive.BluetoothDriveHandler;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import prefs.responder.GlobalPreferences;

import app.core.BluetoothStateMonitor;
import app.core.SafeReceiver;

import app.device.DeviceUtils;
import app.log.Logger2;

/**
 * Singleton that tracks connected devices from headset and A2DP profile proxies and from
 * connection broadcasts, then forwards each event to the state monitor and the drive handler.
 */
public class MLBluetoothDetector extends SafeReceiver implements BluetoothProfile.ServiceListener
{
    private static MLBluetoothDetector      instance      = null;

    private static Context                  context;
    /**
     * These fields are static, so every instance shares them, including one built through the
     * public no-argument constructor.
     */
    private static HashMap<Integer, BluetoothProfile> profiles = new HashMap<Integer, BluetoothProfile>();
    private static List<BluetoothDevice> connectedDevices = new ArrayList<BluetoothDevice>();

    public MLBluetoothDetector()
    {
    }

    /**
     * Proxies and the receiver are registered here only, so this runs once for the instance that
     * getInstance keeps.
     */
    private MLBluetoothDetector(Context context)
    {
        this.context = context;
        registerProfiles();
    }

    private void registerProfiles()
    {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null)
            return;
        bluetoothAdapter.getProfileProxy(context, this, BluetoothProfile.HEADSET);
        bluetoothAdapter.getProfileProxy(context, this, BluetoothProfile.A2DP);

        IntentFilter connectionFilter = new IntentFilter(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED);
        context.registerReceiver(this, connectionFilter);
    }

    public static List<BluetoothDevice> getConnectedDevices()
    {
        synchronized (connectedDevices)
        {
            // Returns a copy taken under the lock, so callers can iterate while broadcasts change
            // the live list.
            return Arrays.asList(connectedDevices.toArray(new BluetoothDevice[]{}));
        }
    }

    /**
     * Not synchronized. The stored context is replaced on every call, even when the instance
     * already exists.
     */
    public static MLBluetoothDetector getInstance(Context context)
    {
        if (instance == null)
            instance = new MLBluetoothDetector(context);
        MLBluetoothDetector.context = context;
        return instance;
    }

    private void onDeviceConnected(BluetoothDevice device)
    {
        synchronized (connectedDevices)
        {
            String name = "Unknown";
            int type = -1;
            // From Android 12 (S), reading name and type needs BLUETOOTH_CONNECT. Without it the
            // log shows "Unknown" and -1, but the address is still read.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || ContextCompat.checkSelfPermission(context, "android.permission.BLUETOOTH_CONNECT") == PackageManager.PERMISSION_GRANTED)
            {
                name = device.getName();
                type = device.getType();
            }
            Logger2.debug("ML_BLUETOOTH", "Bluetooth Device Connected: name = " + name + ", type = " + type + ", address = " + device.getAddress());
            // A device already listed is not added again, so one disconnect removes it.
            if (!connectedDevices.contains(device))
                connectedDevices.add(device);

            // The call-audio preference is set only on the first connection ever. The flag keeps
            // later connections from setting it again.
            updateSettings();
        }
    }

    private void onDeviceDisconnected(BluetoothDevice device)
    {
        synchronized (connectedDevices)
        {
            String name = "Unknown";
            int type = -1;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || ContextCompat.checkSelfPermission(context, "android.permission.BLUETOOTH_CONNECT") == PackageManager.PERMISSION_GRANTED)
            {
                name = device.getName();
                type = device.getType();
            }
            Logger2.debug("ML_BLUETOOTH", "Bluetooth Device Disconnected: name = " + name + ", type = " + type + ", address = " + device.getAddress());
            connectedDevices.remove(device);
        }
    }

    private void refreshConnectedDevices()
    {
        synchronized (connectedDevices)
        {
            // Rebuilt from every proxy bound so far. Without the permission on S and later, the
            // list stays empty.
            connectedDevices.clear();
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || ContextCompat.checkSelfPermission(context, "android.permission.BLUETOOTH_CONNECT") == PackageManager.PERMISSION_GRANTED)
            {
                for (BluetoothProfile profile : profiles.values())
                {
                    for (BluetoothDevice device : profile.getConnectedDevices())
                        if (!connectedDevices.contains(device))
                            connectedDevices.add(device);
                }
            }
            Logger2.debug("ML_BLUETOOTH", "Connected Devices: " + connectedDevices);
        }
    }


    private void updateSettings()
    {
        GlobalPreferences prefs = GlobalPreferences.getInstance(context);

        if (!prefs.isFirstTimeBluetoothPhoneCallOutputSet())
        {
            prefs.setPlayWithPhoneVoiceCall(true);
            prefs.setFirstTimeBluetoothPhoneCallOutputSet(true);
        }
    }

    @Override
    public void handleReceive(Context context, Intent intent)
    {
        // Numbered checkpoints 1, 2, 3 and 10 show how far handling got.
        DeviceUtils.logVerbose("ML_BLUETOOTH", 1, true);

        String action = intent.getAction();
        BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

        Logger2.debug("ML_BLUETOOTH", "action = " + action + ", device = " + device);

        // Intents without a device extra stop here and never reach the monitor or the drive
        // handler.
        if (device == null)
            return;

        // The filter registered in registerProfiles covers only ACTION_CONNECTION_STATE_CHANGED.
        switch (action)
        {
            case BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED:
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_CONNECTION_STATE, -1);
                Logger2.debug("ML_BLUETOOTH", "Connection state changed: state = " + state);

                switch (state)
                {
                    case BluetoothAdapter.STATE_CONNECTED:
                        onDeviceConnected(device);
                        break;
                    case BluetoothAdapter.STATE_DISCONNECTED:
                        onDeviceDisconnected(device);
                        break;
                }
                break;

            // Adapter off counts as a disconnect, but only for an intent that carries a device
            // extra.
            case BluetoothAdapter.ACTION_STATE_CHANGED:
                state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
                Logger2.debug("ML_BLUETOOTH", "Connection state changed: state = " + state);

                switch (state)
                {
                    case BluetoothAdapter.STATE_OFF:
                        onDeviceDisconnected(device);
                        break;
                }
                break;

            case BluetoothDevice.ACTION_ACL_CONNECTED:
                onDeviceConnected(device);
                break;

            case BluetoothDevice.ACTION_ACL_DISCONNECTED:
                onDeviceDisconnected(device);
                break;

            case BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED:
                state = intent.getIntExtra(BluetoothHeadset.EXTRA_STATE, -1);
                Logger2.debug("ML_BLUETOOTH", "Connection state changed: state = " + state);

                switch (state)
                {
                    case BluetoothHeadset.STATE_CONNECTED:
                        onDeviceConnected(device);
                        break;
                    case BluetoothHeadset.STATE_DISCONNECTED:
                        onDeviceDisconnected(device);
                        break;
                }
                break;
        }

        DeviceUtils.logVerbose("ML_BLUETOOTH", 2, true);
        // Every intent with a device is forwarded after the local list is updated. The static
        // context is used, not the one passed in.
        BluetoothStateMonitor monitor = BluetoothStateMonitor.getInstance(MLBluetoothDetector.context);
        monitor.onIntentReceived(context, intent);

        DeviceUtils.logVerbose("ML_BLUETOOTH", 3, true);
        BluetoothDriveHandler driveHandler = BluetoothDriveHandler.getInstance(MLBluetoothDetector.context);
        driveHandler.handleReceive(context, intent);

        DeviceUtils.logVerbose("ML_BLUETOOTH", 10, true);
    }

    /**
     * Called once per bound proxy (headset, A2DP). The list is rebuilt from all bound proxies, not
     * just this one.
     */
    @Override
    public void onServiceConnected(int profile, BluetoothProfile proxy)
    {
        // The device list is logged only when the permission allows; otherwise the log shows null.
        Logger2.debug("ML_BLUETOOTH", "Bluetooth Service Connected: profile = " + profile + ", devices = " + ( Build.VERSION.SDK_INT < Build.VERSION_CODES.S || ContextCompat.checkSelfPermission(context, "android.permission.BLUETOOTH_CONNECT") == PackageManager.PERMISSION_GRANTED ? proxy.getConnectedDevices() : null));

        profiles.put(profile, proxy);
        refreshConnectedDevices();

        BluetoothStateMonitor monitor = BluetoothStateMonitor.getInstance(context);
        monitor.onProfileChanged(profile, proxy);

        BluetoothDriveHandler driveHandler = BluetoothDriveHandler.getInstance(context);
        driveHandler.onProfileConnected(profile, proxy);
    }

    @Override
    public void onServiceDisconnected(int profile)
    {
        Logger2.debug("ML_BLUETOOTH", "Bluetooth Service Disconnected: profile = " + profile);
        // The proxy is removed before the rebuild, so that profile's devices drop out of the list.
        profiles.remove(profile);
        refreshConnectedDevices();

        BluetoothStateMonitor monitor = BluetoothStateMonitor.getInstance(context);
        monitor.onStateChanged(profile);

        BluetoothDriveHandler driveHandler = BluetoothDriveHandler.getInstance(context);
        driveHandler.onProfileDisconnected(profile);
    }
}
