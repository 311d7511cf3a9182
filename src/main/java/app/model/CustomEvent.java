/*
 * Converts one event record to and from a Thrift-style binary protocol and holds it as an
 * immutable value. Callers build instances through the nested Builder, which enforces the five
 * required fields: id, created_at, event_start_time, type and source. The private adapter reads
 * fields in any order into a Builder and calls build() at the end. Writing emits the fields in
 * ascending id order and ends with a stop marker, which is the marker the read loop waits for. The
 * public ADAPTER constant is the entry point for both directions.
 */
package app.model;

import com.dortelor.com.microsoft.thrifty.Adapter;
import com.dortelor.com.microsoft.thrifty.Struct;
import com.dortelor.com.microsoft.thrifty.ThriftException;
import com.dortelor.core.model.thrift.CustomEventSource;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import thriftio.FieldHeader;
import thriftio.MapHeader;
import thriftio.ThriftProtocol;
import protocol.ProtocolUtil;

/**
 * Immutable value whose only constructor is private and is called only from Builder.build(), after
 * every required field has been checked. The required fields are therefore never null on any
 * instance. The optional fields eventEndTime, eventId, confidence, location and values may each be
 * null, which means absent.
 */
public final class CustomEvent implements Struct {
    /**
     * Shared adapter instance; it holds no fields, so the one instance serves every read and
     * write.
     */
    public static final Adapter<CustomEvent, Builder> ADAPTER = new CustomEventAdapter();

    public final String id;

    public final Long createdAt;

    public final Long eventStartTime;

    public final String type;

    public final CustomEventSource source;

    public final Long eventEndTime;

    public final String eventId;

    public final Byte confidence;

    public final FakeLocation location;

    /**
     * A null map means the field was absent and is not written, while an empty map is still
     * written with a size of zero; equals treats the two as different.
     */
    public final Map<String, String> values;

