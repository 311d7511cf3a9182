/*
 * Holds an immutable record of a timestamp, a TimeAction, an ExternalEventType, an optional label
 * and an id, and converts it to and from a ThriftProtocol stream. A mutable Builder gathers the
 * values, and build() checks that the four required ones are present. The adapter reads fields in
 * whatever order they arrive, fills a Builder, and calls build() once it reaches the stop field.
 * Writing emits field ids 1 to 5 in order, leaves out the label when it is null, and ends with a
 * stop field.
 */
package app.model;

import thriftio.FieldHeader;
import thriftio.ThriftProtocol;
import com.dortelor.com.microsoft.thrifty.Adapter;
import com.dortelor.com.microsoft.thrifty.Struct;
import com.dortelor.com.microsoft.thrifty.ThriftException;
import com.dortelor.core.model.thrift.ExternalEventType;
import com.dortelor.core.model.thrift.TimeAction;
import protocol.ProtocolUtil;

import java.io.IOException;

public final class UtteranceInfo implements Struct {

  /**
   * A single shared adapter instance; it keeps no fields, so concurrent use shares no state.
   */
  public static final Adapter<UtteranceInfo, Builder> ADAPTER = new ExternalEventAdapter();
  public final Long timestamp;
  public final TimeAction action;
  public final ExternalEventType type;
  /**
   * The only field that may be null: equals, hashCode and write each test it before use.
   */
  public final String label;
  public final String id;

  /**
   * Reached only through Builder.build(), which has already rejected a null timestamp, action,
   * type or id.
   */
  private UtteranceInfo(Builder builder) {
    this.timestamp = builder.timestamp;
    this.action = builder.action;
    this.type = builder.type;
    this.label = builder.label;
    this.id = builder.id;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (other == null) return false;
    if (!(other instanceof UtteranceInfo)) return false;
    UtteranceInfo o = (UtteranceInfo) other;
    // The identity test runs first, and equals is called only on required fields. For the boxed
    // timestamp, two distinct Long objects holding the same value fail == and are then compared by
    // equals.
    return (this.timestamp == o.timestamp || this.timestamp.equals(o.timestamp))
        && (this.action == o.action || this.action.equals(o.action))
        && (this.type == o.type || this.type.equals(o.type))
        && (this.label == o.label || (this.label != null && this.label.equals(o.label)))
        && (this.id == o.id || this.id.equals(o.id));
  }

  @Override
  public int hashCode() {
    int hash = 16777619;
    // Each field's hash is XORed into the running value, which is then multiplied. A null label
    // contributes 0, so hashing covers the same fields that equals compares.
    hash = (hash ^ this.timestamp.hashCode()) * -2128831035;
    hash = (hash ^ this.action.hashCode()) * -2128831035;
    hash = (hash ^ this.type.hashCode()) * -2128831035;
    hash = (hash ^ (this.label == null ? 0 : this.label.hashCode())) * -2128831035;
    hash = (hash ^ this.id.hashCode()) * -2128831035;
    return hash;
  }

  @Override
  public String toString() {
    return "ExternalEvent{"
        + "timestamp=" + timestamp + ", "
        + "action=" + action + ", "
        + "type=" + type + ", "
        + "label=" + label + ", "
        + "id=" + id
        + "}";
  }

  private static final class ExternalEventAdapter implements Adapter<UtteranceInfo, Builder> {
    @Override
    public UtteranceInfo read(ThriftProtocol protocol) throws IOException {
      return readFields(protocol, new Builder());
    }

