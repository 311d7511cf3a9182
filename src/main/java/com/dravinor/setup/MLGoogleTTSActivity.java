package com.dravinor.setup;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dravinor.R;

import app.device.DeviceUtils;

/**
 * Gets the Google text-to-speech engine in place: when it is missing, its store page opens; when it
 * is installed but not the default engine, the system TTS settings open so it can be chosen. The
 * "initial_setup" extra (default true) says the screen runs inside the setup flow; there it
 * returns RESULT_OK once Google TTS is the default engine and RESULT_CANCELED otherwise.
 */
public class MLGoogleTTSActivity extends AppCompatActivity {

    private static final int REQUEST_TTS = 1;

    private boolean initialSetup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialSetup = getIntent().getBooleanExtra("initial_setup", true);

        if (DeviceUtils.isGoogleTtsInstalled(this)) {
            finishWithResult();
            return;
        }

        String ttsPackage = getString(R.string.google_tts_package);
        Intent intent;
        if (isInstalled(ttsPackage)) {
            intent = new Intent("com.android.settings.TTS_SETTINGS");
        } else {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + ttsPackage));
        }
        try {
            startActivityForResult(intent, REQUEST_TTS);
        } catch (ActivityNotFoundException e) {
            startActivityForResult(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + ttsPackage)), REQUEST_TTS);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_TTS) {
            finishWithResult();
        }
    }

    private boolean isInstalled(String packageName) {
        try {
            getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void finishWithResult() {
        if (initialSetup) {
            setResult(DeviceUtils.isGoogleTtsInstalled(this) ? RESULT_OK : RESULT_CANCELED);
        }
        finish();
    }
}
