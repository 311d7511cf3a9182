// Stand-in for an internal of the in-app survey/bug-report SDK (Instabug), which no registry serves under this name (shrunk package v4):
// whether the stored bugs were migrated to the encrypted database.
package v4;

public final class EncryptionState {

    private static final EncryptionState instance = new EncryptionState();

    private volatile boolean migrated;

    private EncryptionState() {
    }

    public static EncryptionState getInstance() {
        return instance;
    }

    public boolean isMigrated() {
        return migrated;
    }

    public void setMigrated(boolean migrated) {
        this.migrated = migrated;
    }
}
