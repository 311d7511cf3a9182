/*
 * Wraps static android.os.Build fields in instance getters, so callers read device and OS build
 * details through an object; each call reads the field directly, with nothing cached.
 */
package app.device.info;

import android.os.Build;

public class DeviceBuildInfo {

    public String getDisplay() {
        return Build.DISPLAY;
    }

    public String getCpuAbi() {
        return Build.CPU_ABI;
    }

    public String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public String getModel() {
        return Build.MODEL;
    }

    public String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public int getSdkInt() {
        return Build.VERSION.SDK_INT;
    }
}
