/* Stand-in for the telematics SDK's com.dortelor.sdk.events.EventBus: delivers control messages to the handlers registered for them. */
package com.dortelor.sdk.events;

import android.util.Log;

import com.dortelor.sdk.threading.executors.TaskExecutor;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Control messages go to every handler registered for them, on the handler's executor when it has
 * one. Events posted here have no consumer in this stand-in (the SDK's event store is not part of
 * it), so they are only logged.
 */
public class EventBus {

    private static final String TAG = "EventBus";

    private final Map<ControlMessage, List<ControlMessageHandler>> handlers = new EnumMap<>(ControlMessage.class);

    public synchronized void register(ControlMessage message, ControlMessageHandler handler) {
        List<ControlMessageHandler> list = handlers.get(message);
        if (list == null) {
            list = new ArrayList<>();
            handlers.put(message, list);
        }
        if (!list.contains(handler)) {
            list.add(handler);
        }
    }

    public void send(final ControlMessage message, final Object data) {
        List<ControlMessageHandler> targets;
        synchronized (this) {
            List<ControlMessageHandler> list = handlers.get(message);
            targets = list == null ? new ArrayList<ControlMessageHandler>() : new ArrayList<>(list);
        }
        for (final ControlMessageHandler handler : targets) {
            TaskExecutor executor = handler.getExecutor();
            Runnable delivery = new Runnable() {
                @Override
                public void run() {
                    handler.onControlMessage(message, data);
                }
            };
            if (executor == null) {
                delivery.run();
            } else {
                executor.schedule(handler.getName(), 0, delivery);
            }
        }
    }

    public void sendControlMessage(ControlMessage message) {
        send(message, null);
    }

    public void postControlMessage(ControlMessage message) {
        send(message, null);
    }

    public void post(Object event) {
        Log.d(TAG, "Event without consumer: " + event);
    }

    public void postEvent(Object event) {
        post(event);
    }
}
