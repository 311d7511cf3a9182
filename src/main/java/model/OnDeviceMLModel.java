/*
 * Holds an immutable description of a model: a required name and version plus an optional flavor.
 * Instances come only from Builder.build(), which rejects a missing name or version, so equals and
 * hashCode can dereference those two fields without null checks. The shared ADAPTER turns the
 * struct into Thrift fields and back: reading fills a Builder field by field and then calls
 * build(), and writing emits name and version, then flavor only when present.
 */
package model;

import com.dortelor.com.microsoft.thrifty.Adapter;
import com.dortelor.com.microsoft.thrifty.Struct;
import thriftio.ThriftProtocol;
import thriftio.FieldHeader;
import protocol.ProtocolUtil;

import java.io.IOException;

@SuppressWarnings("WeakerAccess")
public final class OnDeviceMLModel implements Struct {
    /**
     * One stateless adapter instance serves every read and write.
     */
    public static final Adapter<OnDeviceMLModel, Builder> ADAPTER = new OnDeviceMLModelAdapter();

    public final String name;

    public final String version;

    /**
     * Optional, so it may be null; equals, hashCode and the writer each handle that case.
     */
    public final String flavor;

    private OnDeviceMLModel(Builder builder) {
        this.name = builder.name;
        this.version = builder.version;
        this.flavor = builder.flavor;
    }


    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other == null) return false;
        if (!(other instanceof OnDeviceMLModel)) return false;
        OnDeviceMLModel that = (OnDeviceMLModel) other;
        // Name and version are compared without null guards because build() requires both; flavor
        // matches when both are null or when the strings are equal.
        return (this.name == that.name || this.name.equals(that.name))
            && (this.version == that.version || this.version.equals(that.version))
            && ((this.flavor == that.flavor) || (this.flavor != null && this.flavor.equals(that.flavor)));
    }

    @Override
    public int hashCode() {
        int hashCode = 1;
        // Each step multiplies the running value and then XORs in one field's hash, so field order
        // changes the result; a null flavor contributes 0.
        hashCode = hashCode * 16777619 ^ this.name.hashCode();
        hashCode = hashCode * -2128831035 ^ this.version.hashCode();
        hashCode = hashCode * -2128831035 ^ (this.flavor == null ? 0 : this.flavor.hashCode());

        // A final multiply mixes the last field's hash into the higher bits.
        return hashCode * -2128831035;
    }

    @Override
    public String toString() {
        return "OnDeviceMLModel{name=" + name + ", version=" + version + ", flavor=" + flavor + "}";
    }

    /**
     * Mutable and not thread-safe; setters return the builder so calls can be chained, and a later
     * call to a setter replaces the earlier value.
     */
    public static final class Builder {
        private String name;
        private String version;
        private String flavor;


        public Builder setFlavor(String flavor) {
            this.flavor = flavor;
            return this;
        }

        /**
         * The checks run only here, so a builder may sit half-filled until build() is called.
         */
        public OnDeviceMLModel build() {
            if (name == null) throw new IllegalStateException("Required field 'name' is missing");
            if (version == null) throw new IllegalStateException("Required field 'version' is missing");

            return new OnDeviceMLModel(this);
        }

        public Builder setName(String name) {
            if (name == null) throw new NullPointerException("Required field 'name' cannot be null");
            this.name = name;
            return this;
        }

        public Builder setVersion(String version) {
            if (version == null) throw new NullPointerException("Required field 'version' cannot be null");
            this.version = version;
            return this;
        }
    }

    private static final class OnDeviceMLModelAdapter implements Adapter<OnDeviceMLModel, Builder> {
        @Override
        public OnDeviceMLModel read(ThriftProtocol protocol) throws IOException {
            return readFields(protocol, new Builder());
        }

        /**
         * Takes the builder as a parameter so a caller can supply one that already holds values.
         * Decoded fields are then written over them.
         */
        public OnDeviceMLModel readFields(ThriftProtocol protocol, Builder builder) throws IOException {
            protocol.readStructBegin();

// Loops until a stop header appears; a field id that repeats overwrites the earlier value through
// the setter.
while (true) {
            FieldHeader fieldHeader = protocol.readFieldBegin();
            // type 0 marks the end of the struct
            if (fieldHeader.typeId == 0) break;

            // type 11 is a string field
            switch (fieldHeader.fieldId) {
                // Each known id is read only when its wire type is a string; otherwise its value
                // is skipped, so a type mismatch leaves that field unset instead of failing.
                case 1: {
                    if (fieldHeader.typeId == 11) {
                        String name = protocol.readString();
                        builder.setName(name);
                    } else {
                        ProtocolUtil.skip(protocol, fieldHeader.typeId);
                    }
                }
                break;
                case 2: {
                    if (fieldHeader.typeId == 11) {
                        String version = protocol.readString();
                        builder.setVersion(version);
                    } else {
                        ProtocolUtil.skip(protocol, fieldHeader.typeId);
                    }
                }
                break;
                case 3: {
                    if (fieldHeader.typeId == 11) {
                        String flavor = protocol.readString();
                        builder.setFlavor(flavor);
                    } else {
                        ProtocolUtil.skip(protocol, fieldHeader.typeId);
                    }
                }
                break;
                // Unknown field ids are consumed and dropped, which lets data carrying extra
                // fields still decode.
                default: {
                    ProtocolUtil.skip(protocol, fieldHeader.typeId);
                }
            }

            protocol.readFieldEnd();
            }
            protocol.readStructEnd();
            // A stream that lacked field 1 or 2 fails here with IllegalStateException, after the
            // whole struct has been consumed.
            return builder.build();
        }

        @Override
        public void write(ThriftProtocol protocol, OnDeviceMLModel struct) throws IOException {
            protocol.writeStructBegin("OnDeviceMLModel");
            protocol.writeFieldBegin("name", 1, (byte) 11);
            protocol.writeString(struct.name);
            protocol.writeFieldEnd();
            protocol.writeFieldBegin("version", 2, (byte) 11);
            protocol.writeString(struct.version);
            protocol.writeFieldEnd();
            // A null flavor writes no field at all, and a reader then leaves flavor null.
            if (struct.flavor != null) {
                protocol.writeFieldBegin("flavor", 3, (byte) 11);
                protocol.writeString(struct.flavor);
                protocol.writeFieldEnd();
            }
            // The stop marker is what ends the reader's loop.
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }
    }
}
