/*
 * Holds an immutable pair of settings, a 16-bit location fix interval and a map from
 * TimeSeriesType to 16-bit values, and converts it to and from Thrift fields. Instances come only
 * from Builder.build(), which rejects either value being unset, so equals, hashCode and toString
 * can rely on non-null fields. The nested adapter, exposed as ADAPTER, reads fields one at a time
 * into a fresh Builder and builds once it meets the stop marker. It writes both fields back under
 * the same ids 1 and 2 and the same type codes.
 */
package app.model;

import com.dortelor.com.microsoft.thrifty.ThriftException;
import com.dortelor.com.microsoft.thrifty.a_2;
import com.dortelor.com.microsoft.thrifty.b_2;
import com.dortelor.core.model.thrift.TimeSeriesType;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import protocol.ProtocolUtil;
import thriftio.FieldHeader;
import thriftio.MapHeader;
import thriftio.ThriftProtocol;

public final class AppForegroundSessionConfiguration implements b_2 {
  /**
   * Shared codec with no per-call state; its b method reads a struct and its a method writes one.
   */
  public static final a_2<AppForegroundSessionConfiguration, Builder> ADAPTER = new AppForegroundSessionConfigurationAdapter();

  public final Short locationFixIntervalSeconds;

  public final Map<TimeSeriesType, Short> enabledSensorsAndFrequenciesHertz;

