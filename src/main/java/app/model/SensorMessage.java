/*
 * Holds an immutable sensor message and converts it to and from a Thrift-style struct through the
 * nested adapter. Values are gathered in the Builder, whose setters reject null for every field
 * except the channel and device ids, and build() refuses to produce a message until all nine
 * required fields are set. The adapter's read path feeds each decoded field into a Builder and
 * finishes with build(), so decoding fails with IllegalStateException when a required field never
 * arrived. The write path emits fields in id order and ends with a stop marker that the read loop
 * relies on to terminate.
 */
package app.model;

import com.dortelor.com.microsoft.thrifty.Adapter;
import com.dortelor.com.microsoft.thrifty.Struct;
import java.io.IOException;
import protocol.ProtocolUtil;
import thriftio.FieldHeader;
import thriftio.ThriftProtocol;

public final class SensorMessage implements Struct {
    /**
     * One shared adapter instance; the adapter class has no fields, so this single instance can
     * serve every read and write.
     */
    public static final Adapter<SensorMessage, Builder> ADAPTER = new SensorMessageAdapter();

    /**
     * channelId and deviceId are the only fields that may be null; build() ensures every other
     * field is non-null before construction.
     */
    public final String channelId;
    public final SensorData data;
    public final String deviceId;
    public final Long createdTimestamp;
    public final String messageId;
    public final Integer messageVersion;
    public final String sensorDeviceId;
    public final String sensorDeviceTypeId;
    public final Long timestamp;
    public final String type;
    public final String userId;

    /**
     * Setters may be called in any order and more than once, each call overwriting the previous
     * value; nothing is checked across fields until build().
     */
    public static final class Builder {
        private String channelId;
        private SensorData data;
        private String deviceId;
        private Long createdTimestamp;
        private String messageId;
        private Integer messageVersion;
        private String sensorDeviceId;
        private String sensorDeviceTypeId;
        private Long timestamp;
        private String type;
        private String userId;

        /**
         * Rejecting null here means a required field can never be reset to unset once given; the
         * exception text uses the wire field name, not the Java name.
         */
        public Builder setMessageVersion(Integer num) {
            if (num == null) {
                throw new NullPointerException("Required field 'mv' cannot be null");
            }
            this.messageVersion = num;
            return this;
        }

        public Builder setCreatedTimestamp(Long l) {
            if (l == null) {
                throw new NullPointerException("Required field 'cts' cannot be null");
            }
            this.createdTimestamp = l;
            return this;
        }

        /**
         * Optional field: null is accepted and leaves the channel id absent, which the writer then
         * omits.
         */
        public Builder setChannelId(String str) {
            this.channelId = str;
            return this;
        }

        public Builder setData(SensorData sensorData) {
            if (sensorData == null) {
                throw new NullPointerException("Required field 'data' cannot be null");
            }
            this.data = sensorData;
            return this;
        }

        /**
         * Checks the required fields in a fixed order and reports only the first one missing; for
         * example, a builder with everything set except userId and timestamp throws about 'uid',
         * because that check comes before 'ts'. channelId and deviceId are never checked.
         */
        public SensorMessage build() {
            if (this.type == null) {
                throw new IllegalStateException("Required field 'type' is missing");
            } else if (this.messageId == null) {
                throw new IllegalStateException("Required field 'mid' is missing");
            } else if (this.userId == null) {
                throw new IllegalStateException("Required field 'uid' is missing");
            } else if (this.sensorDeviceId == null) {
                throw new IllegalStateException("Required field 'sdid' is missing");
            } else if (this.sensorDeviceTypeId == null) {
                throw new IllegalStateException("Required field 'sdtid' is missing");
            } else if (this.messageVersion == null) {
                throw new IllegalStateException("Required field 'mv' is missing");
            } else if (this.data == null) {
                throw new IllegalStateException("Required field 'data' is missing");
            } else if (this.timestamp == null) {
                throw new IllegalStateException("Required field 'ts' is missing");
            } else if (this.createdTimestamp != null) {
                return new SensorMessage(this);
            } else {
                throw new IllegalStateException("Required field 'cts' is missing");
            }
        }

