/*
 * Carries the rail member's optional metadata, a string-to-string map sent as field 1, and
 * converts it to and from a Thrift stream. Its paths match OnFootProperties: a builder, a
 * constructor that wraps the map read-only, and an adapter whose read fills a HashMap and whose
 * write emits the entries as string pairs.
 */
package movement;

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

public final class RailProperties implements Struct {
  public static final Adapter<RailProperties, Builder> ADAPTER = new RailPropertiesAdapter();

  /**
   * An unmodifiable view, so put on it throws UnsupportedOperationException. The builder's
   * original map stays writable, and changes made to it show through here. Null when no map was
   * supplied.
   */
  public final Map<String, String> metadata;

  private RailProperties(Builder builder) {
    this.metadata = builder.metadata == null ? null : Collections.unmodifiableMap(builder.metadata);
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (other == null) return false;
    if (!(other instanceof RailProperties)) return false;
    RailProperties that = (RailProperties) other;
    return (this.metadata == that.metadata || (this.metadata != null && this.metadata.equals(that.metadata)));
  }

  @Override
  public int hashCode() {
    // With null metadata the hash is the seed XOR 0, times the multiplier, wrapped to int. Equal
    // maps hash alike because Map.hashCode depends only on entries.
    int _hash = 16777619;
    _hash = (_hash ^ (this.metadata == null ? 0 : this.metadata.hashCode())) * -2128831035;
    return _hash;
  }

  @Override
  public String toString() {
    return "RailProperties{"
        + "metadata=" + metadata
        + "}";
  }

  public static final class Builder {
    private Map<String, String> metadata;

    public Builder setMetadata(Map<String, String> metadata) {
      this.metadata = metadata;
      return this;
    }

    /**
     * Never throws. The builder keeps its map reference, so building twice gives two instances
     * sharing one underlying map.
     */
    public RailProperties build() {
      return new RailProperties(this);
    }
  }

  private static final class RailPropertiesAdapter implements Adapter<RailProperties, Builder> {
    public RailProperties read(ThriftProtocol protocol, Builder builder) throws IOException {
      protocol.readStructBegin();
      while (true) {
        FieldHeader field = protocol.readFieldBegin();
        // Type 0 marks the end of the struct's fields.
        if (field.typeId == 0) {
          break;
        }
        switch (field.fieldId) {
          case 1:
            // Type 13 is a map.
            if (field.typeId == 13) {
              {
                MapHeader mapMetadata = protocol.readMapBegin();
                // The loop reads exactly as many key-value pairs as the header states. A size of 0
                // yields an empty, non-null map.
                final Map<String, String> metadata = new HashMap<>(mapMetadata.size);
                for (int i0 = 0; i0 < mapMetadata.size; ++i0) {
                  String key;
                  String value;
                  key = protocol.readString();
                  value = protocol.readString();
                  metadata.put(key, value);
                }
                protocol.readMapEnd();
                builder.setMetadata(metadata);
              }
            } else {
              // A field 1 arriving with a non-map type is skipped and leaves metadata null, the
              // same result as an absent field.
              ProtocolUtil.skip(protocol, field.typeId);
            }
            break;
          default:
            ProtocolUtil.skip(protocol, field.typeId);
            break;
        }
        protocol.readFieldEnd();
      }
      protocol.readStructEnd();
      return builder.build();
    }

    @Override
    public void write(ThriftProtocol protocol, RailProperties struct) throws IOException {
      protocol.writeStructBegin("RailProperties");
      if (struct.metadata != null) {
        protocol.writeFieldBegin("metadata", 1, (byte) 13);
        {
          // Keys and values are both strings (type 11).
          protocol.writeMapBegin((byte) 11, (byte) 11, struct.metadata.size());
          // Entries go out in the map's own iteration order, which for a HashMap need not match
          // the order they were read. The reader rebuilds a map, so the order carries no meaning.
          for (Map.Entry<String, String> entry : struct.metadata.entrySet()){
            String key = entry.getKey();
            String value = entry.getValue();
            protocol.writeString(key);
            protocol.writeString(value);
          }
          protocol.writeMapEnd();
        }
        protocol.writeFieldEnd();
      }
      protocol.writeFieldStop();
      protocol.writeStructEnd();
    }

    @Override
    public RailProperties read(ThriftProtocol reader) throws IOException {
      RailProperties instance = read(reader, new RailProperties.Builder());
      return instance;
    }
  }
}
