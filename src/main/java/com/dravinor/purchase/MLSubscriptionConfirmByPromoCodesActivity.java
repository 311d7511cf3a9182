/*
 * Shows a confirmation screen after a promo code is accepted. Each of its four controls opens the
 * email-provider chooser and closes the screen, and the rate button also opens the store rating
 * page. Phones are locked to portrait.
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

import app.ratingprompt.BaseActivity2;
import app.util.AppVersion;

@Deprecated
public class MLSubscriptionConfirmByPromoCodesActivity extends BaseActivity2 implements View.OnClickListener {

    /**
     * Clears the title and shows the title icon, which assumes an action bar is present. The four
     * controls share this activity as their click listener.
     */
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
     * The order is: open the chooser, finish, then open the rating page for the rate button.
     * Clicks from other ids do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btRateNow:
                openEmailChooser();
                finish();
                AppVersion.openStoreRating(this);
                break;
            case R.id.ivClose:
            case R.id.tvReminfMeLater:
            case R.id.tvNoThanks:
                openEmailChooser();
                finish();
                break;
        }
    }

    private void openEmailChooser() {
        MLApp.getInstance().openEmailProviderChooser(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (!getResources().getBoolean(R.bool.tablet)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_subscription_confirm_promo);
    }
}
