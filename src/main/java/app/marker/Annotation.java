/*
 * Holds exactly one of twelve alternatives (accelerometer, gyroscope, magnetometer,
 * accelerometerAndroidG, crashEvent, timezoneOffsetDstMinutes, moving, locationPermissions,
 * flightMode, screen, powerMode, calling) and converts it to and from a Thrift protocol stream.
 * Instances come only from AnnotationBuilder.build, which checks that exactly one field is
 * non-null. The nested adapter reads field headers until the stop marker, passes each known field
 * to a builder and calls build at the end. Writing emits only the non-null fields, followed by a
 * stop marker.
 */
package app.marker;

import com.dortelor.com.microsoft.thrifty.Adapter;
import com.dortelor.com.microsoft.thrifty.Struct;
import crash.CrashEvent;
import app.magnetometer.Accelerometer;
import app.magnetometer.AccelerometerAndroidG;
import app.magnetometer.Gyroscope;
import app.magnetometer.Magnetometer;
import movement.Moving;
import app.thrift.payload.Calling;
import app.sdk.permissions.FlightMode;
import app.sdk.permissions.LocationPermissions;
import protocol.ProtocolUtil;
import screenmodel.PowerMode;
import screenmodel.Screen;
import thriftio.FieldHeader;
import thriftio.ThriftProtocol;

import java.io.IOException;

/**
 * Union of the kinds of data a marker can carry; exactly one field is set.
 */
public final class Annotation implements Struct {
  /**
   * Shared adapter with no fields of its own. Marker calls its read and write to nest an
   * Annotation inside its own stream.
   */
  public static final Adapter<Annotation, AnnotationBuilder> ADAPTER =
      new AnnotationAdapter();

  public final Accelerometer accelerometer;

  public final Gyroscope gyroscope;

  public final Magnetometer magnetometer;

  public final AccelerometerAndroidG accelerometerAndroidG;

  public final CrashEvent crashEvent;

  /**
   * This is the only alternative held as a plain value rather than a nested struct. It travels as
   * a Thrift i16 (type 6), so its range is -32768 to 32767.
   */
  public final Short timezoneOffsetDstMinutes;

  public final Moving moving;

  public final LocationPermissions locationPermissions;

  public final FlightMode flightMode;

  public final Screen screen;

  public final PowerMode powerMode;

  public final Calling calling;

  /**
   * Takes the builder's values as they stand. This private constructor is reached only from
   * AnnotationBuilder.build, after the one-field check, so a built instance never holds zero
   * alternatives or several.
   */
  private Annotation(AnnotationBuilder builder) {
    this.accelerometer = builder.accelerometer;
    this.gyroscope = builder.gyroscope;
    this.magnetometer = builder.magnetometer;
    this.accelerometerAndroidG = builder.accelerometerAndroidG;
    this.crashEvent = builder.crashEvent;
    this.timezoneOffsetDstMinutes = builder.timezoneOffsetDstMinutes;
    this.moving = builder.moving;
    this.locationPermissions = builder.locationPermissions;
    this.flightMode = builder.flightMode;
    this.screen = builder.screen;
    this.powerMode = builder.powerMode;
    this.calling = builder.calling;
  }

