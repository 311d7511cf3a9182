/*
 * Holds an immutable record of device, OS, SDK and app details and converts it to and from a
 * Thrift-style field stream. Values are collected in a Builder, and the private constructor copies
 * them into final fields. The nested adapter's read loop fills a Builder field by field and then
 * calls build(), while write emits each non-null field under the same numeric id and type code
 * that read expects. Every field is optional: null means absent, so it is left out when writing,
 * and equals, hashCode and toString all treat it as a value. Nested structs, the OS enum and the
 * list of ActiveModel values are delegated to their own ADAPTER objects or to the enum lookup.
 */
package app.model;

import com.dortelor.com.microsoft.thrifty.Adapter;
import com.dortelor.com.microsoft.thrifty.Struct;
import com.dortelor.com.microsoft.thrifty.ThriftException;
import com.dortelor.core.model.thrift.OS;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import protocol.ProtocolUtil;
import thriftio.FieldHeader;
import thriftio.ListHeader;
import thriftio.ThriftProtocol;

/**
 * Instances have no setters, so after build() each field keeps the value it had in the Builder at
 * that moment; the one exception is the list noted at the constructor.
 */
public final class DeviceInfo implements Struct {
  /**
   * Shared by every caller; DeviceInfoAdapter declares no fields, so one instance can serve any
   * number of reads and writes.
   */
  public static final Adapter<DeviceInfo, Builder> ADAPTER = new DeviceInfoAdapter();

  /**
   * Each field is a reference type rather than a primitive, so null can stand for "not set" and
   * write can skip it; a field that was never sent on the wire stays null after read.
   */
  public final String deviceArchitecture;

  public final String deviceId;

  public final String deviceManufacturer;

  public final String deviceMemory;

  public final String deviceModel;

  /**
   * Carried on the wire as the enum's i32 value, and mapped back through OS.findByValue when read.
   */
  public final OS os;

  public final String osVersion;

  public final String sdkFlavor;

  public final String sdkVersion;

  public final String appIdentifier;

  /**
   * Boolean here has three states: true, false, or null when the sender did not say.
   */
  public final Boolean gpsPresent;

  public final Boolean accelerometerPresent;

  public final Boolean gyroscopePresent;

  public final Boolean motionSensorPresent;

  /**
   * Java Short holds -32768 to 32767, the same range as the wire's i16 type.
   */
  public final Short targetSdkVersion;

  public final Short osVersionCode;

  /**
   * Nested structs such as this one are encoded and decoded by their own ADAPTER, nested inside
   * this struct's field stream.
   */
  public final SdkConfiguration configuration;

  public final String buildName;

  public final Short screenSize;

  public final String appVersion;

  public final DeviceConfig deviceConfig;

  public final String appBuildNumber;

  public final String playServicesVersion;

  /**
   * Element order is kept as read and written, and equals compares the lists element by element in
   * that order.
   */
  public final List<ActiveModel> activeModels;

  public final Short smallestScreenWidthDp;

  public final AccelerometerInfo accelerometerInfo;

  /**
   * Only reachable through Builder.build(), so the Builder is the only way to make an instance.
   */
  private DeviceInfo(Builder builder) {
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
    this.configuration = builder.configuration;
    this.buildName = builder.buildName;
    this.screenSize = builder.screenSize;
    this.appVersion = builder.appVersion;
    this.deviceConfig = builder.deviceConfig;
    this.appBuildNumber = builder.appBuildNumber;
    this.playServicesVersion = builder.playServicesVersion;
    // Collections.unmodifiableList returns a read-only view, not a copy, so the list handed to
    // setActiveModels stays shared with this object; later changes to that list show through here.
    // A null list stays null, so "absent" and "empty" remain distinct.
    this.activeModels = builder.activeModels == null ? null : Collections.unmodifiableList(builder.activeModels);
    this.smallestScreenWidthDp = builder.smallestScreenWidthDp;
    this.accelerometerInfo = builder.accelerometerInfo;
  }

