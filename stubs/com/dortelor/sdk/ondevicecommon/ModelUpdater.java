/* Stand-in for the telematics SDK's com.dortelor.sdk.ondevicecommon.ModelUpdater: fetches new on-device models (none in this stand-in). */
package com.dortelor.sdk.ondevicecommon;

import com.dortelor.sdk.util.UtilityListener;

public class ModelUpdater implements UtilityListener {
}
