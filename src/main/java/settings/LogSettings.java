package settings;

/**
 * Whether usage logging is on.
 */
public interface LogSettings {
    /**
     * Null while not yet decided.
     */
    Boolean isLoggingEnabled();
}
