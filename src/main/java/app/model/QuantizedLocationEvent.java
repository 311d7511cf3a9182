/*
 * Carries four required numbers and converts them to and from a Thrift-style field stream through
 * ADAPTER: latitude and longitude as 32-bit ints, horizontal_accuracy as a 16-bit short and
 * timestamp as a 64-bit long. Builder setters reject null and build will not proceed until all
 * four are set, so every instance has non-null fields, which equals, hashCode and the writer
 * depend on. The reader matches each field id against its expected wire type, skips anything else,
 * and hands the filled builder to build, which throws if any field never arrived.
 */
package app.model;

import java.io.IOException;

import protocol.ProtocolUtil;

import thriftio.FieldHeader;
import thriftio.ThriftProtocol;

import com.dortelor.com.microsoft.thrifty.Adapter;
import com.dortelor.com.microsoft.thrifty.Struct;

/**
 * A quantized location event.
 */
public final class QuantizedLocationEvent implements Struct {
  /**
   * Wire field 1, an i32, stored as given; this class applies no scaling and no range check.
   */
  public final Integer latitude;

  public final Integer longitude;

  /**
   * Wire field 3 is the only 16-bit field, so it cannot hold values outside the short range.
   */
  public final Short horizontal_accuracy;

  /**
   * Wire field 4 is encoded as an i64, unlike the i32 timestamp of DeletedProperty.
   */
  public final Long timestamp;

