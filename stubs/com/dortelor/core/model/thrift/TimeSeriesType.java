/* Stand-in for the telematics SDK's thrift enum com.dortelor.core.model.thrift.TimeSeriesType: constants numbered in the order callers name them. */
package com.dortelor.core.model.thrift;

public enum TimeSeriesType {
    ACCELEROMETER_ANDROID_G(0);

    public final int value;

    TimeSeriesType(int value) {
        this.value = value;
    }

    public static TimeSeriesType findByValue(int value) {
        for (TimeSeriesType item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
