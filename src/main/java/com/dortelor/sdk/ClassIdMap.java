/*
 * Maps 59 event and record classes to fixed integers from 1 to 59 and back, and picks which
 * payload of an event's property is set. idOf and classOf are the two directions of one table and
 * must agree entry for entry, so classOf(idOf(c).get()) gives back c for every listed class.
 * firstNonNull checks the fields of event.property in the same 1-to-59 order, so it returns the
 * set payload whose field matches the lowest id. No state is kept: every method is static and
 * reads only its argument.
 */
package com.dortelor.sdk;

import com.dortelor.sdk.util.Optional;

import app.events.AccelerometerRecord;
import app.events.ActionRecord;
import app.events.ActivityRecognitionPermissionEvent;
import app.events.ActivityTransitionEvent;
import app.events.AlarmEvent;
import app.events.AlarmRecord;
import app.events.AnrEvent;
import app.events.AppConfigChangeEvent;
import app.events.AppForegroundSessionEvent;
import app.events.AppRecord;
import app.events.AudioRecord;
import app.events.BackgroundEvent;
import app.events.BatteryEvent;
import app.events.BatteryRecord;
import app.events.BluetoothRecord;
import app.events.BootCompleteEvent;
import app.events.CallEvent;
import app.events.ChannelRecord;
import app.events.ConfigRecord;
import app.events.CrashEvent;
import app.events.CrashRecord;
import app.events.DebugRecord;
import app.events.DeviceInfoChangeEvent;
import app.events.DeviceRecord;
import app.events.DeviceRecord2;
import app.events.DisabledMovingStateEvent;
import app.events.Event;
import app.events.EventProperty;
import app.events.ExceptionEvent;
import app.events.FileRecord;
import app.events.ForegroundEvent;
import app.events.GeofenceEvent;
import app.events.HardEvents;
import app.events.HarshDrivingEvaluationEvent;
import app.events.HeartbeatRecord;
import app.events.ImageRecord;
import app.events.KeyguardUnlockedEvent;
import app.events.KeyRecord;
import app.events.LabelRecord;
import app.events.LightRecord;
import app.events.LocationEvent;
import app.events.LogEvent;
import app.events.LogRecord;
import app.events.MetricRecord;
import app.events.MotionRecord;
import app.events.MovingStateEvent;
import app.events.PhoneUsageEvaluationEvent;
import app.events.ProximityRecord;
import app.model.QuantizedLocationEvent;
import app.events.RawLocationEvent;
import app.events.ReceiptRecord;
import app.events.RoleRecord;
import app.events.ScreenEvent;
import app.events.SegmentsUpdateEvent;
import app.events.SignificantLocationChangeEvent;
import app.events.StoppedStateEvent;
import app.events.TokenRecord;
import app.events.TripProfileEvent;
import app.events.UnconfirmedMovingStateEvent;
import app.events.UnknownStateEvent;
import app.events.VisitEvent;

/**
 * Holds the two-way table as parallel if/else chains rather than a collection, so a new class
 * needs a fresh, unused number in idOf, the matching branch in classOf and, if it is an event
 * property, a check in firstNonNull at the same position.
 */
