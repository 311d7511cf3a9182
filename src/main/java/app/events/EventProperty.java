/*
 * Models a Thrift union of 59 event payloads and converts it to and from a ThriftProtocol stream.
 * Each payload is a struct member with its own field id, from 1 to 59. A Builder collects members,
 * either through direct setter calls or through Adapter.readFields. Its build step admits the
 * result only when exactly one member is non-null, so every EventProperty instance carries a
 * single payload. The shared ADAPTER reads by dispatching on field id and type code, and writes
 * the non-null member under its id and snake_case name before the stop marker. equals, hashCode
 * and toString walk all members in id order.
 */
package app.events;

import app.model.QuantizedLocationEvent;
import java.io.IOException;
import protocol.ProtocolUtil;
import thriftio.FieldHeader;
import thriftio.ThriftProtocol;

/**
 * Every field is final and is filled only by the private constructor, which build calls after its
 * one-member check. So for any instance exactly one field below is non-null and the other 58 are
 * null. Code that consumes an instance must test the members one by one, for example in id order
 * as write does, to find which payload it holds.
 */
public final class EventProperty implements com.dortelor.com.microsoft.thrifty.Struct {
    /**
     * Adapter declares no fields, so this single instance is reused for every read and write. Its
     * read always starts from a fresh Builder, so no member carries over from one message to the
     * next.
     */
    public static final com.dortelor.com.microsoft.thrifty.Adapter<EventProperty, Builder> ADAPTER = new Adapter();

    /**
     * Field id 1, wire name location_event.
     */
    public final LocationEvent locationEvent;

    /**
     * Field id 2, wire name slc_event.
     */
    public final SignificantLocationChangeEvent slcEvent;

    /**
     * Field id 3, wire name stopped_state_event.
     */
    public final StoppedStateEvent stoppedStateEvent;

    /**
     * Field id 4, wire name unknown_state_event.
     */
    public final UnknownStateEvent unknownStateEvent;

    /**
     * Field id 5, wire name stationary_state_event.
     */
    public final BluetoothRecord stationaryStateEvent;

    /**
     * Field id 6, wire name unconfirmed_moving_state_event.
     */
    public final UnconfirmedMovingStateEvent unconfirmedMovingStateEvent;

    /**
     * Field id 7, wire name moving_state_event.
     */
    public final MovingStateEvent movingStateEvent;

    /**
     * Field id 8, wire name forced_moving_state_event.
     */
    public final BatteryRecord forcedMovingStateEvent;

    /**
     * Field id 9, wire name geofence_event.
     */
    public final GeofenceEvent geofenceEvent;

    /**
     * Field id 10, wire name foreground_event.
     */
    public final ForegroundEvent foregroundEvent;

    /**
     * Field id 11, wire name background_event.
     */
    public final BackgroundEvent backgroundEvent;

    /**
     * Field id 12, wire name visit_event.
     */
    public final VisitEvent visitEvent;

    /**
     * Field id 13, wire name exception_event.
     */
    public final ExceptionEvent exceptionEvent;

    /**
     * Field id 14, wire name timezone_change_event.
     */
    public final ConfigRecord timezoneChangeEvent;

    /**
     * Field id 15, wire name sensor_data_event.
     */
    public final AccelerometerRecord sensorDataEvent;

    /**
     * Field id 16, wire name battery_event.
     */
    public final BatteryEvent batteryEvent;

    /**
     * Field id 17, wire name call_event.
     */
    public final CallEvent callEvent;

    /**
     * Field id 18, wire name screen_event.
     */
    public final ScreenEvent screenEvent;

    /**
     * Field id 19, wire name sdk_started_event.
     */
    public final ReceiptRecord sdkStartedEvent;

    /**
     * Field id 20, wire name sdk_stopped_event.
     */
    public final MotionRecord sdkStoppedEvent;

    /**
     * Field id 21, wire name location_permission_event.
     */
    public final AlarmRecord locationPermissionEvent;

    /**
     * Field id 22, wire name motion_activity_event.
     */
    public final HeartbeatRecord motionActivityEvent;

    /**
     * Field id 23, wire name boot_complete_event.
     */
    public final BootCompleteEvent bootCompleteEvent;

    /**
     * Field id 24, wire name crash_event.
     */
    public final CrashEvent crashEvent;

    /**
     * Field id 25, wire name off_the_grid_event.
     */
    public final LightRecord offTheGridEvent;

    /**
     * Field id 26, wire name sdk_initialized_event.
     */
    public final BatteryLevelState sdkInitializedEvent;

    /**
     * Field id 27, wire name raw_location_event.
     */
    public final LocationBackgroundBinding rawLocationEvent;

    /**
     * Field id 28, wire name device_info_change_event.
     */
    public final DeviceInfoChangeEvent deviceInfoChangeEvent;

    /**
     * Field id 29, wire name metadata_event.
     */
    public final ActionRecord metadataEvent;

    /**
     * Field id 30, wire name unconfirmed_stationary_state_event.
     */
    public final AppRecord unconfirmedStationaryStateEvent;

    /**
     * Field id 31, wire name geofenceless_stationary_state_event.
     */
    public final DeviceRecord geofencelessStationaryStateEvent;

    /**
     * Field id 32, wire name activity_transition_event.
     */
    public final ActivityTransitionEvent activityTransitionEvent;

    /**
     * Field id 33, wire name power_info_change_event.
     */
    public final LogRecord powerInfoChangeEvent;

    /**
     * Field id 34, wire name location_mode_change_event.
     */
    public final DebugRecord locationModeChangeEvent;

    /**
     * Field id 35, wire name heartbeat_event.
     */
    public final CrashRecord heartbeatEvent;

    /**
     * Field id 36, wire name trip_metadata_event.
     */
    public final MetricRecord tripMetadataEvent;

    /**
     * Field id 37, wire name activity_recognition_permission_event.
     */
    public final ActivityRecognitionPermissionEvent activityRecognitionPermissionEvent;

    /**
     * Field id 38, wire name app_config_change_event.
     */
    public final AppConfigChangeEvent appConfigChangeEvent;

    /**
     * Field id 39, wire name hard_event. This member is separate from hardEvents at id 42.
     */
    public final AudioRecord hardEvent;

    /**
     * Field id 40, wire name trip_profile_event.
     */
    public final TripProfileEvent tripProfileEvent;

    /**
     * Field id 41, wire name trip_profile_complete_event.
     */
    public final ImageRecord tripProfileCompleteEvent;

    /**
     * Field id 42, wire name hard_events. It is counted apart from hardEvent at id 39, so a
     * builder with both set fails build with found = 2.
     */
    public final HardEvents hardEvents;

    /**
     * Field id 43, wire name transport_classification_event.
     */
    public final FileRecord transportClassificationEvent;

    /**
     * Field id 44, wire name log_event.
     */
    public final LogEvent logEvent;

    /**
     * Field id 45, wire name transport_change_event.
     */
    public final TokenRecord transportChangeEvent;

    /**
     * Field id 46, wire name timeline_update_event.
     */
    public final KeyRecord timelineUpdateEvent;

    /**
     * Field id 47, wire name quantized_location_event. Its type is the only member type imported
     * from app.model; the other member types are not imported and so resolve in this package.
     */
    public final QuantizedLocationEvent quantizedLocationEvent;

    /**
     * Field id 48, wire name location_authorization_change_event.
     */
    public final LabelRecord locationAuthorizationChangeEvent;

    /**
     * Field id 49, wire name disabled_moving_state_event.
     */
    public final DisabledMovingStateEvent disabledMovingStateEvent;

    /**
     * Field id 50, wire name stationary_venue_update_event.
     */
    public final RoleRecord stationaryVenueUpdateEvent;

    /**
     * Field id 51, wire name app_foreground_session_event.
     */
    public final AppForegroundSessionEvent appForegroundSessionEvent;

    /**
     * Field id 52, wire name segments_update_event.
     */
    public final SegmentsUpdateEvent segmentsUpdateEvent;

    /**
     * Field id 53, wire name anr_event.
     */
    public final ContactBackgroundBinding anrEvent;

    /**
     * Field id 54, wire name alarm_event.
     */
    public final AlarmEvent alarmEvent;

    /**
     * Field id 55, wire name step_count_event.
     */
    public final DeviceRecord2 stepCountEvent;

    /**
     * Field id 56, wire name keyguard_unlocked_event.
     */
    public final KeyguardUnlockedEvent keyguardUnlockedEvent;

    /**
     * Field id 57, wire name status_update_event.
     */
    public final ChannelRecord statusUpdateEvent;

    /**
     * Field id 58, wire name harsh_driving_evaluation_event.
     */
    public final HarshDrivingEvaluationEvent harshDrivingEvaluationEvent;

    /**
     * Field id 59, wire name phone_usage_evaluation_event, the highest id that readFields
     * recognises.
     */
    public final PhoneUsageEvaluationEvent phoneUsageEvaluationEvent;

    /**
     * Private and called only from Builder.build, after the one-member check. It copies
     * references, so the instance and the builder point at the same member objects. Reassigning a
     * builder field afterwards leaves this instance unchanged.
     */
    private EventProperty(Builder builder) {
        this.locationEvent = builder.locationEvent;
        this.slcEvent = builder.slcEvent;
        this.stoppedStateEvent = builder.stoppedStateEvent;
        this.unknownStateEvent = builder.unknownStateEvent;
        this.stationaryStateEvent = builder.stationaryStateEvent;
        this.unconfirmedMovingStateEvent = builder.unconfirmedMovingStateEvent;
        this.movingStateEvent = builder.movingStateEvent;
        this.forcedMovingStateEvent = builder.forcedMovingStateEvent;
        this.geofenceEvent = builder.geofenceEvent;
        this.foregroundEvent = builder.foregroundEvent;
        this.backgroundEvent = builder.backgroundEvent;
        this.visitEvent = builder.visitEvent;
        this.exceptionEvent = builder.exceptionEvent;
        this.timezoneChangeEvent = builder.timezoneChangeEvent;
        this.sensorDataEvent = builder.sensorDataEvent;
        this.batteryEvent = builder.batteryEvent;
        this.callEvent = builder.callEvent;
        this.screenEvent = builder.screenEvent;
        this.sdkStartedEvent = builder.sdkStartedEvent;
        this.sdkStoppedEvent = builder.sdkStoppedEvent;
        this.locationPermissionEvent = builder.locationPermissionEvent;
        this.motionActivityEvent = builder.motionActivityEvent;
        this.bootCompleteEvent = builder.bootCompleteEvent;
        this.crashEvent = builder.crashEvent;
        this.offTheGridEvent = builder.offTheGridEvent;
        this.sdkInitializedEvent = builder.sdkInitializedEvent;
        this.rawLocationEvent = builder.rawLocationEvent;
        this.deviceInfoChangeEvent = builder.deviceInfoChangeEvent;
        this.metadataEvent = builder.metadataEvent;
        this.unconfirmedStationaryStateEvent = builder.unconfirmedStationaryStateEvent;
        this.geofencelessStationaryStateEvent = builder.geofencelessStationaryStateEvent;
        this.activityTransitionEvent = builder.activityTransitionEvent;
        this.powerInfoChangeEvent = builder.powerInfoChangeEvent;
        this.locationModeChangeEvent = builder.locationModeChangeEvent;
        this.heartbeatEvent = builder.heartbeatEvent;
        this.tripMetadataEvent = builder.tripMetadataEvent;
        this.activityRecognitionPermissionEvent = builder.activityRecognitionPermissionEvent;
        this.appConfigChangeEvent = builder.appConfigChangeEvent;
        this.hardEvent = builder.hardEvent;
        this.tripProfileEvent = builder.tripProfileEvent;
        this.tripProfileCompleteEvent = builder.tripProfileCompleteEvent;
        this.hardEvents = builder.hardEvents;
        this.transportClassificationEvent = builder.transportClassificationEvent;
        this.logEvent = builder.logEvent;
        this.transportChangeEvent = builder.transportChangeEvent;
        this.timelineUpdateEvent = builder.timelineUpdateEvent;
        this.quantizedLocationEvent = builder.quantizedLocationEvent;
        this.locationAuthorizationChangeEvent = builder.locationAuthorizationChangeEvent;
        this.disabledMovingStateEvent = builder.disabledMovingStateEvent;
        this.stationaryVenueUpdateEvent = builder.stationaryVenueUpdateEvent;
        this.appForegroundSessionEvent = builder.appForegroundSessionEvent;
        this.segmentsUpdateEvent = builder.segmentsUpdateEvent;
        this.anrEvent = builder.anrEvent;
        this.alarmEvent = builder.alarmEvent;
        this.stepCountEvent = builder.stepCountEvent;
        this.keyguardUnlockedEvent = builder.keyguardUnlockedEvent;
        this.statusUpdateEvent = builder.statusUpdateEvent;
        this.harshDrivingEvaluationEvent = builder.harshDrivingEvaluationEvent;
        this.phoneUsageEvaluationEvent = builder.phoneUsageEvaluationEvent;
    }

