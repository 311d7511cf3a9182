/*
 * Reports plain success, or loaded results together with file paths.
 */
package sync2;

public interface ResultListener {
    void onSuccess();
    void onLoaded(String[] results, String[] filePaths);
}
