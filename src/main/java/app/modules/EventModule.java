package app.modules;

import com.dortelor.com.microsoft.thrifty.Struct;

import java.util.Map;

/**
 * An SDK module driven by events: it names the event types it needs (with their maximum age),
 * subscribes to its messages, and resets when the kill switch is activated.
 */
public interface EventModule {
    Map<Class<? extends Struct>, Long> getRequiredEvents();

    void onKillswitchActivated();

    void subscribe();
}