  /**
   * Two instances are equal only when all 26 fields match; a field matches when both sides are
   * null or the same reference, or when equals on this side returns true.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null) {
      return false;
    }
    if (!(o instanceof DeviceInfo)) {
      return false;
    }
    DeviceInfo other = (DeviceInfo) o;
    // Each clause first tests == so that two nulls count as equal, and only calls equals when this
    // side is non-null, so no clause can throw on a null field.
    return (this.deviceArchitecture == other.deviceArchitecture || (this.deviceArchitecture != null && this.deviceArchitecture.equals(other.deviceArchitecture)))
      && (this.deviceId == other.deviceId || (this.deviceId != null && this.deviceId.equals(other.deviceId)))
      && (this.deviceManufacturer == other.deviceManufacturer || (this.deviceManufacturer != null && this.deviceManufacturer.equals(other.deviceManufacturer)))
      && (this.deviceMemory == other.deviceMemory || (this.deviceMemory != null && this.deviceMemory.equals(other.deviceMemory)))
      && (this.deviceModel == other.deviceModel || (this.deviceModel != null && this.deviceModel.equals(other.deviceModel)))
      && (this.os == other.os || (this.os != null && this.os.equals(other.os)))
      && (this.osVersion == other.osVersion || (this.osVersion != null && this.osVersion.equals(other.osVersion)))
      && (this.sdkFlavor == other.sdkFlavor || (this.sdkFlavor != null && this.sdkFlavor.equals(other.sdkFlavor)))
      && (this.sdkVersion == other.sdkVersion || (this.sdkVersion != null && this.sdkVersion.equals(other.sdkVersion)))
      && (this.appIdentifier == other.appIdentifier || (this.appIdentifier != null && this.appIdentifier.equals(other.appIdentifier)))
      && (this.gpsPresent == other.gpsPresent || (this.gpsPresent != null && this.gpsPresent.equals(other.gpsPresent)))
      && (this.accelerometerPresent == other.accelerometerPresent || (this.accelerometerPresent != null && this.accelerometerPresent.equals(other.accelerometerPresent)))
      && (this.gyroscopePresent == other.gyroscopePresent || (this.gyroscopePresent != null && this.gyroscopePresent.equals(other.gyroscopePresent)))
      && (this.motionSensorPresent == other.motionSensorPresent || (this.motionSensorPresent != null && this.motionSensorPresent.equals(other.motionSensorPresent)))
      && (this.targetSdkVersion == other.targetSdkVersion || (this.targetSdkVersion != null && this.targetSdkVersion.equals(other.targetSdkVersion)))
      && (this.osVersionCode == other.osVersionCode || (this.osVersionCode != null && this.osVersionCode.equals(other.osVersionCode)))
      && (this.configuration == other.configuration || (this.configuration != null && this.configuration.equals(other.configuration)))
      && (this.buildName == other.buildName || (this.buildName != null && this.buildName.equals(other.buildName)))
      && (this.screenSize == other.screenSize || (this.screenSize != null && this.screenSize.equals(other.screenSize)))
      && (this.appVersion == other.appVersion || (this.appVersion != null && this.appVersion.equals(other.appVersion)))
      && (this.deviceConfig == other.deviceConfig || (this.deviceConfig != null && this.deviceConfig.equals(other.deviceConfig)))
      && (this.appBuildNumber == other.appBuildNumber || (this.appBuildNumber != null && this.appBuildNumber.equals(other.appBuildNumber)))
      && (this.playServicesVersion == other.playServicesVersion || (this.playServicesVersion != null && this.playServicesVersion.equals(other.playServicesVersion)))
      && (this.activeModels == other.activeModels || (this.activeModels != null && this.activeModels.equals(other.activeModels)))
      && (this.smallestScreenWidthDp == other.smallestScreenWidthDp || (this.smallestScreenWidthDp != null && this.smallestScreenWidthDp.equals(other.smallestScreenWidthDp)))
      && (this.accelerometerInfo == other.accelerometerInfo || (this.accelerometerInfo != null && this.accelerometerInfo.equals(other.accelerometerInfo)));
  }

  /**
   * Folds the fields in the same order they are declared; reordering these lines changes every
   * hash but keeps it consistent with equals, because equal objects still feed identical field
   * hashes in the same order.
   */
  @Override
  public int hashCode() {
    // FNV-1a style: xor each field hash, then multiply by the prime
    int hash = 16777619;
    // A null field contributes 0 to the xor, and int multiplication wraps on overflow in Java, so
    // the result is well defined for any mix of values.
    hash = (hash ^ (this.deviceArchitecture == null ? 0 : this.deviceArchitecture.hashCode())) * -2128831035;
    hash = (hash ^ (this.deviceId == null ? 0 : this.deviceId.hashCode())) * -2128831035;
    hash = (hash ^ (this.deviceManufacturer == null ? 0 : this.deviceManufacturer.hashCode())) * -2128831035;
    hash = (hash ^ (this.deviceMemory == null ? 0 : this.deviceMemory.hashCode())) * -2128831035;
    hash = (hash ^ (this.deviceModel == null ? 0 : this.deviceModel.hashCode())) * -2128831035;
    hash = (hash ^ (this.os == null ? 0 : this.os.hashCode())) * -2128831035;
    hash = (hash ^ (this.osVersion == null ? 0 : this.osVersion.hashCode())) * -2128831035;
    hash = (hash ^ (this.sdkFlavor == null ? 0 : this.sdkFlavor.hashCode())) * -2128831035;
    hash = (hash ^ (this.sdkVersion == null ? 0 : this.sdkVersion.hashCode())) * -2128831035;
    hash = (hash ^ (this.appIdentifier == null ? 0 : this.appIdentifier.hashCode())) * -2128831035;
    hash = (hash ^ (this.gpsPresent == null ? 0 : this.gpsPresent.hashCode())) * -2128831035;
    hash = (hash ^ (this.accelerometerPresent == null ? 0 : this.accelerometerPresent.hashCode())) * -2128831035;
    hash = (hash ^ (this.gyroscopePresent == null ? 0 : this.gyroscopePresent.hashCode())) * -2128831035;
    hash = (hash ^ (this.motionSensorPresent == null ? 0 : this.motionSensorPresent.hashCode())) * -2128831035;
    hash = (hash ^ (this.targetSdkVersion == null ? 0 : this.targetSdkVersion.hashCode())) * -2128831035;
    hash = (hash ^ (this.osVersionCode == null ? 0 : this.osVersionCode.hashCode())) * -2128831035;
    hash = (hash ^ (this.configuration == null ? 0 : this.configuration.hashCode())) * -2128831035;
    hash = (hash ^ (this.buildName == null ? 0 : this.buildName.hashCode())) * -2128831035;
    hash = (hash ^ (this.screenSize == null ? 0 : this.screenSize.hashCode())) * -2128831035;
    hash = (hash ^ (this.appVersion == null ? 0 : this.appVersion.hashCode())) * -2128831035;
    hash = (hash ^ (this.deviceConfig == null ? 0 : this.deviceConfig.hashCode())) * -2128831035;
    hash = (hash ^ (this.appBuildNumber == null ? 0 : this.appBuildNumber.hashCode())) * -2128831035;
    hash = (hash ^ (this.playServicesVersion == null ? 0 : this.playServicesVersion.hashCode())) * -2128831035;
    hash = (hash ^ (this.activeModels == null ? 0 : this.activeModels.hashCode())) * -2128831035;
    hash = (hash ^ (this.smallestScreenWidthDp == null ? 0 : this.smallestScreenWidthDp.hashCode())) * -2128831035;
    hash = (hash ^ (this.accelerometerInfo == null ? 0 : this.accelerometerInfo.hashCode())) * -2128831035;
    // Uses only field values, so two objects that are equal by equals return the same hash, which
    // HashMap and HashSet rely on.
    return hash;
  }

