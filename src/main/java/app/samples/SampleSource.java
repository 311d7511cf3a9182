package app.samples;

/**
 * Marks a source of sensor samples; app.sensor.util.EmptySampleSourceClasses lists those bundled
 * (none).
 */
public interface SampleSource {
}
