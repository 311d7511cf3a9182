/*
 * Converts an SdkStatus start status by delegating to DetectionStatus.fromSdkStatus.
 */
package com.dortelor.sdk;

public class DetectionStatusMapper {
    public static DetectionStatus toDetectionStatus(SdkStatus.StartStatus status) {
        return DetectionStatus.fromSdkStatus(status);
    }
}