  /**
   * Labels each value with the snake_case name that write uses for the field on the wire, which
   * makes log output easy to match to the encoded data.
   */
  @Override
  public String toString() {
    // Null fields print as the word null, nested structs print through their own toString, and the
    // list prints in List.toString form, for example [a, b].
    return "DeviceInfo{"
       + "device_architecture="
       + this.deviceArchitecture
       + ", device_id="
       + this.deviceId
       + ", device_manufacturer="
       + this.deviceManufacturer
       + ", device_memory="
       + this.deviceMemory
       + ", device_model="
       + this.deviceModel
       + ", os="
       + this.os
       + ", os_version="
       + this.osVersion
       + ", sdk_flavor="
       + this.sdkFlavor
       + ", sdk_version="
       + this.sdkVersion
       + ", app_identifier="
       + this.appIdentifier
       + ", gps_present="
       + this.gpsPresent
       + ", accelerometer_present="
       + this.accelerometerPresent
       + ", gyroscope_present="
       + this.gyroscopePresent
       + ", motion_sensor_present="
       + this.motionSensorPresent
       + ", target_sdk_version="
       + this.targetSdkVersion
       + ", os_version_code="
       + this.osVersionCode
       + ", configuration="
       + this.configuration
       + ", build_name="
       + this.buildName
       + ", screen_size="
       + this.screenSize
       + ", app_version="
       + this.appVersion
       + ", device_config="
       + this.deviceConfig
       + ", app_build_number="
       + this.appBuildNumber
       + ", play_services_version="
       + this.playServicesVersion
       + ", active_models="
       + this.activeModels
       + ", smallest_screen_width_dp="
       + this.smallestScreenWidthDp
       + ", accelerometer_info="
       + this.accelerometerInfo
       + "}";
  }