public class ClassIdMap {
    /**
     * Finds the id by comparing the argument with each class literal in turn and returns the first
     * match wrapped in Optional. For example, idOf(MovingStateEvent.class) passes six failed tests
     * and returns Optional.of(7). An unlisted class, or null, fails every test and falls through
     * to the empty result.
     */
    public static Optional<Integer> idOf(Class klass) {
        // The test uses == on Class objects, so it matches only the exact class named here. A
        // subclass of a listed type is a different Class object and gets no id.
        if (klass == LocationEvent.class) {
            return Optional.of(1);
        } else if (klass == SignificantLocationChangeEvent.class) {
            return Optional.of(2);
        } else if (klass == StoppedStateEvent.class) {
            return Optional.of(3);
        } else if (klass == UnknownStateEvent.class) {
            return Optional.of(4);
        } else if (klass == BluetoothRecord.class) {
            return Optional.of(5);
        } else if (klass == UnconfirmedMovingStateEvent.class) {
            return Optional.of(6);
        } else if (klass == MovingStateEvent.class) {
            return Optional.of(7);
        } else if (klass == BatteryRecord.class) {
            return Optional.of(8);
        } else if (klass == GeofenceEvent.class) {
            // The ids run in one unbroken sequence, so each number maps to exactly one class.
            // Giving two classes the same number would make classOf return only the earlier one
            // for that number.
            return Optional.of(9);
        } else if (klass == ForegroundEvent.class) {
            return Optional.of(10);
        } else if (klass == BackgroundEvent.class) {
            return Optional.of(11);
        } else if (klass == VisitEvent.class) {
            return Optional.of(12);
        } else if (klass == ExceptionEvent.class) {
            return Optional.of(13);
        } else if (klass == ConfigRecord.class) {
            return Optional.of(14);
        } else if (klass == AccelerometerRecord.class) {
            return Optional.of(15);
        } else if (klass == BatteryEvent.class) {
            return Optional.of(16);
        } else if (klass == CallEvent.class) {
            return Optional.of(17);
        } else if (klass == ScreenEvent.class) {
            return Optional.of(18);
        } else if (klass == ReceiptRecord.class) {
            return Optional.of(19);
        } else if (klass == MotionRecord.class) {
            return Optional.of(20);
        } else if (klass == AlarmRecord.class) {
            return Optional.of(21);
        } else if (klass == HeartbeatRecord.class) {
            return Optional.of(22);
        } else if (klass == BootCompleteEvent.class) {
            return Optional.of(23);
        } else if (klass == CrashEvent.class) {
            return Optional.of(24);
        } else if (klass == LightRecord.class) {
            return Optional.of(25);
        } else if (klass == ProximityRecord.class) {
            return Optional.of(26);
        } else if (klass == RawLocationEvent.class) {
            return Optional.of(27);
        } else if (klass == DeviceInfoChangeEvent.class) {
            return Optional.of(28);
        } else if (klass == ActionRecord.class) {
            return Optional.of(29);
        } else if (klass == AppRecord.class) {
            return Optional.of(30);
        } else if (klass == DeviceRecord.class) {
            return Optional.of(31);
        } else if (klass == ActivityTransitionEvent.class) {
            return Optional.of(32);
        } else if (klass == LogRecord.class) {
            return Optional.of(33);
        } else if (klass == DebugRecord.class) {
            return Optional.of(34);
        } else if (klass == CrashRecord.class) {
            return Optional.of(35);
        } else if (klass == MetricRecord.class) {
            return Optional.of(36);
        } else if (klass == ActivityRecognitionPermissionEvent.class) {
            return Optional.of(37);
        } else if (klass == AppConfigChangeEvent.class) {
            return Optional.of(38);
        } else if (klass == AudioRecord.class) {
            return Optional.of(39);
        } else if (klass == TripProfileEvent.class) {
            return Optional.of(40);
        } else if (klass == ImageRecord.class) {
            return Optional.of(41);
        } else if (klass == HardEvents.class) {
            return Optional.of(42);
        } else if (klass == FileRecord.class) {
            return Optional.of(43);
        } else if (klass == LogEvent.class) {
            return Optional.of(44);
        } else if (klass == TokenRecord.class) {
            return Optional.of(45);
        } else if (klass == KeyRecord.class) {
            return Optional.of(46);
        } else if (klass == QuantizedLocationEvent.class) {
            // QuantizedLocationEvent is imported from app.model, unlike the other listed types.
            // The table only needs its class literal, so the package makes no difference to the
            // lookup.
            return Optional.of(47);
        } else if (klass == LabelRecord.class) {
            return Optional.of(48);
        } else if (klass == DisabledMovingStateEvent.class) {
            return Optional.of(49);
        } else if (klass == RoleRecord.class) {
            return Optional.of(50);
        } else if (klass == AppForegroundSessionEvent.class) {
            return Optional.of(51);
        } else if (klass == SegmentsUpdateEvent.class) {
            return Optional.of(52);
        } else if (klass == AnrEvent.class) {
            return Optional.of(53);
        } else if (klass == AlarmEvent.class) {
            return Optional.of(54);
        } else if (klass == DeviceRecord2.class) {
            return Optional.of(55);
        } else if (klass == KeyguardUnlockedEvent.class) {
            return Optional.of(56);
        } else if (klass == ChannelRecord.class) {
            return Optional.of(57);
        } else if (klass == HarshDrivingEvaluationEvent.class) {
            return Optional.of(58);
        } else if (klass == PhoneUsageEvaluationEvent.class) {
            return Optional.of(59);
        }
        // Returning an empty Optional lets a caller handle an unknown class without a null check.
        // Any id that does come back lies between 1 and 59.
        return Optional.empty();
    }

