package app.model;

import java.io.IOException;

import thriftio.FieldHeader;
import thriftio.ThriftProtocol;
import protocol.ProtocolUtil;

/**
 *  A latitude/longitude point of an interpolated trajectory.
 */
public final class InterpolatedTrajectoryElement implements com.dortelor.com.microsoft.thrifty.b_2 {
  public static final com.dortelor.com.microsoft.thrifty.a_2<InterpolatedTrajectoryElement, Builder> ADAPTER = new InterpolatedTrajectoryElementAdapter();

  /**
   *  Latitude of the element.
   */
  public final Double latitude;

  /**
   *  Longitude of the element.
   */
  public final Double longitude;

  /**
   * Both fields are optional, so either or both may be null.
   */
  private InterpolatedTrajectoryElement(Builder builder) {
    this.latitude = builder.latitude;
    this.longitude = builder.longitude;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null) return false;
    if (!(o instanceof InterpolatedTrajectoryElement)) return false;
    InterpolatedTrajectoryElement that = (InterpolatedTrajectoryElement) o;
    // Double.equals treats NaN as equal to NaN and 0.0 as different from -0.0. Double.hashCode
    // follows the same rule, so equals and hashCode agree.
    return (this.latitude == that.latitude || (this.latitude != null && this.latitude.equals(that.latitude)))
          && (this.longitude == that.longitude || (this.longitude != null && this.longitude.equals(that.longitude)));
  }

  @Override
  public int hashCode() {
    int r = 16777619;
    r ^= (this.latitude == null ? 0 : this.latitude.hashCode());
    r *= 0x811c9dc5;
    r ^= (this.longitude == null ? 0 : this.longitude.hashCode());
    r *= 0x811c9dc5;
    return r;
  }

  @Override
  public String toString() {
    return "InterpolatedTrajectoryElement{"
         + "latitude=" + this.latitude
         + ", longitude=" + this.longitude
         + "}";
  }

  private static final class InterpolatedTrajectoryElementAdapter implements com.dortelor.com.microsoft.thrifty.a_2<InterpolatedTrajectoryElement, Builder> {
    /**
     * Unknown ids and wrong wire types are skipped; a skipped coordinate stays null.
     */
    public InterpolatedTrajectoryElement readFields(ThriftProtocol protocol, Builder builder) throws IOException {
      protocol.readStructBegin();
      while (true) {
        FieldHeader h = protocol.readFieldBegin();
        if (h.typeId == (byte) 0) {
          break;
        }
        switch (h.fieldId){
          case 1:
            // Type id 4 is a double.
            if (h.typeId == (byte) 4) {
              builder.setLatitude(protocol.readDouble());
            } else {
              ProtocolUtil.skipField(protocol, h.typeId);
            }
            break;
          case 2:
            if (h.typeId == (byte) 4) {
              builder.setLongitude(protocol.readDouble());
            } else {
              ProtocolUtil.skipField(protocol, h.typeId);
            }
            break;
          default:
            ProtocolUtil.skipField(protocol, h.typeId);
            break;
        }
        protocol.readFieldEnd();
      }
      protocol.readStructEnd();
      return builder.build();
    }

    @Override
    public void a(ThriftProtocol protocol, InterpolatedTrajectoryElement struct) throws IOException {
      protocol.writeStructBegin("InterpolatedTrajectoryElement");
      // Null coordinates are omitted. An element with both null writes only the stop marker and
      // reads back equal to itself.
      if (struct.latitude != null) {
        protocol.writeFieldBegin("latitude", 1, (byte) 4);
        protocol.writeDouble(struct.latitude);
        protocol.writeFieldEnd();
      }
      if (struct.longitude != null) {
        protocol.writeFieldBegin("longitude", 2, (byte) 4);
        protocol.writeDouble(struct.longitude);
        protocol.writeFieldEnd();
      }
      protocol.writeFieldStop();
      protocol.writeStructEnd();
    }

    @Override
    public InterpolatedTrajectoryElement b(ThriftProtocol protocol) throws IOException {
      return readFields(protocol, new Builder());
    }
  }

  /**
   * Builds instances of type {@link InterpolatedTrajectoryElement InterpolatedTrajectoryElement}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   */
  public static final class Builder {
    private Double latitude;
    private Double longitude;


    /**
     * Sets the value of the optional {@code latitude} field.
     *
     * @param latitude Latitude of the element.
     * @return This Builder object to allow for chaining of calls to set methods.
     */
    public Builder setLatitude(Double latitude) {
      this.latitude = latitude;
      return this;
    }

    /**
     * Builds a new {@link InterpolatedTrajectoryElement InterpolatedTrajectoryElement} object using the data set in this {@code Builder}.
     *
     * @return A newly-created {@link InterpolatedTrajectoryElement InterpolatedTrajectoryElement} object.
     */
    public InterpolatedTrajectoryElement build() {
      // This never fails, because no field is required.
      return new InterpolatedTrajectoryElement(this);
    }

    /**
     * Sets the value of the optional {@code longitude} field.
     *
     * @param longitude Longitude of the element.
     * @return This Builder object to allow for chaining of calls to set methods.
     */
    public Builder setLongitude(Double longitude) {
      this.longitude = longitude;
      return this;
    }

  }
}
