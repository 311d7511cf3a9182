/*
 * Base for handlers that take ControlMessage values with an untyped data payload, keeping the
 * executor and name held by NamedExecutorHandler.
 */
package com.dortelor.sdk.events;

import com.dortelor.sdk.threading.executors.TaskExecutor;

public abstract class ControlMessageHandler extends NamedExecutorHandler {

    public ControlMessageHandler(TaskExecutor executor, String name) {
        super(executor, name);
    }

    public abstract void onControlMessage(ControlMessage message, Object data);
}
