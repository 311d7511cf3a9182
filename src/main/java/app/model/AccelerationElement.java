/*
 * Holds one acceleration record as an immutable value of seven nullable fields and converts it to
 * and from a Thrift protocol stream. Values are collected in the Builder, whose build call passes
 * them to the private constructor. The adapter's read fills a fresh Builder field by field from
 * the stream. Its write emits each non-null field under the same numeric id and type code that
 * read checks, and it nests AccelerationFeatures and AccelerationPeak through their own adapters.
 */
package app.model;

import com.dortelor.com.microsoft.thrifty.Adapter;
import com.dortelor.com.microsoft.thrifty.Struct;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import thriftio.FieldHeader;
import thriftio.ListHeader;
import thriftio.ThriftProtocol;
import protocol.ProtocolUtil;

public final class AccelerationElement implements Struct {
  /**
   * A stateless codec reached through the class, in the same way this class reaches
   * AccelerationFeatures.ADAPTER and AccelerationPeak.ADAPTER for its nested fields.
   */
  public static final Adapter<AccelerationElement, Builder> ADAPTER = new AccelerationElementAdapter();

  public final String category;

  public final Double duration;

  public final String ended;

  public final AccelerationFeatures features;

  public final List<AccelerationPeak> peaks;

  public final String start;

  public final String type;