    /**
     * Two instances are equal when all 59 members are pairwise equal. Under the one-member rule,
     * this means the same member is set on both and those two payloads are equal by their own
     * equals.
     */
    @Override
    public boolean equals(Object other) {
        // The same reference short-circuits all 59 member comparisons.
        if (this == other) {
            return true;
        }
        if (other == null) {
            return false;
        }
        // EventProperty is final, so instanceof admits only this exact class, and the check stays
        // symmetric between the two operands.
        if (!(other instanceof EventProperty)) {
            return false;
        }
        EventProperty that = (EventProperty) other;
        // Each term counts two nulls as equal and otherwise calls equals on this side's non-null
        // member, so no term calls a method on null. The && chain stops at the first member that
        // differs.
        return (this.locationEvent == that.locationEvent || (this.locationEvent != null && this.locationEvent.equals(that.locationEvent)))
         && (this.slcEvent == that.slcEvent || (this.slcEvent != null && this.slcEvent.equals(that.slcEvent)))
         && (this.stoppedStateEvent == that.stoppedStateEvent || (this.stoppedStateEvent != null && this.stoppedStateEvent.equals(that.stoppedStateEvent)))
         && (this.unknownStateEvent == that.unknownStateEvent || (this.unknownStateEvent != null && this.unknownStateEvent.equals(that.unknownStateEvent)))
         && (this.stationaryStateEvent == that.stationaryStateEvent || (this.stationaryStateEvent != null && this.stationaryStateEvent.equals(that.stationaryStateEvent)))
         && (this.unconfirmedMovingStateEvent == that.unconfirmedMovingStateEvent || (this.unconfirmedMovingStateEvent != null && this.unconfirmedMovingStateEvent.equals(that.unconfirmedMovingStateEvent)))
         && (this.movingStateEvent == that.movingStateEvent || (this.movingStateEvent != null && this.movingStateEvent.equals(that.movingStateEvent)))
         && (this.forcedMovingStateEvent == that.forcedMovingStateEvent || (this.forcedMovingStateEvent != null && this.forcedMovingStateEvent.equals(that.forcedMovingStateEvent)))
         && (this.geofenceEvent == that.geofenceEvent || (this.geofenceEvent != null && this.geofenceEvent.equals(that.geofenceEvent)))
         && (this.foregroundEvent == that.foregroundEvent || (this.foregroundEvent != null && this.foregroundEvent.equals(that.foregroundEvent)))
         && (this.backgroundEvent == that.backgroundEvent || (this.backgroundEvent != null && this.backgroundEvent.equals(that.backgroundEvent)))
         && (this.visitEvent == that.visitEvent || (this.visitEvent != null && this.visitEvent.equals(that.visitEvent)))
         && (this.exceptionEvent == that.exceptionEvent || (this.exceptionEvent != null && this.exceptionEvent.equals(that.exceptionEvent)))
         && (this.timezoneChangeEvent == that.timezoneChangeEvent || (this.timezoneChangeEvent != null && this.timezoneChangeEvent.equals(that.timezoneChangeEvent)))
         && (this.sensorDataEvent == that.sensorDataEvent || (this.sensorDataEvent != null && this.sensorDataEvent.equals(that.sensorDataEvent)))
         && (this.batteryEvent == that.batteryEvent || (this.batteryEvent != null && this.batteryEvent.equals(that.batteryEvent)))
         && (this.callEvent == that.callEvent || (this.callEvent != null && this.callEvent.equals(that.callEvent)))
         && (this.screenEvent == that.screenEvent || (this.screenEvent != null && this.screenEvent.equals(that.screenEvent)))
         && (this.sdkStartedEvent == that.sdkStartedEvent || (this.sdkStartedEvent != null && this.sdkStartedEvent.equals(that.sdkStartedEvent)))
         && (this.sdkStoppedEvent == that.sdkStoppedEvent || (this.sdkStoppedEvent != null && this.sdkStoppedEvent.equals(that.sdkStoppedEvent)))
         && (this.locationPermissionEvent == that.locationPermissionEvent || (this.locationPermissionEvent != null && this.locationPermissionEvent.equals(that.locationPermissionEvent)))
         && (this.motionActivityEvent == that.motionActivityEvent || (this.motionActivityEvent != null && this.motionActivityEvent.equals(that.motionActivityEvent)))
         && (this.bootCompleteEvent == that.bootCompleteEvent || (this.bootCompleteEvent != null && this.bootCompleteEvent.equals(that.bootCompleteEvent)))
         && (this.crashEvent == that.crashEvent || (this.crashEvent != null && this.crashEvent.equals(that.crashEvent)))
         && (this.offTheGridEvent == that.offTheGridEvent || (this.offTheGridEvent != null && this.offTheGridEvent.equals(that.offTheGridEvent)))
         && (this.sdkInitializedEvent == that.sdkInitializedEvent || (this.sdkInitializedEvent != null && this.sdkInitializedEvent.equals(that.sdkInitializedEvent)))
         && (this.rawLocationEvent == that.rawLocationEvent || (this.rawLocationEvent != null && this.rawLocationEvent.equals(that.rawLocationEvent)))
         && (this.deviceInfoChangeEvent == that.deviceInfoChangeEvent || (this.deviceInfoChangeEvent != null && this.deviceInfoChangeEvent.equals(that.deviceInfoChangeEvent)))
         && (this.metadataEvent == that.metadataEvent || (this.metadataEvent != null && this.metadataEvent.equals(that.metadataEvent)))
         && (this.unconfirmedStationaryStateEvent == that.unconfirmedStationaryStateEvent || (this.unconfirmedStationaryStateEvent != null && this.unconfirmedStationaryStateEvent.equals(that.unconfirmedStationaryStateEvent)))
         && (this.geofencelessStationaryStateEvent == that.geofencelessStationaryStateEvent || (this.geofencelessStationaryStateEvent != null && this.geofencelessStationaryStateEvent.equals(that.geofencelessStationaryStateEvent)))
         && (this.activityTransitionEvent == that.activityTransitionEvent || (this.activityTransitionEvent != null && this.activityTransitionEvent.equals(that.activityTransitionEvent)))
         && (this.powerInfoChangeEvent == that.powerInfoChangeEvent || (this.powerInfoChangeEvent != null && this.powerInfoChangeEvent.equals(that.powerInfoChangeEvent)))
         && (this.locationModeChangeEvent == that.locationModeChangeEvent || (this.locationModeChangeEvent != null && this.locationModeChangeEvent.equals(that.locationModeChangeEvent)))
         && (this.heartbeatEvent == that.heartbeatEvent || (this.heartbeatEvent != null && this.heartbeatEvent.equals(that.heartbeatEvent)))
         && (this.tripMetadataEvent == that.tripMetadataEvent || (this.tripMetadataEvent != null && this.tripMetadataEvent.equals(that.tripMetadataEvent)))
         && (this.activityRecognitionPermissionEvent == that.activityRecognitionPermissionEvent || (this.activityRecognitionPermissionEvent != null && this.activityRecognitionPermissionEvent.equals(that.activityRecognitionPermissionEvent)))
         && (this.appConfigChangeEvent == that.appConfigChangeEvent || (this.appConfigChangeEvent != null && this.appConfigChangeEvent.equals(that.appConfigChangeEvent)))
         && (this.hardEvent == that.hardEvent || (this.hardEvent != null && this.hardEvent.equals(that.hardEvent)))
         && (this.tripProfileEvent == that.tripProfileEvent || (this.tripProfileEvent != null && this.tripProfileEvent.equals(that.tripProfileEvent)))
         && (this.tripProfileCompleteEvent == that.tripProfileCompleteEvent || (this.tripProfileCompleteEvent != null && this.tripProfileCompleteEvent.equals(that.tripProfileCompleteEvent)))
         && (this.hardEvents == that.hardEvents || (this.hardEvents != null && this.hardEvents.equals(that.hardEvents)))
         && (this.transportClassificationEvent == that.transportClassificationEvent || (this.transportClassificationEvent != null && this.transportClassificationEvent.equals(that.transportClassificationEvent)))
         && (this.logEvent == that.logEvent || (this.logEvent != null && this.logEvent.equals(that.logEvent)))
         && (this.transportChangeEvent == that.transportChangeEvent || (this.transportChangeEvent != null && this.transportChangeEvent.equals(that.transportChangeEvent)))
         && (this.timelineUpdateEvent == that.timelineUpdateEvent || (this.timelineUpdateEvent != null && this.timelineUpdateEvent.equals(that.timelineUpdateEvent)))
         && (this.quantizedLocationEvent == that.quantizedLocationEvent || (this.quantizedLocationEvent != null && this.quantizedLocationEvent.equals(that.quantizedLocationEvent)))
         && (this.locationAuthorizationChangeEvent == that.locationAuthorizationChangeEvent || (this.locationAuthorizationChangeEvent != null && this.locationAuthorizationChangeEvent.equals(that.locationAuthorizationChangeEvent)))
         && (this.disabledMovingStateEvent == that.disabledMovingStateEvent || (this.disabledMovingStateEvent != null && this.disabledMovingStateEvent.equals(that.disabledMovingStateEvent)))
         && (this.stationaryVenueUpdateEvent == that.stationaryVenueUpdateEvent || (this.stationaryVenueUpdateEvent != null && this.stationaryVenueUpdateEvent.equals(that.stationaryVenueUpdateEvent)))
         && (this.appForegroundSessionEvent == that.appForegroundSessionEvent || (this.appForegroundSessionEvent != null && this.appForegroundSessionEvent.equals(that.appForegroundSessionEvent)))
         && (this.segmentsUpdateEvent == that.segmentsUpdateEvent || (this.segmentsUpdateEvent != null && this.segmentsUpdateEvent.equals(that.segmentsUpdateEvent)))
         && (this.anrEvent == that.anrEvent || (this.anrEvent != null && this.anrEvent.equals(that.anrEvent)))
         && (this.alarmEvent == that.alarmEvent || (this.alarmEvent != null && this.alarmEvent.equals(that.alarmEvent)))
         && (this.stepCountEvent == that.stepCountEvent || (this.stepCountEvent != null && this.stepCountEvent.equals(that.stepCountEvent)))
         && (this.keyguardUnlockedEvent == that.keyguardUnlockedEvent || (this.keyguardUnlockedEvent != null && this.keyguardUnlockedEvent.equals(that.keyguardUnlockedEvent)))
         && (this.statusUpdateEvent == that.statusUpdateEvent || (this.statusUpdateEvent != null && this.statusUpdateEvent.equals(that.statusUpdateEvent)))
         && (this.harshDrivingEvaluationEvent == that.harshDrivingEvaluationEvent || (this.harshDrivingEvaluationEvent != null && this.harshDrivingEvaluationEvent.equals(that.harshDrivingEvaluationEvent)))
         && (this.phoneUsageEvaluationEvent == that.phoneUsageEvaluationEvent || (this.phoneUsageEvaluationEvent != null && this.phoneUsageEvaluationEvent.equals(that.phoneUsageEvaluationEvent)));
    }

