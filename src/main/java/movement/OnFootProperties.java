/*
 * Wraps an optional string-to-string metadata map and converts it to and from a Thrift stream as
 * field 1. The builder takes any map and the private constructor wraps it in a read-only view. The
 * adapter's read builds a HashMap entry by entry before handing it to that builder.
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

public final class OnFootProperties implements Struct {
  public static final Adapter<OnFootProperties, Builder> ADAPTER = new OnFootPropertiesAdapter();

  /**
   * unmodifiableMap wraps rather than copies, so later changes a caller makes to the map given to
   * the builder show through here. Null when no map was set.
   */
  public final Map<String, String> metadata;

  private OnFootProperties(Builder builder) {
    this.metadata = builder.metadata == null ? null : Collections.unmodifiableMap(builder.metadata);
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (other == null) return false;
    if (!(other instanceof OnFootProperties)) return false;
    OnFootProperties that = (OnFootProperties) other;
    // Delegates to Map.equals, so two instances with the same entries are equal whatever map class
    // backs them.
    return (this.metadata == that.metadata || (this.metadata != null && this.metadata.equals(that.metadata)));
  }

  @Override
  public int hashCode() {
    int _hash = 16777619;
    _hash = (_hash ^ (this.metadata == null ? 0 : this.metadata.hashCode())) * -2128831035;
    return _hash;
  }

  @Override
  public String toString() {
    return "OnFootProperties{"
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
     * No field is required, so build never throws. An empty builder yields null metadata, which
     * write then omits entirely.
     */
    public OnFootProperties build() {
      return new OnFootProperties(this);
    }
  }

  private static final class OnFootPropertiesAdapter implements Adapter<OnFootProperties, Builder> {
    public OnFootProperties read(ThriftProtocol protocol, Builder builder) throws IOException {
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
                // Presizes the HashMap from the header count. A negative count makes the HashMap
                // constructor throw IllegalArgumentException.
                final Map<String, String> metadata = new HashMap<>(mapMetadata.size);
                for (int i0 = 0; i0 < mapMetadata.size; ++i0) {
                  String key;
                  String value;
                  key = protocol.readString();
                  // Each entry is read key first, then value, in the same order write emits them.
                  value = protocol.readString();
                  // A repeated key overwrites the earlier value, so the map can end up smaller
                  // than the header count. For example, keys a, b, a yield two entries, with a
                  // holding the last value.
                  metadata.put(key, value);
                }
                protocol.readMapEnd();
                builder.setMetadata(metadata);
              }
            } else {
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
    public void write(ThriftProtocol protocol, OnFootProperties struct) throws IOException {
      protocol.writeStructBegin("OnFootProperties");
      // A null map is left out entirely, while an empty map is written as a map header of size 0,
      // so the two read back differently.
      if (struct.metadata != null) {
        protocol.writeFieldBegin("metadata", 1, (byte) 13);
        {
          // Keys and values are both strings (type 11).
          protocol.writeMapBegin((byte) 11, (byte) 11, struct.metadata.size());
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
    public OnFootProperties read(ThriftProtocol reader) throws IOException {
      OnFootProperties instance = read(reader, new OnFootProperties.Builder());
      return instance;
    }
  }
}
