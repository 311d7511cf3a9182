package config;

/**
 * Whether tracking is currently active; log uploads then wait for an unmetered network.
 */
public interface LocationStateProvider {
    boolean isActive();
}
