/*
 * Requests Android runtime permissions for an activity and reports the outcome to a
 * PermissionListener. requestPermissions first drops permissions that are already granted. If none
 * remain, it calls onAllGranted at once; otherwise it asks the system using request code 123. The
 * activity must forward its onRequestPermissionsResult here. That method collects the denied
 * entries and splits them by whether a rationale can still be shown. The listener saved by the
 * latest requestPermissions call links the two steps.
 */
package app.device;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

import java.util.ArrayList;

public class PermissionRequester {

    private Activity activity;
    private PermissionListener listener;

    public PermissionRequester(Activity activity) {
        this.activity = activity;
    }

    private ArrayList<String> filterUngranted(ArrayList<String> permissions) {
        ArrayList<String> ungrantedPermissions = new ArrayList<>();
        // Checks each entry against the current grant state. An empty input list yields an empty
        // result.
        for (int index = 0; index <= permissions.size() - 1; index++) {
            String permission = permissions.get(index);
            int permissionState = androidx.core.content.ContextCompat.checkSelfPermission(activity, permission);
            if (permissionState != PackageManager.PERMISSION_GRANTED) {
                ungrantedPermissions.add(permission);
            }
        }
        return ungrantedPermissions;
    }

    public void requestPermissions(ArrayList<String> permissions, PermissionListener listener) {
        // Saved before filtering so the later result callback reaches this listener. A newer
        // request replaces it.
        this.listener = listener;
        ArrayList<String> listOfPermission = filterUngranted(permissions);
        // Example: asking for camera and location while camera is already granted sends only
        // location to the system dialog.
        if (listOfPermission.size() > 0) {
            ActivityCompat.requestPermissions(
                    this.activity,
                    listOfPermission.toArray(new String[0]),
                    123
            );
        } else {
            // A null listener means nothing is reported when everything was already granted.
            if (this.listener != null) {
                this.listener.onAllGranted();
            }
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (this.listener == null) {
            return;
        }
        ArrayList<String> deniedPermissions = new ArrayList<>();
        // Results carrying any other request code are ignored, and neither listener method is
        // called.
        if (requestCode == 123) {
            // If grantResults is null or empty, the denied list stays empty and the else branch
            // below calls onAllGranted.
            if (grantResults != null && grantResults.length > 0 && permissions != null) {
                // The loop reads grantResults and permissions at the same position, relying on the
                // system returning them in matching order.
                for (int index = 0; index <= permissions.length - 1; index++) {
                    if (grantResults[index] == PackageManager.PERMISSION_DENIED) {
                        deniedPermissions.add(permissions[index]);
                    }
                }
            }
            if (deniedPermissions.size() > 0) {
                // Split denied permissions by whether a rationale can still be shown
                ArrayList<String> partiallyDeniedPermissions = new ArrayList<>();
                ArrayList<String> permanentlyDeniedPermissions = new ArrayList<>();
                for (int index = 0; index <= deniedPermissions.size() - 1; index++) {
                    // Right after a denial, true means the system will still show the dialog
                    // again, so the entry counts as partial. False puts it in the permanent list.
                    boolean showRequestPermissionRationale = ActivityCompat.shouldShowRequestPermissionRationale(
                            this.activity,
                            deniedPermissions.get(index)
                    );
                    if (showRequestPermissionRationale) {
                        partiallyDeniedPermissions.add(deniedPermissions.get(index));
                    } else {
                        permanentlyDeniedPermissions.add(deniedPermissions.get(index));
                    }
                }
                this.listener.onPartialResult(
                        partiallyDeniedPermissions,
                        permanentlyDeniedPermissions
                );
            } else {
                this.listener.onAllGranted();
            }
        }
    }
}
