/*
 * Holds four required settings that are read from or written to a Thrift-style protocol: three
 * single-byte values and a list of bytes. A BatchConfigurationBuilder collects the values, rejects
 * nulls as each one is set, and will not build until all four are present. The private constructor
 * only copies from a builder that has passed those checks. ADAPTER writes an instance field by
 * field with ids 1 to 4, and reads one back by filling a fresh builder from the stream and calling
 * build, so a decoded instance meets the same rules as one built in code.
 */
package app.model;

import com.dortelor.com.microsoft.thrifty.Adapter;
import com.dortelor.com.microsoft.thrifty.Struct;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import protocol.ProtocolUtil;
import thriftio.FieldHeader;
import thriftio.ListHeader;
import thriftio.ThriftProtocol;

public final class BatchConfiguration implements Struct {

    /**
     * Shared, stateless codec for this type; reading and writing go through it rather than through
     * instance methods.
     */
    public static final Adapter<BatchConfiguration, BatchConfigurationBuilder> ADAPTER = new BatchConfigurationAdapter();

    public final Byte initialDelay;
    public final Byte stepSize;
    public final Byte cap;
    public final List<Byte> batchablePayloads;

    private BatchConfiguration(BatchConfigurationBuilder builder) {
        this.initialDelay = builder.initialDelay;
        this.stepSize = builder.stepSize;
        this.cap = builder.cap;
        // Wraps the builder's list without copying it, so the list cannot be changed through this
        // object, but later changes to the list handed to setBatchablePayloads still show through.
        this.batchablePayloads = Collections.unmodifiableList(builder.batchablePayloads);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        if (!(o instanceof BatchConfiguration)) return false;
        BatchConfiguration other = (BatchConfiguration) o;
        // The reference check handles identical objects; otherwise equals is called on this side's
        // value, which build guarantees is non-null for every field.
        return (this.initialDelay == other.initialDelay || this.initialDelay.equals(other.initialDelay))
            && (this.stepSize == other.stepSize || this.stepSize.equals(other.stepSize))
            && (this.cap == other.cap || this.cap.equals(other.cap))
            && (this.batchablePayloads == other.batchablePayloads || this.batchablePayloads.equals(other.batchablePayloads));
    }

    @Override
    public int hashCode() {
        // Mixes each field's hash in the fixed order initial_delay, step_size, cap,
        // batchable_payloads, by xor and then multiply, with int overflow wrapping silently;
        // instances that are equal under equals get equal hashes.
        int hashCode = 16777619; // seed
        hashCode ^= initialDelay.hashCode();
        hashCode *= 0x811c9dc5;
        hashCode ^= stepSize.hashCode();
        hashCode *= 0x811c9dc5;
        hashCode ^= cap.hashCode();
        hashCode *= 0x811c9dc5;
        hashCode ^= batchablePayloads.hashCode();
        hashCode *= 0x811c9dc5;
        return hashCode;
    }

    @Override
    public String toString() {
        // Labels use the wire field names, not the Java field names.
        return "BatchConfiguration{"
            + "initial_delay=" + initialDelay + ", "
            + "step_size=" + stepSize + ", "
            + "cap=" + cap + ", "
            + "batchable_payloads=" + batchablePayloads
            + "}";
    }

    /**
     * Mutable and meant for one build at a time; each setter returns the builder so calls chain,
     * and a later call to the same setter replaces the earlier value.
     */
    public static final class BatchConfigurationBuilder {
        private Byte initialDelay;

        private Byte stepSize;

        private Byte cap;

        private List<Byte> batchablePayloads;

        public BatchConfigurationBuilder setInitialDelay(Byte initialDelay) {
            // Null is rejected here, when the value is set, so the null checks in build only catch
            // fields that were never set.
            if (initialDelay == null) {
                throw new NullPointerException("Required field 'initial_delay' cannot be null");
            }

            this.initialDelay = initialDelay;
            return this;
        }

        public BatchConfigurationBuilder setStepSize(Byte stepSize) {
            if (stepSize == null) {
                throw new NullPointerException("Required field 'step_size' cannot be null");
            }

            this.stepSize = stepSize;
            return this;
        }

        public BatchConfigurationBuilder setCap(Byte cap) {
            if (cap == null) {
                throw new NullPointerException("Required field 'cap' cannot be null");
            }

            this.cap = cap;
            return this;
        }

        public BatchConfigurationBuilder setBatchablePayloads(List<Byte> batchablePayloads) {
            if (batchablePayloads == null) {
                throw new NullPointerException("Required field 'batchable_payloads' cannot be null");
            }

            this.batchablePayloads = batchablePayloads;
            return this;
        }

        /**
         * Checks fields in id order, so when several are missing the exception names the
         * lowest-numbered one, for example initial_delay when nothing was set.
         */
        public BatchConfiguration build() {
            if (this.initialDelay == null) {
                throw new IllegalStateException("Required field 'initial_delay' is missing");
            }

            if (this.stepSize == null) {
                throw new IllegalStateException("Required field 'step_size' is missing");
            }

            if (this.cap == null) {
                throw new IllegalStateException("Required field 'cap' is missing");
            }

            if (this.batchablePayloads == null) {
                throw new IllegalStateException("Required field 'batchable_payloads' is missing");
            }

            return new BatchConfiguration(this);
        }
    }

