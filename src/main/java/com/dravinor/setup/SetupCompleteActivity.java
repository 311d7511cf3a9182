/*
 * Shows the final setup screen. On creation it records setup as finished, turns off the intro,
 * hides the action bar and draws the breadcrumb trail at the completion step. After two seconds it
 * launches the main screen and finishes this activity along with those below it that share its
 * affinity.
 */
package com.dravinor.setup;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.LinearLayout;

import com.dravinor.R;
import com.dravinor.app.MLApp;
import com.dravinor.common.setup.SetupStep;
import com.dravinor.common.ui.BaseActivity;
import com.dravinor.common.utility.BreadcrumbHelper;

/**
 * Setup process is now complete
 */
public class SetupCompleteActivity extends BaseActivity {

    private SetupStep breadcrumbStep = SetupStep.COMPLETE;

    private final Handler launchHandler = new Handler();

    private Runnable launchRunnable;

    @Override
    protected void disableBreadcrumbs() {
    }

    /**
     * Empty and without a super call, so Back does nothing and cannot leave the screen or return
     * into setup during the delay.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setup_complete);

        // Setup is marked as complete
        SetupPrefs.setSetupCompleted(getApplicationContext(), true);

        SetupPrefs.setShowIntro(false);

        if (getActionBarHelper() != null) {
            getActionBarHelper().hideActionBar();
        }

        LinearLayout breadcrumbLayout = (LinearLayout) findViewById(R.id.ll_breadcrumbs);
        BreadcrumbHelper.showBreadcrumbs(breadcrumbLayout, breadcrumbStep.toString(), getApplicationContext());

        launchRunnable = new Runnable() {
            @Override
            public void run() {
                MLApp.getInstance().launchMain((Context) SetupCompleteActivity.this);
                SetupCompleteActivity.this.finishAffinity();
            }
        };
        // The 2000 ms delay keeps the completion screen visible before leaving.
        launchHandler.postDelayed(launchRunnable, 2000L);

    }

    @Override
    protected void onDestroy() {
        // Cancels a launch still pending, so a destroyed activity never starts the main screen.
        launchHandler.removeCallbacks(launchRunnable);
        super.onDestroy();
    }

}