    private CustomEvent(Builder builder) {
        this.id = builder.id;
        this.createdAt = builder.createdAt;
        this.eventStartTime = builder.eventStartTime;
        this.type = builder.type;
        this.source = builder.source;
        this.eventEndTime = builder.eventEndTime;
        this.eventId = builder.eventId;
        this.confidence = builder.confidence;
        this.location = builder.location;
        // Wraps the builder's map in a read-only view, so callers cannot change the struct's map
        // through this field; null stays null to keep absent distinct from empty.
        this.values = builder.values == null ? null : Collections.unmodifiableMap(builder.values);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other == null) return false;
        if (!(other instanceof CustomEvent)) return false;
        CustomEvent that = (CustomEvent) other;
        // The five required fields call equals without a null guard, because the build() invariant
        // keeps them non-null. Each optional field first checks reference equality, so two nulls
        // match, and then guards against a null on this side. A null against a non-null value
        // yields false, because the non-null side is never the receiver.
        return (this.id == that.id || (this.id.equals(that.id)))
                && (this.createdAt == that.createdAt || (this.createdAt.equals(that.createdAt)))
                && (this.eventStartTime == that.eventStartTime || (this.eventStartTime.equals(that.eventStartTime)))
                && (this.type == that.type || (this.type.equals(that.type)))
                && (this.source == that.source || (this.source.equals(that.source)))
                && (this.eventEndTime == that.eventEndTime || (this.eventEndTime != null && this.eventEndTime.equals(that.eventEndTime)))
                && (this.eventId == that.eventId || (this.eventId != null && this.eventId.equals(that.eventId)))
                && (this.confidence == that.confidence || (this.confidence != null && this.confidence.equals(that.confidence)))
                && (this.location == that.location || (this.location != null && this.location.equals(that.location)))
                && (this.values == that.values || (this.values != null && this.values.equals(that.values)));
    }

    @Override
    public int hashCode() {
        // Starts from a fixed seed, then for each field in declaration order XORs in that field's
        // hash and multiplies by a fixed constant. Field order therefore affects the result, and
        // an absent optional field contributes 0 before its multiply. The same ten fields feed
        // equals, so objects that are equal produce equal hashes.
        int hashCode = 16777619;
        hashCode ^= id.hashCode();
        hashCode *= 0x811c9dc5;
        hashCode ^= createdAt.hashCode();
        hashCode *= 0x811c9dc5;
        hashCode ^= eventStartTime.hashCode();
        hashCode *= 0x811c9dc5;
        hashCode ^= type.hashCode();
        hashCode *= 0x811c9dc5;
        hashCode ^= source.hashCode();
        hashCode *= 0x811c9dc5;
        hashCode ^= (eventEndTime == null) ? 0 : eventEndTime.hashCode();
        hashCode *= 0x811c9dc5;
        hashCode ^= (eventId == null) ? 0 : eventId.hashCode();
        hashCode *= 0x811c9dc5;
        hashCode ^= (confidence == null) ? 0 : confidence.hashCode();
        hashCode *= 0x811c9dc5;
        hashCode ^= (location == null) ? 0 : location.hashCode();
        hashCode *= 0x811c9dc5;
        hashCode ^= (values == null) ? 0 : values.hashCode();
        hashCode *= 0x811c9dc5;
        return hashCode;
    }

    @Override
    public String toString() {
        // Labels use the snake_case wire names that the adapter writes, not the Java field names;
        // null optional fields print as "null".
        return "CustomEvent{"
                + "id=" + id
                + ", created_at=" + createdAt
                + ", event_start_time=" + eventStartTime
                + ", type=" + type
                + ", source=" + source
                + ", event_end_time=" + eventEndTime
                + ", event_id=" + eventId
                + ", confidence=" + confidence
                + ", location=" + location
                + ", values=" + values
                + "}";
    }

    /**
     * Mutable accumulator for CustomEvent. Setters for required fields reject null at once, while
     * setters for optional fields accept null to clear a value. Each build() call creates a new
     * instance from the current state, so one builder can produce several events.
     */
    public static final class Builder {
        private String id;

        private Long createdAt;

        private Long eventStartTime;

        private String type;

        private CustomEventSource source;

        private Long eventEndTime;

        private String eventId;

        private Byte confidence;

        private FakeLocation location;

        private Map<String, String> values;

        public Builder setSource(CustomEventSource source) {
            // Failing here points at the caller that passed null; build() separately catches a
            // required field that was never set.
            if (source == null) {
                throw new NullPointerException("Required field 'source' cannot be null");
            }

            this.source = source;
            return this;
        }

        /**
         * Optional field: null clears any earlier value, so write() will omit field 8.
         */
        public Builder setConfidence(Byte confidence) {

            this.confidence = confidence;
            return this;
        }

        public Builder setCreatedAt(Long createdAt) {
            if (createdAt == null) {
                throw new NullPointerException("Required field 'created_at' cannot be null");
            }

            this.createdAt = createdAt;
            return this;
        }

        public Builder setEventId(String eventId) {

            this.eventId = eventId;
            return this;
        }

        /**
         * Stores the caller's map by reference; build() wraps this same map rather than a copy of
         * it.
         */
        public Builder setValues(Map<String, String> values) {

            this.values = values;
            return this;
        }

        public Builder setLocation(FakeLocation location) {

            this.location = location;
            return this;
        }

        /**
         * Checks the required fields in a fixed order and reports only the first one missing. For
         * example, a builder with only id and type set fails on created_at, not on
         * event_start_time or source.
         */
        public CustomEvent build() {
            if (id == null) {
                throw new IllegalStateException("Required field 'id' is missing");
            }

            if (createdAt == null) {
                throw new IllegalStateException("Required field 'created_at' is missing");
            }

            if (eventStartTime == null) {
                throw new IllegalStateException("Required field 'event_start_time' is missing");
            }

            if (type == null) {
                throw new IllegalStateException("Required field 'type' is missing");
            }

            if (source == null) {
                throw new IllegalStateException("Required field 'source' is missing");
            }

            return new CustomEvent(this);
        }

        public Builder setEventEndTime(Long eventEndTime) {

            this.eventEndTime = eventEndTime;
            return this;
        }

        public Builder setId(String id) {
            if (id == null) {
                throw new NullPointerException("Required field 'id' cannot be null");
            }

            this.id = id;
            return this;
        }

        public Builder setEventStartTime(Long eventStartTime) {
            if (eventStartTime == null) {
                throw new NullPointerException("Required field 'event_start_time' cannot be null");
            }

            this.eventStartTime = eventStartTime;
            return this;
        }

        public Builder setType(String type) {
            if (type == null) {
                throw new NullPointerException("Required field 'type' cannot be null");
            }

            this.type = type;
            return this;
        }
    }

    /**
     * Reads and writes CustomEvent field by field. Nested FakeLocation values go through that
     * type's own ADAPTER.
     */
    private static final class CustomEventAdapter implements Adapter<CustomEvent, Builder> {
        /**
         * Consumes one complete struct from the protocol into the given builder, which may already
         * hold values. A field id seen twice overwrites the earlier value through its setter.
         */
        public CustomEvent read(ThriftProtocol protocol, Builder builder) throws IOException {
            protocol.readStructBegin();
            while (true) {
                FieldHeader field = protocol.readFieldBegin();
                // Type id 0 is the stop marker that write() emits through writeFieldStop; it ends
                // the struct.
                if (field.typeId == 0) {
                    break;
                }
                // Each known id accepts only its expected wire type. A field with a mismatched
                // type is skipped as a whole, which keeps the stream positioned at the next field
                // header.
                switch (field.fieldId) {
                    case 1: {
                        boolean handled = false;
                        // Type 11 is the Thrift string type.
                        if (field.typeId == 11) {
                            handled = true;
                            String id = protocol.readString();
                            builder.setId(id);
                        }
                        if (!handled) {
                            ProtocolUtil.skipField(protocol, field.typeId);
                        }
                        break;
                    }
                    case 2: {
                        boolean handled = false;
                        // Type 10 is the Thrift 64-bit integer type.
                        if (field.typeId == 10) {
                            handled = true;
                            Long createdAt = protocol.readI64();
                            builder.setCreatedAt(createdAt);
                        }
                        if (!handled) {
                            ProtocolUtil.skipField(protocol, field.typeId);
                        }
                        break;
                    }
                    case 3: {
                        boolean handled = false;
                        if (field.typeId == 10) {
                            handled = true;
                            Long eventStartTime = protocol.readI64();
                            builder.setEventStartTime(eventStartTime);
                        }
                        if (!handled) {
                            ProtocolUtil.skipField(protocol, field.typeId);
                        }
                        break;
                    }
                    case 4: {
                        boolean handled = false;
                        if (field.typeId == 11) {
                            handled = true;
                            String type = protocol.readString();
                            builder.setType(type);
                        }
                        if (!handled) {
                            ProtocolUtil.skipField(protocol, field.typeId);
                        }
                        break;
                    }
                    case 5: {
                        boolean handled = false;
                        // Type 8 is the Thrift 32-bit integer type; the enum travels as its
                        // numeric value.
                        if (field.typeId == 8) {
                            handled = true;
                            int sourceValue = protocol.readI32();
                            CustomEventSource source = CustomEventSource.findByValue(sourceValue);
                            // A null from findByValue means the number matches no constant.
                            // Reading then fails with a protocol error rather than leaving the
                            // required source unset, which would fail later in build().
                            if (source != null) {
                                builder.setSource(source);
                            } else {
                                throw new ThriftException(ThriftException.Kind.PROTOCOL_ERROR, "Unexpected value for enum-type CustomEventSource: " + sourceValue);
                            }
                        }
                        if (!handled) {
                            ProtocolUtil.skipField(protocol, field.typeId);
                        }
                        break;
                    }
                    case 6: {
                        boolean handled = false;
                        if (field.typeId == 10) {
                            handled = true;
                            Long eventEndTime = protocol.readI64();
                            builder.setEventEndTime(eventEndTime);
                        }
                        if (!handled) {
                            ProtocolUtil.skipField(protocol, field.typeId);
                        }
                        break;
                    }
                    case 7: {
                        boolean handled = false;
                        if (field.typeId == 11) {
                            handled = true;
                            String eventId = protocol.readString();
                            builder.setEventId(eventId);
                        }
                        if (!handled) {
                            ProtocolUtil.skipField(protocol, field.typeId);
                        }
                        break;
                    }
                    case 8: {
                        boolean handled = false;
                        // Type 3 is the Thrift byte type.
                        if (field.typeId == 3) {
                            handled = true;
                            Byte confidence = protocol.readByte();
                            builder.setConfidence(confidence);
                        }
                        if (!handled) {
                            ProtocolUtil.skipField(protocol, field.typeId);
                        }
                        break;
                    }
                    case 9: {
                        boolean handled = false;
                        // Type 12 is a nested struct. The FakeLocation adapter consumes all of it,
                        // including its own stop marker, before this loop reads the next field.
                        if (field.typeId == 12) {
                            handled = true;
                            FakeLocation location = FakeLocation.ADAPTER.read(protocol);
                            builder.setLocation(location);
                        }
                        if (!handled) {
                            ProtocolUtil.skipField(protocol, field.typeId);
                        }
                        break;
                    }
                    case 10: {
                        boolean handled = false;
                        // Type 13 is a map. Each entry is read as a string key followed by a
                        // string value, with no check on the element types given in the header.
                        if (field.typeId == 13) {
                            handled = true;
                            MapHeader mapHeader = protocol.readMapBegin();
                            // The header size presizes the HashMap; a negative size would make the
                            // HashMap constructor throw IllegalArgumentException.
                            Map<String, String> values = new HashMap<String, String>(mapHeader.size);
                            for (int i = 0; i < mapHeader.size; i++) {
                                String key = protocol.readString();
                                String value = protocol.readString();
                                // A key that repeats in the stream keeps its last value, so the
                                // map can hold fewer entries than mapHeader.size.
                                values.put(key, value);
                            }
                            protocol.readMapEnd();
                            builder.setValues(values);
                        }
                        if (!handled) {
                            ProtocolUtil.skipField(protocol, field.typeId);
                        }
                        break;
                    }
                    default: {
                        // Unrecognised field ids are skipped, so data that carries extra fields
                        // still parses.
                        ProtocolUtil.skipField(protocol, field.typeId);
                        break;
                    }
                }
                // Called after every field, whether it was handled or skipped, so the protocol's
                // field bookkeeping stays balanced.
                protocol.readFieldEnd();
            }
            protocol.readStructEnd();
            // Required fields are validated only after the whole struct has been consumed; a
            // missing one raises IllegalStateException instead of an IOException.
            return builder.build();
        }

        @Override
        public void write(ThriftProtocol protocol, CustomEvent struct) throws IOException {
            protocol.writeStructBegin("CustomEvent");
            protocol.writeFieldBegin("id", 1, (byte) 11);
            protocol.writeString(struct.id);
            protocol.writeFieldEnd();
            protocol.writeFieldBegin("created_at", 2, (byte) 10);
            protocol.writeI64(struct.createdAt);
            protocol.writeFieldEnd();
            protocol.writeFieldBegin("event_start_time", 3, (byte) 10);
            protocol.writeI64(struct.eventStartTime);
            protocol.writeFieldEnd();
            protocol.writeFieldBegin("type", 4, (byte) 11);
            protocol.writeString(struct.type);
            protocol.writeFieldEnd();
            protocol.writeFieldBegin("source", 5, (byte) 8);
            // The enum's numeric value is written; read() maps it back with findByValue.
            protocol.writeI32(struct.source.value);
            protocol.writeFieldEnd();
            // A null optional field is left out entirely, so on read the builder keeps null for it
            // and the round trip preserves absence.
            if (struct.eventEndTime != null) {
                protocol.writeFieldBegin("event_end_time", 6, (byte) 10);
                protocol.writeI64(struct.eventEndTime);
                protocol.writeFieldEnd();
            }
            if (struct.eventId != null) {
                protocol.writeFieldBegin("event_id", 7, (byte) 11);
                protocol.writeString(struct.eventId);
                protocol.writeFieldEnd();
            }
            if (struct.confidence != null) {
                protocol.writeFieldBegin("confidence", 8, (byte) 3);
                protocol.writeByte(struct.confidence);
                protocol.writeFieldEnd();
            }
            if (struct.location != null) {
                protocol.writeFieldBegin("location", 9, (byte) 12);
                FakeLocation.ADAPTER.write(protocol, struct.location);
                protocol.writeFieldEnd();
            }
            if (struct.values != null) {
                protocol.writeFieldBegin("values", 10, (byte) 13);
                // Declares string keys and string values, both type 11, and the entry count.
                // Entries then follow in the map's iteration order, which read() does not depend
                // on.
                protocol.writeMapBegin((byte) 11, (byte) 11, struct.values.size());
                for (Map.Entry<String, String> entry : struct.values.entrySet()) {
                    String key = entry.getKey();
                    String value = entry.getValue();
                    protocol.writeString(key);
                    protocol.writeString(value);
                }
                protocol.writeMapEnd();
                protocol.writeFieldEnd();
            }
            // The stop marker ends the field sequence; it is the typeId 0 that breaks read()'s
            // loop.
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }

        @Override
        public CustomEvent read(ThriftProtocol protocol) throws IOException {
            return read(protocol, new Builder());
        }
    }
}
