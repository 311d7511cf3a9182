/* Stand-in for the telematics SDK's thrift enum com.dortelor.core.model.thrift.ExternalEventType: no constant is named by any caller, so none is known and findByValue finds nothing. */
package com.dortelor.core.model.thrift;

public enum ExternalEventType {
    ;

    public final int value;

    ExternalEventType(int value) {
        this.value = value;
    }

    public static ExternalEventType findByValue(int value) {
        for (ExternalEventType item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
