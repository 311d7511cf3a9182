package baseconfig;

/**
 * Base of the SDK's configuration holders (DefaultConfig, InstanceHolder); it adds no state of its
 * own.
 */
public abstract class ConfigBase {
}
