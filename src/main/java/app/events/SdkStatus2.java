/*
 * Holds five status values for an SDK as an immutable Thrift struct and converts it to and from a
 * ThriftProtocol stream. Values are collected in a Builder, whose build checks that the four byte
 * fields are present, and the private constructor copies them into final fields. The ADAPTER's
 * read fills a fresh Builder from the wire and calls build. Its write emits fields 1 to 4 every
 * time and field 5 only when set. equals, hashCode and toString all read the same five fields.
 */
package app.events;

import com.dortelor.com.microsoft.thrifty.Adapter;
import com.dortelor.com.microsoft.thrifty.Struct;
import com.dortelor.com.microsoft.thrifty.ThriftException;
import com.dortelor.core.model.events.ThriftBool;
import protocol.ProtocolUtil;
import thriftio.FieldHeader;
import thriftio.ThriftProtocol;

import java.io.IOException;

public final class SdkStatus2 implements Struct {
  /**
   * Shared adapter with no state of its own; callers use this instance because the adapter class
   * itself is private.
   */
  public static final Adapter<SdkStatus2, Builder> ADAPTER = new SdkStatusAdapter();

  public final Byte detectionStatus;

  public final Byte sdkDiskQuotaStatus;

  public final Byte sdkWifiQuotaStatus;

  public final Byte sdkMobileQuotaStatus;

  /**
   * Optional field 5; null means it was never set or was absent on the wire, and write then leaves
   * it out.
   */
  public final ThriftBool isAccurateLocationAvailable;

