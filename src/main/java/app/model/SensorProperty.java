/*
 * Pairs a SensorId with a SensorPropertyValue and moves the pair through a Thrift-style protocol
 * stream. Both members are required: the Builder's setters refuse null and build refuses a missing
 * one, so every constructed instance has two non-null members, which lets equals, hashCode and
 * write use them without null checks.
 */
package app.model;

import java.io.IOException;
import protocol.ProtocolUtil;
import thriftio.FieldHeader;
import thriftio.ThriftProtocol;

public final class SensorProperty implements com.dortelor.com.microsoft.thrifty.Struct {
  public static final com.dortelor.com.microsoft.thrifty.Adapter<SensorProperty, Builder> ADAPTER = new SensorPropertyAdapter();

  public final SensorId sensorId;

  public final SensorPropertyValue property;

  private SensorProperty(Builder builder) {
    this.sensorId = builder.sensorId;
    this.property = builder.property;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (other == null) return false;
    if (!(other instanceof SensorProperty)) return false;
    SensorProperty that = (SensorProperty) other;
    // Dereferences both members directly; that holds because the private constructor is reached
    // solely through build, which guarantees neither is null.
    return ((this.sensorId == that.sensorId) || this.sensorId.equals(that.sensorId))
      && ((this.property == that.property) || this.property.equals(that.property));
  }

  @Override
  public int hashCode() {
    int hashCode = 16777619;
    // Same seed, xor and multiply mixing as the union type, but with no null branch since both
    // members are always present.
    hashCode ^= this.sensorId.hashCode();
    hashCode *= 0x811c9dc5;
    hashCode ^= this.property.hashCode();
    hashCode *= 0x811c9dc5;
    return hashCode;
  }

  @Override
  public String toString() {
    return "SensorProperty{"
      + "id=" + sensorId
      + ", " + "property=" + property
      + "}";
  }

  private static final class SensorPropertyAdapter implements com.dortelor.com.microsoft.thrifty.Adapter<SensorProperty, Builder> {
    @Override
    public SensorProperty read(ThriftProtocol protocol) throws IOException {
      return readFields(protocol, new Builder());
    }

    /**
     * A missing field, or one sent with a non-struct type and therefore skipped, leaves its member
     * null, so build throws IllegalStateException naming it; a repeated id keeps the last value.
     */
    public SensorProperty readFields(ThriftProtocol protocol, Builder builder) throws IOException {
      protocol.readStructBegin();
      while (true) {
        FieldHeader header = protocol.readFieldBegin();
        // type 0 marks the end of the struct
        if (header.typeId == 0) {
          break;
        }
        // type 12 is a nested struct
        switch (header.fieldId) {
          case 1 /* id */:
            if (header.typeId == 12) {
              builder.setSensorId(SensorId.ADAPTER.read(protocol));
            } else {
              ProtocolUtil.skipField(protocol, header.typeId);
            }
            break;
          case 2 /* property */:
            if (header.typeId == 12) {
              builder.setProperty(SensorPropertyValue.ADAPTER.read(protocol));
            } else {
              ProtocolUtil.skipField(protocol, header.typeId);
            }
            break;
          default:
            ProtocolUtil.skipField(protocol, header.typeId);
        }
        protocol.readFieldEnd();
      }
      protocol.readStructEnd();
      return builder.build();
    }

    @Override
    public void write(ThriftProtocol protocol, SensorProperty struct) throws IOException {
      protocol.writeStructBegin("SensorProperty");
      // Both fields are written unconditionally, in id order, since an instance cannot hold a null
      // member.
      protocol.writeFieldBegin("id", 1, (byte) 12);
      SensorId.ADAPTER.write(protocol, struct.sensorId);
      protocol.writeFieldEnd();
      protocol.writeFieldBegin("property", 2, (byte) 12);
      SensorPropertyValue.ADAPTER.write(protocol, struct.property);
      protocol.writeFieldEnd();
      protocol.writeFieldStop();
      protocol.writeStructEnd();
    }
  }

  public static final class Builder {
    private SensorId sensorId;

    private SensorPropertyValue property;

    public Builder setSensorId(SensorId sensorId) {
      // Rejects null at the call with NullPointerException, unlike the union builder, so a
      // required member can never be cleared once set.
      if (sensorId == null) {
        throw new NullPointerException("Required field 'id' cannot be null");
      }
      this.sensorId = sensorId;
      return this;
    }

    public Builder setProperty(SensorPropertyValue property) {
      if (property == null) {
        throw new NullPointerException("Required field 'property' cannot be null");
      }
      this.property = property;
      return this;
    }

    public SensorProperty build() {
      // Catches members that were never set at all, which the setter checks cannot see.
      if (sensorId == null) {
        throw new IllegalStateException("Required field 'id' is missing");
      }
      if (property == null) {
        throw new IllegalStateException("Required field 'property' is missing");
      }
      return new SensorProperty(this);
    }
  }
}
