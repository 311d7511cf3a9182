package app.ondevice;

/**
 * Service that manages the on-device ML models; resolved through the service locator.
 */
public interface ModelManager {
}
