/* Stand-in for the telematics SDK's thrift enum com.dortelor.core.model.thrift.PayloadTypeBucketForExternalSubmissionControl: constants numbered in the order callers name them. */
package com.dortelor.core.model.thrift;

public enum PayloadTypeBucketForExternalSubmissionControl {
    ALWAYS_SUBMIT(0),
    SDK_INFO(1),
    VEHICLE_CRASH_INFO(2),
    GENERAL_DETECTIONS(3);

    public final int value;

    PayloadTypeBucketForExternalSubmissionControl(int value) {
        this.value = value;
    }

    public static PayloadTypeBucketForExternalSubmissionControl findByValue(int value) {
        for (PayloadTypeBucketForExternalSubmissionControl item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
