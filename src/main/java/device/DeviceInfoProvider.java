package device;

import app.events.DeviceInfoChangeEvent;

/** Hands the request factory the device and app details its user agent names. */
public interface DeviceInfoProvider {
    DeviceInfoChangeEvent getDeviceInfo();
}
