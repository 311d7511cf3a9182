/*
 * Turns Bluetooth broadcasts into drive-mode start and stop for the car devices the user
 * registered. handleReceive passes each intent to handleIntent, which reduces the action to
 * connected or disconnected. The first time a connection arrives with no saved devices, it offers
 * the car device setup screen. Otherwise, for a registered device, a connect goes to
 * AutoDriveDetector and a disconnect pauses the app. onProfileDisconnected pauses drive mode the
 * same way. The singleton keeps the context passed on the first getInstance call.
 */
package autodrive;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.dravinor.R;
import com.dravinor.app.MLApp;
import com.dravinor.settings.advanced.MLSettingsCarBluetoothActivity;

import java.util.List;

import app.database.AppSettings;

import prefs.responder.GlobalPreferences;

import app.core.ErrorLogger;

import app.device.DeviceUtils;

import app.log.Logger2;

public class BluetoothDriveHandler
{
	private static BluetoothDriveHandler instance;
	private Context context;

	private BluetoothDriveHandler(Context context)
	{
		this.context = context;
	}

	/**
	 * Not synchronized. Only the first caller's context is stored; context arguments on later
	 * calls are ignored.
	 */
	public static BluetoothDriveHandler getInstance(Context context)
	{
		if (BluetoothDriveHandler.instance == null)
		{
			BluetoothDriveHandler.instance = new BluetoothDriveHandler(context);
		}
		return BluetoothDriveHandler.instance;
	}

	/**
	 * The boolean from handleIntent is discarded. The context argument serves preference lookups,
	 * while the stored context starts activities.
	 */
	public void handleReceive(Context context, Intent intent)
	{
		this.handleIntent(context, intent);
	}

	public void onProfileConnected(int profile, BluetoothProfile proxy)
	{
	}

	public void onProfileDisconnected(int profile)
	{
		// Both the Bluetooth option and active drive mode are required. The launched-via-Bluetooth
		// flag is cleared before the pause is posted to the main looper.
		if (! GlobalPreferences.getInstance(context).isAutoDriveModeWithBluetooth())
			return;

		if (MLApp.getInstance().isDriveMode())
		{
			AppSettings.getInstance().setAutoDriveLaunchedViaBluetooth(false);
			new Handler(Looper.getMainLooper()).post(this::stopDriveModeLater);
		}
	}

	private boolean handleIntent(Context context, Intent intent)
	{
		String action = intent.getAction();
		DeviceUtils.logVerbose("ML_BLUETOOTH", 4, true);
		BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
		if (device == null)
		{
			Logger2.debug("ML_BLUETOOTH", "Nothing connected device, action = " + action);
			return false;
		}
		// Auto drive counts as disabled only once the setup screen has been shown and the option
		// is off. Before that, events continue so the setup offer can appear.
		if (GlobalPreferences.getInstance(context).isAutoDriveModeWithBluetoothSettingsShown() &&
			!GlobalPreferences.getInstance(context).isAutoDriveModeWithBluetooth())
		{
			// disabled
			Logger2.debug("ML_BLUETOOTH", "Auto drive options are disabled");
			return false;
		}

		// determine action
		boolean isConnected = false;
		int state = -1;
		switch (action)
		{
			case BluetoothAdapter.ACTION_STATE_CHANGED:
				state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
				break;
			case BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED:
				state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, -1);
				// Only connected and disconnected states are acted on. Intermediate states such as
				// connecting or disconnecting end handling with false.
				switch (state)
				{
					case BluetoothA2dp.STATE_CONNECTED:
						isConnected = true;
						break;
					case BluetoothA2dp.STATE_DISCONNECTED:
						isConnected = false;
						break;
					default:
						// can only process connections
						return false;
				}
				break;
			case BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED:
				state = intent.getIntExtra(BluetoothAdapter.EXTRA_CONNECTION_STATE, -1);
				switch (state)
				{
					case BluetoothA2dp.STATE_CONNECTED:
						isConnected = true;
						break;
					case BluetoothA2dp.STATE_DISCONNECTED:
						isConnected = false;
						break;
					default:
						// can only process connections
						return false;
				}
				break;
			default:
				return false;
		}

		DeviceUtils.logVerbose("ML_BLUETOOTH", 5, true);
		Logger2.debug("ML_BLUETOOTH", "Connection state changed: state = " + state + ", device = " + device);

		// check device
		List<BluetoothDevice> bluetoothDevices = GlobalPreferences.getInstance(context).getCarBluetoothDevices();
		// Setup is offered only on a connection, with no saved device list and the screen never
		// shown before. The shown flag is written before the activity starts, so the offer happens
		// once.
		if (bluetoothDevices == null &&
			!GlobalPreferences.getInstance(context).isAutoDriveModeWithBluetoothSettingsShown() && isConnected)
		{
			// show setup
			Intent i = new Intent(this.context, MLSettingsCarBluetoothActivity.class);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			i.putExtra(this.context.getString(R.string.floating_settings_calling_activity_extra_key),
				AutoDriveDetector.class.getSimpleName());
			GlobalPreferences.getInstance(this.context).setAutoDriveModeWithBluetoothSettingsShown(true);
			this.context.startActivity(i);
		}
		else
		{
			DeviceUtils.logVerbose("ML_BLUETOOTH", 6, true);
			if (bluetoothDevices != null)
			{
				try
				{
					// contains relies on BluetoothDevice.equals, which compares hardware
					// addresses, so a stored device matches the broadcast's device object.
					if (bluetoothDevices.contains(device))
					{
						if (isConnected)
						{
							Logger2.debug("ML_BLUETOOTH", "Bluetooth Device Connected: name = " + device.getName() + ", address = " + device.getAddress());
							AutoDriveDetector.getInstance().onBluetoothDetected();
						}
						else
						{
							Logger2.debug("ML_BLUETOOTH", "Bluetooth Device Disconnected: name = " + device.getName() + ", address = " + device.getAddress());
							// A disconnect pauses the app only while drive mode is active, and
							// clears the Bluetooth launch flag first.
							if (MLApp.getInstance().isDriveMode())
							{
								AppSettings.getInstance().setAutoDriveLaunchedViaBluetooth(false);
								new Handler(Looper.getMainLooper()).post(this::stopDriveMode);
							}
						}
						DeviceUtils.logVerbose("ML_BLUETOOTH", 7, true);
						// True only for a device in the registered list. Every other path,
						// including an exception during the device checks (which is logged), falls
						// through to false.
						return true;
					}
				}
				catch (Exception ex)
				{
					ErrorLogger.logError("ML_BLUETOOTH", ex);
				}
			}
		}
		DeviceUtils.logVerbose("ML_BLUETOOTH", 8, true);
		return false;
	}

	private void stopDriveMode()
	{
		MLApp.getInstance().pauseAppInternal(context, false);
	}

	private void stopDriveModeLater()
	{
		MLApp.getInstance().pauseAppInternal(context, false);
	}
}
