package event.sources;

import android.location.Location;
import android.util.Pair;

import com.dortelor.sdk.util.SingleItemIterator;

import java.util.Iterator;

import app.events.WifiInfo2;

import app.model.SensorEvent;

import app.factory.EventFactory;

/**
 * Yields a single location event for location and packageName at time, built with providerRecord,
 * with null metadata.
 */
public class LocationSource extends EventSource {

    private final EventFactory eventFactory;
    private final long time;
    private final String packageName;
    private final Location location;
    private final WifiInfo2 providerRecord;

    public LocationSource(EventFactory eventFactory, Location location, String packageName, long time, WifiInfo2 providerRecord) {
        this.eventFactory = eventFactory;
        this.location = location;
        this.packageName = packageName;
        this.time = time;
        this.providerRecord = providerRecord;
    }

    @Override
    public Iterator<Pair<SensorEvent, SourceMetadata>> iterator() {
        return new SingleItemIterator<Pair<SensorEvent, SourceMetadata>>() {
            @Override
            protected Pair<SensorEvent, SourceMetadata> computeValue() {
                return new Pair<>(eventFactory.createLocationEvent(location, packageName, time, providerRecord), null);
            }
        };
    }
}
