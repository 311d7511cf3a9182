package event.sources;

import android.util.Pair;

import app.events.AccelerometerRecord;
import app.events.Event;
import app.events.Location2;
import app.events.OnDeviceMLModel;

import com.dortelor.core.model.thrift.TimeSeriesType;
import com.dortelor.sdk.events.EventConverter;
import com.dortelor.sdk.events.EventStore;
import com.dortelor.sdk.util.Optional;
import com.dortelor.sdk.util.IntegerList;
import com.dortelor.sdk.util.ShortList;
import com.dortelor.sdk.util.SingleItemIterator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import app.model.ActiveModel;
import app.model.AccelerometerBatch;
import app.model.AccelerometerSeries;
import app.model.SensorEvent;

import app.factory.EventFactory;

import com.dortelor.sdk.events.BootEvent;

/**
 * Emits one accelerometer batch covering 5 seconds either side of time. The batch also carries the
 * optional place location and the active models.
 */
public class AccelerometerSource extends EventSource {

    private final EventStore eventStore;
    private final EventConverter indexers;
    private final BootEvent sessionReader;
    private final long time;
    private final EventFactory eventFactory;
    private final String packageName;
    private final Location2 placeRecord;
    private final List<OnDeviceMLModel> signals;
    private final Short sampleRateHz;
    private final Short maxSampleCount;
    private final Short minSampleCount;
    private final Short sensorMode;

    public AccelerometerSource(EventFactory eventFactory,
                               EventStore eventStore,
                               EventConverter indexers,
                               BootEvent sessionReader,
                               long time,
                               String packageName,
                               Location2 placeRecord,
                               List<OnDeviceMLModel> signals,
                               Short sampleRateHz,
                               Short maxSampleCount,
                               Short minSampleCount,
                               Short sensorMode) {
        this.eventStore = eventStore;
        this.indexers = indexers;
        this.sessionReader = sessionReader;
        this.time = time;
        this.eventFactory = eventFactory;
        this.packageName = packageName;
        this.placeRecord = placeRecord;
        this.signals = signals;
        this.sampleRateHz = sampleRateHz;
        this.maxSampleCount = maxSampleCount;
        this.minSampleCount = minSampleCount;
        this.sensorMode = sensorMode;
    }

    /**
     * Entries that fail to parse, or are not accelerometer records of type 1, are removed from
     * records in place. Afterwards records and the returned list hold the same entries in the same
     * order.
     */
    private List<Event> filterAccelerometerRecords(List<EventStore.Entry> records) {
        List<Event> ret = new ArrayList<>();

        for (Iterator<EventStore.Entry> it = records.iterator(); it.hasNext(); ) {
            EventStore.Entry entry = it.next();
            Event conv = entry.parse(indexers);
            if (conv == null ||
                    conv.eventProperty.accelerometerRecord == null ||
                    conv.eventProperty.accelerometerRecord.type != 1) {
                it.remove();
            } else {
                ret.add(conv);
            }
        }
        return ret;
    }

    // Walks back through earlier accelerometer records until one of type 1 is found.
    private Event findPriorRecord(long records) {
        // Returns null when no earlier type-1 record exists. Each pass resumes from the time of
        // the record just rejected.
        boolean findPrevious = true;
        long currentTime = records;
        while (findPrevious) {
            Optional<EventStore.Entry> prev = eventStore.getLastEventBefore(AccelerometerRecord.class, currentTime);
            if (prev.isPresent()) {
                Event prevRecord = prev.get().parse(indexers);
                if (prevRecord != null && prevRecord.eventProperty.accelerometerRecord != null && prevRecord.eventProperty.accelerometerRecord.type == 1) {
                    return prevRecord;
                }
                currentTime = prev.get().getTime();
            } else {
                findPrevious = false;
            }
        }
        return null;
    }

