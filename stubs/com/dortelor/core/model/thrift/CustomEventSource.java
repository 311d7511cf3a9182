/* Stand-in for the telematics SDK's thrift enum com.dortelor.core.model.thrift.CustomEventSource: no constant is named by any caller, so none is known and findByValue finds nothing. */
package com.dortelor.core.model.thrift;

public enum CustomEventSource {
    ;

    public final int value;

    CustomEventSource(int value) {
        this.value = value;
    }

    public static CustomEventSource findByValue(int value) {
        for (CustomEventSource item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
