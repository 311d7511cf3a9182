/*
 * Holds an immutable value of three required Integer fields and one optional String, created only
 * through the nested Builder and serialized by the shared ADAPTER. The setters and build()
 * together ensure every instance has non-null latitude, longitude and radius, while tag may be
 * null. The adapter's read loop feeds decoded values into a fresh Builder and ends with build(),
 * so a stream lacking a required field fails with IllegalStateException instead of giving a
 * partial object.
 */
package app.events;

import com.dortelor.com.microsoft.thrifty.Adapter;
import com.dortelor.com.microsoft.thrifty.Struct;
import protocol.ProtocolUtil;
import thriftio.FieldHeader;
import thriftio.ThriftProtocol;
import java.io.IOException;

public final class Geofence implements Struct {
  /**
   * One adapter instance serves every read and write; GeofenceAdapter keeps no fields of its own.
   */
  public static final Adapter<Geofence, Builder> ADAPTER = new GeofenceAdapter();

  public final Integer latitude;

  public final Integer longitude;

  public final Integer radius;

  public final String tag;

  /**
   * Copies the builder's references, so later setter calls on the same Builder leave an already
   * built object unchanged.
   */
  private Geofence(Builder builder) {
    this.latitude = builder.latitude;
    this.longitude = builder.longitude;
    this.radius = builder.radius;
    this.tag = builder.tag;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null) return false;
    if (!(o instanceof Geofence)) return false;
    Geofence that = (Geofence) o;
    // Required fields are compared with equals directly because the builder never lets them be
    // null; only tag needs a null check, and two null tags match through the identity test.
    return (this.latitude == that.latitude || this.latitude.equals(that.latitude))
         && (this.longitude == that.longitude || this.longitude.equals(that.longitude))
         && (this.radius == that.radius || this.radius.equals(that.radius))
         && (this.tag == that.tag || (this.tag != null && this.tag.equals(that.tag)));
  }

  @Override
  public int hashCode() {
    // Starts from a fixed seed and, per field in declaration order, XORs in its hash and
    // multiplies by a fixed constant, letting int overflow wrap; a null tag contributes 0 but
    // still passes through the last multiply.
    int hashCode = 16777619;
    hashCode ^= latitude.hashCode();
    hashCode *= -2128831035;
    hashCode ^= longitude.hashCode();
    hashCode *= -2128831035;
    hashCode ^= radius.hashCode();
    hashCode *= -2128831035;
    hashCode ^= (tag == null) ? 0 : tag.hashCode();
    hashCode *= -2128831035;
    return hashCode;
  }

  @Override
  public String toString() {
    return "Geofence{"
         + "latitude=" + latitude
         + ", longitude=" + longitude
         + ", radius=" + radius
         + ", tag=" + tag
         + "}";
  }

  public static final class Builder  {
    private Integer latitude;

    private Integer longitude;

    private Integer radius;

    private String tag;

    public Builder() {
    }

    /**
     * Required setters throw NullPointerException at once, so a null is reported at the call site
     * rather than later in build().
     */
    public Builder setLatitude(Integer latitude) {
      if (latitude == null) {
        throw new NullPointerException("Required field 'latitude' cannot be null");
      }
      this.latitude = latitude;
      return this;
    }

    public Builder setLongitude(Integer longitude) {
      if (longitude == null) {
        throw new NullPointerException("Required field 'longitude' cannot be null");
      }
      this.longitude = longitude;
      return this;
    }

    public Builder setRadius(Integer radius) {
      if (radius == null) {
        throw new NullPointerException("Required field 'radius' cannot be null");
      }
      this.radius = radius;
      return this;
    }

    /**
     * Optional: null is accepted and clears any tag set earlier.
     */
    public Builder setTag(String tag) {
      this.tag = tag;
      return this;
    }

    /**
     * Checks run in field order, so when several are missing the message names only the first.
     */
    public Geofence build() {
      if (latitude == null) {
        throw new IllegalStateException("Required field 'latitude' is missing");
      }
      if (longitude == null) {
        throw new IllegalStateException("Required field 'longitude' is missing");
      }
      if (radius == null) {
        throw new IllegalStateException("Required field 'radius' is missing");
      }
      return new Geofence(this);
    }
  }

  private static final class GeofenceAdapter implements Adapter<Geofence, Builder> {
    @Override
    public Geofence read(ThriftProtocol protocol) throws IOException {
      return readFields(protocol, new Builder());
    }

    public Geofence readFields(ThriftProtocol protocol, Builder builder) throws IOException {
      protocol.readStructBegin();
      while (true) {
        // Type id 0 ends the struct; other headers are dispatched by field id, and a field whose
        // type id differs from the one this adapter writes (8 with writeI32, 11 with writeString)
        // is skipped rather than misread. A repeated field id overwrites the earlier value.
        FieldHeader field = protocol.readFieldBegin();
        if (field.typeId == 0) {
          protocol.readStructEnd();
          return builder.build();
        } else {
          switch (field.fieldId) {
            case 1:
              if (field.typeId == 8) {
                builder.setLatitude(protocol.readI32());
              } else {
                ProtocolUtil.skipField(protocol, field.typeId);
              }
              break;
            case 2:
              if (field.typeId == 8) {
                builder.setLongitude(protocol.readI32());
              } else {
                ProtocolUtil.skipField(protocol, field.typeId);
              }
              break;
            case 3:
              if (field.typeId == 8) {
                builder.setRadius(protocol.readI32());
              } else {
                ProtocolUtil.skipField(protocol, field.typeId);
              }
              break;
            case 4:
              if (field.typeId == 11) {
                builder.setTag(protocol.readString());
              } else {
                ProtocolUtil.skipField(protocol, field.typeId);
              }
              break;
            // Unknown field ids are skipped so data carrying extra fields still decodes.
            default:
              ProtocolUtil.skipField(protocol, field.typeId);
              break;
          }
          protocol.readFieldEnd();
        }
      }
    }

    @Override
    public void write(ThriftProtocol protocol, Geofence struct) throws IOException {
      protocol.writeStructBegin("Geofence");
      protocol.writeFieldBegin("latitude", 1, (byte) 8);
      protocol.writeI32(struct.latitude);
      protocol.writeFieldEnd();
      protocol.writeFieldBegin("longitude", 2, (byte) 8);
      protocol.writeI32(struct.longitude);
      protocol.writeFieldEnd();
      protocol.writeFieldBegin("radius", 3, (byte) 8);
      protocol.writeI32(struct.radius);
      protocol.writeFieldEnd();
      // Leaving out a null tag means reading the output back yields null again, so the round trip
      // stays equal.
      if (struct.tag != null) {
        protocol.writeFieldBegin("tag", 4, (byte) 11);
        protocol.writeString(struct.tag);
        protocol.writeFieldEnd();
      }
      protocol.writeFieldStop();
      protocol.writeStructEnd();
    }
  }
}