    /**
     * Works as the inverse of idOf. For example, classOf(7) fails the tests for 1 to 6 and returns
     * MovingStateEvent.class, the same class that idOf maps to 7. Any number outside 1 to 59,
     * including zero and negatives, returns null, not an empty Optional, so callers must check for
     * null here even though idOf's result needs no such check.
     */
    public static Class classOf(Integer id) {
        // The Integer argument is unboxed for each comparison with an int literal, so a null id
        // throws NullPointerException on this first test and never reaches the null return below.
        if (id == 1) {
            return LocationEvent.class;
        } else if (id == 2) {
            return SignificantLocationChangeEvent.class;
        } else if (id == 3) {
            return StoppedStateEvent.class;
        } else if (id == 4) {
            return UnknownStateEvent.class;
        } else if (id == 5) {
            return BluetoothRecord.class;
        } else if (id == 6) {
            return UnconfirmedMovingStateEvent.class;
        } else if (id == 7) {
            return MovingStateEvent.class;
        } else if (id == 8) {
            return BatteryRecord.class;
        } else if (id == 9) {
            return GeofenceEvent.class;
        } else if (id == 10) {
            return ForegroundEvent.class;
        } else if (id == 11) {
            return BackgroundEvent.class;
        } else if (id == 12) {
            return VisitEvent.class;
        } else if (id == 13) {
            return ExceptionEvent.class;
        } else if (id == 14) {
            return ConfigRecord.class;
        } else if (id == 15) {
            return AccelerometerRecord.class;
        } else if (id == 16) {
            return BatteryEvent.class;
        } else if (id == 17) {
            return CallEvent.class;
        } else if (id == 18) {
            return ScreenEvent.class;
        } else if (id == 19) {
            return ReceiptRecord.class;
        } else if (id == 20) {
            return MotionRecord.class;
        } else if (id == 21) {
            return AlarmRecord.class;
        } else if (id == 22) {
            return HeartbeatRecord.class;
        } else if (id == 23) {
            return BootCompleteEvent.class;
        } else if (id == 24) {
            return CrashEvent.class;
        } else if (id == 25) {
            return LightRecord.class;
        } else if (id == 26) {
            return ProximityRecord.class;
        } else if (id == 27) {
            return RawLocationEvent.class;
        } else if (id == 28) {
            return DeviceInfoChangeEvent.class;
        } else if (id == 29) {
            return ActionRecord.class;
        } else if (id == 30) {
            return AppRecord.class;
        } else if (id == 31) {
            return DeviceRecord.class;
        } else if (id == 32) {
            return ActivityTransitionEvent.class;
        } else if (id == 33) {
            return LogRecord.class;
        } else if (id == 34) {
            return DebugRecord.class;
        } else if (id == 35) {
            return CrashRecord.class;
        } else if (id == 36) {
            return MetricRecord.class;
        } else if (id == 37) {
            return ActivityRecognitionPermissionEvent.class;
        } else if (id == 38) {
            return AppConfigChangeEvent.class;
        } else if (id == 39) {
            return AudioRecord.class;
        } else if (id == 40) {
            return TripProfileEvent.class;
        } else if (id == 41) {
            return ImageRecord.class;
        } else if (id == 42) {
            return HardEvents.class;
        } else if (id == 43) {
            return FileRecord.class;
        } else if (id == 44) {
            return LogEvent.class;
        } else if (id == 45) {
            return TokenRecord.class;
        } else if (id == 46) {
            return KeyRecord.class;
        } else if (id == 47) {
            return QuantizedLocationEvent.class;
        } else if (id == 48) {
            return LabelRecord.class;
        } else if (id == 49) {
            return DisabledMovingStateEvent.class;
        } else if (id == 50) {
            return RoleRecord.class;
        } else if (id == 51) {
            return AppForegroundSessionEvent.class;
        } else if (id == 52) {
            return SegmentsUpdateEvent.class;
        } else if (id == 53) {
            return AnrEvent.class;
        } else if (id == 54) {
            return AlarmEvent.class;
        } else if (id == 55) {
            return DeviceRecord2.class;
        } else if (id == 56) {
            return KeyguardUnlockedEvent.class;
        } else if (id == 57) {
            return ChannelRecord.class;
        } else if (id == 58) {
            return HarshDrivingEvaluationEvent.class;
        } else if (id == 59) {
            // The highest id. A new entry must use 60 or above in both chains so that the existing
            // numbers keep their classes.
            return PhoneUsageEvaluationEvent.class;
        }
        // Reached for any id not handled above, so the result is null for every value below 1 or
        // above 59.
        return null;
    }

