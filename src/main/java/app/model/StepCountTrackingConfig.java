package app.model;

import com.dortelor.com.microsoft.thrifty.Adapter;
import com.dortelor.com.microsoft.thrifty.Struct;
import java.io.IOException;
import protocol.ProtocolUtil;
import thriftio.FieldHeader;
import thriftio.ThriftProtocol;

/**
 * Struct that no caller fills yet: it has no fields, so reading passes over whatever fields arrive
 * and writing emits an empty struct.
 */
public final class StepCountTrackingConfig implements Struct {
    public static final Adapter<StepCountTrackingConfig, Builder> ADAPTER = new StepCountTrackingConfigAdapter();

    public static final class Builder {

        public StepCountTrackingConfig build() {
            return new StepCountTrackingConfig(this);
        }
    }

    private static final class StepCountTrackingConfigAdapter implements Adapter<StepCountTrackingConfig, Builder> {

        @Override
        public StepCountTrackingConfig read(ThriftProtocol protocol) throws IOException {
            protocol.readStructBegin();
            while (true) {
                FieldHeader field = protocol.readFieldBegin();
                if (field.typeId == 0) {
                    break;
                }
                ProtocolUtil.skip(protocol, field.typeId);
                protocol.readFieldEnd();
            }
            protocol.readStructEnd();
            return new Builder().build();
        }

        @Override
        public void write(ThriftProtocol protocol, StepCountTrackingConfig struct) throws IOException {
            protocol.writeStructBegin("StepCountTrackingConfig");
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }
    }

    private StepCountTrackingConfig(Builder builder) {
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof StepCountTrackingConfig;
    }

    @Override
    public int hashCode() {
        return 16777619;
    }

    @Override
    public String toString() {
        return "StepCountTrackingConfig{}";
    }
}
