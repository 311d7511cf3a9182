/*
 * Holds one read-only set of SDK settings as a Thrift struct and moves it to and from a
 * ThriftProtocol stream. Values are gathered in the nested Builder. Its build() checks the eleven
 * required fields (wire ids 1 to 11) and passes itself to the private constructor, which wraps the
 * collection fields in unmodifiable views. The shared ADAPTER reads a stream field by field into a
 * Builder and skips ids it does not know or whose wire type does not match. On the way out it
 * writes the required fields every time and the 34 optional ones only when they are non-null.
 * equals, hashCode and toString all walk the fields in the same ascending id order.
 */
package app.model;

import com.dortelor.com.microsoft.thrifty.Adapter;
import com.dortelor.com.microsoft.thrifty.Struct;
import com.dortelor.com.microsoft.thrifty.ThriftException;
import com.dortelor.core.model.thrift.LocationProvider;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import thriftio.FieldHeader;
import thriftio.ListHeader;
import thriftio.MapHeader;
import thriftio.SetHeader;
import thriftio.ThriftProtocol;
import protocol.ProtocolUtil;

public final class SdkConfiguration implements Struct {
  /**
   * One adapter instance serves every caller and keeps no state of its own. read returns a new
   * instance on each call. write unboxes and sizes the required fields without null checks, so it
   * depends on receiving an instance made by build().
   */
  public static final Adapter<SdkConfiguration, Builder> ADAPTER = new SdkConfigurationAdapter();

  /**
   * This field and every field down to diskQuotaMb are required (wire ids 1 to 11). Instances only
   * come from build(), which rejects any of them left null, so on a constructed object they are
   * never null. equals, hashCode and write dereference them directly because of that.
   */
  public final Boolean logging;

  public final String killswitch;

  public final Boolean sensorData;

  public final Boolean screenEvents;

  public final Boolean callEvents;

  public final Boolean bluetoothEvents;

  /**
   * Kept in the order the bytes arrived on the wire. Duplicates are preserved because read
   * collects into an ArrayList.
   */
  public final List<Byte> wifiEligiblePayloads;

  public final List<Byte> mobileEligiblePayloads;

  /**
   * Travels as a signed 16-bit value, so it can hold -32768 to 32767. Nothing in this class checks
   * the sign or an upper bound.
   */
  public final Short wifiQuotaMb;

  public final Short mobileQuotaMb;

  public final Short diskQuotaMb;

  /**
   * Optional map keyed by a single byte. Null means the field was absent from the stream, which is
   * not the same as an empty map: write omits a null map entirely but writes an empty one with a
   * zero count.
   */
  public final Map<Byte, TripConfiguration> tripConfigurations;

  /**
   * Signed byte from -128 to 127, stored without any range check; null means it was not supplied.
   */
  public final Byte keepAwakeSleepFrequency;

  public final Byte keepAwakeSleepOffsetHour;

  public final List<Short> eventsToUpload;

  public final Boolean runInForeground;

  public final Boolean metaUserEnabled;

  public final Boolean allowInaccurateStationaries;

  public final Short tripTimeout;

  public final Boolean calreTorSpeedCheck;

  /**
   * Each element travels as the enum's int value. An int that does not map to a constant makes
   * read abort the whole struct instead of dropping the element.
   */
  public final List<LocationProvider> requiredLocationProviders;

  /**
   * Configuration related to crash detection
   */
  public final CalreTorConfig calreTorConfig;

  public final SdkLogsAwsCredentials sdkLogsAwsCredentials;

  public final FakeLocation fakeLocation;

  /**
   * Each byte key maps to its own list of bytes. On the wire every value carries its own nested
   * list header inside the map.
   */
  public final Map<Byte, List<Byte>> payloadSubmissionCategory;

  public final Boolean enableGeofencesDuringTrips;

  public final Boolean uploadLogsOverMobileData;

  public final List<Short> mobileEligibleEvents;

  /**
   * Stationary configuration related settings
   */
  public final StationaryConfiguration stationaryConfiguration;

  /**
   * Carried as a single signed byte, so values above 127 cannot be represented; no bound is
   * checked here.
   */
  public final Byte diskQuotaPercent;

  public final Boolean isTriggeredTripsOnly;

  public final Boolean tripProfiling;

  /**
   * Configuration related to hard events for detection
   */
  public final HardEventDetectionConfig hardEventDetectionConfig;

  /**
   * Configurable variables related to profiling
   */
  public final TripProfilingConfiguration tripProfilingConfiguration;

  public final Boolean fetchPointsOfInterest;

  public final List<BlockedLogEvent> blockedLogEvents;

  public final Short timelineRetentionDays;

  /**
   * Read into a HashSet, so repeated bytes in the stream collapse to one entry. write emits the
   * elements in the set's iteration order, not in arrival order.
   */
  public final Set<Byte> tfliteInferenceLoggingEnabled;

  /**
   * Tile config
   */
  public final TileConfig tileConfig;

  public final Boolean allowForegroundOnlyDetections;

  public final Set<Byte> allowedOnDeviceFeatures;

  public final Map<Byte, AppForegroundSessionConfiguration> appForegroundSessionConfigurations;

  public final Boolean convertRawLocationsToLocationEvents;

  public final StepCountTrackingConfig stepCountTrackingConfig;

  public final StatusUpdateConfig statusUpdateConfig;

  /**
   * Only build() calls this, after it has rejected any missing required field. The two required
   * lists are wrapped directly. Optional collections are wrapped only when present, so an absent
   * one stays null rather than turning into an empty view.
   */
  private SdkConfiguration(Builder builder) {
    this.logging = builder.logging;
    this.killswitch = builder.killswitch;
    this.sensorData = builder.sensorData;
    this.screenEvents = builder.screenEvents;
    this.callEvents = builder.callEvents;
    this.bluetoothEvents = builder.bluetoothEvents;
    // Collections.unmodifiableList returns a read-only view, not a copy. The instance therefore
    // shares the very list handed to the builder, and any later change made through that original
    // reference shows up here.
    this.wifiEligiblePayloads = Collections.unmodifiableList(builder.wifiEligiblePayloads);
    this.mobileEligiblePayloads = Collections.unmodifiableList(builder.mobileEligiblePayloads);
    this.wifiQuotaMb = builder.wifiQuotaMb;
    this.mobileQuotaMb = builder.mobileQuotaMb;
    this.diskQuotaMb = builder.diskQuotaMb;
    // The null test keeps absence distinct from emptiness, which equals, hashCode and write all
    // depend on.
    this.tripConfigurations = builder.tripConfigurations == null ? null : Collections.unmodifiableMap(builder.tripConfigurations);
    this.keepAwakeSleepFrequency = builder.keepAwakeSleepFrequency;
    this.keepAwakeSleepOffsetHour = builder.keepAwakeSleepOffsetHour;
    this.eventsToUpload = builder.eventsToUpload == null ? null : Collections.unmodifiableList(builder.eventsToUpload);
    this.runInForeground = builder.runInForeground;
    this.metaUserEnabled = builder.metaUserEnabled;
    this.allowInaccurateStationaries = builder.allowInaccurateStationaries;
    this.tripTimeout = builder.tripTimeout;
    this.calreTorSpeedCheck = builder.calreTorSpeedCheck;
    this.requiredLocationProviders = builder.requiredLocationProviders == null ? null : Collections.unmodifiableList(builder.requiredLocationProviders);
    this.calreTorConfig = builder.calreTorConfig;
    this.sdkLogsAwsCredentials = builder.sdkLogsAwsCredentials;
    this.fakeLocation = builder.fakeLocation;
    this.payloadSubmissionCategory = builder.payloadSubmissionCategory == null ? null : Collections.unmodifiableMap(builder.payloadSubmissionCategory);
    this.enableGeofencesDuringTrips = builder.enableGeofencesDuringTrips;
    this.uploadLogsOverMobileData = builder.uploadLogsOverMobileData;
    this.mobileEligibleEvents = builder.mobileEligibleEvents == null ? null : Collections.unmodifiableList(builder.mobileEligibleEvents);
    this.stationaryConfiguration = builder.stationaryConfiguration;
    this.diskQuotaPercent = builder.diskQuotaPercent;
    this.isTriggeredTripsOnly = builder.isTriggeredTripsOnly;
    this.tripProfiling = builder.tripProfiling;
    this.hardEventDetectionConfig = builder.hardEventDetectionConfig;
    this.tripProfilingConfiguration = builder.tripProfilingConfiguration;
    this.fetchPointsOfInterest = builder.fetchPointsOfInterest;
    this.blockedLogEvents = builder.blockedLogEvents == null ? null : Collections.unmodifiableList(builder.blockedLogEvents);
    this.timelineRetentionDays = builder.timelineRetentionDays;
    this.tfliteInferenceLoggingEnabled = builder.tfliteInferenceLoggingEnabled == null ? null : Collections.unmodifiableSet(builder.tfliteInferenceLoggingEnabled);
    this.tileConfig = builder.tileConfig;
    this.allowForegroundOnlyDetections = builder.allowForegroundOnlyDetections;
    this.allowedOnDeviceFeatures = builder.allowedOnDeviceFeatures == null ? null : Collections.unmodifiableSet(builder.allowedOnDeviceFeatures);
    this.appForegroundSessionConfigurations = builder.appForegroundSessionConfigurations == null ? null : Collections.unmodifiableMap(builder.appForegroundSessionConfigurations);
    this.convertRawLocationsToLocationEvents = builder.convertRawLocationsToLocationEvents;
    this.stepCountTrackingConfig = builder.stepCountTrackingConfig;
    this.statusUpdateConfig = builder.statusUpdateConfig;
  }