    /**
     * Folds the same 59 fields that equals compares, in id order. Equal instances therefore hash
     * alike, provided each member type's hashCode agrees with its own equals.
     */
    @Override
    public int hashCode() {
        // Each field hash is xor-ed in, then multiplied by the FNV-1 offset basis.
        int hash = 16777619;
        // A null member contributes 0, so for it the step just multiplies the running value, and
        // int overflow wraps silently. The lone non-null member is xor-ed in at its own position.
        // So the same payload hash placed in two different members generally produces two
        // different results.
        hash = (hash ^ (this.locationEvent == null ? 0 : this.locationEvent.hashCode())) * -2128831035;
        hash = (hash ^ (this.slcEvent == null ? 0 : this.slcEvent.hashCode())) * -2128831035;
        hash = (hash ^ (this.stoppedStateEvent == null ? 0 : this.stoppedStateEvent.hashCode())) * -2128831035;
        hash = (hash ^ (this.unknownStateEvent == null ? 0 : this.unknownStateEvent.hashCode())) * -2128831035;
        hash = (hash ^ (this.stationaryStateEvent == null ? 0 : this.stationaryStateEvent.hashCode())) * -2128831035;
        hash = (hash ^ (this.unconfirmedMovingStateEvent == null ? 0 : this.unconfirmedMovingStateEvent.hashCode())) * -2128831035;
        hash = (hash ^ (this.movingStateEvent == null ? 0 : this.movingStateEvent.hashCode())) * -2128831035;
        hash = (hash ^ (this.forcedMovingStateEvent == null ? 0 : this.forcedMovingStateEvent.hashCode())) * -2128831035;
        hash = (hash ^ (this.geofenceEvent == null ? 0 : this.geofenceEvent.hashCode())) * -2128831035;
        hash = (hash ^ (this.foregroundEvent == null ? 0 : this.foregroundEvent.hashCode())) * -2128831035;
        hash = (hash ^ (this.backgroundEvent == null ? 0 : this.backgroundEvent.hashCode())) * -2128831035;
        hash = (hash ^ (this.visitEvent == null ? 0 : this.visitEvent.hashCode())) * -2128831035;
        hash = (hash ^ (this.exceptionEvent == null ? 0 : this.exceptionEvent.hashCode())) * -2128831035;
        hash = (hash ^ (this.timezoneChangeEvent == null ? 0 : this.timezoneChangeEvent.hashCode())) * -2128831035;
        hash = (hash ^ (this.sensorDataEvent == null ? 0 : this.sensorDataEvent.hashCode())) * -2128831035;
        hash = (hash ^ (this.batteryEvent == null ? 0 : this.batteryEvent.hashCode())) * -2128831035;
        hash = (hash ^ (this.callEvent == null ? 0 : this.callEvent.hashCode())) * -2128831035;
        hash = (hash ^ (this.screenEvent == null ? 0 : this.screenEvent.hashCode())) * -2128831035;
        hash = (hash ^ (this.sdkStartedEvent == null ? 0 : this.sdkStartedEvent.hashCode())) * -2128831035;
        hash = (hash ^ (this.sdkStoppedEvent == null ? 0 : this.sdkStoppedEvent.hashCode())) * -2128831035;
        hash = (hash ^ (this.locationPermissionEvent == null ? 0 : this.locationPermissionEvent.hashCode())) * -2128831035;
        hash = (hash ^ (this.motionActivityEvent == null ? 0 : this.motionActivityEvent.hashCode())) * -2128831035;
        hash = (hash ^ (this.bootCompleteEvent == null ? 0 : this.bootCompleteEvent.hashCode())) * -2128831035;
        hash = (hash ^ (this.crashEvent == null ? 0 : this.crashEvent.hashCode())) * -2128831035;
        hash = (hash ^ (this.offTheGridEvent == null ? 0 : this.offTheGridEvent.hashCode())) * -2128831035;
        hash = (hash ^ (this.sdkInitializedEvent == null ? 0 : this.sdkInitializedEvent.hashCode())) * -2128831035;
        hash = (hash ^ (this.rawLocationEvent == null ? 0 : this.rawLocationEvent.hashCode())) * -2128831035;
        hash = (hash ^ (this.deviceInfoChangeEvent == null ? 0 : this.deviceInfoChangeEvent.hashCode())) * -2128831035;
        hash = (hash ^ (this.metadataEvent == null ? 0 : this.metadataEvent.hashCode())) * -2128831035;
        hash = (hash ^ (this.unconfirmedStationaryStateEvent == null ? 0 : this.unconfirmedStationaryStateEvent.hashCode())) * -2128831035;
        hash = (hash ^ (this.geofencelessStationaryStateEvent == null ? 0 : this.geofencelessStationaryStateEvent.hashCode())) * -2128831035;
        hash = (hash ^ (this.activityTransitionEvent == null ? 0 : this.activityTransitionEvent.hashCode())) * -2128831035;
        hash = (hash ^ (this.powerInfoChangeEvent == null ? 0 : this.powerInfoChangeEvent.hashCode())) * -2128831035;
        hash = (hash ^ (this.locationModeChangeEvent == null ? 0 : this.locationModeChangeEvent.hashCode())) * -2128831035;
        hash = (hash ^ (this.heartbeatEvent == null ? 0 : this.heartbeatEvent.hashCode())) * -2128831035;
        hash = (hash ^ (this.tripMetadataEvent == null ? 0 : this.tripMetadataEvent.hashCode())) * -2128831035;
        hash = (hash ^ (this.activityRecognitionPermissionEvent == null ? 0 : this.activityRecognitionPermissionEvent.hashCode())) * -2128831035;
        hash = (hash ^ (this.appConfigChangeEvent == null ? 0 : this.appConfigChangeEvent.hashCode())) * -2128831035;
        hash = (hash ^ (this.hardEvent == null ? 0 : this.hardEvent.hashCode())) * -2128831035;
        hash = (hash ^ (this.tripProfileEvent == null ? 0 : this.tripProfileEvent.hashCode())) * -2128831035;
        hash = (hash ^ (this.tripProfileCompleteEvent == null ? 0 : this.tripProfileCompleteEvent.hashCode())) * -2128831035;
        hash = (hash ^ (this.hardEvents == null ? 0 : this.hardEvents.hashCode())) * -2128831035;
        hash = (hash ^ (this.transportClassificationEvent == null ? 0 : this.transportClassificationEvent.hashCode())) * -2128831035;
        hash = (hash ^ (this.logEvent == null ? 0 : this.logEvent.hashCode())) * -2128831035;
        hash = (hash ^ (this.transportChangeEvent == null ? 0 : this.transportChangeEvent.hashCode())) * -2128831035;
        hash = (hash ^ (this.timelineUpdateEvent == null ? 0 : this.timelineUpdateEvent.hashCode())) * -2128831035;
        hash = (hash ^ (this.quantizedLocationEvent == null ? 0 : this.quantizedLocationEvent.hashCode())) * -2128831035;
        hash = (hash ^ (this.locationAuthorizationChangeEvent == null ? 0 : this.locationAuthorizationChangeEvent.hashCode())) * -2128831035;
        hash = (hash ^ (this.disabledMovingStateEvent == null ? 0 : this.disabledMovingStateEvent.hashCode())) * -2128831035;
        hash = (hash ^ (this.stationaryVenueUpdateEvent == null ? 0 : this.stationaryVenueUpdateEvent.hashCode())) * -2128831035;
        hash = (hash ^ (this.appForegroundSessionEvent == null ? 0 : this.appForegroundSessionEvent.hashCode())) * -2128831035;
        hash = (hash ^ (this.segmentsUpdateEvent == null ? 0 : this.segmentsUpdateEvent.hashCode())) * -2128831035;
        hash = (hash ^ (this.anrEvent == null ? 0 : this.anrEvent.hashCode())) * -2128831035;
        hash = (hash ^ (this.alarmEvent == null ? 0 : this.alarmEvent.hashCode())) * -2128831035;
        hash = (hash ^ (this.stepCountEvent == null ? 0 : this.stepCountEvent.hashCode())) * -2128831035;
        hash = (hash ^ (this.keyguardUnlockedEvent == null ? 0 : this.keyguardUnlockedEvent.hashCode())) * -2128831035;
        hash = (hash ^ (this.statusUpdateEvent == null ? 0 : this.statusUpdateEvent.hashCode())) * -2128831035;
        hash = (hash ^ (this.harshDrivingEvaluationEvent == null ? 0 : this.harshDrivingEvaluationEvent.hashCode())) * -2128831035;
        // This is the last member folded in. A new member must be added here and in equals alike
        // to keep the two methods consistent.
        hash = (hash ^ (this.phoneUsageEvaluationEvent == null ? 0 : this.phoneUsageEvaluationEvent.hashCode())) * -2128831035;
        return hash;
    }

    /**
     * Lists all 59 members under the same snake_case names that write uses, in id order. Java
     * string concatenation prints an absent member as null, so a valid instance shows one payload
     * among 58 null entries.
     */
    @Override
    public String toString() {
        return "EventProperty{"
            + "location_event=" + locationEvent
            + ", slc_event=" + slcEvent
            + ", stopped_state_event=" + stoppedStateEvent
            + ", unknown_state_event=" + unknownStateEvent
            + ", stationary_state_event=" + stationaryStateEvent
            + ", unconfirmed_moving_state_event=" + unconfirmedMovingStateEvent
            + ", moving_state_event=" + movingStateEvent
            + ", forced_moving_state_event=" + forcedMovingStateEvent
            + ", geofence_event=" + geofenceEvent
            + ", foreground_event=" + foregroundEvent
            + ", background_event=" + backgroundEvent
            + ", visit_event=" + visitEvent
            + ", exception_event=" + exceptionEvent
            + ", timezone_change_event=" + timezoneChangeEvent
            + ", sensor_data_event=" + sensorDataEvent
            + ", battery_event=" + batteryEvent
            + ", call_event=" + callEvent
            + ", screen_event=" + screenEvent
            + ", sdk_started_event=" + sdkStartedEvent
            + ", sdk_stopped_event=" + sdkStoppedEvent
            + ", location_permission_event=" + locationPermissionEvent
            + ", motion_activity_event=" + motionActivityEvent
            + ", boot_complete_event=" + bootCompleteEvent
            + ", crash_event=" + crashEvent
            + ", off_the_grid_event=" + offTheGridEvent
            + ", sdk_initialized_event=" + sdkInitializedEvent
            + ", raw_location_event=" + rawLocationEvent
            + ", device_info_change_event=" + deviceInfoChangeEvent
            + ", metadata_event=" + metadataEvent
            + ", unconfirmed_stationary_state_event=" + unconfirmedStationaryStateEvent
            + ", geofenceless_stationary_state_event=" + geofencelessStationaryStateEvent
            + ", activity_transition_event=" + activityTransitionEvent
            + ", power_info_change_event=" + powerInfoChangeEvent
            + ", location_mode_change_event=" + locationModeChangeEvent
            + ", heartbeat_event=" + heartbeatEvent
            + ", trip_metadata_event=" + tripMetadataEvent
            + ", activity_recognition_permission_event=" + activityRecognitionPermissionEvent
            + ", app_config_change_event=" + appConfigChangeEvent
            + ", hard_event=" + hardEvent
            + ", trip_profile_event=" + tripProfileEvent
            + ", trip_profile_complete_event=" + tripProfileCompleteEvent
            + ", hard_events=" + hardEvents
            + ", transport_classification_event=" + transportClassificationEvent
            + ", log_event=" + logEvent
            + ", transport_change_event=" + transportChangeEvent
            + ", timeline_update_event=" + timelineUpdateEvent
            + ", quantized_location_event=" + quantizedLocationEvent
            + ", location_authorization_change_event=" + locationAuthorizationChangeEvent
            + ", disabled_moving_state_event=" + disabledMovingStateEvent
            + ", stationary_venue_update_event=" + stationaryVenueUpdateEvent
            + ", app_foreground_session_event=" + appForegroundSessionEvent
            + ", segments_update_event=" + segmentsUpdateEvent
            + ", anr_event=" + anrEvent
            + ", alarm_event=" + alarmEvent
            + ", step_count_event=" + stepCountEvent
            + ", keyguard_unlocked_event=" + keyguardUnlockedEvent
            + ", status_update_event=" + statusUpdateEvent
            + ", harsh_driving_evaluation_event=" + harshDrivingEvaluationEvent
            + ", phone_usage_evaluation_event=" + phoneUsageEvaluationEvent
            + "}";
    }

    /**
     * Converts between EventProperty and the protocol stream. Being private, it is reached from
     * outside only through the ADAPTER field.
     */
    private static final class Adapter implements com.dortelor.com.microsoft.thrifty.Adapter<EventProperty, Builder> {
        Adapter() {
        }

        /**
         * Reads one complete EventProperty struct from the current stream position.
         */
        @Override
        public EventProperty read(ThriftProtocol protocol) throws IOException {
            // A fresh Builder is used here, so members from an earlier read cannot leak in. An
            // empty or multi-member message comes out as the unchecked IllegalStateException from
            // build, not as an IOException.
            return readFields(protocol, new Builder());
        }

