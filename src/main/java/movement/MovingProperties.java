/*
 * Holds a union of fourteen per-mode property structs, of which a valid instance has exactly one
 * non-null, and converts it to and from a Thrift protocol stream. Callers fill a Builder through
 * its setters and call build, which counts the non-null members and rejects any count other than
 * one. The adapter's read feeds the builder one field at a time from the stream and then calls the
 * same build, so a malformed payload surfaces as an IllegalStateException rather than a
 * half-filled object. The adapter's write emits whichever member is non-null under its own field
 * id from 1 to 14, followed by a stop marker.
 */
package movement;

import java.io.IOException;

import com.dortelor.com.microsoft.thrifty.Adapter;
import com.dortelor.com.microsoft.thrifty.Struct;
import protocol.ProtocolUtil;
import thriftio.FieldHeader;
import thriftio.ThriftProtocol;

/**
 * Equality, hashing and printing treat all fourteen members alike. Two instances are equal only
 * when the same member is set and that member's values are equal.
 */
public final class MovingProperties implements Struct {
  /**
   * Shared adapter. MovingPropertiesAdapter has no fields, so each call works only on its
   * arguments.
   */
  public static final Adapter<MovingProperties, Builder> ADAPTER = new MovingPropertiesAdapter();

  /**
   * Field id 1 on the wire. This and every other member stays null unless its setter is called or
   * the stream carries it.
   */
  public final UnknownProperties unknownProperties;

  public final StationaryProperties stationaryProperties;

  public final WalkingProperties walkingProperties;

  public final RunningProperties runningProperties;

  public final BikingProperties bikingProperties;

  public final CarProperties carProperties;

  public final TrainProperties trainProperties;

  public final TramProperties tramProperties;

  public final BusProperties busProperties;

  public final FlightProperties flightProperties;

  public final FerryProperties ferryProperties;

  public final OnFootProperties onFootProperties;

  public final VehicleProperties vehicleProperties;

  public final RailProperties railProperties;

  /**
   * Only build calls this, after checking the union rule, so every instance that exists has
   * exactly one non-null member.
   */
  private MovingProperties(Builder builder) {
    this.unknownProperties = builder.unknownProperties;
    this.stationaryProperties = builder.stationaryProperties;
    this.walkingProperties = builder.walkingProperties;
    this.runningProperties = builder.runningProperties;
    this.bikingProperties = builder.bikingProperties;
    this.carProperties = builder.carProperties;
    this.trainProperties = builder.trainProperties;
    this.tramProperties = builder.tramProperties;
    this.busProperties = builder.busProperties;
    this.flightProperties = builder.flightProperties;
    this.ferryProperties = builder.ferryProperties;
    this.onFootProperties = builder.onFootProperties;
    this.vehicleProperties = builder.vehicleProperties;
    this.railProperties = builder.railProperties;
  }

