/*
 * Thrift struct with no fields: reading consumes and discards every field until the stop marker,
 * and writing emits only an empty struct. Because nothing is stored, all instances are equal,
 * share one hash code and print as MobileProperties{}.
 */
package app.thrift.payload;

import protocol.ProtocolUtil;
import thriftio.FieldHeader;
import thriftio.ThriftProtocol;

import java.io.IOException;

public final class MobileProperties implements com.dortelor.com.microsoft.thrifty.b_2 {
  public static final com.dortelor.com.microsoft.thrifty.a_2<MobileProperties, Builder> ADAPTER = new MobilePropertiesAdapter();

  private MobileProperties(Builder builder) {
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (o == null) return false;
    if (!(o instanceof MobileProperties)) return false;
    // Any MobileProperties equals any other, since there is no state to compare.
    return true;
  }

  @Override
  public int hashCode() {
    int hashCode = 16777619;
    return hashCode;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("MobileProperties");
    sb.append("{");
    sb.append("}");
    return sb.toString();
  }

  private static final class MobilePropertiesAdapter implements com.dortelor.com.microsoft.thrifty.a_2<MobileProperties, Builder> {
    public MobileProperties readFields(ThriftProtocol protocol, Builder builder)
        throws IOException {
      protocol.readStructBegin();
      while (true) {
        FieldHeader fieldHeader =  protocol.readFieldBegin();
        // type 0 marks the end of the struct
        if (fieldHeader.type ==  0)  break;
          // Every field is skipped whatever its id, so data sent with fields still decodes into an
          // empty instance.
          ProtocolUtil.skip(protocol, fieldHeader.typeId);
          protocol.readFieldEnd();
      }
        protocol.readStructEnd();
      return builder.build();
    }

    @Override
    public void a(ThriftProtocol protocol, MobileProperties struct)
        throws IOException {
      protocol.writeStructBegin("MobileProperties");
      // Only the stop marker is written, so the encoded struct carries no fields.
      protocol.writeFieldStop();
      protocol.writeStructEnd();
    }
    @Override
    public MobileProperties b(ThriftProtocol protocol) throws IOException {
      return readFields(protocol, new Builder());
    }
  }

  public static final class Builder {
    public Builder() {
    }


    /**
     * build never fails, as there are no required fields.
     */
    public MobileProperties build() {
      return new MobileProperties(this);
    }
  }
}