        /**
         * Public so that a caller can supply its own Builder. Any member already set on that
         * builder is counted by build together with what is read. For example, a builder holding a
         * locationEvent plus a stream carrying field 7 ends with found = 2 and throws. The stream
         * must be positioned at the start of an EventProperty struct.
         */
        public EventProperty readFields(ThriftProtocol protocol, Builder builder) throws IOException {
            // Consumes the struct opening so that the loop sees only field headers. Its return
            // value is ignored, so the struct name written by write plays no part in reading.
            protocol.readStructBegin();
            // Runs until the stop marker. Each other header is consumed by exactly one switch
            // branch and then closed by readFieldEnd.
            while (true) {
                // The header carries a numeric id and a type code. Dispatch below depends only on
                // these two values, never on a field name.
                FieldHeader fieldHeader = protocol.readFieldBegin();
                // Type code 0 ends the struct. The loop breaks before readFieldEnd, so no end call
                // is made for the stop header itself.
                if (fieldHeader.type == 0 /*Stop*/) {
                    break;
                }
                // Ids 1 to 59 map to the union members. Any other id, such as 0 or 60, falls to
                // the default branch and is passed over. Unknown ids therefore do not fail the
                // read, unless no known member remains, in which case build sees found = 0.
                switch (fieldHeader.id) {
                    // Pairs with the location_event block in write. If the same id arrives twice,
                    // the second setter call replaces the first, and build still counts one
                    // member.
                    case 1:
                    // Each case accepts its member only when the type code is 12. A header with
                    // the right id but another type code goes to ProtocolUtil.skipField instead,
                    // and the member stays unset.
                    if (fieldHeader.type == 12 /* Struct */) {
                        builder.setLocationEvent(LocationEvent.ADAPTER.read(protocol));
                    } else {
                        // Skipping rather than failing means that a lone mistyped field 1 leaves
                        // the builder empty, and build then throws with found = 0.
                        ProtocolUtil.skipField(protocol, fieldHeader.type);
                    }
                    break;
                    // Pairs with the slc_event block in write.
                    case 2:
                        if (fieldHeader.type == 12 /* Struct */) {
                            builder.setSlcEvent(SignificantLocationChangeEvent.ADAPTER.read(protocol));
                        } else {
                            ProtocolUtil.skipField(protocol, fieldHeader.type);
                        }
                        break;
                    // Pairs with the stopped_state_event block in write.
                    case 3:
                        if (fieldHeader.type == 12 /* Struct */) {
                            builder.setStoppedStateEvent(StoppedStateEvent.ADAPTER.read(protocol));
                        } else {
                            ProtocolUtil.skipField(protocol, fieldHeader.type);
                        }
                        break;
                    // Pairs with the unknown_state_event block in write.
                    case 4:
                        if (fieldHeader.type == 12 /* Struct */) {
                            builder.setUnknownStateEvent(UnknownStateEvent.ADAPTER.read(protocol));
                        } else {
                            ProtocolUtil.skipField(protocol, fieldHeader.type);
                        }
                        break;
                    // Pairs with the stationary_state_event block in write.
                    case 5:
                        if (fieldHeader.type == 12 /* Struct */) {
                            builder.setStationaryStateEvent(BluetoothRecord.ADAPTER.read(protocol));
                        } else {
                            ProtocolUtil.skipField(protocol, fieldHeader.type);
                        }
                        break;
                    // Pairs with the unconfirmed_moving_state_event block in write.
                    case 6:
                        if (fieldHeader.type == 12 /* Struct */) {
                            builder.setUnconfirmedMovingStateEvent(UnconfirmedMovingStateEvent.ADAPTER.read(protocol));
                        } else {
                            ProtocolUtil.skipField(protocol, fieldHeader.type);
                        }
                        break;
                    // Pairs with the moving_state_event block in write.
                    case 7:
                        if (fieldHeader.type == 12 /* Struct */) {
                            builder.setMovingStateEvent(MovingStateEvent.ADAPTER.read(protocol));
                        } else {
                            ProtocolUtil.skipField(protocol, fieldHeader.type);
                        }
                        break;
                    // Pairs with the forced_moving_state_event block in write.
                    case 8:
                        if (fieldHeader.type == 12 /* Struct */) {
                            builder.setForcedMovingStateEvent(BatteryRecord.ADAPTER.read(protocol));
                        } else {
                            ProtocolUtil.skipField(protocol, fieldHeader.type);
                        }
                        break;
                    // Pairs with the geofence_event block in write.
                    case 9:
                        if (fieldHeader.type == 12 /* Struct */) {
                            builder.setGeofenceEvent(GeofenceEvent.ADAPTER.read(protocol));
                        } else {
                            ProtocolUtil.skipField(protocol, fieldHeader.type);
                        }
                        break;
                    // Pairs with the foreground_event block in write.
                    case 10:
                        if (fieldHeader.type == 12 /* Struct */) {
                            builder.setForegroundEvent(ForegroundEvent.ADAPTER.read(protocol));
                        } else {
                            ProtocolUtil.skipField(protocol, fieldHeader.type);
                        }
                        break;
                    // Pairs with the background_event block in write.
                    case 11:
                        if (fieldHeader.type == 12 /* Struct */) {
                            builder.setBackgroundEvent(BackgroundEvent.ADAPTER.read(protocol));
                        } else {
                            ProtocolUtil.skipField(protocol, fieldHeader.type);
                        }
                        break;
                    // Pairs with the visit_event block in write. The id here happens to equal the
                    // struct type code 12 tested on the next line; the two values are unrelated.
                    case 12:
                        if (fieldHeader.type == 12 /* Struct */) {
                            builder.setVisitEvent(VisitEvent.ADAPTER.read(protocol));
                        } else {
                            ProtocolUtil.skipField(protocol, fieldHeader.type);
                        }
                        break;
                    // Pairs with the exception_event block in write.
                    case 13:
                        if (fieldHeader.type == 12 /* Struct */) {
                            builder.setExceptionEvent(ExceptionEvent.ADAPTER.read(protocol));
                        } else {
                            ProtocolUtil.skipField(protocol, fieldHeader.type);
                        }
                        break;
                    // Pairs with the timezone_change_event block in write.
                    case 14:
                        if (fieldHeader.type == 12 /* Struct */) {
                            builder.setTimezoneChangeEvent(ConfigRecord.ADAPTER.read(protocol));
                        } else {
                            ProtocolUtil.skipField(protocol, fieldHeader.type);
                        }
                        break;
                    // Pairs with the sensor_data_event block in write.
                    case 15:
                        if (fieldHeader.type == 12 /* Struct */) {
                            builder.setSensorDataEvent(AccelerometerRecord.ADAPTER.read(protocol));
                        } else {
                            ProtocolUtil.skipField(protocol, fieldHeader.type);
                        }
                        break;
                    // Pairs with the battery_event block in write.
                    case 16:
                        if (fieldHeader.type == 12 /* Struct */) {
                            builder.setBatteryEvent(BatteryEvent.ADAPTER.read(protocol));
                        } else {
                            ProtocolUtil.skipField(protocol, fieldHeader.type);
                        }
                        break;
                    // Pairs with the call_event block in write.
                    case 17:
                        if (fieldHeader.type == 12 /* Struct */) {
                            builder.setCallEvent(CallEvent.ADAPTER.read(protocol));
                        } else {
                            ProtocolUtil.skipField(protocol, fieldHeader.type);
                        }
                        break;
                    // Pairs with the screen_event block in write.
                    case 18:
                        if (fieldHeader.type == 12 /* Struct */) {
                            builder.setScreenEvent(ScreenEvent.ADAPTER.read(protocol));
                        } else {
                            ProtocolUtil.skipField(protocol, fieldHeader.type);
                        }
                        break;
                    // Pairs with the sdk_started_event block in write.
                    case 19:
                        if (fieldHeader.type == 12 /* Struct */) {
                            builder.setSdkStartedEvent(ReceiptRecord.ADAPTER.read(protocol));
                        } else {
                            ProtocolUtil.skipField(protocol, fieldHeader.type);
                        }
                        break;
                    // Pairs with the sdk_stopped_event block in write.
                    case 20:
                        if (fieldHeader.type == 12 /* Struct */) {
                            builder.setSdkStoppedEvent(MotionRecord.ADAPTER.read(protocol));
                        } else {
                            ProtocolUtil.skipField(protocol, fieldHeader.type);
                        }
                        break;
                    // Pairs with the location_permission_event block in write.
                    case 21:
                        if (fieldHeader.type == 12 /* Struct */) {
                            builder.setLocationPermissionEvent(AlarmRecord.ADAPTER.read(protocol));
                        } else {
                            ProtocolUtil.skipField(protocol, fieldHeader.type);
                        }
                        break;
                    // Pairs with the motion_activity_event block in write.
                    case 22:
                        if (fieldHeader.type == 12 /* Struct */) {
                            builder.setMotionActivityEvent(HeartbeatRecord.ADAPTER.read(protocol));
                        } else {
                            ProtocolUtil.skipField(protocol, fieldHeader.type);
                        }
                        break;
                    // Pairs with the boot_complete_event block in write.
                    case 23:
                        if (fieldHeader.type == 12 /* Struct */) {
                            builder.setBootCompleteEvent(BootCompleteEvent.ADAPTER.read(protocol));
                        } else {
                            ProtocolUtil.skipField(protocol, fieldHeader.type);
                        }
                        break;
                    // Pairs with the crash_event block in write.
                    case 24:
                        if (fieldHeader.type == 12 /* Struct */) {
                            builder.setCrashEvent(CrashEvent.ADAPTER.read(protocol));
                        } else {
                            ProtocolUtil.skipField(protocol, fieldHeader.type);
                        }
                        break;
                    // Pairs with the off_the_grid_event block in write.
                    case 25:
                        if (fieldHeader.type == 12 /* Struct */) {
                            builder.setOffTheGridEvent(LightRecord.ADAPTER.read(protocol));
                        } else {
                            ProtocolUtil.skipField(protocol, fieldHeader.type);
                        }
                        break;
                    // Pairs with the sdk_initialized_event block in write.
                    case 26:
                        if (fieldHeader.type == 12 /* Struct */) {
                            builder.setSdkInitializedEvent(BatteryLevelState.ADAPTER.read(protocol));
                        } else {
                            ProtocolUtil.skipField(protocol, fieldHeader.type);
                        }
                        break;
                    // Pairs with the raw_location_event block in write.
                    case 27:
                        if (fieldHeader.type == 12 /* Struct */) {
                            builder.setRawLocationEvent(LocationBackgroundBinding.ADAPTER.read(protocol));
                        } else {
                            ProtocolUtil.skipField(protocol, fieldHeader.type);
                        }
                        break;
                    // Pairs with the device_info_change_event block in write.
                    case 28:
                        if (fieldHeader.type == 12 /* Struct */) {
                            builder.setDeviceInfoChangeEvent(DeviceInfoChangeEvent.ADAPTER.read(protocol));
                        } else {
                            ProtocolUtil.skipField(protocol, fieldHeader.type);
                        }
                        break;
                    // Pairs with the metadata_event block in write.
                    case 29:
                        if (fieldHeader.type == 12 /* Struct */) {
                            builder.setMetadataEvent(ActionRecord.ADAPTER.read(protocol));
                        } else {
                            ProtocolUtil.skipField(protocol, fieldHeader.type);
                        }
                        break;
                    // Pairs with the unconfirmed_stationary_state_event block in write.
                    case 30:
                        if (fieldHeader.type == 12 /* Struct */) {
                            builder.setUnconfirmedStationaryStateEvent(AppRecord.ADAPTER.read(protocol));
                        } else {
                            ProtocolUtil.skipField(protocol, fieldHeader.type);
                        }
                        break;
                    // Pairs with the geofenceless_stationary_state_event block in write.
                    case 31:
                        if (fieldHeader.type == 12 /* Struct */) {
                            builder.setGeofencelessStationaryStateEvent(DeviceRecord.ADAPTER.read(protocol));
                        } else {
                            ProtocolUtil.skipField(protocol, fieldHeader.type);
                        }
                        break;
                    // Pairs with the activity_transition_event block in write.
                    case 32:
                        if (fieldHeader.type == 12 /* Struct */) {
                            builder.setActivityTransitionEvent(ActivityTransitionEvent.ADAPTER.read(protocol));
                        } else {
                            ProtocolUtil.skipField(protocol, fieldHeader.type);
                        }
                        break;
                    // Pairs with the power_info_change_event block in write.
                    case 33:
                        if (fieldHeader.type == 12 /* Struct */) {
                            builder.setPowerInfoChangeEvent(LogRecord.ADAPTER.read(protocol));
                        } else {
                            ProtocolUtil.skipField(protocol, fieldHeader.type);
                        }
                        break;
                    // Pairs with the location_mode_change_event block in write.
                    case 34:
                        if (fieldHeader.type == 12 /* Struct */) {
                            builder.setLocationModeChangeEvent(DebugRecord.ADAPTER.read(protocol));
                        } else {
                            ProtocolUtil.skipField(protocol, fieldHeader.type);
                        }
                        break;
                    // Pairs with the heartbeat_event block in write.
                    case 35:
                        if (fieldHeader.type == 12 /* Struct */) {
                            builder.setHeartbeatEvent(CrashRecord.ADAPTER.read(protocol));
                        } else {
                            ProtocolUtil.skipField(protocol, fieldHeader.type);
                        }
                        break;
                    // Pairs with the trip_metadata_event block in write.
                    case 36:
                        if (fieldHeader.type == 12 /* Struct */) {
                            builder.setTripMetadataEvent(MetricRecord.ADAPTER.read(protocol));
                        } else {
                            ProtocolUtil.skipField(protocol, fieldHeader.type);
                        }
                        break;
                    // Pairs with the activity_recognition_permission_event block in write.
                    case 37:
                        if (fieldHeader.type == 12 /* Struct */) {
                            builder.setActivityRecognitionPermissionEvent(ActivityRecognitionPermissionEvent.ADAPTER.read(protocol));
                        } else {
                            ProtocolUtil.skipField(protocol, fieldHeader.type);
                        }
                        break;
                    // Pairs with the app_config_change_event block in write.
                    case 38:
                        if (fieldHeader.type == 12 /* Struct */) {
                            builder.setAppConfigChangeEvent(AppConfigChangeEvent.ADAPTER.read(protocol));
                        } else {
                            ProtocolUtil.skipField(protocol, fieldHeader.type);
                        }
                        break;
                    // Pairs with the hard_event block in write. A message that also carries id 42
                    // sets a second member, and the read fails in build.
                    case 39:
                        if (fieldHeader.type == 12 /* Struct */) {
                            builder.setHardEvent(AudioRecord.ADAPTER.read(protocol));
                        } else {
                            ProtocolUtil.skipField(protocol, fieldHeader.type);
                        }
                        break;
                    // Pairs with the trip_profile_event block in write.
                    case 40:
                        if (fieldHeader.type == 12 /* Struct */) {
                            builder.setTripProfileEvent(TripProfileEvent.ADAPTER.read(protocol));
                        } else {
                            ProtocolUtil.skipField(protocol, fieldHeader.type);
                        }
                        break;
                    // Pairs with the trip_profile_complete_event block in write.
                    case 41:
                        if (fieldHeader.type == 12 /* Struct */) {
                            builder.setTripProfileCompleteEvent(ImageRecord.ADAPTER.read(protocol));
                        } else {
                            ProtocolUtil.skipField(protocol, fieldHeader.type);
                        }
                        break;
                    // Pairs with the hard_events block in write. It is distinct from id 39 despite
                    // the similar name.
                    case 42:
                        if (fieldHeader.type == 12 /* Struct */) {
                            builder.setHardEvents(HardEvents.ADAPTER.read(protocol));
                        } else {
                            ProtocolUtil.skipField(protocol, fieldHeader.type);
                        }
                        break;
                    // Pairs with the transport_classification_event block in write.
                    case 43:
                        if (fieldHeader.type == 12 /* Struct */) {
                            builder.setTransportClassificationEvent(FileRecord.ADAPTER.read(protocol));
                        } else {
                            ProtocolUtil.skipField(protocol, fieldHeader.type);
                        }
                        break;
                    // Pairs with the log_event block in write.
                    case 44:
                        if (fieldHeader.type == 12 /* Struct */) {
                            builder.setLogEvent(LogEvent.ADAPTER.read(protocol));
                        } else {
                            ProtocolUtil.skipField(protocol, fieldHeader.type);
                        }
                        break;
                    // Pairs with the transport_change_event block in write.
                    case 45:
                        if (fieldHeader.type == 12 /* Struct */) {
                            builder.setTransportChangeEvent(TokenRecord.ADAPTER.read(protocol));
                        } else {
                            ProtocolUtil.skipField(protocol, fieldHeader.type);
                        }
                        break;
                    // Pairs with the timeline_update_event block in write.
                    case 46:
                        if (fieldHeader.type == 12 /* Struct */) {
                            builder.setTimelineUpdateEvent(KeyRecord.ADAPTER.read(protocol));
                        } else {
                            ProtocolUtil.skipField(protocol, fieldHeader.type);
                        }
                        break;
                    // Pairs with the quantized_location_event block in write. Its reader is the
                    // app.model type's ADAPTER.
                    case 47:
                        if (fieldHeader.type == 12 /* Struct */) {
                            builder.setQuantizedLocationEvent(QuantizedLocationEvent.ADAPTER.read(protocol));
                        } else {
                            ProtocolUtil.skipField(protocol, fieldHeader.type);
                        }
                        break;
                    // Pairs with the location_authorization_change_event block in write.
                    case 48:
                        if (fieldHeader.type == 12 /* Struct */) {
                            builder.setLocationAuthorizationChangeEvent(LabelRecord.ADAPTER.read(protocol));
                        } else {
                            ProtocolUtil.skipField(protocol, fieldHeader.type);
                        }
                        break;
                    // Pairs with the disabled_moving_state_event block in write.
                    case 49:
                        if (fieldHeader.type == 12 /* Struct */) {
                            builder.setDisabledMovingStateEvent(DisabledMovingStateEvent.ADAPTER.read(protocol));
                        } else {
                            ProtocolUtil.skipField(protocol, fieldHeader.type);
                        }
                        break;
                    // Pairs with the stationary_venue_update_event block in write.
                    case 50:
                        if (fieldHeader.type == 12 /* Struct */) {
                            builder.setStationaryVenueUpdateEvent(RoleRecord.ADAPTER.read(protocol));
                        } else {
                            ProtocolUtil.skipField(protocol, fieldHeader.type);
                        }
                        break;
                    // Pairs with the app_foreground_session_event block in write.
                    case 51:
                        if (fieldHeader.type == 12 /* Struct */) {
                            builder.setAppForegroundSessionEvent(AppForegroundSessionEvent.ADAPTER.read(protocol));
                        } else {
                            ProtocolUtil.skipField(protocol, fieldHeader.type);
                        }
                        break;
                    // Pairs with the segments_update_event block in write.
                    case 52:
                        if (fieldHeader.type == 12 /* Struct */) {
                            builder.setSegmentsUpdateEvent(SegmentsUpdateEvent.ADAPTER.read(protocol));
                        } else {
                            ProtocolUtil.skipField(protocol, fieldHeader.type);
                        }
                        break;
                    // Pairs with the anr_event block in write.
                    case 53:
                        if (fieldHeader.type == 12 /* Struct */) {
                            builder.setAnrEvent(ContactBackgroundBinding.ADAPTER.read(protocol));
                        } else {
                            ProtocolUtil.skipField(protocol, fieldHeader.type);
                        }
                        break;
                    // Pairs with the alarm_event block in write.
                    case 54:
                        if (fieldHeader.type == 12 /* Struct */) {
                            builder.setAlarmEvent(AlarmEvent.ADAPTER.read(protocol));
                        } else {
                            ProtocolUtil.skipField(protocol, fieldHeader.type);
                        }
                        break;
                    // Pairs with the step_count_event block in write.
                    case 55:
                        if (fieldHeader.type == 12 /* Struct */) {
                            builder.setStepCountEvent(DeviceRecord2.ADAPTER.read(protocol));
                        } else {
                            ProtocolUtil.skipField(protocol, fieldHeader.type);
                        }
                        break;
                    // Pairs with the keyguard_unlocked_event block in write.
                    case 56:
                        if (fieldHeader.type == 12 /* Struct */) {
                            builder.setKeyguardUnlockedEvent(KeyguardUnlockedEvent.ADAPTER.read(protocol));
                        } else {
                            ProtocolUtil.skipField(protocol, fieldHeader.type);
                        }
                        break;
                    // Pairs with the status_update_event block in write.
                    case 57:
                        if (fieldHeader.type == 12 /* Struct */) {
                            builder.setStatusUpdateEvent(ChannelRecord.ADAPTER.read(protocol));
                        } else {
                            ProtocolUtil.skipField(protocol, fieldHeader.type);
                        }
                        break;
                    // Pairs with the harsh_driving_evaluation_event block in write.
                    case 58:
                        if (fieldHeader.type == 12 /* Struct */) {
                            builder.setHarshDrivingEvaluationEvent(HarshDrivingEvaluationEvent.ADAPTER.read(protocol));
                        } else {
                            ProtocolUtil.skipField(protocol, fieldHeader.type);
                        }
                        break;
                    // This is the highest id handled. A new member needs a case here and a write
                    // block, plus a struct field, builder field, setter, build count, and entries
                    // in equals, hashCode and toString.
                    case 59:
                        if (fieldHeader.type == 12 /* Struct */) {
                            builder.setPhoneUsageEvaluationEvent(PhoneUsageEvaluationEvent.ADAPTER.read(protocol));
                        } else {
                            ProtocolUtil.skipField(protocol, fieldHeader.type);
                        }
                        break;
                    // Any id outside 1 to 59 lands here, whatever its type code.
                    default:
                        ProtocolUtil.skipField(protocol, fieldHeader.type);
                        break;
                }
                // Runs after every handled or skipped field, so the protocol closes that field
                // before the next header is read.
                protocol.readFieldEnd();
            }
            // Closes the struct opened by readStructBegin. It is reached once the stop marker has
            // broken the loop.
            protocol.readStructEnd();
            // Member validation happens here, after the whole struct has been consumed, so an
            // invalid union is reported only once its bytes are read.
            return builder.build();
        }

