/*
 * Holds one immutable event record of six values and converts it to and from a Thrift protocol
 * stream. Instances come only from EventBuilder.build(), which rejects a record that lacks the
 * ingestion time, the event time or the nested EventProperty. Those three fields are therefore
 * non-null on every Event, while the other three may be null. The adapter's write emits fields in
 * id order 1 to 6, leaving out null optional ones, then a stop marker. Its read loops over field
 * headers until that marker, fills a builder and finishes with build().
 */
package app.events;

import com.dortelor.com.microsoft.thrifty.Adapter;
import com.dortelor.com.microsoft.thrifty.Struct;
import java.io.IOException;
import protocol.ProtocolUtil;
import thriftio.FieldHeader;
import thriftio.ThriftProtocol;

public final class Event implements Struct {
  public static final Adapter<Event, EventBuilder> ADAPTER = new EventAdapter();

  /**
   * Required, like eventTime and eventProperty: build() throws if any of them is unset, so equals,
   * hashCode and write dereference them without a null check.
   */
  public final Long ingestionTime;

  public final Long eventTime;

  public final EventProperty eventProperty;

  /**
   * Optional, like eventId and triggeringEventId: null means absent, write() omits the field, and
   * equals and hashCode treat null as a value of its own.
   */
  public final Integer correlationId;

  public final Long eventId;

  public final Long triggeringEventId;

  private Event(EventBuilder builder) {
    this.ingestionTime = builder.ingestionTime;
    this.eventTime = builder.eventTime;
    this.eventProperty = builder.eventProperty;
    this.correlationId = builder.correlationId;
    this.eventId = builder.eventId;
    this.triggeringEventId = builder.triggeringEventId;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (other == null) return false;
    if (!(other instanceof Event)) return false;
    Event that = (Event) other;
    // Each clause tries == first, which also matches two nulls for the optional fields; the
    // required fields go straight to equals(), relying on build() having filled them.
    return (this.ingestionTime == that.ingestionTime || this.ingestionTime.equals(that.ingestionTime))
        && (this.eventTime == that.eventTime || this.eventTime.equals(that.eventTime))
        && (this.eventProperty == that.eventProperty || this.eventProperty.equals(that.eventProperty))
        && (this.correlationId == that.correlationId || (this.correlationId != null && this.correlationId.equals(that.correlationId)))
        && (this.eventId == that.eventId || (this.eventId != null && this.eventId.equals(that.eventId)))
        && (this.triggeringEventId == that.triggeringEventId || (this.triggeringEventId != null && this.triggeringEventId.equals(that.triggeringEventId)));
  }

  @Override
  public int hashCode() {
    // FNV-style combination of all fields
    int hashCode = 16777619;
    // Each field is XORed in and the total is then multiplied, so field order changes the result.
    // A null optional field contributes 0, but the multiply still runs, which keeps every later
    // field at the same step. int overflow simply wraps.
    hashCode ^= this.ingestionTime.hashCode();
    hashCode *= 0x811c9dc5;
    hashCode ^= this.eventTime.hashCode();
    hashCode *= 0x811c9dc5;
    hashCode ^= this.eventProperty.hashCode();
    hashCode *= 0x811c9dc5;
    hashCode ^= (this.correlationId == null) ? 0 : this.correlationId.hashCode();
    hashCode *= 0x811c9dc5;
    hashCode ^= (this.eventId == null) ? 0 : this.eventId.hashCode();
    hashCode *= 0x811c9dc5;
    hashCode ^= (this.triggeringEventId == null) ? 0 : this.triggeringEventId.hashCode();
    hashCode *= 0x811c9dc5;
    return hashCode;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder("Event");
    builder.append("{");
    builder.append("ingestion_time=").append(this.ingestionTime);
    builder.append(", ").append("event_time=").append(this.eventTime);
    builder.append(", ").append("event_property=").append(this.eventProperty);
    builder.append(", ").append("correlation_id=").append(this.correlationId);
    builder.append(", ").append("event_id=").append(this.eventId);
    builder.append(", ").append("triggering_event_id=").append(this.triggeringEventId);
    return builder.append("}").toString();
  }

  private static final class EventAdapter implements Adapter<Event, EventBuilder> {
    @Override
    public void write(ThriftProtocol protocol, Event struct) throws IOException {
      protocol.writeStructBegin("Event");
      protocol.writeFieldBegin("ingestion_time", 1, (byte) 10);
      // The Long is unboxed into writeI64; this field is written unconditionally because build()
      // guarantees it is set.
      protocol.writeI64(struct.ingestionTime);
      protocol.writeFieldEnd();
      protocol.writeFieldBegin("event_time", 2, (byte) 10);
      protocol.writeI64(struct.eventTime);
      protocol.writeFieldEnd();
      protocol.writeFieldBegin("event_property", 3, (byte) 12);
      // The nested struct is encoded by its own adapter between this field's begin and end
      // markers.
      EventProperty.ADAPTER.write(protocol, struct.eventProperty);
      protocol.writeFieldEnd();
      // An optional field is written only when set, so a reader finds no header at all for a null
      // one.
      if (struct.correlationId != null) {
        protocol.writeFieldBegin("correlation_id", 4, (byte) 8);
        protocol.writeI32(struct.correlationId);
        protocol.writeFieldEnd();
      }
      if (struct.eventId != null) {
        protocol.writeFieldBegin("event_id", 5, (byte) 10);
        protocol.writeI64(struct.eventId);
        protocol.writeFieldEnd();
      }
      if (struct.triggeringEventId != null) {
        protocol.writeFieldBegin("triggering_event_id", 6, (byte) 10);
        protocol.writeI64(struct.triggeringEventId);
        protocol.writeFieldEnd();
      }
      // This stop marker is what ends read()'s loop on the receiving side.
      protocol.writeFieldStop();
      protocol.writeStructEnd();
    }

