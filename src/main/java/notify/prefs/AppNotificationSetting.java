/*
 * Stores an on/off flag per app package in the default shared preferences under
 * "notification_app_" plus the package name, and looks up that package's label and icon through
 * PackageManager. The constructor loads the flag immediately, so each instance holds a snapshot
 * until reload is called; an absent key reads as false.
 */
package notify.prefs;

import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;

import com.dravinor.R;
import com.dravinor.app.MLApp;

import app.core.ErrorLogger;

public class AppNotificationSetting {
	
	// preferences
	protected static SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MLApp.getInstance());
	/**
	 * One editor shared by all instances: a value saved with apply false stays pending and is
	 * written by the next commit from any instance.
	 */
	protected static SharedPreferences.Editor prefsEditor = prefs.edit();
	
	private String packageName;
	private boolean enabled = false;	
	
	public AppNotificationSetting(String packageName) {
		this.packageName = packageName;
		this.loadEnabled();
	}
	
	private String getPreferenceKey() {		
		return "notification_app_" + packageName;
	}
	
	private void loadEnabled() {
		enabled = prefs.getBoolean(getPreferenceKey(),false);
	}
	
	private void saveEnabled(boolean apply) {
		prefsEditor.putBoolean(getPreferenceKey(), enabled);
        if (apply) {
            // commit writes synchronously; its success result is ignored.
            prefsEditor.commit();
        }
	}
	
	public String getAppLabel() {
		CharSequence appName = null;
		 PackageManager pm = MLApp.getInstance().getApplicationContext().getPackageManager();
		 try {
			 ApplicationInfo ai = pm.getApplicationInfo(packageName, 0);
			 appName = pm.getApplicationLabel(ai);
	        } catch (final PackageManager.NameNotFoundException e) {
	        	ErrorLogger.logError("ML_APP", e);
	        }        
                
		// Reached when the package is not installed, so the returned label is never null.
		if (appName==null) {
			appName = MLApp.getInstance().getApplicationContext().getString(R.string.unknown);
		}
		
		return appName.toString();
	}
	
	public boolean isEnabled() {
		return enabled;
	}
	
	public Drawable getAppIcon() {
		PackageManager pm = MLApp.getInstance().getPackageManager();
		Drawable icon = null;
		try {
			icon = pm.getApplicationIcon(this.packageName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// Null when the package is not found.
		return icon;
	}

	public String getPackageName() {
		return packageName;
	}

	// -------------------------- Setters 	
	public void setDefaultIfAbsent() {
		// contains sees only committed values, so a flag still pending in the shared editor counts
		// as absent here.
		if (!prefs.contains(getPreferenceKey())) {
			setEnabled(true);
		}
	}
	
	public void setEnabled(boolean enabled) {
		this.setEnabledAndSave(enabled, true);
	}
	
	public void setEnabledAndSave(boolean enabled, boolean apply) {
		this.enabled = enabled;
		this.saveEnabled(apply);
	}
	
	public void reload() {
		this.loadEnabled();
	}
}
