/* Stand-in for the telematics SDK's com.dortelor.sdk.events.EventHandler: a named handler that receives events of one type on its executor. */
package com.dortelor.sdk.events;

import com.dortelor.sdk.threading.executors.TaskExecutor;

public abstract class EventHandler<T> extends NamedExecutorHandler {

    public EventHandler(TaskExecutor executor, String name) {
        super(executor, name);
    }

    protected abstract void handleEvent(EventEnvelope<T> event);

}