        public Builder setTimestamp(Long l) {
            if (l == null) {
                throw new NullPointerException("Required field 'ts' cannot be null");
            }
            this.timestamp = l;
            return this;
        }

        /**
         * Optional like setChannelId: null is allowed and makes the writer skip field 5.
         */
        public Builder setDeviceId(String str) {
            this.deviceId = str;
            return this;
        }

        public Builder setMessageId(String str) {
            if (str == null) {
                throw new NullPointerException("Required field 'mid' cannot be null");
            }
            this.messageId = str;
            return this;
        }

        public Builder setSensorDeviceId(String str) {
            if (str == null) {
                throw new NullPointerException("Required field 'sdid' cannot be null");
            }
            this.sensorDeviceId = str;
            return this;
        }

        public Builder setSensorDeviceTypeId(String str) {
            if (str == null) {
                throw new NullPointerException("Required field 'sdtid' cannot be null");
            }
            this.sensorDeviceTypeId = str;
            return this;
        }

        public Builder setType(String str) {
            if (str == null) {
                throw new NullPointerException("Required field 'type' cannot be null");
            }
            this.type = str;
            return this;
        }

        public Builder setUserId(String str) {
            if (str == null) {
                throw new NullPointerException("Required field 'uid' cannot be null");
            }
            this.userId = str;
            return this;
        }
    }

    /**
     * Private, so instances come only from build(), which has already verified the required
     * fields; the builder's references are copied into final fields, so later setter calls on the
     * builder do not change this message.
     */
    private SensorMessage(Builder builder) {
        this.type = builder.type;
        this.messageId = builder.messageId;
        this.userId = builder.userId;
        this.channelId = builder.channelId;
        this.deviceId = builder.deviceId;
        this.sensorDeviceId = builder.sensorDeviceId;
        this.sensorDeviceTypeId = builder.sensorDeviceTypeId;
        this.messageVersion = builder.messageVersion;
        this.data = builder.data;
        this.timestamp = builder.timestamp;
        this.createdTimestamp = builder.createdTimestamp;
    }

    public boolean equals(Object obj) {
        boolean z = true;
        if (this == obj) {
            return true;
        }
        if (obj == null || !(obj instanceof SensorMessage)) {
            return false;
        }
        SensorMessage sensorMessage = (SensorMessage) obj;
        // Required fields are compared by reference first and then with equals() without a null
        // guard, relying on build() having made them non-null. Only channelId and deviceId get an
        // explicit null test, so two messages whose channel ids are both null count as equal on
        // that field.
        if ((this.type != sensorMessage.type && !this.type.equals(sensorMessage.type)) || ((this.messageId != sensorMessage.messageId && !this.messageId.equals(sensorMessage.messageId)) || ((this.userId != sensorMessage.userId && !this.userId.equals(sensorMessage.userId)) || ((this.channelId != sensorMessage.channelId && (this.channelId == null || !this.channelId.equals(sensorMessage.channelId))) || ((this.deviceId != sensorMessage.deviceId && (this.deviceId == null || !this.deviceId.equals(sensorMessage.deviceId))) || ((this.sensorDeviceId != sensorMessage.sensorDeviceId && !this.sensorDeviceId.equals(sensorMessage.sensorDeviceId)) || ((this.sensorDeviceTypeId != sensorMessage.sensorDeviceTypeId && !this.sensorDeviceTypeId.equals(sensorMessage.sensorDeviceTypeId)) || ((this.messageVersion != sensorMessage.messageVersion && !this.messageVersion.equals(sensorMessage.messageVersion)) || ((this.data != sensorMessage.data && !this.data.equals(sensorMessage.data)) || ((this.timestamp != sensorMessage.timestamp && !this.timestamp.equals(sensorMessage.timestamp)) || (this.createdTimestamp != sensorMessage.createdTimestamp && !this.createdTimestamp.equals(sensorMessage.createdTimestamp)))))))))))) {
            z = false;
        }
        return z;
    }

