/*
 * Holds an immutable pairing of a person id with a property value, built through Builder and
 * converted to and from a Thrift protocol stream by the nested Adapter. Each Builder setter
 * rejects null, and build() refuses to finish until both fields are set, so every instance has
 * non-null fields, which equals and hashCode rely on. Reading fills a Builder field by field until
 * the stop marker, then calls build(). Writing emits both fields as nested structs with ids 1 and
 * 2, followed by a stop marker.
 */
package app.model;

import com.dortelor.com.microsoft.thrifty.a_2;
import com.dortelor.com.microsoft.thrifty.b_2;
import java.io.IOException;
import protocol.ProtocolUtil;
import thriftio.FieldHeader;
import thriftio.ThriftProtocol;

/**
 * The PersonProperty struct represents a property of a person.
 */
public final class PersonProperty implements b_2 {
  /** The id of the person that this property belongs to. */
  public final PersonId id;

  /** The value of the property for the person. */
  public final PersonPropertyValue property;

  /**
   * A single shared adapter instance that serializes and deserializes instances; it keeps no
   * per-call state.
   */
  public static final a_2<PersonProperty, Builder> ADAPTER = new Adapter();

  private PersonProperty(Builder builder) {
    this.id = builder.id;
    this.property = builder.property;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (other == null) return false;
    if (!(other instanceof PersonProperty)) return false;
    PersonProperty that = (PersonProperty) other;
    // Both fields are non-null because build() checks them, so calling equals on this side cannot
    // throw.
    return (this.id == that.id || this.id.equals(that.id))
        && (this.property == that.property || this.property.equals(that.property));
  }

  @Override
  public int hashCode() {
    // Starts from a fixed seed and folds in each field's hash with XOR then multiply, so the
    // result depends on field order as well as field values.
    int hashCode = 16777619;
    hashCode ^= this.id.hashCode();
    hashCode *= 0x811C9DC5;
    hashCode ^= this.property.hashCode();
    hashCode *= 0x811C9DC5;
    return hashCode;
  }

  @Override
  public String toString() {
    return "PersonProperty{"
        + "id=" + id
        + ", property=" + property
        + "}";
  }

  public static final class Builder {
    private PersonId id;

    private PersonPropertyValue property;

    public Builder() {
    }

    /**
     * The id of the person that this property belongs to.
     */
    public Builder setId(PersonId id) {
      if (id == null) {
        throw new NullPointerException("Required field 'id' cannot be null");
      }
      this.id = id;
      return this;
    }

    /**
     * The value of the property for the person.
     */
    public Builder setProperty(PersonPropertyValue property) {
      if (property == null) {
        throw new NullPointerException("Required field 'property' cannot be null");
      }
      this.property = property;
      return this;
    }

    public PersonProperty build() {
      // A missing id is reported before a missing property, so a builder with neither field set
      // fails on 'id'.
      if (id == null) {
        throw new IllegalStateException("Required field 'id' is missing");
      } else if (property == null) {
        throw new IllegalStateException("Required field 'property' is missing");
      }
      return new PersonProperty(this);
    }
  }

  private static final class Adapter implements a_2<PersonProperty, Builder> {
    private Adapter() {
    }

    public PersonProperty read(ThriftProtocol protocol, Builder builder) throws IOException {
      protocol.readStructBegin();
      while (true) {
        FieldHeader field = protocol.readFieldBegin();
        // type id 0 marks the end of the struct
        if (field.typeId == 0) {
          break;
        }
        // Unknown field ids are skipped rather than rejected, so a stream carrying extra fields
        // still reads.
        switch (field.fieldId) {
          case 1:
            // Type 12 is the Thrift struct type; a field 1 of any other type is skipped, which
            // leaves id unset so build() later throws.
            if (field.typeId == 12) {
              PersonId id = PersonId.ADAPTER.b(protocol);
              builder.setId(id);
            } else {
              ProtocolUtil.skipField(protocol, field.typeId);
            }
            break;
          case 2:
            if (field.typeId == 12) {
              PersonPropertyValue property = PersonPropertyValue.ADAPTER.b(protocol);
              builder.setProperty(property);
            } else {
              ProtocolUtil.skipField(protocol, field.typeId);
            }
            break;
          default:
            ProtocolUtil.skipField(protocol, field.typeId);
            break;
        }
        protocol.readFieldEnd();
      }
      protocol.readStructEnd();
      // If the stream lacked a usable field 1 or 2, build() throws IllegalStateException instead
      // of returning a partial struct.
      return builder.build();
    }

    @Override
    public void a(ThriftProtocol protocol, PersonProperty struct) throws IOException {
      protocol.writeStructBegin("PersonProperty");
      protocol.writeFieldBegin("id", 1, (byte) 12);
      PersonId.ADAPTER.a(protocol, struct.id);
      protocol.writeFieldEnd();
      protocol.writeFieldBegin("property", 2, (byte) 12);
      PersonPropertyValue.ADAPTER.a(protocol, struct.property);
      protocol.writeFieldEnd();
      // read() ends its loop on this marker, seen there as type id 0.
      protocol.writeFieldStop();
      protocol.writeStructEnd();
    }

    @Override
    public PersonProperty b(ThriftProtocol protocol) throws IOException {
      // Each call starts from a fresh Builder, so nothing carries over between reads.
      return read(protocol, new Builder());
    }

  }
}
