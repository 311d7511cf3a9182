/*
 * Holds a snapshot of device, operating-system, SDK and application details as an immutable value,
 * and converts it to and from a Thrift-style field stream. Values are collected with the nested
 * Builder, fixed by the private constructor, and then compared, hashed and printed field by field.
 * The shared ADAPTER reads a struct by feeding each recognised field into a fresh Builder and
 * calling build at the stop marker. It writes a struct by emitting each non-null field under its
 * numeric ID in ascending order, followed by a stop marker. No field is required: a null field is
 * left out of the stream and comes back as null.
 */
package app.events;

import app.model.AccelerometerInfo;
import thriftio.FieldHeader;
import thriftio.ListHeader;
import thriftio.ThriftProtocol;
import protocol.ProtocolUtil;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * <pre>
 * Device information change event.
 *
 * Attributes:
 *  - device_architecture: The device architecture.
 *  - device_id: The device identifier.
 *  - device_manufacturer: The manufacturer of the device.
 *  - device_memory: The memory of the device.
 *  - device_model: The model of the device.
 *  - os: The OS of the device.
 *  - os_version: The OS version of the device.
 *  - sdk_flavor: The SDK flavor.
 *  - sdk_version: The SDK version.
 *  - app_identifier: The identifier of the application.
 *  - gps_present: Whether device has GPS.
 *  - accelerometer_present: Whether device has an accelerometer.
 *  - gyroscope_present: Whether device has a gyroscope.
 *  - motion_sensor_present: Whether device has a motion sensor.
 *  - target_sdk_version: The target SDK version.
 *  - os_version_code: The version code of the OS.
 *  - build_name: The build name.
 *  - screen_size: The screen size.
 *  - app_version: The version of the application.
 *  - app_build_number: The build number of the application.
 *  - play_services_version: Google Play Services version.
 *  - active_models: The active models.
 *  - smallest_screen_width_dp: The smallest screen width in dp.
 *  - accelerometer_info: Information about the accelerometer.
 * </pre>
 */
public final class DeviceInfoChangeEvent implements com.dortelor.com.microsoft.thrifty.Struct {
  /**
   * Single shared adapter instance that callers use to read and write this type. The adapter class
   * declares no fields, so this one instance is reused for every call rather than created per
   * event.
   */
  public static final com.dortelor.com.microsoft.thrifty.Adapter<DeviceInfoChangeEvent, Builder> ADAPTER = new DeviceInfoChangeEventAdapter();
  
  /**
   * The device architecture.
   */
  public final String deviceArchitecture;
  
  /**
   * The device identifier.
   */
  public final String deviceId;
  
  /**
   * The manufacturer of the device.
   */
  public final String deviceManufacturer;
  
  /**
   * The memory of the device.
   */
  public final String deviceMemory;
  
  /**
   * The model of the device.
   */
  public final String deviceModel;
  
  /**
   * The OS of the device.
   */
  public final Byte os;
  
  /**
   * The OS version of the device.
   */
  public final String osVersion;
  
  /**
   * The SDK flavor.
   */
  public final String sdkFlavor;
  
  /**
   * The SDK version.
   */
  public final String sdkVersion;
  
  /**
   * The identifier of the application.
   */
  public final String appIdentifier;
  
  /**
   * Whether device has GPS.
   */
  public final Boolean gpsPresent;
  
  /**
   * Whether device has an accelerometer.
   */
  public final Boolean accelerometerPresent;
  
  /**
   * Whether device has a gyroscope.
   */
  public final Boolean gyroscopePresent;
  
  /**
   * Whether device has a motion sensor.
   */
  public final Boolean motionSensorPresent;
  
  /**
   * The target SDK version.
   */
  public final Short targetSdkVersion;
  
  /**
   * The version code of the OS.
   */
  public final Short osVersionCode;
  
  /**
   * The build name.
   */
  public final String buildName;
  
  /**
   * The screen size.
   */
  public final Short screenSize;
  
  /**
   * The version of the application.
   */
  public final String appVersion;
  
  /**
   * The build number of the application.
   */
  public final String appBuildNumber;
  
  /**
   * Google Play Services version.
   */
  public final String playServicesVersion;
  
  /**
   * The active models.
   */
  public final List<OnDeviceMLModel> activeModels;
  
  /**
   * The smallest screen width in dp.
   */
  public final Short smallestScreenWidthDp;
  
  /**
   * Information about the accelerometer.
   */
  public final AccelerometerInfo accelerometerInfo;
  
