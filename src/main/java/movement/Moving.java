/*
 * Carries a required byte value, an optional MovingProperties union and an optional correlation
 * id, and converts them to and from a Thrift protocol stream. Instances come only from
 * Builder.build, which insists on the value. The adapter's read fills a Builder field by field and
 * ends with that same build. Its write mirrors the read, using field ids 1, 2 and 3.
 */
package movement;

import java.io.IOException;

import com.dortelor.com.microsoft.thrifty.Adapter;
import com.dortelor.com.microsoft.thrifty.Struct;
import protocol.ProtocolUtil;
import thriftio.FieldHeader;
import thriftio.ThriftProtocol;

public final class Moving implements Struct {
  /**
   * Shared adapter. MovingAdapter has no fields, so each call works only on the protocol and
   * builder it is given.
   */
  public static final Adapter<Moving, Builder> ADAPTER = new MovingAdapter();

  /**
   * Never null on a built instance, because build refuses to run without it. equals and hashCode
   * rely on this and skip the null check for this field alone.
   */
  public final Byte value;

  public final MovingProperties properties;

  public final String correlationId;

  /**
   * Copies the builder's references as they stand, so later setter calls on the same builder do
   * not change this instance.
   */
  private Moving(Builder builder) {
    this.value = builder.value;
    this.properties = builder.properties;
    this.correlationId = builder.correlationId;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (other == null) return false;
    if (!(other instanceof Moving)) return false;
    Moving that = (Moving) other;
    return (this.value == that.value || this.value.equals(that.value))
        && (this.properties == that.properties || (this.properties != null && this.properties.equals(that.properties)))
        && (this.correlationId == that.correlationId || (this.correlationId != null && this.correlationId.equals(that.correlationId)));
  }

  @Override
  public int hashCode() {
    int _hash = 16777619;
    _hash = (_hash ^ this.value.hashCode()) * -2128831035;
    _hash = (_hash ^ (this.properties == null ? 0 : this.properties.hashCode())) * -2128831035;
    _hash = (_hash ^ (this.correlationId == null ? 0 : this.correlationId.hashCode())) * -2128831035;
    return _hash;
  }

  @Override
  public String toString() {
    return "Moving{"
        + "value=" + value + ", "
        + "properties=" + properties + ", "
        + "correlation_id=" + correlationId
        + "}";
  }

  public static final class Builder {
    private Byte value;

    private MovingProperties properties;

    private String correlationId;

    /**
     * Rejects null at once, unlike the two optional setters, so a value once set cannot be cleared
     * back to missing.
     */
    public Builder setValue(Byte value) {
      if (value == null) {
        throw new NullPointerException("Required field 'value' cannot be null");
      }
      this.value = value;
      return this;
    }

    public Builder setCorrelationId(String correlationId) {
      this.correlationId = correlationId;
      return this;
    }

    public Builder setProperties(MovingProperties properties) {
      this.properties = properties;
      return this;
    }

    /**
     * Throws IllegalStateException when setValue was never called. For example, a stream that
     * omits field 1, or sends it with a type other than 3, ends here.
     */
    public Moving build() {
      if (this.value == null) {
        throw new IllegalStateException("Required field 'value' is missing");
      }
      return new Moving(this);
    }
  }

  private static final class MovingAdapter implements Adapter<Moving, Builder> {
    public Moving read(ThriftProtocol protocol, Builder builder) throws IOException {
      protocol.readStructBegin();
      while (true) {
        FieldHeader field = protocol.readFieldBegin();
        // Type 0 marks the end of the struct's fields.
        if (field.typeId == 0) {
          break;
        }
        // Type ids: 3 = byte, 11 = string, 12 = struct.
        switch (field.fieldId) {
          case 1:
            if (field.typeId == 3) {
              builder.setValue(protocol.readByte());
            } else {
              // A value field with the wrong type is skipped rather than failing here; the missing
              // value is caught later by build.
              ProtocolUtil.skip(protocol, field.typeId);
            }
            break;
          case 2:
            if (field.typeId == 12) {
              // Recurses into the union's adapter, whose build throws if the nested union does not
              // hold exactly one member, aborting this whole read.
              builder.setProperties(MovingProperties.ADAPTER.read(protocol));
            } else {
              ProtocolUtil.skip(protocol, field.typeId);
            }
            break;
          case 3:
            if (field.typeId == 11) {
              builder.setCorrelationId(protocol.readString());
            } else {
              ProtocolUtil.skip(protocol, field.typeId);
            }
            break;
          // Unknown field ids are skipped whatever their type, so streams carrying extra fields
          // still decode.
          default:
            ProtocolUtil.skip(protocol, field.typeId);
            break;
        }
        protocol.readFieldEnd();
      }
      protocol.readStructEnd();
      return builder.build();
    }

    /**
     * Writes value unconditionally, then each optional field only when non-null, then the stop
     * marker that ends the reader's loop. A null optional field therefore reads back as null.
     */
    @Override
    public void write(ThriftProtocol protocol, Moving struct) throws IOException {
      protocol.writeStructBegin("Moving");
      protocol.writeFieldBegin("value", 1, (byte) 3);
      protocol.writeByte(struct.value);
      protocol.writeFieldEnd();
      if (struct.properties != null) {
        protocol.writeFieldBegin("properties", 2, (byte) 12);
        MovingProperties.ADAPTER.write(protocol, struct.properties);
        protocol.writeFieldEnd();
      }
      if (struct.correlationId != null) {
        protocol.writeFieldBegin("correlation_id", 3, (byte) 11);
        protocol.writeString(struct.correlationId);
        protocol.writeFieldEnd();
      }
      protocol.writeFieldStop();
      protocol.writeStructEnd();
    }

    /**
     * Starts from an empty Builder, so nothing set before the call can leak into the result.
     */
    @Override
    public Moving read(ThriftProtocol reader) throws IOException {
      Moving instance = read(reader, new Moving.Builder());
      return instance;
    }
  }
}
