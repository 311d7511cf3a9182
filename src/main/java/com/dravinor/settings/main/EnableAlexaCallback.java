/*
 * Handles the reply to the request that disables Alexa on the backend but keeps the account. Both
 * outcomes are ignored, so stored state and the screen stay as they were.
 */
package com.dravinor.settings.main;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class EnableAlexaCallback implements Callback<Void> {
    final MLSettingsAlexaAndGoogleHomeActivity activity;

    EnableAlexaCallback(MLSettingsAlexaAndGoogleHomeActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onResponse(Call<Void> call, Response<Void> response) {
    }

    public void onFailure(Call<Void> call, Throwable t) {
    }
}