  /**
   * Takes every value from the builder as it stands when build is called, so later setter calls on
   * the same builder affect only events built afterwards. Nothing is validated here, and any field
   * may be null.
   */
  private DeviceInfoChangeEvent(Builder builder) {
    this.deviceArchitecture = builder.deviceArchitecture;
    this.deviceId = builder.deviceId;
    this.deviceManufacturer = builder.deviceManufacturer;
    this.deviceMemory = builder.deviceMemory;
    this.deviceModel = builder.deviceModel;
    this.os = builder.os;
    this.osVersion = builder.osVersion;
    this.sdkFlavor = builder.sdkFlavor;
    this.sdkVersion = builder.sdkVersion;
    this.appIdentifier = builder.appIdentifier;
    this.gpsPresent = builder.gpsPresent;
    this.accelerometerPresent = builder.accelerometerPresent;
    this.gyroscopePresent = builder.gyroscopePresent;
    this.motionSensorPresent = builder.motionSensorPresent;
    this.targetSdkVersion = builder.targetSdkVersion;
    this.osVersionCode = builder.osVersionCode;
    this.buildName = builder.buildName;
    this.screenSize = builder.screenSize;
    this.appVersion = builder.appVersion;
    this.appBuildNumber = builder.appBuildNumber;
    this.playServicesVersion = builder.playServicesVersion;
    // The list is wrapped, not copied. The event's field rejects mutation, but it is a view over
    // the list the builder holds, so whoever still holds that list shares its elements with the
    // event. A null list stays null rather than becoming empty, which keeps "absent" distinct from
    // "present but empty" for equals, hashCode and write.
    this.activeModels = builder.activeModels == null ? null : Collections.<OnDeviceMLModel>unmodifiableList(builder.activeModels);
    this.smallestScreenWidthDp = builder.smallestScreenWidthDp;
    this.accelerometerInfo = builder.accelerometerInfo;
  }
  
  @Override
  public boolean equals(Object other) {
    // Identity shortcut that skips comparing all 24 fields when both references are the same
    // object.
    if (this == other) return true;
    if (other == null) return false;
    if (!(other instanceof DeviceInfoChangeEvent)) return false;
    DeviceInfoChangeEvent o = (DeviceInfoChangeEvent) other;
    // Each clause treats two nulls as equal through the reference test and otherwise defers to the
    // value's own equals, which by the equals contract never matches null. A null on one side
    // against a value on the other therefore makes the whole result false. For activeModels, a
    // null list and an empty list differ, and the same models in a different order also differ,
    // since List equality is element by element in order. The clauses short-circuit at the first
    // differing field.
    return (this.deviceArchitecture == o.deviceArchitecture || (this.deviceArchitecture != null && this.deviceArchitecture.equals(o.deviceArchitecture)))
        && (this.deviceId == o.deviceId || (this.deviceId != null && this.deviceId.equals(o.deviceId)))
        && (this.deviceManufacturer == o.deviceManufacturer || (this.deviceManufacturer != null && this.deviceManufacturer.equals(o.deviceManufacturer)))
        && (this.deviceMemory == o.deviceMemory || (this.deviceMemory != null && this.deviceMemory.equals(o.deviceMemory)))
        && (this.deviceModel == o.deviceModel || (this.deviceModel != null && this.deviceModel.equals(o.deviceModel)))
        && (this.os == o.os || (this.os != null && this.os.equals(o.os)))
        && (this.osVersion == o.osVersion || (this.osVersion != null && this.osVersion.equals(o.osVersion)))
        && (this.sdkFlavor == o.sdkFlavor || (this.sdkFlavor != null && this.sdkFlavor.equals(o.sdkFlavor)))
        && (this.sdkVersion == o.sdkVersion || (this.sdkVersion != null && this.sdkVersion.equals(o.sdkVersion)))
        && (this.appIdentifier == o.appIdentifier || (this.appIdentifier != null && this.appIdentifier.equals(o.appIdentifier)))
        && (this.gpsPresent == o.gpsPresent || (this.gpsPresent != null && this.gpsPresent.equals(o.gpsPresent)))
        && (this.accelerometerPresent == o.accelerometerPresent || (this.accelerometerPresent != null && this.accelerometerPresent.equals(o.accelerometerPresent)))
        && (this.gyroscopePresent == o.gyroscopePresent || (this.gyroscopePresent != null && this.gyroscopePresent.equals(o.gyroscopePresent)))
        && (this.motionSensorPresent == o.motionSensorPresent || (this.motionSensorPresent != null && this.motionSensorPresent.equals(o.motionSensorPresent)))
        && (this.targetSdkVersion == o.targetSdkVersion || (this.targetSdkVersion != null && this.targetSdkVersion.equals(o.targetSdkVersion)))
        && (this.osVersionCode == o.osVersionCode || (this.osVersionCode != null && this.osVersionCode.equals(o.osVersionCode)))
        && (this.buildName == o.buildName || (this.buildName != null && this.buildName.equals(o.buildName)))
        && (this.screenSize == o.screenSize || (this.screenSize != null && this.screenSize.equals(o.screenSize)))
        && (this.appVersion == o.appVersion || (this.appVersion != null && this.appVersion.equals(o.appVersion)))
        && (this.appBuildNumber == o.appBuildNumber || (this.appBuildNumber != null && this.appBuildNumber.equals(o.appBuildNumber)))
        && (this.playServicesVersion == o.playServicesVersion || (this.playServicesVersion != null && this.playServicesVersion.equals(o.playServicesVersion)))
        && (this.activeModels == o.activeModels || (this.activeModels != null && this.activeModels.equals(o.activeModels)))
        && (this.smallestScreenWidthDp == o.smallestScreenWidthDp || (this.smallestScreenWidthDp != null && this.smallestScreenWidthDp.equals(o.smallestScreenWidthDp)))
        && (this.accelerometerInfo == o.accelerometerInfo || (this.accelerometerInfo != null && this.accelerometerInfo.equals(o.accelerometerInfo)));
  }
  
