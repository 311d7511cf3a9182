package event.sources;

import android.location.Location;
import android.util.Pair;

import app.events.Event;
import app.events.LocationEvent;
import app.log2.SdkLogger;
import app.model.AccelerometerSeries;
import app.model.AppForegroundSession;
import app.model.LocationSample;
import app.model.SensorEvent;

import com.dortelor.sdk.events.BootEvent;
import com.dortelor.sdk.events.EventConverter;
import com.dortelor.sdk.events.EventStore;
import com.dortelor.sdk.sensorstream.SensorType;
import com.dortelor.sdk.util.Dates;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import app.state.LocationStateProvider;
import app.factory.EventFactory;
import app.sensors.SensorData;

/**
 * Splits one foreground session of packageName, from startTime to endTime, into 30-minute chunks.
 * Each chunk is emitted as its own session event.
 */
public class AppForegroundSource extends EventSource {
    private final SdkLogger logger;
    private final EventFactory eventFactory;
    private final EventStore eventStore;
    private final EventConverter indexers;
    private final BootEvent sessionReader;
    private final LocationStateProvider sensorRegistry;
    private final String packageName;
    private final long startTime;
    private final long endTime;

    public AppForegroundSource(EventFactory eventFactory, EventStore eventStore, EventConverter index, BootEvent sessionReader, SdkLogger logger, LocationStateProvider sensorRegistry, String packageName, long startTime, long endTime) {
        this.logger = logger;
        this.endTime = endTime;
        this.packageName = packageName;
        this.startTime = startTime;
        this.eventStore = eventStore;
        this.sessionReader = sessionReader;
        this.eventFactory = eventFactory;
        this.indexers = index;
        this.sensorRegistry = sensorRegistry;
    }

    /**
     * The iterator also acts as the type source, ready check and chunk source handed to
     * SensorSessionReader. That reader therefore sees this session's bounds and sensor set.
     */
    private static class SessionIterator implements SensorSessionReader.TypeSource, SensorSessionReader.ReadyCheck, SensorSessionReader.ChunkSource, Iterator<Pair<SensorEvent, SourceMetadata>> {

        private final long startTime;
        private final long endTime;
        private final String packageName;
        private final SdkLogger logger;
        private final EventFactory eventFactory;
        private final EventStore eventStore;
        private final EventConverter indexers;
        private final BootEvent sessionReader;
        private final LocationStateProvider sensorRegistry;
        private final SensorSessionReader sensorSessionReader;
        private int index;
        private final int chunkCount;

        /**
         * Returns null when the entry does not parse. Callers skip such entries.
         */
        private LocationEvent locationEvent(EventStore.Entry entry) {
            Event record = entry.parse(indexers);
            if (record != null) {
                return record.eventProperty.locationEvent;
            }
            return null;
        }

        /**
         * isLast is read from hasNext() before next() increments index, so it is true only for the
         * final chunk.
         */
        private SensorEvent buildSession(long startTime, long endTime) {
            logger.debug("Building AppForegroundSession %s for duration %s to %s", packageName, Dates.format(startTime), Dates.format(endTime));
            List<LocationSample> locations = collectLocations(startTime, endTime);
            List<AccelerometerSeries> accelerometerData = sensorSessionReader.collectAccelerometerSeries(startTime, endTime);
            AppForegroundSession builder = new AppForegroundSession.Builder()
                    .setPackageName(packageName)
                    .setStartTime(startTime)
                    .setEndTime(endTime)
                    .setLocations(locations)
                    .setAccelerometerSeries(accelerometerData)
                    .setIsLast(!hasNext())
                    .setIndex((short) index)
                    .build();
            return eventFactory.createAppForegroundSessionEvent(builder);
        }

        @Override
        public List<SensorType> sensorTypes() {
            // The HashSet merges sensors that appear under more than one state, so each type is
            // listed once and in no set order.
            Set<SensorType> ret = new HashSet();
            for (byte state : new byte[]{(byte) 3, (byte) 4, (byte) 5}) {
                SensorData sensorData = sensorRegistry.getSensorData("", state);
                if (sensorData != null) {
                    ret.addAll(sensorData.getSensors().keySet());
                }
            }
            return new ArrayList<>(ret);
        }

