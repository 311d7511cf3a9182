package app.ondevice;

/**
 * A handler of on-device model events, created by the service locator and kept in a
 * HandlerRegistry.
 */
public interface Handler {
}