    public int hashCode() {
        // Starts from type's hash XOR 16777619 and then, field by field, multiplies the running
        // value by the constant and XORs in the next field's hash; absent optional fields
        // contribute 0. Because each step depends on the previous one, swapping the values of two
        // fields generally changes the result.
        int hashCode = ((((((((((this.channelId == null ? 0 : this.channelId.hashCode()) ^ ((((((this.type.hashCode() ^ 16777619) * -2128831035) ^ this.messageId.hashCode()) * -2128831035) ^ this.userId.hashCode()) * -2128831035)) * -2128831035) ^ (this.deviceId == null ? 0 : this.deviceId.hashCode())) * -2128831035) ^ this.sensorDeviceId.hashCode()) * -2128831035 ^ this.sensorDeviceTypeId.hashCode()) * -2128831035 ^ this.messageVersion.hashCode()) * -2128831035 ^ this.data.hashCode()) * -2128831035 ^ this.timestamp.hashCode()) * -2128831035;
        // createdTimestamp is folded in last, followed by one more multiplication.
        return (this.createdTimestamp.hashCode() ^ hashCode) * -2128831035;
    }

    public String toString() {
        // Labels use the wire field names, matching the names passed to writeFieldBegin.
        return "SensorMessage{type=" + this.type + ", mid=" + this.messageId + ", uid=" + this.userId + ", cid=" + this.channelId + ", ddid=" + this.deviceId + ", sdid=" + this.sensorDeviceId + ", sdtid=" + this.sensorDeviceTypeId + ", mv=" + this.messageVersion + ", data=" + this.data + ", ts=" + this.timestamp + ", cts=" + this.createdTimestamp + "}";
    }

    // Thrift type ids used below: 0 = stop, 8 = i32, 10 = i64, 11 = string, 12 = struct.
    private static final class SensorMessageAdapter implements Adapter<SensorMessage, Builder> {
        /**
         * Each loop iteration reads one field header. A stop header (type 0) ends the struct and
         * triggers build(), so a stream missing a required field throws IllegalStateException
         * there. A known field id with the expected type goes to its setter, while a wrong type or
         * an unknown id is passed to ProtocolUtil.skip so that the next header is read from the
         * right position. A repeated field id overwrites the earlier value.
         */
        public SensorMessage readInto(ThriftProtocol protocol, Builder builder) throws IOException {
            protocol.readStructBegin();
            while (true) {
                FieldHeader field = protocol.readFieldBegin();
                byte typeId = field.typeId;
                if (typeId == 0) {
                    // The struct end is consumed before build(), so it has already been read even
                    // when build() then throws.
                    protocol.readStructEnd();
                    return builder.build();
                }
                switch (field.fieldId) {
                    case 1:
                        if (typeId == 11) {
                            builder.setType(protocol.readString());
                            break;
                        }
                        ProtocolUtil.skip(protocol, typeId);
                        break;
                    case 2:
                        if (typeId == 11) {
                            builder.setMessageId(protocol.readString());
                            break;
                        }
                        ProtocolUtil.skip(protocol, typeId);
                        break;
                    case 3:
                        if (typeId == 11) {
                            builder.setUserId(protocol.readString());
                            break;
                        }
                        ProtocolUtil.skip(protocol, typeId);
                        break;
                    case 4:
                        if (typeId == 11) {
                            builder.setChannelId(protocol.readString());
                            break;
                        }
                        ProtocolUtil.skip(protocol, typeId);
                        break;
                    case 5:
                        if (typeId == 11) {
                            builder.setDeviceId(protocol.readString());
                            break;
                        }
                        ProtocolUtil.skip(protocol, typeId);
                        break;
                    case 6:
                        if (typeId == 11) {
                            builder.setSensorDeviceId(protocol.readString());
                            break;
                        }
                        ProtocolUtil.skip(protocol, typeId);
                        break;
                    case 7:
                        if (typeId == 11) {
                            builder.setSensorDeviceTypeId(protocol.readString());
                            break;
                        }
                        ProtocolUtil.skip(protocol, typeId);
                        break;
                    case 8:
                        if (typeId == 8) {
                            builder.setMessageVersion(protocol.readI32());
                            break;
                        }
                        ProtocolUtil.skip(protocol, typeId);
                        break;
                    case 9:
                        if (typeId == 12) {
                            // The nested struct is read by SensorData's own adapter up to its own
                            // stop marker, after which this loop continues with the next field of
                            // the outer struct.
                            builder.setData(SensorData.ADAPTER.read(protocol));
                            break;
                        }
                        ProtocolUtil.skip(protocol, typeId);
                        break;
                    case 10:
                        // Fields 10 and 11 both expect type 10; an i64 sent under any other type
                        // is skipped and the timestamp stays unset.
                        if (typeId == 10) {
                            builder.setTimestamp(protocol.readI64());
                            break;
                        }
                        ProtocolUtil.skip(protocol, typeId);
                        break;
                    case 11:
                        if (typeId == 10) {
                            builder.setCreatedTimestamp(protocol.readI64());
                            break;
                        }
                        ProtocolUtil.skip(protocol, typeId);
                        break;
                    default:
                        ProtocolUtil.skip(protocol, typeId);
                        break;
                }
                // Runs for every field, including skipped and unknown ones, before the next header
                // is read.
                protocol.readFieldEnd();
            }
        }

