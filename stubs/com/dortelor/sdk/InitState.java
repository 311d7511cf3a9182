// Stand-in for the telematics SDK (com.dortelor.sdk), which no registry serves: initialisation state.
package com.dortelor.sdk;

public enum InitState {
    NOT_INITIALIZED,
    INIT_IN_PROGRESS,
    INITIALIZED
}
