/*
 * Shows a confirmation screen after a purchase. Any of its controls opens the home screen through
 * the manual-drive path, and the rate button also opens the store rating page. Phones are locked
 * to portrait.
 */
package com.dravinor.purchase;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravinor.R;
import com.dravinor.app.MLApp;
import com.dravinor.home.drive.detector.MLDriveDetectorType;

import app.ratingprompt.BaseActivity2;
import app.util.AppVersion;

@Deprecated
public class MLSubscriptionConfirmByPurchaseActivity extends BaseActivity2 implements View.OnClickListener {

    @Override
    protected void initViews() {
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.drawable.title_white);

        ((Button) findViewById(R.id.btRateNow)).setOnClickListener(this);
        ((TextView) findViewById(R.id.tvNoThanks)).setOnClickListener(this);
        ((TextView) findViewById(R.id.tvReminfMeLater)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.ivClose)).setOnClickListener(this);
    }

    /**
     * Home is opened for every click, whatever the id, before the switch is checked. Only
     * btRateNow adds the rating page. This method does not finish the activity itself.
     */
    @Override
    public void onClick(View v) {
        MLApp.getInstance().startHomeForDetectedDrive(this, MLDriveDetectorType.MLDriveDetectedByManual, false, true);

        switch (v.getId()) {
            case R.id.btRateNow:
                AppVersion.openStoreRating(this);
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (!getResources().getBoolean(R.bool.tablet)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_subscription_confirm_purchase);
    }
}
