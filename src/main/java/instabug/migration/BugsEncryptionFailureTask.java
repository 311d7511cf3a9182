/*
 * Handles a failed bugs encryption migration by marking the encryption state as not migrated,
 * logging the cause under the bugs tag and reporting a non-fatal built from the cause's message,
 * so the cause must be non-null.
 */
package instabug.migration;

import com.instabug.library.internal.storage.cache.dbv2.migration.MigrationInterruptedException;

import accessibility.IbgLogger;

import instabug.nonfatals.NonFatalsReporter;

import v4.EncryptionState;

public class BugsEncryptionFailureTask implements MigrationTask {
    private final Exception cause;

    public BugsEncryptionFailureTask(Exception cause) {
        this.cause = cause;
    }

    @Override
    public void onMigrationFailed() {
        String message = "Failed to migrate bugs encryption state";
        EncryptionState.getInstance().setMigrated(false);
        IbgLogger.logError("IBG-BR", message, cause);
        NonFatalsReporter.reportError(new MigrationInterruptedException(cause.getMessage()), message);
    }
}
