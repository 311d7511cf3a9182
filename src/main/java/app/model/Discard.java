/*
 * Represents a message holding one optional byte, reason, as an immutable struct that can only be
 * created through its Builder and is serialized by the nested adapter. Reading walks the field
 * headers until the stop marker, keeps field 1 only when it carries a byte, skips any other field,
 * and then builds. Writing emits field 1 only when reason is non-null, followed by the stop
 * marker. Equality and hashing depend on reason alone.
 */
package app.model;

import com.dortelor.com.microsoft.thrifty.Adapter;
import com.dortelor.com.microsoft.thrifty.Struct;
import java.io.IOException;
import protocol.ProtocolUtil;
import thriftio.FieldHeader;
import thriftio.ThriftProtocol;

public final class Discard implements Struct {
  public static final Adapter<Discard, Builder> ADAPTER = new DiscardAdapter();

  public final Byte reason;

  private Discard(Builder builder) {
    this.reason = builder.reason;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null) return false;
    if (!(o instanceof Discard)) return false;
    Discard other = (Discard) o;
    // The reference check covers the case where both reasons are null; otherwise Byte.equals
    // compares the values, so two instances with reason 5 are equal.
    return (this.reason == other.reason || (this.reason != null && this.reason.equals(other.reason)));
  }

  @Override
  public int hashCode() {
    // With a null reason the xor adds 0, so the result is 16777619 times -2128831035, with int
    // overflow wrapping.
    int hashCode = 16777619;
    hashCode ^= (reason == null ? 0 : reason.hashCode());
    hashCode *= -2128831035;
    return hashCode;
  }

  @Override
  public String toString() {
    return "Discard{"
        + "reason=" + reason
        + "}";
  }

  public static final class Builder {
    private Byte reason;

    public Builder() {
    }

    public Builder setReason(Byte reason) {
      this.reason = reason;
      return this;
    }

    public Discard build() {
      return new Discard(this);
    }
  }

  private static final class DiscardAdapter implements Adapter<Discard, Builder> {
    public Discard readStruct(ThriftProtocol protocol, Builder builder) throws IOException {
      protocol.readStructBegin();
      while (true) {
        FieldHeader fieldHeader = protocol.readFieldBegin();
        // type 0 marks the end of the struct
        if (fieldHeader.typeId == 0) {
          break;
        }
        switch (fieldHeader.fieldId) {
          case 1:
            // type 3 is a byte
            if (fieldHeader.typeId == 3) {
              Byte reason = protocol.readByte();
              builder.setReason(reason);
            } else {
              // A field 1 of another type is skipped, which leaves reason null instead of failing
              // the read.
              ProtocolUtil.skipField(protocol, fieldHeader.typeId);
            }
            break;

          default:
            ProtocolUtil.skipField(protocol, fieldHeader.typeId);
            break;
        }
        protocol.readFieldEnd();
      }
      protocol.readStructEnd();
      return builder.build();
    }

    @Override
    public void write(ThriftProtocol protocol, Discard struct) throws IOException {
      protocol.writeStructBegin("Discard");
      // A null reason writes no field, so reading it back gives null again.
      if (struct.reason != null) {
        protocol.writeFieldBegin("reason", 1, (byte) 3);
        protocol.writeByte(struct.reason);
        protocol.writeFieldEnd();
      }
      protocol.writeFieldStop();
      protocol.writeStructEnd();
    }

    @Override
    public Discard read(ThriftProtocol protocol) throws IOException {
      return readStruct(protocol, new Builder());
    }
  }
}