  private AppForegroundSessionConfiguration(Builder builder) {
    this.locationFixIntervalSeconds = builder.locationFixIntervalSeconds;
    // unmodifiableMap wraps rather than copies, so callers can't change the map through this
    // field, but a later change to the map handed to the Builder would still show here.
    this.enabledSensorsAndFrequenciesHertz = Collections.unmodifiableMap(builder.enabledSensorsAndFrequenciesHertz);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null) return false;
    if (!(o instanceof AppForegroundSessionConfiguration)) return false;
    AppForegroundSessionConfiguration that = (AppForegroundSessionConfiguration) o;
    // Reference check first, then equals; Short values outside the small cached range are distinct
    // objects, so == alone would miss equal numbers. Both fields are non-null by construction, so
    // the equals call never has a null receiver.
    return (this.locationFixIntervalSeconds == that.locationFixIntervalSeconds || this.locationFixIntervalSeconds.equals(that.locationFixIntervalSeconds))
         && (this.enabledSensorsAndFrequenciesHertz == that.enabledSensorsAndFrequenciesHertz || this.enabledSensorsAndFrequenciesHertz.equals(that.enabledSensorsAndFrequenciesHertz));
  }

  @Override
  public int hashCode() {
    // Mixes each field in by XOR then multiply; the int product wraps on overflow, which is
    // harmless for a hash.
    int hash = 0x1000193;
    hash = (hash ^ this.locationFixIntervalSeconds.hashCode()) * 0x811c9dc5;
    hash = (hash ^ this.enabledSensorsAndFrequenciesHertz.hashCode()) * 0x811c9dc5;
    return hash;
  }

  @Override
  public String toString() {
    return "AppForegroundSessionConfiguration{"
         + "location_fix_interval_seconds=" + locationFixIntervalSeconds + ", "
         + "enabled_sensors_and_frequencies_hertz=" + enabledSensorsAndFrequenciesHertz
         + "}";
  }

  public static final class Builder {
    private Short locationFixIntervalSeconds;

    private Map<TimeSeriesType, Short> enabledSensorsAndFrequenciesHertz;

    /**
     * Setters reject null at once, so a missing value is caught where it is passed and not only at
     * build().
     */
    public Builder locationFixIntervalSeconds(Short locationFixIntervalSeconds) {
      if (locationFixIntervalSeconds == null) {
        throw new NullPointerException("Required field 'location_fix_interval_seconds' cannot be null");
      }
      this.locationFixIntervalSeconds = locationFixIntervalSeconds;
      return this;
    }

    public Builder enabledSensorsAndFrequenciesHertz(Map<TimeSeriesType, Short> enabledSensorsAndFrequenciesHertz) {
      if (enabledSensorsAndFrequenciesHertz == null) {
        throw new NullPointerException("Required field 'enabled_sensors_and_frequencies_hertz' cannot be null");
      }
      this.enabledSensorsAndFrequenciesHertz = enabledSensorsAndFrequenciesHertz;
      return this;
    }

    /**
     * Both fields are required; the decoder relies on this check to report a struct that lacked
     * field 1 or 2.
     */
    public AppForegroundSessionConfiguration build() {
      if (locationFixIntervalSeconds == null)
        throw new IllegalStateException("Required field 'location_fix_interval_seconds' is missing");
      if (enabledSensorsAndFrequenciesHertz == null)
        throw new IllegalStateException("Required field 'enabled_sensors_and_frequencies_hertz' is missing");

      return new AppForegroundSessionConfiguration(this);
    }
  }

  private static final class AppForegroundSessionConfigurationAdapter implements a_2<AppForegroundSessionConfiguration, Builder> {
    @Override
    public AppForegroundSessionConfiguration b(ThriftProtocol __internal_protocol) throws IOException {
      return readStruct(__internal_protocol, new Builder());
    }

    public AppForegroundSessionConfiguration readStruct(ThriftProtocol __internal_protocol, Builder builder) throws IOException {
      __internal_protocol.readStructBegin();
      while (true) {
        FieldHeader header = __internal_protocol.readFieldBegin();
        // Field type 0 is `STOP`
        if (header.typeId == 0) {
          break;
        }
        // Unknown field ids, and known ids arriving with an unexpected Thrift type, are skipped
        // rather than failing, so data written with extra fields still decodes.
        switch (header.fieldId) {
          case 1: {
            switch (header.typeId) {
              case 6: {
                Short read = __internal_protocol.readI16();
                builder.locationFixIntervalSeconds(read);
              } break;
              default: {
                ProtocolUtil.skipField(__internal_protocol, header.typeId);
              }
            }
          } break;
          case 2: {
            switch (header.typeId) {
              case 13: {
                MapHeader metadata0 = __internal_protocol.readMapBegin();
                // The declared size sets the HashMap's initial capacity; each entry is an i32 enum
                // value followed by an i16 value.
                Map<TimeSeriesType, Short> read = new HashMap<>(metadata0.size);
                for (int i_0 = 0; i_0 < metadata0.size; i_0++) {
                  TimeSeriesType key = null;
                  Short value = null;
                  int value_0 = __internal_protocol.readI32();
                  key = TimeSeriesType.findByValue(value_0);
                  // An i32 with no matching TimeSeriesType aborts the whole read with a protocol
                  // error instead of dropping the entry.
                  if (key == null) throw new ThriftException(ThriftException.Kind.PROTOCOL_ERROR, "Unexpected value for enum-type TimeSeriesType: " + value_0);
                  value = __internal_protocol.readI16();
                  // A repeated key overwrites the earlier value, so the last occurrence wins.
                  read.put(key, value);
                }
                __internal_protocol.readMapEnd();
                builder.enabledSensorsAndFrequenciesHertz(read);
              } break;
              default: {
                ProtocolUtil.skipField(__internal_protocol, header.typeId);
              }
            }
          } break;
          default: {
            ProtocolUtil.skipField(__internal_protocol, header.typeId);
          }
        }
        __internal_protocol.readFieldEnd();
      }
      __internal_protocol.readStructEnd();
      // Throws IllegalStateException here if the stream ended without field 1 or field 2.
      return builder.build();
    }

    @Override
    public void a(ThriftProtocol protocol, AppForegroundSessionConfiguration struct) throws IOException {
      protocol.writeStructBegin("AppForegroundSessionConfiguration");
      protocol.writeFieldBegin("location_fix_interval_seconds", 1, (byte) 6);
      protocol.writeI16(struct.locationFixIntervalSeconds);
      protocol.writeFieldEnd();
      protocol.writeFieldBegin("enabled_sensors_and_frequencies_hertz", 2, (byte) 13);
      // Key type 8 is i32, carrying each enum's numeric value, and value type 6 is i16, matching
      // what readStruct expects.
      protocol.writeMapBegin((byte) 8, (byte) 6, struct.enabledSensorsAndFrequenciesHertz.size());
      for (Map.Entry<TimeSeriesType, Short> item_0_0 : struct.enabledSensorsAndFrequenciesHertz.entrySet()) {
        protocol.writeI32(item_0_0.getKey().value);
        protocol.writeI16(item_0_0.getValue());
      }
      protocol.writeMapEnd();
      protocol.writeFieldEnd();
      // This stop marker is what ends the read loop on the decoding side.
      protocol.writeFieldStop();
      protocol.writeStructEnd();
    }
  }
}
