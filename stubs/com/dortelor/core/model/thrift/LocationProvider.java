/* Stand-in for the telematics SDK's thrift enum com.dortelor.core.model.thrift.LocationProvider: no constant is named by any caller, so none is known and findByValue finds nothing. */
package com.dortelor.core.model.thrift;

public enum LocationProvider {
    ;

    public final int value;

    LocationProvider(int value) {
        this.value = value;
    }

    public static LocationProvider findByValue(int value) {
        for (LocationProvider item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
