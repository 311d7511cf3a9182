package instabug.nonfatals;

/**
 * Keeps when non-fatals were last synced and how many syncs succeeded.
 */
public class NonFatalsManager {

    final SyncPreferences syncPreferences = new SyncPreferences();
    private int syncedCount;

    public synchronized void onNonFatalsSynced() {
        syncedCount++;
    }

    public synchronized int getSyncedCount() {
        return syncedCount;
    }

    public long getLastSyncTime() {
        return syncPreferences.getLastSyncTime();
    }

    /** The time of the last successful sync, 0 before any. */
    static class SyncPreferences {
        private volatile long lastSyncTime;

        void setLastSyncTime(long time) {
            lastSyncTime = time;
        }

        long getLastSyncTime() {
            return lastSyncTime;
        }
    }
}