  @Override
  public int hashCode() {
    // Starts from a fixed seed. For each field in declaration order, it XORs in the field's own
    // hash (0 when null) and then multiplies by a fixed odd constant, letting int overflow wrap.
    // Every later multiplication remixes the earlier fields, so the result depends on field order
    // as well as values. Each field feeds in through the same hashCode that pairs with the equals
    // used in equals, so equal events always hash alike.
    int hash = 16777619;
    hash ^= (deviceArchitecture == null) ? 0 : this.deviceArchitecture.hashCode();
    hash *= 0x811c9dc5;
    hash ^= (deviceId == null) ? 0 : this.deviceId.hashCode();
    hash *= 0x811c9dc5;
    hash ^= (deviceManufacturer == null) ? 0 : this.deviceManufacturer.hashCode();
    hash *= 0x811c9dc5;
    hash ^= (deviceMemory == null) ? 0 : this.deviceMemory.hashCode();
    hash *= 0x811c9dc5;
    hash ^= (deviceModel == null) ? 0 : this.deviceModel.hashCode();
    hash *= 0x811c9dc5;
    hash ^= (os == null) ? 0 : this.os.hashCode();
    hash *= 0x811c9dc5;
    hash ^= (osVersion == null) ? 0 : this.osVersion.hashCode();
    hash *= 0x811c9dc5;
    hash ^= (sdkFlavor == null) ? 0 : this.sdkFlavor.hashCode();
    hash *= 0x811c9dc5;
    hash ^= (sdkVersion == null) ? 0 : this.sdkVersion.hashCode();
    hash *= 0x811c9dc5;
    hash ^= (appIdentifier == null) ? 0 : this.appIdentifier.hashCode();
    hash *= 0x811c9dc5;
    // Boolean hashes are 1231 for true and 1237 for false, so with the 0 used for null, the three
    // states of each presence flag feed three different values into this step.
    hash ^= (gpsPresent == null) ? 0 : this.gpsPresent.hashCode();
    hash *= 0x811c9dc5;
    hash ^= (accelerometerPresent == null) ? 0 : this.accelerometerPresent.hashCode();
    hash *= 0x811c9dc5;
    hash ^= (gyroscopePresent == null) ? 0 : this.gyroscopePresent.hashCode();
    hash *= 0x811c9dc5;
    hash ^= (motionSensorPresent == null) ? 0 : this.motionSensorPresent.hashCode();
    hash *= 0x811c9dc5;
    hash ^= (targetSdkVersion == null) ? 0 : this.targetSdkVersion.hashCode();
    hash *= 0x811c9dc5;
    hash ^= (osVersionCode == null) ? 0 : this.osVersionCode.hashCode();
    hash *= 0x811c9dc5;
    hash ^= (buildName == null) ? 0 : this.buildName.hashCode();
    hash *= 0x811c9dc5;
    // Short.hashCode is the value itself, so screenSize 0 and screenSize null both XOR in 0 here
    // and give the same hash. That is only a collision: equals still tells the two events apart.
    hash ^= (screenSize == null) ? 0 : this.screenSize.hashCode();
    hash *= 0x811c9dc5;
    hash ^= (appVersion == null) ? 0 : this.appVersion.hashCode();
    hash *= 0x811c9dc5;
    hash ^= (appBuildNumber == null) ? 0 : this.appBuildNumber.hashCode();
    hash *= 0x811c9dc5;
    hash ^= (playServicesVersion == null) ? 0 : this.playServicesVersion.hashCode();
    hash *= 0x811c9dc5;
    // A list's hash is built from each model's hashCode in order, so reordering the models changes
    // it. An empty list hashes to 1, unlike the 0 used for a null list.
    hash ^= (activeModels == null) ? 0 : this.activeModels.hashCode();
    hash *= 0x811c9dc5;
    hash ^= (smallestScreenWidthDp == null) ? 0 : this.smallestScreenWidthDp.hashCode();
    hash *= 0x811c9dc5;
    hash ^= (accelerometerInfo == null) ? 0 : this.accelerometerInfo.hashCode();
    // Multiplying after the last field as well means accelerometerInfo, like every other field,
    // passes through at least one multiplication before the value is returned.
    hash *= 0x811c9dc5;
    return hash;
  }
  
