/*
 * Represents a serialized struct with no fields, so all instances are equal and share one constant
 * hash. The adapter's read discards every field it meets until the stop marker and returns an
 * empty instance, while write produces just the struct framing and a stop marker.
 */
package app.events;

import com.dortelor.com.microsoft.thrifty.Adapter;
import com.dortelor.com.microsoft.thrifty.Struct;
import protocol.ProtocolUtil;
import thriftio.FieldHeader;
import thriftio.ThriftProtocol;
import java.io.IOException;

public final class TransportStateTrain implements Struct {
  public static final Adapter<TransportStateTrain, Builder> ADAPTER = new TransportStateTrainAdapter();

  private TransportStateTrain(Builder builder) {
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null) return false;
    if (!(o instanceof TransportStateTrain)) return false;
    // No fields exist, so any other TransportStateTrain is equal, matching the constant hashCode.
    return true;
  }

  @Override
  public int hashCode() {
    int hashCode = 16777619;
    return hashCode;
  }

  @Override
  public String toString() {
    return "TransportStateTrain{"
         + "}";
  }

  public static final class Builder  {
    public Builder() {
    }

    public TransportStateTrain build() {
      return new TransportStateTrain(this);
    }
  }

  private static final class TransportStateTrainAdapter implements Adapter<TransportStateTrain, Builder> {
    @Override
    public TransportStateTrain read(ThriftProtocol protocol) throws IOException {
      return readFields(protocol, new Builder());
    }

    public TransportStateTrain readFields(ThriftProtocol protocol, Builder builder) throws IOException {
      protocol.readStructBegin();
      // No fields are defined; headers are read until the stop marker.
      while (true) {
        FieldHeader field = protocol.readFieldBegin();
        if (field.typeId == 0) {
          protocol.readStructEnd();
          return builder.build();
        } else {
          // The value is skipped according to its type id, keeping the stream aligned for the
          // following header.
          ProtocolUtil.skip(protocol, field.typeId);
          protocol.readFieldEnd();
        }
      }
    }

    @Override
    public void write(ThriftProtocol protocol, TransportStateTrain struct) throws IOException {
      protocol.writeStructBegin("TransportStateTrain");
      // Nothing but the stop marker is written, so reading this output back gives an empty struct.
      protocol.writeFieldStop();
      protocol.writeStructEnd();
    }
  }
}
