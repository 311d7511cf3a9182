/*
 * Callback type for receiving an SdkStatus through onStatusChanged.
 */
package com.dortelor.sdk;

public interface SdkStatusListener {

    void onStatusChanged(SdkStatus sdkStatus);
}
