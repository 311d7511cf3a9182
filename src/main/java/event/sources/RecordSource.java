package event.sources;

import android.util.Pair;

import com.dortelor.sdk.util.SingleItemIterator;

import java.util.Iterator;

import app.events.DeviceInfoChangeEvent;

import app.model.SensorEvent;

import app.device.info.ModelMapper;
import app.factory.EventFactory;

/**
 * Yields a single event: the device info change record, converted by recordMapper and wrapped with
 * null metadata.
 */
public class RecordSource extends EventSource {
    private final EventFactory eventFactory;
    private final DeviceInfoChangeEvent record;
    private final ModelMapper recordMapper;

    public RecordSource(EventFactory eventFactory, DeviceInfoChangeEvent record, ModelMapper recordMapper) {
        this.eventFactory = eventFactory;
        this.record = record;
        this.recordMapper = recordMapper;
    }

    @Override
    public Iterator<Pair<SensorEvent, SourceMetadata>> iterator() {
        return new SingleItemIterator<Pair<SensorEvent, SourceMetadata>>() {
            @Override
            protected Pair<SensorEvent, SourceMetadata> computeValue() {
                return new Pair<>(eventFactory.createDeviceInfoEvent(recordMapper.convert(record)), null);
            }
        };
    }
}
