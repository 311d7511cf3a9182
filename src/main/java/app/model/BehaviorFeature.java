/*
 * Holds an immutable pair of optional strings and converts it to and from a Thrift-style field
 * stream. Instances are made only through Builder, whose values the private constructor copies.
 * ADAPTER reads wire fields 1 and 2 into a new or supplied Builder and calls build, and it writes
 * them back under the same ids. Either field may be null: equality and hashing treat null as an
 * ordinary value, and the writer leaves a null field out of the stream instead of encoding it.
 */
package app.model;

import java.io.IOException;

import protocol.ProtocolUtil;

import thriftio.FieldHeader;
import thriftio.ThriftProtocol;

import com.dortelor.com.microsoft.thrifty.Adapter;
import com.dortelor.com.microsoft.thrifty.Struct;

/**
 * A behavior feature, defined by a type and value.
 */
public final class BehaviorFeature implements Struct {
  public final String type;

  public final String value;

  private BehaviorFeature(Builder builder) {
    this.type = builder.type;
    this.value = builder.value;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null) return false;
    if (!(o instanceof BehaviorFeature)) return false;
    BehaviorFeature other = (BehaviorFeature) o;
    // The reference check comes first, so two nulls count as equal; equals is called only on a
    // non-null value.
    return (this.type == other.type || (this.type != null && this.type.equals(other.type)))
        && (this.value == other.value || (this.value != null && this.value.equals(other.value)));
  }

  @Override
  public int hashCode() {
    // Starts from a fixed seed and folds in each field by XOR and then multiplication, with null
    // contributing 0, so objects that are equal under equals get equal hashes; int overflow just
    // wraps.
    int hash = (int) 0x01000193L;
    hash = (hash ^ (this.type == null ? 0 : this.type.hashCode())) * (int) 0x811c9dc5L;
    hash = (hash ^ (this.value == null ? 0 : this.value.hashCode())) * (int) 0x811c9dc5L;
    return hash;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("BehaviorFeature{");
    builder.append("type=").append(type);
    builder.append(", value=").append(value);
    builder.append("}");
    return builder.toString();
  }

  private static final class BehaviorFeatureAdapter implements Adapter<BehaviorFeature, Builder> {
    /**
     * Fills the builder it is given, so a value already set there survives when the stream lacks
     * that field; a field id that appears twice ends up with its last value.
     */
    public BehaviorFeature read(ThriftProtocol protocol, Builder builder) throws IOException {
      protocol.readStructBegin();
      while (true) {
        FieldHeader fieldHeader = protocol.readFieldBegin();
        // Type id 0 is the stop marker that write emits through writeFieldStop, and it ends the
        // loop.
        if (fieldHeader.typeId == (byte) 0) {
          break;
        }
        switch (fieldHeader.fieldId) {
          case 1: {
            // Id 1 is read only when it is tagged as a string (11); any other type is skipped so
            // the stream stays aligned instead of being misread.
            if (fieldHeader.typeId == (byte) 11) {
              String type = protocol.readString();
              builder.setType(type);
            } else {
              ProtocolUtil.skip(protocol, fieldHeader.typeId);
            }
            break;
          }
          case 2: {
            if (fieldHeader.typeId == (byte) 11) {
              String value = protocol.readString();
              builder.setValue(value);
            } else {
              ProtocolUtil.skip(protocol, fieldHeader.typeId);
            }
            break;
          }
          // Ids other than 1 and 2 are skipped whole, so extra fields in the input do not stop
          // decoding.
          default: {
            ProtocolUtil.skip(protocol, fieldHeader.typeId);
            break;
          }
        }
        protocol.readFieldEnd();
      }
      protocol.readStructEnd();
      return builder.build();
    }

    @Override
    public BehaviorFeature read(ThriftProtocol protocol) throws IOException {
      return read(protocol, new Builder());
    }

    @Override
    public void write(ThriftProtocol protocol, BehaviorFeature struct) throws IOException {
      protocol.writeStructBegin("BehaviorFeature");
      // A null field is omitted, and a reader then leaves it null, so null stays null across a
      // round trip.
      if (struct.type != null) {
        protocol.writeFieldBegin("type", 1, (byte) 11);
        protocol.writeString(struct.type);
        protocol.writeFieldEnd();
      }

      if (struct.value != null) {
        protocol.writeFieldBegin("value", 2, (byte) 11);
        protocol.writeString(struct.value);
        protocol.writeFieldEnd();
      }

      protocol.writeFieldStop();
      protocol.writeStructEnd();
    }
  }

  public static final Adapter<BehaviorFeature, BehaviorFeature.Builder> ADAPTER = new BehaviorFeatureAdapter();

  public static final class Builder {
    private String type;

    private String value;

    public Builder() {
    }

    public Builder setType(String type) {
      this.type = type;
      return this;
    }

    public Builder setValue(String value) {
      this.value = value;
      return this;
    }

    public BehaviorFeature build() {
      return new BehaviorFeature(this);
    }
  }
}