    /**
     * Returns a non-null property value,
     * or null if all property values are null.
     *
     * @param event event which the properties are being extracted from
     * @return a non-null property value,
     * or null if all property values are null.
     */
    public static Object firstNonNull(Event event) {
        // Dereferences event and then event.property without a check, so a null event or a null
        // property throws NullPointerException instead of returning null.
        EventProperty property = event.property;
        // The checks follow the id order from idOf, so when several fields are set the earliest
        // one wins. For example, if both locationEvent and movingStateEvent are non-null, this
        // first check returns the locationEvent and movingStateEvent is never read.
        LocationEvent lpEvent = property.locationEvent;
        // Each check returns at once, so the fields after the first non-null one are never read.
        if (lpEvent != null) return lpEvent;

        SignificantLocationChangeEvent slcEvent = property.significantLocationChangeEvent;
        if (slcEvent != null) return slcEvent;

        StoppedStateEvent stoppedStateEvent = property.stoppedStateEvent;
        if (stoppedStateEvent != null) return stoppedStateEvent;

        UnknownStateEvent unknownStateEvent = property.unknownStateEvent;
        if (unknownStateEvent != null) return unknownStateEvent;

        // Reads property.bluetoothRecord, the payload for id 5. The result is whatever that field
        // holds, whatever the local variable is called.
        BluetoothRecord stationaryStateEvent = property.bluetoothRecord;
        if (stationaryStateEvent != null) return stationaryStateEvent;

        UnconfirmedMovingStateEvent unconfirmedMovingStateEvent = property.unconfirmedMovingStateEvent;
        if (unconfirmedMovingStateEvent != null) return unconfirmedMovingStateEvent;

        MovingStateEvent movingStateEvent = property.movingStateEvent;
        if (movingStateEvent != null) return movingStateEvent;

        // Reads property.batteryRecord, the payload for id 8, which is checked before batteryEvent
        // (id 16). If both are set, the record is returned.
        BatteryRecord forcedMovingStateEvent = property.batteryRecord;
        if (forcedMovingStateEvent != null) return forcedMovingStateEvent;

        GeofenceEvent geofenceEvent = property.geofenceEvent;
        if (geofenceEvent != null) return geofenceEvent;

        ForegroundEvent foregroundEvent = property.foregroundEvent;
        if (foregroundEvent != null) return foregroundEvent;

        BackgroundEvent backgroundEvent = property.backgroundEvent;
        if (backgroundEvent != null) return backgroundEvent;

        VisitEvent visitEvent = property.visitEvent;
        if (visitEvent != null) return visitEvent;

        ExceptionEvent exceptionEvent = property.exceptionEvent;
        if (exceptionEvent != null) return exceptionEvent;

        // Reads property.configRecord, the payload for id 14.
        ConfigRecord timezoneChangeEvent = property.configRecord;
        if (timezoneChangeEvent != null) return timezoneChangeEvent;

        AccelerometerRecord sensorDataEvent = property.accelerometerRecord;
        if (sensorDataEvent != null) return sensorDataEvent;

        BatteryEvent batteryEvent = property.batteryEvent;
        if (batteryEvent != null) return batteryEvent;

        CallEvent callEvent = property.callEvent;
        if (callEvent != null) return callEvent;

        ScreenEvent screenEvent = property.screenEvent;
        if (screenEvent != null) return screenEvent;

        ReceiptRecord sdkStartedEvent = property.receiptRecord;
        if (sdkStartedEvent != null) return sdkStartedEvent;

        MotionRecord sdkStoppedEvent = property.motionRecord;
        if (sdkStoppedEvent != null) return sdkStoppedEvent;

        AlarmRecord locationPermissionEvent = property.alarmRecord;
        if (locationPermissionEvent != null) return locationPermissionEvent;

        HeartbeatRecord motionActivityEvent = property.heartbeatRecord;
        if (motionActivityEvent != null) return motionActivityEvent;

        BootCompleteEvent bootCompleteEvent = property.bootCompleteEvent;
        if (bootCompleteEvent != null) return bootCompleteEvent;

        CrashEvent crashEvent = property.crashEvent;
        if (crashEvent != null) return crashEvent;

        LightRecord offTheGridEvent = property.lightRecord;
        if (offTheGridEvent != null) return offTheGridEvent;

        ProximityRecord sdkInitializedEvent = property.proximityRecord;
        if (sdkInitializedEvent != null) return sdkInitializedEvent;

        // Reads property.rawLocationEvent (id 27). It comes after locationEvent (id 1), so an
        // event carrying both returns the location event, not the raw one.
        RawLocationEvent rawLocationEvent = property.rawLocationEvent;
        if (rawLocationEvent != null) return rawLocationEvent;

        DeviceInfoChangeEvent deviceInfoChangeEvent = property.deviceInfoChangeEvent;
        if (deviceInfoChangeEvent != null) return deviceInfoChangeEvent;

        ActionRecord metadataEvent = property.actionRecord;
        if (metadataEvent != null) return metadataEvent;

        AppRecord unconfirmedStationaryStateEvent = property.appRecord;
        if (unconfirmedStationaryStateEvent != null) return unconfirmedStationaryStateEvent;

        DeviceRecord geofencelessStationaryStateEvent = property.deviceRecord;
        if (geofencelessStationaryStateEvent != null) return geofencelessStationaryStateEvent;

        ActivityTransitionEvent activityTransitionEvent = property.activityTransitionEvent;
        if (activityTransitionEvent != null) return activityTransitionEvent;

        LogRecord powerInfoChangeEvent = property.logRecord;
        if (powerInfoChangeEvent != null) return powerInfoChangeEvent;

        DebugRecord locationModeChangeEvent = property.debugRecord;
        if (locationModeChangeEvent != null) return locationModeChangeEvent;

        CrashRecord heartbeatEvent = property.crashRecord;
        if (heartbeatEvent != null) return heartbeatEvent;

        MetricRecord tripMetadataEvent = property.metricRecord;
        if (tripMetadataEvent != null) return tripMetadataEvent;

        ActivityRecognitionPermissionEvent activityRecognitionPermissionEvent = property.activityRecognitionPermissionEvent;
        if (activityRecognitionPermissionEvent != null) return activityRecognitionPermissionEvent;

        AppConfigChangeEvent appConfigChangeEvent = property.appConfigChangeEvent;
        if (appConfigChangeEvent != null) return appConfigChangeEvent;

        AudioRecord hardEvent = property.audioRecord;
        if (hardEvent != null) return hardEvent;

        TripProfileEvent tripProfileEvent = property.tripProfileEvent;
        if (tripProfileEvent != null) return tripProfileEvent;

        ImageRecord tripProfileCompleteEvent = property.imageRecord;
        if (tripProfileCompleteEvent != null) return tripProfileCompleteEvent;

        // Reads property.hardEvents (id 42). It is checked after audioRecord (id 39),
        // tripProfileEvent (id 40) and imageRecord (id 41), so any of those takes precedence when
        // set.
        HardEvents hardEvents = property.hardEvents;
        if (hardEvents != null) return hardEvents;

        FileRecord transportClassificationEvent = property.fileRecord;
        if (transportClassificationEvent != null) return transportClassificationEvent;

        LogEvent logEvent = property.logEvent;
        if (logEvent != null) return logEvent;

        TokenRecord transportChangeEvent = property.tokenRecord;
        if (transportChangeEvent != null) return transportChangeEvent;

        KeyRecord timelineUpdateEvent = property.keyRecord;
        if (timelineUpdateEvent != null) return timelineUpdateEvent;

        // Reads property.quantizedLocationEvent (id 47). It comes after both locationEvent and
        // rawLocationEvent in this order.
        QuantizedLocationEvent quantizedLocationEvent = property.quantizedLocationEvent;
        if (quantizedLocationEvent != null) return quantizedLocationEvent;

        LabelRecord locationAuthorizationChangeEvent = property.labelRecord;
        if (locationAuthorizationChangeEvent != null) return locationAuthorizationChangeEvent;

        DisabledMovingStateEvent disabledMovingStateEvent = property.disabledMovingStateEvent;
        if (disabledMovingStateEvent != null) return disabledMovingStateEvent;

        RoleRecord stationaryVenueUpdateEvent = property.roleRecord;
        if (stationaryVenueUpdateEvent != null) return stationaryVenueUpdateEvent;

        AppForegroundSessionEvent appForegroundSessionEvent = property.appForegroundSessionEvent;
        if (appForegroundSessionEvent != null) return appForegroundSessionEvent;

        SegmentsUpdateEvent segmentsUpdateEvent = property.segmentsUpdateEvent;
        if (segmentsUpdateEvent != null) return segmentsUpdateEvent;

        AnrEvent anrEvent = property.anrEvent;
        if (anrEvent != null) return anrEvent;

        AlarmEvent alarmEvent = property.alarmEvent;
        if (alarmEvent != null) return alarmEvent;

        // Reads property.deviceRecord2 (id 55), which comes well after deviceRecord (id 31). If
        // both are set, the older record type is returned.
        DeviceRecord2 stepCountEvent = property.deviceRecord2;
        if (stepCountEvent != null) return stepCountEvent;

        KeyguardUnlockedEvent keyguardUnlockedEvent = property.keyguardUnlockedEvent;
        if (keyguardUnlockedEvent != null) return keyguardUnlockedEvent;

        ChannelRecord statusUpdateEvent = property.channelRecord;
        if (statusUpdateEvent != null) return statusUpdateEvent;

        HarshDrivingEvaluationEvent harshDrivingEvaluationEvent = property.harshDrivingEvaluationEvent;
        if (harshDrivingEvaluationEvent != null) return harshDrivingEvaluationEvent;

        // The last check, matching id 59. When adding a property, put its check here or at the
        // position its id takes, so the order here stays the same as in idOf.
        PhoneUsageEvaluationEvent phoneUsageEvaluationEvent = property.phoneUsageEvaluationEvent;
        if (phoneUsageEvaluationEvent != null) return phoneUsageEvaluationEvent;

        // Reached only when all 59 fields are null. The return type is Object, so a caller that
        // needs the id can pass the result's getClass() to idOf. That gives the field's id only
        // when the runtime class is exactly the field's declared type.
        return null;
    }
}
