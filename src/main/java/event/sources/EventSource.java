package event.sources;

import android.util.Pair;

import java.util.Iterator;

import app.model.SensorEvent;

/**
 * Base for every source. iterator() yields pairs of event and metadata.
 */
public abstract class EventSource {
    public abstract Iterator<Pair<SensorEvent, SourceMetadata>> iterator();
}
