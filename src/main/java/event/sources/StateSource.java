package event.sources;

import android.util.Pair;

import com.dortelor.sdk.util.SingleItemIterator;

import java.util.Iterator;

import app.events.DeviceRecord2;

import app.model.SensorEvent;

import app.factory.EventFactory;

/**
 * Yields a single state event built from deviceRecord, with null metadata.
 */
public class StateSource extends EventSource {

    private final EventFactory eventFactory;
    private final DeviceRecord2 deviceRecord;

    public StateSource(EventFactory eventFactory, DeviceRecord2 deviceRecord) {
        this.eventFactory = eventFactory;
        this.deviceRecord = deviceRecord;
    }

    @Override
    public Iterator<Pair<SensorEvent, SourceMetadata>> iterator() {
        return new SingleItemIterator<Pair<SensorEvent, SourceMetadata>>() {
            @Override
            protected Pair<SensorEvent, SourceMetadata> computeValue() {
                SensorEvent event = eventFactory.createStateEvent(deviceRecord);
                return new Pair<>(event, null);
            }
        };
    }
}
