/*
 * Models a union with one string member, locationId, which must be set for any instance to exist.
 * Builder.build is the only path to the private constructor, and it rejects a builder whose string
 * is unset or null, so every instance holds a non-null value. The adapter reads field 1 when it is
 * a string, skips other fields and then builds; on writing it emits field 1 followed by the stop
 * marker.
 */
package app.model;

import com.dortelor.com.microsoft.thrifty.Adapter;
import com.dortelor.com.microsoft.thrifty.Struct;
import java.io.IOException;
import protocol.ProtocolUtil;
import thriftio.FieldHeader;
import thriftio.ThriftProtocol;

public final class LocationID implements Struct {
  public static final Adapter<LocationID, Builder> ADAPTER = new LocationIDAdapter();

  public final String locationId;

  private LocationID(Builder builder) {
    this.locationId = builder.locationId;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null) return false;
    if (!(o instanceof LocationID)) return false;
    LocationID other = (LocationID) o;
    // Because instances always hold a non-null string, this comes down to String.equals on the two
    // values.
    return (this.locationId == other.locationId || (this.locationId != null && this.locationId.equals(other.locationId)));
  }

  @Override
  public int hashCode() {
    int hashCode = 16777619;
    hashCode ^= (locationId == null ? 0 : locationId.hashCode());
    hashCode *= -2128831035;
    return hashCode;
  }

  @Override
  public String toString() {
    return "LocationID{"
        + "location_id=" + locationId
        + "}";
  }

  public static final class Builder {
    private String locationId;

    public Builder() {
    }

    public Builder setLocationId(String locationId) {
      this.locationId = locationId;
      return this;
    }

    public LocationID build() {
      // Counts the members that are set; with one member the count is 0 or 1, so a fresh builder
      // gives 0 and throws "Invalid union; 0 field(s) were set".
      int setFieldCount = 0;
      if (locationId != null) {
        ++setFieldCount;
      }
      if (setFieldCount != 1) {
        throw new IllegalStateException("Invalid union; " + setFieldCount + " field(s) were set");
      }
      return new LocationID(this);
    }
  }

  private static final class LocationIDAdapter implements Adapter<LocationID, Builder> {
    public LocationID readStruct(ThriftProtocol protocol, Builder builder) throws IOException {
      protocol.readStructBegin();
      while (true) {
        FieldHeader fieldHeader = protocol.readFieldBegin();
        // type 0 marks the end of the struct
        if (fieldHeader.typeId == 0) {
          break;
        }
        switch (fieldHeader.fieldId) {
          case 1:
            // type 11 is a string
            if (fieldHeader.typeId == 11) {
              String locationId = protocol.readString();
              builder.setLocationId(locationId);
            } else {
              // Skipping a field 1 of the wrong type leaves locationId null, which makes build
              // throw at the end of the read.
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
      // build runs after readStructEnd, so an invalid union throws only after the whole struct has
      // been read from the protocol.
      return builder.build();
    }

    @Override
    public void write(ThriftProtocol protocol, LocationID struct) throws IOException {
      protocol.writeStructBegin("LocationID");
      if (struct.locationId != null) {
        protocol.writeFieldBegin("location_id", 1, (byte) 11);
        protocol.writeString(struct.locationId);
        protocol.writeFieldEnd();
      }
      protocol.writeFieldStop();
      protocol.writeStructEnd();
    }

    @Override
    public LocationID read(ThriftProtocol protocol) throws IOException {
      return readStruct(protocol, new Builder());
    }
  }
}
