package event.sources;

import android.util.Pair;

import com.dortelor.core.model.thrift.ThriftBool;
import com.dortelor.sdk.util.SingleItemIterator;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import app.events.ChannelRecord;
import app.events.FlagRecord;
import app.events.ProfileRecord;
import app.events.SdkStatus2;
import app.events.StatusRecord;
import app.events.ToggleRecord;

import app.model.DeviceStateSnapshot;
import app.model.DeviceStatus;
import app.model.FlagState;
import app.model.FlagValue;
import app.model.SensorEvent;
import app.model.StatusState;

import app.factory.EventFactory;

/**
 * Builds one device state event from a channel record. Mode, SDK status, status record and profile
 * are each narrowed to a fixed set of values.
 */
public class DeviceStateSource extends EventSource {

    private final EventFactory eventFactory;
    private final ChannelRecord stateRecord;
    private final long time;

    public DeviceStateSource(EventFactory eventFactory, ChannelRecord stateRecord, long time) {
        this.eventFactory = eventFactory;
        this.stateRecord = stateRecord;
        this.time = time;
    }

    private byte mapMode(byte mode) {
        // Modes 1 and 2 pass through; any other value becomes 3.
        switch (mode) {
            case 1:
                return 1;
            case 2:
                return 2;
            default:
                return 3;
        }
    }

    /**
     * Maps the events-model tri-state onto the thrift one. Null counts as UNSET, and anything
     * other than UNSET or TRUE becomes FALSE.
     */
    private ThriftBool mapBool(com.dortelor.core.model.events.ThriftBool value) {
        if (value == null || value == com.dortelor.core.model.events.ThriftBool.UNSET) {
            return ThriftBool.UNSET;
        } else if (value == com.dortelor.core.model.events.ThriftBool.TRUE) {
            return ThriftBool.TRUE;
        } else {
            return ThriftBool.FALSE;
        }
    }

    private Byte mapActivity(Byte value) {
        // Switching on a Byte unboxes it, so activity must be non-null. Values 3 and 5 are kept;
        // any other value becomes 4.
        switch (value) {
            case 3:
                return 3;
            case 5:
                return 5;
            default:
                return 4;
        }
    }

    /**
     * Keeps only provider types 1 and 2, each at most once, in no set order. A null list stays
     * null; a list with neither type becomes empty.
     */
    private List<Byte> dedupeTypes(List<Byte> providers) {
        Set<Byte> ret = new HashSet<>();

        if (providers == null) {
            return null;
        }

        for (Byte provider : providers) {
            if (provider == (byte) 1) {
                ret.add((byte) 1);
            } else if (provider == (byte) 2) {
                ret.add((byte) 2);
            }
        }

        return new ArrayList<>(ret);
    }

    private DeviceStateSnapshot buildDeviceState(SdkStatus2 record) {
        return new DeviceStateSnapshot.Builder()
                .setDetectionStatus(mapSource(record.detectionStatus))
                .setDiskQuotaStatus(mapCount(record.sdkDiskQuotaStatus))
                .setWifiQuotaStatus(mapCount(record.sdkWifiQuotaStatus))
                .setMobileQuotaStatus(mapCount(record.sdkMobileQuotaStatus))
                .setIsAccurateLocationAvailable(mapBool(record.isAccurateLocationAvailable))
                .build();
    }

    private DeviceStatus buildProfileState(ProfileRecord record) {
        return new DeviceStatus.Builder()
                .setIsAccelerometerAvailable(mapBool(record.isAccelerometerAvailable))
                .setIsGyroscopeAvailable(mapBool(record.isGyroscopeAvailable))
                .setIsDevicePowerSavingModeEnabled(mapBool(record.isDevicePowerSavingModeEnabled))
                .setLowBatteryLevelState(buildFlagState(record.lowBatteryLevelState))
                .setLowDiskSpaceState(buildToggleState(record.lowDiskSpaceState))
                .setEnabledAndroidLocationProviders(dedupeTypes(record.enabledAndroidLocationProviders))
                .setIsAirplaneModeEnabled(mapBool(record.isAirplaneModeEnabled))
                .setIsGooglePlayServicesAvailable(mapBool(record.isGooglePlayServicesAvailable))
                .setIsCellularServiceAvailable(mapBool(record.isCellularServiceAvailable))
                .build();
    }

    /**
     * state must be non-null, since its fields are read directly.
     */
    private FlagValue buildFlagState(FlagRecord state) {
        return new FlagValue.Builder()
                .setFlag(mapBool(state.flag))
                .setValue(state.value)
                .build();
    }

    /**
     * state must be non-null, since its fields are read directly.
     */
    private FlagState buildToggleState(ToggleRecord state) {
        return new FlagState.Builder()
                .setFlag(mapBool(state.flag))
                .setValue(state.value)
                .build();
    }

    private StatusState buildStatusState(StatusRecord status) {
        return new StatusState.Builder()
                .setActivity(mapActivity(status.activity))
                .setIsEnabled(mapBool(status.isEnabled))
                .setIsAvailable(mapBool(status.isAvailable))
                .setIsAllowed(mapBool(status.isAllowed))
                .setIsActive(mapBool(status.isActive))
                .setIsSupported(mapBool(status.isSupported))
                .setCategory(mapCategory(status.category))
                .build();
    }

    private byte mapSource(byte source) {
        // Values 1 to 3 pass through; any other value becomes 4.
        switch (source) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            default:
                return 4;
        }
    }

    private Byte mapCategory(Byte category) {
        // Null is kept as null. Values 2 to 6 are kept; any other value becomes 1.
        if (category == null) {
            return null;
        }

        switch (category) {
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            case 6:
                return 6;
            default:
                return 1;
        }
    }

    private Byte mapCount(byte count) {
        // Values 2 and 3 are kept; any other value becomes 1.
        switch (count) {
            case 2:
                return 2;
            case 3:
                return 3;
            default:
                return 1;
        }
    }

    @Override
    public Iterator<Pair<SensorEvent, SourceMetadata>> iterator() {
        return new SingleItemIterator<Pair<SensorEvent, SourceMetadata>>() {
            @Override
            protected Pair<SensorEvent, SourceMetadata> computeValue() {
                // sdkStatus, statusRecord and profileRecord must all be non-null, because each
                // builder reads their fields directly.
                byte mode = mapMode(stateRecord.mode);
                DeviceStateSnapshot deviceState = buildDeviceState(stateRecord.sdkStatus);
                StatusState statusState = buildStatusState(stateRecord.statusRecord);
                DeviceStatus deviceStatus = buildProfileState(stateRecord.profileRecord);
                return new Pair<>(eventFactory.createDeviceStateEvent(mode, deviceState, statusState, deviceStatus, time), null);
            }
        };
    }
}
