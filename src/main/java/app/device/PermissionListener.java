/*
 * Receives the outcome of a permission request: either all were granted, or the denied ones arrive
 * split into two lists.
 */
package app.device;

import java.util.ArrayList;

public interface PermissionListener {

    void onAllGranted();

    void onPartialResult(ArrayList<String> partiallyDeniedPermissions, ArrayList<String> permanentlyDeniedPermissions);
}
