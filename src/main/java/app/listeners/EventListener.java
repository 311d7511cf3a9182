package app.listeners;

/**
 * Marks components that listen to the SDK's events; the listener classes are listed by
 * app.sensor.util.EventListenerClasses.
 */
public interface EventListener {
}
