/*
 * Shows an emergency popup with call, roadside-help and close buttons, plus static helpers that
 * other code can invoke with any Activity. The call path checks for accounts and opens emergency
 * settings when there are none; otherwise it asks for SEND_SMS and, once the permission is
 * granted, either sends the SMS straight away or asks for confirmation first. Confirming opens
 * MLEmergencyCallPopupActivity with the last known coordinates and stops drive mode. The SMS text
 * combines the stored emergency name with a geocoded address of the last known location.
 */
package com.dravinor.home.emergency;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageButton;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravinor.R;
import com.dravinor.app.BaseConst;
import com.dravinor.app.MLApp;
import com.dravinor.settings.general.MLSettingsEmergencyActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import app.ratingprompt.BaseActivity2;
import app.contact.MlContact;
import app.device.DeviceUtils;
import app.device.PermissionListener;
import app.device.PermissionRequester;
import prefs.responder.GlobalPreferences;

public class MLEmergencyPopupActivity extends BaseActivity2 {

    @BindView(R.id.ibCall)
    ImageButton mIBCall;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emergency_popup);
        ButterKnife.bind(this);
    }

    @Override
    public void initialize() {
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.ibCall})
    void onCallClicked() {
        startEmergencyCall(this);
    }

    @OnClick({R.id.ibRoadSide})
    void onRoadSideClicked() {
        openRoadsideAssistance(this);
    }

    /**
     * Opens a fixed web page with FLAG_ACTIVITY_NEW_TASK; when no app can handle the view intent,
     * a message asking for a browser is shown instead.
     */
    public static void openRoadsideAssistance(Activity activity) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://roadside.allstate.com"));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            DeviceUtils.showRepeatedToast(activity, activity.getString(R.string.install_browser), 2);
        }
    }

    @OnClick({R.id.ibClose})
    void onCloseClicked() {
        finish();
    }

    public static void startEmergencyCall(Activity activity) {
        // Without accounts the user is sent to the emergency settings screen and no permission is
        // requested.
        if (!MLApp.getInstance().hasAccounts()) {
            activity.startActivity(new Intent(activity, MLSettingsEmergencyActivity.class));
        } else {
            requestSmsPermission(activity);
        }
    }

    private static String buildSmsText(Activity activity) {
        String location = activity.getString(R.string.unknown_location);
        final Location loc = MLApp.getInstance().getLastLocation();
        double lat = 0, lng = 0;
        if (loc != null) {
            lat = loc.getLatitude();
            lng = loc.getLongitude();
        }

        // A 0,0 position, which is also the value when there is no location, counts as unknown and
        // skips geocoding.
        if (lat != 0 || lng != 0) {
            Geocoder geocoder = new Geocoder(activity, Locale.getDefault());
            List<Address> addresses = null;
            try {
                // At most one address is requested; an IOException leaves addresses null, so the
                // unknown-location text is kept.
                addresses = geocoder.getFromLocation(lat, lng, 1);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (addresses != null && !addresses.isEmpty()) {
                final Address address = addresses.get(0);
                // Present parts are joined with commas and missing parts are skipped.
                StringBuilder sb = new StringBuilder();
                // For example feature "12", thoroughfare "Main St", locality null, country "US"
                // and postal code "" give "12, Main St, US".
                for (String part : new String[]{address.getFeatureName(), address.getThoroughfare(), address.getLocality(),
                        address.getCountryCode(), address.getPostalCode()}) {
                    if (part != null && !part.trim().isEmpty()) {
                        if (sb.length() > 0) sb.append(", ");
                        sb.append(part);
                    }
                }
                if (sb.length() > 0) location = sb.toString();
            }
        }
        // The format string receives the user name first and the location second.
        return String.format(activity.getString(R.string.emergency_sms_text), getUserName(activity), location);
    }

    private static String getUserName(Activity activity) {
        String name;
        GlobalPreferences preferences = GlobalPreferences.getInstance(activity);
        // Last and first names are joined with no separator; if the result is blank, the
        // unknown_user string is used.
        name = preferences.getEmergencyLastName() + preferences.getEmergencyFirstName();
        if (name.trim().isEmpty()) {
            name = activity.getString(R.string.unknown_user);
        }

        return name;
    }

    private static void onConfirmActivate(Activity activity, DialogInterface dialog, int which) {
        double lat = 0, lng = 0;
        Location location = MLApp.getInstance().getLastLocation();
        if (location != null) {
            lat = location.getLatitude();
            lng = location.getLongitude();
        }

        // Coordinates are passed as "user_lat" and "user_lng", both 0 when no location is known.
        Intent intent = new Intent(activity, MLEmergencyCallPopupActivity.class);
        intent.putExtra("user_lat", lat);
        intent.putExtra("user_lng", lng);
        activity.startActivity(intent);
        // Drive mode is stopped only after the call popup has been started, and the dialog is
        // dismissed last.
        MLApp.getInstance().stopDriveModeInternal(true);
        dialog.dismiss();
    }

    private static void onCancelActivate(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private static void requestSmsPermission(final Activity activity) {
        // The permission request, and so everything after it, runs only when
        // BaseConst.isLogEnabled is false.
        if (!BaseConst.isLogEnabled) {
            new PermissionRequester(activity).requestPermissions(new ArrayList<>(Arrays.asList(Manifest.permission.SEND_SMS)), new PermissionListener() {
                @Override
                public void onAllGranted() {
                    // When the DeviceUtils.isHuawei check is true, the SMS is sent without a
                    // confirmation dialog; otherwise the user must confirm first.
                    if (DeviceUtils.isHuawei()) {
                        sendEmergencySms(activity);
                        MLApp.getInstance().stopDriveModeInternal(true);
                    } else {
                        showActivationDialog(activity);
                    }
                }

                @Override
                public void onPartialResult(ArrayList<String> permissions, ArrayList<String> results) {
                    // A partial grant only shows a warning; nothing is sent.
                    DeviceUtils.showToast(activity, activity.getString(R.string.enable_sms_permission_warning));
                }
            });
        }
    }

    private static void sendEmergencySms(Activity activity) {
        List<MlContact> contacts = GlobalPreferences.getInstance(activity).getEmergencyContacts();
        Intent intentSMS = new Intent(Intent.ACTION_SENDTO);
        // One or two contacts become the recipients, joined with ";" when there are two; with any
        // other count no recipient URI is set.
        if (contacts.size() == 1) {
            intentSMS.setData(Uri.parse("smsto:" + Uri.encode(contacts.get(0).getPhone())));
        } else if (contacts.size() == 2) {
            intentSMS.setData(Uri.parse("smsto:" + Uri.encode(contacts.get(0).getPhone() + ";" + contacts.get(1).getPhone())));
        }
        intentSMS.putExtra("sms_body", buildSmsText(activity));
        activity.startActivity(intentSMS);
    }

    private static void showActivationDialog(final Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.caution);
        builder.setMessage(R.string.activate_emergency_response_warning);
        builder.setPositiveButton(R.string.yes, (dialog, which) -> onConfirmActivate(activity, dialog, which)).setNegativeButton(android.R.string.cancel,
                (dialog, which) -> onCancelActivate(dialog, which));
        builder.create().show();
    }
}
