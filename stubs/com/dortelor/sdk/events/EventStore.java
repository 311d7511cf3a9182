/* Stand-in for the telematics SDK's com.dortelor.sdk.events.EventStore: the SDK's on-device event history. The stand-in keeps none, so it reports itself disabled. */
package com.dortelor.sdk.events;

public class EventStore {

    public boolean isEnabled() {
        return false;
    }
}