  private QuantizedLocationEvent(Builder builder) {
    this.latitude = builder.latitude;
    this.longitude = builder.longitude;
    this.horizontal_accuracy = builder.horizontal_accuracy;
    this.timestamp = builder.timestamp;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null) return false;
    if (!(o instanceof QuantizedLocationEvent)) return false;
    QuantizedLocationEvent other = (QuantizedLocationEvent) o;
    // No null guards are needed because build ensures every field is set. == on boxed numbers
    // compares references, so equal values held in distinct boxes fall through to equals.
    return (this.latitude == other.latitude || this.latitude.equals(other.latitude))
        && (this.longitude == other.longitude || this.longitude.equals(other.longitude))
        && (this.horizontal_accuracy == other.horizontal_accuracy || this.horizontal_accuracy.equals(other.horizontal_accuracy))
        && (this.timestamp == other.timestamp || this.timestamp.equals(other.timestamp));
  }

  @Override
  public int hashCode() {
    // Folds the four field hashes in a fixed order; because each step multiplies what came before,
    // swapping the latitude and longitude values generally changes the result.
    int hash = (int) 0x01000193L;
    hash = (hash ^ this.latitude.hashCode()) * (int) 0x811c9dc5L;
    hash = (hash ^ this.longitude.hashCode()) * (int) 0x811c9dc5L;
    hash = (hash ^ this.horizontal_accuracy.hashCode()) * (int) 0x811c9dc5L;
    hash = (hash ^ this.timestamp.hashCode()) * (int) 0x811c9dc5L;
    return hash;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("QuantizedLocationEvent{");
    builder.append("latitude=").append(latitude);
    builder.append(", longitude=").append(longitude);
    builder.append(", horizontal_accuracy=").append(horizontal_accuracy);
    builder.append(", timestamp=").append(timestamp);
    builder.append("}");
    return builder.toString();
  }

  private static final class QuantizedLocationEventAdapter implements Adapter<QuantizedLocationEvent, Builder> {
    public QuantizedLocationEvent read(ThriftProtocol protocol, Builder builder) throws IOException {
      protocol.readStructBegin();
      while (true) {
        FieldHeader fieldHeader = protocol.readFieldBegin();
        if (fieldHeader.typeId == (byte) 0) {
          break;
        }
        switch (fieldHeader.fieldId) {
          case 1: {
            // Type ids 8, 6 and 10 tag i32, i16 and i64. A field that arrives with a different
            // width is skipped rather than converted, which leaves it unset and makes build fail.
            if (fieldHeader.typeId == (byte) 8) {
              Integer latitude = protocol.readI32();
              builder.setLatitude(latitude);
            } else {
              ProtocolUtil.skip(protocol, fieldHeader.typeId);
            }
            break;
          }
          case 2: {
            if (fieldHeader.typeId == (byte) 8) {
              Integer longitude = protocol.readI32();
              builder.setLongitude(longitude);
            } else {
              ProtocolUtil.skip(protocol, fieldHeader.typeId);
            }
            break;
          }
          case 3: {
            if (fieldHeader.typeId == (byte) 6) {
              // readI16 returns a short that is boxed into the Short the builder expects.
              Short horizontal_accuracy = protocol.readI16();
              builder.setHorizontalAccuracy(horizontal_accuracy);
            } else {
              ProtocolUtil.skip(protocol, fieldHeader.typeId);
            }
            break;
          }
          case 4: {
            if (fieldHeader.typeId == (byte) 10) {
              // The timestamp is the only field read with readI64, matching the width 10 that
              // write uses for id 4.
              Long timestamp = protocol.readI64();
              builder.setTimestamp(timestamp);
            } else {
              ProtocolUtil.skip(protocol, fieldHeader.typeId);
            }
            break;
          }
          default: {
            ProtocolUtil.skip(protocol, fieldHeader.typeId);
            break;
          }
        }
        protocol.readFieldEnd();
      }
      protocol.readStructEnd();
      // A missing field surfaces here as IllegalStateException naming the first absent one,
      // checked in latitude, longitude, horizontal_accuracy, timestamp order.
      return builder.build();
    }

    @Override
    public QuantizedLocationEvent read(ThriftProtocol protocol) throws IOException {
      // Starts from an empty builder, so all four fields must come from the stream.
      return read(protocol, new Builder());
    }

    @Override
    public void write(ThriftProtocol protocol, QuantizedLocationEvent struct) throws IOException {
      protocol.writeStructBegin("QuantizedLocationEvent");
      // Every field is written in id order with the width the reader checks for. Unboxing the
      // values never meets null, because build forbids it.
      protocol.writeFieldBegin("latitude", 1, (byte) 8);
      protocol.writeI32(struct.latitude);
      protocol.writeFieldEnd();

      protocol.writeFieldBegin("longitude", 2, (byte) 8);
      protocol.writeI32(struct.longitude);
      protocol.writeFieldEnd();

      protocol.writeFieldBegin("horizontal_accuracy", 3, (byte) 6);
      protocol.writeI16(struct.horizontal_accuracy);
      protocol.writeFieldEnd();

      protocol.writeFieldBegin("timestamp", 4, (byte) 10);
      protocol.writeI64(struct.timestamp);
      protocol.writeFieldEnd();

      // The stop marker ends the field list; without it the reader's loop would keep reading past
      // this struct.
      protocol.writeFieldStop();
      protocol.writeStructEnd();
    }
  }

  public static final Adapter<QuantizedLocationEvent, QuantizedLocationEvent.Builder> ADAPTER = new QuantizedLocationEventAdapter();

  public static final class Builder {
    private Integer latitude;

    private Integer longitude;

    private Short horizontal_accuracy;

    private Long timestamp;

    public Builder() {
    }

    public Builder setLatitude(Integer latitude) {
      if (latitude == null) {
        throw new NullPointerException("Required field 'latitude' cannot be null");
      }
      this.latitude = latitude;
      return this;
    }

    public Builder setLongitude(Integer longitude) {
      if (longitude == null) {
        throw new NullPointerException("Required field 'longitude' cannot be null");
      }
      this.longitude = longitude;
      return this;
    }

    /**
     * The setter is named in camelCase while the field keeps the wire name horizontal_accuracy;
     * read calls this setter for field 3.
     */
    public Builder setHorizontalAccuracy(Short horizontal_accuracy) {
      if (horizontal_accuracy == null) {
        throw new NullPointerException("Required field 'horizontal_accuracy' cannot be null");
      }
      this.horizontal_accuracy = horizontal_accuracy;
      return this;
    }

    public Builder setTimestamp(Long timestamp) {
      if (timestamp == null) {
        throw new NullPointerException("Required field 'timestamp' cannot be null");
      }
      this.timestamp = timestamp;
      return this;
    }

    /**
     * All four checks must pass before the constructor copies the fields, so a partially filled
     * builder never yields an instance.
     */
    public QuantizedLocationEvent build() {
      if (latitude == null) {
        throw new IllegalStateException("Required field 'latitude' is missing");
      }
      if (longitude == null) {
        throw new IllegalStateException("Required field 'longitude' is missing");
      }
      if (horizontal_accuracy == null) {
        throw new IllegalStateException("Required field 'horizontal_accuracy' is missing");
      }
      if (timestamp == null) {
        throw new IllegalStateException("Required field 'timestamp' is missing");
      }
      return new QuantizedLocationEvent(this);
    }
  }
}
