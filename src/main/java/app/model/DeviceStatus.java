package app.model;

import com.dortelor.com.microsoft.thrifty.ThriftException;
import com.dortelor.core.model.thrift.ThriftBool;

import protocol.ProtocolUtil;
import thriftio.FieldHeader;
import thriftio.ThriftProtocol;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 *  A class defining the current configuration and state of the host device.
 */
public final class DeviceStatus implements com.dortelor.com.microsoft.thrifty.b_2 {
  /**
   * The adapter holds no state, so this one instance serves every read and write of DeviceStatus.
   */
  public static final com.dortelor.com.microsoft.thrifty.a_2<DeviceStatus, Builder> ADAPTER = new DeviceStatusAdapter();

  /**
   *  Whether the Accelerometer sensor is available.
   */
  public final ThriftBool isAccelerometerAvailable;

  /**
   *  Whether the Gyroscope sensor is available.
   */
  public final ThriftBool isGyroscopeAvailable;

  /**
   *  Whether device power saving mode is enabled.
   */
  public final ThriftBool isDevicePowerSavingModeEnabled;

  /**
   *  The low battery level state of the device.
   */
  public final FlagValue lowBatteryLevelState;

  /**
   *  The low disk space state of the device.
   */
  public final FlagState lowDiskSpaceState;

  /**
   *  The thermal state of the device.
   */
  public final Byte deviceThermalState;

  /**
   *  The enabled Android location providers.
   */
  public final List<Byte> enabledAndroidLocationProviders;

  /**
   *  Whether airplane mode is enabled
   */
  public final ThriftBool isAirplaneModeEnabled;

  /**
   *  Whether Google Play services are available.
   */
  public final ThriftBool isGooglePlayServicesAvailable;

  /**
   *  Whether cellular service is available.
   */
  public final ThriftBool isCellularServiceAvailable;

