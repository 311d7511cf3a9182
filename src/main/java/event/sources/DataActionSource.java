package event.sources;

import android.util.Pair;

import com.dortelor.core.model.thrift.DataAction;
import com.dortelor.sdk.util.SingleItemIterator;

import java.util.Iterator;

import app.events.ActionRecord;

import app.model.SensorEvent;

import app.factory.EventFactory;

/**
 * Yields at most one data action event for actionRecord at the given time.
 */
public class DataActionSource extends EventSource {
    private final long time;
    private final ActionRecord actionRecord;
    private final EventFactory eventFactory;

    public DataActionSource(EventFactory eventFactory,
                            long time,
                            ActionRecord actionRecord) {
        this.time = time;
        this.actionRecord = actionRecord;
        this.eventFactory = eventFactory;
    }

    private DataAction toDataAction(byte action) {
        // Only actions 1 and 2 map to a DataAction; any other value gives null.
        switch (action) {
            case 1:
                return DataAction.ADD;
            case 2:
                return DataAction.REMOVE;
            default:
                return null;
        }
    }

    @Override
    public Iterator<Pair<SensorEvent, SourceMetadata>> iterator() {
        return new SingleItemIterator<Pair<SensorEvent, SourceMetadata>>() {
            @Override
            protected Pair<SensorEvent, SourceMetadata> computeValue() {
                DataAction dataAction = toDataAction(actionRecord.action);
                // An unmapped action yields null instead of a pair, so the single element can be
                // null.
                if (dataAction == null) {
                    return null;
                }

                return new Pair<>(eventFactory.createDataActionEvent(time, actionRecord.key, dataAction), null);
            }
        };
    }
}
