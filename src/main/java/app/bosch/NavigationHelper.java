/*
 * Starts myspin navigation to an address and explains why navigation is unavailable.
 * navigateWhenReady first asks the SDK for the navigation capability state. Only state 0 lets it
 * geocode the address and hand the location to the SDK on a background task. Any other state,
 * including an SDK error treated as -1, may show an OK dialog that is registered with the SDK.
 */
package app.bosch;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.location.Geocoder;
import android.location.Location;
import android.os.AsyncTask;

import com.bosch.myspin.serversdk.MySpinException;
import com.bosch.myspin.serversdk.MySpinServerSDK;
import com.dravinor.R;
import com.dravinor.app.MLApp;

import java.util.Locale;

import app.core.ErrorLogger;

import app.log.Logger2;

import app.ratingprompt.BaseActivity2;

import app.util.AndroidUtils;

public class NavigationHelper {
    private static NavigationHelper instance;

    private NavigationHelper() {
    }

    public static NavigationHelper getInstance() {
        if (instance == null) {
            instance = new NavigationHelper();
        }
        return instance;
    }


    /**
     * Geocoding runs here, off the main thread through AsyncTask. The location from AndroidUtils
     * is passed on together with the raw address, and an SDK error is only logged.
     */
    private static void navigateTo(String address) {
        final Geocoder geocoder = new Geocoder(MLApp.getInstance(), Locale.getDefault());
        Location mapLocation = AndroidUtils.geocodeLocation(geocoder, address);
        try {
            MySpinServerSDK.sharedInstance().initiateNavigationByLocation(mapLocation, address);
        } catch (MySpinException me) {
            ErrorLogger.logError("ML_BOSCH", me);
        }
    }




    private static void dismissDialog(DialogInterface dialog, int id) {
        dialog.dismiss();
    }


    /**
     * Only -1, -2 and -3 get a dialog, with the state name as its message. -3 also falls through
     * to the log line, and any other state is only logged, with no dialog.
     */
    private void showCapabilityError(BaseActivity2 activity, int state) {
        final String title = MLApp.getInstance().getResources().getString(R.string.bosch_nav_to_not_available);
        String message = null;
        // -1: not connected, -2: no apps available, -3: service outdated
        switch (state) {
            case -1:
                message = "NAVIGATION_CAPABILITY_STATE_NOT_CONNECTED";
                break;

            case -2:
                message = "NAVIGATION_CAPABILITY_STATE_NO_APPS_AVAILABLE";
                break;

            case -3:
                message = "NAVIGATION_CAPABILITY_STATE_SERVICE_OUTDATED";
                // no break-statement, also log state
            default:
                Logger2.info("ML_BOSCH_UI", "State of Navigate-To Capability: " + state);
                break;
        }

        if (message != null) {
            showDialog(activity, title, message);
        }

    }


    /**
     * Returns true only for state 0. Otherwise it shows an error before returning false.
     */
    public boolean checkNavigationCapability(BaseActivity2 activity) {

        int navigationStateChange = 0;
        try {
            navigationStateChange = MySpinServerSDK.sharedInstance().getNavigationCapabilityState();
        } catch (MySpinException me) {
            ErrorLogger.logError("ML_BOSCH", me);
            // An SDK failure is handled as state -1, the not-connected case.
            navigationStateChange = -1;
        }

        // 0: navigation is available
        if (navigationStateChange == 0) {
            return true;
        }
        showCapabilityError(activity, navigationStateChange);
        return false;
    }


    public boolean navigateWhenReady(BaseActivity2 activity, String address) {

        if (checkNavigationCapability(activity)) {
            // navigateTo runs on a background task, and this method returns true before navigation
            // has started or any geocoding result exists.
            AsyncTask.execute(()-> navigateTo(address));
            return true;
        }

        return false;
    }



    /**
     * A null message shows nothing, and a null title becomes "Warning". The dialog is registered
     * with the SDK before it is shown.
     */
    public void showDialog(BaseActivity2 activity, String title, String message) {

        if (message == null) {
            return;
        }

        if (title ==  null) {
            title = "Warning";
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(MLApp.getInstance().getString(android.R.string.ok), (id, dialog)->dismissDialog(id, dialog));

        Dialog dialog = builder.create();
        MySpinServerSDK.sharedInstance().registerDialog(dialog);
        dialog.show();
    }
}