  private AccelerationElement(Builder builder) {
    this.category = builder.category;
    this.duration = builder.duration;
    this.ended = builder.ended;
    this.features = builder.features;
    // Wraps the builder's list rather than copying it: the list is read-only through this field,
    // but later changes made through the original list reference still show here. A null list
    // stays null, so an absent list and an empty one remain distinct.
    this.peaks = builder.peaks == null ? null : Collections.unmodifiableList(builder.peaks);
    this.start = builder.start;
    this.type = builder.type;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null) return false;
    if (!(o instanceof AccelerationElement)) return false;
    AccelerationElement that = (AccelerationElement) o;
    // A field matches if both sides are null or the same reference, and otherwise by equals on
    // this side. For duration that means Double.equals, so NaN equals NaN while 0.0 and -0.0
    // differ. peaks is compared element by element through List.equals.
    return (this.category == that.category || (this.category != null && this.category.equals(that.category)))
      && (this.duration == that.duration || (this.duration != null && this.duration.equals(that.duration)))
      && (this.ended == that.ended || (this.ended != null && this.ended.equals(that.ended)))
      && (this.features == that.features || (this.features != null && this.features.equals(that.features)))
      && (this.peaks == that.peaks || (this.peaks != null && this.peaks.equals(that.peaks)))
      && (this.start == that.start || (this.start != null && this.start.equals(that.start)))
      && (this.type == that.type || (this.type != null && this.type.equals(that.type)));
  }

  @Override
  public int hashCode() {
    // Folds the fields in declaration order: XOR in the field's hash (0 for null), then multiply,
    // letting int overflow wrap. The multiply runs after every field, so moving the same string
    // from category to type changes the result.
    int hashCode = 16777619;
    hashCode ^= (category == null) ? 0 : category.hashCode();
    hashCode *= 0x811c9dc5;
    hashCode ^= (duration == null) ? 0 : duration.hashCode();
    hashCode *= 0x811c9dc5;
    hashCode ^= (ended == null) ? 0 : ended.hashCode();
    hashCode *= 0x811c9dc5;
    hashCode ^= (features == null) ? 0 : features.hashCode();
    hashCode *= 0x811c9dc5;
    hashCode ^= (peaks == null) ? 0 : peaks.hashCode();
    hashCode *= 0x811c9dc5;
    hashCode ^= (start == null) ? 0 : start.hashCode();
    hashCode *= 0x811c9dc5;
    hashCode ^= (type == null) ? 0 : type.hashCode();
    hashCode *= 0x811c9dc5;
    return hashCode;
  }

  @Override
  public String toString() {
    return "AccelerationElement{"
      + "category=" + category
      + ", duration=" + duration
      + ", ended=" + ended
      + ", features=" + features
      + ", peaks=" + peaks
      + ", start=" + start
      + ", type=" + type
      + "}";
  }

  /**
   * A mutable staging area in which every field starts null. build can be called more than once,
   * and each result wraps the same peaks list object.
   */
  public static final class Builder {
    private String category;

    private Double duration;

    private String ended;

    private AccelerationFeatures features;

    private List<AccelerationPeak> peaks;

    private String start;

    private String type;

    public Builder() {
    }

    public Builder setCategory(String category) {
      this.category = category;
      return this;
    }

    public Builder setDuration(Double duration) {
      this.duration = duration;
      return this;
    }

    public Builder setEnded(String ended) {
      this.ended = ended;
      return this;
    }

    public Builder setFeatures(AccelerationFeatures features) {
      this.features = features;
      return this;
    }

    public Builder setPeaks(List<AccelerationPeak> peaks) {
      this.peaks = peaks;
      return this;
    }

    public Builder setStart(String start) {
      this.start = start;
      return this;
    }

    public Builder setType(String type) {
      this.type = type;
      return this;
    }

    public AccelerationElement build() {
      return new AccelerationElement(this);
    }
  }

  private static final class AccelerationElementAdapter implements Adapter<AccelerationElement, Builder> {
    @Override
    public AccelerationElement read(ThriftProtocol protocol) throws IOException {
      return readFields(protocol, new Builder());
    }

    public AccelerationElement readFields(ThriftProtocol protocol, Builder builder) throws IOException {
      // Reads fields until the stop header. Fields may arrive in any order, and an id seen twice
      // keeps its last value because each case calls the setter again.
      protocol.readStructBegin();
      while (true) {
        FieldHeader fdh = protocol.readFieldBegin();
        // type 0 marks the end of the fields
        if (fdh.type == 0) {
          break;
        }

        // A known id is stored only when its wire type matches its reader: 11 with readString, 4
        // with readDouble, 12 with a nested struct, 15 with a list. Otherwise the field goes to
        // ProtocolUtil.skipField, as unknown ids do, and the builder keeps what it already held.
        switch (fdh.id) {
          case 1: {
            if (fdh.type == 11) {
              builder.setCategory(protocol.readString());
            } else {
              ProtocolUtil.skipField(protocol, fdh.type);
            }
            break;
          }

          case 2: {
            if (fdh.type == 4) {
              builder.setDuration(protocol.readDouble());
            } else {
              ProtocolUtil.skipField(protocol, fdh.type);
            }
            break;
          }

          case 3: {
            if (fdh.type == 11) {
              builder.setEnded(protocol.readString());
            } else {
              ProtocolUtil.skipField(protocol, fdh.type);
            }
            break;
          }

          case 4: {
            if (fdh.type == 12) {
              builder.setFeatures(AccelerationFeatures.ADAPTER.read(protocol));
            } else {
              ProtocolUtil.skipField(protocol, fdh.type);
            }
            break;
          }

          case 5: {
            if (fdh.type == 15) {
              ListHeader listMetadata = protocol.readListBegin();
              // Presizes the list from the header count and reads exactly that many peaks; a count
              // of 0 yields an empty list, not null.
              List<AccelerationPeak> val = new ArrayList<>(listMetadata.size);
              for (int i = 0; i < listMetadata.size; i++) {
                val.add(AccelerationPeak.ADAPTER.read(protocol));
              }
              protocol.readListEnd();
              builder.setPeaks(val);
            } else {
              ProtocolUtil.skipField(protocol, fdh.type);
            }
            break;
          }

          case 6: {
            if (fdh.type == 11) {
              builder.setStart(protocol.readString());
            } else {
              ProtocolUtil.skipField(protocol, fdh.type);
            }
            break;
          }

          case 7: {
            if (fdh.type == 11) {
              builder.setType(protocol.readString());
            } else {
              ProtocolUtil.skipField(protocol, fdh.type);
            }
            break;
          }

          default: {
            ProtocolUtil.skipField(protocol, fdh.type);
            break;
          }
        }
        protocol.readFieldEnd();
      }
      protocol.readStructEnd();
      return builder.build();
    }

    @Override
    public void write(ThriftProtocol protocol, AccelerationElement struct)
        throws IOException {
      // Writes only the non-null fields, each with the id and type code that readFields checks, so
      // null fields are simply absent on the wire.
      protocol.writeStructBegin("AccelerationElement");
      if (struct.category != null) {
        protocol.writeFieldBegin("category", (short)1, (byte) 11);
        protocol.writeString(struct.category);
        protocol.writeFieldEnd();
      }

      if (struct.duration != null) {
        protocol.writeFieldBegin("duration", (short)2, (byte) 4);
        protocol.writeDouble(struct.duration);
        protocol.writeFieldEnd();
      }

      if (struct.ended != null) {
        protocol.writeFieldBegin("ended", (short)3, (byte) 11);
        protocol.writeString(struct.ended);
        protocol.writeFieldEnd();
      }

      if (struct.features != null) {
        protocol.writeFieldBegin("features", (short)4, (byte) 12);
        AccelerationFeatures.ADAPTER.write(protocol, struct.features);
        protocol.writeFieldEnd();
      }

      if (struct.peaks != null) {
        protocol.writeFieldBegin("peaks", (short)5, (byte) 15);
        // Element type 12 matches the nested-struct reads in readFields. An empty list still
        // writes a header with size 0, which keeps it distinct from null after a round trip.
        protocol.writeListBegin((byte) 12, struct.peaks.size());
        for (AccelerationPeak _iter0 : struct.peaks) {
          AccelerationPeak.ADAPTER.write(protocol, _iter0);
        }
        protocol.writeListEnd();
        protocol.writeFieldEnd();
      }

      if (struct.start != null) {
        protocol.writeFieldBegin("start", (short)6, (byte) 11);
        protocol.writeString(struct.start);
        protocol.writeFieldEnd();
      }

      if (struct.type != null) {
        protocol.writeFieldBegin("type", (short)7, (byte) 11);
        protocol.writeString(struct.type);
        protocol.writeFieldEnd();
      }

      // readFields sees this stop marker as a header with type 0, which ends its loop.
      protocol.writeFieldStop();
      protocol.writeStructEnd();
    }
  }
}