  /**
   * Mutable and not synchronized; every setter stores its argument as given and returns the same
   * Builder so calls can be chained, and passing null clears a field back to absent.
   */
  public static final class Builder {
    private String deviceArchitecture;

    private String deviceId;

    private String deviceManufacturer;

    private String deviceMemory;

    private String deviceModel;

    private OS os;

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

    private SdkConfiguration configuration;

    private String buildName;

    private Short screenSize;

    private String appVersion;

    private DeviceConfig deviceConfig;

    private String appBuildNumber;

    private String playServicesVersion;

    private List<ActiveModel> activeModels;

    private Short smallestScreenWidthDp;

    private AccelerometerInfo accelerometerInfo;

    /**
     * Like every setter below, this does no validation, so empty strings or any other value go
     * into the built object unchanged.
     */
    public Builder setDeviceArchitecture(String deviceArchitecture) {
      this.deviceArchitecture = deviceArchitecture;
      return this;
    }

    public Builder setDeviceId(String deviceId) {
      this.deviceId = deviceId;
      return this;
    }

    public Builder setDeviceManufacturer(String deviceManufacturer) {
      this.deviceManufacturer = deviceManufacturer;
      return this;
    }

    public Builder setDeviceMemory(String deviceMemory) {
      this.deviceMemory = deviceMemory;
      return this;
    }

    public Builder setDeviceModel(String deviceModel) {
      this.deviceModel = deviceModel;
      return this;
    }

    public Builder setOs(OS os) {
      this.os = os;
      return this;
    }

    public Builder setOsVersion(String osVersion) {
      this.osVersion = osVersion;
      return this;
    }

    public Builder setSdkFlavor(String sdkFlavor) {
      this.sdkFlavor = sdkFlavor;
      return this;
    }

    public Builder setSdkVersion(String sdkVersion) {
      this.sdkVersion = sdkVersion;
      return this;
    }

    public Builder setAppIdentifier(String appIdentifier) {
      this.appIdentifier = appIdentifier;
      return this;
    }

    public Builder setGpsPresent(Boolean gpsPresent) {
      this.gpsPresent = gpsPresent;
      return this;
    }

    public Builder setAccelerometerPresent(Boolean accelerometerPresent) {
      this.accelerometerPresent = accelerometerPresent;
      return this;
    }

    public Builder setGyroscopePresent(Boolean gyroscopePresent) {
      this.gyroscopePresent = gyroscopePresent;
      return this;
    }

    public Builder setMotionSensorPresent(Boolean motionSensorPresent) {
      this.motionSensorPresent = motionSensorPresent;
      return this;
    }

    public Builder setTargetSdkVersion(Short targetSdkVersion) {
      this.targetSdkVersion = targetSdkVersion;
      return this;
    }

    public Builder setOsVersionCode(Short osVersionCode) {
      this.osVersionCode = osVersionCode;
      return this;
    }

    public Builder setConfiguration(SdkConfiguration configuration) {
      this.configuration = configuration;
      return this;
    }

    public Builder setBuildName(String buildName) {
      this.buildName = buildName;
      return this;
    }

    public Builder setScreenSize(Short screenSize) {
      this.screenSize = screenSize;
      return this;
    }

    public Builder setAppVersion(String appVersion) {
      this.appVersion = appVersion;
      return this;
    }

    public Builder setDeviceConfig(DeviceConfig deviceConfig) {
      this.deviceConfig = deviceConfig;
      return this;
    }

    public Builder setAppBuildNumber(String appBuildNumber) {
      this.appBuildNumber = appBuildNumber;
      return this;
    }

    public Builder setPlayServicesVersion(String playServicesVersion) {
      this.playServicesVersion = playServicesVersion;
      return this;
    }

    /**
     * The list is stored by reference; see the constructor for how it stays shared with the built
     * object.
     */
    public Builder setActiveModels(List<ActiveModel> activeModels) {
      this.activeModels = activeModels;
      return this;
    }

