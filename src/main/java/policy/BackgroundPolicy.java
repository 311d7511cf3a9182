package policy;

/**
 * Tells whether the app is in the foreground.
 */
public interface BackgroundPolicy {
    boolean isInForeground();
}
