/*
 * Receives the result of a bug-report upload: it hides the progress dialog that submitReport
 * opened, logs the outcome, and shows a thank-you or failure toast.
 */
package com.dravinor.settings.main;

import android.app.ProgressDialog;
import android.widget.Toast;

import app.core.EventCallback;
import app.log.Logger2;

import com.dravinor.R;
import com.dravinor.app.MLApp;

class ReportCallback extends EventCallback {
    final MLMainSettingsActivity activity;
    final ProgressDialog dialog;

    ReportCallback(MLMainSettingsActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onComplete() {

        // The dialog was opened as not cancelable, so hiding it here on either outcome is what
        // takes it off the screen.
        dialog.hide();

        Logger2.debug("ML_REPORT", "Completed to submit to the report.");

        Toast.makeText(MLApp.getInstance(), R.string.thank_you, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onFailure(String errorMsg) {
        dialog.hide();

        Logger2.error("ML_REPORT", "Failed to submit to the report: " + errorMsg);

        Toast.makeText(MLApp.getInstance(), R.string.failed_to_submit, Toast.LENGTH_LONG).show();
    }
}
