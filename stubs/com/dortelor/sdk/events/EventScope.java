/* Stand-in for the telematics SDK's com.dortelor.sdk.events.EventScope: the scope a stored event is read back in. */
package com.dortelor.sdk.events;

public class EventScope {
}