  @Override
  public String toString() {
    // Labels each value with the snake_case name used as the field name when writing, not the Java
    // field name. Nulls print as "null", and the list prints through its own toString, which in
    // turn prints each model. All 24 fields are included, identifiers among them.
    return "DeviceInfoChangeEvent{"
        + "device_architecture=" + deviceArchitecture + ", "
        + "device_id=" + deviceId + ", "
        + "device_manufacturer=" + deviceManufacturer + ", "
        + "device_memory=" + deviceMemory + ", "
        + "device_model=" + deviceModel + ", "
        + "os=" + os + ", "
        + "os_version=" + osVersion + ", "
        + "sdk_flavor=" + sdkFlavor + ", "
        + "sdk_version=" + sdkVersion + ", "
        + "app_identifier=" + appIdentifier + ", "
        + "gps_present=" + gpsPresent + ", "
        + "accelerometer_present=" + accelerometerPresent + ", "
        + "gyroscope_present=" + gyroscopePresent + ", "
        + "motion_sensor_present=" + motionSensorPresent + ", "
        + "target_sdk_version=" + targetSdkVersion + ", "
        + "os_version_code=" + osVersionCode + ", "
        + "build_name=" + buildName + ", "
        + "screen_size=" + screenSize + ", "
        + "app_version=" + appVersion + ", "
        + "app_build_number=" + appBuildNumber + ", "
        + "play_services_version=" + playServicesVersion + ", "
        + "active_models=" + activeModels + ", "
        + "smallest_screen_width_dp=" + smallestScreenWidthDp + ", "
        + "accelerometer_info=" + accelerometerInfo
        + "}";
  }
  
  /**
   * Mutable collector for the event's values, with no synchronization. Every field starts null and
   * each setter overwrites, so a repeated call keeps the last value and passing null clears a
   * field. Each setter returns this so calls can be chained. build can be called repeatedly, each
   * time producing a new event from the current values.
   */
  public static final class Builder  {
    /**
     * These fields mirror the event's fields one for one and are read directly by the private
     * constructor. A field added here also needs matching handling in the constructor, equals,
     * hashCode, toString, readFields and write to survive a round trip.
     */
    private String deviceArchitecture;
    
    private String deviceId;
    
    private String deviceManufacturer;
    
    private String deviceMemory;
    
    private String deviceModel;
    
    private Byte os;
    
    private String osVersion;
    
    private String sdkFlavor;
    
    private String sdkVersion;
    
    private String appIdentifier;
    
    private Boolean gpsPresent;
    
    private Boolean accelerometerPresent;
    
    private Boolean gyroscopePresent;
    
    private Boolean motionSensorPresent;
    
    private Short targetSdkVersion;
    
    private Short osVersionCode;
    
    private String buildName;
    
    private Short screenSize;
    
    private String appVersion;
    
    private String appBuildNumber;
    
    private String playServicesVersion;
    
    private List<OnDeviceMLModel> activeModels;
    
    private Short smallestScreenWidthDp;
    
    private AccelerometerInfo accelerometerInfo;
    
    public Builder() {
    }
    
    /**
     * The device architecture.
     */
    public Builder setDeviceArchitecture(String deviceArchitecture) {
      this.deviceArchitecture = deviceArchitecture;
      return this;
    }
    
    /**
     * The device identifier.
     */
    public Builder setDeviceId(String deviceId) {
      this.deviceId = deviceId;
      return this;
    }
    
    /**
     * The manufacturer of the device.
     */
    public Builder setDeviceManufacturer(String deviceManufacturer) {
      this.deviceManufacturer = deviceManufacturer;
      return this;
    }
    
    /**
     * The memory of the device.
     */
    public Builder setDeviceMemory(String deviceMemory) {
      this.deviceMemory = deviceMemory;
      return this;
    }
    
    /**
     * The model of the device.
     */
    public Builder setDeviceModel(String deviceModel) {
      this.deviceModel = deviceModel;
      return this;
    }
    
    /**
     * The OS of the device.
     */
    public Builder setOs(Byte os) {
      this.os = os;
      return this;
    }
    
    /**
     * The OS version of the device.
     */
    public Builder setOsVersion(String osVersion) {
      this.osVersion = osVersion;
      return this;
    }
    
    /**
     * The SDK flavor.
     */
    public Builder setSdkFlavor(String sdkFlavor) {
      this.sdkFlavor = sdkFlavor;
      return this;
    }
    
    /**
     * The SDK version.
     */
    public Builder setSdkVersion(String sdkVersion) {
      this.sdkVersion = sdkVersion;
      return this;
    }
    