    /**
     * Unknown field ids and fields with an unexpected wire type are skipped rather than rejected.
     * For example, a field 4 sent as i32 is skipped and leaves the label null.
     */
    public UtteranceInfo readFields(ThriftProtocol protocol, Builder builder) throws IOException {
      protocol.readStructBegin();
      while (true) {
        FieldHeader _field = protocol.readFieldBegin();
        // field type 0 marks the end of the struct
        if (_field.type == 0) {
          break;
        }
        switch (_field.id) {
          case 1:
            // 10 = i64
            if (_field.type == 10) {
              builder.setTimestamp(protocol.readI64());
            } else {
              ProtocolUtil.skipField(protocol, _field.type);
            }
            break;
          case 2:
            // 8 = i32
            if (_field.type == 8) {
              // An i32 with no matching TimeAction aborts the read with PROTOCOL_ERROR instead of
              // skipping the field, unlike a wire-type mismatch.
              int _enumValue0 = protocol.readI32();
              TimeAction _enumResult0 = TimeAction.findByValue(_enumValue0);
              if (_enumResult0 == null) {
                throw new ThriftException(ThriftException.Kind.PROTOCOL_ERROR, "Unexpected value for enum-type TimeAction: " + _enumValue0);
              } else {
                builder.setAction(_enumResult0);
              }
            } else {
              ProtocolUtil.skipField(protocol, _field.type);
            }
            break;
          case 3:
            // Uses the same i32 type code (8) and the same reject-unknown-value rule as field 2.
            if (_field.type == 8) {
              int _enumValue0 = protocol.readI32();
              ExternalEventType _enumResult0 = ExternalEventType.findByValue(_enumValue0);
              if (_enumResult0 == null) {
                throw new ThriftException(ThriftException.Kind.PROTOCOL_ERROR, "Unexpected value for enum-type ExternalEventType: " + _enumValue0);
              } else {
                builder.setType(_enumResult0);
              }
            } else {
              ProtocolUtil.skipField(protocol, _field.type);
            }
            break;
          case 4:
            // 11 = string
            if (_field.type == 11) {
              builder.setLabel(protocol.readString());
            } else {
              ProtocolUtil.skipField(protocol, _field.type);
            }
            break;
          case 5:
            // Uses the same string type code (11) as the label.
            if (_field.type == 11) {
              builder.setId(protocol.readString());
            } else {
              ProtocolUtil.skipField(protocol, _field.type);
            }
            break;
          default:
            ProtocolUtil.skipField(protocol, _field.type);
        }
        // Runs after every field, including skipped ones, so each readFieldBegin is paired with a
        // readFieldEnd.
        protocol.readFieldEnd();
      }
      protocol.readStructEnd();
      // Fails with IllegalStateException if a required field never arrived, e.g. a stream carrying
      // only ids 1 to 4 has no id.
      return builder.build();
    }

    @Override
    public void write(ThriftProtocol protocol, UtteranceInfo struct) throws IOException {
      protocol.writeStructBegin("ExternalEvent");
      protocol.writeFieldBegin("timestamp", 1, (byte) 10);
      // Unboxes the timestamp and dereferences each enum and the id without null checks, relying
      // on construction through build().
      protocol.writeI64(struct.timestamp);
      protocol.writeFieldEnd();
      protocol.writeFieldBegin("action", 2, (byte) 8);
      protocol.writeI32(struct.action.value);
      protocol.writeFieldEnd();
      protocol.writeFieldBegin("type", 3, (byte) 8);
      protocol.writeI32(struct.type.value);
      protocol.writeFieldEnd();
      // An absent label field is read back as null, so a null label keeps its value across a write
      // and read.
      if (struct.label != null) {
        protocol.writeFieldBegin("label", 4, (byte) 11);
        protocol.writeString(struct.label);
        protocol.writeFieldEnd();
      }
      protocol.writeFieldBegin("id", 5, (byte) 11);
      protocol.writeString(struct.id);
      protocol.writeFieldEnd();
      // Emits the type-0 marker that ends the readFields loop.
      protocol.writeFieldStop();
      protocol.writeStructEnd();
    }
  }

  public static final class Builder {
    private Long timestamp;
    private TimeAction action;
    private ExternalEventType type;
    private String label;
    private String id;

    /**
     * Each required setter rejects null immediately with NullPointerException, while build()
     * reports values that were never set.
     */
    public Builder setTimestamp(Long timestamp) {
      if (timestamp == null) {
        throw new NullPointerException("Required field 'timestamp' cannot be null");      }
      this.timestamp = timestamp;
      return this;
    }

    public Builder setAction(TimeAction action) {
      if (action == null) {
        throw new NullPointerException("Required field 'action' cannot be null");      }
      this.action = action;
      return this;
    }

    public Builder setType(ExternalEventType type) {
      if (type == null) {
        throw new NullPointerException("Required field 'type' cannot be null");      }
      this.type = type;
      return this;
    }

    /**
     * Accepts null, which clears any label set earlier.
     */
    public Builder setLabel(String label) {
      this.label = label;
      return this;
    }

    public Builder setId(String id) {
      if (id == null) {
        throw new NullPointerException("Required field 'id' cannot be null");      }
      this.id = id;
      return this;
    }

    /**
     * Checks timestamp, action, type and id in that order, and only the first missing one is
     * reported.
     */
    public UtteranceInfo build() {
      if (this.timestamp == null)
        throw new IllegalStateException("Required field 'timestamp' is missing");      if (this.action == null)
        throw new IllegalStateException("Required field 'action' is missing");      if (this.type == null)
        throw new IllegalStateException("Required field 'type' is missing");      if (this.id == null)
        throw new IllegalStateException("Required field 'id' is missing");      return new UtteranceInfo(this);
    }
  }
}
