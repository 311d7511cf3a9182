/*
 * Models an event that carries no data as a Thrift struct with zero fields. Its adapter reads by
 * skipping every field until the stop marker, and writes only the struct frame and a stop marker,
 * so all instances are interchangeable.
 */
package app.events;

import com.dortelor.com.microsoft.thrifty.Adapter;
import com.dortelor.com.microsoft.thrifty.Struct;
import protocol.ProtocolUtil;
import thriftio.FieldHeader;
import thriftio.ThriftProtocol;

import java.io.IOException;

public final class UnconfirmedMovingStateEvent implements Struct {
  public static final Adapter<UnconfirmedMovingStateEvent, Builder> ADAPTER =
      new UnconfirmedMovingStateEventAdapter();

  /**
   * The builder has nothing to copy, so the constructor stores nothing.
   */
  private UnconfirmedMovingStateEvent(Builder builder) {
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) return true;
    if (obj == null) return false;
    if (!(obj instanceof UnconfirmedMovingStateEvent)) return false;
    // With no fields to compare, any two instances are equal.
    return true;
  }

  @Override
  public int hashCode() {
    // Returns the same fixed seed for every instance, matching equals treating all instances as
    // equal.
    int h = 16777619;
    return h;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("UnconfirmedMovingStateEvent{");
    sb.append("}");
    return sb.toString();
  }

  public static final class Builder {
    public Builder() {
    }

    public UnconfirmedMovingStateEvent build() {
      return new UnconfirmedMovingStateEvent(this);
    }
  }

  private static final class UnconfirmedMovingStateEventAdapter implements Adapter<UnconfirmedMovingStateEvent, Builder> {
    @Override
    public UnconfirmedMovingStateEvent read(ThriftProtocol protocol) throws IOException {
      return readFields(protocol, new Builder());
    }

    public UnconfirmedMovingStateEvent readFields(ThriftProtocol protocol, Builder builder)
        throws IOException {
      protocol.readStructBegin();
      // Input with extra fields still decodes, since their contents are consumed and discarded.
      while (true) {
        FieldHeader field = protocol.readFieldBegin();
        // Type 0 marks the end of the struct.
        if (field.typeId == 0) {
          break;
        }
        // This struct has no fields; each field read is skipped.
        ProtocolUtil.skip(protocol, field.typeId);
        protocol.readFieldEnd();
      }
      protocol.readStructEnd();
      return builder.build();
    }

    @Override
    public void write(ThriftProtocol protocol, UnconfirmedMovingStateEvent struct) throws IOException {
      protocol.writeStructBegin("UnconfirmedMovingStateEvent");
      // With no fields to write, the output is just the stop marker inside the struct frame.
      protocol.writeFieldStop();
      protocol.writeStructEnd();
    }
  }
}
