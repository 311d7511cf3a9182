/*
 * Represents a record of three required values (a PersonId, a 32-bit timestamp and a
 * PersonTerminator) and serializes it through ADAPTER. Builder setters reject null and build
 * checks that all three are set, so every constructed instance has non-null fields. equals,
 * hashCode and write rely on that and dereference the fields directly. Reading decodes field 1 as
 * a nested struct through PersonId.ADAPTER, field 2 as an i32 and field 3 as an i32 mapped to the
 * enum, then calls build, which throws if any of the three never appeared.
 */
package app.model;

import com.dortelor.com.microsoft.thrifty.Adapter;
import com.dortelor.com.microsoft.thrifty.Struct;
import com.dortelor.com.microsoft.thrifty.ThriftException;
import com.dortelor.core.model.thrift.PersonTerminator;

import java.io.IOException;

import protocol.ProtocolUtil;

import thriftio.FieldHeader;
import thriftio.ThriftProtocol;

public final class DeletedProperty implements Struct {
  public final PersonId person;

  public final Integer timestamp;

  public final PersonTerminator terminator;

  private DeletedProperty(Builder builder) {
    this.person = builder.person;
    this.timestamp = builder.timestamp;
    this.terminator = builder.terminator;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null) return false;
    if (!(o instanceof DeletedProperty)) return false;
    DeletedProperty other = (DeletedProperty) o;
    // Fields are never null after build, so equals needs no null guard; the == test only
    // short-cuts identical references and boxed Integers that happen to share a reference.
    return (this.person == other.person || this.person.equals(other.person))
        && (this.timestamp == other.timestamp || this.timestamp.equals(other.timestamp))
        && (this.terminator == other.terminator || this.terminator.equals(other.terminator));
  }

  @Override
  public int hashCode() {
    // Uses the same seed, XOR and multiply folding as BehaviorFeature, but without null handling,
    // because build guarantees every field is set.
    int hash = (int) 0x01000193L;
    hash = (hash ^ this.person.hashCode()) * (int) 0x811c9dc5L;
    hash = (hash ^ this.timestamp.hashCode()) * (int) 0x811c9dc5L;
    hash = (hash ^ this.terminator.hashCode()) * (int) 0x811c9dc5L;
    return hash;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("DeletedProperty{");
    builder.append("person=").append(person);
    builder.append(", timestamp=").append(timestamp);
    builder.append(", terminator=").append(terminator);
    builder.append("}");
    return builder.toString();
  }

  private static final class DeletedPropertyAdapter implements Adapter<DeletedProperty, Builder> {
    public DeletedProperty read(ThriftProtocol protocol, Builder builder) throws IOException {
      protocol.readStructBegin();
      while (true) {
        FieldHeader fieldHeader = protocol.readFieldBegin();
        if (fieldHeader.typeId == (byte) 0) {
          break;
        }
        switch (fieldHeader.fieldId) {
          case 1: {
            // Type 12 marks a nested struct, which is delegated to PersonId.ADAPTER; that adapter
            // consumes the struct's own begin, fields and end before control returns here.
            if (fieldHeader.typeId == (byte) 12) {
              PersonId person = PersonId.ADAPTER.read(protocol);
              builder.setPerson(person);
            } else {
              ProtocolUtil.skip(protocol, fieldHeader.typeId);
            }
            break;
          }
          case 2: {
            if (fieldHeader.typeId == (byte) 8) {
              // readI32 yields an int that is boxed into the Integer the builder expects.
              Integer timestamp = protocol.readI32();
              builder.setTimestamp(timestamp);
            } else {
              ProtocolUtil.skip(protocol, fieldHeader.typeId);
            }
            break;
          }
          case 3: {
            if (fieldHeader.typeId == (byte) 8) {
              int enum_value = protocol.readI32();
              // The wire carries the enum's numeric value. findByValue maps it back and returns
              // null for a number with no constant, and that case becomes a protocol error instead
              // of a silently missing field.
              PersonTerminator terminator = PersonTerminator.findByValue(enum_value);
              if (terminator == null) {
                throw new ThriftException(ThriftException.Kind.PROTOCOL_ERROR, "Unexpected value for enum-type PersonTerminator: " + enum_value);
              }
              builder.setTerminator(terminator);
            } else {
              ProtocolUtil.skip(protocol, fieldHeader.typeId);
            }
            break;
          }
          default: {
            ProtocolUtil.skip(protocol, fieldHeader.typeId);
            break;
          }
        }
        protocol.readFieldEnd();
      }
      protocol.readStructEnd();
      // Throws IllegalStateException if the stream lacked any of the three fields, even though the
      // whole struct has already been consumed.
      return builder.build();
    }

    @Override
    public DeletedProperty read(ThriftProtocol protocol) throws IOException {
      // Starts from an empty builder, so all three fields must come from the stream.
      return read(protocol, new Builder());
    }

    @Override
    public void write(ThriftProtocol protocol, DeletedProperty struct) throws IOException {
      protocol.writeStructBegin("DeletedProperty");
      // All three fields are written unconditionally and in id order, because build guarantees
      // none of them is null.
      protocol.writeFieldBegin("person", 1, (byte) 12);
      PersonId.ADAPTER.write(protocol, struct.person);
      protocol.writeFieldEnd();

      protocol.writeFieldBegin("timestamp", 2, (byte) 8);
      protocol.writeI32(struct.timestamp);
      protocol.writeFieldEnd();

      protocol.writeFieldBegin("terminator", 3, (byte) 8);
      // Writes the enum's numeric value, the same number findByValue resolves when reading.
      protocol.writeI32(struct.terminator.value);
      protocol.writeFieldEnd();

      protocol.writeFieldStop();
      protocol.writeStructEnd();
    }
  }

  public static final Adapter<DeletedProperty, DeletedProperty.Builder> ADAPTER = new DeletedPropertyAdapter();

  public static final class Builder {
    private PersonId person;

    private Integer timestamp;

    private PersonTerminator terminator;

    public Builder() {
    }

    /**
     * Rejecting null here means a builder field is null only while it has never been set; build
     * reports that case separately with IllegalStateException.
     */
    public Builder setPerson(PersonId person) {
      if (person == null) {
        throw new NullPointerException("Required field 'person' cannot be null");
      }
      this.person = person;
      return this;
    }

    public Builder setTimestamp(Integer timestamp) {
      if (timestamp == null) {
        throw new NullPointerException("Required field 'timestamp' cannot be null");
      }
      this.timestamp = timestamp;
      return this;
    }

    public Builder setTerminator(PersonTerminator terminator) {
      if (terminator == null) {
        throw new NullPointerException("Required field 'terminator' cannot be null");
      }
      this.terminator = terminator;
      return this;
    }

    /**
     * The checks run in field order, so the message names the first missing field; for example, a
     * stream carrying only field 2 reports 'person'.
     */
    public DeletedProperty build() {
      if (person == null) {
        throw new IllegalStateException("Required field 'person' is missing");
      }
      if (timestamp == null) {
        throw new IllegalStateException("Required field 'timestamp' is missing");
      }
      if (terminator == null) {
        throw new IllegalStateException("Required field 'terminator' is missing");
      }
      return new DeletedProperty(this);
    }
  }
}
