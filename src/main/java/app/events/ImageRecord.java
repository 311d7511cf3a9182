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
public final class ImageRecord implements Struct {
    public static final Adapter<ImageRecord, Builder> ADAPTER = new ImageRecordAdapter();

    public static final class Builder {

        public ImageRecord build() {
            return new ImageRecord(this);
        }
    }

    private static final class ImageRecordAdapter implements Adapter<ImageRecord, Builder> {

        @Override
        public ImageRecord read(ThriftProtocol protocol) throws IOException {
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
        public void write(ThriftProtocol protocol, ImageRecord struct) throws IOException {
            protocol.writeStructBegin("ImageRecord");
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }
    }

    private ImageRecord(Builder builder) {
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ImageRecord;
    }

    @Override
    public int hashCode() {
        return 16777619;
    }

    @Override
    public String toString() {
        return "ImageRecord{}";
    }
}