    @Override
    public Event read(ThriftProtocol protocol) throws IOException {
      // Starts from an empty builder. The two-argument form lets a caller pass its own builder,
      // whose values are kept unless the stream overrides them.
      return read(protocol, new EventBuilder());
    }

    public Event read(ThriftProtocol protocol, EventBuilder builder) throws IOException {
      protocol.readStructBegin();
      while (true) {
        FieldHeader field = protocol.readFieldBegin();
        // field type 0 marks the end of the struct
        if (field.type == 0) {
          break;
        }
        // Each id is accepted only with the type code that write() uses for it. A known id with
        // another type, or an unknown id, has its value skipped so the reader stays aligned on the
        // next header.
        switch (field.id) {
          case 1:
            if (field.type == 10) {
              // If an id repeats in the stream, the setter overwrites the earlier value, so the
              // last occurrence wins.
              builder.setIngestionTime(protocol.readI64());
            } else {
              ProtocolUtil.skipField(protocol, field.type);
            }
            break;
          case 2:
            if (field.type == 10) {
              builder.setEventTime(protocol.readI64());
            } else {
              ProtocolUtil.skipField(protocol, field.type);
            }
            break;
          case 3:
            if (field.type == 12) {
              builder.setEventProperty(EventProperty.ADAPTER.read(protocol));
            } else {
              ProtocolUtil.skipField(protocol, field.type);
            }
            break;
          case 4:
            if (field.type == 8) {
              builder.setCorrelationId(protocol.readI32());
            } else {
              ProtocolUtil.skipField(protocol, field.type);
            }
            break;
          case 5:
            if (field.type == 10) {
              builder.setEventId(protocol.readI64());
            } else {
              ProtocolUtil.skipField(protocol, field.type);
            }
            break;
          case 6:
            if (field.type == 10) {
              builder.setTriggeringEventId(protocol.readI64());
            } else {
              ProtocolUtil.skipField(protocol, field.type);
            }
            break;
          default:
            ProtocolUtil.skipField(protocol, field.type);
            break;
        }
        protocol.readFieldEnd();
      }
      protocol.readStructEnd();
      // build() throws IllegalStateException if field 1, 2 or 3 never arrived with its expected
      // type, including when it came with another type and was skipped.
      return builder.build();
    }
  }

  /**
   * Mutable collector for Event's values. Setters return this for chaining and may be called in
   * any order; build() does the completeness check.
   */
  public static final class EventBuilder {
    private Long ingestionTime;

    private Long eventTime;

    private EventProperty eventProperty;

    private Integer correlationId;

    private Long eventId;

    private Long triggeringEventId;

    public EventBuilder setIngestionTime(Long ingestionTime) {
      // The three required setters reject null at once with NullPointerException, so a required
      // value can be replaced but never cleared.
      if (ingestionTime == null) {
        throw new NullPointerException("Required field 'ingestion_time' cannot be null");
      }
      this.ingestionTime = ingestionTime;
      return this;
    }

    public EventBuilder setEventTime(Long eventTime) {
      if (eventTime == null) {
        throw new NullPointerException("Required field 'event_time' cannot be null");
      }
      this.eventTime = eventTime;
      return this;
    }

    public EventBuilder setEventProperty(EventProperty eventProperty) {
      if (eventProperty == null) {
        throw new NullPointerException("Required field 'event_property' cannot be null");
      }
      this.eventProperty = eventProperty;
      return this;
    }

    public EventBuilder setCorrelationId(Integer correlationId) {
      // The optional setters accept null, which clears a value set earlier.
      this.correlationId = correlationId;
      return this;
    }

    public EventBuilder setEventId(Long eventId) {
      this.eventId = eventId;
      return this;
    }

    public EventBuilder setTriggeringEventId(Long triggeringEventId) {
      this.triggeringEventId = triggeringEventId;
      return this;
    }

    public Event build() {
      if (this.ingestionTime == null) {
        throw new IllegalStateException("Required field 'ingestion_time' is missing");
      }
      if (this.eventTime == null) {
        throw new IllegalStateException("Required field 'event_time' is missing");
      }
      if (this.eventProperty == null) {
        throw new IllegalStateException("Required field 'event_property' is missing");
      }
      // The constructor copies the builder's current values, so later changes to the builder do
      // not affect this Event.
      return new Event(this);
    }
  }
}