        @Override
        public void write(ThriftProtocol protocol, SensorMessage message) throws IOException {
            protocol.writeStructBegin("SensorMessage");
            protocol.writeFieldBegin("type", 1, (byte) 11);
            protocol.writeString(message.type);
            protocol.writeFieldEnd();
            protocol.writeFieldBegin("mid", 2, (byte) 11);
            protocol.writeString(message.messageId);
            protocol.writeFieldEnd();
            protocol.writeFieldBegin("uid", 3, (byte) 11);
            protocol.writeString(message.userId);
            protocol.writeFieldEnd();
            // Optional fields are left out entirely when null rather than written empty; readInto
            // then never calls their setters and they stay null.
            if (message.channelId != null) {
                protocol.writeFieldBegin("cid", 4, (byte) 11);
                protocol.writeString(message.channelId);
                protocol.writeFieldEnd();
            }
            if (message.deviceId != null) {
                protocol.writeFieldBegin("ddid", 5, (byte) 11);
                protocol.writeString(message.deviceId);
                protocol.writeFieldEnd();
            }
            protocol.writeFieldBegin("sdid", 6, (byte) 11);
            protocol.writeString(message.sensorDeviceId);
            protocol.writeFieldEnd();
            protocol.writeFieldBegin("sdtid", 7, (byte) 11);
            protocol.writeString(message.sensorDeviceTypeId);
            protocol.writeFieldEnd();
            protocol.writeFieldBegin("mv", 8, (byte) 8);
            protocol.writeI32(message.messageVersion);
            protocol.writeFieldEnd();
            // SensorData's adapter writes the nested struct between this field's begin and end,
            // matching the type id 12 that readInto requires for field 9.
            protocol.writeFieldBegin("data", 9, (byte) 12);
            SensorData.ADAPTER.write(protocol, message.data);
            protocol.writeFieldEnd();
            protocol.writeFieldBegin("ts", 10, (byte) 10);
            protocol.writeI64(message.timestamp);
            protocol.writeFieldEnd();
            protocol.writeFieldBegin("cts", 11, (byte) 10);
            protocol.writeI64(message.createdTimestamp);
            protocol.writeFieldEnd();
            // readInto ends its loop when it sees this marker as type id 0; without it, the reader
            // would treat whatever follows as more fields of this struct.
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }

        @Override
        public SensorMessage read(ThriftProtocol protocol) throws IOException {
            // Starts from an empty builder, so every required field has to appear in the stream
            // for build() to succeed.
            return readInto(protocol, new Builder());
        }
    }
}
