package event.sources;

import android.util.Pair;

import com.dortelor.sdk.util.SingleItemIterator;

import java.util.Iterator;

import app.model.SensorEvent;

import app.factory.EventFactory;

/**
 * Yields a single typed string event for packageName at time, tagged with sourceType, with null
 * metadata.
 */
public class TypedStringSource extends EventSource {
    private final EventFactory eventFactory;
    private final long time;
    private final String packageName;
    private final byte sourceType;

    public TypedStringSource(EventFactory eventFactory, long time, String packageName, byte sourceType) {
        this.eventFactory = eventFactory;
        this.time = time;
        this.packageName = packageName;
        this.sourceType = sourceType;
    }

    @Override
    public Iterator<Pair<SensorEvent, SourceMetadata>> iterator() {
        return new SingleItemIterator<Pair<SensorEvent, SourceMetadata>>() {
            @Override
            protected Pair<SensorEvent, SourceMetadata> computeValue() {
                return new Pair<>(eventFactory.createTypedStringEvent(time, packageName, sourceType), null);
            }
        };
    }
}
