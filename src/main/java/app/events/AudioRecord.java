package app.events;

import com.dortelor.com.microsoft.thrifty.Adapter;
import com.dortelor.com.microsoft.thrifty.Struct;
import java.io.IOException;
import protocol.ProtocolUtil;
import thriftio.FieldHeader;
import thriftio.ThriftProtocol;

/**
 * Struct that no caller fills yet: it has no fields, so reading passes over whatever fields arrive
 * and writing emits an empty struct.
 */
public final class AudioRecord implements Struct {
    public static final Adapter<AudioRecord, Builder> ADAPTER = new AudioRecordAdapter();

    public static final class Builder {

        public AudioRecord build() {
            return new AudioRecord(this);
        }
    }

    private static final class AudioRecordAdapter implements Adapter<AudioRecord, Builder> {

        @Override
        public AudioRecord read(ThriftProtocol protocol) throws IOException {
            protocol.readStructBegin();
            while (true) {
                FieldHeader field = protocol.readFieldBegin();
                if (field.typeId == 0) {
                    break;
                }
                ProtocolUtil.skip(protocol, field.typeId);
                protocol.readFieldEnd();
            }
            protocol.readStructEnd();
            return new Builder().build();
        }

        @Override
        public void write(ThriftProtocol protocol, AudioRecord struct) throws IOException {
            protocol.writeStructBegin("AudioRecord");
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }
    }

    private AudioRecord(Builder builder) {
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof AudioRecord;
    }

    @Override
    public int hashCode() {
        return 16777619;
    }

    @Override
    public String toString() {
        return "AudioRecord{}";
    }
}
