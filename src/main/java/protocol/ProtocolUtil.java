package protocol;

import java.io.IOException;

import thriftio.ListHeader;
import thriftio.MapHeader;
import thriftio.SetHeader;
import thriftio.ThriftProtocol;

/**
 * Skips values of fields a reader does not know, so newer peers can add fields.
 */
public final class ProtocolUtil {

    private ProtocolUtil() {
    }

    public static void skipField(ThriftProtocol protocol, byte typeId) throws IOException {
        skip(protocol, typeId);
    }

    public static void skip(ThriftProtocol protocol, byte typeId) throws IOException {
        switch (typeId) {
            case 2:
                protocol.readBool();
                break;
            case 3:
                protocol.readByte();
                break;
            case 4:
                protocol.readDouble();
                break;
            case 6:
                protocol.readI16();
                break;
            case 8:
                protocol.readI32();
                break;
            case 10:
                protocol.readI64();
                break;
            case 11:
                protocol.readString();
                break;
            case 12:
                protocol.readStructBegin();
                while (true) {
                    byte fieldType = protocol.readFieldBegin().typeId;
                    if (fieldType == 0) {
                        break;
                    }
                    skip(protocol, fieldType);
                    protocol.readFieldEnd();
                }
                protocol.readStructEnd();
                break;
            case 13:
                MapHeader map = protocol.readMapBegin();
                for (int i = 0; i < map.size; i++) {
                    skip(protocol, map.keyType);
                    skip(protocol, map.valueType);
                }
                protocol.readMapEnd();
                break;
            case 14:
                SetHeader set = protocol.readSetBegin();
                for (int i = 0; i < set.size; i++) {
                    skip(protocol, set.elementType);
                }
                protocol.readSetEnd();
                break;
            case 15:
                ListHeader list = protocol.readListBegin();
                for (int i = 0; i < list.size; i++) {
                    skip(protocol, list.elementType);
                }
                protocol.readListEnd();
                break;
            default:
                throw new IOException("Unknown thrift type " + typeId);
        }
    }
}
