package event.sources;

import android.util.Pair;

import com.dortelor.sdk.util.SingleItemIterator;

import java.util.Iterator;

import app.model.SensorEvent;

import app.factory.EventFactory;

/**
 * Yields a single typed event for packageName at time, tagged with eventType, with null metadata.
 */
public class TypedEventSource extends EventSource {

    private final EventFactory eventFactory;
    private final String packageName;
    private final long time;
    private final byte eventType;

    public TypedEventSource(EventFactory eventFactory, String packageName, long time, byte eventType) {
        this.eventFactory = eventFactory;
        this.packageName = packageName;
        this.time = time;
        this.eventType = eventType;
    }

    @Override
    public Iterator<Pair<SensorEvent, SourceMetadata>> iterator() {
        return new SingleItemIterator<Pair<SensorEvent, SourceMetadata>>() {
            @Override
            protected Pair<SensorEvent, SourceMetadata> computeValue() {
                return new Pair<>(eventFactory.createTypedEvent(time, packageName, eventType), null);
            }
        };
    }
}
