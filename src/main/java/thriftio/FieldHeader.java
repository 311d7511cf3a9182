package thriftio;

/**
 * Header of one struct field as read by {@link ThriftProtocol#readFieldBegin()}. The callers name
 * its parts either typeId/fieldId or type/id; both pairs hold the same values.
 */
public final class FieldHeader {
    public final String name;
    public final byte typeId;
    public final short fieldId;
    public final byte type;
    public final short id;

    public FieldHeader(String name, byte typeId, short fieldId) {
        this.name = name;
        this.typeId = typeId;
        this.fieldId = fieldId;
        this.type = typeId;
        this.id = fieldId;
    }
}
