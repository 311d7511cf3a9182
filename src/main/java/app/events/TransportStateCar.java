/*
 * Represents a serialized struct with no fields: every instance equals every other and hashes to
 * the same constant seed. Reading consumes any field headers present until the stop marker,
 * discarding their values, then builds an empty instance; writing emits only the struct framing
 * and a stop marker.
 */
package app.events;

import com.dortelor.com.microsoft.thrifty.Adapter;
import com.dortelor.com.microsoft.thrifty.Struct;
import protocol.ProtocolUtil;
import thriftio.FieldHeader;
import thriftio.ThriftProtocol;
import java.io.IOException;

public final class TransportStateCar implements Struct {
  public static final Adapter<TransportStateCar, Builder> ADAPTER = new TransportStateCarAdapter();

  private TransportStateCar(Builder builder) {
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null) return false;
    if (!(o instanceof TransportStateCar)) return false;
    // With no fields to compare, any other TransportStateCar counts as equal, which keeps equals
    // consistent with the constant hashCode.
    return true;
  }

  @Override
  public int hashCode() {
    int hashCode = 16777619;
    return hashCode;
  }

  @Override
  public String toString() {
    return "TransportStateCar{"
         + "}";
  }

  public static final class Builder  {
    public Builder() {
    }

    public TransportStateCar build() {
      return new TransportStateCar(this);
    }
  }

  private static final class TransportStateCarAdapter implements Adapter<TransportStateCar, Builder> {
    @Override
    public TransportStateCar read(ThriftProtocol protocol) throws IOException {
      return readFields(protocol, new Builder());
    }

    public TransportStateCar readFields(ThriftProtocol protocol, Builder builder) throws IOException {
      protocol.readStructBegin();
      // No fields are defined; headers are read until the stop marker.
      while (true) {
        FieldHeader field = protocol.readFieldBegin();
        if (field.typeId == 0) {
          protocol.readStructEnd();
          return builder.build();
        } else {
          // Each value is skipped by its type id so the stream stays aligned on the next header.
          ProtocolUtil.skip(protocol, field.typeId);
          protocol.readFieldEnd();
        }
      }
    }

    @Override
    public void write(ThriftProtocol protocol, TransportStateCar struct) throws IOException {
      protocol.writeStructBegin("TransportStateCar");
      // Only the stop marker is written, so a reader sees an empty struct.
      protocol.writeFieldStop();
      protocol.writeStructEnd();
    }
  }
}
