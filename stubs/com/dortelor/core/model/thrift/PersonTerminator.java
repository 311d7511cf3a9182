/* Stand-in for the telematics SDK's thrift enum com.dortelor.core.model.thrift.PersonTerminator: no constant is named by any caller, so none is known and findByValue finds nothing. */
package com.dortelor.core.model.thrift;

public enum PersonTerminator {
    ;

    public final int value;

    PersonTerminator(int value) {
        this.value = value;
    }

    public static PersonTerminator findByValue(int value) {
        for (PersonTerminator item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