    public Builder setSmallestScreenWidthDp(Short smallestScreenWidthDp) {
      this.smallestScreenWidthDp = smallestScreenWidthDp;
      return this;
    }

    public Builder setAccelerometerInfo(AccelerometerInfo accelerometerInfo) {
      this.accelerometerInfo = accelerometerInfo;
      return this;
    }

    /**
     * Checks no fields, so a Builder with nothing set still yields an instance with every field
     * null. The Builder can be reused afterwards, and later setter calls do not affect instances
     * already built.
     */
    public DeviceInfo build() {
      return new DeviceInfo(this);
    }
  }

  /**
   * Decoding and encoding are both driven by the numeric field ids 1 to 26 and their type codes,
   * so an id or type must be changed in read and write together, or values will be skipped or
   * misread.
   */
  private static final class DeviceInfoAdapter implements Adapter<DeviceInfo, Builder> {
    @Override
    public DeviceInfo read(ThriftProtocol protocol) throws IOException {
      return readFields(protocol, new Builder());
    }

    // Type codes: 0 stop, 2 bool, 6 i16, 8 i32, 11 string, 12 struct, 15 list
    public DeviceInfo readFields(ThriftProtocol protocol, Builder builder) throws IOException {
      // readStructBegin and readStructEnd must bracket the field loop so the protocol's own
      // bookkeeping for nested structs stays balanced.
      protocol.readStructBegin();
      // Fields may arrive in any order; each one is routed by id, and if an id repeats, the later
      // value overwrites the earlier one in the builder.
      while (true) {
        FieldHeader header = protocol.readFieldBegin();
        // A stop header ends the struct; without this check the loop would try to read past the
        // end of the struct's fields.
        if (header.type == 0) {
          break;
        }
        // The id chooses the target field, and the type code must then match the one write uses
        // for that id. For example, id 15 with type 6 is read as i16 into targetSdkVersion, but id
        // 15 sent with type 8 is skipped and the field stays null.
        switch (header.id) {
          case 1:
            if (header.type == 11) {
              builder.setDeviceArchitecture(protocol.readString());
            } else {
              // Skipping consumes the value's bytes, so the stream stays aligned for the next
              // header even when a field's type does not match.
              ProtocolUtil.skip(protocol, header.type);
            }
            break;
          case 2:
            if (header.type == 11) {
              builder.setDeviceId(protocol.readString());
            } else {
              ProtocolUtil.skip(protocol, header.type);
            }
            break;
          case 3:
            if (header.type == 11) {
              builder.setDeviceManufacturer(protocol.readString());
            } else {
              ProtocolUtil.skip(protocol, header.type);
            }
            break;
          case 4:
            if (header.type == 11) {
              builder.setDeviceMemory(protocol.readString());
            } else {
              ProtocolUtil.skip(protocol, header.type);
            }
            break;
          case 5:
            if (header.type == 11) {
              builder.setDeviceModel(protocol.readString());
            } else {
              ProtocolUtil.skip(protocol, header.type);
            }
            break;
          case 6:
            // The enum travels as i32 and is looked up by value rather than by ordinal.
            if (header.type == 8) {
              int intValue = protocol.readI32();
              OS enumValue = OS.findByValue(intValue);

              // An unknown enum number is not skipped like a wrong type: it throws and aborts the
              // whole read, so a sender using an OS value this code does not know makes the entire
              // DeviceInfo fail to decode.
              if (enumValue == null) {
                throw new ThriftException(ThriftException.Kind.PROTOCOL_ERROR, "Unexpected value for enum-type OS: " + intValue);
              }

              builder.setOs(enumValue);
            } else {
            	ProtocolUtil.skip(protocol, header.type);
            }
            break;
          case 7:
            if (header.type == 11) {
              builder.setOsVersion(protocol.readString());
            } else {
              ProtocolUtil.skip(protocol, header.type);
            }
            break;
          case 8:
            if (header.type == 11) {
              builder.setSdkFlavor(protocol.readString());
            } else {
              ProtocolUtil.skip(protocol, header.type);
            }
            break;
          case 9:
            if (header.type == 11) {
              builder.setSdkVersion(protocol.readString());
            } else {
              ProtocolUtil.skip(protocol, header.type);
            }
            break;
          case 10:
            if (header.type == 11) {
              builder.setAppIdentifier(protocol.readString());
            } else {
              ProtocolUtil.skip(protocol, header.type);
            }
            break;
          case 11:
            if (header.type == 2) {
              builder.setGpsPresent(protocol.readBool());
            } else {
              ProtocolUtil.skip(protocol, header.type);
            }
            break;
          case 12:
            if (header.type == 2) {
              builder.setAccelerometerPresent(protocol.readBool());
            } else {
              ProtocolUtil.skip(protocol, header.type);
            }
            break;
          case 13:
            if (header.type == 2) {
              builder.setGyroscopePresent(protocol.readBool());
            } else {
              ProtocolUtil.skip(protocol, header.type);
            }
            break;
          case 14:
            if (header.type == 2) {
              builder.setMotionSensorPresent(protocol.readBool());
            } else {
              ProtocolUtil.skip(protocol, header.type);
            }
            break;
          case 15:
            // Fields 15, 16, 19 and 25 all use i16 and are stored boxed as Short.
            if (header.type == 6) {
              builder.setTargetSdkVersion(protocol.readI16());
            } else {
              ProtocolUtil.skip(protocol, header.type);
            }
            break;
          case 16:
            if (header.type == 6) {
              builder.setOsVersionCode(protocol.readI16());
            } else {
              ProtocolUtil.skip(protocol, header.type);
            }
            break;
          case 17:
            // Reads the whole nested struct, including its own stop marker, before control comes
            // back to this loop.
            if (header.type == 12) {
              builder.setConfiguration(SdkConfiguration.ADAPTER.read(protocol));
            } else {
              ProtocolUtil.skip(protocol, header.type);
            }
            break;
          case 18:
            if (header.type == 11) {
              builder.setBuildName(protocol.readString());
            } else {
              ProtocolUtil.skip(protocol, header.type);
            }
            break;
          case 19:
            if (header.type == 6) {
              builder.setScreenSize(protocol.readI16());
            } else {
              ProtocolUtil.skip(protocol, header.type);
            }
            break;
          case 20:
            if (header.type == 11) {
              builder.setAppVersion(protocol.readString());
            } else {
              ProtocolUtil.skip(protocol, header.type);
            }
            break;
          case 21:
            if (header.type == 12) {
              builder.setDeviceConfig(DeviceConfig.ADAPTER.read(protocol));
            } else {
              ProtocolUtil.skip(protocol, header.type);
            }
            break;
          case 22:
            if (header.type == 11) {
              builder.setAppBuildNumber(protocol.readString());
            } else {
              ProtocolUtil.skip(protocol, header.type);
            }
            break;
          case 23:
            if (header.type == 11) {
              builder.setPlayServicesVersion(protocol.readString());
            } else {
              ProtocolUtil.skip(protocol, header.type);
            }
            break;
          case 24:
            if (header.type == 15) {
              {
                // The list header gives the element count up front; it is used to pre-size the
                // ArrayList and to bound the loop, so exactly that many ActiveModel structs are
                // read before readListEnd.
                ListHeader listHeader = protocol.readListBegin();
                List<ActiveModel> list2 = new ArrayList<>(listHeader.size);
                for (int i2 = 0; i2 < listHeader.size; i2++) {
                  // Elements are decoded as structs without checking the element type recorded in
                  // the header, so the sender must write type 12 elements here, as write does.
                  ActiveModel list2Value = ActiveModel.ADAPTER.read(protocol);
                  list2.add(list2Value);
                }
                protocol.readListEnd();
                // The list is set only after all elements have been read, so a failure partway
                // through leaves the builder's earlier activeModels value in place, and the
                // exception propagates to the caller.
                builder.setActiveModels(list2);
              }
            } else {
              ProtocolUtil.skip(protocol, header.type);
            }
            break;
          case 25:
            if (header.type == 6) {
              builder.setSmallestScreenWidthDp(protocol.readI16());
            } else {
              ProtocolUtil.skip(protocol, header.type);
            }
            break;
          case 26:
            if (header.type == 12) {
              builder.setAccelerometerInfo(AccelerometerInfo.ADAPTER.read(protocol));
            } else {
              ProtocolUtil.skip(protocol, header.type);
            }
            break;
          // Unknown ids, such as 27 from a newer sender, are skipped, so extra fields do not break
          // decoding.
          default:
            ProtocolUtil.skip(protocol, header.type);
            break;
        }
        // Called for every field, whether it was read, skipped or not recognized, so begin and end
        // calls stay paired.
        protocol.readFieldEnd();
      }
      protocol.readStructEnd();
      // Whatever arrived in the stream is handed to build(); no field is required, so a struct
      // holding only a stop marker decodes to an all-null instance.
      return builder.build();
    }

