package config;

/**
 * Whether the SDK's logs are written.
 */
public interface LogSettings {
    /**
     * Null while not yet decided.
     */
    Boolean isEnabled();
}
