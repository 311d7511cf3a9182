/*
 * Represents a Thrift struct with no fields. Every instance is equal to every other, all share one
 * constant hash code, and each prints as the name followed by an empty brace pair. Its adapter
 * writes only the struct begin, a stop marker and the struct end. Reading discards any field
 * values found before the stop marker.
 */
package app.events;

import com.dortelor.com.microsoft.thrifty.Adapter;
import com.dortelor.com.microsoft.thrifty.Struct;
import java.io.IOException;
import protocol.ProtocolUtil;
import thriftio.FieldHeader;
import thriftio.ThriftProtocol;

public final class TransportStateOffTheGrid implements Struct {
  public static final Adapter<TransportStateOffTheGrid, TransportStateOffTheGridBuilder> ADAPTER = new TransportStateOffTheGridAdapter();

  private TransportStateOffTheGrid(TransportStateOffTheGridBuilder builder) {
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (other == null) return false;
    if (!(other instanceof TransportStateOffTheGrid)) return false;
    // With no fields to compare, any non-null instance of this class counts as equal, which
    // matches the constant hashCode.
    return true;
  }

  @Override
  public int hashCode() {
    int hashCode = 16777619;
    return hashCode;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder("TransportStateOffTheGrid");
    builder.append("{");
    return builder.append("}").toString();
  }

  private static final class TransportStateOffTheGridAdapter implements Adapter<TransportStateOffTheGrid, TransportStateOffTheGridBuilder> {
    @Override
    public void write(ThriftProtocol protocol, TransportStateOffTheGrid struct) throws IOException {
      protocol.writeStructBegin("TransportStateOffTheGrid");
      protocol.writeFieldStop();
      protocol.writeStructEnd();
    }

    @Override
    public TransportStateOffTheGrid read(ThriftProtocol protocol) throws IOException {
      return read(protocol, new TransportStateOffTheGridBuilder());
    }

    public TransportStateOffTheGrid read(ThriftProtocol protocol, TransportStateOffTheGridBuilder builder) throws IOException {
      protocol.readStructBegin();
      while (true) {
        FieldHeader field = protocol.readFieldBegin();
        // field type 0 marks the end of the struct
        if (field.type == 0) {
          break;
        }
        // Each field's value is discarded so the reader lands on the next header; data written
        // with fields still reads as an empty instance.
        ProtocolUtil.skip(protocol, field.typeId);
        protocol.readFieldEnd();
      }
      protocol.readStructEnd();
      return builder.build();
    }
  }

  public static final class TransportStateOffTheGridBuilder {
    /**
     * There are no required fields to check, so building never throws.
     */
    public TransportStateOffTheGrid build() {
      return new TransportStateOffTheGrid(this);
    }
  }
}
