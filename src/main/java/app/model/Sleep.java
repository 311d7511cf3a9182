/*
 * Holds an immutable Thrift struct of two required i64 values, start and stop. Instances come from
 * the Builder, which rejects nulls, or from ADAPTER, which decodes fields 1 and 2 into a Builder
 * and then calls build. ADAPTER.write encodes the same two fields back in the same numbering.
 */
package app.model;

import com.dortelor.com.microsoft.thrifty.Adapter;
import com.dortelor.com.microsoft.thrifty.Struct;

import java.io.IOException;

import protocol.ProtocolUtil;
import thriftio.FieldHeader;
import thriftio.ThriftProtocol;

/**
 * Sleep interval with a start and a stop value.
 */
public final class Sleep implements Struct {
  /**
   * This shared stateless adapter is the only way to read or write a Sleep through a
   * ThriftProtocol.
   */
  public static final Adapter<Sleep, Sleep.Builder> ADAPTER = new SleepAdapter();

  public final Long start;

  public final Long stop;

  private Sleep(Builder builder) {
    this.start = builder.start;
    this.stop = builder.stop;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (other == null) return false;
    if (!(other instanceof Sleep)) return false;
    Sleep that = (Sleep) other;
    // Both fields can be dereferenced here because build refuses to create an instance with a null
    // start or stop.
    return (this.start == that.start || this.start.equals(that.start))
        && (this.stop == that.stop || this.stop.equals(that.stop));
  }

  @Override
  public int hashCode() {
    // The hash mixes start, then stop, by xor and multiply with int overflow wrapping. Because of
    // this, swapping the two values usually changes the result.
    int hashCode = 16777619;
    hashCode ^= this.start.hashCode();
    hashCode *= 0x811c9dc5;
    hashCode ^= this.stop.hashCode();
    hashCode *= 0x811c9dc5;
    return hashCode;
  }

  @Override
  public String toString() {
    return "Sleep"
      + "{start=" + start
      + ", stop=" + stop
      + "}";
  }

  /**
   * Setters return the builder for chaining. A builder can be reused, since build copies the
   * current values into a new Sleep.
   */
  public static final class Builder {
    private Long start;

    private Long stop;

    /**
     * Required field 'start'
     * @param start start of the sleep interval
     */
    public Builder setStart(Long start) {
      if (start == null) {
        throw new NullPointerException("Required field 'start' cannot be null");
      }
      this.start = start;
      return this;
    }

    /**
     * Required field 'stop'
     * @param stop end of the sleep interval
     */
    public Builder setStop(Long stop) {
      if (stop == null) {
        throw new NullPointerException("Required field 'stop' cannot be null");
      }
      this.stop = stop;
      return this;
    }

    /**
     * This check catches fields never set, such as a decoded struct whose field 2 was absent from
     * the input.
     */
    public Sleep build() {
      if (start == null) {
       throw new IllegalStateException("Required field 'start' is missing");
      }
      if (stop == null) {
       throw new IllegalStateException("Required field 'stop' is missing");
      }
      return new Sleep(this);
    }
  }

  private static final class SleepAdapter implements Adapter<Sleep, Sleep.Builder> {
    @Override
    public Sleep read(
        ThriftProtocol protocol) throws IOException {
      return readStruct(protocol, new Builder());
    }

    /**
     * Reads field headers until a header with type 0 arrives. A field with a known id but the
     * wrong type is skipped instead of decoded, as is any unknown id. In both cases the builder
     * may end up incomplete, and build then throws.
     */
    public Sleep readStruct(ThriftProtocol protocol,
        Builder builder) throws IOException {
      protocol.readStructBegin();
      while (true)
      {
        FieldHeader field = protocol.readFieldBegin();
        // type 0 marks the end of the struct
        if (field.typeId == 0) {
          break;
        }
        switch (field.fieldId) {
          case 1:
            // start (i64)
            if (field.typeId == 10) {
              // Type id 10 is the Thrift i64 type.
              builder.setStart(protocol.readI64());
            } else {
              ProtocolUtil.skip(protocol, field.typeId);
            }
            break;
          case 2:
            // stop (i64)
            if (field.typeId == 10) {
              builder.setStop(protocol.readI64());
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
      // If both fields appear more than once, the last value read wins, because each read calls
      // the setter again.
      return builder.build();
    }

    @Override
    public void write(ThriftProtocol protocol,
        Sleep struct) throws IOException {
      protocol.writeStructBegin("Sleep");
      protocol.writeFieldBegin("start", 1, (byte) 10);
      protocol.writeI64(struct.start);
      protocol.writeFieldEnd();
      protocol.writeFieldBegin("stop", 2, (byte) 10);
      protocol.writeI64(struct.stop);
      protocol.writeFieldEnd();
      // Both fields are always written, then the stop marker that readStruct waits for as type 0.
      protocol.writeFieldStop();
      protocol.writeStructEnd();
    }
  }
}
