/*
 * Reacts to a broadcast only when the device is in car UI mode. It then marks auto mode as shown
 * and asks AutoDriveDetector to start drive mode; in every other mode it does nothing.
 */
package autodrive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dravinor.app.MLApp;

import automode.AutoModeHelper;

import prefs.responder.GlobalPreferences;

public class DriveReceiver extends BroadcastReceiver
{
	@Override
	public void onReceive(Context context, Intent intent)
	{
		if (AutoModeHelper.isCarUiMode(context))
		{
			GlobalPreferences.getInstance(MLApp.getInstance()).setAutoModeShown(true);
			AutoDriveDetector.getInstance().onAndroidAutoDetected();
		}
	}
}
