/*
 * Keeps the app's persisted settings in the private SharedPreferences file "MyPref", with a typed
 * getter and setter per key on top of the prefs and editor opened by SettingsStore. The
 * constructor is private, so callers reach the object only through getInstance, which builds one
 * shared instance on first use and refreshes its context on every call. Setters write through the
 * one shared editor and commit right away, so the value is on disk when they return. Per-app
 * message counts do not get separate keys: they live together in one JSON object string, read by
 * readCount and rewritten whole by saveCount. Changing the selected mode also sends a local
 * broadcast.
 */
package app.database;

import android.accounts.Account;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dravinor.app.MLApp;
import com.dravinor.common.utility.MLPhoneUtils;
import com.dravinor.model.MLServiceType;
import com.dravinor.services.bosch.MLBoschHomeMode;

import app.log.Logger2;

import app.util.AppVersion;

import broadcast.LocalBroadcaster;

import prefs.responder.ResponderPreferences;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A wrapper of the app's shared preferences. Getters and setters should be defined here.
 * 
 *  
 */
public class AppSettings extends SettingsStore {

	/**
	 * The one shared instance; created by the first getInstance call and reused after that.
	 */
	private static AppSettings instance; 
	
	private AppSettings(final Context context) {
		super(context);
	}
	
	/**
	 * Finds name among the keys of the stored count JSON and returns its int value. Returns 0 when
	 * nothing is stored, the key is absent, the JSON does not parse or the value cannot be read as
	 * an int. For example, with {"pkgA":3} stored, readCount("pkgA") gives 3 and readCount("pkgB")
	 * gives 0. A null name matches no key.
	 */
	private int readCount(final String name) {
		String json = getCountJson();
		if (json != null) {
			try {
				JSONObject obj = new JSONObject(json);
				
				Iterator<String> it = obj.keys();
				while(it.hasNext()) {
					String key = it.next();
					if (key.equals(name)) {
						return obj.getInt(key);
					}
				}
			} catch (JSONException e) {
				
			}
		}
		return 0;
	}
	
	/**
	 * Read-modify-write of the whole count JSON: parses the stored string, or starts an empty
	 * object, sets name to count, and writes the object back under the all-notifications count
	 * key. Example: with {"pkgA":3} stored, saveCount("pkgB", 1) stores {"pkgA":3,"pkgB":1}.
	 * Saving "pkgA" again replaces its value rather than adding a second entry.
	 */
	private void saveCount(final String name, final int count) {
		if (name != null) {
			JSONObject obj = null;
			String json = prefs.getString(countKey(MLServiceType.MLServiceAllNotifications), null);
			try {
				if (json == null) {
					obj = new JSONObject();
				} else {
					obj = new JSONObject(json);
				}
				obj.put(name, count);
				
			} catch (JSONException e) {
				
			}
			// obj is still null only when the stored string failed to parse. In that case nothing
			// is written and the stored text stays as it was.
			if (obj != null) {
				json = obj.toString();
				Logger2.debug("ML_NOTIFICATION", "Total message count: " + json.toString());
				editor.putString(countKey(MLServiceType.MLServiceAllNotifications), json);
				editor.commit();
			}
		} else {
			// A null name clears every count at once, because putting a null string removes the
			// key, and getCountJson then returns null.
			Logger2.debug("ML_NOTIFICATION", "Clean total message count");
			editor.putString(countKey(MLServiceType.MLServiceAllNotifications), null);
			editor.commit();
		}
	}
	
	/**
	 * Only context is refreshed here. prefs and editor stay the ones opened when the instance was
	 * first built.
	 */
	public static AppSettings getInstance() {
		MLApp app = MLApp.getInstance();
		if (instance == null) {
			instance = new AppSettings(app);
		}
		instance.context = app; // Make sure the context is up to date
		return instance;
	}
	
	/**
	 * The result follows whatever setSelectedMode last stored, or "home" if nothing was ever
	 * stored.
	 */
	public ResponderPreferences getModeState() {
		return ResponderPreferences.obtain(context, getSelectedMode());
	}

	/**
	 * Returns null until a name has been stored. Name and type are kept under two separate keys
	 * and joined back into an Account here.
	 */
	public Account getPriorityAccount() {
		Account account = null;
		String name = prefs.getString("key_priority_account", null);
		String type = prefs.getString("key_priority_account_type", null);
		if (name != null) {
			account = new Account(name, type);
		}
		Logger2.debug("ML_SETTING", "Get priority account: " + account);
		return account;
	}

	/**
	 * Returns -1 when no volume has been stored yet.
	 */
	public int getVolume() {
		return prefs.getInt("ML_VOLUME", -1);
	}

	public String getSelectedMode() {
		return prefs.getString("key_selected_mode", "home");
	}

	/**
	 * Until setBuildCode has run, this falls back to the running app's own version code, so a
	 * fresh install reads its current version.
	 */
	public int getBuildCode() {
		return prefs.getInt("build_code", AppVersion.getVersionCode(MLApp.getInstance()));
	}

