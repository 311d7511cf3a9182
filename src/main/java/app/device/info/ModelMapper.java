/*
 * Converts a DeviceInfoChangeEvent into the DeviceInfo model by copying its fields into a
 * DeviceInfo builder. Three helpers reshape the fields that can't be copied as they are: a byte OS
 * code becomes an OS enum value, the list of on-device ML model entries becomes ActiveModel
 * objects, and accelerometer sensor details become AccelerometerInfo. The mapper keeps no state,
 * so one instance can serve any number of conversions.
 */
package app.device.info;

import com.dortelor.core.model.thrift.OS;

import java.util.ArrayList;
import java.util.List;

import app.events.OnDeviceMLModel;
import app.events.AccelerometerSensorInfo;
import app.events.DeviceInfoChangeEvent;

import app.model.ActiveModel;
import app.model.AccelerometerInfo;
import app.model.DeviceInfo;

public class ModelMapper {

    /**
     * Maps the boxed OS code: 1 gives ANDROID, 2 gives IOS, and null or any other value, such as
     * 3, falls back to NA. The null check must come first because the switch unboxes the Byte and
     * would throw NullPointerException on null.
     */
    private OS toOs(Byte os) {

        if (os == null) {
            return OS.NA;
        }

        switch (os) {
            case 1:
                return OS.ANDROID;
            case 2:
                return OS.IOS;
        }

        return OS.NA;
    }

    /**
     * A null list returns null, so an absent field stays absent. Otherwise it builds a new list
     * with one ActiveModel per entry, in the same order, copying name, version and flavor. An
     * empty input gives an empty list.
     */
    private List<ActiveModel> convertEntries(List<OnDeviceMLModel> entries) {

        if (entries == null) {
            return null;
        }

        List<ActiveModel> activeModels = new ArrayList<>();
        for (OnDeviceMLModel entry : entries) {
            activeModels.add(
                    new ActiveModel.Builder()
                            .setName(entry.name)
                            .setVersion(entry.version)
                            .setFlavor(entry.flavor)
                            .build());
        }
        return activeModels;
    }

    /**
     * Null details map to null; otherwise only vendor and name are carried over.
     */
    private AccelerometerInfo convertDetails(AccelerometerSensorInfo details) {

        if (details == null) {
            return null;
        }

        return new AccelerometerInfo.Builder()
                .setVendor(details.vendor)
                .setName(details.name)
                .build();
    }

    /**
     * The event itself must be non-null, since every field is read from it directly; the nested
     * values go through the helpers above.
     */
    public DeviceInfo convert(DeviceInfoChangeEvent event) {
        return new DeviceInfo.Builder()
                .setDeviceArchitecture(event.deviceArchitecture)
                .setDeviceId(event.deviceId)
                .setDeviceManufacturer(event.deviceManufacturer)
                .setDeviceMemory(event.deviceMemory)
                .setDeviceModel(event.deviceModel)
                .setOs(toOs(event.os))
                .setOsVersion(event.osVersion)
                .setSdkFlavor(event.sdkFlavor)
                .setSdkVersion(event.sdkVersion)
                .setAppIdentifier(event.appIdentifier)
                .setGpsPresent(event.gpsPresent)
                .setAccelerometerPresent(event.accelerometerPresent)
                .setGyroscopePresent(event.gyroscopePresent)
                .setMotionSensorPresent(event.motionSensorPresent)
                .setTargetSdkVersion(event.targetSdkVersion)
                .setOsVersionCode(event.osVersionCode)
                .setBuildName(event.buildName)
                .setScreenSize(event.screenSize)
                .setAppVersion(event.appVersion)
                .setAppBuildNumber(event.appBuildNumber)
                .setPlayServicesVersion(event.playServicesVersion)
                .setActiveModels(convertEntries(event.activeModels))
                .setSmallestScreenWidthDp(event.smallestScreenWidthDp)
                .setAccelerometerInfo(convertDetails(event.accelerometerInfo))
                .build();
    }
}
