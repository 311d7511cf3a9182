/*
 * Holds a Thrift union with a single string field, giving it value equality, hashing and a text
 * form. Instances are made only through Builder.build, which demands that exactly one field be
 * set. The nested adapter writes the value as field 1 with wire type 11 (string), and reads it
 * back into the same Builder. Decoding therefore fails whenever field 1 is absent.
 */
package app.model;

import com.dortelor.com.microsoft.thrifty.Adapter;
import com.dortelor.com.microsoft.thrifty.Struct;
import java.io.IOException;
import protocol.ProtocolUtil;
import thriftio.FieldHeader;
import thriftio.ThriftProtocol;

public final class PersonId implements Struct {

    public static final Adapter<PersonId, Builder> ADAPTER = new PersonIdAdapter();
    public final String personId;

    private PersonId(final Builder builder) {
        this.personId = builder.personId;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof PersonId)) {
            return false;
        }
        final PersonId rhs = (PersonId) obj;
        // The reference comparison also covers the case where both values are null, so equals is
        // only called on a non-null value.
        return (this.personId == rhs.personId || (this.personId != null && this.personId.equals(rhs.personId)));
    }

    @Override
    public int hashCode() {
        // Starts from a fixed seed, XORs in the string's hash (0 when null) and then multiplies,
        // with int overflow wrapping silently; a null personId thus always hashes to 0x01000193 *
        // -2128831035.
        int seed = 0x01000193;
        seed = seed ^ (this.personId == null ? 0 : this.personId.hashCode());
        seed = seed * -2128831035;
        return seed;
    }

    @Override
    public String toString() {
        return "PersonID{person_id=" + personId + "}";
    }

    public static final class Builder {

        private String personId;

        public Builder personId(final String personId) {
            this.personId = personId;
            return this;
        }

        public PersonId build() {
            // Counts the fields that are set; with one field the count is 0 or 1, so a null
            // personId throws "0 field(s) were set".
            int result = 0;
            if (personId != null) {
                result++;
            }

            if (result != 1) {
                throw new IllegalStateException("Invalid union; " + result + " field(s) were set");
            }
            return new PersonId(this);
        }
    }

    private static final class PersonIdAdapter implements Adapter<PersonId, Builder> {

        @Override
        public void write(final ThriftProtocol protocol, final PersonId struct) throws IOException {
            protocol.writeStructBegin("PersonID");
            if (struct.personId != null) {
                protocol.writeFieldBegin("person_id", 1, (byte) 11);
                protocol.writeString(struct.personId);
                protocol.writeFieldEnd();
            }
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }

        @Override
        public PersonId read(final ThriftProtocol protocol) throws IOException {
            return readFields(protocol, new Builder());
        }

        public PersonId readFields(final ThriftProtocol protocol, final Builder builder) throws IOException {

            protocol.readStructBegin();

            while (true) {
                final FieldHeader header = protocol.readFieldBegin();
                final byte typeId = header.typeId;
                // Type 0 marks the end of the struct's fields
                if (typeId == 0) {
                    protocol.readStructEnd();
                    // If field 1 never arrived, build throws IllegalStateException here instead of
                    // returning an empty union.
                    return builder.build();
                }
                // Unknown field ids, and field 1 with a non-string type, are skipped so that the
                // rest of the struct still decodes.
                if (header.fieldId != 1) {
                    ProtocolUtil.skipField(protocol, typeId);
                } else if (typeId == 11) {
                    builder.personId(protocol.readString());
                } else {
                    ProtocolUtil.skipField(protocol, typeId);
                }
                protocol.readFieldEnd();
            }
        }
    }
}
