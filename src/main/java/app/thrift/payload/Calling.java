/*
 * Immutable Thrift struct with a required byte value in field 1 and an optional nested
 * CallingProperties struct in field 2. Instances come only from Builder, whose setter and build
 * both refuse a missing value. ADAPTER reads a struct from a ThriftProtocol into a fresh Builder
 * and writes one back. equals, hashCode and toString all treat properties as possibly null and
 * value as present.
 */
package app.thrift.payload;

import protocol.ProtocolUtil;
import thriftio.FieldHeader;
import thriftio.ThriftProtocol;

import java.io.IOException;

public final class Calling implements com.dortelor.com.microsoft.thrifty.b_2 {
  public static final com.dortelor.com.microsoft.thrifty.a_2<Calling, Builder> ADAPTER = new CallingAdapter();

  public final Byte value;

  public final CallingProperties properties;

  private Calling(Builder builder) {
    this.value = builder.value;
    this.properties = builder.properties;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (o == null) return false;
    if (!(o instanceof Calling)) return false;
    Calling that = (Calling) o;
    // value needs no null guard, because build rejects a null value.
    return (this.value == that.value || this.value.equals(that.value))
         && ((this.properties == that.properties) || (this.properties != null && this.properties.equals(that.properties)));
  }

  @Override
  public int hashCode() {
    // Each field's hash is xored in and then multiplied; a null properties contributes 0 before
    // its multiply.
    int hashCode = 16777619;
    hashCode ^= value.hashCode();
    hashCode *= 0x811c9dc5;
    hashCode ^= (properties == null) ? 0 : properties.hashCode();
    hashCode *= 0x811c9dc5;
    return hashCode;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("Calling");
    sb.append("{");
    sb.append("value=").append(value);    sb.append(", ");
    sb.append("properties=").append(properties);
    sb.append("}");
    return sb.toString();
  }

  private static final class CallingAdapter implements com.dortelor.com.microsoft.thrifty.a_2<Calling, Builder> {
    public Calling readFields(ThriftProtocol protocol, Builder builder)
        throws IOException {
      protocol.readStructBegin();
      // Reads field headers until the stop header; fields may arrive in any order, and a repeated
      // id overwrites the earlier value in the builder.
      while (true) {
        FieldHeader fieldHeader =  protocol.readFieldBegin();
        // type 0 marks the end of the struct
        if (fieldHeader.type ==  0)  break;
        switch (fieldHeader.id) {
          case 1:
            // type 3: byte
            if (fieldHeader.type ==  3) {
              byte value =  protocol.readByte();
              builder.setValue(value);
            } else {
              // A field 1 of any other type is skipped, leaving value unset unless set earlier, so
              // build then fails.
              ProtocolUtil.skipField(protocol, fieldHeader.type);
            }
            break;
          case 2:
            // type 12: struct
            if (fieldHeader.type ==  12) {
              CallingProperties properties = CallingProperties.ADAPTER.b(protocol);
              builder.setProperties(properties);
            } else {
              ProtocolUtil.skipField(protocol, fieldHeader.type);
            }
            break;
          // Unknown field ids are skipped, so extra fields from other writers do not stop
          // decoding.
          default:
            ProtocolUtil.skipField(protocol, fieldHeader.type);
            break;
        }
          protocol.readFieldEnd();
      }
        protocol.readStructEnd();
      // Throws IllegalStateException here when no byte field 1 was read.
      return builder.build();
    }

    @Override
    public void a(ThriftProtocol protocol, Calling struct)
        throws IOException {
      protocol.writeStructBegin("Calling");
      protocol.writeFieldBegin("value", 1, (byte) 3);
      protocol.writeByte(struct.value);
      protocol.writeFieldEnd();

      // properties is written only when present, so a null value is encoded as an absent field 2.
      if (struct.properties != null) {
        protocol.writeFieldBegin("properties", 2, (byte) 12);
        CallingProperties.ADAPTER.a(protocol, struct.properties);
        protocol.writeFieldEnd();
      }
      // The stop marker ends the struct, and readFields relies on it to leave its loop.
      protocol.writeFieldStop();
      protocol.writeStructEnd();
    }
    @Override
    public Calling b(ThriftProtocol protocol) throws IOException {
      return readFields(protocol, new Builder());
    }
  }

  public static final class Builder {
    private Byte value;

    private CallingProperties properties;

    public Builder() {
    }

    public Builder setValue(Byte value) {
      // Rejects null up front, so the required field cannot be cleared.
      if (value == null) {
        throw new NullPointerException("Required field 'value' cannot be null");
      }
      this.value = value;
      return this;
    }

    public Builder setProperties(CallingProperties properties) {
      this.properties = properties;
      return this;
    }


    public Calling build() {
      if (value == null) {
        throw new IllegalStateException("Required field 'value' is missing");
      }
      return new Calling(this);
    }
  }
}
