/*
 * Defines an immutable log record with two required fields (category, severity) and two optional
 * ones (message, a string-to-string data map), plus a builder and a Thrift adapter. Callers fill a
 * Builder and call build(), which checks the required fields before the private constructor takes
 * the values. The adapter reads fields by id from a ThriftProtocol into a fresh Builder and skips
 * ids or types it does not expect. It writes with the same ids and leaves out optional fields that
 * are null.
 */
package app.events;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import com.dortelor.com.microsoft.thrifty.Adapter;
import com.dortelor.com.microsoft.thrifty.Struct;
import protocol.ProtocolUtil;
import thriftio.FieldHeader;
import thriftio.MapHeader;
import thriftio.ThriftProtocol;

public final class LogEvent implements Struct {
    /**
     * Shared adapter used to read and write instances through a ThriftProtocol.
     */
    public static final Adapter<LogEvent, Builder> ADAPTER = new LogEventAdapter();

    public final String category;
    public final Byte severity;
    public final String message;
    public final Map<String, String> data;

    private LogEvent(Builder builder) {
        this.category = builder.category;
        this.severity = builder.severity;
        this.message = builder.message;
        // The map is wrapped read-only rather than copied, so later changes to the map handed to
        // setData still show through data.
        this.data = builder.data == null ? null : java.util.Collections.unmodifiableMap(builder.data);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other == null) return false;
        if (!(other instanceof LogEvent)) return false;
        LogEvent that = (LogEvent) other;
        // Category and severity are never null on a built instance, so they are compared directly;
        // the optional message and data count as equal when both are null.
        return (this.category == that.category || this.category.equals(that.category))
             && (this.severity == that.severity || this.severity.equals(that.severity))
             && (this.message == that.message || (this.message != null && this.message.equals(that.message)))
             && (this.data == that.data || (this.data != null && this.data.equals(that.data)));
    }

    @Override
    public int hashCode() {
        // Starts from a fixed seed and, for each field, XORs in that field's hash and multiplies
        // by a constant, so field order affects the result; null optional fields contribute 0.
        int hashCode = 0x01000193;
        hashCode = (hashCode ^ this.category.hashCode()) * -0x7ee3623b;
        hashCode = (hashCode ^ this.severity.hashCode()) * -0x7ee3623b;
        hashCode = (hashCode ^ (this.message == null ? 0 : this.message.hashCode())) * -0x7ee3623b;
        hashCode = (hashCode ^ (this.data == null ? 0 : this.data.hashCode())) * -0x7ee3623b;
        return hashCode;
    }

    @Override
    public String toString() {
        return "LogEvent{"
             + "category=" + this.category + ", "
             + "severity=" + this.severity + ", "
             + "message=" + this.message + ", "
             + "data=" + this.data
             + "}";
    }

    public static final class Builder {
        private String category;
        private Byte severity;
        private String message;
        private Map<String, String> data;

        /**
         * Rejects null at once so a required field cannot be cleared after it was set; the message
         * and data setters accept null, meaning the field is absent.
         */
        public Builder setCategory(String category) {
            if (category == null) {
                throw new NullPointerException("Required field 'category' cannot be null");
            }
            this.category = category;
            return this;
        }

        public Builder setSeverity(Byte severity) {
            if (severity == null) {
                throw new NullPointerException("Required field 'severity' cannot be null");
            }
            this.severity = severity;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setData(Map<String, String> data) {
            this.data = data;
            return this;
        }

        /**
         * Required fields are checked here as well, since a builder whose setters were never
         * called still holds nulls; decoding a struct with no field 2, for example, fails at this
         * point.
         */
        public LogEvent build() {
            if (this.category == null) {
                throw new IllegalStateException("Required field 'category' is missing");
            }
            if (this.severity == null) {
                throw new IllegalStateException("Required field 'severity' is missing");
            }
            return new LogEvent(this);
        }
    }

    private static final class LogEventAdapter implements Adapter<LogEvent, Builder> {
        @Override
        public LogEvent read(ThriftProtocol protocol) throws IOException {
            return readFields(protocol, new Builder());
        }

        /**
         * Fills the given builder, so values already on it remain unless the stream carries the
         * same field; a repeated field id overwrites the earlier value.
         */
        public LogEvent readFields(ThriftProtocol protocol, Builder builder) throws IOException {
            protocol.readStructBegin();
            while (true) {
                FieldHeader header = protocol.readFieldBegin();
                // type id 0 marks the end of the struct
                if (header.typeId == 0) {
                    break;
                }
                // Each known id is accepted only with its expected type: 11 for strings, 3 for the
                // byte, 13 for the map; any other type, or an unknown id, is skipped so unexpected
                // data does not break reading.
                switch (header.fieldId) {
                    case 1:
                        if (header.typeId == 11) {
                            builder.setCategory(protocol.readString());
                        } else {
                            ProtocolUtil.skipField(protocol, header.typeId);
                        }
                        break;
                    case 2:
                        if (header.typeId == 3) {
                            builder.setSeverity(protocol.readByte());
                        } else {
                            ProtocolUtil.skipField(protocol, header.typeId);
                        }
                        break;
                    case 3:
                        if (header.typeId == 11) {
                            builder.setMessage(protocol.readString());
                        } else {
                            ProtocolUtil.skipField(protocol, header.typeId);
                        }
                        break;
                    case 4:
                        if (header.typeId == 13) {
                            MapHeader MapHeader = protocol.readMapBegin();
                            // The size from the header presizes the HashMap and bounds the loop; a
                            // repeated key keeps its last value, so the map can end with fewer
                            // entries than size.
                            Map<String, String> _map = new HashMap<>(MapHeader.size);
                            for (int _i = 0; _i < MapHeader.size; _i++) {
                                String _key = protocol.readString();
                                String _value = protocol.readString();
                                _map.put(_key, _value);
                            }
                            protocol.readMapEnd();
                            builder.setData(_map);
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
            // Throws IllegalStateException if category or severity never arrived.
            return builder.build();
        }

        @Override
        public void write(ThriftProtocol protocol, LogEvent struct) throws IOException {
            protocol.writeStructBegin("LogEvent");
            // Required fields are written unconditionally, relying on build() having rejected null
            // category and severity.
            protocol.writeFieldBegin("category", 1, (byte) 11);
            protocol.writeString(struct.category);
            protocol.writeFieldEnd();
            protocol.writeFieldBegin("severity", 2, (byte) 3);
            protocol.writeByte(struct.severity);
            protocol.writeFieldEnd();
            // Null optional fields are omitted, which the reader treats as absence and leaves
            // null.
            if (struct.message != null) {
                protocol.writeFieldBegin("message", 3, (byte) 11);
                protocol.writeString(struct.message);
                protocol.writeFieldEnd();
            }
            if (struct.data != null) {
                protocol.writeFieldBegin("data", 4, (byte) 13);
                // Declares string keys and values and the entry count up front, so the reader
                // knows how many key/value pairs follow.
                protocol.writeMapBegin((byte) 11, (byte) 11, struct.data.size());
                for (java.util.Map.Entry<String, String> _iter4 : struct.data.entrySet())             {
                    protocol.writeString(_iter4.getKey());
                    protocol.writeString(_iter4.getValue());
                }
                protocol.writeMapEnd();
                protocol.writeFieldEnd();
            }
            // The stop marker ends the reader's loop through its type id 0 check.
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }

    }
}
