package plugin;

/**
 * Marks an optional SDK module; com.dortelor.sdk.EmptyModuleList lists those bundled (none).
 */
public interface Plugin {
}
