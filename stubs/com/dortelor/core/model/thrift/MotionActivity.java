/* Stand-in for the telematics SDK's thrift enum com.dortelor.core.model.thrift.MotionActivity: no constant is named by any caller, so none is known and findByValue finds nothing. */
package com.dortelor.core.model.thrift;

public enum MotionActivity {
    ;

    public final int value;

    MotionActivity(int value) {
        this.value = value;
    }

    public static MotionActivity findByValue(int value) {
        for (MotionActivity item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
