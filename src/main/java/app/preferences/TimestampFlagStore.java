/*
 * Declares trip timing and state: a start time, active and paused setters, and tracking and promo
 * checks.
 */
package app.preferences;

public interface TimestampFlagStore {
    void setStartTime(long timestamp);

    boolean isTrackingActive();

    void setTripActive(boolean active);

    void setTripPaused(boolean paused);

    boolean isTripActive();

    boolean isPromocodeActive();
}
