package app.ondevice;

/**
 * Service that loads on-device ML models; resolved through the service locator.
 */
public interface ModelLoader {
}
