/*
 * Consumes the list emitted by the steps directory cleanup and only logs. It holds no state and
 * never retries.
 */
package visual.steps;

import accessibility.IbgLogger;
import java.util.List;
import io.reactivex.functions.Consumer;

class StepsDirectoryCleaner implements Consumer {
    StepsDirectoryCleaner(StepsCleanupTask cleanupTask) {
    }

    @Override // reactive.ItemConsumer
    public void accept(Object newItem) throws Exception {
        // The cast assumes the stream emits a List; any other type throws ClassCastException out
        // of accept.
        onStepsCleaned((List) newItem);
    }

    public void onStepsCleaned(List remainingItems) {
        // Anything left over means the directory could not be fully cleaned
        if (remainingItems != null && !remainingItems.isEmpty()) {
            IbgLogger.logError("IBG-Core", "Can't clean visual user steps directory");
        }
    }
}
