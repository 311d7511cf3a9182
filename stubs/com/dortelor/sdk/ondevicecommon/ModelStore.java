/* Stand-in for the telematics SDK's com.dortelor.sdk.ondevicecommon.ModelStore: keeps the on-device models (none are downloaded in this stand-in). */
package com.dortelor.sdk.ondevicecommon;

import com.dortelor.sdk.util.UtilityListener;

public class ModelStore implements UtilityListener {
}