        @Override
        public boolean isReady() {
            return sensorRegistry.isEnabled();
        }

        SessionIterator(EventFactory eventFactory, EventStore eventStore, EventConverter index, BootEvent sessionReader, SdkLogger sdkLogger, LocationStateProvider sensorRegistry, String packageName, long startTime, long endTime) {
            this.logger = sdkLogger;
            this.endTime = endTime;
            this.startTime = startTime;
            this.packageName = packageName;
            this.eventStore = eventStore;
            this.sessionReader = sessionReader;
            this.eventFactory = eventFactory;
            this.indexers = index;
            this.sensorRegistry = sensorRegistry;
            this.sensorSessionReader = new SensorSessionReader(logger, eventStore, index, sensorRegistry, this, this, this);
            this.index = 0;
            this.chunkCount = computeChunkCount(startTime, endTime);
        }

        // Number of 30-minute chunks in the session, covering at most 12 hours.
        private int computeChunkCount(long startTime, long endTime) {
            // An empty or inverted range yields zero chunks, so hasNext() is false from the start.
            if (startTime >= endTime) {
                return 0;
            }

            long sessionDuration = Math.min(endTime - startTime, TimeUnit.HOURS.toMillis(12));
            // Example: 95 minutes gives 95/30 = 3.17, rounded up to 4 chunks. A 20-hour session is
            // capped at 12 hours, giving 24 chunks.
            double chunkCount = (double) sessionDuration / (double) TimeUnit.MINUTES.toMillis(30);
            return (int) Math.ceil(chunkCount);
        }

        private List<LocationSample> collectLocations(long startTime, long endTime) {
            List<LocationSample> ret = new ArrayList<>();
            Set<Object> ids = new HashSet<>();

            // The lower bound is widened by 1 ms, the same way as the window in
            // AccelerometerSource.
            for (EventStore.Entry entry : eventStore.getEvents(LocationEvent.class, startTime - 1, endTime, false, false)) {
                LocationEvent location = locationEvent(entry);
                // ids.add is false for a location id already seen in this chunk, so each location
                // is added once.
                if (location != null && ids.add(location.location.id)) {
                    Location locationSamples = sessionReader.toLocation(location.location);
                    ret.add(eventFactory.createLocationSample(locationSamples, null));
                }
            }
            return ret;
        }

        @Override
        public long clampStart(long time, long endTime) {
            // The result is never later than the session start.
            return Math.min(time, startTime);
        }

        @Override
        public Pair<SensorEvent, SourceMetadata> next() {
            // Once exhausted, this returns null instead of throwing NoSuchElementException.
            if (!hasNext()) {
                return null;
            }

            long chunkDuration = TimeUnit.MINUTES.toMillis(30);
            // The multiplication is done in long. Example: index 2 starts 60 minutes after
            // startTime.
            long chunkStart = startTime + (index * chunkDuration);
            // The last chunk is cut at endTime. Example: a 95-minute session yields 0-30, 30-60,
            // 60-90 and 90-95 minutes.
            long chunkEnd = Math.min(chunkStart + chunkDuration, endTime);
            long maxEndTime = startTime + TimeUnit.HOURS.toMillis(12);

            // Chunks never reach past 12 hours after startTime, matching the cap in
            // computeChunkCount.
            chunkEnd = Math.min(chunkEnd, maxEndTime);
            SensorEvent session = buildSession(chunkStart, chunkEnd);

            // index advances only after the session is built, so setIndex and isLast describe the
            // chunk just returned.
            index ++;
            return new Pair<>(session, null);
        }

        @Override
        public boolean hasNext() {
            return index < chunkCount;
        }
    }


    /**
     * Each call builds a new iterator starting at chunk 0, so repeated iterations are independent.
     */
    @Override
    public Iterator<Pair<SensorEvent, SourceMetadata>> iterator() {
        return new SessionIterator(eventFactory, eventStore, indexers, sessionReader, logger, sensorRegistry, packageName, startTime, endTime);
    }
}
