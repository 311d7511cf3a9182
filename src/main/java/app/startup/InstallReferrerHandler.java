/*
 * Fetches the install referrer once and sends it on. Creating the singleton starts the work. The
 * constructor stops early if AppSettings already holds a referrer. Otherwise it opens an install
 * referrer client connection, and on an OK response its listener calls submitReferrer. That method
 * reads the referrer details, logs them, stores the URL and sends it in a ReferrerRequest.
 */
package app.startup;

import android.os.RemoteException;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.dravinor.app.MLApp;

import api.ReferrerRequest;

import app.core.ErrorLogger;
import app.database.AppSettings;
import app.log.Logger2;

public class InstallReferrerHandler {
  private static InstallReferrerHandler instance;

  private InstallReferrerHandler() {
    Logger2.debug("ML_INSTALL", "Initialize install referrer");
    String referrer = AppSettings.getInstance().getInstallReferrer();
    // A stored referrer means an earlier run already submitted it, so no connection is opened.
    if (referrer != null) {
      Logger2.debug("ML_INSTALL", "Install referrer is already submitted");
      return;
    }

    // Final so the anonymous listener can use it to read the referrer and to close the connection.
    final InstallReferrerClient referrerClient = InstallReferrerClient.newBuilder(MLApp.getInstance()).build();
    referrerClient.startConnection(new InstallReferrerStateListener() {

      @Override
      public void onInstallReferrerSetupFinished(int responseCode) {
        Logger2.debug("ML_INSTALL", "Install referrer setup finished: responseCode = " + responseCode);
        switch (responseCode) {
          case InstallReferrerClient.InstallReferrerResponse.OK:
            submitReferrer(referrerClient);
            break;

          case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
            Logger2.error("ML_INSTALL", "Install Referrer service is not unavailable");
            break;

          case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
            Logger2.error("ML_INSTALL", "Install Referrer does not supported");
            break;

          default:
            // nothing
        }

        // Closes the connection after every setup result, including success, since submitReferrer
        // has already read the details synchronously inside the switch.
        referrerClient.endConnection();
      }

      @Override
      public void onInstallReferrerServiceDisconnected() {
        Logger2.debug("ML_INSTALL", "Install referrer service disconnected");
      }
    });
  }

  public static InstallReferrerHandler getInstance() {
    if (instance == null) {
      instance = new InstallReferrerHandler();
    }

    return instance;
  }

  private void submitReferrer(InstallReferrerClient referrerClient) {
    try {
      ReferrerDetails response = referrerClient.getInstallReferrer();
      String referrerUrl = response.getInstallReferrer();
      long clickTime = response.getReferrerClickTimestampSeconds();
      long installTime = response.getInstallBeginTimestampSeconds();
      boolean instance = response.getGooglePlayInstantParam();

      Logger2.info("ML_INSTALL", "Install Referrer URL: " + referrerUrl);
      Logger2.info("ML_INSTALL", "Install Referrer Click Time: " + clickTime);
      Logger2.info("ML_INSTALL", "Install Referrer App Install Time: " + installTime);
      Logger2.info("ML_INSTALL", "Install Referrer Instance Experience Launched: " + instance);

      // Storing the URL is what makes later constructor runs skip the lookup.
      AppSettings.getInstance().setInstallReferrer(referrerUrl);

      new ReferrerRequest(MLApp.getInstance(), referrerUrl).send(null);
    } catch (RemoteException e) {
      e.printStackTrace();
      Logger2.error("ML_INSTALL", "submitReferrer: " + ErrorLogger.stackTraceOf(e));
    }
  }

}