    /**
     * Builds one series from the samples in [from, to]. Offsets are relative to the first kept
     * sample. Example: kept samples at 1000 and 1020 give offsets 0 and 20.
     */
    private AccelerometerSeries buildAccelerometerData(List<Event> normalizedRecords, long from, long to) {
        List<Integer> offsets = new IntegerList();
        List<Short> xs = new ShortList();
        List<Short> ys = new ShortList();
        List<Short> zs = new ShortList();
        long firstSampleTs = 0;

        for (Event prevRecord : normalizedRecords) {
            long start = prevRecord.eventTime;
            if (prevRecord.eventProperty.accelerometerRecord == null) {
                continue;
            }
            for (int i = 0; i < prevRecord.eventProperty.accelerometerRecord.offsets.size(); i++) {
                long sampleTs = start + prevRecord.eventProperty.accelerometerRecord.offsets.get(i);
                // Samples within a record are taken in offset order. The rest of a record is
                // skipped once one sample passes the end of the window.
                if (sampleTs > to) {
                    break;
                }
                if (sampleTs >= from) {

                    // If no sample falls in the window, firstSampleTs stays 0 and the series has
                    // empty lists.
                    if (firstSampleTs == 0) {
                        firstSampleTs = sampleTs;
                    }
                    offsets.add((int) (sampleTs - firstSampleTs));
                    // Dividing by 9.8 expresses each reading in g, as the ACCELEROMETER_ANDROID_G
                    // series type declares.
                    float x = (float) prevRecord.eventProperty.accelerometerRecord.values.get(0).get(i) / 9.8F;
                    float y = (float) prevRecord.eventProperty.accelerometerRecord.values.get(1).get(i) / 9.8F;
                    float z = (float) prevRecord.eventProperty.accelerometerRecord.values.get(2).get(i) / 9.8F;
                    // Clamp each axis to +/-32000 so it fits in a short.
                    xs.add((short) Math.min(Math.max(x, -32000), 32000));
                    ys.add((short) Math.min(Math.max(y, -32000), 32000));
                    zs.add((short) Math.min(Math.max(z, -32000), 32000));
                }
            }
        }

        AccelerometerSeries.Builder accelerometerBuilder = new AccelerometerSeries.Builder()
                .setStartTime(firstSampleTs)
                .setOffsets(offsets)
                .setValues(Arrays.asList(xs, ys, zs))
                .setType(TimeSeriesType.ACCELEROMETER_ANDROID_G);
        return accelerometerBuilder.build();
    }

    private List<ActiveModel> toActivityEntries(List<OnDeviceMLModel> signals) {
        if (signals == null) {
            // A null model list becomes an empty list, not null.
            return Collections.emptyList();
        }
        List<ActiveModel> ret = new ArrayList<>();
        for (OnDeviceMLModel signal : signals) {
            ret.add(new ActiveModel.Builder().setName(signal.name).setFlavor(signal.flavor).setVersion(signal.version).build());
        }
        return ret;
    }

    @Override
    public Iterator<Pair<SensorEvent, SourceMetadata>> iterator() {
        return new SingleItemIterator<Pair<SensorEvent, SourceMetadata>>() {
            @Override
            protected Pair<SensorEvent, SourceMetadata> computeValue() {
                // Example: time 100000 gives a window from 94999 to 105000.
                long fromTime = time - 5000 - 1;
                long toTime = time + 5000;
                List<EventStore.Entry> records = eventStore.getEvents(AccelerometerRecord.class, fromTime, toTime, false, false);
                List<Event> parsedRecords = filterAccelerometerRecords(records);

                // If the first kept record begins after the window start, the opening samples may
                // sit in an earlier record, so the nearest earlier type-1 record is prepended. Its
                // samples before fromTime are dropped later in buildAccelerometerData.
                if (!parsedRecords.isEmpty() && parsedRecords.get(0).eventTime > fromTime) {
                    // records.get(0) is the same entry as parsedRecords.get(0), because filtering
                    // removed rejected entries from records.
                    long priorRecordTime = records.get(0).getTime();

                    Event prevAccRecord = findPriorRecord(priorRecordTime);
                    if (prevAccRecord != null) {
                        parsedRecords.add(0, prevAccRecord);
                    }
                }

                AccelerometerBatch builder = new AccelerometerBatch.Builder()
                        .setTime(time)
                        .setAccelerometerSeries(buildAccelerometerData(parsedRecords, fromTime, toTime))
                        .setLocation(placeRecord == null ? null : eventFactory.createLocationSample(sessionReader.toLocation(placeRecord), null))
                        .setActiveModels(toActivityEntries(signals))
                        .setSampleRateHz(sampleRateHz)
                        .setMaxSampleCount(maxSampleCount)
                        .setSensorMode(sensorMode)
                        .setMinSampleCount(minSampleCount)
                        .build();

                // Metadata is always null for this source.
                return new Pair<>(eventFactory.createAccelerometerEvent(builder, packageName), null);
            }
        };
    }
}