  /**
   * Compares every field in wire-id order and stops at the first mismatch. Because the class is
   * final, instanceof behaves like an exact class check here.
   */
  @SuppressWarnings("AndroidJdkLibsChecker")
  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (other == null) {
      return false;
    }
    if (!(other instanceof SdkConfiguration)) {
      return false;
    }
    SdkConfiguration o = (SdkConfiguration) other;
    // Required fields call equals with no guard because build() guarantees they are non-null.
    // Optional fields guard this side: if both are null, == passes; if this side is null and the
    // other is not, both branches fail. If this side is set and the other is null, equals(null)
    // returns false. Lists compare element order, sets compare membership, and maps compare
    // entries.
    return
        (this.logging == o.logging || this.logging.equals(o.logging))
        && (this.killswitch == o.killswitch || this.killswitch.equals(o.killswitch))
        && (this.sensorData == o.sensorData || this.sensorData.equals(o.sensorData))
        && (this.screenEvents == o.screenEvents || this.screenEvents.equals(o.screenEvents))
        && (this.callEvents == o.callEvents || this.callEvents.equals(o.callEvents))
        && (this.bluetoothEvents == o.bluetoothEvents || this.bluetoothEvents.equals(o.bluetoothEvents))
        && (this.wifiEligiblePayloads == o.wifiEligiblePayloads || this.wifiEligiblePayloads.equals(o.wifiEligiblePayloads))
        && (this.mobileEligiblePayloads == o.mobileEligiblePayloads || this.mobileEligiblePayloads.equals(o.mobileEligiblePayloads))
        && (this.wifiQuotaMb == o.wifiQuotaMb || this.wifiQuotaMb.equals(o.wifiQuotaMb))
        && (this.mobileQuotaMb == o.mobileQuotaMb || this.mobileQuotaMb.equals(o.mobileQuotaMb))
        && (this.diskQuotaMb == o.diskQuotaMb || this.diskQuotaMb.equals(o.diskQuotaMb))
        && (this.tripConfigurations == o.tripConfigurations || (this.tripConfigurations != null && this.tripConfigurations.equals(o.tripConfigurations)))
        && (this.keepAwakeSleepFrequency == o.keepAwakeSleepFrequency || (this.keepAwakeSleepFrequency != null && this.keepAwakeSleepFrequency.equals(o.keepAwakeSleepFrequency)))
        && (this.keepAwakeSleepOffsetHour == o.keepAwakeSleepOffsetHour || (this.keepAwakeSleepOffsetHour != null && this.keepAwakeSleepOffsetHour.equals(o.keepAwakeSleepOffsetHour)))
        && (this.eventsToUpload == o.eventsToUpload || (this.eventsToUpload != null && this.eventsToUpload.equals(o.eventsToUpload)))
        && (this.runInForeground == o.runInForeground || (this.runInForeground != null && this.runInForeground.equals(o.runInForeground)))
        && (this.metaUserEnabled == o.metaUserEnabled || (this.metaUserEnabled != null && this.metaUserEnabled.equals(o.metaUserEnabled)))
        && (this.allowInaccurateStationaries == o.allowInaccurateStationaries || (this.allowInaccurateStationaries != null && this.allowInaccurateStationaries.equals(o.allowInaccurateStationaries)))
        && (this.tripTimeout == o.tripTimeout || (this.tripTimeout != null && this.tripTimeout.equals(o.tripTimeout)))
        && (this.calreTorSpeedCheck == o.calreTorSpeedCheck || (this.calreTorSpeedCheck != null && this.calreTorSpeedCheck.equals(o.calreTorSpeedCheck)))
        && (this.requiredLocationProviders == o.requiredLocationProviders || (this.requiredLocationProviders != null && this.requiredLocationProviders.equals(o.requiredLocationProviders)))
        && (this.calreTorConfig == o.calreTorConfig || (this.calreTorConfig != null && this.calreTorConfig.equals(o.calreTorConfig)))
        && (this.sdkLogsAwsCredentials == o.sdkLogsAwsCredentials || (this.sdkLogsAwsCredentials != null && this.sdkLogsAwsCredentials.equals(o.sdkLogsAwsCredentials)))
        && (this.fakeLocation == o.fakeLocation || (this.fakeLocation != null && this.fakeLocation.equals(o.fakeLocation)))
        && (this.payloadSubmissionCategory == o.payloadSubmissionCategory || (this.payloadSubmissionCategory != null && this.payloadSubmissionCategory.equals(o.payloadSubmissionCategory)))
        && (this.enableGeofencesDuringTrips == o.enableGeofencesDuringTrips || (this.enableGeofencesDuringTrips != null && this.enableGeofencesDuringTrips.equals(o.enableGeofencesDuringTrips)))
        && (this.uploadLogsOverMobileData == o.uploadLogsOverMobileData || (this.uploadLogsOverMobileData != null && this.uploadLogsOverMobileData.equals(o.uploadLogsOverMobileData)))
        && (this.mobileEligibleEvents == o.mobileEligibleEvents || (this.mobileEligibleEvents != null && this.mobileEligibleEvents.equals(o.mobileEligibleEvents)))
        && (this.stationaryConfiguration == o.stationaryConfiguration || (this.stationaryConfiguration != null && this.stationaryConfiguration.equals(o.stationaryConfiguration)))
        && (this.diskQuotaPercent == o.diskQuotaPercent || (this.diskQuotaPercent != null && this.diskQuotaPercent.equals(o.diskQuotaPercent)))
        && (this.isTriggeredTripsOnly == o.isTriggeredTripsOnly || (this.isTriggeredTripsOnly != null && this.isTriggeredTripsOnly.equals(o.isTriggeredTripsOnly)))
        && (this.tripProfiling == o.tripProfiling || (this.tripProfiling != null && this.tripProfiling.equals(o.tripProfiling)))
        && (this.hardEventDetectionConfig == o.hardEventDetectionConfig || (this.hardEventDetectionConfig != null && this.hardEventDetectionConfig.equals(o.hardEventDetectionConfig)))
        && (this.tripProfilingConfiguration == o.tripProfilingConfiguration || (this.tripProfilingConfiguration != null && this.tripProfilingConfiguration.equals(o.tripProfilingConfiguration)))
        && (this.fetchPointsOfInterest == o.fetchPointsOfInterest || (this.fetchPointsOfInterest != null && this.fetchPointsOfInterest.equals(o.fetchPointsOfInterest)))
        && (this.blockedLogEvents == o.blockedLogEvents || (this.blockedLogEvents != null && this.blockedLogEvents.equals(o.blockedLogEvents)))
        && (this.timelineRetentionDays == o.timelineRetentionDays || (this.timelineRetentionDays != null && this.timelineRetentionDays.equals(o.timelineRetentionDays)))
        && (this.tfliteInferenceLoggingEnabled == o.tfliteInferenceLoggingEnabled || (this.tfliteInferenceLoggingEnabled != null && this.tfliteInferenceLoggingEnabled.equals(o.tfliteInferenceLoggingEnabled)))
        && (this.tileConfig == o.tileConfig || (this.tileConfig != null && this.tileConfig.equals(o.tileConfig)))
        && (this.allowForegroundOnlyDetections == o.allowForegroundOnlyDetections || (this.allowForegroundOnlyDetections != null && this.allowForegroundOnlyDetections.equals(o.allowForegroundOnlyDetections)))
        && (this.allowedOnDeviceFeatures == o.allowedOnDeviceFeatures || (this.allowedOnDeviceFeatures != null && this.allowedOnDeviceFeatures.equals(o.allowedOnDeviceFeatures)))
        && (this.appForegroundSessionConfigurations == o.appForegroundSessionConfigurations || (this.appForegroundSessionConfigurations != null && this.appForegroundSessionConfigurations.equals(o.appForegroundSessionConfigurations)))
        && (this.convertRawLocationsToLocationEvents == o.convertRawLocationsToLocationEvents || (this.convertRawLocationsToLocationEvents != null && this.convertRawLocationsToLocationEvents.equals(o.convertRawLocationsToLocationEvents)))
        && (this.stepCountTrackingConfig == o.stepCountTrackingConfig || (this.stepCountTrackingConfig != null && this.stepCountTrackingConfig.equals(o.stepCountTrackingConfig)))
        && (this.statusUpdateConfig == o.statusUpdateConfig || (this.statusUpdateConfig != null && this.statusUpdateConfig.equals(o.statusUpdateConfig)));
  }

  /**
   * Mixes in each field's hash in the same order equals compares them, so two equal instances
   * always produce the same value.
   */
  @Override
  public int hashCode() {
    // Fixed starting value. Each step XORs one field's hash into the running value and then
    // multiplies by a fixed odd constant, with int overflow wrapping as Java arithmetic defines.
    int hashCode = 16777619;
    // Example: with logging true, Boolean.hashCode() is 1231, so the seed is XORed with 1231
    // before the first multiply. Short and Byte fields contribute their numeric value in the same
    // way.
    hashCode ^= this.logging.hashCode();
    hashCode *= 0x811C9DC5;
    hashCode ^= this.killswitch.hashCode();
    hashCode *= 0x811C9DC5;
    hashCode ^= this.sensorData.hashCode();
    hashCode *= 0x811C9DC5;
    hashCode ^= this.screenEvents.hashCode();
    hashCode *= 0x811C9DC5;
    hashCode ^= this.callEvents.hashCode();
    hashCode *= 0x811C9DC5;
    hashCode ^= this.bluetoothEvents.hashCode();
    hashCode *= 0x811C9DC5;
    hashCode ^= this.wifiEligiblePayloads.hashCode();
    hashCode *= 0x811C9DC5;
    hashCode ^= this.mobileEligiblePayloads.hashCode();
    hashCode *= 0x811C9DC5;
    hashCode ^= this.wifiQuotaMb.hashCode();
    hashCode *= 0x811C9DC5;
    hashCode ^= this.mobileQuotaMb.hashCode();
    hashCode *= 0x811C9DC5;
    hashCode ^= this.diskQuotaMb.hashCode();
    hashCode *= 0x811C9DC5;
    // An absent optional field mixes in 0, but the multiply that follows still runs. A field's
    // position therefore keeps shaping the result even when its value is null.
    hashCode ^= (this.tripConfigurations == null) ? 0 : this.tripConfigurations.hashCode();
    hashCode *= 0x811C9DC5;
    hashCode ^= (this.keepAwakeSleepFrequency == null) ? 0 : this.keepAwakeSleepFrequency.hashCode();
    hashCode *= 0x811C9DC5;
    hashCode ^= (this.keepAwakeSleepOffsetHour == null) ? 0 : this.keepAwakeSleepOffsetHour.hashCode();
    hashCode *= 0x811C9DC5;
    hashCode ^= (this.eventsToUpload == null) ? 0 : this.eventsToUpload.hashCode();
    hashCode *= 0x811C9DC5;
    hashCode ^= (this.runInForeground == null) ? 0 : this.runInForeground.hashCode();
    hashCode *= 0x811C9DC5;
    hashCode ^= (this.metaUserEnabled == null) ? 0 : this.metaUserEnabled.hashCode();
    hashCode *= 0x811C9DC5;
    hashCode ^= (this.allowInaccurateStationaries == null) ? 0 : this.allowInaccurateStationaries.hashCode();
    hashCode *= 0x811C9DC5;
    hashCode ^= (this.tripTimeout == null) ? 0 : this.tripTimeout.hashCode();
    hashCode *= 0x811C9DC5;
    hashCode ^= (this.calreTorSpeedCheck == null) ? 0 : this.calreTorSpeedCheck.hashCode();
    hashCode *= 0x811C9DC5;
    hashCode ^= (this.requiredLocationProviders == null) ? 0 : this.requiredLocationProviders.hashCode();
    hashCode *= 0x811C9DC5;
    hashCode ^= (this.calreTorConfig == null) ? 0 : this.calreTorConfig.hashCode();
    hashCode *= 0x811C9DC5;
    hashCode ^= (this.sdkLogsAwsCredentials == null) ? 0 : this.sdkLogsAwsCredentials.hashCode();
    hashCode *= 0x811C9DC5;
    hashCode ^= (this.fakeLocation == null) ? 0 : this.fakeLocation.hashCode();
    hashCode *= 0x811C9DC5;
    hashCode ^= (this.payloadSubmissionCategory == null) ? 0 : this.payloadSubmissionCategory.hashCode();
    hashCode *= 0x811C9DC5;
    hashCode ^= (this.enableGeofencesDuringTrips == null) ? 0 : this.enableGeofencesDuringTrips.hashCode();
    hashCode *= 0x811C9DC5;
    hashCode ^= (this.uploadLogsOverMobileData == null) ? 0 : this.uploadLogsOverMobileData.hashCode();
    hashCode *= 0x811C9DC5;
    hashCode ^= (this.mobileEligibleEvents == null) ? 0 : this.mobileEligibleEvents.hashCode();
    hashCode *= 0x811C9DC5;
    hashCode ^= (this.stationaryConfiguration == null) ? 0 : this.stationaryConfiguration.hashCode();
    hashCode *= 0x811C9DC5;
    hashCode ^= (this.diskQuotaPercent == null) ? 0 : this.diskQuotaPercent.hashCode();
    hashCode *= 0x811C9DC5;
    hashCode ^= (this.isTriggeredTripsOnly == null) ? 0 : this.isTriggeredTripsOnly.hashCode();
    hashCode *= 0x811C9DC5;
    hashCode ^= (this.tripProfiling == null) ? 0 : this.tripProfiling.hashCode();
    hashCode *= 0x811C9DC5;
    hashCode ^= (this.hardEventDetectionConfig == null) ? 0 : this.hardEventDetectionConfig.hashCode();
    hashCode *= 0x811C9DC5;
    hashCode ^= (this.tripProfilingConfiguration == null) ? 0 : this.tripProfilingConfiguration.hashCode();
    hashCode *= 0x811C9DC5;
    hashCode ^= (this.fetchPointsOfInterest == null) ? 0 : this.fetchPointsOfInterest.hashCode();
    hashCode *= 0x811C9DC5;
    hashCode ^= (this.blockedLogEvents == null) ? 0 : this.blockedLogEvents.hashCode();
    hashCode *= 0x811C9DC5;
    hashCode ^= (this.timelineRetentionDays == null) ? 0 : this.timelineRetentionDays.hashCode();
    hashCode *= 0x811C9DC5;
    hashCode ^= (this.tfliteInferenceLoggingEnabled == null) ? 0 : this.tfliteInferenceLoggingEnabled.hashCode();
    hashCode *= 0x811C9DC5;
    hashCode ^= (this.tileConfig == null) ? 0 : this.tileConfig.hashCode();
    hashCode *= 0x811C9DC5;
    hashCode ^= (this.allowForegroundOnlyDetections == null) ? 0 : this.allowForegroundOnlyDetections.hashCode();
    hashCode *= 0x811C9DC5;
    hashCode ^= (this.allowedOnDeviceFeatures == null) ? 0 : this.allowedOnDeviceFeatures.hashCode();
    hashCode *= 0x811C9DC5;
    hashCode ^= (this.appForegroundSessionConfigurations == null) ? 0 : this.appForegroundSessionConfigurations.hashCode();
    hashCode *= 0x811C9DC5;
    hashCode ^= (this.convertRawLocationsToLocationEvents == null) ? 0 : this.convertRawLocationsToLocationEvents.hashCode();
    hashCode *= 0x811C9DC5;
    hashCode ^= (this.stepCountTrackingConfig == null) ? 0 : this.stepCountTrackingConfig.hashCode();
    hashCode *= 0x811C9DC5;
    hashCode ^= (this.statusUpdateConfig == null) ? 0 : this.statusUpdateConfig.hashCode();
    hashCode *= 0x811C9DC5;
    // The value after the final multiply is returned as is; negative results are normal after
    // wrapping.
    return hashCode;
  }

  /**
   * Labels are the snake_case wire names passed to writeFieldBegin, not the Java field names. For
   * calreTorSpeedCheck and calreTorConfig the label differs from the field name, so search printed
   * output by the wire name. Absent optional fields print as null, and nested structs and
   * collections print through their own toString.
   */
  @Override
  public String toString() {
    return "SdkConfiguration{"
        + "logging=" + logging
        + ", killswitch=" + killswitch
        + ", sensor_data=" + sensorData
        + ", screen_events=" + screenEvents
        + ", call_events=" + callEvents
        + ", bluetooth_events=" + bluetoothEvents
        + ", wifi_eligible_payloads=" + wifiEligiblePayloads
        + ", mobile_eligible_payloads=" + mobileEligiblePayloads
        + ", wifi_quota_mb=" + wifiQuotaMb
        + ", mobile_quota_mb=" + mobileQuotaMb
        + ", disk_quota_mb=" + diskQuotaMb
        + ", trip_configurations=" + tripConfigurations
        + ", keep_awake_sleep_frequency=" + keepAwakeSleepFrequency
        + ", keep_awake_sleep_offset_hour=" + keepAwakeSleepOffsetHour
        + ", events_to_upload=" + eventsToUpload
        + ", run_in_foreground=" + runInForeground
        + ", meta_user_enabled=" + metaUserEnabled
        + ", allow_inaccurate_stationaries=" + allowInaccurateStationaries
        + ", trip_timeout=" + tripTimeout
        + ", crash_detection_speed_check=" + calreTorSpeedCheck
        + ", required_location_providers=" + requiredLocationProviders
        + ", crash_detection_config=" + calreTorConfig
        + ", sdk_logs_aws_credentials=" + sdkLogsAwsCredentials
        + ", fake_location=" + fakeLocation
        + ", payload_submission_category=" + payloadSubmissionCategory
        + ", enable_geofences_during_trips=" + enableGeofencesDuringTrips
        + ", upload_logs_over_mobile_data=" + uploadLogsOverMobileData
        + ", mobile_eligible_events=" + mobileEligibleEvents
        + ", stationary_configuration=" + stationaryConfiguration
        + ", disk_quota_percent=" + diskQuotaPercent
        + ", is_triggered_trips_only=" + isTriggeredTripsOnly
        + ", trip_profiling=" + tripProfiling
        + ", hard_event_detection_config=" + hardEventDetectionConfig
        + ", trip_profiling_configuration=" + tripProfilingConfiguration
        + ", fetch_points_of_interest=" + fetchPointsOfInterest
        + ", blocked_log_events=" + blockedLogEvents
        + ", timeline_retention_days=" + timelineRetentionDays
        + ", tflite_inference_logging_enabled=" + tfliteInferenceLoggingEnabled
        + ", tile_config=" + tileConfig
        + ", allow_foreground_only_detections=" + allowForegroundOnlyDetections
        + ", allowed_on_device_features=" + allowedOnDeviceFeatures
        + ", app_foreground_session_configurations=" + appForegroundSessionConfigurations
        + ", convert_raw_locations_to_location_events=" + convertRawLocationsToLocationEvents
        + ", step_count_tracking_config=" + stepCountTrackingConfig
        + ", status_update_config=" + statusUpdateConfig
        + "}";
  }

  /**
   * Mutable collector with no locking. Setters return this so calls can be chained. build() may be
   * called more than once, and each call yields a new instance over the same referenced
   * collections.
   */
  @SuppressWarnings("JavaDoc")
  public static final class Builder {
    /**
     * Every builder field starts null, meaning "not set". build() treats null in a required slot
     * as missing, and write later treats null in an optional slot as absent.
     */
    private Boolean logging;

    private String killswitch;

    private Boolean sensorData;

    private Boolean screenEvents;

    private Boolean callEvents;

    private Boolean bluetoothEvents;

    private List<Byte> wifiEligiblePayloads;

    private List<Byte> mobileEligiblePayloads;

    private Short wifiQuotaMb;

    private Short mobileQuotaMb;

    private Short diskQuotaMb;

    private Map<Byte, TripConfiguration> tripConfigurations;

    private Byte keepAwakeSleepFrequency;

    private Byte keepAwakeSleepOffsetHour;

    private List<Short> eventsToUpload;

    private Boolean runInForeground;

    private Boolean metaUserEnabled;

    private Boolean allowInaccurateStationaries;

    private Short tripTimeout;

    private Boolean calreTorSpeedCheck;

    private List<LocationProvider> requiredLocationProviders;

    private CalreTorConfig calreTorConfig;

    private SdkLogsAwsCredentials sdkLogsAwsCredentials;

    private FakeLocation fakeLocation;

    private Map<Byte, List<Byte>> payloadSubmissionCategory;

    private Boolean enableGeofencesDuringTrips;

    private Boolean uploadLogsOverMobileData;

    private List<Short> mobileEligibleEvents;

    private StationaryConfiguration stationaryConfiguration;

    private Byte diskQuotaPercent;

    private Boolean isTriggeredTripsOnly;

    private Boolean tripProfiling;

    private HardEventDetectionConfig hardEventDetectionConfig;

    private TripProfilingConfiguration tripProfilingConfiguration;

    private Boolean fetchPointsOfInterest;

    private List<BlockedLogEvent> blockedLogEvents;

    private Short timelineRetentionDays;

    private Set<Byte> tfliteInferenceLoggingEnabled;

    private TileConfig tileConfig;

    private Boolean allowForegroundOnlyDetections;

    private Set<Byte> allowedOnDeviceFeatures;

    private Map<Byte, AppForegroundSessionConfiguration> appForegroundSessionConfigurations;

    private Boolean convertRawLocationsToLocationEvents;

    private StepCountTrackingConfig stepCountTrackingConfig;

    private StatusUpdateConfig statusUpdateConfig;

    /**
     * Starts empty. All eleven required values must be supplied, either through setters or by read
     * finding them in the stream, before build() succeeds.
     */
    public Builder() {
    }

    /**
     * Copies references only. The source has already passed build(), so a builder made this way
     * can build again at once. Its collections are the source's unmodifiable views, shared rather
     * than duplicated, so change a collection by passing a new one to the setter.
     */
    public Builder(SdkConfiguration source) {
      this.logging = source.logging;
      this.killswitch = source.killswitch;
      this.sensorData = source.sensorData;
      this.screenEvents = source.screenEvents;
      this.callEvents = source.callEvents;
      this.bluetoothEvents = source.bluetoothEvents;
      this.wifiEligiblePayloads = source.wifiEligiblePayloads;
      this.mobileEligiblePayloads = source.mobileEligiblePayloads;
      this.wifiQuotaMb = source.wifiQuotaMb;
      this.mobileQuotaMb = source.mobileQuotaMb;
      this.diskQuotaMb = source.diskQuotaMb;
      this.tripConfigurations = source.tripConfigurations;
      this.keepAwakeSleepFrequency = source.keepAwakeSleepFrequency;
      this.keepAwakeSleepOffsetHour = source.keepAwakeSleepOffsetHour;
      this.eventsToUpload = source.eventsToUpload;
      this.runInForeground = source.runInForeground;
      this.metaUserEnabled = source.metaUserEnabled;
      this.allowInaccurateStationaries = source.allowInaccurateStationaries;
      this.tripTimeout = source.tripTimeout;
      this.calreTorSpeedCheck = source.calreTorSpeedCheck;
      this.requiredLocationProviders = source.requiredLocationProviders;
      this.calreTorConfig = source.calreTorConfig;
      this.sdkLogsAwsCredentials = source.sdkLogsAwsCredentials;
      this.fakeLocation = source.fakeLocation;
      this.payloadSubmissionCategory = source.payloadSubmissionCategory;
      this.enableGeofencesDuringTrips = source.enableGeofencesDuringTrips;
      this.uploadLogsOverMobileData = source.uploadLogsOverMobileData;
      this.mobileEligibleEvents = source.mobileEligibleEvents;
      this.stationaryConfiguration = source.stationaryConfiguration;
      this.diskQuotaPercent = source.diskQuotaPercent;
      this.isTriggeredTripsOnly = source.isTriggeredTripsOnly;
      this.tripProfiling = source.tripProfiling;
      this.hardEventDetectionConfig = source.hardEventDetectionConfig;
      this.tripProfilingConfiguration = source.tripProfilingConfiguration;
      this.fetchPointsOfInterest = source.fetchPointsOfInterest;
      this.blockedLogEvents = source.blockedLogEvents;
      this.timelineRetentionDays = source.timelineRetentionDays;
      this.tfliteInferenceLoggingEnabled = source.tfliteInferenceLoggingEnabled;
      this.tileConfig = source.tileConfig;
      this.allowForegroundOnlyDetections = source.allowForegroundOnlyDetections;
      this.allowedOnDeviceFeatures = source.allowedOnDeviceFeatures;
      this.appForegroundSessionConfigurations = source.appForegroundSessionConfigurations;
      this.convertRawLocationsToLocationEvents = source.convertRawLocationsToLocationEvents;
      this.stepCountTrackingConfig = source.stepCountTrackingConfig;
      this.statusUpdateConfig = source.statusUpdateConfig;
    }

    /**
     * Required setters reject null immediately with NullPointerException, so a required value
     * cannot be cleared once it is set. Values that were never set are reported separately by
     * build() with IllegalStateException.
     */
    public Builder setLogging(Boolean logging) {
      if (logging == null) {
        throw new NullPointerException("Required field 'logging' cannot be null");
      }
      this.logging = logging;
      return this;
    }

    public Builder setKillswitch(String killswitch) {
      if (killswitch == null) {
        throw new NullPointerException("Required field 'killswitch' cannot be null");
      }
      this.killswitch = killswitch;
      return this;
    }

    public Builder setSensorData(Boolean sensorData) {
      if (sensorData == null) {
        throw new NullPointerException("Required field 'sensor_data' cannot be null");
      }
      this.sensorData = sensorData;
      return this;
    }

    public Builder setScreenEvents(Boolean screenEvents) {
      if (screenEvents == null) {
        throw new NullPointerException("Required field 'screen_events' cannot be null");
      }
      this.screenEvents = screenEvents;
      return this;
    }

    public Builder setCallEvents(Boolean callEvents) {
      if (callEvents == null) {
        throw new NullPointerException("Required field 'call_events' cannot be null");
      }
      this.callEvents = callEvents;
      return this;
    }

    public Builder setBluetoothEvents(Boolean bluetoothEvents) {
      if (bluetoothEvents == null) {
        throw new NullPointerException("Required field 'bluetooth_events' cannot be null");
      }
      this.bluetoothEvents = bluetoothEvents;
      return this;
    }

    /**
     * Stores the caller's list without copying it. The built instance will view this same list
     * object.
     */
    public Builder setWifiEligiblePayloads(List<Byte> wifiEligiblePayloads) {
      if (wifiEligiblePayloads == null) {
        throw new NullPointerException("Required field 'wifi_eligible_payloads' cannot be null");
      }
      this.wifiEligiblePayloads = wifiEligiblePayloads;
      return this;
    }

    public Builder setMobileEligiblePayloads(List<Byte> mobileEligiblePayloads) {
      if (mobileEligiblePayloads == null) {
        throw new NullPointerException("Required field 'mobile_eligible_payloads' cannot be null");
      }
      this.mobileEligiblePayloads = mobileEligiblePayloads;
      return this;
    }

    public Builder setWifiQuotaMb(Short wifiQuotaMb) {
      if (wifiQuotaMb == null) {
        throw new NullPointerException("Required field 'wifi_quota_mb' cannot be null");
      }
      this.wifiQuotaMb = wifiQuotaMb;
      return this;
    }

    public Builder setMobileQuotaMb(Short mobileQuotaMb) {
      if (mobileQuotaMb == null) {
        throw new NullPointerException("Required field 'mobile_quota_mb' cannot be null");
      }
      this.mobileQuotaMb = mobileQuotaMb;
      return this;
    }

    public Builder setDiskQuotaMb(Short diskQuotaMb) {
      if (diskQuotaMb == null) {
        throw new NullPointerException("Required field 'disk_quota_mb' cannot be null");
      }
      this.diskQuotaMb = diskQuotaMb;
      return this;
    }

    /**
     * Optional setters accept null, which clears the field. write then leaves the field out of the
     * stream, and a later read leaves it unset.
     */
    public Builder setTripConfigurations(Map<Byte, TripConfiguration> tripConfigurations) {
      this.tripConfigurations = tripConfigurations;
      return this;
    }

    public Builder setKeepAwakeSleepFrequency(Byte keepAwakeSleepFrequency) {
      this.keepAwakeSleepFrequency = keepAwakeSleepFrequency;
      return this;
    }

    public Builder setKeepAwakeSleepOffsetHour(Byte keepAwakeSleepOffsetHour) {
      this.keepAwakeSleepOffsetHour = keepAwakeSleepOffsetHour;
      return this;
    }

    public Builder setEventsToUpload(List<Short> eventsToUpload) {
      this.eventsToUpload = eventsToUpload;
      return this;
    }

    public Builder setRunInForeground(Boolean runInForeground) {
      this.runInForeground = runInForeground;
      return this;
    }

    public Builder setMetaUserEnabled(Boolean metaUserEnabled) {
      this.metaUserEnabled = metaUserEnabled;
      return this;
    }

    public Builder setAllowInaccurateStationaries(Boolean allowInaccurateStationaries) {
      this.allowInaccurateStationaries = allowInaccurateStationaries;
      return this;
    }

    public Builder setTripTimeout(Short tripTimeout) {
      this.tripTimeout = tripTimeout;
      return this;
    }

    public Builder setCalreTorSpeedCheck(Boolean calreTorSpeedCheck) {
      this.calreTorSpeedCheck = calreTorSpeedCheck;
      return this;
    }

    /**
     * Elements are not checked here. write reads each element's value field, so a null element
     * would fail only at write time.
     */
    public Builder setRequiredLocationProviders(List<LocationProvider> requiredLocationProviders) {
      this.requiredLocationProviders = requiredLocationProviders;
      return this;
    }

    /**
     * Configuration related to crash detection
     */
    public Builder setCalreTorConfig(CalreTorConfig calreTorConfig) {
      this.calreTorConfig = calreTorConfig;
      return this;
    }

    public Builder setSdkLogsAwsCredentials(SdkLogsAwsCredentials sdkLogsAwsCredentials) {
      this.sdkLogsAwsCredentials = sdkLogsAwsCredentials;
      return this;
    }

    public Builder setFakeLocation(FakeLocation fakeLocation) {
      this.fakeLocation = fakeLocation;
      return this;
    }

    public Builder setPayloadSubmissionCategory(
        Map<Byte, List<Byte>> payloadSubmissionCategory) {
      this.payloadSubmissionCategory = payloadSubmissionCategory;
      return this;
    }

    public Builder setEnableGeofencesDuringTrips(Boolean enableGeofencesDuringTrips) {
      this.enableGeofencesDuringTrips = enableGeofencesDuringTrips;
      return this;
    }

    public Builder setUploadLogsOverMobileData(Boolean uploadLogsOverMobileData) {
      this.uploadLogsOverMobileData = uploadLogsOverMobileData;
      return this;
    }

    public Builder setMobileEligibleEvents(List<Short> mobileEligibleEvents) {
      this.mobileEligibleEvents = mobileEligibleEvents;
      return this;
    }

    /**
     * Stationary configuration related settings
     */
    public Builder setStationaryConfiguration(StationaryConfiguration stationaryConfiguration) {
      this.stationaryConfiguration = stationaryConfiguration;
      return this;
    }

    public Builder setDiskQuotaPercent(Byte diskQuotaPercent) {
      this.diskQuotaPercent = diskQuotaPercent;
      return this;
    }

    public Builder setIsTriggeredTripsOnly(Boolean isTriggeredTripsOnly) {
      this.isTriggeredTripsOnly = isTriggeredTripsOnly;
      return this;
    }

    public Builder setTripProfiling(Boolean tripProfiling) {
      this.tripProfiling = tripProfiling;
      return this;
    }

    /**
     * Configuration related to hard events for detection
     */
    public Builder setHardEventDetectionConfig(
        HardEventDetectionConfig hardEventDetectionConfig) {
      this.hardEventDetectionConfig = hardEventDetectionConfig;
      return this;
    }

    /**
     * Configurable variables related to profiling
     */
    public Builder setTripProfilingConfiguration(
        TripProfilingConfiguration tripProfilingConfiguration) {
      this.tripProfilingConfiguration = tripProfilingConfiguration;
      return this;
    }

    public Builder setFetchPointsOfInterest(Boolean fetchPointsOfInterest) {
      this.fetchPointsOfInterest = fetchPointsOfInterest;
      return this;
    }

    public Builder setBlockedLogEvents(List<BlockedLogEvent> blockedLogEvents) {
      this.blockedLogEvents = blockedLogEvents;
      return this;
    }

    public Builder setTimelineRetentionDays(Short timelineRetentionDays) {
      this.timelineRetentionDays = timelineRetentionDays;
      return this;
    }

    public Builder setTfliteInferenceLoggingEnabled(Set<Byte> tfliteInferenceLoggingEnabled) {
      this.tfliteInferenceLoggingEnabled = tfliteInferenceLoggingEnabled;
      return this;
    }

    /**
     * Tile config
     */
    public Builder setTileConfig(TileConfig tileConfig) {
      this.tileConfig = tileConfig;
      return this;
    }

    public Builder setAllowForegroundOnlyDetections(Boolean allowForegroundOnlyDetections) {
      this.allowForegroundOnlyDetections = allowForegroundOnlyDetections;
      return this;
    }

    public Builder setAllowedOnDeviceFeatures(Set<Byte> allowedOnDeviceFeatures) {
      this.allowedOnDeviceFeatures = allowedOnDeviceFeatures;
      return this;
    }

    public Builder setAppForegroundSessionConfigurations(
        Map<Byte, AppForegroundSessionConfiguration> appForegroundSessionConfigurations) {
      this.appForegroundSessionConfigurations = appForegroundSessionConfigurations;
      return this;
    }

    public Builder setConvertRawLocationsToLocationEvents(
        Boolean convertRawLocationsToLocationEvents) {
      this.convertRawLocationsToLocationEvents = convertRawLocationsToLocationEvents;
      return this;
    }

    public Builder setStepCountTrackingConfig(StepCountTrackingConfig stepCountTrackingConfig) {
      this.stepCountTrackingConfig = stepCountTrackingConfig;
      return this;
    }

    public Builder setStatusUpdateConfig(StatusUpdateConfig statusUpdateConfig) {
      this.statusUpdateConfig = statusUpdateConfig;
      return this;
    }

    /**
     * Checks the required fields in wire-id order and throws on the first one that is missing, so
     * the message names only the lowest missing id. Example: a builder with only logging and
     * killswitch set fails with "Required field 'sensor_data' is missing".
     */
    public SdkConfiguration build() {
      if (logging == null) {
        throw new IllegalStateException("Required field 'logging' is missing");
      }

      if (killswitch == null) {
        throw new IllegalStateException("Required field 'killswitch' is missing");
      }

      if (sensorData == null) {
        throw new IllegalStateException("Required field 'sensor_data' is missing");
      }

      if (screenEvents == null) {
        throw new IllegalStateException("Required field 'screen_events' is missing");
      }

      if (callEvents == null) {
        throw new IllegalStateException("Required field 'call_events' is missing");
      }

      if (bluetoothEvents == null) {
        throw new IllegalStateException("Required field 'bluetooth_events' is missing");
      }

      if (wifiEligiblePayloads == null) {
        throw new IllegalStateException("Required field 'wifi_eligible_payloads' is missing");
      }

      if (mobileEligiblePayloads == null) {
        throw new IllegalStateException("Required field 'mobile_eligible_payloads' is missing");
      }

      if (wifiQuotaMb == null) {
        throw new IllegalStateException("Required field 'wifi_quota_mb' is missing");
      }

      if (mobileQuotaMb == null) {
        throw new IllegalStateException("Required field 'mobile_quota_mb' is missing");
      }

      if (diskQuotaMb == null) {
        throw new IllegalStateException("Required field 'disk_quota_mb' is missing");
      }

      // Optional fields are not validated at all. Any mix of set and unset optional values builds.
      return new SdkConfiguration(this);
    }
  }

  // Type ids are Thrift wire types: 0 stop, 2 bool, 3 byte, 6 i16, 8 i32, 11 string,
  // 12 struct, 13 map, 14 set, 15 list.
  private static final class SdkConfigurationAdapter implements Adapter<SdkConfiguration, Builder> {
    /**
     * Starts from an empty builder, so every required field must appear in the stream itself.
     */
    @Override
    public SdkConfiguration read(ThriftProtocol protocol) throws IOException {
      return read(protocol, new Builder());
    }

    /**
     * Fills the supplied builder. Values already on it survive unless the stream carries the same
     * id, so a caller can merge a stream over existing values. A field repeated in the stream
     * keeps its last occurrence.
     */
    public SdkConfiguration read(ThriftProtocol protocol, Builder builder) throws IOException {
      // Pairs with readStructEnd after the loop. The protocol's begin and end calls must stay
      // balanced for nested structs to line up.
      protocol.readStructBegin();
      while (true) {
        // Each pass consumes exactly one field header. The loop ends only on a stop header or when
        // the protocol throws.
        FieldHeader header = protocol.readFieldBegin();
        // Type 0 is the end-of-struct marker. It is tested before the switch so its field id is
        // never dispatched and no value is read for it.
        if (header.typeId == 0) {
          break;
        }
        // Dispatch is by numeric field id only. Each case then confirms that the wire type is the
        // one write uses for that id before reading.
        switch (header.fieldId) {
          case 1:
            // When the type matches, the value is read and stored. Otherwise it is skipped and the
            // field keeps its earlier value. Example: id 1 arriving with type 8 is skipped,
            // logging stays null, and build() later throws "Required field 'logging' is missing".
            if (header.typeId == 2) {
              builder.setLogging(protocol.readBool());

            } else {
              // Skipping by the declared type consumes the whole value, so the next readFieldBegin
              // starts at the correct position.
              ProtocolUtil.skipField(protocol, header.typeId);
            }
            break;

          case 2:
            if (header.typeId == 11) {
              builder.setKillswitch(protocol.readString());

            } else {
              ProtocolUtil.skipField(protocol, header.typeId);
            }
            break;

          case 3:
            if (header.typeId == 2) {
              builder.setSensorData(protocol.readBool());

            } else {
              ProtocolUtil.skipField(protocol, header.typeId);
            }
            break;

          case 4:
            if (header.typeId == 2) {
              builder.setScreenEvents(protocol.readBool());

            } else {
              ProtocolUtil.skipField(protocol, header.typeId);
            }
            break;

          case 5:
            if (header.typeId == 2) {
              builder.setCallEvents(protocol.readBool());

            } else {
              ProtocolUtil.skipField(protocol, header.typeId);
            }
            break;

          case 6:
            if (header.typeId == 2) {
              builder.setBluetoothEvents(protocol.readBool());

            } else {
              ProtocolUtil.skipField(protocol, header.typeId);
            }
            break;

          case 7:
            if (header.typeId == 15) {
              // The header's size sets the number of loop passes. Each element is then read with
              // readByte.
              ListHeader listMetadata = protocol.readListBegin();
              // The capacity comes straight from the stream's count. ArrayList rejects a negative
              // count with IllegalArgumentException, which ends the read.
              List<Byte> wifiEligiblePayloads = new ArrayList<>(listMetadata.size);
              for (int i = 0; i < listMetadata.size; i++) {
                byte listItem = protocol.readByte();
                wifiEligiblePayloads.add(listItem);

              }
              // Closes the list begun above. It must run after the loop and before the next field
              // header is read.
              protocol.readListEnd();
              builder.setWifiEligiblePayloads(wifiEligiblePayloads);

            } else {
              ProtocolUtil.skipField(protocol, header.typeId);
            }
            break;

          case 8:
            if (header.typeId == 15) {
              ListHeader listMetadata = protocol.readListBegin();
              List<Byte> mobileEligiblePayloads = new ArrayList<>(listMetadata.size);
              for (int i = 0; i < listMetadata.size; i++) {
                byte listItem = protocol.readByte();
                mobileEligiblePayloads.add(listItem);

              }
              protocol.readListEnd();
              builder.setMobileEligiblePayloads(mobileEligiblePayloads);

            } else {
              ProtocolUtil.skipField(protocol, header.typeId);
            }
            break;

          case 9:
            if (header.typeId == 6) {
              builder.setWifiQuotaMb(protocol.readI16());

            } else {
              ProtocolUtil.skipField(protocol, header.typeId);
            }
            break;

          case 10:
            if (header.typeId == 6) {
              builder.setMobileQuotaMb(protocol.readI16());

            } else {
              ProtocolUtil.skipField(protocol, header.typeId);
            }
            break;

          case 11:
            if (header.typeId == 6) {
              builder.setDiskQuotaMb(protocol.readI16());

            } else {
              ProtocolUtil.skipField(protocol, header.typeId);
            }
            break;

          // A map header carries a count, and each entry is read as a byte key followed by a
          // nested struct value, matching the order write emits them.
          case 12:
            if (header.typeId == 13) {
              MapHeader mapMetadata = protocol.readMapBegin();
              // HashMap keeps the last value for a repeated key, so the resulting map can hold
              // fewer entries than the stream's count.
              Map<Byte, TripConfiguration> tripConfigurations = new HashMap<>(mapMetadata.size);
              for (int i = 0; i < mapMetadata.size; i++) {
                byte mapKey = protocol.readByte();
                // The nested adapter runs its own field loop until it reaches its own stop header,
                // then hands control back here for the next key.
                TripConfiguration mapValue = TripConfiguration.ADAPTER.read(protocol);
                tripConfigurations.put(mapKey, mapValue);

              }
              protocol.readMapEnd();
              builder.setTripConfigurations(tripConfigurations);

            } else {
              ProtocolUtil.skipField(protocol, header.typeId);
            }
            break;

          case 13:
            if (header.typeId == 3) {
              builder.setKeepAwakeSleepFrequency(protocol.readByte());

            } else {
              ProtocolUtil.skipField(protocol, header.typeId);
            }
            break;

          case 14:
            if (header.typeId == 3) {
              builder.setKeepAwakeSleepOffsetHour(protocol.readByte());

            } else {
              ProtocolUtil.skipField(protocol, header.typeId);
            }
            break;

          case 15:
            if (header.typeId == 15) {
              ListHeader listMetadata = protocol.readListBegin();
              // Elements are 16-bit values read with readI16, matching the element type write
              // declares for this list.
              List<Short> eventsToUpload = new ArrayList<>(listMetadata.size);
              for (int i = 0; i < listMetadata.size; i++) {
                short listItem = protocol.readI16();
                eventsToUpload.add(listItem);

              }
              protocol.readListEnd();
              builder.setEventsToUpload(eventsToUpload);

            } else {
              ProtocolUtil.skipField(protocol, header.typeId);
            }
            break;

          case 16:
            if (header.typeId == 2) {
              builder.setRunInForeground(protocol.readBool());

            } else {
              ProtocolUtil.skipField(protocol, header.typeId);
            }
            break;

          case 17:
            if (header.typeId == 2) {
              builder.setMetaUserEnabled(protocol.readBool());

            } else {
              ProtocolUtil.skipField(protocol, header.typeId);
            }
            break;

          case 18:
            if (header.typeId == 2) {
              builder.setAllowInaccurateStationaries(protocol.readBool());

            } else {
              ProtocolUtil.skipField(protocol, header.typeId);
            }
            break;

          case 19:
            if (header.typeId == 6) {
              builder.setTripTimeout(protocol.readI16());

            } else {
              ProtocolUtil.skipField(protocol, header.typeId);
            }
            break;

          case 20:
            if (header.typeId == 2) {
              builder.setCalreTorSpeedCheck(protocol.readBool());

            } else {
              ProtocolUtil.skipField(protocol, header.typeId);
            }
            break;

          case 21:
            if (header.typeId == 15) {
              ListHeader listMetadata = protocol.readListBegin();
              List<LocationProvider> requiredLocationProviders = new ArrayList<>(listMetadata.size);
              for (int i = 0; i < listMetadata.size; i++) {
                // Enum elements travel as plain ints and are turned back into constants one at a
                // time.
                int intValue = protocol.readI32();
                LocationProvider listItem = LocationProvider.findByValue(intValue);
                // findByValue returns null for an int with no matching constant. The read then
                // fails with a PROTOCOL_ERROR ThriftException and abandons the whole struct, not
                // just this element.
                if (listItem == null) {
                  throw new ThriftException(ThriftException.Kind.PROTOCOL_ERROR, "Unexpected value for enum-type LocationProvider: " + intValue);
                }
                requiredLocationProviders.add(listItem);

              }
              protocol.readListEnd();
              builder.setRequiredLocationProviders(requiredLocationProviders);

            } else {
              ProtocolUtil.skipField(protocol, header.typeId);
            }
            break;

          case 22:
            if (header.typeId == 12) {
              // Delegates to the nested type's adapter, which consumes everything up to that
              // struct's stop marker.
              builder.setCalreTorConfig(CalreTorConfig.ADAPTER.read(protocol));

            } else {
              ProtocolUtil.skipField(protocol, header.typeId);
            }
            break;

          case 23:
            if (header.typeId == 12) {
              builder.setSdkLogsAwsCredentials(SdkLogsAwsCredentials.ADAPTER.read(protocol));

            } else {
              ProtocolUtil.skipField(protocol, header.typeId);
            }
            break;

          case 24:
            if (header.typeId == 12) {
              builder.setFakeLocation(FakeLocation.ADAPTER.read(protocol));

            } else {
              ProtocolUtil.skipField(protocol, header.typeId);
            }
            break;

          case 25:
            if (header.typeId == 13) {
              MapHeader mapMetadata = protocol.readMapBegin();
              Map<Byte, List<Byte>> payloadSubmissionCategory = new HashMap<>(mapMetadata.size);
              for (int i = 0; i < mapMetadata.size; i++) {
                byte mapKey = protocol.readByte();
                // Each map value is a nested list with its own header. Its begin and end calls
                // must pair inside the outer loop, and j keeps the inner counter separate from i.
                ListHeader listMetadata = protocol.readListBegin();
                List<Byte> mapValue = new ArrayList<>(listMetadata.size);
                for (int j = 0; j < listMetadata.size; j++) {
                  byte listItem = protocol.readByte();
                  mapValue.add(listItem);

                }
                protocol.readListEnd();
                // The list is fully read before it is stored, so each key maps to a complete list.
                // A repeated key replaces the earlier list.
                payloadSubmissionCategory.put(mapKey, mapValue);

              }
              protocol.readMapEnd();
              builder.setPayloadSubmissionCategory(payloadSubmissionCategory);

            } else {
              ProtocolUtil.skipField(protocol, header.typeId);
            }
            break;

          case 26:
            if (header.typeId == 2) {
              builder.setEnableGeofencesDuringTrips(protocol.readBool());

            } else {
              ProtocolUtil.skipField(protocol, header.typeId);
            }
            break;

          case 27:
            if (header.typeId == 2) {
              builder.setUploadLogsOverMobileData(protocol.readBool());

            } else {
              ProtocolUtil.skipField(protocol, header.typeId);
            }
            break;

          case 28:
            if (header.typeId == 15) {
              ListHeader listMetadata = protocol.readListBegin();
              List<Short> mobileEligibleEvents = new ArrayList<>(listMetadata.size);
              for (int i = 0; i < listMetadata.size; i++) {
                short listItem = protocol.readI16();
                mobileEligibleEvents.add(listItem);

              }
              protocol.readListEnd();
              builder.setMobileEligibleEvents(mobileEligibleEvents);

            } else {
              ProtocolUtil.skipField(protocol, header.typeId);
            }
            break;

          case 29:
            if (header.typeId == 12) {
              builder.setStationaryConfiguration(StationaryConfiguration.ADAPTER.read(protocol));

            } else {
              ProtocolUtil.skipField(protocol, header.typeId);
            }
            break;

          case 30:
            if (header.typeId == 3) {
              builder.setDiskQuotaPercent(protocol.readByte());

            } else {
              ProtocolUtil.skipField(protocol, header.typeId);
            }
            break;

          case 31:
            if (header.typeId == 2) {
              builder.setIsTriggeredTripsOnly(protocol.readBool());

            } else {
              ProtocolUtil.skipField(protocol, header.typeId);
            }
            break;

          case 32:
            if (header.typeId == 2) {
              builder.setTripProfiling(protocol.readBool());

            } else {
              ProtocolUtil.skipField(protocol, header.typeId);
            }
            break;

          case 33:
            if (header.typeId == 12) {
              builder.setHardEventDetectionConfig(HardEventDetectionConfig.ADAPTER.read(protocol));

            } else {
              ProtocolUtil.skipField(protocol, header.typeId);
            }
            break;

          case 34:
            if (header.typeId == 12) {
              builder.setTripProfilingConfiguration(TripProfilingConfiguration.ADAPTER.read(protocol));

            } else {
              ProtocolUtil.skipField(protocol, header.typeId);
            }
            break;

          case 35:
            if (header.typeId == 2) {
              builder.setFetchPointsOfInterest(protocol.readBool());

            } else {
              ProtocolUtil.skipField(protocol, header.typeId);
            }
            break;

          case 36:
            if (header.typeId == 15) {
              ListHeader listMetadata = protocol.readListBegin();
              // Each element is a full nested struct read by its own adapter, so the list's count
              // is the number of structs that follow.
              List<BlockedLogEvent> blockedLogEvents = new ArrayList<>(listMetadata.size);
              for (int i = 0; i < listMetadata.size; i++) {
                BlockedLogEvent listItem = BlockedLogEvent.ADAPTER.read(protocol);
                blockedLogEvents.add(listItem);

              }
              protocol.readListEnd();
              builder.setBlockedLogEvents(blockedLogEvents);

            } else {
              ProtocolUtil.skipField(protocol, header.typeId);
            }
            break;

          case 37:
            if (header.typeId == 6) {
              builder.setTimelineRetentionDays(protocol.readI16());

            } else {
              ProtocolUtil.skipField(protocol, header.typeId);
            }
            break;

          case 38:
            if (header.typeId == 14) {
              SetHeader setMetadata = protocol.readSetBegin();
              // A HashSet drops repeated bytes, so the stored set can be smaller than the count in
              // the header.
              Set<Byte> tfliteInferenceLoggingEnabled = new HashSet<>(setMetadata.size);
              for (int i = 0; i < setMetadata.size; i++) {
                byte setItem = protocol.readByte();
                tfliteInferenceLoggingEnabled.add(setItem);

              }
              // Closes the set opened above and must balance readSetBegin, as the list and map
              // ends do.
              protocol.readSetEnd();
              builder.setTfliteInferenceLoggingEnabled(tfliteInferenceLoggingEnabled);

            } else {
              ProtocolUtil.skipField(protocol, header.typeId);
            }
            break;

          case 39:
            if (header.typeId == 12) {
              builder.setTileConfig(TileConfig.ADAPTER.read(protocol));

            } else {
              ProtocolUtil.skipField(protocol, header.typeId);
            }
            break;

          case 40:
            if (header.typeId == 2) {
              builder.setAllowForegroundOnlyDetections(protocol.readBool());

            } else {
              ProtocolUtil.skipField(protocol, header.typeId);
            }
            break;

          case 41:
            if (header.typeId == 14) {
              SetHeader setMetadata = protocol.readSetBegin();
              Set<Byte> allowedOnDeviceFeatures = new HashSet<>(setMetadata.size);
              for (int i = 0; i < setMetadata.size; i++) {
                byte setItem = protocol.readByte();
                allowedOnDeviceFeatures.add(setItem);

              }
              protocol.readSetEnd();
              builder.setAllowedOnDeviceFeatures(allowedOnDeviceFeatures);

            } else {
              ProtocolUtil.skipField(protocol, header.typeId);
            }
            break;

          case 42:
            if (header.typeId == 13) {
              MapHeader mapMetadata = protocol.readMapBegin();
              Map<Byte, AppForegroundSessionConfiguration> appForegroundSessionConfigurations = new HashMap<>(mapMetadata.size);
              for (int i = 0; i < mapMetadata.size; i++) {
                byte mapKey = protocol.readByte();
                AppForegroundSessionConfiguration mapValue = AppForegroundSessionConfiguration.ADAPTER.read(protocol);
                appForegroundSessionConfigurations.put(mapKey, mapValue);

              }
              protocol.readMapEnd();
              builder.setAppForegroundSessionConfigurations(appForegroundSessionConfigurations);

            } else {
              ProtocolUtil.skipField(protocol, header.typeId);
            }
            break;

          case 43:
            if (header.typeId == 2) {
              builder.setConvertRawLocationsToLocationEvents(protocol.readBool());

            } else {
              ProtocolUtil.skipField(protocol, header.typeId);
            }
            break;

          case 44:
            if (header.typeId == 12) {
              builder.setStepCountTrackingConfig(StepCountTrackingConfig.ADAPTER.read(protocol));

            } else {
              ProtocolUtil.skipField(protocol, header.typeId);
            }
            break;

          case 45:
            if (header.typeId == 12) {
              builder.setStatusUpdateConfig(StatusUpdateConfig.ADAPTER.read(protocol));

            } else {
              ProtocolUtil.skipField(protocol, header.typeId);
            }
            break;

          // Ids outside 1 to 45 are skipped by their declared type, so extra fields in a stream do
          // not stop the read.
          default:
            ProtocolUtil.skipField(protocol, header.typeId);
            break;
        }
        // Runs after every field, whether it was read or skipped, to keep the protocol's field
        // framing balanced.
        protocol.readFieldEnd();
      }
      // Reached only after the stop header; it closes the struct opened at the top of the method.
      protocol.readStructEnd();
      // The required-field check happens here, so a stream missing any of ids 1 to 11 fails with
      // IllegalStateException from build() rather than with a protocol error.
      return builder.build();
    }

    /**
     * Emits fields in ascending id order: the eleven required ones every time and the rest only
     * when they are non-null, followed by a stop marker. Round-tripping through read gives back an
     * equal instance, since read accepts exactly the ids and types used here.
     */
    @Override
    public void write(ThriftProtocol protocol, SdkConfiguration struct) throws IOException {
      protocol.writeStructBegin("SdkConfiguration");
      // The name, id and type byte must match what the read switch expects for that id. A mismatch
      // would make read skip the field on the way back in.
      protocol.writeFieldBegin("logging", 1, (byte) 2);
      // Unboxing the Boolean depends on build() having rejected a null logging.
      protocol.writeBool(struct.logging);
      protocol.writeFieldEnd();
      protocol.writeFieldBegin("killswitch", 2, (byte) 11);
      protocol.writeString(struct.killswitch);
      protocol.writeFieldEnd();
      protocol.writeFieldBegin("sensor_data", 3, (byte) 2);
      protocol.writeBool(struct.sensorData);
      protocol.writeFieldEnd();
      protocol.writeFieldBegin("screen_events", 4, (byte) 2);
      protocol.writeBool(struct.screenEvents);
      protocol.writeFieldEnd();
      protocol.writeFieldBegin("call_events", 5, (byte) 2);
      protocol.writeBool(struct.callEvents);
      protocol.writeFieldEnd();
      protocol.writeFieldBegin("bluetooth_events", 6, (byte) 2);
      protocol.writeBool(struct.bluetoothEvents);
      protocol.writeFieldEnd();
      protocol.writeFieldBegin("wifi_eligible_payloads", 7, (byte) 15);
      // Element type and count are written before the elements, and the count is the list's
      // current size. Read uses that count to know how many bytes follow, so the list must not
      // change while it is being written.
      protocol.writeListBegin((byte) 3, struct.wifiEligiblePayloads.size());
      for (Byte _item0 : struct.wifiEligiblePayloads) {
        protocol.writeByte(_item0);
      }
      protocol.writeListEnd();
      protocol.writeFieldEnd();
      protocol.writeFieldBegin("mobile_eligible_payloads", 8, (byte) 15);
      protocol.writeListBegin((byte) 3, struct.mobileEligiblePayloads.size());
      for (Byte _item0 : struct.mobileEligiblePayloads) {
        protocol.writeByte(_item0);
      }
      protocol.writeListEnd();
      protocol.writeFieldEnd();
      protocol.writeFieldBegin("wifi_quota_mb", 9, (byte) 6);
      protocol.writeI16(struct.wifiQuotaMb);
      protocol.writeFieldEnd();
      protocol.writeFieldBegin("mobile_quota_mb", 10, (byte) 6);
      protocol.writeI16(struct.mobileQuotaMb);
      protocol.writeFieldEnd();
      protocol.writeFieldBegin("disk_quota_mb", 11, (byte) 6);
      protocol.writeI16(struct.diskQuotaMb);
      protocol.writeFieldEnd();
      // An absent optional field writes nothing at all, not even a header, and read then leaves
      // the field unset.
      if (struct.tripConfigurations != null) {
        protocol.writeFieldBegin("trip_configurations", 12, (byte) 13);
        // Key type, value type and count come first. Each entry is then a byte key followed
        // directly by the nested struct, written by that struct's own adapter.
        protocol.writeMapBegin((byte) 3, (byte) 12, struct.tripConfigurations.size());
        for (Map.Entry<Byte, TripConfiguration> _entry0 : struct.tripConfigurations.entrySet()) {
          Byte _key0 = _entry0.getKey();
          TripConfiguration _value0 = _entry0.getValue();
          protocol.writeByte(_key0);
          TripConfiguration.ADAPTER.write(protocol, _value0);

        }
        protocol.writeMapEnd();
        protocol.writeFieldEnd();
      }
      if (struct.keepAwakeSleepFrequency != null) {
        protocol.writeFieldBegin("keep_awake_sleep_frequency", 13, (byte) 3);
        protocol.writeByte(struct.keepAwakeSleepFrequency);
        protocol.writeFieldEnd();
      }
      if (struct.keepAwakeSleepOffsetHour != null) {
        protocol.writeFieldBegin("keep_awake_sleep_offset_hour", 14, (byte) 3);
        protocol.writeByte(struct.keepAwakeSleepOffsetHour);
        protocol.writeFieldEnd();
      }
      if (struct.eventsToUpload != null) {
        protocol.writeFieldBegin("events_to_upload", 15, (byte) 15);
        // Declares 16-bit elements, matching the readI16 calls read uses for this id.
        protocol.writeListBegin((byte) 6, struct.eventsToUpload.size());
        for (Short _item0 : struct.eventsToUpload) {
          protocol.writeI16(_item0);
        }
        protocol.writeListEnd();
        protocol.writeFieldEnd();
      }
      if (struct.runInForeground != null) {
        protocol.writeFieldBegin("run_in_foreground", 16, (byte) 2);
        protocol.writeBool(struct.runInForeground);
        protocol.writeFieldEnd();
      }
      if (struct.metaUserEnabled != null) {
        protocol.writeFieldBegin("meta_user_enabled", 17, (byte) 2);
        protocol.writeBool(struct.metaUserEnabled);
        protocol.writeFieldEnd();
      }
      if (struct.allowInaccurateStationaries != null) {
        protocol.writeFieldBegin("allow_inaccurate_stationaries", 18, (byte) 2);
        protocol.writeBool(struct.allowInaccurateStationaries);
        protocol.writeFieldEnd();
      }
      if (struct.tripTimeout != null) {
        protocol.writeFieldBegin("trip_timeout", 19, (byte) 6);
        protocol.writeI16(struct.tripTimeout);
        protocol.writeFieldEnd();
      }
      if (struct.calreTorSpeedCheck != null) {
        protocol.writeFieldBegin("crash_detection_speed_check", 20, (byte) 2);
        protocol.writeBool(struct.calreTorSpeedCheck);
        protocol.writeFieldEnd();
      }
      if (struct.requiredLocationProviders != null) {
        protocol.writeFieldBegin("required_location_providers", 21, (byte) 15);
        // Enum elements go out as their int value, the same number findByValue maps back to a
        // constant on read.
        protocol.writeListBegin((byte) 8, struct.requiredLocationProviders.size());
        for (LocationProvider _item0 : struct.requiredLocationProviders) {
          protocol.writeI32(_item0.value);
        }
        protocol.writeListEnd();
        protocol.writeFieldEnd();
      }
      if (struct.calreTorConfig != null) {
        protocol.writeFieldBegin("crash_detection_config", 22, (byte) 12);
        CalreTorConfig.ADAPTER.write(protocol, struct.calreTorConfig);
        protocol.writeFieldEnd();
      }
      if (struct.sdkLogsAwsCredentials != null) {
        protocol.writeFieldBegin("sdk_logs_aws_credentials", 23, (byte) 12);
        SdkLogsAwsCredentials.ADAPTER.write(protocol, struct.sdkLogsAwsCredentials);
        protocol.writeFieldEnd();
      }
      if (struct.fakeLocation != null) {
        protocol.writeFieldBegin("fake_location", 24, (byte) 12);
        FakeLocation.ADAPTER.write(protocol, struct.fakeLocation);
        protocol.writeFieldEnd();
      }
      if (struct.payloadSubmissionCategory != null) {
        protocol.writeFieldBegin("payload_submission_category", 25, (byte) 13);
        // The value type is the list type, and each value writes its own list header with its own
        // count. A map of n keys therefore carries n inner list headers.
        protocol.writeMapBegin((byte) 3, (byte) 15, struct.payloadSubmissionCategory.size());
        for (Map.Entry<Byte, List<Byte>> _entry0 : struct.payloadSubmissionCategory.entrySet()) {
          Byte _key0 = _entry0.getKey();
          List<Byte> _value0 = _entry0.getValue();
          protocol.writeByte(_key0);
          protocol.writeListBegin((byte) 3, _value0.size());
          for (Byte _item1 : _value0) {
            protocol.writeByte(_item1);
          }
          protocol.writeListEnd();

        }
        protocol.writeMapEnd();
        protocol.writeFieldEnd();
      }
      if (struct.enableGeofencesDuringTrips != null) {
        protocol.writeFieldBegin("enable_geofences_during_trips", 26, (byte) 2);
        protocol.writeBool(struct.enableGeofencesDuringTrips);
        protocol.writeFieldEnd();
      }
      if (struct.uploadLogsOverMobileData != null) {
        protocol.writeFieldBegin("upload_logs_over_mobile_data", 27, (byte) 2);
        protocol.writeBool(struct.uploadLogsOverMobileData);
        protocol.writeFieldEnd();
      }
      if (struct.mobileEligibleEvents != null) {
        protocol.writeFieldBegin("mobile_eligible_events", 28, (byte) 15);
        protocol.writeListBegin((byte) 6, struct.mobileEligibleEvents.size());
        for (Short _item0 : struct.mobileEligibleEvents) {
          protocol.writeI16(_item0);
        }
        protocol.writeListEnd();
        protocol.writeFieldEnd();
      }
      if (struct.stationaryConfiguration != null) {
        protocol.writeFieldBegin("stationary_configuration", 29, (byte) 12);
        StationaryConfiguration.ADAPTER.write(protocol, struct.stationaryConfiguration);
        protocol.writeFieldEnd();
      }
      if (struct.diskQuotaPercent != null) {
        protocol.writeFieldBegin("disk_quota_percent", 30, (byte) 3);
        protocol.writeByte(struct.diskQuotaPercent);
        protocol.writeFieldEnd();
      }
      if (struct.isTriggeredTripsOnly != null) {
        protocol.writeFieldBegin("is_triggered_trips_only", 31, (byte) 2);
        protocol.writeBool(struct.isTriggeredTripsOnly);
        protocol.writeFieldEnd();
      }
      if (struct.tripProfiling != null) {
        protocol.writeFieldBegin("trip_profiling", 32, (byte) 2);
        protocol.writeBool(struct.tripProfiling);
        protocol.writeFieldEnd();
      }
      if (struct.hardEventDetectionConfig != null) {
        protocol.writeFieldBegin("hard_event_detection_config", 33, (byte) 12);
        HardEventDetectionConfig.ADAPTER.write(protocol, struct.hardEventDetectionConfig);
        protocol.writeFieldEnd();
      }
      if (struct.tripProfilingConfiguration != null) {
        protocol.writeFieldBegin("trip_profiling_configuration", 34, (byte) 12);
        TripProfilingConfiguration.ADAPTER.write(protocol, struct.tripProfilingConfiguration);
        protocol.writeFieldEnd();
      }
      if (struct.fetchPointsOfInterest != null) {
        protocol.writeFieldBegin("fetch_points_of_interest", 35, (byte) 2);
        protocol.writeBool(struct.fetchPointsOfInterest);
        protocol.writeFieldEnd();
      }
      if (struct.blockedLogEvents != null) {
        protocol.writeFieldBegin("blocked_log_events", 36, (byte) 15);
        // Declares struct elements, and each element writes its own fields and stop marker through
        // its adapter.
        protocol.writeListBegin((byte) 12, struct.blockedLogEvents.size());
        for (BlockedLogEvent _item0 : struct.blockedLogEvents) {
          BlockedLogEvent.ADAPTER.write(protocol, _item0);
        }
        protocol.writeListEnd();
        protocol.writeFieldEnd();
      }
      if (struct.timelineRetentionDays != null) {
        protocol.writeFieldBegin("timeline_retention_days", 37, (byte) 6);
        protocol.writeI16(struct.timelineRetentionDays);
        protocol.writeFieldEnd();
      }
      if (struct.tfliteInferenceLoggingEnabled != null) {
        protocol.writeFieldBegin("tflite_inference_logging_enabled", 38, (byte) 14);
        // Elements are written in the set's iteration order. For the HashSet that read builds,
        // this need not match the order the bytes first arrived in.
        protocol.writeSetBegin((byte) 3, struct.tfliteInferenceLoggingEnabled.size());
        for (Byte _item0 : struct.tfliteInferenceLoggingEnabled) {
          protocol.writeByte(_item0);
        }
        protocol.writeSetEnd();
        protocol.writeFieldEnd();
      }
      if (struct.tileConfig != null) {
        protocol.writeFieldBegin("tile_config", 39, (byte) 12);
        TileConfig.ADAPTER.write(protocol, struct.tileConfig);
        protocol.writeFieldEnd();
      }
      if (struct.allowForegroundOnlyDetections != null) {
        protocol.writeFieldBegin("allow_foreground_only_detections", 40, (byte) 2);
        protocol.writeBool(struct.allowForegroundOnlyDetections);
        protocol.writeFieldEnd();
      }
      if (struct.allowedOnDeviceFeatures != null) {
        protocol.writeFieldBegin("allowed_on_device_features", 41, (byte) 14);
        protocol.writeSetBegin((byte) 3, struct.allowedOnDeviceFeatures.size());
        for (Byte _item0 : struct.allowedOnDeviceFeatures) {
          protocol.writeByte(_item0);
        }
        protocol.writeSetEnd();
        protocol.writeFieldEnd();
      }
      if (struct.appForegroundSessionConfigurations != null) {
        protocol.writeFieldBegin("app_foreground_session_configurations", 42, (byte) 13);
        // Same layout as trip_configurations: a byte key, then a nested struct written by its
        // adapter. The entry order follows the map's iteration order.
        protocol.writeMapBegin((byte) 3, (byte) 12, struct.appForegroundSessionConfigurations.size());
        for (Map.Entry<Byte, AppForegroundSessionConfiguration> _entry0 : struct.appForegroundSessionConfigurations.entrySet()) {
          Byte _key0 = _entry0.getKey();
          AppForegroundSessionConfiguration _value0 = _entry0.getValue();
          protocol.writeByte(_key0);
          AppForegroundSessionConfiguration.ADAPTER.write(protocol, _value0);

        }
        protocol.writeMapEnd();
        protocol.writeFieldEnd();
      }
      if (struct.convertRawLocationsToLocationEvents != null) {
        protocol.writeFieldBegin("convert_raw_locations_to_location_events", 43, (byte) 2);
        protocol.writeBool(struct.convertRawLocationsToLocationEvents);
        protocol.writeFieldEnd();
      }
      if (struct.stepCountTrackingConfig != null) {
        protocol.writeFieldBegin("step_count_tracking_config", 44, (byte) 12);
        StepCountTrackingConfig.ADAPTER.write(protocol, struct.stepCountTrackingConfig);
        protocol.writeFieldEnd();
      }
      if (struct.statusUpdateConfig != null) {
        protocol.writeFieldBegin("status_update_config", 45, (byte) 12);
        StatusUpdateConfig.ADAPTER.write(protocol, struct.statusUpdateConfig);
        protocol.writeFieldEnd();
      }
      // The stop marker is the type-0 header that ends the read loop. Without it, a reader would
      // go on reading whatever bytes come next as field headers.
      protocol.writeFieldStop();
      protocol.writeStructEnd();
    }
  }
}
