/* Stand-in for the telematics SDK's com.dortelor.sdk.ondevicecommon.ModelLoaderImpl: the SDK's implementation of the app's ModelLoader. */
package com.dortelor.sdk.ondevicecommon;

import app.ondevice.ModelLoader;

public class ModelLoaderImpl implements ModelLoader {
}