        /**
         * Emits each non-null member in id order; for an instance made by build that is exactly
         * one field. A null struct throws NullPointerException after writeStructBegin has already
         * run.
         */
        @Override
        public void write(ThriftProtocol protocol, EventProperty struct) throws IOException {
            // readFields ignores what readStructBegin returns, so this name does not affect
            // reading back in this code.
            protocol.writeStructBegin("EventProperty");
            // Null members are left out entirely rather than written empty. readFields treats an
            // absent id as unset, which round-trips to the same null.
            if (struct.locationEvent != null) {
                // Id 1 and type code 12 must match case 1 in readFields. Changing either here
                // would make the reader skip the field, and build would then throw with found = 0.
                protocol.writeFieldBegin("location_event", 1, (byte) 12);
                // The member's own adapter writes its contents between writeFieldBegin and
                // writeFieldEnd.
                LocationEvent.ADAPTER.write(protocol, struct.locationEvent);
                protocol.writeFieldEnd();
            }
            if (struct.slcEvent != null) {
                protocol.writeFieldBegin("slc_event", 2, (byte) 12);
                SignificantLocationChangeEvent.ADAPTER.write(protocol, struct.slcEvent);
                protocol.writeFieldEnd();
            }
            if (struct.stoppedStateEvent != null) {
                protocol.writeFieldBegin("stopped_state_event", 3, (byte) 12);
                StoppedStateEvent.ADAPTER.write(protocol, struct.stoppedStateEvent);
                protocol.writeFieldEnd();
            }
            if (struct.unknownStateEvent != null) {
                protocol.writeFieldBegin("unknown_state_event", 4, (byte) 12);
                UnknownStateEvent.ADAPTER.write(protocol, struct.unknownStateEvent);
                protocol.writeFieldEnd();
            }
            if (struct.stationaryStateEvent != null) {
                protocol.writeFieldBegin("stationary_state_event", 5, (byte) 12);
                BluetoothRecord.ADAPTER.write(protocol, struct.stationaryStateEvent);
                protocol.writeFieldEnd();
            }
            if (struct.unconfirmedMovingStateEvent != null) {
                protocol.writeFieldBegin("unconfirmed_moving_state_event", 6, (byte) 12);
                UnconfirmedMovingStateEvent.ADAPTER.write(protocol, struct.unconfirmedMovingStateEvent);
                protocol.writeFieldEnd();
            }
            if (struct.movingStateEvent != null) {
                protocol.writeFieldBegin("moving_state_event", 7, (byte) 12);
                MovingStateEvent.ADAPTER.write(protocol, struct.movingStateEvent);
                protocol.writeFieldEnd();
            }
            if (struct.forcedMovingStateEvent != null) {
                protocol.writeFieldBegin("forced_moving_state_event", 8, (byte) 12);
                BatteryRecord.ADAPTER.write(protocol, struct.forcedMovingStateEvent);
                protocol.writeFieldEnd();
            }
            if (struct.geofenceEvent != null) {
                protocol.writeFieldBegin("geofence_event", 9, (byte) 12);
                GeofenceEvent.ADAPTER.write(protocol, struct.geofenceEvent);
                protocol.writeFieldEnd();
            }
            if (struct.foregroundEvent != null) {
                protocol.writeFieldBegin("foreground_event", 10, (byte) 12);
                ForegroundEvent.ADAPTER.write(protocol, struct.foregroundEvent);
                protocol.writeFieldEnd();
            }
            if (struct.backgroundEvent != null) {
                protocol.writeFieldBegin("background_event", 11, (byte) 12);
                BackgroundEvent.ADAPTER.write(protocol, struct.backgroundEvent);
                protocol.writeFieldEnd();
            }
            if (struct.visitEvent != null) {
                protocol.writeFieldBegin("visit_event", 12, (byte) 12);
                VisitEvent.ADAPTER.write(protocol, struct.visitEvent);
                protocol.writeFieldEnd();
            }
            if (struct.exceptionEvent != null) {
                protocol.writeFieldBegin("exception_event", 13, (byte) 12);
                ExceptionEvent.ADAPTER.write(protocol, struct.exceptionEvent);
                protocol.writeFieldEnd();
            }
            if (struct.timezoneChangeEvent != null) {
                protocol.writeFieldBegin("timezone_change_event", 14, (byte) 12);
                ConfigRecord.ADAPTER.write(protocol, struct.timezoneChangeEvent);
                protocol.writeFieldEnd();
            }
            if (struct.sensorDataEvent != null) {
                protocol.writeFieldBegin("sensor_data_event", 15, (byte) 12);
                AccelerometerRecord.ADAPTER.write(protocol, struct.sensorDataEvent);
                protocol.writeFieldEnd();
            }
            if (struct.batteryEvent != null) {
                protocol.writeFieldBegin("battery_event", 16, (byte) 12);
                BatteryEvent.ADAPTER.write(protocol, struct.batteryEvent);
                protocol.writeFieldEnd();
            }
            if (struct.callEvent != null) {
                protocol.writeFieldBegin("call_event", 17, (byte) 12);
                CallEvent.ADAPTER.write(protocol, struct.callEvent);
                protocol.writeFieldEnd();
            }
            if (struct.screenEvent != null) {
                protocol.writeFieldBegin("screen_event", 18, (byte) 12);
                ScreenEvent.ADAPTER.write(protocol, struct.screenEvent);
                protocol.writeFieldEnd();
            }
            if (struct.sdkStartedEvent != null) {
                protocol.writeFieldBegin("sdk_started_event", 19, (byte) 12);
                ReceiptRecord.ADAPTER.write(protocol, struct.sdkStartedEvent);
                protocol.writeFieldEnd();
            }
            if (struct.sdkStoppedEvent != null) {
                protocol.writeFieldBegin("sdk_stopped_event", 20, (byte) 12);
                MotionRecord.ADAPTER.write(protocol, struct.sdkStoppedEvent);
                protocol.writeFieldEnd();
            }
            if (struct.locationPermissionEvent != null) {
                protocol.writeFieldBegin("location_permission_event", 21, (byte) 12);
                AlarmRecord.ADAPTER.write(protocol, struct.locationPermissionEvent);
                protocol.writeFieldEnd();
            }
            if (struct.motionActivityEvent != null) {
                protocol.writeFieldBegin("motion_activity_event", 22, (byte) 12);
                HeartbeatRecord.ADAPTER.write(protocol, struct.motionActivityEvent);
                protocol.writeFieldEnd();
            }
            if (struct.bootCompleteEvent != null) {
                protocol.writeFieldBegin("boot_complete_event", 23, (byte) 12);
                BootCompleteEvent.ADAPTER.write(protocol, struct.bootCompleteEvent);
                protocol.writeFieldEnd();
            }
            if (struct.crashEvent != null) {
                protocol.writeFieldBegin("crash_event", 24, (byte) 12);
                CrashEvent.ADAPTER.write(protocol, struct.crashEvent);
                protocol.writeFieldEnd();
            }
            if (struct.offTheGridEvent != null) {
                protocol.writeFieldBegin("off_the_grid_event", 25, (byte) 12);
                LightRecord.ADAPTER.write(protocol, struct.offTheGridEvent);
                protocol.writeFieldEnd();
            }
            if (struct.sdkInitializedEvent != null) {
                protocol.writeFieldBegin("sdk_initialized_event", 26, (byte) 12);
                BatteryLevelState.ADAPTER.write(protocol, struct.sdkInitializedEvent);
                protocol.writeFieldEnd();
            }
            if (struct.rawLocationEvent != null) {
                protocol.writeFieldBegin("raw_location_event", 27, (byte) 12);
                LocationBackgroundBinding.ADAPTER.write(protocol, struct.rawLocationEvent);
                protocol.writeFieldEnd();
            }
            if (struct.deviceInfoChangeEvent != null) {
                protocol.writeFieldBegin("device_info_change_event", 28, (byte) 12);
                DeviceInfoChangeEvent.ADAPTER.write(protocol, struct.deviceInfoChangeEvent);
                protocol.writeFieldEnd();
            }
            if (struct.metadataEvent != null) {
                protocol.writeFieldBegin("metadata_event", 29, (byte) 12);
                ActionRecord.ADAPTER.write(protocol, struct.metadataEvent);
                protocol.writeFieldEnd();
            }
            if (struct.unconfirmedStationaryStateEvent != null) {
                protocol.writeFieldBegin("unconfirmed_stationary_state_event", 30, (byte) 12);
                AppRecord.ADAPTER.write(protocol, struct.unconfirmedStationaryStateEvent);
                protocol.writeFieldEnd();
            }
            if (struct.geofencelessStationaryStateEvent != null) {
                protocol.writeFieldBegin("geofenceless_stationary_state_event", 31, (byte) 12);
                DeviceRecord.ADAPTER.write(protocol, struct.geofencelessStationaryStateEvent);
                protocol.writeFieldEnd();
            }
            if (struct.activityTransitionEvent != null) {
                protocol.writeFieldBegin("activity_transition_event", 32, (byte) 12);
                ActivityTransitionEvent.ADAPTER.write(protocol, struct.activityTransitionEvent);
                protocol.writeFieldEnd();
            }
            if (struct.powerInfoChangeEvent != null) {
                protocol.writeFieldBegin("power_info_change_event", 33, (byte) 12);
                LogRecord.ADAPTER.write(protocol, struct.powerInfoChangeEvent);
                protocol.writeFieldEnd();
            }
            if (struct.locationModeChangeEvent != null) {
                protocol.writeFieldBegin("location_mode_change_event", 34, (byte) 12);
                DebugRecord.ADAPTER.write(protocol, struct.locationModeChangeEvent);
                protocol.writeFieldEnd();
            }
            if (struct.heartbeatEvent != null) {
                protocol.writeFieldBegin("heartbeat_event", 35, (byte) 12);
                CrashRecord.ADAPTER.write(protocol, struct.heartbeatEvent);
                protocol.writeFieldEnd();
            }

            // The trip_metadata_event block uses the same guard, header, member adapter and
            // field-end sequence as the blocks above it.
            if (struct.tripMetadataEvent != null) {
                protocol.writeFieldBegin("trip_metadata_event", 36, (byte)12);
                MetricRecord.ADAPTER.write(protocol, struct.tripMetadataEvent);
                protocol.writeFieldEnd();
            }

            if (struct.activityRecognitionPermissionEvent != null) {
                protocol.writeFieldBegin("activity_recognition_permission_event", 37, (byte) 12);
                ActivityRecognitionPermissionEvent.ADAPTER.write(protocol, struct.activityRecognitionPermissionEvent);
                protocol.writeFieldEnd();
            }

            if (struct.appConfigChangeEvent != null) {
                protocol.writeFieldBegin("app_config_change_event", 38, (byte) 12);
                AppConfigChangeEvent.ADAPTER.write(protocol, struct.appConfigChangeEvent);
                protocol.writeFieldEnd();
            }

            if (struct.hardEvent != null) {
                protocol.writeFieldBegin("hard_event", 39, (byte) 12);
                AudioRecord.ADAPTER.write(protocol, struct.hardEvent);
                protocol.writeFieldEnd();
            }

            if (struct.tripProfileEvent != null) {
                protocol.writeFieldBegin("trip_profile_event", 40, (byte) 12);
                TripProfileEvent.ADAPTER.write(protocol, struct.tripProfileEvent);
                protocol.writeFieldEnd();
            }

            if (struct.tripProfileCompleteEvent != null) {
                protocol.writeFieldBegin("trip_profile_complete_event", 41, (byte) 12);
                ImageRecord.ADAPTER.write(protocol, struct.tripProfileCompleteEvent);
                protocol.writeFieldEnd();
            }

            if (struct.hardEvents != null) {
                // hard_events at id 42 is written apart from hard_event at id 39.
                protocol.writeFieldBegin("hard_events", 42, (byte) 12);
                HardEvents.ADAPTER.write(protocol, struct.hardEvents);
                protocol.writeFieldEnd();
            }

            if (struct.transportClassificationEvent != null) {
                protocol.writeFieldBegin("transport_classification_event", 43, (byte) 12);
                FileRecord.ADAPTER.write(protocol, struct.transportClassificationEvent);
                protocol.writeFieldEnd();
            }

            if (struct.logEvent != null) {
                protocol.writeFieldBegin("log_event", 44, (byte) 12);
                LogEvent.ADAPTER.write(protocol, struct.logEvent);
                protocol.writeFieldEnd();
            }

            if (struct.transportChangeEvent != null) {
                protocol.writeFieldBegin("transport_change_event", 45, (byte) 12);
                TokenRecord.ADAPTER.write(protocol, struct.transportChangeEvent);
                protocol.writeFieldEnd();
            }

            if (struct.timelineUpdateEvent != null) {
                protocol.writeFieldBegin("timeline_update_event", 46, (byte) 12);
                KeyRecord.ADAPTER.write(protocol, struct.timelineUpdateEvent);
                protocol.writeFieldEnd();
            }

            if (struct.quantizedLocationEvent != null) {
                protocol.writeFieldBegin("quantized_location_event", 47, (byte) 12);
                // Written with the app.model type's adapter, matching case 47 on the read side.
                QuantizedLocationEvent.ADAPTER.write(protocol, struct.quantizedLocationEvent);
                protocol.writeFieldEnd();
            }

            if (struct.locationAuthorizationChangeEvent != null) {
                protocol.writeFieldBegin("location_authorization_change_event", 48, (byte) 12);
                LabelRecord.ADAPTER.write(protocol, struct.locationAuthorizationChangeEvent);
                protocol.writeFieldEnd();
            }

            if (struct.disabledMovingStateEvent != null) {
                protocol.writeFieldBegin("disabled_moving_state_event", 49, (byte) 12);
                DisabledMovingStateEvent.ADAPTER.write(protocol, struct.disabledMovingStateEvent);
                protocol.writeFieldEnd();
            }

            if (struct.stationaryVenueUpdateEvent != null) {
                protocol.writeFieldBegin("stationary_venue_update_event", 50, (byte) 12);
                RoleRecord.ADAPTER.write(protocol, struct.stationaryVenueUpdateEvent);
                protocol.writeFieldEnd();
            }

            if (struct.appForegroundSessionEvent != null) {
                protocol.writeFieldBegin("app_foreground_session_event", 51, (byte)12);
                AppForegroundSessionEvent.ADAPTER.write(protocol, struct.appForegroundSessionEvent);
                protocol.writeFieldEnd();
            }

            if (struct.segmentsUpdateEvent != null) {
                protocol.writeFieldBegin("segments_update_event", 52, (byte)12);
                SegmentsUpdateEvent.ADAPTER.write(protocol, struct.segmentsUpdateEvent);
                protocol.writeFieldEnd();
            }

            if (struct.anrEvent != null) {
                protocol.writeFieldBegin("anr_event", 53, (byte)12);
                ContactBackgroundBinding.ADAPTER.write(protocol, struct.anrEvent);
                protocol.writeFieldEnd();
            }

            if (struct.alarmEvent != null) {
                protocol.writeFieldBegin("alarm_event", 54, (byte)12);
                AlarmEvent.ADAPTER.write(protocol, struct.alarmEvent);
                protocol.writeFieldEnd();
            }
            
            if (struct.stepCountEvent != null) {
                protocol.writeFieldBegin("step_count_event", 55, (byte)12);
                DeviceRecord2.ADAPTER.write(protocol, struct.stepCountEvent);
                protocol.writeFieldEnd();
            }

            if (struct.keyguardUnlockedEvent != null) {
                protocol.writeFieldBegin("keyguard_unlocked_event", 56, (byte)12);
                KeyguardUnlockedEvent.ADAPTER.write(protocol, struct.keyguardUnlockedEvent);
                protocol.writeFieldEnd();
            }

            if (struct.statusUpdateEvent != null) {
                protocol.writeFieldBegin("status_update_event", 57, (byte)12);
                ChannelRecord.ADAPTER.write(protocol, struct.statusUpdateEvent);
                protocol.writeFieldEnd();
            }

            if (struct.harshDrivingEvaluationEvent != null) {
                protocol.writeFieldBegin("harsh_driving_evaluation_event", 58, (byte)12);
                HarshDrivingEvaluationEvent.ADAPTER.write(protocol, struct.harshDrivingEvaluationEvent);
                protocol.writeFieldEnd();
            }

            // The last member block; the id and name must stay in step with case 59 in readFields.
            if (struct.phoneUsageEvaluationEvent != null) {
                protocol.writeFieldBegin("phone_usage_evaluation_event", 59, (byte)12);
                PhoneUsageEvaluationEvent.ADAPTER.write(protocol, struct.phoneUsageEvaluationEvent);
                protocol.writeFieldEnd();
            }

            // The stop marker is what lets readFields leave its loop. Without it, a reader would
            // take the bytes that follow as another field header.
            protocol.writeFieldStop();
            // Closes the struct opened by writeStructBegin; each field written above has already
            // been closed by writeFieldEnd.
            protocol.writeStructEnd();
        }
    }