  /**
   * Compares every member pairwise, treating two nulls as equal. Because each side holds one
   * member, the result is true only when both set the same member and that member's equals agrees.
   * Example: walking set on one side and running on the other fails at the walking check, since
   * the other side's walking is null.
   */
  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (other == null) return false;
    if (!(other instanceof MovingProperties)) return false;
    MovingProperties that = (MovingProperties) other;
    return (this.unknownProperties == that.unknownProperties || (this.unknownProperties != null && this.unknownProperties.equals(that.unknownProperties)))
        && (this.stationaryProperties == that.stationaryProperties || (this.stationaryProperties != null && this.stationaryProperties.equals(that.stationaryProperties)))
        && (this.walkingProperties == that.walkingProperties || (this.walkingProperties != null && this.walkingProperties.equals(that.walkingProperties)))
        && (this.runningProperties == that.runningProperties || (this.runningProperties != null && this.runningProperties.equals(that.runningProperties)))
        && (this.bikingProperties == that.bikingProperties || (this.bikingProperties != null && this.bikingProperties.equals(that.bikingProperties)))
        && (this.carProperties == that.carProperties || (this.carProperties != null && this.carProperties.equals(that.carProperties)))
        && (this.trainProperties == that.trainProperties || (this.trainProperties != null && this.trainProperties.equals(that.trainProperties)))
        && (this.tramProperties == that.tramProperties || (this.tramProperties != null && this.tramProperties.equals(that.tramProperties)))
        && (this.busProperties == that.busProperties || (this.busProperties != null && this.busProperties.equals(that.busProperties)))
        && (this.flightProperties == that.flightProperties || (this.flightProperties != null && this.flightProperties.equals(that.flightProperties)))
        && (this.ferryProperties == that.ferryProperties || (this.ferryProperties != null && this.ferryProperties.equals(that.ferryProperties)))
        && (this.onFootProperties == that.onFootProperties || (this.onFootProperties != null && this.onFootProperties.equals(that.onFootProperties)))
        && (this.vehicleProperties == that.vehicleProperties || (this.vehicleProperties != null && this.vehicleProperties.equals(that.vehicleProperties)))
        && (this.railProperties == that.railProperties || (this.railProperties != null && this.railProperties.equals(that.railProperties)));
  }

  /**
   * Folds each member's hash in declaration order by XOR and then multiply, with null contributing
   * 0. int overflow wraps silently, and because order matters, reordering these lines changes
   * every hash. Only one member is non-null, yet the thirteen null steps still multiply the
   * running value.
   */
  @Override
  public int hashCode() {
    int _hash = 16777619;
    _hash = (_hash ^ (this.unknownProperties == null ? 0 : this.unknownProperties.hashCode())) * -2128831035;
    _hash = (_hash ^ (this.stationaryProperties == null ? 0 : this.stationaryProperties.hashCode())) * -2128831035;
    _hash = (_hash ^ (this.walkingProperties == null ? 0 : this.walkingProperties.hashCode())) * -2128831035;
    _hash = (_hash ^ (this.runningProperties == null ? 0 : this.runningProperties.hashCode())) * -2128831035;
    _hash = (_hash ^ (this.bikingProperties == null ? 0 : this.bikingProperties.hashCode())) * -2128831035;
    _hash = (_hash ^ (this.carProperties == null ? 0 : this.carProperties.hashCode())) * -2128831035;
    _hash = (_hash ^ (this.trainProperties == null ? 0 : this.trainProperties.hashCode())) * -2128831035;
    _hash = (_hash ^ (this.tramProperties == null ? 0 : this.tramProperties.hashCode())) * -2128831035;
    _hash = (_hash ^ (this.busProperties == null ? 0 : this.busProperties.hashCode())) * -2128831035;
    _hash = (_hash ^ (this.flightProperties == null ? 0 : this.flightProperties.hashCode())) * -2128831035;
    _hash = (_hash ^ (this.ferryProperties == null ? 0 : this.ferryProperties.hashCode())) * -2128831035;
    _hash = (_hash ^ (this.onFootProperties == null ? 0 : this.onFootProperties.hashCode())) * -2128831035;
    _hash = (_hash ^ (this.vehicleProperties == null ? 0 : this.vehicleProperties.hashCode())) * -2128831035;
    _hash = (_hash ^ (this.railProperties == null ? 0 : this.railProperties.hashCode())) * -2128831035;
    return _hash;
  }

  /**
   * Labels each member with the same name the write method puts on the wire, and prints null for
   * the thirteen unset members.
   */
  @Override
  public String toString() {
    return "MovingProperties{"
        + "unknown_properties=" + unknownProperties + ", "
        + "stationary_properties=" + stationaryProperties + ", "
        + "walking_properties=" + walkingProperties + ", "
        + "running_properties=" + runningProperties + ", "
        + "biking_properites=" + bikingProperties + ", "
        + "car_properties=" + carProperties + ", "
        + "train_properties=" + trainProperties + ", "
        + "tram_properties=" + tramProperties + ", "
        + "bus_properties=" + busProperties + ", "
        + "flight_properties=" + flightProperties + ", "
        + "ferry_properties=" + ferryProperties + ", "
        + "on_foot_properties=" + onFootProperties + ", "
        + "vehicle_properties=" + vehicleProperties + ", "
        + "rail_properties=" + railProperties
        + "}";
  }

  /**
   * Setters may be called in any order and any number of times, with the last call per member
   * winning. Nothing is checked until build.
   */
  public static final class Builder {
    private UnknownProperties unknownProperties;

    private StationaryProperties stationaryProperties;

    private WalkingProperties walkingProperties;

    private RunningProperties runningProperties;

    private BikingProperties bikingProperties;

    private CarProperties carProperties;

    private TrainProperties trainProperties;

    private TramProperties tramProperties;

    private BusProperties busProperties;

    private FlightProperties flightProperties;

    private FerryProperties ferryProperties;

    private OnFootProperties onFootProperties;

    private VehicleProperties vehicleProperties;

    private RailProperties railProperties;

    /**
     * Passing null clears a member, which lets a caller switch the union from one member to
     * another before build.
     */
    public Builder setUnknownProperties(UnknownProperties unknownProperties) {
      this.unknownProperties = unknownProperties;
      return this;
    }

    /**
     * Returns the same builder so calls chain. A second call for one member replaces the first
     * without raising the count build checks.
     */
    public Builder setStationaryProperties(StationaryProperties stationaryProperties) {
      this.stationaryProperties = stationaryProperties;
      return this;
    }

    public Builder setWalkingProperties(WalkingProperties walkingProperties) {
      this.walkingProperties = walkingProperties;
      return this;
    }

    public Builder setRunningProperties(RunningProperties runningProperties) {
      this.runningProperties = runningProperties;
      return this;
    }

    public Builder setBikingProperties(BikingProperties bikingProperties) {
      this.bikingProperties = bikingProperties;
      return this;
    }

    public Builder setCarProperties(CarProperties carProperties) {
      this.carProperties = carProperties;
      return this;
    }

    public Builder setTrainProperties(TrainProperties trainProperties) {
      this.trainProperties = trainProperties;
      return this;
    }

    public Builder setTramProperties(TramProperties tramProperties) {
      this.tramProperties = tramProperties;
      return this;
    }

    public Builder setBusProperties(BusProperties busProperties) {
      this.busProperties = busProperties;
      return this;
    }

    public Builder setFlightProperties(FlightProperties flightProperties) {
      this.flightProperties = flightProperties;
      return this;
    }

    public Builder setFerryProperties(FerryProperties ferryProperties) {
      this.ferryProperties = ferryProperties;
      return this;
    }

    public Builder setOnFootProperties(OnFootProperties onFootProperties) {
      this.onFootProperties = onFootProperties;
      return this;
    }

    public Builder setVehicleProperties(VehicleProperties vehicleProperties) {
      this.vehicleProperties = vehicleProperties;
      return this;
    }

    public Builder setRailProperties(RailProperties railProperties) {
      this.railProperties = railProperties;
      return this;
    }

    /**
     * Counts non-null members and throws IllegalStateException unless the count is one. Example:
     * setting walking and then car gives a count of 2 and the message "Invalid union; 2 field(s)
     * were set". A builder with nothing set gives 0.
     */
    public MovingProperties build() {
      // A union must have exactly one field set.
      int _nulls = 0;
      if (this.unknownProperties != null) {
        _nulls++;
      }
      if (this.stationaryProperties != null) {
        _nulls++;
      }
      if (this.walkingProperties != null) {
        _nulls++;
      }
      if (this.runningProperties != null) {
        _nulls++;
      }
      if (this.bikingProperties != null) {
        _nulls++;
      }
      if (this.carProperties != null) {
        _nulls++;
      }
      if (this.trainProperties != null) {
        _nulls++;
      }
      if (this.tramProperties != null) {
        _nulls++;
      }
      if (this.busProperties != null) {
        _nulls++;
      }
      if (this.flightProperties != null) {
        _nulls++;
      }
      if (this.ferryProperties != null) {
        _nulls++;
      }
      if (this.onFootProperties != null) {
        _nulls++;
      }
      if (this.vehicleProperties != null) {
        _nulls++;
      }
      if (this.railProperties != null) {
        _nulls++;
      }
      // Checked after all fourteen tests so the message reports the full count, not just the first
      // extra member.
      if (_nulls != 1) {
        throw new IllegalStateException("Invalid union; " + _nulls + " field(s) were set");
      }
      return new MovingProperties(this);
    }
  }

  private static final class MovingPropertiesAdapter implements Adapter<MovingProperties, Builder> {
    /**
     * Loops over field headers until the stop type, dispatching on field id, and then calls build
     * to enforce the union rule. A stream that carries no recognised member, or two different
     * ones, therefore fails with IllegalStateException. A repeated id for the same member just
     * overwrites the earlier value.
     */
    public MovingProperties read(ThriftProtocol protocol, Builder builder) throws IOException {
      protocol.readStructBegin();
      while (true) {
        FieldHeader field = protocol.readFieldBegin();
        // Type 0 marks the end of the struct's fields.
        if (field.typeId == 0) {
          break;
        }
        // Every field of this union is a struct (type 12).
        switch (field.fieldId) {
          // Each known id must arrive as a struct. With any other type the value is skipped and
          // the member stays unset, which can leave the union empty and make build throw.
          case 1:
            if (field.typeId == 12) {
              // Delegates to the member type's own adapter, which reads the nested struct from the
              // same protocol.
              builder.setUnknownProperties(UnknownProperties.ADAPTER.read(protocol));
            } else {
              ProtocolUtil.skip(protocol, field.typeId);
            }
            break;
          case 2:
            if (field.typeId == 12) {
              builder.setStationaryProperties(StationaryProperties.ADAPTER.read(protocol));
            } else {
              ProtocolUtil.skip(protocol, field.typeId);
            }
            break;
          case 3:
            if (field.typeId == 12) {
              builder.setWalkingProperties(WalkingProperties.ADAPTER.read(protocol));
            } else {
              ProtocolUtil.skip(protocol, field.typeId);
            }
            break;
          case 4:
            if (field.typeId == 12) {
              builder.setRunningProperties(RunningProperties.ADAPTER.read(protocol));
            } else {
              ProtocolUtil.skip(protocol, field.typeId);
            }
            break;
          case 5:
            if (field.typeId == 12) {
              builder.setBikingProperties(BikingProperties.ADAPTER.read(protocol));
            } else {
              ProtocolUtil.skip(protocol, field.typeId);
            }
            break;
          case 6:
            if (field.typeId == 12) {
              builder.setCarProperties(CarProperties.ADAPTER.read(protocol));
            } else {
              ProtocolUtil.skip(protocol, field.typeId);
            }
            break;
          case 7:
            if (field.typeId == 12) {
              builder.setTrainProperties(TrainProperties.ADAPTER.read(protocol));
            } else {
              ProtocolUtil.skip(protocol, field.typeId);
            }
            break;
          case 8:
            if (field.typeId == 12) {
              builder.setTramProperties(TramProperties.ADAPTER.read(protocol));
            } else {
              ProtocolUtil.skip(protocol, field.typeId);
            }
            break;
          case 9:
            if (field.typeId == 12) {
              builder.setBusProperties(BusProperties.ADAPTER.read(protocol));
            } else {
              ProtocolUtil.skip(protocol, field.typeId);
            }
            break;
          case 10:
            if (field.typeId == 12) {
              builder.setFlightProperties(FlightProperties.ADAPTER.read(protocol));
            } else {
              ProtocolUtil.skip(protocol, field.typeId);
            }
            break;
          case 11:
            if (field.typeId == 12) {
              builder.setFerryProperties(FerryProperties.ADAPTER.read(protocol));
            } else {
              ProtocolUtil.skip(protocol, field.typeId);
            }
            break;
          // The case label is the field id and the test is the struct type; both happen to be 12
          // here.
          case 12:
            if (field.typeId == 12) {
              // Decoded by the OnFootProperties adapter, whose result has a null metadata map when
              // the stream omits that field.
              builder.setOnFootProperties(OnFootProperties.ADAPTER.read(protocol));
            } else {
              ProtocolUtil.skip(protocol, field.typeId);
            }
            break;
          case 13:
            if (field.typeId == 12) {
              builder.setVehicleProperties(VehicleProperties.ADAPTER.read(protocol));
            } else {
              ProtocolUtil.skip(protocol, field.typeId);
            }
            break;
          case 14:
            if (field.typeId == 12) {
              // Decodes to a RailProperties whose metadata map, when present, is read-only.
              builder.setRailProperties(RailProperties.ADAPTER.read(protocol));
            } else {
              ProtocolUtil.skip(protocol, field.typeId);
            }
            break;
          // Ids outside 1 to 14 are skipped whatever their type, so streams carrying extra members
          // still decode as long as exactly one known member is present.
          default:
            ProtocolUtil.skip(protocol, field.typeId);
            break;
        }
        // Runs after every field, including skipped ones, so the protocol's field framing stays
        // balanced.
        protocol.readFieldEnd();
      }
      protocol.readStructEnd();
      // The builder passed in is not reset first, so members set on it before the call count
      // toward the union rule.
      return builder.build();
    }

    /**
     * Tests every member for null and writes each non-null one under its field id with struct type
     * 12; on a built instance exactly one branch fires. Field ids here must match the read cases,
     * or a round trip would route data to the wrong member.
     */
    @Override
    public void write(ThriftProtocol protocol, MovingProperties struct) throws IOException {
      protocol.writeStructBegin("MovingProperties");
      if (struct.unknownProperties != null) {
        protocol.writeFieldBegin("unknown_properties", 1, (byte) 12);
        UnknownProperties.ADAPTER.write(protocol, struct.unknownProperties);
        protocol.writeFieldEnd();
      }
      if (struct.stationaryProperties != null) {
        protocol.writeFieldBegin("stationary_properties", 2, (byte) 12);
        StationaryProperties.ADAPTER.write(protocol, struct.stationaryProperties);
        protocol.writeFieldEnd();
      }
      if (struct.walkingProperties != null) {
        protocol.writeFieldBegin("walking_properties", 3, (byte) 12);
        WalkingProperties.ADAPTER.write(protocol, struct.walkingProperties);
        protocol.writeFieldEnd();
      }
      if (struct.runningProperties != null) {
        protocol.writeFieldBegin("running_properties", 4, (byte) 12);
        RunningProperties.ADAPTER.write(protocol, struct.runningProperties);
        protocol.writeFieldEnd();
      }
      if (struct.bikingProperties != null) {
        // This name is the one toString prints. The read side dispatches on the id 5, not on this
        // name.
        protocol.writeFieldBegin("biking_properites", 5, (byte) 12);
        BikingProperties.ADAPTER.write(protocol, struct.bikingProperties);
        protocol.writeFieldEnd();
      }
      if (struct.carProperties != null) {
        protocol.writeFieldBegin("car_properties", 6, (byte) 12);
        CarProperties.ADAPTER.write(protocol, struct.carProperties);
        protocol.writeFieldEnd();
      }
      if (struct.trainProperties != null) {
        protocol.writeFieldBegin("train_properties", 7, (byte) 12);
        TrainProperties.ADAPTER.write(protocol, struct.trainProperties);
        protocol.writeFieldEnd();
      }
      if (struct.tramProperties != null) {
        protocol.writeFieldBegin("tram_properties", 8, (byte) 12);
        TramProperties.ADAPTER.write(protocol, struct.tramProperties);
        protocol.writeFieldEnd();
      }
      if (struct.busProperties != null) {
        protocol.writeFieldBegin("bus_properties", 9, (byte) 12);
        BusProperties.ADAPTER.write(protocol, struct.busProperties);
        protocol.writeFieldEnd();
      }
      if (struct.flightProperties != null) {
        protocol.writeFieldBegin("flight_properties", 10, (byte) 12);
        FlightProperties.ADAPTER.write(protocol, struct.flightProperties);
        protocol.writeFieldEnd();
      }
      if (struct.ferryProperties != null) {
        protocol.writeFieldBegin("ferry_properties", 11, (byte) 12);
        FerryProperties.ADAPTER.write(protocol, struct.ferryProperties);
        protocol.writeFieldEnd();
      }
      if (struct.onFootProperties != null) {
        protocol.writeFieldBegin("on_foot_properties", 12, (byte) 12);
        OnFootProperties.ADAPTER.write(protocol, struct.onFootProperties);
        protocol.writeFieldEnd();
      }
      if (struct.vehicleProperties != null) {
        protocol.writeFieldBegin("vehicle_properties", 13, (byte) 12);
        VehicleProperties.ADAPTER.write(protocol, struct.vehicleProperties);
        protocol.writeFieldEnd();
      }
      if (struct.railProperties != null) {
        protocol.writeFieldBegin("rail_properties", 14, (byte) 12);
        RailProperties.ADAPTER.write(protocol, struct.railProperties);
        protocol.writeFieldEnd();
      }
      // The stop marker ends the reader's loop; without it the reader would take the bytes that
      // follow as more fields.
      protocol.writeFieldStop();
      protocol.writeStructEnd();
    }

    /**
     * Starts from a fresh Builder, so no members are pre-set, unlike with the two-argument
     * overload.
     */
    @Override
    public MovingProperties read(ThriftProtocol reader) throws IOException {
      MovingProperties instance = read(reader, new MovingProperties.Builder());
      return instance;
    }
  }
}
