/* Stand-in for the telematics SDK's thrift enum com.dortelor.core.model.thrift.DataAction: constants numbered in the order callers name them. */
package com.dortelor.core.model.thrift;

public enum DataAction {
    ADD(0),
    REMOVE(1);

    public final int value;

    DataAction(int value) {
        this.value = value;
    }

    public static DataAction findByValue(int value) {
        for (DataAction item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