    /**
     * Mutable, and not reset by build, so one builder can produce several instances. To switch
     * payloads, set the old member to null before setting the new one, or build counts two.
     * Setters accept any value, including null, and check nothing; all validation waits for build.
     */
    public static final class Builder {
        /**
         * Each builder field mirrors the struct field of the same name and starts null. build
         * counts the non-null ones, so a value left from earlier use of this builder still counts.
         */
        private LocationEvent locationEvent;

        private SignificantLocationChangeEvent slcEvent;

        private StoppedStateEvent stoppedStateEvent;

        private UnknownStateEvent unknownStateEvent;

        private BluetoothRecord stationaryStateEvent;

        private UnconfirmedMovingStateEvent unconfirmedMovingStateEvent;

        private MovingStateEvent movingStateEvent;

        private BatteryRecord forcedMovingStateEvent;

        private GeofenceEvent geofenceEvent;

        private ForegroundEvent foregroundEvent;

        private BackgroundEvent backgroundEvent;

        private VisitEvent visitEvent;

        private ExceptionEvent exceptionEvent;

        private ConfigRecord timezoneChangeEvent;

        private AccelerometerRecord sensorDataEvent;

        private BatteryEvent batteryEvent;

        private CallEvent callEvent;

        private ScreenEvent screenEvent;

