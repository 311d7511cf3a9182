package com.dravinor.services.bosch;

import android.os.Bundle;

import com.dravinor.R;
import com.dravinor.app.MLApp;

import app.ratingprompt.BaseActivity2;

public class MLBoschSetupRequiredActivity extends BaseActivity2 {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bosch_setup_required);
    }

    @Override
    public void onMySpinConnectionChanged(boolean connected) {
        // On disconnect the whole app closes. When connected and usable, home opens only once
        // setup is done and the app is allowed. Otherwise this screen stays.
        if (!connected) {
            // no mySPIN connection, close the app completely
            MLApp.getInstance().closeApp();
        } else if (MLApp.getInstance().isMySpinUsable(true, false)) {
            // mySPIN can be used, check whether the setup is still required
            boolean isOffLimits = MLApp.getInstance().isAppInactive();
            // isOffLimits is true when setup is no longer required.
            if (MLApp.getInstance().isAppAllowed() && isOffLimits) {
                // so we're ready to hand off now!
                MLApp.getInstance().startBoschHome();
                finish();
            }
        }
    }

    @Override
    protected void initViews() {}
}