	public boolean isMessagingAppsFirstSetup() {
		return prefs.getBoolean("key_messaging_apps_first_setup", true);
	}

	public String getDeviceId() {
		return prefs.getString("device_id", null);
	}

	public String getDeviceName() {
		return prefs.getString("device_name", null);
	}

	public boolean isFirstSetup() {
		return prefs.getBoolean("key_first_setup", true);
	}

	public boolean isGbbUpdated() {
		return prefs.getBoolean("key_gbb_updated", false);
	}

	public long getInAppReviewTimeShow() {
		return prefs.getLong("in_app_review_time_show", 0L);
	}

	public long getInAppReviewTimestamp() {
		return prefs.getLong("in_app_review_timestamp", 0L);
	}

	public String getInstallReferrer() {
		return prefs.getString("install_referrer", null);
	}

	public boolean isMsExchangeSignedIn() {
		return prefs.getBoolean("ms_exchange_is_signed_in", true);
	}

	/**
	 * Returns an empty string, not null, when no token is stored.
	 */
	public String getMicrosoftAccessToken() {
		return prefs.getString("microsoft_access_token", "");
	}

	/**
	 * Returns 3600 * 15 * 10 + 1 = 540001 when no refresh time has been stored.
	 */
	public long getMicrosoftAccessTokenRefreshTime() {
		return prefs.getLong("microsoft_access_token_refresh_time", 3600L * 15 * 10 + 1);
	}

	/**
	 * Returns the cached carrier name and queries the phone only when nothing is cached. A null or
	 * empty query result is returned but not stored, so the next call queries again. It is
	 * synchronized on this instance along with setMobileCarrier, so the check and the store of one
	 * caller do not interleave with another's.
	 */
	public synchronized String getMobileCarrier() {
		String carrierName = prefs.getString("key_mobile_carrier", null);
		if (carrierName == null) {
			carrierName = MLPhoneUtils.getCarrierName(MLApp.getInstance());
			if (!TextUtils.isEmpty(carrierName)) {
				setMobileCarrier(carrierName);
			}
		}
		return carrierName;
	}

	/**
	 * Same cache-then-query pattern as getMobileCarrier, applied to the phone number.
	 */
	public synchronized String getMobileNumber() {
		String number = prefs.getString("key_mobile_number", null);
		if (number == null) {
			number = MLPhoneUtils.getPhoneNumber(MLApp.getInstance());
			if (!TextUtils.isEmpty(number)) {
				setMobileNumber(number);
			}
		}
		return number;
	}

	public long getFirstUsedTimestamp() {
		return prefs.getLong("key_first_used_timestamp", 0);
	}

	/**
	 * For the all-notifications type, the caller's name is the JSON key. For any other type, name
	 * is ignored and the type's app package id is used instead. Both kinds share the one JSON
	 * object stored under the all-notifications count key.
	 */
	public int getCount(MLServiceType type, String name) {
		if (type == MLServiceType.MLServiceAllNotifications) {
			return readCount(name);
		} else {
			return readCount(type.getAppPackageID(context));
		}
	}

	public String getCountJson() {
		return prefs.getString(countKey(MLServiceType.MLServiceAllNotifications), null);
	}

	/**
	 * Builds the key by appending the type's value to a fixed prefix. Only the all-notifications
	 * key is used inside this class.
	 */
	public String countKey(MLServiceType type) {
		return "analytics_readaloud_msg_count_" + type.getValue(context);
	}

	public long getTrialLeftSeconds() {
		return prefs.getLong("trial_left_seconds", 0);
	}

	@Deprecated
	public boolean getTurnWifiOff() {
		return prefs.getBoolean("turn_wifi_off", true);
	}
	/**
	 * A stored 0, which is also the default when the key was never written, is treated as unset
	 * and yields null. Any other value is mapped through the home-mode type's getValue.
	 */
	public MLBoschHomeMode getBoschHomeMode() {
		int modeVal = prefs.getInt("myspin_home_mode", 0);
		MLBoschHomeMode mode = null;
		if (modeVal != 0) {
			mode = MLBoschHomeMode.getValue(modeVal);
		}
		Logger2.debug("ML_BOSCH_UI", "Get latest home mode: " + mode);
		return mode;
	}

	/**
	 * Does nothing when the mode is unchanged, so receivers get the mode-changed broadcast only on
	 * a real change. The new value is committed before the broadcast goes out, so a receiver
	 * calling getSelectedMode sees it.
	 */
	public void setSelectedMode(String connection) {
		String preMode = getSelectedMode();
		if (preMode.equals(connection))
			return;
		editor.putString("key_selected_mode", connection);
		editor.commit();

		Logger2.info("ML_APP", "App Mode: " + connection);

		Intent intent = new Intent("com.dravinor.app.mode_changed");
		LocalBroadcaster.getInstance(context).sendBroadcast(intent);
	}

	public void setAutoDriveLaunchedViaBluetooth(boolean value) {
		editor.putBoolean("auto_drive_launched_via_bluetooth", value);
		editor.commit();
	}

