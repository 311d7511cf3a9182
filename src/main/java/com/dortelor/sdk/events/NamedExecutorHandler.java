/*
 * Holds the TaskExecutor and name a handler is bound to; both are fixed at construction and only
 * exposed through getters.
 */
package com.dortelor.sdk.events;

import com.dortelor.sdk.threading.executors.TaskExecutor;

public abstract class NamedExecutorHandler {

    private final TaskExecutor executor;
    private final String name;

    /**
     * The constructor is package-private, so only classes in this package can extend this type.
     */
    NamedExecutorHandler(TaskExecutor executor, String name) {
        this.executor = executor;
        this.name = name;
    }

    /**
     * Get the executor of this handler
     */
    public TaskExecutor getExecutor() {
        return executor;
    }

    public String getName() {
        return name;
    }
}
