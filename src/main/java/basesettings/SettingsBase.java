package basesettings;

/**
 * Base of the SDK's settings holders (DefaultSettings); it adds no state of its own.
 */
public abstract class SettingsBase {
}