    /**
     * The identifier of the application.
     */
    public Builder setAppIdentifier(String appIdentifier) {
      this.appIdentifier = appIdentifier;
      return this;
    }
    
    /**
     * Whether device has GPS.
     */
    public Builder setGpsPresent(Boolean gpsPresent) {
      this.gpsPresent = gpsPresent;
      return this;
    }
    
    /**
     * Whether device has an accelerometer.
     */
    public Builder setAccelerometerPresent(Boolean accelerometerPresent) {
      this.accelerometerPresent = accelerometerPresent;
      return this;
    }
    
    /**
     * Whether device has a gyroscope.
     */
    public Builder setGyroscopePresent(Boolean gyroscopePresent) {
      this.gyroscopePresent = gyroscopePresent;
      return this;
    }
    
    /**
     * Whether device has a motion sensor.
     */
    public Builder setMotionSensorPresent(Boolean motionSensorPresent) {
      this.motionSensorPresent = motionSensorPresent;
      return this;
    }
    
    /**
     * The target SDK version.
     */
    public Builder setTargetSdkVersion(Short targetSdkVersion) {
      this.targetSdkVersion = targetSdkVersion;
      return this;
    }
    
    /**
     * The version code of the OS.
     */
    public Builder setOsVersionCode(Short osVersionCode) {
      this.osVersionCode = osVersionCode;
      return this;
    }
    
    /**
     * The build name.
     */
    public Builder setBuildName(String buildName) {
      this.buildName = buildName;
      return this;
    }
    
    /**
     * The screen size.
     */
    public Builder setScreenSize(Short screenSize) {
      this.screenSize = screenSize;
      return this;
    }
    
    /**
     * The version of the application.
     */
    public Builder setAppVersion(String appVersion) {
      this.appVersion = appVersion;
      return this;
    }
    
    /**
     * The build number of the application.
     */
    public Builder setAppBuildNumber(String appBuildNumber) {
      this.appBuildNumber = appBuildNumber;
      return this;
    }
    
    /**
     * Google Play Services version.
     */
    public Builder setPlayServicesVersion(String playServicesVersion) {
      this.playServicesVersion = playServicesVersion;
      return this;
    }
    
    /**
     * The active models.
     */
    public Builder setActiveModels(List<OnDeviceMLModel> activeModels) {
      // The list is stored by reference and neither copied here nor in build. Mutating it after
      // this call, even after build, changes what every event built from it exposes through
      // activeModels.
      this.activeModels = activeModels;
      return this;
    }
    
    /**
     * The smallest screen width in dp.
     */
    public Builder setSmallestScreenWidthDp(Short smallestScreenWidthDp) {
      this.smallestScreenWidthDp = smallestScreenWidthDp;
      return this;
    }
    
    /**
     * Information about the accelerometer.
     */
    public Builder setAccelerometerInfo(AccelerometerInfo accelerometerInfo) {
      this.accelerometerInfo = accelerometerInfo;
      return this;
    }
    
    /**
     * No field is required, so an empty builder yields an event with every field null, which write
     * turns into just a struct begin, a stop marker and a struct end.
     */
    public DeviceInfoChangeEvent build() {
      return new DeviceInfoChangeEvent(this);
    }
  }
  
  /**
   * Reading and writing use the same field IDs and type codes for each field, which is what lets
   * an event written here be read back equal to the original.
   */
  private static final class DeviceInfoChangeEventAdapter implements com.dortelor.com.microsoft.thrifty.Adapter<DeviceInfoChangeEvent, Builder> {
    @Override
    public DeviceInfoChangeEvent read(ThriftProtocol protocol) throws IOException {
      // Starting from an empty builder means every field absent from the stream ends up null in
      // the result.
      return readFields(protocol, new Builder());
    }
    
