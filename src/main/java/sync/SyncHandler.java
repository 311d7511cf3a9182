package sync;

import com.instabug.library.model.v3Session.y_2;

import java.util.List;

import session.AnalyticsSession;

public interface SyncHandler {


    /**
     * fetch sync items
     */
    List<AnalyticsSession> fetchSyncItems(y_2 listener, Integer limit);

    /**
     * change the sync status for array of items
     */


    void changeSyncStatus(y_2 listener, y_2 apiCallback, List<String> pendingIds);


    /**
     * Passes null as pendingIds, so the three-argument form must accept null.
     */
    default void changeSyncStatus(y_2 listener, y_2 apiCallback) {

        changeSyncStatus(listener, apiCallback, null);
    }

    /**
     * return the config that needed to be synced
     */
    AnalyticsSession getSyncConfig();

    /**
     * return the last synced time for config
     */
    long getLastSyncTime(AnalyticsSession config);


    /**
     * record the sync times log
     */
    void recordSync(String state, String snapshotKey);

    /**
     * Ids returned here are the ones clearPendingIds is meant to receive.
     */
    List<String> getPendingIds();

    /**
     * clears the pending ids
     */
    void clearPendingIds(List<String> pendingIds);

}