        private ReceiptRecord sdkStartedEvent;

        private MotionRecord sdkStoppedEvent;

        private AlarmRecord locationPermissionEvent;

        private HeartbeatRecord motionActivityEvent;

        private BootCompleteEvent bootCompleteEvent;

        private CrashEvent crashEvent;

        private LightRecord offTheGridEvent;

        private BatteryLevelState sdkInitializedEvent;

        private LocationBackgroundBinding rawLocationEvent;

        private DeviceInfoChangeEvent deviceInfoChangeEvent;

        private ActionRecord metadataEvent;

        private AppRecord unconfirmedStationaryStateEvent;

        private DeviceRecord geofencelessStationaryStateEvent;

        private ActivityTransitionEvent activityTransitionEvent;

        private LogRecord powerInfoChangeEvent;

        private DebugRecord locationModeChangeEvent;

        private CrashRecord heartbeatEvent;

        private MetricRecord tripMetadataEvent;

        private ActivityRecognitionPermissionEvent activityRecognitionPermissionEvent;

        private AppConfigChangeEvent appConfigChangeEvent;

        private AudioRecord hardEvent;

        private TripProfileEvent tripProfileEvent;

        private ImageRecord tripProfileCompleteEvent;

        private HardEvents hardEvents;

        private FileRecord transportClassificationEvent;

        private  LogEvent logEvent;

        private TokenRecord transportChangeEvent;

        private KeyRecord timelineUpdateEvent;

        private QuantizedLocationEvent quantizedLocationEvent;

        private LabelRecord locationAuthorizationChangeEvent;

        private DisabledMovingStateEvent disabledMovingStateEvent;

        private RoleRecord stationaryVenueUpdateEvent;

        private AppForegroundSessionEvent appForegroundSessionEvent;

        private SegmentsUpdateEvent segmentsUpdateEvent;

        private ContactBackgroundBinding anrEvent;

        private AlarmEvent alarmEvent;

        private DeviceRecord2 stepCountEvent;

        private KeyguardUnlockedEvent keyguardUnlockedEvent;

        private ChannelRecord statusUpdateEvent;

        private HarshDrivingEvaluationEvent harshDrivingEvaluationEvent;

        private PhoneUsageEvaluationEvent phoneUsageEvaluationEvent;

        /**
         * Starts with all 59 members null, so calling build right away throws with found = 0.
         */
        public Builder() {
        }

        /**
         * Target of case 1 in readFields. Passing null unsets the member, which is the way to drop
         * a payload before choosing another.
         */
        public Builder setLocationEvent(LocationEvent locationEvent) {
            this.locationEvent = locationEvent;
            return this;
        }

        /**
         * Target of case 2 in readFields; null unsets it.
         */
        public Builder setSlcEvent(SignificantLocationChangeEvent slcEvent) {
            this.slcEvent = slcEvent;
            return this;
        }

        /**
         * Target of case 3 in readFields; null unsets it.
         */
        public Builder setStoppedStateEvent(StoppedStateEvent stoppedStateEvent) {
            this.stoppedStateEvent = stoppedStateEvent;
            return this;
        }

        /**
         * Target of case 4 in readFields; null unsets it.
         */
        public Builder setUnknownStateEvent(UnknownStateEvent unknownStateEvent) {
            this.unknownStateEvent = unknownStateEvent;
            return this;
        }

        /**
         * Target of case 5 in readFields; null unsets it.
         */
        public Builder setStationaryStateEvent(BluetoothRecord stationaryStateEvent) {
            this.stationaryStateEvent = stationaryStateEvent;
            return this;
        }

        /**
         * Target of case 6 in readFields; null unsets it.
         */
        public Builder setUnconfirmedMovingStateEvent(UnconfirmedMovingStateEvent unconfirmedMovingStateEvent) {
            this.unconfirmedMovingStateEvent = unconfirmedMovingStateEvent;
            return this;
        }

        /**
         * Target of case 7 in readFields; null unsets it.
         */
        public Builder setMovingStateEvent(MovingStateEvent movingStateEvent) {
            this.movingStateEvent = movingStateEvent;
            return this;
        }

        /**
         * Target of case 8 in readFields; null unsets it.
         */
        public Builder setForcedMovingStateEvent(BatteryRecord forcedMovingStateEvent) {
            this.forcedMovingStateEvent = forcedMovingStateEvent;
            return this;
        }

        /**
         * Target of case 9 in readFields; null unsets it.
         */
        public Builder setGeofenceEvent(GeofenceEvent geofenceEvent) {
            this.geofenceEvent = geofenceEvent;
            return this;
        }

        /**
         * Target of case 10 in readFields; null unsets it.
         */
        public Builder setForegroundEvent(ForegroundEvent foregroundEvent) {
            this.foregroundEvent = foregroundEvent;
            return this;
        }

        /**
         * Target of case 11 in readFields; null unsets it.
         */
        public Builder setBackgroundEvent(BackgroundEvent backgroundEvent) {
            this.backgroundEvent = backgroundEvent;
            return this;
        }

        /**
         * Target of case 12 in readFields; null unsets it.
         */
        public Builder setVisitEvent(VisitEvent visitEvent) {
            this.visitEvent = visitEvent;
            return this;
        }

        /**
         * Target of case 13 in readFields; null unsets it.
         */
        public Builder setExceptionEvent(ExceptionEvent exceptionEvent) {
            this.exceptionEvent = exceptionEvent;
            return this;
        }

        /**
         * Target of case 14 in readFields; null unsets it.
         */
        public Builder setTimezoneChangeEvent(ConfigRecord timezoneChangeEvent) {
            this.timezoneChangeEvent = timezoneChangeEvent;
            return this;
        }

        /**
         * Target of case 15 in readFields; null unsets it.
         */
        public Builder setSensorDataEvent(AccelerometerRecord sensorDataEvent) {
            this.sensorDataEvent = sensorDataEvent;
            return this;
        }

        /**
         * Target of case 16 in readFields; null unsets it.
         */
        public Builder setBatteryEvent(BatteryEvent batteryEvent) {
            this.batteryEvent = batteryEvent;
            return this;
        }

        /**
         * Target of case 17 in readFields; null unsets it.
         */
        public Builder setCallEvent(CallEvent callEvent) {
            this.callEvent = callEvent;
            return this;
        }

        /**
         * Target of case 18 in readFields; null unsets it.
         */
        public Builder setScreenEvent(ScreenEvent screenEvent) {
            this.screenEvent = screenEvent;
            return this;
        }

        /**
         * Target of case 19 in readFields; null unsets it.
         */
        public Builder setSdkStartedEvent(ReceiptRecord sdkStartedEvent) {
            this.sdkStartedEvent = sdkStartedEvent;
            return this;
        }

        /**
         * Target of case 20 in readFields; null unsets it.
         */
        public Builder setSdkStoppedEvent(MotionRecord sdkStoppedEvent) {
            this.sdkStoppedEvent = sdkStoppedEvent;
            return this;
        }

        /**
         * Target of case 21 in readFields; null unsets it.
         */
        public Builder setLocationPermissionEvent(AlarmRecord locationPermissionEvent) {
            this.locationPermissionEvent = locationPermissionEvent;
            return this;
        }

        /**
         * Target of case 22 in readFields; null unsets it.
         */
        public Builder setMotionActivityEvent(HeartbeatRecord motionActivityEvent) {
            this.motionActivityEvent = motionActivityEvent;
            return this;
        }

        /**
         * Target of case 23 in readFields; null unsets it.
         */
        public Builder setBootCompleteEvent(BootCompleteEvent bootCompleteEvent) {
            this.bootCompleteEvent = bootCompleteEvent;
            return this;
        }

        /**
         * Target of case 24 in readFields; null unsets it.
         */
        public Builder setCrashEvent(CrashEvent crashEvent) {
            this.crashEvent = crashEvent;
            return this;
        }

        /**
         * Target of case 25 in readFields; null unsets it.
         */
        public Builder setOffTheGridEvent(LightRecord offTheGridEvent) {
            this.offTheGridEvent = offTheGridEvent;
            return this;
        }

        /**
         * Target of case 26 in readFields; null unsets it.
         */
        public Builder setSdkInitializedEvent(BatteryLevelState sdkInitializedEvent) {
            this.sdkInitializedEvent = sdkInitializedEvent;
            return this;
        }

        /**
         * Target of case 27 in readFields; null unsets it.
         */
        public Builder setRawLocationEvent(LocationBackgroundBinding rawLocationEvent) {
            this.rawLocationEvent = rawLocationEvent;
            return this;
        }

        /**
         * Target of case 28 in readFields; null unsets it.
         */
        public Builder setDeviceInfoChangeEvent(DeviceInfoChangeEvent deviceInfoChangeEvent) {
            this.deviceInfoChangeEvent = deviceInfoChangeEvent;
            return this;
        }

