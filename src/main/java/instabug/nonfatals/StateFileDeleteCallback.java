/*
 * Disk-operation callback for deleting a non-fatal's state file. It only logs: verbose on success
 * and an error with the throwable on failure.
 */
package instabug.nonfatals;

import accessibility.IbgLogger;

import com.instabug.library.internal.storage.operation.DiskOperationCallback;

class StateFileDeleteCallback implements DiskOperationCallback {

    /**
     * The owner argument is not stored.
     */
    StateFileDeleteCallback(NonFatalsManager owner) {

    }

    @Override
    public void onSuccess(Object result) {
        onStateFileDeleted((Boolean) result);
    }

    @Override
    public void onFailure(Throwable throwable) {
        IbgLogger.logError(
          "IBG-Core", "Error while deleting state file for non fatal",
          throwable
        );
    }

    public void onStateFileDeleted(Boolean deleted) {
        IbgLogger.logVerbose("IBG-Core", "State file deleted");
    }
}
