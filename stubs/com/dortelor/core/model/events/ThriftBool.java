/* Stand-in for the telematics SDK's thrift enum com.dortelor.core.model.events.ThriftBool: constants numbered in the order callers name them. */
package com.dortelor.core.model.events;

public enum ThriftBool {
    UNSET(0),
    TRUE(1),
    FALSE(2);

    public final int value;

    ThriftBool(int value) {
        this.value = value;
    }

    public static ThriftBool findByValue(int value) {
        for (ThriftBool item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
