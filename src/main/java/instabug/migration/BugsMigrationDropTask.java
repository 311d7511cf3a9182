/*
 * Handles a failed move of bugs to the encrypted database by calling deleteAll on the bugs store,
 * then logging the cause and reporting it as a non-fatal.
 */
package instabug.migration;

import com.instabug.library.internal.storage.cache.dbv2.migration.MigrationInterruptedException;

import accessibility.IbgLogger;

import instabug.nonfatals.NonFatalsReporter;

import bugscache.BugsStore;

import bugslocator.StoreFactory;

public class BugsMigrationDropTask implements MigrationTask {
    private BugsStore store;
    private final Exception cause;

    public BugsMigrationDropTask(Exception cause) {
        this.cause = cause;
        // The store is looked up once, at construction, so a later failure deletes from the store
        // returned at that moment.
        store = StoreFactory.getBugsStore();
    }

    @Override
    public void onMigrationFailed() {
        store.deleteAll();
        String message = "Failed to migrate bugs to encrypted DB, dropping them.";
        IbgLogger.logError("IBG-BR", message, cause);
        NonFatalsReporter.reportError(new MigrationInterruptedException(cause.getMessage()), message);
    }
}
