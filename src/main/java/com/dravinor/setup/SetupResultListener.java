package com.dravinor.setup;

/**
 * Receives the outcome of a setup flow started through SetupLauncher, under the request code it
 * was started with. A result of 0 means the setup succeeded.
 */
public interface SetupResultListener {

    void onSetupResult(int code, int result);

    void onSetupCancelled(int code, int result);
}
