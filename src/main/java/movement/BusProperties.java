/*
 * Immutable Thrift struct for bus mode whose only content is an optional string-to-string metadata
 * map stored as field 1. Its private adapter reads fields into a builder until the stop marker and
 * writes the map back under the same id and types. build() hands the builder's map to the private
 * constructor, which wraps it read-only.
 */
package movement;

import com.dortelor.com.microsoft.thrifty.Adapter;
import com.dortelor.com.microsoft.thrifty.Struct;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import protocol.ProtocolUtil;
import thriftio.FieldHeader;
import thriftio.MapHeader;
import thriftio.ThriftProtocol;

/**
 * Model for bus mode properties.
 */
public final class BusProperties implements Struct {
    /**
     * Single shared adapter that holds no state, used for both reading and writing.
     */
    public static final Adapter<BusProperties, BusPropertiesBuilder> ADAPTER = new BusPropertiesAdapter();

    public final Map<String, String> metadata;

    private BusProperties(BusPropertiesBuilder builder) {
        // The wrapper is a live read-only view of the builder's map, so later changes made through
        // the builder's map are visible.
        this.metadata = builder.metadata == null ? null : Collections.unmodifiableMap(builder.metadata);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null) {
            return false;
        }
        if (!(other instanceof BusProperties)) {
            return false;
        }
        BusProperties that = (BusProperties) other;
        // Both maps null, or the same entries in each, makes two instances equal. Null and empty
        // maps are not equal.
        return (this.metadata == that.metadata || (this.metadata != null && this.metadata.equals(that.metadata)));
    }

    @Override
    public int hashCode() {
        int hash = 16777619;
        // The cast turns 2166136261L into -2128831035, and the product wraps in int arithmetic.
        // Null metadata and an empty map both contribute 0 and so hash alike.
        hash = (hash ^ (metadata == null ? 0 : metadata.hashCode())) * (int) 2166136261L;
        return hash;
    }

    @Override
    public String toString() {
        return "BusProperties{" +
                "metadata=" + metadata +
                "}";
    }

    private static final class BusPropertiesAdapter implements Adapter<BusProperties, BusPropertiesBuilder> {
        @Override
        public BusProperties read(ThriftProtocol protocol) throws IOException {
            return this.readStruct(protocol, new BusPropertiesBuilder());
        }

        public BusProperties readStruct(
                ThriftProtocol protocol, BusPropertiesBuilder builder)
                throws IOException {
            protocol.readStructBegin();
            // Reads field headers one at a time. A header with type id 0 ends the struct.
            while (true) {
                FieldHeader hdr = protocol.readFieldBegin();
                if (hdr.typeId == 0) { // protocol.TType.STOP
                    break;
                }
                switch (hdr.fieldId) { // field id
                    case 1: { // metadata
                        // Only a map-typed field 1 is decoded. With any other type the value is
                        // skipped and metadata remains null.
                        if (hdr.typeId == 13) { // protocol.TType.MAP
                            MapHeader _map = protocol.readMapBegin();
                            // The initial capacity comes from the declared count. For a duplicated
                            // key, the value read later replaces the earlier one.
                            Map<String, String> metadata = new HashMap<>(_map.size);
                            for (int i = 0; i < _map.size; i++) {
                                // Both sides are read as strings, whatever key and value types the
                                // map header declares.
                                String _key = protocol.readString();
                                String _val = protocol.readString();
                                metadata.put(_key, _val);
                            }
                            protocol.readMapEnd();
                            builder.setMetadata(metadata);
                        } else {
                            ProtocolUtil.skipField(protocol, hdr.typeId);
                        }
                        break;
                    }
                    // Field ids other than 1 are skipped, so input with added fields still
                    // decodes.
                    default: {
                        ProtocolUtil.skipField(protocol, hdr.typeId);
                        break;
                    }
                }
                // Runs after each field, including skipped ones, so the protocol's begin and end
                // calls stay balanced.
                protocol.readFieldEnd();
            }
            protocol.readStructEnd();
            return builder.build();
        }

        @Override
        public void write(ThriftProtocol protocol, BusProperties struct) throws IOException {
            protocol.writeStructBegin("BusProperties");
            // When metadata is null, no field is written. An empty map is written with a count of
            // 0 and reads back empty rather than null.
            if (struct.metadata != null) {
                protocol.writeFieldBegin("metadata", 1, (byte) 13);
                // Key and value type 11 match the string reads that readStruct performs.
                protocol.writeMapBegin((byte) 11, (byte) 11, struct.metadata.size());
                for (Map.Entry<String, String> entry : struct.metadata.entrySet()) {
                    protocol.writeString(entry.getKey());
                    protocol.writeString(entry.getValue());
                }
                protocol.writeMapEnd();
                protocol.writeFieldEnd();
            }
            // Writes the stop marker that readStruct's loop waits for.
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }
    }

    public static final class BusPropertiesBuilder {
        private Map<String, String> metadata;

        public BusPropertiesBuilder setMetadata(Map<String, String> metadata) {
            // Stores the reference as given. The built struct views this same map.
            this.metadata = metadata;
            return this;
        }

        public BusProperties build() {
            return new BusProperties(this);
        }
    }
}
