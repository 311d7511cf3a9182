/* Stand-in for the telematics SDK's com.dortelor.sdk.events.BootEvent: the SDK's event factory (only the boot event is made here). */
package com.dortelor.sdk.events;

public class BootEvent {

    /** An SDK event: its kind and the time it happened. */
    public static final class SdkEvent {
        public final String kind;
        public final long time;

        SdkEvent(String kind, long time) {
            this.kind = kind;
            this.time = time;
        }

        @Override
        public String toString() {
            return kind + "@" + time;
        }
    }

    public SdkEvent createBootEvent(long time) {
        return new SdkEvent("BootCompleted", time);
    }
}
