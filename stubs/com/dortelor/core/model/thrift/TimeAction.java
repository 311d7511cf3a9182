/* Stand-in for the telematics SDK's thrift enum com.dortelor.core.model.thrift.TimeAction: no constant is named by any caller, so none is known and findByValue finds nothing. */
package com.dortelor.core.model.thrift;

public enum TimeAction {
    ;

    public final int value;

    TimeAction(int value) {
        this.value = value;
    }

    public static TimeAction findByValue(int value) {
        for (TimeAction item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
