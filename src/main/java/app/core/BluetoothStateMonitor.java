/*
 * Tracks whether a Bluetooth audio output is connected and pushes that true/false state into the
 * MLApp singleton. A lazily created singleton keeps the latest Context. Each of the three event
 * hooks ignores its arguments and re-scans the currently connected devices through refreshState.
 */
package app.core;

import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;

import com.dravinor.app.MLApp;
import com.dravinor.common.MLBluetoothDetector;

@Deprecated
public class BluetoothStateMonitor {

    private static BluetoothStateMonitor instance = null;
    private Context context;

    private BluetoothStateMonitor(Context context) {
        this.context = context;
    }

    /**
     * Not synchronized; every call replaces the stored context with the one passed, even when the
     * instance already exists.
     */
    public static BluetoothStateMonitor getInstance(Context context) {
        if (instance == null) {
            instance = new BluetoothStateMonitor(context);
        }
        instance.context = context;
        return instance;
    }

    /**
     * A device counts as audio if its class advertises the audio service, or otherwise if its
     * device class is one of the listed codes; a device with no class info is never audio.
     */
    private boolean isAudioDevice(BluetoothDevice device) {
        BluetoothClass bluetoothClass = device.getBluetoothClass();
        if (bluetoothClass != null) {
            if (bluetoothClass.hasService(BluetoothClass.Service.AUDIO)) {
                return true;
            }
            final int deviceClass = bluetoothClass.getDeviceClass();
            // wearable headset, hands-free, car audio
            return deviceClass == 1028 || deviceClass == 1032 ||
                    deviceClass == 1056;
        }
        return false;
    }

    // Checks the connected devices and updates the app's bluetooth earphone state
    public boolean refreshState() {
        // Stops at the first audio device, so one match is enough to report true; with no devices
        // connected the flag is set false.
        for (BluetoothDevice device : MLBluetoothDetector.getConnectedDevices()) {
            if (isAudioDevice(device)) {
                MLApp.getInstance().setBluetoothEarphone(true);
                return true;
            }
        }
        MLApp.getInstance().setBluetoothEarphone(false);
        return false;
    }

    public void onIntentReceived(Context context, Intent intent) {
        refreshState();
    }

    public void onProfileChanged(int profile, BluetoothProfile proxy) {
        refreshState();
    }

    public void onStateChanged(int state) {
        refreshState();
    }
}
