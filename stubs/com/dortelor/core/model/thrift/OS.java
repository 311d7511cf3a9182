/* Stand-in for the telematics SDK's thrift enum com.dortelor.core.model.thrift.OS: constants numbered in the order callers name them. */
package com.dortelor.core.model.thrift;

public enum OS {
    NA(0),
    ANDROID(1),
    IOS(2);

    public final int value;

    OS(int value) {
        this.value = value;
    }

    public static OS findByValue(int value) {
        for (OS item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
