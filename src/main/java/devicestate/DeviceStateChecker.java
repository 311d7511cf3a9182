/*
 * Answers device-state questions by combining several sources: LocationManager provider switches,
 * per-provider allowances from LocationStateProvider, the permission level from PermissionHelper,
 * foreground state from BackgroundPolicy, the global airplane-mode setting and telephony. Network
 * and Wi-Fi queries are forwarded to ConnectivityInfo. isLocationTrackingAllowed builds on
 * isLocationUsable, which in turn reads getLocationSetting and isAirplaneModeOn, so each call
 * re-reads live system state and nothing is cached.
 */
package devicestate;

import android.content.Context;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.dortelor.sdk.InjectUsing;
import com.dortelor.sdk.devicestate.LocationPermissionLevel;
import com.dortelor.sdk.devicestate.LocationSetting;
import com.dortelor.sdk.util.r_2;
import policy.BackgroundPolicy;
import locationstate.LocationStateProvider;

@InjectUsing(componentName = "DeviceState")
public class DeviceStateChecker {

    private final Context context;
    private final LocationManager locationManager;
    private final ConnectivityInfo connectivityInfo;
    private final LocationStateProvider providerState;
    private final r_2 helper;
    private final BackgroundPolicy backgroundPolicy;
    private final PermissionHelper permissionHelper;
    private final TelephonyManager telephony;

    public DeviceStateChecker(Context context, LocationManager locationManager,
                              ConnectivityInfo connectivityInfo,
                              LocationStateProvider providerState, r_2 helper,
                              BackgroundPolicy backgroundPolicy,
                              PermissionHelper permissionHelper,
                              TelephonyManager telephonyManager) {
        this.context = context;
        this.locationManager = locationManager;
        this.providerState = providerState;
        this.helper = helper;
        this.connectivityInfo = connectivityInfo;
        this.backgroundPolicy = backgroundPolicy;
        this.permissionHelper = permissionHelper;
        this.telephony = telephonyManager;
    }

    public int getNetworkType() {
        return connectivityInfo.getNetworkType();
    }

    public LocationSetting getLocationSetting() {
        // Both providers are queried on every call, and the two flags go into LocationSetting in
        // gps, network order.
        boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean networkEnabled =
                locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        return new LocationSetting(gpsEnabled, networkEnabled);
    }

    public WifiInfo getWifiInfo() {
        return connectivityInfo.getWifiConnectionInfo();
    }

    public int getWifiState() {
        return connectivityInfo.getWifiState();
    }

    /**
     * A null or empty operator string counts as no operator, so for example "" gives false.
     */
    public boolean hasNetworkOperator() {
        final String networkOperator = this.telephony.getNetworkOperator();
        return networkOperator != null && networkOperator.length() > 0;
    }

    public boolean isConnected() {
        return connectivityInfo.isConnected();
    }

    /**
     * If the setting cannot be found, the mode is reported as off rather than raising an error.
     */
    public boolean isAirplaneModeOn() {
        boolean isAirplaneMode = false;
        try {
            isAirplaneMode =
                    Settings.Global.getInt(context.getContentResolver(),
                            Settings.Global.AIRPLANE_MODE_ON) == 1;
        } catch (Settings.SettingNotFoundException e) {
        }
        return isAirplaneMode;
    }

    /**
     * Location counts as usable only when airplane mode is off, at least one provider is both
     * allowed and passes its LocationSetting check, and the permission fits the app state. For
     * example, ONLY_WHILE_IN_USE with the app in the background gives false.
     */
    public boolean isLocationUsable() {
        LocationSetting locationSettings = getLocationSetting();

        // A provider counts only if LocationStateProvider allows it and the matching
        // LocationSetting flag is true.
        boolean gpsAvailable = providerState.isProviderAllowed(LocationManager.GPS_PROVIDER)
                && locationSettings.b();

        boolean networkAvailable = providerState.isProviderAllowed(LocationManager.NETWORK_PROVIDER)
                && locationSettings.c();


        boolean locationEnabled = gpsAvailable || networkAvailable;
        LocationPermissionLevel permissionStatus = this.permissionHelper.getLocationPermissionLevel();
        boolean isAlwaysEnabled = LocationPermissionLevel.ALWAYS == permissionStatus;
        // Any level other than NEVER passes here, but only while BackgroundPolicy reports the
        // foreground.
        boolean enabledDuringForegroundOnly = LocationPermissionLevel.NEVER != permissionStatus && (this.backgroundPolicy.isInForeground());

        return !isAirplaneModeOn() && locationEnabled && (isAlwaysEnabled || enabledDuringForegroundOnly);
    }

    /**
     * The permission and foreground values are read a second time inside isLocationUsable, so both
     * checks see fresh state.
     */
    public boolean isLocationTrackingAllowed() {
        LocationPermissionLevel permissionStatus = this.permissionHelper.getLocationPermissionLevel();
        boolean isAlwaysEnabled = LocationPermissionLevel.ALWAYS == permissionStatus;
        boolean enabledDuringForegroundOnly = LocationPermissionLevel.NEVER != permissionStatus && (this.backgroundPolicy.isInForeground());
        boolean foregroundTrackingAllowed = this.providerState.allowsForegroundOnlyTracking();

        // Without "always" permission, tracking additionally needs foreground-only tracking to be allowed
        return isLocationUsable() && (isAlwaysEnabled || enabledDuringForegroundOnly && foregroundTrackingAllowed);
    }

    public boolean isMobileDataEnabled() {
        return connectivityInfo.isMobileDataEnabled();
    }

    public boolean isWifiScanAvailable() {
        return connectivityInfo.isWifiScanAlwaysAvailable();
    }
}
