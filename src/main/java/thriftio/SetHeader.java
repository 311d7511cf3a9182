package thriftio;

/**
 * Header of a set: element type and element count.
 */
public final class SetHeader {
    public final byte elementType;
    public final int size;

    public SetHeader(byte elementType, int size) {
        this.elementType = elementType;
        this.size = size;
    }
}
