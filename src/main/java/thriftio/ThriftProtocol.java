package thriftio;

import com.dortelor.sdk.util.StreamTransport;

import java.io.Closeable;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Thrift binary protocol over a {@link StreamTransport}: big-endian numbers, length-prefixed
 * UTF-8 strings, each field written as type byte + 16-bit id, structs closed by a stop byte (0).
 */
public class ThriftProtocol implements Closeable {

    private final StreamTransport transport;
    private final byte[] buffer = new byte[8];

    public ThriftProtocol(StreamTransport transport) {
        this.transport = transport;
    }

    public void writeStructBegin(String structName) throws IOException {
    }

    public void writeStructEnd() throws IOException {
    }

    public void writeFieldBegin(String fieldName, int fieldId, byte typeId) throws IOException {
        writeByte(typeId);
        writeI16((short) fieldId);
    }

    public void writeFieldEnd() throws IOException {
    }

    public void writeFieldStop() throws IOException {
        writeByte((byte) 0);
    }

    public void writeListBegin(byte elementType, int size) throws IOException {
        writeByte(elementType);
        writeI32(size);
    }

    public void writeListEnd() throws IOException {
    }

    public void writeSetBegin(byte elementType, int size) throws IOException {
        writeByte(elementType);
        writeI32(size);
    }

    public void writeSetEnd() throws IOException {
    }

    public void writeMapBegin(byte keyType, byte valueType, int size) throws IOException {
        writeByte(keyType);
        writeByte(valueType);
        writeI32(size);
    }

    public void writeMapEnd() throws IOException {
    }

    public void writeBool(boolean value) throws IOException {
        writeByte(value ? (byte) 1 : (byte) 0);
    }

    public void writeByte(byte value) throws IOException {
        buffer[0] = value;
        transport.write(buffer, 0, 1);
    }

    public void writeI16(short value) throws IOException {
        writeBigEndian(value, 2);
    }

    public void writeI32(int value) throws IOException {
        writeBigEndian(value, 4);
    }

    public void writeI64(long value) throws IOException {
        writeBigEndian(value, 8);
    }

    public void writeDouble(double value) throws IOException {
        writeI64(Double.doubleToLongBits(value));
    }

    public void writeString(String value) throws IOException {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        writeI32(bytes.length);
        transport.write(bytes, 0, bytes.length);
    }

    public void readStructBegin() throws IOException {
    }

    public void readStructEnd() throws IOException {
    }

    public FieldHeader readFieldBegin() throws IOException {
        byte typeId = readByte();
        short fieldId = typeId == 0 ? 0 : readI16();
        return new FieldHeader("", typeId, fieldId);
    }

    public void readFieldEnd() throws IOException {
    }

    public ListHeader readListBegin() throws IOException {
        byte elementType = readByte();
        return new ListHeader(elementType, readI32());
    }

    public void readListEnd() throws IOException {
    }

    public SetHeader readSetBegin() throws IOException {
        byte elementType = readByte();
        return new SetHeader(elementType, readI32());
    }

    public void readSetEnd() throws IOException {
    }

    public MapHeader readMapBegin() throws IOException {
        byte keyType = readByte();
        byte valueType = readByte();
        return new MapHeader(keyType, valueType, readI32());
    }

    public void readMapEnd() throws IOException {
    }

    public boolean readBool() throws IOException {
        return readByte() != 0;
    }

    public byte readByte() throws IOException {
        transport.read(buffer, 0, 1);
        return buffer[0];
    }

    public short readI16() throws IOException {
        return (short) readBigEndian(2);
    }

    public int readI32() throws IOException {
        return (int) readBigEndian(4);
    }

    public long readI64() throws IOException {
        return readBigEndian(8);
    }

    public double readDouble() throws IOException {
        return Double.longBitsToDouble(readI64());
    }

    public String readString() throws IOException {
        int length = readI32();
        if (length < 0) {
            throw new IOException("Negative string length: " + length);
        }
        byte[] bytes = new byte[length];
        transport.read(bytes, 0, length);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    public void flush() throws IOException {
        transport.flush();
    }

    @Override
    public void close() throws IOException {
        transport.close();
    }

    private void writeBigEndian(long value, int count) throws IOException {
        for (int i = 0; i < count; i++) {
            buffer[i] = (byte) (value >> (8 * (count - 1 - i)));
        }
        transport.write(buffer, 0, count);
    }

    private long readBigEndian(int count) throws IOException {
        transport.read(buffer, 0, count);
        long value = 0;
        for (int i = 0; i < count; i++) {
            value = (value << 8) | (buffer[i] & 0xFF);
        }
        return value;
    }
}
