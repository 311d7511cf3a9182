/* Stand-in for the telematics SDK's com.dortelor.sdk.ondevicecommon.ModelManagerImpl: the SDK's implementation of the app's ModelManager. */
package com.dortelor.sdk.ondevicecommon;

import app.listeners.EventListener;
import app.ondevice.ModelManager;
import com.dortelor.sdk.util.UtilityListener;

public class ModelManagerImpl implements ModelManager, EventListener, UtilityListener {
}
