/* Stand-in for the telematics SDK's com.dortelor.sdk.util.Waiter: base of the SDK's injectable component holders; adds no members of its own. */
package com.dortelor.sdk.util;

public abstract class Waiter {
}