	/**
	 * Once this has been written, getBuildCode stops falling back to the current version code.
	 */
	public void setBuildCode(int code) {
		editor.putInt("build_code", code);
		editor.commit();
		Logger2.debug("ML_MIGRATE", "build code: " + code);
	}

	public void setCarBluetoothFeaturePublished(boolean published) {
		editor.putBoolean("car_bluetooth_feature_published", published);
		editor.commit();
	}

	public void setMessagingAppsFirstSetup(boolean firstSetup) {
		editor.putBoolean("key_messaging_apps_first_setup", firstSetup);
		editor.commit();
	}

	public void setFirstHearATestMessage(boolean enable) {
		editor.putBoolean("key_first_hear_a_test_message", enable);
		editor.commit();
	}

	public void setFirstSetup(boolean value) {
		editor.putBoolean("key_first_setup", value);
		editor.commit();
	}

	public void setInAppReviewTimeShow(long value) {
		editor.putLong("in_app_review_time_show", value);
		editor.commit();
	}

	public void setInAppReviewTimestamp(long value) {
		editor.putLong("in_app_review_timestamp", value);
		editor.commit();
	}

	public void setInstallReferrer(String value) {
		editor.putString("install_referrer", value);
		editor.commit();
	}

	public void setMsExchangeSignedIn(boolean value) {
		editor.putBoolean("ms_exchange_is_signed_in", value);
		editor.commit();
	}

	public void setMicrosoftAccessToken(String value) {
		editor.putString("microsoft_access_token", value);
		editor.commit();
	}

	public void setMicrosoftAccessTokenRefreshTime(long value) {
		editor.putLong("microsoft_access_token_refresh_time", value);
		editor.commit();
	}

	public synchronized void setMobileCarrier(String value) {
		editor.putString("key_mobile_carrier", value);
		editor.commit();
	}

	public synchronized void setMobileNumber(String value) {
		editor.putString("key_mobile_number", value);
		editor.commit();
	}

	public void setPackageUpdated(boolean updated) {
		editor.putBoolean("package_updated", updated);
		editor.commit();
	}

	public void setPreviousBuildCode(int code) {
		editor.putInt("previous_build_code", code);
		editor.commit();
		Logger2.debug("ML_MIGRATE", "previous build code: " + code);
	}

	/**
	 * account must be non-null. Name and type go into one commit, so both change together.
	 */
	public void setPriorityAccount(Account account) {
		editor.putString("key_priority_account", account.name);
		editor.putString("key_priority_account_type", account.type);
		editor.commit();
		Logger2.debug("ML_SETTING", "Set priority account: " + account);
	}

	public void setFirstUsedTimestamp(long firstUsedTimestamp) {
		editor.putLong("key_first_used_timestamp", firstUsedTimestamp);
		editor.commit();
	}

	/**
	 * Picks the JSON key the same way getCount does, so getCount called with the same arguments
	 * reads back this count.
	 */
	public void setCount(MLServiceType type, String name, int count) {
		if (type == MLServiceType.MLServiceAllNotifications) {
			saveCount(name, count);
		} else {
			saveCount(type.getAppPackageID(context), count);
		}
	}

	/**
	 * Replaces the base class version, which throws. This name selects the private file opened in
	 * the SettingsStore constructor.
	 */
	@Override
	protected String getPreferencesName() {
		return "MyPref";
	}

	public void setDortelorInstallId(String installId) {
		editor.putString("key_dortelor_install_id", installId);
		editor.commit();
	}

	public void setDortelorInstallUserLinked(boolean linked) {
		editor.putBoolean("key_dortelor_install_is_user_linked", linked);
		editor.commit();
	}

	@Deprecated
	public void setTurnWifiOffFlag(boolean turnOff) {
		editor.putBoolean("turn_wifi_off", turnOff);
		editor.commit();
	}

	/**
	 * mode must be non-null. Its int value is stored, and a stored 0 would read back as null from
	 * the home-mode getter.
	 */
	public void setBoschHomeMode(MLBoschHomeMode mode) {
		editor.putInt("myspin_home_mode", mode.getValue());
		editor.commit();
		Logger2.debug("ML_BOSCH_UI", "Set latest home mode: " + mode);
	}
	// Home screen launch state and the rate-us dialog timer.
	public long getRateDialogTime() {
		return prefs.getLong("rate_dialog_time", 0L);
	}

	public void setRateDialogTime(long value) {
		editor.putLong("rate_dialog_time", value);
		editor.commit();
	}

	public void setLaunchFlag(boolean value) {
		editor.putBoolean("launch_flag", value);
		editor.commit();
	}

	public boolean shouldStartCollecting() {
		return prefs.getBoolean("should_start_collecting", false);
	}

	public void setShouldStartCollecting(boolean value) {
		editor.putBoolean("should_start_collecting", value);
		editor.commit();
	}

	/**
	 * Reads true until setFirstLaunch(false) has been stored.
	 */
	public boolean isFirstLaunch() {
		return prefs.getBoolean("first_launch", true);
	}

	public void setFirstLaunch(boolean value) {
		editor.putBoolean("first_launch", value);
		editor.commit();
	}
}
