/*
 * Binds an id string and an integer timestampOffset to one Annotation, and converts the three to
 * and from a Thrift protocol stream. All three fields are required: the setters reject null and
 * build rejects any field that was never set, so equals, hashCode and write use the fields without
 * null checks. Reading decodes each known field into a builder and finishes with build. The
 * annotation is decoded through Annotation.ADAPTER, which applies its one-alternative check.
 */
package app.marker;

import com.dortelor.com.microsoft.thrifty.Adapter;
import com.dortelor.com.microsoft.thrifty.Struct;
import thriftio.FieldHeader;
import thriftio.ThriftProtocol;
import protocol.ProtocolUtil;

import java.io.IOException;

public final class Marker implements Struct {
  public static final Adapter<Marker, MarkerBuilder> ADAPTER = new MarkerAdapter();

  public final String id;

  /**
   * Carried as a Thrift i32 (type 8), so its range is that of int.
   */
  public final Integer timestampOffset;

  public final Annotation annotation;

  private Marker(MarkerBuilder builder) {
    this.id = builder.id;
    this.timestampOffset = builder.timestampOffset;
    this.annotation = builder.annotation;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (other == null) return false;
    if (!(other instanceof Marker)) return false;
    Marker that = (Marker) other;
    // Fields are dereferenced directly because build guarantees they are non-null. The == test is
    // only a shortcut; equals decides for boxed Integer values, which need not be the same object.
    return (this.id == that.id || this.id.equals(that.id))
      && (this.timestampOffset == that.timestampOffset || this.timestampOffset.equals(that.timestampOffset))
      && (this.annotation == that.annotation || this.annotation.equals(that.annotation));
  }

  @Override
  public int hashCode() {
    // Uses the same XOR-then-multiply mix as Annotation.hashCode over id, timestampOffset and
    // annotation, in that order.
    int hashCode = 16777619;
    hashCode ^= this.id.hashCode();
    hashCode *= 0x811c9dc5;
    hashCode ^= this.timestampOffset.hashCode();
    hashCode *= 0x811c9dc5;
    hashCode ^= this.annotation.hashCode();
    hashCode *= 0x811c9dc5;
    return hashCode;
  }

  @Override
  public String toString() {
    return "Marker{"
        + "id=" + id + ", "
        + "timestamp_offset=" + timestampOffset + ", "
        + "annotation=" + annotation
        + "}";
  }

  private static final class MarkerAdapter implements Adapter<Marker, MarkerBuilder> {
    /**
     * Unknown ids, and known ids with unexpected types, are skipped. A stream missing id (type 11,
     * string), timestamp_offset (type 8, i32) or annotation (type 12, struct) makes build throw
     * IllegalStateException. A nested annotation that fails its own union check throws before
     * build is reached.
     */
    public Marker read(ThriftProtocol protocol, MarkerBuilder builder) throws IOException {
      protocol.readStructBegin();
      while (true) {
        FieldHeader header = protocol.readFieldBegin();
        // Field type 0 marks the end of the struct.
        if (header.typeId == 0) {
          break;
        }
        switch (header.fieldId) {
          case 1:
            if (header.typeId == 11) {
              String id = protocol.readString();
              builder.setId(id);
            } else {
              ProtocolUtil.skipField(protocol, header.typeId);
            }
            break;
          case 2:
            if (header.typeId == 8) {
              Integer timestampOffset = protocol.readI32();
              builder.setTimestampOffset(timestampOffset);
            } else {
              ProtocolUtil.skipField(protocol, header.typeId);
            }
            break;
          case 3:
            if (header.typeId == 12) {
              Annotation annotation = Annotation.ADAPTER.read(protocol);
              builder.setAnnotation(annotation);
            } else {
              ProtocolUtil.skipField(protocol, header.typeId);
            }
            break;
          default:
            ProtocolUtil.skipField(protocol, header.typeId);
            break;
        }
        protocol.readFieldEnd();
      }
      protocol.readStructEnd();
      return builder.build();
    }

    @Override
    public void write(ThriftProtocol protocol, Marker struct) throws IOException {
      protocol.writeStructBegin("Marker");
      protocol.writeFieldBegin("id", 1, (byte) 11);
      protocol.writeString(struct.id);
      protocol.writeFieldEnd();
      protocol.writeFieldBegin("timestamp_offset", 2, (byte) 8);
      protocol.writeI32(struct.timestampOffset);
      protocol.writeFieldEnd();
      protocol.writeFieldBegin("annotation", 3, (byte) 12);
      Annotation.ADAPTER.write(protocol, struct.annotation);
      protocol.writeFieldEnd();
      protocol.writeFieldStop();
      protocol.writeStructEnd();
    }

    @Override
    public Marker read(ThriftProtocol protocol) throws IOException {
      return read(protocol, new MarkerBuilder());
    }
  }

  public static final class MarkerBuilder {
    private String id;

    private Integer timestampOffset;

    private Annotation annotation;

    /**
     * Each setter throws NullPointerException at once, so the error names the field at the point
     * it is set. build then catches fields that were never set at all.
     */
    public MarkerBuilder setId(String id) {
      if (id == null) {
        throw new NullPointerException("Required field 'id' cannot be null");
      }
      this.id = id;
      return this;
    }

    public MarkerBuilder setTimestampOffset(Integer timestampOffset) {
      if (timestampOffset == null) {
        throw new NullPointerException("Required field 'timestamp_offset' cannot be null");
      }
      this.timestampOffset = timestampOffset;
      return this;
    }

    public MarkerBuilder setAnnotation(Annotation annotation) {
      if (annotation == null) {
        throw new NullPointerException("Required field 'annotation' cannot be null");
      }
      this.annotation = annotation;
      return this;
    }

    public Marker build() {
      if (id == null) {
          throw new IllegalStateException("Required field 'id' is missing");
      }
      if (timestampOffset == null) {
          throw new IllegalStateException("Required field 'timestamp_offset' is missing");
      }
      if (annotation == null) {
          throw new IllegalStateException("Required field 'annotation' is missing");
      }
      return new Marker(this);
    }
  }
}
