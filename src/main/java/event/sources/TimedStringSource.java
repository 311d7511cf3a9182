package event.sources;

import android.util.Pair;

import com.dortelor.sdk.util.SingleItemIterator;

import java.util.Iterator;

import app.model.SensorEvent;

import app.factory.EventFactory;

/**
 * Yields a single timed event for packageName at time, with null metadata.
 */
public class TimedStringSource extends EventSource {

    private final EventFactory eventFactory;
    private final long time;
    private final String packageName;

    public TimedStringSource(EventFactory eventFactory, long time, String packageName) {
        this.eventFactory = eventFactory;
        this.time = time;
        this.packageName = packageName;
    }

    @Override
    public Iterator<Pair<SensorEvent, SourceMetadata>> iterator() {
        return new SingleItemIterator<Pair<SensorEvent, SourceMetadata>>() {
            @Override
            protected Pair<SensorEvent, SourceMetadata> computeValue() {
                return new Pair<>(eventFactory.createTimedEvent(time, packageName), null);
            }
        };
    }

}