    /**
     * Public so a caller can pass a builder that already holds values: fields found in the stream
     * overwrite them, and fields not found keep them. If the protocol throws partway through, the
     * exception propagates and no event is built, but the supplied builder keeps every field
     * already set.
     */
    public DeviceInfoChangeEvent readFields(ThriftProtocol protocol, Builder builder) throws IOException {
      // The struct begin and end calls bracket the field loop, mirroring writeStructBegin and
      // writeStructEnd in write.
      protocol.readStructBegin();
      while (true) {
        // Each header gives the field's numeric ID, which selects the event field, and its wire
        // type, which says how the payload is encoded.
        FieldHeader field = protocol.readFieldBegin();
        // Type 0 is the stop marker produced by writeFieldStop in write. Apart from an exception,
        // it is the loop's only exit.
        if (field.type == 0) {
          break;
        }
        // Fields may arrive in any order and more than once. Each case only calls a setter, so a
        // repeated ID keeps its last value; for example, ID 2 arriving with "a" and then "b"
        // leaves deviceId as "b".
        switch (field.id) {
          case 1:
            // A field is decoded only when its wire type matches the code write uses for that ID,
            // here 11 with readString. Otherwise its payload is skipped, so the stream stays
            // aligned and the field stays unset.
            if (field.type == 11) {
              final String deviceArchitecture = protocol.readString();
              builder.setDeviceArchitecture(deviceArchitecture);
            } else {
              // Consumes the payload for the given type without storing it, which is how
              // mismatched and unknown fields are passed over.
              ProtocolUtil.skipField(protocol, field.type);
            }
            break;
          case 2:
            if (field.type == 11) {
              final String deviceId = protocol.readString();
              builder.setDeviceId(deviceId);
            } else {
              ProtocolUtil.skipField(protocol, field.type);
            }
            break;
          case 3:
            if (field.type == 11) {
              final String deviceManufacturer = protocol.readString();
              builder.setDeviceManufacturer(deviceManufacturer);
            } else {
              ProtocolUtil.skipField(protocol, field.type);
            }
            break;
          case 4:
            if (field.type == 11) {
              final String deviceMemory = protocol.readString();
              builder.setDeviceMemory(deviceMemory);
            } else {
              ProtocolUtil.skipField(protocol, field.type);
            }
            break;
          case 5:
            if (field.type == 11) {
              final String deviceModel = protocol.readString();
              builder.setDeviceModel(deviceModel);
            } else {
              ProtocolUtil.skipField(protocol, field.type);
            }
            break;
          case 6:
            // os is the only byte field, accepted only with type 3, the same code write passes for
            // ID 6.
            if (field.type == 3) {
              final Byte os = protocol.readByte();
              builder.setOs(os);
            } else {
              ProtocolUtil.skipField(protocol, field.type);
            }
            break;
          case 7:
            if (field.type == 11) {
              final String osVersion = protocol.readString();
              builder.setOsVersion(osVersion);
            } else {
              ProtocolUtil.skipField(protocol, field.type);
            }
            break;
          case 8:
            if (field.type == 11) {
              final String sdkFlavor = protocol.readString();
              builder.setSdkFlavor(sdkFlavor);
            } else {
              ProtocolUtil.skipField(protocol, field.type);
            }
            break;
          case 9:
            if (field.type == 11) {
              final String sdkVersion = protocol.readString();
              builder.setSdkVersion(sdkVersion);
            } else {
              ProtocolUtil.skipField(protocol, field.type);
            }
            break;
          case 10:
            if (field.type == 11) {
              final String appIdentifier = protocol.readString();
              builder.setAppIdentifier(appIdentifier);
            } else {
              ProtocolUtil.skipField(protocol, field.type);
            }
            break;
          case 11:
            // The four presence flags, IDs 11 to 14, use type 2 and readBool. An absent flag stays
            // null, so "not reported" remains distinct from false.
            if (field.type == 2) {
              final Boolean gpsPresent = protocol.readBool();
              builder.setGpsPresent(gpsPresent);
            } else {
              ProtocolUtil.skipField(protocol, field.type);
            }
            break;
          case 12:
            if (field.type == 2) {
              final Boolean accelerometerPresent = protocol.readBool();
              builder.setAccelerometerPresent(accelerometerPresent);
            } else {
              ProtocolUtil.skipField(protocol, field.type);
            }
            break;
          case 13:
            if (field.type == 2) {
              final Boolean gyroscopePresent = protocol.readBool();
              builder.setGyroscopePresent(gyroscopePresent);
            } else {
              ProtocolUtil.skipField(protocol, field.type);
            }
            break;
          case 14:
            if (field.type == 2) {
              final Boolean motionSensorPresent = protocol.readBool();
              builder.setMotionSensorPresent(motionSensorPresent);
            } else {
              ProtocolUtil.skipField(protocol, field.type);
            }
            break;
          case 15:
            // The Short fields, IDs 15, 16, 18 and 23, all use type 6 with readI16, so each value
            // lies in the signed 16-bit range -32768 to 32767.
            if (field.type == 6) {
              final Short targetSdkVersion = protocol.readI16();
              builder.setTargetSdkVersion(targetSdkVersion);
            } else {
              ProtocolUtil.skipField(protocol, field.type);
            }
            break;
          case 16:
            if (field.type == 6) {
              final Short osVersionCode = protocol.readI16();
              builder.setOsVersionCode(osVersionCode);
            } else {
              ProtocolUtil.skipField(protocol, field.type);
            }
            break;
          case 17:
            if (field.type == 11) {
              final String buildName = protocol.readString();
              builder.setBuildName(buildName);
            } else {
              ProtocolUtil.skipField(protocol, field.type);
            }
            break;
          case 18:
            if (field.type == 6) {
              final Short screenSize = protocol.readI16();
              builder.setScreenSize(screenSize);
            } else {
              ProtocolUtil.skipField(protocol, field.type);
            }
            break;
          case 19:
            if (field.type == 11) {
              final String appVersion = protocol.readString();
              builder.setAppVersion(appVersion);
            } else {
              ProtocolUtil.skipField(protocol, field.type);
            }
            break;
          case 20:
            if (field.type == 11) {
              final String appBuildNumber = protocol.readString();
              builder.setAppBuildNumber(appBuildNumber);
            } else {
              ProtocolUtil.skipField(protocol, field.type);
            }
            break;
          case 21:
            if (field.type == 11) {
              final String playServicesVersion = protocol.readString();
              builder.setPlayServicesVersion(playServicesVersion);
            } else {
              ProtocolUtil.skipField(protocol, field.type);
            }
            break;
          case 22:
            // Type 15 is a list. Its header gives an element count, and exactly that many models
            // are then read, each as a full nested struct through the model type's own adapter.
            if (field.type == 15) {
              final ListHeader listMetadata = protocol.readListBegin();
              // The header's count sets the initial capacity. A count of 0 gives an empty,
              // non-null list, while a negative count makes the ArrayList constructor throw
              // IllegalArgumentException before any element is read.
              List<OnDeviceMLModel> _list = new ArrayList<OnDeviceMLModel>(listMetadata.size);
              for (int _i = 0; _i < listMetadata.size; _i++) {
                OnDeviceMLModel _listItem;
                _listItem = OnDeviceMLModel.ADAPTER.read(protocol);
                _list.add(_listItem);
              }
              protocol.readListEnd();
              // The list reaches the builder only after readListEnd, so an exception while reading
              // an element leaves activeModels as it was in the builder.
              builder.setActiveModels(_list);
            } else {
              ProtocolUtil.skipField(protocol, field.type);
            }
            break;
          case 23:
            if (field.type == 6) {
              final Short smallestScreenWidthDp = protocol.readI16();
              builder.setSmallestScreenWidthDp(smallestScreenWidthDp);
            } else {
              ProtocolUtil.skipField(protocol, field.type);
            }
            break;
          case 24:
            // Type 12 is a nested struct, decoded whole by the accelerometer type's adapter. That
            // adapter has to consume the complete nested struct so that the next field header read
            // here lines up.
            if (field.type == 12) {
              final AccelerometerInfo accelerometerInfo = AccelerometerInfo.ADAPTER.read(protocol);
              builder.setAccelerometerInfo(accelerometerInfo);
            } else {
              ProtocolUtil.skipField(protocol, field.type);
            }
            break;
          default:
            // IDs outside 1 to 24, such as 0 or 25, are skipped whatever their type, so a stream
            // carrying extra fields still decodes into the known ones.
            ProtocolUtil.skipField(protocol, field.type);
            break;
        }
        // Runs for every field, whether read or skipped, pairing each readFieldBegin call.
        protocol.readFieldEnd();
      }
      protocol.readStructEnd();
      // The event is built only after the whole struct, including readStructEnd, has been
      // consumed.
      return builder.build();
    }
    
