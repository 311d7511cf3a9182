package instabug.migration;

/**
 * What to do when migrating the stored bugs failed.
 */
public interface MigrationTask {
    void onMigrationFailed();
}
