/*
 * Receives the outcome of a notification listener access request together with the caller's
 * request code.
 */
package notification2;

public interface NotificationPermissionCallback {
    void onPermissionGranted(int requestCode,int resultCode);

    void onPermissionDenied(int requestCode,int resultCode);
}
