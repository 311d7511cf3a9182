package com.dravinor.home.drive;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dravinor.app.MLApp;
import com.dravinor.home.drive.detector.MLDriveDetectorType;

/**
 * Shown when a drive was detected and the countdown option is on: counts down and then opens the
 * home screen in drive mode for the detected type ("detected_type" extra). Cancel, or leaving the
 * screen, stops the countdown without starting drive mode.
 */
public class MLAutoDriveActivity extends AppCompatActivity {

    private static final long COUNTDOWN_MILLIS = 10_000L;

    private CountDownTimer countDown;
    private TextView countdownText;
    private MLDriveDetectorType detectedType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        detectedType = (MLDriveDetectorType) getIntent().getSerializableExtra("detected_type");
        if (detectedType == null) {
            detectedType = MLDriveDetectorType.MLDriveDetectedByManual;
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        countdownText = new TextView(this);
        countdownText.setTextSize(48);
        countdownText.setGravity(Gravity.CENTER);
        Button cancelButton = new Button(this);
        cancelButton.setText(android.R.string.cancel);
        cancelButton.setOnClickListener(v -> finish());
        root.addView(countdownText);
        root.addView(cancelButton);
        setContentView(root);
    }

    @Override
    protected void onResume() {
        super.onResume();
        countDown = new CountDownTimer(COUNTDOWN_MILLIS, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                countdownText.setText(String.valueOf((millisUntilFinished + 999) / 1000));
            }

            @Override
            public void onFinish() {
                MLApp.getInstance().startHomeForDetectedDrive(MLAutoDriveActivity.this, detectedType, true, false);
                finish();
            }
        }.start();
    }

    @Override
    protected void onPause() {
        if (countDown != null) {
            countDown.cancel();
            countDown = null;
        }
        super.onPause();
    }
}
