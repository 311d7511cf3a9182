/*
 * Holds a nullable score and label as an immutable pair and moves it through a Builder-and-adapter
 * path. read fills a fresh Builder from the stream and skips anything it does not expect, and
 * write emits only the non-null fields.
 */
package app.model;

import com.dortelor.com.microsoft.thrifty.Adapter;
import com.dortelor.com.microsoft.thrifty.Struct;
import java.io.IOException;
import thriftio.FieldHeader;
import thriftio.ThriftProtocol;
import protocol.ProtocolUtil;

public final class FinalResult implements Struct {
  public static final Adapter<FinalResult, Builder> ADAPTER = new FinalResultAdapter();

  public final Double score;

  public final String label;

  private FinalResult(Builder builder) {
    this.score = builder.score;
    this.label = builder.label;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null) return false;
    if (!(o instanceof FinalResult)) return false;
    FinalResult that = (FinalResult) o;
    // After the reference check, score uses Double.equals, so two NaN scores match while 0.0 and
    // -0.0 do not.
    return (this.score == that.score || (this.score != null && this.score.equals(that.score)))
      && (this.label == that.label || (this.label != null && this.label.equals(that.label)));
  }

  @Override
  public int hashCode() {
    // Uses an XOR-then-multiply fold over the two fields. A null field XORs in 0, but its multiply
    // still runs, so the hash depends on each value's position as well as the value itself.
    int hashCode = 16777619;
    hashCode ^= (score == null) ? 0 : score.hashCode();
    hashCode *= 0x811c9dc5;
    hashCode ^= (label == null) ? 0 : label.hashCode();
    hashCode *= 0x811c9dc5;
    return hashCode;
  }

  @Override
  public String toString() {
    return "FinalResult{"
      + "score=" + score
      + ", label=" + label
      + "}";
  }

  public static final class Builder {
    private Double score;

    private String label;

    public Builder() {
    }

    public Builder setScore(Double score) {
      this.score = score;
      return this;
    }

    public Builder setLabel(String label) {
      this.label = label;
      return this;
    }

    public FinalResult build() {
      return new FinalResult(this);
    }
  }

  private static final class FinalResultAdapter implements Adapter<FinalResult, Builder> {
    @Override
    public FinalResult read(ThriftProtocol protocol) throws IOException {
      return readFields(protocol, new Builder());
    }

    public FinalResult readFields(ThriftProtocol protocol, Builder builder) throws IOException {
      protocol.readStructBegin();
      while (true) {
        FieldHeader fdh = protocol.readFieldBegin();
        // type 0 marks the end of the fields
        if (fdh.type == 0) {
          break;
        }

        // Id 1 is taken only as a double (type 4) and id 2 only as a string (type 11). Any other
        // id or type is handed to ProtocolUtil.skipField and leaves the builder unchanged, so a
        // missing or mistyped field ends up null.
        switch (fdh.id) {
          case 1: {
            if (fdh.type == 4) {
              builder.setScore(protocol.readDouble());
            } else {
              ProtocolUtil.skipField(protocol, fdh.type);
            }
            break;
          }

          case 2: {
            if (fdh.type == 11) {
              builder.setLabel(protocol.readString());
            } else {
              ProtocolUtil.skipField(protocol, fdh.type);
            }
            break;
          }

          default: {
            ProtocolUtil.skipField(protocol, fdh.type);
            break;
          }
        }
        protocol.readFieldEnd();
      }
      protocol.readStructEnd();
      return builder.build();
    }

    @Override
    public void write(ThriftProtocol protocol, FinalResult struct)
        throws IOException {
      // Type codes 4 and 11 mirror the checks in readFields. With both fields null, only the stop
      // marker is written, and it reads back as a FinalResult with both fields null.
      protocol.writeStructBegin("FinalResult");
      if (struct.score != null) {
        protocol.writeFieldBegin("score", (short)1, (byte) 4);
        protocol.writeDouble(struct.score);
        protocol.writeFieldEnd();
      }

      if (struct.label != null) {
        protocol.writeFieldBegin("label", (short)2, (byte) 11);
        protocol.writeString(struct.label);
        protocol.writeFieldEnd();
      }

      protocol.writeFieldStop();
      protocol.writeStructEnd();
    }
  }
}
