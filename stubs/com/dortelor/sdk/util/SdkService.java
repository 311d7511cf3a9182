/* Stand-in for the telematics SDK's com.dortelor.sdk.util.SdkService: marks the SDK's services that modules list. */
package com.dortelor.sdk.util;

public interface SdkService {
}
