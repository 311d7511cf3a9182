/*
 * Holds an immutable value of two required strings and one optional string, built through the
 * nested Builder and serialized by the shared ADAPTER. Builder setters and build() keep name and
 * version non-null, while flavor may be null. Reading fills a fresh Builder from the stream until
 * the stop marker and then calls build(), so a stream without name or version ends in
 * IllegalStateException.
 */
package app.events;

import com.dortelor.com.microsoft.thrifty.Adapter;
import com.dortelor.com.microsoft.thrifty.Struct;
import protocol.ProtocolUtil;
import thriftio.FieldHeader;
import thriftio.ThriftProtocol;
import java.io.IOException;

public final class OnDeviceMLModel implements Struct {
  public static final Adapter<OnDeviceMLModel, Builder> ADAPTER = new OnDeviceMLModelAdapter();

  public final String name;

  public final String version;

  public final String flavor;

  private OnDeviceMLModel(Builder builder) {
    this.name = builder.name;
    this.version = builder.version;
    this.flavor = builder.flavor;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null) return false;
    if (!(o instanceof OnDeviceMLModel)) return false;
    // name and version are compared with equals directly since the builder keeps them non-null;
    // flavor needs the extra null check, and two null flavors match by identity.
    OnDeviceMLModel that = (OnDeviceMLModel) o;
    return (this.name == that.name || this.name.equals(that.name))
         && (this.version == that.version || this.version.equals(that.version))
         && (this.flavor == that.flavor || (this.flavor != null && this.flavor.equals(that.flavor)));
  }

  @Override
  public int hashCode() {
    // Folds the three hashes in declaration order, XOR then multiply with wrapping int overflow; a
    // null flavor adds 0 yet still goes through the final multiply, so equal objects always hash
    // alike.
    int hashCode = 16777619;
    hashCode ^= name.hashCode();
    hashCode *= -2128831035;
    hashCode ^= version.hashCode();
    hashCode *= -2128831035;
    hashCode ^= (flavor == null) ? 0 : flavor.hashCode();
    hashCode *= -2128831035;
    return hashCode;
  }

  @Override
  public String toString() {
    return "OnDeviceMLModel{"
         + "name=" + name
         + ", version=" + version
         + ", flavor=" + flavor
         + "}";
  }

  public static final class Builder  {
    private String name;

    private String version;

    private String flavor;

    public Builder() {
    }

    /**
     * Rejects null at once with NullPointerException instead of leaving the failure to build().
     */
    public Builder setName(String name) {
      if (name == null) {
        throw new NullPointerException("Required field 'name' cannot be null");
      }
      this.name = name;
      return this;
    }

    public Builder setVersion(String version) {
      if (version == null) {
        throw new NullPointerException("Required field 'version' cannot be null");
      }
      this.version = version;
      return this;
    }

    /**
     * Accepts null, which clears a flavor set earlier.
     */
    public Builder setFlavor(String flavor) {
      this.flavor = flavor;
      return this;
    }

    /**
     * Checks name before version, so when both are missing only name is reported.
     */
    public OnDeviceMLModel build() {
      if (name == null) {
        throw new IllegalStateException("Required field 'name' is missing");
      }
      if (version == null) {
        throw new IllegalStateException("Required field 'version' is missing");
      }
      return new OnDeviceMLModel(this);
    }
  }

  private static final class OnDeviceMLModelAdapter implements Adapter<OnDeviceMLModel, Builder> {
    @Override
    public OnDeviceMLModel read(ThriftProtocol protocol) throws IOException {
      return readFields(protocol, new Builder());
    }

    public OnDeviceMLModel readFields(ThriftProtocol protocol, Builder builder) throws IOException {
      protocol.readStructBegin();
      while (true) {
        // A type id of 0 ends the struct; each known field id is read only when its type id is 11,
        // the id write uses for strings, and is skipped otherwise. A repeated field id replaces
        // the earlier value through the setter.
        FieldHeader field = protocol.readFieldBegin();
        if (field.typeId == 0) {
          protocol.readStructEnd();
          return builder.build();
        } else {
          switch (field.fieldId) {
            case 1:
              if (field.typeId == 11) {
                builder.setName(protocol.readString());
              } else {
                ProtocolUtil.skipField(protocol, field.typeId);
              }
              break;
            case 2:
              if (field.typeId == 11) {
                builder.setVersion(protocol.readString());
              } else {
                ProtocolUtil.skipField(protocol, field.typeId);
              }
              break;
            case 3:
              if (field.typeId == 11) {
                builder.setFlavor(protocol.readString());
              } else {
                ProtocolUtil.skipField(protocol, field.typeId);
              }
              break;
            // Skipping unknown ids lets data with extra fields still decode.
            default:
              ProtocolUtil.skipField(protocol, field.typeId);
              break;
          }
          protocol.readFieldEnd();
        }
      }
    }

    @Override
    public void write(ThriftProtocol protocol, OnDeviceMLModel struct) throws IOException {
      protocol.writeStructBegin("OnDeviceMLModel");
      protocol.writeFieldBegin("name", 1, (byte) 11);
      protocol.writeString(struct.name);
      protocol.writeFieldEnd();
      protocol.writeFieldBegin("version", 2, (byte) 11);
      protocol.writeString(struct.version);
      protocol.writeFieldEnd();
      // flavor is written only when present, so a round trip keeps a null flavor null.
      if (struct.flavor != null) {
        protocol.writeFieldBegin("flavor", 3, (byte) 11);
        protocol.writeString(struct.flavor);
        protocol.writeFieldEnd();
      }
      protocol.writeFieldStop();
      protocol.writeStructEnd();
    }
  }
}