    /**
     * Writes the fields in id order from 1 to 26; read accepts any order, but keeping this order
     * makes the output the same for equal objects.
     */
    @Override
    public void write(ThriftProtocol protocol, DeviceInfo struct) throws IOException {
      // The string names passed to the struct and field calls are the same snake_case names
      // toString prints; the numeric id and type code are what read matches on.
      protocol.writeStructBegin("DeviceInfo");
      // Each field is guarded the same way, so a null field is left out of the output instead of
      // being written as a marker, and read then leaves it null.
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
      // The enum's numeric value is written as i32, which is the type code read checks for id 6.
      if (struct.os != null) {
        protocol.writeFieldBegin("os", 6, (byte) 8);
        protocol.writeI32(struct.os.value);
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
      // Auto-unboxing is safe here only because the null check comes first; unboxing a null
      // Boolean would throw NullPointerException.
      if (struct.gpsPresent != null) {
        protocol.writeFieldBegin("gps_present", 11, (byte) 2);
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
      // The null check also protects the unboxing of Short to the short that writeI16 takes.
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
      // The nested adapter writes its own field stop and struct end, so only the field header and
      // footer are written here.
      if (struct.configuration != null) {
        protocol.writeFieldBegin("configuration", 17, (byte) 12);
        SdkConfiguration.ADAPTER.write(protocol, struct.configuration);
        protocol.writeFieldEnd();
      }
      if (struct.buildName != null) {
        protocol.writeFieldBegin("build_name", 18, (byte) 11);
        protocol.writeString(struct.buildName);
        protocol.writeFieldEnd();
      }
      if (struct.screenSize != null) {
        protocol.writeFieldBegin("screen_size", 19, (byte) 6);
        protocol.writeI16(struct.screenSize);
        protocol.writeFieldEnd();
      }
      if (struct.appVersion != null) {
        protocol.writeFieldBegin("app_version", 20, (byte) 11);
        protocol.writeString(struct.appVersion);
        protocol.writeFieldEnd();
      }
      if (struct.deviceConfig != null) {
        protocol.writeFieldBegin("device_config", 21, (byte) 12);
        DeviceConfig.ADAPTER.write(protocol, struct.deviceConfig);
        protocol.writeFieldEnd();
      }
      if (struct.appBuildNumber != null) {
        protocol.writeFieldBegin("app_build_number", 22, (byte) 11);
        protocol.writeString(struct.appBuildNumber);
        protocol.writeFieldEnd();
      }
      if (struct.playServicesVersion != null) {
        protocol.writeFieldBegin("play_services_version", 23, (byte) 11);
        protocol.writeString(struct.playServicesVersion);
        protocol.writeFieldEnd();
      }
      // A non-null empty list is still written, with size 0, so after read it comes back as an
      // empty list rather than null.
      if (struct.activeModels != null) {
        protocol.writeFieldBegin("active_models", 24, (byte) 15);
        {
          // The header declares element type 12 (struct) and the current size; the loop must write
          // exactly that many elements, so the list must not change while this runs.
          protocol.writeListBegin((byte) 12, struct.activeModels.size());
          for (ActiveModel activeModel : struct.activeModels) {
            ActiveModel.ADAPTER.write(protocol, activeModel);
          }
          protocol.writeListEnd();
        }
        protocol.writeFieldEnd();
      }
      if (struct.smallestScreenWidthDp != null) {
        protocol.writeFieldBegin("smallest_screen_width_dp", 25, (byte) 6);
        protocol.writeI16(struct.smallestScreenWidthDp);
        protocol.writeFieldEnd();
      }
      if (struct.accelerometerInfo != null) {
        protocol.writeFieldBegin("accelerometer_info", 26, (byte) 12);
        AccelerometerInfo.ADAPTER.write(protocol, struct.accelerometerInfo);
        protocol.writeFieldEnd();
      }
      // The stop marker is what read's type-0 check waits for; if it were left out, a reader would
      // run into whatever data follows this struct.
      protocol.writeFieldStop();
      protocol.writeStructEnd();
    }
  }
}