    @Override
    public void write(ThriftProtocol protocol, DeviceInfoChangeEvent struct) throws IOException {
      // Fields go out in ascending ID order from 1 to 24, each only when non-null, followed by the
      // stop marker. The names given with each header match the labels in toString, while
      // readFields selects fields by ID and type alone.
      protocol.writeStructBegin("DeviceInfoChangeEvent");
      // A null field writes nothing at all and reads back as null. An empty string is not null, so
      // it is written and reads back as an empty string.
      if (struct.deviceArchitecture != null) {
        protocol.writeFieldBegin("device_architecture", 1, (byte) 11);
        protocol.writeString(struct.deviceArchitecture);
        protocol.writeFieldEnd();
      }
      if (struct.deviceId != null) {
        protocol.writeFieldBegin("device_id", 2, (byte) 11);
        protocol.writeString(struct.deviceId);
        protocol.writeFieldEnd();
      }
      if (struct.deviceManufacturer != null) {
        protocol.writeFieldBegin("device_manufacturer", 3, (byte) 11);
        protocol.writeString(struct.deviceManufacturer);
        protocol.writeFieldEnd();
      }
      if (struct.deviceMemory != null) {
        protocol.writeFieldBegin("device_memory", 4, (byte) 11);
        protocol.writeString(struct.deviceMemory);
        protocol.writeFieldEnd();
      }
      if (struct.deviceModel != null) {
        protocol.writeFieldBegin("device_model", 5, (byte) 11);
        protocol.writeString(struct.deviceModel);
        protocol.writeFieldEnd();
      }
      if (struct.os != null) {
        // Each cast fixes the type code that readFields checks for this ID. Changing a code here
        // without changing the matching check there makes the reader skip the field.
        protocol.writeFieldBegin("os", 6, (byte) 3);
        protocol.writeByte(struct.os);
        protocol.writeFieldEnd();
      }
      if (struct.osVersion != null) {
        protocol.writeFieldBegin("os_version", 7, (byte) 11);
        protocol.writeString(struct.osVersion);
        protocol.writeFieldEnd();
      }
      if (struct.sdkFlavor != null) {
        protocol.writeFieldBegin("sdk_flavor", 8, (byte) 11);
        protocol.writeString(struct.sdkFlavor);
        protocol.writeFieldEnd();
      }
      if (struct.sdkVersion != null) {
        protocol.writeFieldBegin("sdk_version", 9, (byte) 11);
        protocol.writeString(struct.sdkVersion);
        protocol.writeFieldEnd();
      }
      if (struct.appIdentifier != null) {
        protocol.writeFieldBegin("app_identifier", 10, (byte) 11);
        protocol.writeString(struct.appIdentifier);
        protocol.writeFieldEnd();
      }
      if (struct.gpsPresent != null) {
        protocol.writeFieldBegin("gps_present", 11, (byte) 2);
        // The null check above lets each Boolean, and likewise each Byte and Short in the other
        // writes, unbox without a NullPointerException.
        protocol.writeBool(struct.gpsPresent);
        protocol.writeFieldEnd();
      }
      if (struct.accelerometerPresent != null) {
        protocol.writeFieldBegin("accelerometer_present", 12, (byte) 2);
        protocol.writeBool(struct.accelerometerPresent);
        protocol.writeFieldEnd();
      }
      if (struct.gyroscopePresent != null) {
        protocol.writeFieldBegin("gyroscope_present", 13, (byte) 2);
        protocol.writeBool(struct.gyroscopePresent);
        protocol.writeFieldEnd();
      }
      if (struct.motionSensorPresent != null) {
        protocol.writeFieldBegin("motion_sensor_present", 14, (byte) 2);
        protocol.writeBool(struct.motionSensorPresent);
        protocol.writeFieldEnd();
      }
      if (struct.targetSdkVersion != null) {
        protocol.writeFieldBegin("target_sdk_version", 15, (byte) 6);
        protocol.writeI16(struct.targetSdkVersion);
        protocol.writeFieldEnd();
      }
      if (struct.osVersionCode != null) {
        protocol.writeFieldBegin("os_version_code", 16, (byte) 6);
        protocol.writeI16(struct.osVersionCode);
        protocol.writeFieldEnd();
      }
      if (struct.buildName != null) {
        protocol.writeFieldBegin("build_name", 17, (byte) 11);
        protocol.writeString(struct.buildName);
        protocol.writeFieldEnd();
      }
      if (struct.screenSize != null) {
        protocol.writeFieldBegin("screen_size", 18, (byte) 6);
        protocol.writeI16(struct.screenSize);
        protocol.writeFieldEnd();
      }
      if (struct.appVersion != null) {
        protocol.writeFieldBegin("app_version", 19, (byte) 11);
        protocol.writeString(struct.appVersion);
        protocol.writeFieldEnd();
      }
      if (struct.appBuildNumber != null) {
        protocol.writeFieldBegin("app_build_number", 20, (byte) 11);
        protocol.writeString(struct.appBuildNumber);
        protocol.writeFieldEnd();
      }
      if (struct.playServicesVersion != null) {
        protocol.writeFieldBegin("play_services_version", 21, (byte) 11);
        protocol.writeString(struct.playServicesVersion);
        protocol.writeFieldEnd();
      }
      // An empty list is non-null, so it is written as a list header of size 0 and reads back as
      // an empty list, not as null.
      if (struct.activeModels != null) {
        protocol.writeFieldBegin("active_models", 22, (byte) 15);
        // The header declares element type 12 and the list's current size. The loop below writes
        // that many models, each through the model type's adapter, so a reader consumes exactly
        // the elements announced.
        protocol.writeListBegin((byte) 12, struct.activeModels.size());
        for (OnDeviceMLModel _item : struct.activeModels) {
          OnDeviceMLModel.ADAPTER.write(protocol, _item);
        }
        protocol.writeListEnd();
        protocol.writeFieldEnd();
      }
      if (struct.smallestScreenWidthDp != null) {
        protocol.writeFieldBegin("smallest_screen_width_dp", 23, (byte) 6);
        protocol.writeI16(struct.smallestScreenWidthDp);
        protocol.writeFieldEnd();
      }
      if (struct.accelerometerInfo != null) {
        protocol.writeFieldBegin("accelerometer_info", 24, (byte) 12);
        // Delegates the nested struct to the accelerometer type's adapter, between this field's
        // begin and end calls.
        AccelerometerInfo.ADAPTER.write(protocol, struct.accelerometerInfo);
        protocol.writeFieldEnd();
      }
      // This marker is what readFields sees as a header of type 0, ending its loop.
      protocol.writeFieldStop();
      protocol.writeStructEnd();
    }
  }
}
