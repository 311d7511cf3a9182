package event.sources;

import android.util.Pair;

import com.dortelor.core.model.thrift.MotionActivity;
import com.dortelor.sdk.util.SingleItemIterator;

import java.util.Iterator;

import app.model.ActivityDetails;
import app.model.MotionActivityEvent;
import app.model.SensorEvent;

import app.factory.EventFactory;

/**
 * Yields at most one motion activity event, carrying the given confidence, which may be null.
 */
public class MotionActivitySource extends EventSource {

    private final long time;
    private final EventFactory eventFactory;
    private final String packageName;
    private final Byte activityType;
    private final Byte confidence;

    public MotionActivitySource(EventFactory eventFactory,
                                long time,
                                String packageName,
                                Byte activityType,
                                Byte confidence) {
        this.time = time;
        this.eventFactory = eventFactory;
        this.packageName = packageName;
        this.activityType = activityType;
        this.confidence = confidence;
    }

    @Override
    public Iterator<Pair<SensorEvent, SourceMetadata>> iterator() {
        return new SingleItemIterator<Pair<SensorEvent, SourceMetadata>>() {
            @Override
            protected Pair<SensorEvent, SourceMetadata> computeValue() {
                // An activity type the factory does not recognise gives a null element, and no
                // event is built.
                MotionActivity activity = eventFactory.toMotionActivity(activityType);
                if (activity == null) {
                    return null;
                }

                MotionActivityEvent event = new MotionActivityEvent.Builder()
                        .setTime(time)
                        .setActivity(activity)
                        .setDetails(new ActivityDetails.Builder().setConfidence(confidence).build())
                        .build();
                return new Pair<>(eventFactory.createMotionActivityEvent(event, packageName), null);
            }
        };
    }

}