  /**
   * Compares all twelve fields, each by reference first and then by equals when this side is
   * non-null. Two nulls match through the == test, and a null on one side only fails. Since each
   * built instance has one field set, two annotations are equal only when the same alternative is
   * set with equal values.
   */
  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (other == null) return false;
    if (!(other instanceof Annotation)) return false;
    Annotation that = (Annotation) other;
    return (this.accelerometer == that.accelerometer || (this.accelerometer != null && this.accelerometer.equals(that.accelerometer)))
      && (this.gyroscope == that.gyroscope || (this.gyroscope != null && this.gyroscope.equals(that.gyroscope)))
      && (this.magnetometer == that.magnetometer || (this.magnetometer != null && this.magnetometer.equals(that.magnetometer)))
      && (this.accelerometerAndroidG == that.accelerometerAndroidG || (this.accelerometerAndroidG != null && this.accelerometerAndroidG.equals(that.accelerometerAndroidG)))
      && (this.crashEvent == that.crashEvent || (this.crashEvent != null && this.crashEvent.equals(that.crashEvent)))
      && (this.timezoneOffsetDstMinutes == that.timezoneOffsetDstMinutes || (this.timezoneOffsetDstMinutes != null && this.timezoneOffsetDstMinutes.equals(that.timezoneOffsetDstMinutes)))
      && (this.moving == that.moving || (this.moving != null && this.moving.equals(that.moving)))
      && (this.locationPermissions == that.locationPermissions || (this.locationPermissions != null && this.locationPermissions.equals(that.locationPermissions)))
      && (this.flightMode == that.flightMode || (this.flightMode != null && this.flightMode.equals(that.flightMode)))
      && (this.screen == that.screen || (this.screen != null && this.screen.equals(that.screen)))
      && (this.powerMode == that.powerMode || (this.powerMode != null && this.powerMode.equals(that.powerMode)))
      && (this.calling == that.calling || (this.calling != null && this.calling.equals(that.calling)));
  }

  /**
   * Mixes the fields in declaration order: it XORs each field's hash (0 for null) into the running
   * value, then multiplies by a fixed odd constant, and int overflow simply wraps. The multiply
   * runs after every field, including null ones, so the result depends on which position holds the
   * set value. For an instance with every field null, the result would be the seed multiplied by
   * the constant twelve times. Equal annotations get equal hashes, as equals requires.
   */
  @Override
  public int hashCode() {
    int hashCode = 16777619;
    hashCode ^= (this.accelerometer == null) ? 0 : this.accelerometer.hashCode();
    hashCode *= 0x811c9dc5;
    hashCode ^= (this.gyroscope == null) ? 0 : this.gyroscope.hashCode();
    hashCode *= 0x811c9dc5;
    hashCode ^= (this.magnetometer == null) ? 0 : this.magnetometer.hashCode();
    hashCode *= 0x811c9dc5;
    hashCode ^= (this.accelerometerAndroidG == null) ? 0 : this.accelerometerAndroidG.hashCode();
    hashCode *= 0x811c9dc5;
    hashCode ^= (this.crashEvent == null) ? 0 : this.crashEvent.hashCode();
    hashCode *= 0x811c9dc5;
    hashCode ^= (this.timezoneOffsetDstMinutes == null) ? 0 : this.timezoneOffsetDstMinutes.hashCode();
    hashCode *= 0x811c9dc5;
    hashCode ^= (this.moving == null) ? 0 : this.moving.hashCode();
    hashCode *= 0x811c9dc5;
    hashCode ^= (this.locationPermissions == null) ? 0 : this.locationPermissions.hashCode();
    hashCode *= 0x811c9dc5;
    hashCode ^= (this.flightMode == null) ? 0 : this.flightMode.hashCode();
    hashCode *= 0x811c9dc5;
    hashCode ^= (this.screen == null) ? 0 : this.screen.hashCode();
    hashCode *= 0x811c9dc5;
    hashCode ^= (this.powerMode == null) ? 0 : this.powerMode.hashCode();
    hashCode *= 0x811c9dc5;
    hashCode ^= (this.calling == null) ? 0 : this.calling.hashCode();
    hashCode *= 0x811c9dc5;
    return hashCode;
  }

  /**
   * Prints every field, including the null ones, under the snake_case names that write uses as
   * Thrift field names.
   */
  @Override
  public String toString() {
    return "Annotation{"
        + "accelerometer=" + accelerometer + ", "
        + "gyroscope=" + gyroscope + ", "
        + "magnetometer=" + magnetometer + ", "
        + "accelerometer_android_g=" + accelerometerAndroidG + ", "
        + "crash_event=" + crashEvent + ", "
        + "timezone_offset_dst_minutes=" + timezoneOffsetDstMinutes + ", "
        + "moving=" + moving + ", "
        + "location_permissions=" + locationPermissions + ", "
        + "flight_mode=" + flightMode + ", "
        + "screen=" + screen + ", "
        + "power_mode=" + powerMode + ", "
        + "calling=" + calling
        + "}";
  }

  /**
   * Reading always goes through a builder, so the union check in build runs on every decoded
   * Annotation.
   */
  private static final class AnnotationAdapter implements Adapter<Annotation, AnnotationBuilder> {
    /**
     * Reads fields until a header with type 0, dispatching on field id. A known id with the
     * expected type is decoded into the builder. An unknown id, or a known id with another type,
     * is passed to ProtocolUtil.skipField so the stream stays aligned. Fields already set on a
     * passed-in builder are kept and count toward the union check. If one field repeats, the later
     * value replaces the earlier. If two different fields arrive, or none, build throws
     * IllegalStateException after the whole struct has been read.
     */
    public Annotation read(ThriftProtocol protocol, AnnotationBuilder builder) throws IOException {
      protocol.readStructBegin();
      while (true) {
        FieldHeader header = protocol.readFieldBegin();
        // Field type 0 marks the end of the struct.
        if (header.typeId == 0) {
          break;
        }
        switch (header.fieldId) {
          case 1:
            // Type 12 is the Thrift struct type. Each struct alternative is decoded by that type's
            // own ADAPTER.
            if (header.typeId == 12) {
              Accelerometer accelerometer = Accelerometer.ADAPTER.read(protocol);
              builder.setAccelerometer(accelerometer);
            } else {
              ProtocolUtil.skipField(protocol, header.typeId);
            }
            break;
          case 2:
            if (header.typeId == 12) {
              Gyroscope gyroscope = Gyroscope.ADAPTER.read(protocol);
              builder.setGyroscope(gyroscope);
            } else {
              ProtocolUtil.skipField(protocol, header.typeId);
            }
            break;
          case 3:
            if (header.typeId == 12) {
              Magnetometer magnetometer = Magnetometer.ADAPTER.read(protocol);
              builder.setMagnetometer(magnetometer);
            } else {
              ProtocolUtil.skipField(protocol, header.typeId);
            }
            break;
          case 4:
            if (header.typeId == 12) {
              AccelerometerAndroidG accelerometerAndroidG = AccelerometerAndroidG.ADAPTER.read(protocol);
              builder.setAccelerometerAndroidG(accelerometerAndroidG);
            } else {
              ProtocolUtil.skipField(protocol, header.typeId);
            }
            break;
          case 5:
            if (header.typeId == 12) {
              CrashEvent crashEvent = CrashEvent.ADAPTER.read(protocol);
              builder.setCrashEvent(crashEvent);
            } else {
              ProtocolUtil.skipField(protocol, header.typeId);
            }
            break;
          case 100:
            // Field 100 must arrive as type 6 (i16). The result of readI16 is boxed to Short for
            // the builder.
            if (header.typeId == 6) {
              Short timezoneOffsetDstMinutes = protocol.readI16();
              builder.setTimezoneOffsetDstMinutes(timezoneOffsetDstMinutes);
            } else {
              ProtocolUtil.skipField(protocol, header.typeId);
            }
            break;
          case 101:
            if (header.typeId == 12) {
              Moving moving = Moving.ADAPTER.read(protocol);
              builder.setMoving(moving);
            } else {
              ProtocolUtil.skipField(protocol, header.typeId);
            }
            break;
          case 102:
            if (header.typeId == 12) {
              LocationPermissions locationPermissions = LocationPermissions.ADAPTER.read(protocol);
              builder.setLocationPermissions(locationPermissions);
            } else {
              ProtocolUtil.skipField(protocol, header.typeId);
            }
            break;
          case 103:
            if (header.typeId == 12) {
              FlightMode flightMode = FlightMode.ADAPTER.read(protocol);
              builder.setFlightMode(flightMode);
            } else {
              ProtocolUtil.skipField(protocol, header.typeId);
            }
            break;
          case 104:
            if (header.typeId == 12) {
              Screen screen = Screen.ADAPTER.read(protocol);
              builder.setScreen(screen);
            } else {
              ProtocolUtil.skipField(protocol, header.typeId);
            }
            break;
          case 105:
            if (header.typeId == 12) {
              PowerMode powerMode = PowerMode.ADAPTER.read(protocol);
              builder.setPowerMode(powerMode);
            } else {
              ProtocolUtil.skipField(protocol, header.typeId);
            }
            break;
          case 106:
            if (header.typeId == 12) {
              Calling calling = Calling.ADAPTER.read(protocol);
              builder.setCalling(calling);
            } else {
              ProtocolUtil.skipField(protocol, header.typeId);
            }
            break;
          // Ids outside 1–5 and 100–106 are skipped. A stream carrying extra ids therefore still
          // reads, as long as exactly one known alternative is present.
          default:
            ProtocolUtil.skipField(protocol, header.typeId);
            break;
        }
        // Runs after every field, whether it was decoded or skipped, so each readFieldBegin is
        // paired with a readFieldEnd.
        protocol.readFieldEnd();
      }
      protocol.readStructEnd();
      // For example, a stream holding field 1 and field 104 leaves the builder with two fields
      // set, and build throws.
      return builder.build();
    }

    /**
     * Emits each non-null field with its Thrift name, id and type, in id order. For an instance
     * from build, that is exactly one field. writeFieldStop ends the field list and is what read
     * sees as the type 0 header.
     */
    @Override
    public void write(ThriftProtocol protocol, Annotation struct) throws IOException {
      protocol.writeStructBegin("Annotation");
      if (struct.accelerometer != null) {
        protocol.writeFieldBegin("accelerometer", 1, (byte) 12);
        Accelerometer.ADAPTER.write(protocol, struct.accelerometer);
        protocol.writeFieldEnd();
      }
      if (struct.gyroscope != null) {
        protocol.writeFieldBegin("gyroscope", 2, (byte) 12);
        Gyroscope.ADAPTER.write(protocol, struct.gyroscope);
        protocol.writeFieldEnd();
      }
      if (struct.magnetometer != null) {
        protocol.writeFieldBegin("magnetometer", 3, (byte) 12);
        Magnetometer.ADAPTER.write(protocol, struct.magnetometer);
        protocol.writeFieldEnd();
      }
      if (struct.accelerometerAndroidG != null) {
        protocol.writeFieldBegin("accelerometer_android_g", 4, (byte) 12);
        AccelerometerAndroidG.ADAPTER.write(protocol, struct.accelerometerAndroidG);
        protocol.writeFieldEnd();
      }
      if (struct.crashEvent != null) {
        protocol.writeFieldBegin("crash_event", 5, (byte) 12);
        CrashEvent.ADAPTER.write(protocol, struct.crashEvent);
        protocol.writeFieldEnd();
      }
      // The scalar alternative is written inline with writeI16, auto-unboxed from Short, instead
      // of going through a nested adapter.
      if (struct.timezoneOffsetDstMinutes != null) {
        protocol.writeFieldBegin("timezone_offset_dst_minutes", 100, (byte) 6);
        protocol.writeI16(struct.timezoneOffsetDstMinutes);
        protocol.writeFieldEnd();
      }
      if (struct.moving != null) {
        protocol.writeFieldBegin("moving", 101, (byte) 12);
        Moving.ADAPTER.write(protocol, struct.moving);
        protocol.writeFieldEnd();
      }
      if (struct.locationPermissions != null) {
        protocol.writeFieldBegin("location_permissions", 102, (byte) 12);
        LocationPermissions.ADAPTER.write(protocol, struct.locationPermissions);
        protocol.writeFieldEnd();
      }
      if (struct.flightMode != null) {
        protocol.writeFieldBegin("flight_mode", 103, (byte) 12);
        FlightMode.ADAPTER.write(protocol, struct.flightMode);
        protocol.writeFieldEnd();
      }
      if (struct.screen != null) {
        protocol.writeFieldBegin("screen", 104, (byte) 12);
        Screen.ADAPTER.write(protocol, struct.screen);
        protocol.writeFieldEnd();
      }
      if (struct.powerMode != null) {
        protocol.writeFieldBegin("power_mode", 105, (byte) 12);
        PowerMode.ADAPTER.write(protocol, struct.powerMode);
        protocol.writeFieldEnd();
      }
      if (struct.calling != null) {
        protocol.writeFieldBegin("calling", 106, (byte) 12);
        Calling.ADAPTER.write(protocol, struct.calling);
        protocol.writeFieldEnd();
      }
      protocol.writeFieldStop();
      protocol.writeStructEnd();
    }

    /**
     * Entry point used by nested callers such as Marker. Each call starts from a new builder, so
     * no values carry over between reads.
     */
    @Override
    public Annotation read(ThriftProtocol protocol) throws IOException {
      return read(protocol, new AnnotationBuilder());
    }
  }

  /**
   * Mutable collector for one Annotation. Setters accept null and overwrite, and setting one field
   * does not clear another. A caller switching alternatives must set the old one to null, or build
   * will count two.
   */
  public static final class AnnotationBuilder {
    private Accelerometer accelerometer;

    private Gyroscope gyroscope;

    private Magnetometer magnetometer;

    private AccelerometerAndroidG accelerometerAndroidG;

    private CrashEvent crashEvent;

    private Short timezoneOffsetDstMinutes;

    private Moving moving;

    private LocationPermissions locationPermissions;

    private FlightMode flightMode;

    private Screen screen;

    private PowerMode powerMode;

    private Calling calling;

    public AnnotationBuilder setAccelerometer(Accelerometer accelerometer) {
      this.accelerometer = accelerometer;
      return this;
    }

    public AnnotationBuilder setGyroscope(Gyroscope gyroscope) {
      this.gyroscope = gyroscope;
      return this;
    }

    public AnnotationBuilder setMagnetometer(Magnetometer magnetometer) {
      this.magnetometer = magnetometer;
      return this;
    }

    public AnnotationBuilder setAccelerometerAndroidG(AccelerometerAndroidG accelerometerAndroidG) {
      this.accelerometerAndroidG = accelerometerAndroidG;
      return this;
    }

    public AnnotationBuilder setCrashEvent(CrashEvent crashEvent) {
      this.crashEvent = crashEvent;
      return this;
    }

    public AnnotationBuilder setTimezoneOffsetDstMinutes(Short timezoneOffsetDstMinutes) {
      this.timezoneOffsetDstMinutes = timezoneOffsetDstMinutes;
      return this;
    }

    public AnnotationBuilder setMoving(Moving moving) {
      this.moving = moving;
      return this;
    }

    public AnnotationBuilder setLocationPermissions(
        LocationPermissions locationPermissions) {
      this.locationPermissions = locationPermissions;
      return this;
    }

    public AnnotationBuilder setFlightMode(FlightMode flightMode) {
      this.flightMode = flightMode;
      return this;
    }

    public AnnotationBuilder setScreen(Screen screen) {
      this.screen = screen;
      return this;
    }

    public AnnotationBuilder setPowerMode(PowerMode powerMode) {
      this.powerMode = powerMode;
      return this;
    }

    public AnnotationBuilder setCalling(Calling calling) {
      this.calling = calling;
      return this;
    }

    /**
     * Counts the non-null fields and accepts exactly one. For example, setScreen followed by
     * setCalling gives a count of 2 and an exception. setScreen, then setScreen(null), then
     * setCalling gives 1 and succeeds. The builder is not reset, so it can build again with the
     * same values.
     */
    public Annotation build() {
      // A union must have exactly one field set.
      int fieldsSet = 0;
      if (accelerometer != null) {
          fieldsSet++;
      }
      if (gyroscope != null) {
          fieldsSet++;
      }
      if (magnetometer != null) {
          fieldsSet++;
      }
      if (accelerometerAndroidG != null) {
          fieldsSet++;
      }
      if (crashEvent != null) {
          fieldsSet++;
      }
      if (timezoneOffsetDstMinutes != null) {
          fieldsSet++;
      }
      if (moving != null) {
          fieldsSet++;
      }
      if (locationPermissions != null) {
          fieldsSet++;
      }
      if (flightMode != null) {
          fieldsSet++;
      }
      if (screen != null) {
          fieldsSet++;
      }
      if (powerMode != null) {
          fieldsSet++;
      }
      if (calling != null) {
          fieldsSet++;
      }
      if (fieldsSet != 1) {
        throw new IllegalStateException("Invalid union; " + fieldsSet + " field(s) were set");
      }
      return new Annotation(this);
    }
  }
}
