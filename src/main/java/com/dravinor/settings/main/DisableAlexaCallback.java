/*
 * Handles the reply to the Alexa disable-and-logout request. Any HTTP response, error codes
 * included, clears the stored Amazon account, so the next enable must re-authorize. A network
 * failure changes nothing.
 */
package com.dravinor.settings.main;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class DisableAlexaCallback implements Callback<Void> {
    final MLSettingsAlexaAndGoogleHomeActivity activity;

    DisableAlexaCallback(MLSettingsAlexaAndGoogleHomeActivity mainActivity) {
        activity = mainActivity;
    }


    @Override
    public void onResponse(Call<Void> call, Response<Void> response) {
        activity.alexaPrefs.setAmazonUserAccount("");
    }

    public void onFailure(Call<Void> call, Throwable t) {
    }
}
