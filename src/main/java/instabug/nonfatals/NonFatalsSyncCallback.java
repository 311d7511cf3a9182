/*
 * Network callback for syncing non-fatals. A success result is cast to RequestResponse and a
 * failure to Throwable. Only response code 200 counts as synced: it stores the current time as the
 * owner's last sync time and notifies the owner. Any other code is wrapped in an exception
 * carrying that code and logged as an error, the same way a failed request is.
 */
package instabug.nonfatals;

import com.instabug.library.networkv2.RequestResponse;

import accessibility.IbgLogger;

import network.NetworkManager.RequestCallback;

class NonFatalsSyncCallback implements RequestCallback {

    final NonFatalsManager owner;

    NonFatalsSyncCallback(NonFatalsManager owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object result) {
        handleResponse((RequestResponse) result);
    }

    @Override
    public void onFailure(Object error) {
        Throwable t = (Throwable) error;
        logSyncError(t);
    }

    public void handleResponse(RequestResponse response) {
        if (response.getResponseCode() == 200) {
            IbgLogger.logDebug("IBG-Core",
              "Non-fatals synced successfully");
            owner.syncPreferences.setLastSyncTime(System.currentTimeMillis());
            owner.onNonFatalsSynced();
        } else {
            logSyncError(new com.instabug.library.diagnostics.nonfatals.networking.a_2(
                    "Sync non-fatals got error with response code:" + response.getResponseCode()));
        }
    }

    public void logSyncError(Throwable t) {
        IbgLogger.logError("IBG-Core",
          "Something went wrong while syncing non-fatals", t);
    }
}
