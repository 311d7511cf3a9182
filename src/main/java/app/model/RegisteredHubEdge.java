/*
 * Holds an immutable pair of a LocationID and a Hub, both required, and converts it to and from a
 * Thrift struct. Instances come only from Builder.build, which refuses missing fields, so both
 * fields are non-null once built. The adapter's read loop fills a fresh Builder field by field
 * until the stop marker, then builds; its write method emits field 1, then field 2, then the stop
 * marker.
 */
package app.model;

import thriftio.FieldHeader;
import thriftio.ThriftProtocol;
import protocol.ProtocolUtil;
import com.dortelor.com.microsoft.thrifty.a_2;
import com.dortelor.com.microsoft.thrifty.b_2;
import java.io.IOException;

public final class RegisteredHubEdge implements b_2 {
  public static final a_2<RegisteredHubEdge, Builder> ADAPTER = new RegisteredHubEdgeAdapter();

  public final LocationID location;

  public final Hub hub;

  private RegisteredHubEdge(Builder builder) {
    this.location = builder.location;
    this.hub = builder.hub;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null) return false;
    if (!(o instanceof RegisteredHubEdge)) return false;
    RegisteredHubEdge that = (RegisteredHubEdge) o;
    // Both fields are non-null because build checks them, so calling equals on this side's fields
    // cannot throw.
    return (this.location == that.location || this.location.equals(that.location))
      && (this.hub == that.hub || this.hub.equals(that.hub));
  }

  @Override
  public int hashCode() {
    // Each field's hash is XORed in and then multiplied, so the result depends on both fields and
    // on their order.
    int hashCode = 16777619;
    hashCode ^= location.hashCode();
    hashCode *= 0x811c9dc5;
    hashCode ^= hub.hashCode();
    hashCode *= 0x811c9dc5;
    return hashCode;
  }

  @Override
  public String toString() {
    return "RegisteredHubEdge{"
      + "location=" + location
      + ", "
      + "hub=" + hub
      + "}";
  }

  public static final class Builder  {
    private LocationID location;

    private Hub hub;

    
    public Builder setLocation(LocationID location) {
      if (location == null) {
        throw new NullPointerException("Required field 'location' cannot be null");
      }
      this.location = location;
      return this;
    }

    
    public Builder setHub(Hub hub) {
      if (hub == null) {
        throw new NullPointerException("Required field 'hub' cannot be null");
      }
      this.hub = hub;
      return this;
    }

    /**
     * If either setter was never called, this throws IllegalStateException naming the first
     * missing field, checking location before hub.
     */
    public RegisteredHubEdge build() {
      if (this.location == null) {
        throw new IllegalStateException("Required field 'location' is missing");
      }
      if (this.hub == null) {
        throw new IllegalStateException("Required field 'hub' is missing");
      }
      return new RegisteredHubEdge(this);
    }
  }

  private static final class RegisteredHubEdgeAdapter implements a_2<RegisteredHubEdge, Builder> {
    @Override
    public RegisteredHubEdge b(ThriftProtocol protocol) throws IOException {
      return readFields(protocol, new Builder());
    }

    public RegisteredHubEdge readFields(ThriftProtocol protocol, Builder builder)
        throws IOException {
      protocol.readStructBegin();
      FieldHeader fieldHeader;
      while (true) {
        fieldHeader = protocol.readFieldBegin();
        // Type id 0 is Thrift's stop marker, written by writeFieldStop after the last field.
        if (fieldHeader.typeId == 0) {
          // Stop field sentinel
          break;
        }

        // Unknown field ids, and known ids whose type is not 12 (a Thrift struct), are skipped
        // rather than rejected; a field seen twice keeps its last value because the setter
        // overwrites it.
        switch (fieldHeader.fieldId) {
          case 1:
            if (fieldHeader.typeId == 12) {
              LocationID lLocation = LocationID.ADAPTER.b(protocol);
              builder.setLocation(lLocation);
            } else {
              ProtocolUtil.skipField(protocol, fieldHeader.typeId);
            }
            break;
          case 2:
            if (fieldHeader.typeId == 12) {
              Hub lHub = Hub.ADAPTER.b(protocol);
              builder.setHub(lHub);
            } else {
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
      // If the input lacked location or hub, build throws here, after the struct has been read to
      // its end.
      return builder.build();
    }

    @Override
    public void a(ThriftProtocol protocol, RegisteredHubEdge struct)
        throws IOException {
      protocol.writeStructBegin("RegisteredHubEdge");
      protocol.writeFieldBegin("location", 1, (byte) 12);
      LocationID.ADAPTER.a(protocol, struct.location);
      protocol.writeFieldEnd();
      protocol.writeFieldBegin("hub", 2, (byte) 12);
      Hub.ADAPTER.a(protocol, struct.hub);
      protocol.writeFieldEnd();
      // The stop marker is what ends the reader's loop in readFields; without it the reader would
      // try to read past the struct.
      protocol.writeFieldStop();
      protocol.writeStructEnd();
    }
  }
}
