/*
 * Abstract base that holds only a private log component, which subclasses cannot see.
 */
package com.bosch.myspin.keyboardlib;

import com.bosch.myspin.serversdk.utils.Logger;

public abstract class LoggingBase {
    private static final Logger.LogComponent logComponent = Logger.LogComponent.SDKMain;
}
