/*
 * Callback contract for reporting readiness, progress values, errors and status codes.
 */
package app.settings.adapters;

public interface ProgressListener {
    void onReady();

    void onProgress(int progress);

    void onError(int errorCode);

    void onStatus(int errorCode);
}
