package app.executors;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Gives the single background executor on which system callbacks (such as telephony call-state
 * changes) are delivered.
 */
public class ExecutorProvider {

    private final Executor executor = Executors.newSingleThreadExecutor();

    public Executor getExecutor() {
        return executor;
    }
}