  /**
   * Reached only through Builder.build, which has already rejected any missing byte field, so only
   * isAccurateLocationAvailable can be null here.
   */
  private SdkStatus2(Builder builder) {
    this.detectionStatus = builder.detectionStatus;
    this.sdkDiskQuotaStatus = builder.sdkDiskQuotaStatus;
    this.sdkWifiQuotaStatus = builder.sdkWifiQuotaStatus;
    this.sdkMobileQuotaStatus = builder.sdkMobileQuotaStatus;
    this.isAccurateLocationAvailable = builder.isAccurateLocationAvailable;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) return true;
    if (obj == null) return false;
    if (!(obj instanceof SdkStatus2)) return false;
    SdkStatus2 that = (SdkStatus2) obj;
    // Each field matches when both references are identical or equals holds; only the last field
    // guards against null, as build leaves only that one nullable.
    return (this.detectionStatus == that.detectionStatus
            || this.detectionStatus.equals(that.detectionStatus))
        && (this.sdkDiskQuotaStatus == that.sdkDiskQuotaStatus
            || this.sdkDiskQuotaStatus.equals(that.sdkDiskQuotaStatus))
        && (this.sdkWifiQuotaStatus == that.sdkWifiQuotaStatus
            || this.sdkWifiQuotaStatus.equals(that.sdkWifiQuotaStatus))
        && (this.sdkMobileQuotaStatus == that.sdkMobileQuotaStatus
            || this.sdkMobileQuotaStatus.equals(that.sdkMobileQuotaStatus))
        && ((this.isAccurateLocationAvailable == that.isAccurateLocationAvailable)
            || (this.isAccurateLocationAvailable != null && this.isAccurateLocationAvailable.equals(that.isAccurateLocationAvailable)));
  }

  @Override
  public int hashCode() {
    // Starts from a fixed seed and, for each field in declaration order, XORs in its hash and
    // multiplies by a fixed constant, so both the values and their order affect the result.
    int h = 16777619;
    h ^= this.detectionStatus.hashCode();
    h *= 0x811c9dc5;
    h ^= this.sdkDiskQuotaStatus.hashCode();
    h *= 0x811c9dc5;
    h ^= this.sdkWifiQuotaStatus.hashCode();
    h *= 0x811c9dc5;
    h ^= this.sdkMobileQuotaStatus.hashCode();
    h *= 0x811c9dc5;
    // An unset location flag contributes 0 before the final multiply.
    h ^= (isAccurateLocationAvailable == null) ? 0 : isAccurateLocationAvailable.hashCode();
    h *= 0x811c9dc5;
    return h;
  }

  @Override
  public String toString() {
    // Labels use the wire field names, and unset values print as null.
    StringBuilder sb = new StringBuilder("SdkStatus{");
    sb.append("detection_status=");
    sb.append(detectionStatus);
    sb.append(", sdk_disk_quota_status=");
    sb.append(sdkDiskQuotaStatus);
    sb.append(", sdk_wifi_quota_status=");
    sb.append(sdkWifiQuotaStatus);
    sb.append(", sdk_mobile_quota_status=");
    sb.append(sdkMobileQuotaStatus);
    sb.append(", is_accurate_location_available=");
    sb.append(isAccurateLocationAvailable);
    sb.append("}");
    return sb.toString();
  }

  public static final class Builder {
    private Byte detectionStatus;

    private Byte sdkDiskQuotaStatus;

    private Byte sdkWifiQuotaStatus;

    private Byte sdkMobileQuotaStatus;

    private ThriftBool isAccurateLocationAvailable;

    public Builder() {
    }

    /**
     * Required setters reject null at once with NullPointerException, so a required value can only
     * be missing if its setter was never called, which build then catches.
     */
    public Builder setDetectionStatus(Byte detectionStatus) {
      if (detectionStatus == null) {
        throw new NullPointerException("Required field 'detection_status' cannot be null");
      }
      this.detectionStatus = detectionStatus;
      return this;
    }

    public Builder setSdkDiskQuotaStatus(Byte sdkDiskQuotaStatus) {
      if (sdkDiskQuotaStatus == null) {
        throw new NullPointerException("Required field 'sdk_disk_quota_status' cannot be null");
      }
      this.sdkDiskQuotaStatus = sdkDiskQuotaStatus;
      return this;
    }

    public Builder setSdkWifiQuotaStatus(Byte sdkWifiQuotaStatus) {
      if (sdkWifiQuotaStatus == null) {
        throw new NullPointerException("Required field 'sdk_wifi_quota_status' cannot be null");
      }
      this.sdkWifiQuotaStatus = sdkWifiQuotaStatus;
      return this;
    }

    public Builder setSdkMobileQuotaStatus(Byte sdkMobileQuotaStatus) {
      if (sdkMobileQuotaStatus == null) {
        throw new NullPointerException("Required field 'sdk_mobile_quota_status' cannot be null");
      }
      this.sdkMobileQuotaStatus = sdkMobileQuotaStatus;
      return this;
    }

    /**
     * Accepts null, which clears a previously set value.
     */
    public Builder setIsAccurateLocationAvailable(ThriftBool isAccurateLocationAvailable) {
      this.isAccurateLocationAvailable = isAccurateLocationAvailable;
      return this;
    }

    /**
     * Checks run in field order, so the first missing required field is the one named; for
     * example, a Builder with only detection status set fails on sdk_disk_quota_status.
     */
    public SdkStatus2 build() {
      if (detectionStatus == null) {
        throw new IllegalStateException("Required field 'detection_status' is missing");
      }
      if (sdkDiskQuotaStatus == null) {
        throw new IllegalStateException("Required field 'sdk_disk_quota_status' is missing");
      }
      if (sdkWifiQuotaStatus == null) {
        throw new IllegalStateException("Required field 'sdk_wifi_quota_status' is missing");
      }
      if (sdkMobileQuotaStatus == null) {
        throw new IllegalStateException("Required field 'sdk_mobile_quota_status' is missing");
      }
      return new SdkStatus2(this);
    }
  }

  private static final class SdkStatusAdapter implements Adapter<SdkStatus2, Builder> {
    @Override
    public SdkStatus2 read(ThriftProtocol protocol) throws IOException {
      // A new Builder per call means no state is shared between reads.
      return readFields(protocol, new Builder());
    }

    public SdkStatus2 readFields(ThriftProtocol protocol, Builder builder)
        throws IOException {
      protocol.readStructBegin();
      // Reads headers until the stop marker; a repeated field id replaces the earlier value
      // because each setter overwrites.
      while (true) {
        FieldHeader field = protocol.readFieldBegin();
        // Type 0 marks the end of the struct.
        if (field.typeId == 0) {
          break;
        }
        // Type 3 is a byte, type 8 a 32-bit integer.
        switch (field.fieldId) {
          case 1:
            if (field.typeId == 3) {
              builder.setDetectionStatus(protocol.readByte());
            } else {
              // A known id with an unexpected type is skipped rather than rejected, leaving that
              // value unset, so build then fails for fields 1 to 4.
              ProtocolUtil.skipField(protocol, field.typeId);
            }
            break;
          case 2:
            if (field.typeId == 3) {
              builder.setSdkDiskQuotaStatus(protocol.readByte());
            } else {
              ProtocolUtil.skipField(protocol, field.typeId);
            }
            break;
          case 3:
            if (field.typeId == 3) {
              builder.setSdkWifiQuotaStatus(protocol.readByte());
            } else {
              ProtocolUtil.skipField(protocol, field.typeId);
            }
            break;
          case 4:
            if (field.typeId == 3) {
              builder.setSdkMobileQuotaStatus(protocol.readByte());
            } else {
              ProtocolUtil.skipField(protocol, field.typeId);
            }
            break;
          case 5:
            if (field.typeId == 8) {
              int intVal = protocol.readI32();
              // findByValue returns null for an integer outside the enum, and that is turned into
              // a protocol error instead of being stored.
              ThriftBool temp = ThriftBool.findByValue(intVal);
              if (temp == null) {
                throw new ThriftException(ThriftException.Kind.PROTOCOL_ERROR, "Unexpected value for enum-type ThriftBool: " + intVal);
              }
              builder.setIsAccurateLocationAvailable(temp);
            } else {
              ProtocolUtil.skipField(protocol, field.typeId);
            }
            break;
          // Unknown field ids are skipped, so input carrying extra fields still decodes.
          default:
            ProtocolUtil.skipField(protocol, field.typeId);
        }
        protocol.readFieldEnd();
      }
      protocol.readStructEnd();
      // Throws IllegalStateException if any of fields 1 to 4 never appeared in the input.
      return builder.build();
    }

    @Override
    public void write(ThriftProtocol protocol, SdkStatus2 struct) throws IOException {
      // The struct name written is SdkStatus, not the class name, and fields follow in id order;
      // the required bytes are unboxed directly because build ensured they are non-null.
      protocol.writeStructBegin("SdkStatus");
      protocol.writeFieldBegin("detection_status", 1, (byte) 3);
      protocol.writeByte(struct.detectionStatus);
      protocol.writeFieldEnd();
      protocol.writeFieldBegin("sdk_disk_quota_status", 2, (byte) 3);
      protocol.writeByte(struct.sdkDiskQuotaStatus);
      protocol.writeFieldEnd();
      protocol.writeFieldBegin("sdk_wifi_quota_status", 3, (byte) 3);
      protocol.writeByte(struct.sdkWifiQuotaStatus);
      protocol.writeFieldEnd();
      protocol.writeFieldBegin("sdk_mobile_quota_status", 4, (byte) 3);
      protocol.writeByte(struct.sdkMobileQuotaStatus);
      protocol.writeFieldEnd();
      if (struct.isAccurateLocationAvailable != null) {
        protocol.writeFieldBegin("is_accurate_location_available", 5, (byte) 8);
        protocol.writeI32(struct.isAccurateLocationAvailable.value);
        protocol.writeFieldEnd();
      }
      // The stop marker is what readFields waits for to end its loop.
      protocol.writeFieldStop();
      protocol.writeStructEnd();
    }
  }
}
