/*
 * Callback that delivers a single boolean result through onResult.
 */
package servicemodel;

public interface BooleanCallback {
    void onResult(boolean value);
}
