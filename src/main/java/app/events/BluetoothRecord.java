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
public final class BluetoothRecord implements Struct {
    public static final Adapter<BluetoothRecord, Builder> ADAPTER = new BluetoothRecordAdapter();

    public static final class Builder {

        public BluetoothRecord build() {
            return new BluetoothRecord(this);
        }
    }

    private static final class BluetoothRecordAdapter implements Adapter<BluetoothRecord, Builder> {

        @Override
        public BluetoothRecord read(ThriftProtocol protocol) throws IOException {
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
        public void write(ThriftProtocol protocol, BluetoothRecord struct) throws IOException {
            protocol.writeStructBegin("BluetoothRecord");
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }
    }

    private BluetoothRecord(Builder builder) {
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof BluetoothRecord;
    }

    @Override
    public int hashCode() {
        return 16777619;
    }

    @Override
    public String toString() {
        return "BluetoothRecord{}";
    }
}