    private static final class BatchConfigurationAdapter implements Adapter<BatchConfiguration, BatchConfigurationBuilder> {
        @Override
        public void write(ThriftProtocol protocol, BatchConfiguration struct)
            throws IOException {
            // Writes fields 1 to 4 in ascending id order, each with the type id that readFields
            // checks for it: 3 for the byte fields and 15 for the list; the Byte values unbox on
            // the way to writeByte.
            protocol.writeStructBegin("BatchConfiguration");
            protocol.writeFieldBegin("initial_delay", 1, (byte) 3);
            protocol.writeByte(struct.initialDelay);
            protocol.writeFieldEnd();
            protocol.writeFieldBegin("step_size", 2, (byte) 3);
            protocol.writeByte(struct.stepSize);
            protocol.writeFieldEnd();
            protocol.writeFieldBegin("cap", 3, (byte) 3);
            protocol.writeByte(struct.cap);
            protocol.writeFieldEnd();
            protocol.writeFieldBegin("batchable_payloads", 4, (byte) 15);
            {
                // The list header carries the element type and the count, so a reader knows how
                // many byte values follow before the list end; an empty list writes a count of 0
                // and no elements.
                protocol.writeListBegin((byte) 3, struct.batchablePayloads.size());
                for (Byte _item : struct.batchablePayloads) {
                    protocol.writeByte(_item);
                }
                protocol.writeListEnd();
            }
            protocol.writeFieldEnd();
            // The stop marker ends the field sequence; readFields leaves its loop when it sees a
            // header with type 0.
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }

        @Override
        public BatchConfiguration read(ThriftProtocol protocol) throws IOException {
            // Each read starts from an empty builder, so fields absent from the stream stay unset
            // and build rejects them.
            return readFields(protocol, new BatchConfigurationBuilder());
        }

        /**
         * A builder passed in directly may already hold values; the stream only overwrites the
         * fields it carries, so the others keep their earlier values.
         */
        public BatchConfiguration readFields(ThriftProtocol protocol,
                                             BatchConfigurationBuilder builder)
            throws IOException {
            protocol.readStructBegin();
            outer:
            for (;;) {
                // Reads one field header per turn until the stop header; fields may arrive in any
                // order, and if an id repeats, the later value replaces the earlier one in the
                // builder.
                FieldHeader fieldHeader = protocol.readFieldBegin();
                byte fieldType = fieldHeader.typeId;

                switch (fieldType) {
                    case 0: {
                        break outer;
                    }
                    default: {
                        switch (fieldHeader.fieldId) {
                            case 1: {
                                if (fieldType == 3) {
                                    builder.setInitialDelay(protocol.readByte());
                                } else {
                                    // A known id with an unexpected wire type is skipped rather
                                    // than failing, which leaves that field unset unless another
                                    // occurrence supplies it.
                                    ProtocolUtil.skipField(protocol, fieldType);
                                }
                                protocol.readFieldEnd();
                                break;
                            }
                            case 2: {
                                if (fieldType == 3) {
                                    builder.setStepSize(protocol.readByte());
                                } else {
                                    ProtocolUtil.skipField(protocol, fieldType);
                                }
                                protocol.readFieldEnd();
                                break;
                            }
                            case 3: {
                                if (fieldType == 3) {
                                    builder.setCap(protocol.readByte());
                                } else {
                                    ProtocolUtil.skipField(protocol, fieldType);
                                }
                                protocol.readFieldEnd();
                                break;
                            }
                            case 4: {
                                if (fieldType == 15) {
                                    // The list is sized from the header and filled with exactly
                                    // that many byte reads; a count of 0 gives an empty, non-null
                                    // list, which satisfies build.
                                    ListHeader listMetadata = protocol.readListBegin();
                                    List<Byte> _list =
                                        new ArrayList<>(listMetadata.size);
                                    for (int _i = 0; _i < listMetadata.size; _i++) {
                                        Byte _item0;
                                        _item0 = protocol.readByte();
                                        _list.add(_item0);
                                    }
                                    protocol.readListEnd();
                                    builder.setBatchablePayloads(_list);
                                } else {
                                    ProtocolUtil.skipField(protocol, fieldType);
                                }
                                protocol.readFieldEnd();
                                break;
                            }
                            default: {
                                // Unknown field ids are skipped, so a stream that carries extra
                                // fields still decodes.
                                ProtocolUtil.skipField(protocol, fieldType);
                                protocol.readFieldEnd();
                            }
                        }
                    }
                }
            }
            protocol.readStructEnd();
            // Validation happens only after the whole struct is consumed, so a missing field
            // throws IllegalStateException with the stream already past the struct end.
            return builder.build();
        }
    }
}
