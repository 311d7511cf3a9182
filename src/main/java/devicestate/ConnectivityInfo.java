/*
 * Abstract base that holds the Wi-Fi and connectivity system managers. Subclasses decide network
 * type, connection state and mobile-data state, while the Wi-Fi queries pass straight through to
 * the WifiManager given at construction.
 */
package devicestate;

import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

public abstract class ConnectivityInfo {

    WifiManager wifiManager;

    ConnectivityManager connectivityManager;

    public ConnectivityInfo(ConnectivityManager connectivityManager, WifiManager wifiManager) {
        this.connectivityManager = connectivityManager;
        this.wifiManager = wifiManager;
    }

    abstract int getNetworkType();

    abstract boolean isConnected();

    abstract boolean isMobileDataEnabled();

    /**
     * Returns whatever the WifiManager reports, so it needs a non-null manager from the
     * constructor.
     */
    WifiInfo getWifiConnectionInfo() {
        return wifiManager.getConnectionInfo();
    }

    int getWifiState() {
        return wifiManager.getWifiState();
    }

    boolean isWifiScanAlwaysAvailable() {
        return wifiManager.isScanAlwaysAvailable();
    }
}
