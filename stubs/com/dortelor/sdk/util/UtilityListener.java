/* Stand-in for the telematics SDK's com.dortelor.sdk.util.UtilityListener: marks the SDK's utility components that are created at start-up. */
package com.dortelor.sdk.util;

public interface UtilityListener {
}