        /**
         * Target of case 29 in readFields; null unsets it.
         */
        public Builder setMetadataEvent(ActionRecord metadataEvent) {
            this.metadataEvent = metadataEvent;
            return this;
        }

        /**
         * Target of case 30 in readFields; null unsets it.
         */
        public Builder setUnconfirmedStationaryStateEvent(AppRecord unconfirmedStationaryStateEvent) {
            this.unconfirmedStationaryStateEvent = unconfirmedStationaryStateEvent;
            return this;
        }

        /**
         * Target of case 31 in readFields; null unsets it.
         */
        public Builder setGeofencelessStationaryStateEvent(DeviceRecord geofencelessStationaryStateEvent) {
            this.geofencelessStationaryStateEvent = geofencelessStationaryStateEvent;
            return this;
        }

        /**
         * Target of case 32 in readFields; null unsets it.
         */
        public Builder setActivityTransitionEvent(ActivityTransitionEvent activityTransitionEvent) {
            this.activityTransitionEvent = activityTransitionEvent;
            return this;
        }

        /**
         * Target of case 33 in readFields; null unsets it.
         */
        public Builder setPowerInfoChangeEvent(LogRecord powerInfoChangeEvent) {
            this.powerInfoChangeEvent = powerInfoChangeEvent;
            return this;
        }

        /**
         * Target of case 34 in readFields; null unsets it.
         */
        public Builder setLocationModeChangeEvent(DebugRecord locationModeChangeEvent) {
            this.locationModeChangeEvent = locationModeChangeEvent;
            return this;
        }

        /**
         * Target of case 35 in readFields; null unsets it.
         */
        public Builder setHeartbeatEvent(CrashRecord heartbeatEvent) {
            this.heartbeatEvent = heartbeatEvent;
            return this;
        }

        /**
         * Target of case 36 in readFields; null unsets it.
         */
        public Builder setTripMetadataEvent(MetricRecord tripMetadataEvent) {
            this.tripMetadataEvent = tripMetadataEvent;
            return this;
        }

        /**
         * Target of case 37 in readFields; null unsets it.
         */
        public Builder setActivityRecognitionPermissionEvent(ActivityRecognitionPermissionEvent activityRecognitionPermissionEvent) {
            this.activityRecognitionPermissionEvent = activityRecognitionPermissionEvent;
            return this;
        }

        /**
         * Target of case 38 in readFields; null unsets it.
         */
        public Builder setAppConfigChangeEvent(AppConfigChangeEvent appConfigChangeEvent) {
            this.appConfigChangeEvent = appConfigChangeEvent;
            return this;
        }

        /**
         * Target of case 39 in readFields. Setting this together with setHardEvents leaves two
         * members set, and build throws.
         */
        public Builder setHardEvent(AudioRecord hardEvent) {
            this.hardEvent = hardEvent;
            return this;
        }

        /**
         * Target of case 40 in readFields; null unsets it.
         */
        public Builder setTripProfileEvent(TripProfileEvent tripProfileEvent) {
            this.tripProfileEvent = tripProfileEvent;
            return this;
        }

        /**
         * Target of case 41 in readFields; null unsets it.
         */
        public Builder setTripProfileCompleteEvent(ImageRecord tripProfileCompleteEvent) {
            this.tripProfileCompleteEvent = tripProfileCompleteEvent;
            return this;
        }

        /**
         * Target of case 42 in readFields; null unsets it.
         */
        public Builder setHardEvents(HardEvents hardEvents) {
            this.hardEvents = hardEvents;
            return this;
        }

        /**
         * Target of case 43 in readFields; null unsets it.
         */
        public Builder setTransportClassificationEvent(FileRecord transportClassificationEvent) {
            this.transportClassificationEvent = transportClassificationEvent;
            return this;
        }

        /**
         * Target of case 44 in readFields; null unsets it.
         */
        public Builder setLogEvent(LogEvent logEvent) {
            this.logEvent = logEvent;
            return this;
        }

        /**
         * Target of case 45 in readFields; null unsets it.
         */
        public Builder setTransportChangeEvent(TokenRecord transportChangeEvent) {
            this.transportChangeEvent = transportChangeEvent;
            return this;
        }

        /**
         * Target of case 46 in readFields; null unsets it.
         */
        public Builder setTimelineUpdateEvent(KeyRecord timelineUpdateEvent) {
            this.timelineUpdateEvent = timelineUpdateEvent;
            return this;
        }

        /**
         * Target of case 47 in readFields; null unsets it.
         */
        public Builder setQuantizedLocationEvent(QuantizedLocationEvent quantizedLocationEvent) {
            this.quantizedLocationEvent = quantizedLocationEvent;
            return this;
        }

        /**
         * Target of case 48 in readFields; null unsets it.
         */
        public Builder setLocationAuthorizationChangeEvent(LabelRecord locationAuthorizationChangeEvent) {
            this.locationAuthorizationChangeEvent = locationAuthorizationChangeEvent;
            return this;
        }

        /**
         * Target of case 49 in readFields; null unsets it.
         */
        public Builder setDisabledMovingStateEvent(DisabledMovingStateEvent disabledMovingStateEvent) {
            this.disabledMovingStateEvent = disabledMovingStateEvent;
            return this;
        }

        /**
         * Target of case 50 in readFields; null unsets it.
         */
        public Builder setStationaryVenueUpdateEvent(RoleRecord stationaryVenueUpdateEvent) {
            this.stationaryVenueUpdateEvent = stationaryVenueUpdateEvent;
            return this;
        }

        /**
         * Target of case 51 in readFields; null unsets it.
         */
        public Builder setAppForegroundSessionEvent(AppForegroundSessionEvent appForegroundSessionEvent) {
            this.appForegroundSessionEvent = appForegroundSessionEvent;
            return this;
        }

        /**
         * Target of case 52 in readFields; null unsets it.
         */
        public Builder setSegmentsUpdateEvent(SegmentsUpdateEvent segmentsUpdateEvent) {
            this.segmentsUpdateEvent = segmentsUpdateEvent;
            return this;
        }

        /**
         * Target of case 53 in readFields; null unsets it.
         */
        public Builder setAnrEvent(ContactBackgroundBinding anrEvent) {
            this.anrEvent = anrEvent;
            return this;
        }

        /**
         * Target of case 54 in readFields; null unsets it.
         */
        public Builder setAlarmEvent(AlarmEvent alarmEvent) {
            this.alarmEvent = alarmEvent;
            return this;
        }
        
        /**
         * Target of case 55 in readFields; null unsets it.
         */
        public Builder setStepCountEvent(DeviceRecord2 stepCountEvent) {
            this.stepCountEvent = stepCountEvent;
            return this;
        }

        /**
         * Target of case 56 in readFields; null unsets it.
         */
        public Builder setKeyguardUnlockedEvent(KeyguardUnlockedEvent keyguardUnlockedEvent) {
            this.keyguardUnlockedEvent = keyguardUnlockedEvent;
            return this;
        }

        /**
         * Target of case 57 in readFields; null unsets it.
         */
        public Builder setStatusUpdateEvent(ChannelRecord statusUpdateEvent) {
            this.statusUpdateEvent = statusUpdateEvent;
            return this;
        }

        /**
         * Target of case 58 in readFields; null unsets it.
         */
        public Builder setHarshDrivingEvaluationEvent(HarshDrivingEvaluationEvent harshDrivingEvaluationEvent) {
            this.harshDrivingEvaluationEvent = harshDrivingEvaluationEvent;
            return this;
        }

        /**
         * Target of case 59 in readFields; null unsets it.
         */
        public Builder setPhoneUsageEvaluationEvent(PhoneUsageEvaluationEvent phoneUsageEvaluationEvent) {
            this.phoneUsageEvaluationEvent = phoneUsageEvaluationEvent;
            return this;
        }

        /**
         * Counts the non-null members one at a time in id order, covering all 59 fields. A member
         * added to the class without a check here could be set alongside another one and still
         * pass.
         */
        public EventProperty build() {
            // Exactly one member of the union must be set.
            int found = 0;
            // Only nullness is tested; the member's own contents are not validated here.
            if (locationEvent != null) {
                found++;
            }
            if (slcEvent != null) {
                found++;
            }
            if (stoppedStateEvent != null) {
                found++;
            }
            if (unknownStateEvent != null) {
                found++;
            }
            if (stationaryStateEvent != null) {
                found++;
            }
            if (unconfirmedMovingStateEvent != null) {
                found++;
            }
            if (movingStateEvent != null) {
                found++;
            }
            if (forcedMovingStateEvent != null) {
                found++;
            }
            if (geofenceEvent != null) {
                found++;
            }
            if (foregroundEvent != null) {
                found++;
            }
            if (backgroundEvent != null) {
                found++;
            }
            if (visitEvent != null) {
                found++;
            }
            if (exceptionEvent != null) {
                found++;
            }
            if (timezoneChangeEvent != null) {
                found++;
            }
            if (sensorDataEvent != null) {
                found++;
            }
            if (batteryEvent != null) {
                found++;
            }
            if (callEvent != null) {
                found++;
            }
            if (screenEvent != null) {
                found++;
            }
            if (sdkStartedEvent != null) {
                found++;
            }
            if (sdkStoppedEvent != null) {
                found++;
            }
            if (locationPermissionEvent != null) {
                found++;
            }
            if (motionActivityEvent != null) {
                found++;
            }
            if (bootCompleteEvent != null) {
                found++;
            }
            if (crashEvent != null) {
                found++;
            }
            if (offTheGridEvent != null) {
                found++;
            }
            if (sdkInitializedEvent != null) {
                found++;
            }
            if (rawLocationEvent != null) {
                found++;
            }
            if (deviceInfoChangeEvent != null) {
                found++;
            }
            if (metadataEvent != null) {
                found++;
            }
            if (unconfirmedStationaryStateEvent != null) {
                found++;
            }
            if (geofencelessStationaryStateEvent != null) {
                found++;
            }
            if (activityTransitionEvent != null) {
                found++;
            }
            if (powerInfoChangeEvent != null) {
                found++;
            }
            if (locationModeChangeEvent != null) {
                found++;
            }
            if (heartbeatEvent != null) {
                found++;
            }

            if (tripMetadataEvent != null) {
                found++;
            }

            if (activityRecognitionPermissionEvent != null) {
                found++;
            }

            if (appConfigChangeEvent != null) {
                found++;
            }

            if ( hardEvent != null) {
                found++;
            }

            if (tripProfileEvent != null) {
                found++;
            }

            if (tripProfileCompleteEvent != null) {
                found++;
            }

            // Counted apart from hardEvent, so having both set yields found of at least 2.
            if (hardEvents != null) {
                found++;
            }

            if (transportClassificationEvent != null) {
                found++;
            }

            if (logEvent != null) {
                found++;
            }

            if (transportChangeEvent != null) {
                found++;
            }

            if (timelineUpdateEvent != null) {
                found++;
            }

            if (quantizedLocationEvent != null) {
                found++;
            }

            if (locationAuthorizationChangeEvent != null) {
                found++;
            }

            if (disabledMovingStateEvent != null) {
                found++;
            }

            if (stationaryVenueUpdateEvent != null) {
                found++;
            }

            if (appForegroundSessionEvent != null) {
                found++;
            }

            if (segmentsUpdateEvent != null) {
                found++;
            }

            if (anrEvent != null) {
                found++; 
            }

            if (alarmEvent != null) {
                found++;
            }

            if (stepCountEvent != null) {
                found++;
            }

            if (keyguardUnlockedEvent != null) {
                found++;
            }

            if (statusUpdateEvent != null) {
                found++;
            }

            if (harshDrivingEvaluationEvent != null) {
                found++;
            }

            if (phoneUsageEvaluationEvent != null) {
                found++;
            }

            // Example: a message carrying fields 1 and 9 gives found = 2 and fails. A builder with
            // nothing set gives found = 0 and fails too. Only found = 1 reaches the constructor.
            if (found != 1) {
                // The message carries the count, as in "Invalid union; 2 field(s) were set".
                // IllegalStateException is unchecked, so readFields passes it up unchanged despite
                // declaring only IOException.
                throw new IllegalStateException("Invalid union; " + found + " field(s) were set");
            }

            // The new instance takes the builder's current references, and later setter calls on
            // this builder leave it unchanged.
            return new EventProperty(this);
        }
    }
}
