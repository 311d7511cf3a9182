/*
 * Decides whether an outside signal (car UI mode or a car Bluetooth connection) should switch the
 * app into drive mode, and starts it. A lazily created singleton bound to the application instance
 * routes both signals into either MLApp's home launch or MLAutoDriveActivity. Bluetooth signals
 * are debounced through a static timestamp. Each entry point first requires MLApp to report itself
 * inactive, and returns false whenever it declines to act.
 */
package autodrive;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.dravinor.app.MLApp;
import com.dravinor.common.MLBluetoothDetector;
import com.dravinor.home.drive.MLAutoDriveActivity;
import com.dravinor.home.drive.detector.MLDriveDetectorType;
import com.dravinor.services.notification.MLNotificationService;

import app.database.AppSettings;

import app.log.Logger2;

import prefs.responder.GlobalPreferences;

public class AutoDriveDetector
{
	private static AutoDriveDetector instance;
	/**
	 * Wall-clock time of the last accepted Bluetooth detection. It is zero until the first one, so
	 * the first detection passes the 6-second check because now minus zero is far larger.
	 */
	private static long lastDetectionMillis;

	private Context context;

	public AutoDriveDetector(Context context)
	{
		this.context = context;
		MLBluetoothDetector.getInstance(context);
	}

	/**
	 * Not synchronized. The first call builds the instance with the application object, and its
	 * constructor also initializes MLBluetoothDetector.
	 */
	public static AutoDriveDetector getInstance()
	{
		if (AutoDriveDetector.instance == null)
		{
			AutoDriveDetector.instance = new AutoDriveDetector(MLApp.getInstance());
		}

		return AutoDriveDetector.instance;
	}

	private void launchAndroidAuto()
	{
		// The package manager returns null when the named package is not installed, and then
		// nothing is launched.
		Intent gearHead = context.getPackageManager().
			getLaunchIntentForPackage("com.google.android.projection.gearhead");
		if (gearHead == null)
			return;
		context.startActivity(gearHead);
	}

	public boolean onAndroidAutoDetected()
	{
		if (! MLApp.getInstance().isAppInactive())
			return false;

		// check already started
		if (AppSettings.getInstance().getSelectedMode().equals("drive"))
			return false;

		Logger2.debug("ML_AUTO", "Auto drive mode is detected by android auto");

		// start auto drive
		MLApp.getInstance().startHomeForDetectedDrive(context, MLDriveDetectorType.MLDriveDetectedByAndroidAuto, false, true);

		// Launches the package 2000 ms after the home launch request. It runs on the looper of the
		// calling thread, which the no-argument Handler requires to exist.
		new Handler().postDelayed(this::launchAndroidAuto, 2000);

		return true;
	}

	public boolean onBluetoothDetected()
	{
		if (! MLApp.getInstance().isAppInactive())
		{
			Logger2.debug("ML_BLUETOOTH", "App is not ready to use on auto startup by bluetooth");
			return false;
		}

		// check enabled
		if (! GlobalPreferences.getInstance(context).isAutoDriveModeWithBluetooth())
			return false;

		// check last detection time
		long now = System.currentTimeMillis();
		// Example: a detection at t=10000 is stored; one at t=14000 gives a delta of 4000, which
		// is below 6000, so it is dropped without updating the timestamp; one at t=16500 then
		// gives 6500 and is accepted.
		long delta = now - AutoDriveDetector.lastDetectionMillis;
		if (delta < 6000)
		{
			// detected in last 6 seconds
			Logger2.debug("ML_BLUETOOTH", "detected in very short time, ignore it");
			return false;
		}

		AutoDriveDetector.lastDetectionMillis = now;
		Logger2.debug("ML_BLUETOOTH", "Auto drive mode is detected by bluetooth");

		// start auto drive
		startAutoDrive(MLDriveDetectorType.MLDriveDetectedByBluetooth);

		// stop notify service
		new Handler(Looper.getMainLooper()).postDelayed(AutoDriveDetector::stopNotificationService, 0);

		return true;
	}

	public void startAutoDrive(MLDriveDetectorType byType)
	{
		// check in app
		if (!MLApp.getInstance().isAppAllowed())
		{
			Logger2.warning("ML_IN_APP", "Auto drive detected by " +
				byType + ", but it couldn't be launched in expired subscription");
			return;
		}

		if (byType == MLDriveDetectorType.MLDriveDetectedByBluetooth)
		{
			// The flag is set before the already-started check, so it is recorded even when drive
			// mode is already running.
			AppSettings.getInstance().setAutoDriveLaunchedViaBluetooth(true);
		}

		// check already started
		String selectedMode = AppSettings.getInstance().getSelectedMode();
		Activity currentActivity = MLApp.getInstance().getCurrentActivity();
		// Either the selected mode "drive" or MLAutoDriveActivity in front counts as already
		// started. Either one ends the call with no launch.
		if (selectedMode.equals("drive") ||
			(currentActivity != null && currentActivity.getClass() == MLAutoDriveActivity.class))
		{
			return;
		}

		// Without a countdown, home starts directly. With one, MLAutoDriveActivity opens in a
		// fresh task: CLEAR_TASK needs NEW_TASK, and NO_HISTORY keeps it off the back stack.
		// NEW_TASK is also required because the context here is not an Activity.
		if (!GlobalPreferences.getInstance(context).isAutoDriveEnableCountdown())
		{
			MLApp.getInstance().startHomeForDetectedDrive(context, byType, true, false);
		}
		else
		{
			// reset last app
			GlobalPreferences.getInstance(context).setFloatingButtonsCurrentApp("");

			// launch main drive activity
			Intent i = new Intent(context, MLAutoDriveActivity.class);
			i.putExtra("detected_type", byType);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			context.startActivity(i);
		}
	}

	private static void stopNotificationService()
	{
		MLNotificationService.noOp();
	}
}