  /**
   * Only build() calls this, after the five required fields have been checked, so those fields are
   * never null on an instance.
   */
  private DeviceStatus(Builder builder) {
    this.isAccelerometerAvailable = builder.isAccelerometerAvailable;
    this.isGyroscopeAvailable = builder.isGyroscopeAvailable;
    this.isDevicePowerSavingModeEnabled = builder.isDevicePowerSavingModeEnabled;
    this.lowBatteryLevelState = builder.lowBatteryLevelState;
    this.lowDiskSpaceState = builder.lowDiskSpaceState;
    this.deviceThermalState = builder.deviceThermalState;
    // unmodifiableList is a read-only view, not a copy. A list handed to the builder must not be
    // changed after build(), or the change shows through this field.
    this.enabledAndroidLocationProviders = builder.enabledAndroidLocationProviders == null ? null : Collections.unmodifiableList(builder.enabledAndroidLocationProviders);
    this.isAirplaneModeEnabled = builder.isAirplaneModeEnabled;
    this.isGooglePlayServicesAvailable = builder.isGooglePlayServicesAvailable;
    this.isCellularServiceAvailable = builder.isCellularServiceAvailable;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null) return false;
    if (!(o instanceof DeviceStatus)) return false;
    DeviceStatus that = (DeviceStatus) o;
    // The first five fields are required and so never null, which lets equals() be called on them
    // directly. The last five are optional and need the null check; two nulls compare equal
    // through ==.
    return (this.isAccelerometerAvailable == that.isAccelerometerAvailable || this.isAccelerometerAvailable.equals(that.isAccelerometerAvailable))
          && (this.isGyroscopeAvailable == that.isGyroscopeAvailable || this.isGyroscopeAvailable.equals(that.isGyroscopeAvailable))
          && (this.isDevicePowerSavingModeEnabled == that.isDevicePowerSavingModeEnabled || this.isDevicePowerSavingModeEnabled.equals(that.isDevicePowerSavingModeEnabled))
          && (this.lowBatteryLevelState == that.lowBatteryLevelState || this.lowBatteryLevelState.equals(that.lowBatteryLevelState))
          && (this.lowDiskSpaceState == that.lowDiskSpaceState || this.lowDiskSpaceState.equals(that.lowDiskSpaceState))
          && (this.deviceThermalState == that.deviceThermalState || (this.deviceThermalState != null && this.deviceThermalState.equals(that.deviceThermalState)))
          && (this.enabledAndroidLocationProviders == that.enabledAndroidLocationProviders || (this.enabledAndroidLocationProviders != null && this.enabledAndroidLocationProviders.equals(that.enabledAndroidLocationProviders)))
          && (this.isAirplaneModeEnabled == that.isAirplaneModeEnabled || (this.isAirplaneModeEnabled != null && this.isAirplaneModeEnabled.equals(that.isAirplaneModeEnabled)))
          && (this.isGooglePlayServicesAvailable == that.isGooglePlayServicesAvailable || (this.isGooglePlayServicesAvailable != null && this.isGooglePlayServicesAvailable.equals(that.isGooglePlayServicesAvailable)))
          && (this.isCellularServiceAvailable == that.isCellularServiceAvailable || (this.isCellularServiceAvailable != null && this.isCellularServiceAvailable.equals(that.isCellularServiceAvailable)));
  }

  @Override
  public int hashCode() {
    // Each field is XORed in and then multiplied, so the result depends on field order. A null
    // optional field contributes 0, which keeps equal instances at equal hash codes.
    int r = 16777619;
    r ^= this.isAccelerometerAvailable.hashCode();
    r *= 0x811c9dc5;
    r ^= this.isGyroscopeAvailable.hashCode();
    r *= 0x811c9dc5;
    r ^= this.isDevicePowerSavingModeEnabled.hashCode();
    r *= 0x811c9dc5;
    r ^= this.lowBatteryLevelState.hashCode();
    r *= 0x811c9dc5;
    r ^= this.lowDiskSpaceState.hashCode();
    r *= 0x811c9dc5;
    r ^= (this.deviceThermalState == null ? 0 : this.deviceThermalState.hashCode());
    r *= 0x811c9dc5;
    r ^= (this.enabledAndroidLocationProviders == null ? 0 : this.enabledAndroidLocationProviders.hashCode());
    r *= 0x811c9dc5;
    r ^= (this.isAirplaneModeEnabled == null ? 0 : this.isAirplaneModeEnabled.hashCode());
    r *= 0x811c9dc5;
    r ^= (this.isGooglePlayServicesAvailable == null ? 0 : this.isGooglePlayServicesAvailable.hashCode());
    r *= 0x811c9dc5;
    r ^= (this.isCellularServiceAvailable == null ? 0 : this.isCellularServiceAvailable.hashCode());
    r *= 0x811c9dc5;
    return r;
  }

  @Override
  public String toString() {
    return "DeviceStatus{"
         + "is_accelerometer_available=" + this.isAccelerometerAvailable
         + ", is_gyroscope_available=" + this.isGyroscopeAvailable
         + ", is_device_power_saving_mode_enabled=" + this.isDevicePowerSavingModeEnabled
         + ", low_battery_level_state=" + this.lowBatteryLevelState
         + ", low_disk_space_state=" + this.lowDiskSpaceState
         + ", device_thermal_state=" + this.deviceThermalState
         + ", enabled_android_location_providers=" + this.enabledAndroidLocationProviders
         + ", is_airplane_mode_enabled=" + this.isAirplaneModeEnabled
         + ", is_google_play_services_available=" + this.isGooglePlayServicesAvailable
         + ", is_cellular_service_available=" + this.isCellularServiceAvailable
         + "}";
  }

  /**
   * Writing goes through a() and reading through b(); both must use the same field ids and wire
   * types.
   */
  private static final class DeviceStatusAdapter implements com.dortelor.com.microsoft.thrifty.a_2<DeviceStatus, Builder> {
    /**
     * Fills the given builder, so a field absent from the input keeps any value the builder
     * already had. A field id that repeats is set twice and the last value wins.
     */
    public DeviceStatus readFields(ThriftProtocol protocol, Builder builder) throws IOException {
      protocol.readStructBegin();
      while (true) {
        FieldHeader h = protocol.readFieldBegin();
        // Type id 0 is the Thrift stop marker that closes a struct. It carries no field, so the
        // loop ends before readFieldEnd.
        if (h.typeId == (byte) 0) {
          break;
        }
        switch (h.fieldId){
          case 1:
            if (h.typeId == (byte) 8) {
              int value = protocol.readI32();
              ThriftBool isAccelerometerAvailable = ThriftBool.findByValue(value);
              if (isAccelerometerAvailable == null) {
                // An i32 that is not a ThriftBool value aborts the whole read. A field sent with
                // the wrong wire type is skipped instead and left unset.
                throw new ThriftException(ThriftException.Kind.PROTOCOL_ERROR, "Unexpected value for enum-type ThriftBool: " + value);
              }
              builder.setIsAccelerometerAvailable(isAccelerometerAvailable);
            } else {
              // Skipping keeps the stream aligned on the next field header. For a required field,
              // build() then reports it as missing.
              ProtocolUtil.skipField(protocol, h.typeId);
            }
            break;
          case 2:
            if (h.typeId == (byte) 8) {
              int value = protocol.readI32();
              ThriftBool isGyroscopeAvailable = ThriftBool.findByValue(value);
              if (isGyroscopeAvailable == null) {
                throw new ThriftException(ThriftException.Kind.PROTOCOL_ERROR, "Unexpected value for enum-type ThriftBool: " + value);
              }
              builder.setIsGyroscopeAvailable(isGyroscopeAvailable);
            } else {
              ProtocolUtil.skipField(protocol, h.typeId);
            }
            break;
          case 3:
            if (h.typeId == (byte) 8) {
              int value = protocol.readI32();
              ThriftBool isDevicePowerSavingModeEnabled = ThriftBool.findByValue(value);
              if (isDevicePowerSavingModeEnabled == null) {
                throw new ThriftException(ThriftException.Kind.PROTOCOL_ERROR, "Unexpected value for enum-type ThriftBool: " + value);
              }
              builder.setIsDevicePowerSavingModeEnabled(isDevicePowerSavingModeEnabled);
            } else {
              ProtocolUtil.skipField(protocol, h.typeId);
            }
            break;
          case 4:
            // Type id 12 is a nested struct, decoded by that struct's own adapter.
            if (h.typeId == (byte) 12) {
              builder.setLowBatteryLevelState(FlagValue.ADAPTER.b(protocol));
            } else {
              ProtocolUtil.skipField(protocol, h.typeId);
            }
            break;
          case 5:
            if (h.typeId == (byte) 12) {
              builder.setLowDiskSpaceState(FlagState.ADAPTER.b(protocol));
            } else {
              ProtocolUtil.skipField(protocol, h.typeId);
            }
            break;
          case 6:
            // Type id 3 is a single byte.
            if (h.typeId == (byte) 3) {
              builder.setDeviceThermalState(protocol.readByte());
            } else {
              ProtocolUtil.skipField(protocol, h.typeId);
            }
            break;
          case 7:
            if (h.typeId == (byte) 15) {
              thriftio.ListHeader listMetadata0 = protocol.readListBegin();
              List<Byte> _list0 = new ArrayList<Byte>(listMetadata0.size);
              // The count comes from the list header and each element is read as one byte. For
              // example, a size of 2 reads exactly two bytes.
              for (int _i0 = 0; _i0 < listMetadata0.size; _i0++){
                _list0.add(protocol.readByte());
              }
              protocol.readListEnd();
              builder.setEnabledAndroidLocationProviders(_list0);
            } else {
              ProtocolUtil.skipField(protocol, h.typeId);
            }
            break;
          case 8:
            if (h.typeId == (byte) 8) {
              int value = protocol.readI32();
              ThriftBool isAirplaneModeEnabled = ThriftBool.findByValue(value);
              if (isAirplaneModeEnabled == null) {
                throw new ThriftException(ThriftException.Kind.PROTOCOL_ERROR, "Unexpected value for enum-type ThriftBool: " + value);
              }
              builder.setIsAirplaneModeEnabled(isAirplaneModeEnabled);
            } else {
              ProtocolUtil.skipField(protocol, h.typeId);
            }
            break;
          case 9:
            if (h.typeId == (byte) 8) {
              int value = protocol.readI32();
              ThriftBool isGooglePlayServicesAvailable = ThriftBool.findByValue(value);
              if (isGooglePlayServicesAvailable == null) {
                throw new ThriftException(ThriftException.Kind.PROTOCOL_ERROR, "Unexpected value for enum-type ThriftBool: " + value);
              }
              builder.setIsGooglePlayServicesAvailable(isGooglePlayServicesAvailable);
            } else {
              ProtocolUtil.skipField(protocol, h.typeId);
            }
            break;
          case 10:
            if (h.typeId == (byte) 8) {
              int value = protocol.readI32();
              ThriftBool isCellularServiceAvailable = ThriftBool.findByValue(value);
              if (isCellularServiceAvailable == null) {
                throw new ThriftException(ThriftException.Kind.PROTOCOL_ERROR, "Unexpected value for enum-type ThriftBool: " + value);
              }
              builder.setIsCellularServiceAvailable(isCellularServiceAvailable);
            } else {
              ProtocolUtil.skipField(protocol, h.typeId);
            }
            break;
          // Unknown field ids are skipped, so input carrying extra fields still reads.
          default:
            ProtocolUtil.skipField(protocol, h.typeId);
            break;
        }
        protocol.readFieldEnd();
      }
      protocol.readStructEnd();
      // Throws IllegalStateException if any of the five required fields never arrived.
      return builder.build();
    }

    @Override
    public void a(ThriftProtocol protocol, DeviceStatus struct) throws IOException {
      protocol.writeStructBegin("DeviceStatus");
      // Required fields are written unconditionally; build() guarantees they are non-null.
      protocol.writeFieldBegin("is_accelerometer_available", 1, (byte) 8);
      protocol.writeI32(struct.isAccelerometerAvailable.value);
      protocol.writeFieldEnd();
      protocol.writeFieldBegin("is_gyroscope_available", 2, (byte) 8);
      protocol.writeI32(struct.isGyroscopeAvailable.value);
      protocol.writeFieldEnd();
      protocol.writeFieldBegin("is_device_power_saving_mode_enabled", 3, (byte) 8);
      protocol.writeI32(struct.isDevicePowerSavingModeEnabled.value);
      protocol.writeFieldEnd();
      protocol.writeFieldBegin("low_battery_level_state", 4, (byte) 12);
      FlagValue.ADAPTER.a(protocol, struct.lowBatteryLevelState);
      protocol.writeFieldEnd();
      protocol.writeFieldBegin("low_disk_space_state", 5, (byte) 12);
      FlagState.ADAPTER.a(protocol, struct.lowDiskSpaceState);
      protocol.writeFieldEnd();
      // Optional fields are written only when non-null. The reader then finds them absent and
      // leaves them null, so null survives a round trip.
      if (struct.deviceThermalState != null) {
        protocol.writeFieldBegin("device_thermal_state", 6, (byte) 3);
        protocol.writeByte(struct.deviceThermalState);
        protocol.writeFieldEnd();
      }
      if (struct.enabledAndroidLocationProviders != null) {
        protocol.writeFieldBegin("enabled_android_location_providers", 7, (byte) 15);
        // The element type is 3 (byte), followed by the count. A list of 2 providers writes that
        // header and then two bytes.
        protocol.writeListBegin((byte) 3, struct.enabledAndroidLocationProviders.size());
        Iterator<Byte> _iter0 = struct.enabledAndroidLocationProviders.iterator();
        while (_iter0.hasNext()) {
          protocol.writeByte(_iter0.next());
        }
        protocol.writeListEnd();
        protocol.writeFieldEnd();
      }
      if (struct.isAirplaneModeEnabled != null) {
        protocol.writeFieldBegin("is_airplane_mode_enabled", 8, (byte) 8);
        protocol.writeI32(struct.isAirplaneModeEnabled.value);
        protocol.writeFieldEnd();
      }
      if (struct.isGooglePlayServicesAvailable != null) {
        protocol.writeFieldBegin("is_google_play_services_available", 9, (byte) 8);
        protocol.writeI32(struct.isGooglePlayServicesAvailable.value);
        protocol.writeFieldEnd();
      }
      if (struct.isCellularServiceAvailable != null) {
        protocol.writeFieldBegin("is_cellular_service_available", 10, (byte) 8);
        protocol.writeI32(struct.isCellularServiceAvailable.value);
        protocol.writeFieldEnd();
      }
      // The stop marker is what ends the read loop in readFields.
      protocol.writeFieldStop();
      protocol.writeStructEnd();
    }

    @Override
    public DeviceStatus b(ThriftProtocol protocol) throws IOException {
      // A fresh builder is used so that no values from an earlier read carry over.
      return readFields(protocol, new Builder());
    }
  }

  /**
   * Builds instances of type {@link DeviceStatus DeviceStatus}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   */
  public static final class Builder {
    private ThriftBool isAccelerometerAvailable;
    private ThriftBool isGyroscopeAvailable;
    private ThriftBool isDevicePowerSavingModeEnabled;
    private FlagValue lowBatteryLevelState;
    private FlagState lowDiskSpaceState;
    private Byte deviceThermalState;
    private List<Byte> enabledAndroidLocationProviders;
    private ThriftBool isAirplaneModeEnabled;
    private ThriftBool isGooglePlayServicesAvailable;
    private ThriftBool isCellularServiceAvailable;


    /**
     * Sets the value of the required {@code is_accelerometer_available} field.
     *
     * @param isAccelerometerAvailable Whether the Accelerometer sensor is available.
     * @return This Builder object to allow for chaining of calls to set methods.
     */
    public Builder setIsAccelerometerAvailable(ThriftBool isAccelerometerAvailable) {
      // Required setters reject null at once, while the optional setters accept null to clear a
      // value.
      if (isAccelerometerAvailable == null) {
        throw new NullPointerException("Required field 'is_accelerometer_available' cannot be null");
      }
      this.isAccelerometerAvailable = isAccelerometerAvailable;
      return this;
    }

    /**
     * Sets the value of the optional {@code device_thermal_state} field.
     *
     * @param deviceThermalState The thermal state of the device.
     * @return This Builder object to allow for chaining of calls to set methods.
     */
    public Builder setDeviceThermalState(Byte deviceThermalState) {
      // Optional; null means the field is not written.
      this.deviceThermalState = deviceThermalState;
      return this;
    }

    /**
     * Sets the value of the optional {@code enabled_android_location_providers} field.
     *
     * @param enabledAndroidLocationProviders The enabled Android location providers.
     * @return This Builder object to allow for chaining of calls to set methods.
     */
    public Builder setEnabledAndroidLocationProviders(List<Byte> enabledAndroidLocationProviders) {
      // The list is stored as given, not copied.
      this.enabledAndroidLocationProviders = enabledAndroidLocationProviders;
      return this;
    }

    /**
     * Sets the value of the required {@code low_battery_level_state} field.
     *
     * @param lowBatteryLevelState The low battery level state of the device.
     * @return This Builder object to allow for chaining of calls to set methods.
     */
    public Builder setLowBatteryLevelState(FlagValue lowBatteryLevelState) {
      if (lowBatteryLevelState == null) {
        throw new NullPointerException("Required field 'low_battery_level_state' cannot be null");
      }
      this.lowBatteryLevelState = lowBatteryLevelState;
      return this;
    }


    /**
     * Sets the value of the required {@code low_disk_space_state} field.
     *
     * @param lowDiskSpaceState The low disk space state of the device.
     * @return This Builder object to allow for chaining of calls to set methods.
     */
    public Builder setLowDiskSpaceState(FlagState lowDiskSpaceState) {
      if (lowDiskSpaceState == null) {
        throw new NullPointerException("Required field 'low_disk_space_state' cannot be null");
      }
      this.lowDiskSpaceState = lowDiskSpaceState;
      return this;
    }

    /**
     * Builds a new {@link DeviceStatus DeviceStatus} object using the data set in this {@code Builder}.
     *
     * @return A newly-created {@link DeviceStatus DeviceStatus} object.
     */
    public DeviceStatus build() {
      // Checks run in field-id order, so the lowest missing required field is the one reported.
      if (this.isAccelerometerAvailable == null) {  throw new IllegalStateException("Required field 'is_accelerometer_available' is missing");}
      if (this.isGyroscopeAvailable == null) {  throw new IllegalStateException("Required field 'is_gyroscope_available' is missing");}
      if (this.isDevicePowerSavingModeEnabled == null) {  throw new IllegalStateException("Required field 'is_device_power_saving_mode_enabled' is missing");}
      if (this.lowBatteryLevelState == null) {  throw new IllegalStateException("Required field 'low_battery_level_state' is missing");}
      if (this.lowDiskSpaceState == null) {  throw new IllegalStateException("Required field 'low_disk_space_state' is missing");}
      return new DeviceStatus(this);
    }

    /**
     * Sets the value of the optional {@code is_airplane_mode_enabled} field.
     *
     * @param isAirplaneModeEnabled Whether airplane mode is enabled
     * @return This Builder object to allow for chaining of calls to set methods.
     */
    public Builder setIsAirplaneModeEnabled(ThriftBool isAirplaneModeEnabled) {
      this.isAirplaneModeEnabled = isAirplaneModeEnabled;
      return this;
    }

    /**
     * Sets the value of the optional {@code is_cellular_service_available} field.
     *
     * @param isCellularServiceAvailable Whether cellular service is available.
     * @return This Builder object to allow for chaining of calls to set methods.
     */
    public Builder setIsCellularServiceAvailable(ThriftBool isCellularServiceAvailable) {
      this.isCellularServiceAvailable = isCellularServiceAvailable;
      return this;
    }

    /**
     * Sets the value of the required {@code is_device_power_saving_mode_enabled} field.
     *
     * @param isDevicePowerSavingModeEnabled Whether device power saving mode is enabled.
     * @return This Builder object to allow for chaining of calls to set methods.
     */
    public Builder setIsDevicePowerSavingModeEnabled(ThriftBool isDevicePowerSavingModeEnabled) {
      if (isDevicePowerSavingModeEnabled == null) {
        throw new NullPointerException("Required field 'is_device_power_saving_mode_enabled' cannot be null");
      }
      this.isDevicePowerSavingModeEnabled = isDevicePowerSavingModeEnabled;
      return this;
    }

    /**
     * Sets the value of the optional {@code is_google_play_services_available} field.
     *
     * @param isGooglePlayServicesAvailable Whether Google Play services are available.
     * @return This Builder object to allow for chaining of calls to set methods.
     */
    public Builder setIsGooglePlayServicesAvailable(ThriftBool isGooglePlayServicesAvailable) {
      this.isGooglePlayServicesAvailable = isGooglePlayServicesAvailable;
      return this;
    }

    /**
     * Sets the value of the required {@code is_gyroscope_available} field.
     *
     * @param isGyroscopeAvailable Whether the Gyroscope sensor is available.
     * @return This Builder object to allow for chaining of calls to set methods.
     */
    public Builder setIsGyroscopeAvailable(ThriftBool isGyroscopeAvailable) {
      if (isGyroscopeAvailable == null) {
        throw new NullPointerException("Required field 'is_gyroscope_available' cannot be null");
      }
      this.isGyroscopeAvailable = isGyroscopeAvailable;
      return this;
    }

  }
}
