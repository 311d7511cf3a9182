package locationstate;

/**
 * Location settings of the device as the SDK sees them.
 */
public interface LocationStateProvider {
    /**
     * Whether the named location provider (GPS, network) may be used.
     */
    boolean isProviderAllowed(String provider);

    /**
     * Whether tracking is allowed only while the app is in the foreground.
     */
    boolean allowsForegroundOnlyTracking();
}
