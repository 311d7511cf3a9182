package event.sources;

import android.util.Pair;

import com.dortelor.sdk.util.SingleItemIterator;

import java.util.Iterator;

import app.events.WifiInfo2;

import app.model.SensorEvent;

import app.factory.EventFactory;

/**
 * Yields a single provider event for packageName at time, built from providerRecord, with null
 * metadata.
 */
public class ProviderSource extends EventSource {

    private final long time;
    private final String packageName;
    private WifiInfo2 providerRecord;
    private final EventFactory eventFactory;

    public ProviderSource(EventFactory eventFactory, long time, String packageName, WifiInfo2 providerRecord) {
        this.eventFactory = eventFactory;
        this.time = time;
        this.packageName = packageName;
        this.providerRecord = providerRecord;
    }

    @Override
    public Iterator<Pair<SensorEvent, SourceMetadata>> iterator() {
        return new SingleItemIterator<Pair<SensorEvent, SourceMetadata>>() {
            @Override
            protected Pair<SensorEvent, SourceMetadata> computeValue() {
                return new Pair<>(eventFactory.createProviderEvent(time, packageName, providerRecord), null);
            }
        };
    }
}
