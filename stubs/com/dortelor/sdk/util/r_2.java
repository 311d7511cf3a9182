/* Stand-in for the telematics SDK's shrunk helper com.dortelor.sdk.util.r_2: handed to DeviceStateChecker, which calls nothing on it. */
package com.dortelor.sdk.util;

public class r_2 {
}
