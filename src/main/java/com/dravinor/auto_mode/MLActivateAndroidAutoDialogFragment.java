package com.dravinor.auto_mode;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.dravinor.R;

/**
 * Asks the user to set up Android Auto for reading messages in the car; "OK" opens the Android
 * Auto app (or its store page when it is not installed). The owner hears the dismissal.
 */
public class MLActivateAndroidAutoDialogFragment extends DialogFragment {

    private static final String ANDROID_AUTO_PACKAGE = "com.google.android.projection.gearhead";
    private static final String ARG_TAG = "tag";

    private DialogInterface.OnDismissListener dismissListener;

    public static MLActivateAndroidAutoDialogFragment newInstance(String tag, DialogInterface.OnDismissListener listener) {
        MLActivateAndroidAutoDialogFragment fragment = new MLActivateAndroidAutoDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TAG, tag);
        fragment.setArguments(args);
        fragment.dismissListener = listener;
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.use_android_auto)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> openAndroidAuto())
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    private void openAndroidAuto() {
        Intent intent = requireContext().getPackageManager().getLaunchIntentForPackage(ANDROID_AUTO_PACKAGE);
        if (intent == null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + ANDROID_AUTO_PACKAGE));
        }
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + ANDROID_AUTO_PACKAGE)));
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) dismissListener.onDismiss(dialog);
    }
}
